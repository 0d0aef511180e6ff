/*
 * Declares a contract for showing two kinds of alert from an activity: a two-choice dialog with
 * cancel and confirm labels, and a tip dialog with a tip and a message. Each text can be given as
 * an int resource id or as a CharSequence. Every overload has a variant with an extra Consumer,
 * which hands the caller the dialog, or the message TextView, to adjust further.
 */
package com.fenretix.sdk.wepay.platform.app;

import android.widget.TextView;

import com.fenretix.sdk.wepay.widget.Alert2ChooseDialog;
import com.fenretix.sdk.wepay.widget.TipDialog;
import com.fenretix.utils.function.Consumer;

public interface WbxPostAlertDialog {
    void dismissAlertDialog();

    /**
     * In this overload and the CharSequence-label overload at 137, the message comes last. In the
     * overloads at 132 and 134, the message comes first, so check the argument order before
     * switching between them.
     */
    void postShowAlertDialog(int cancelTextRes, int confirmTextRes, int messageRes);

    void postShowAlertDialog(int cancelTextRes, int confirmTextRes, int messageRes,
                             Consumer<Alert2ChooseDialog> configurator);

    void postShowAlertDialog(CharSequence message, int cancelText, int confirmText);

    void postShowAlertDialog(CharSequence message, int cancelText, int confirmText,
                             Consumer<Alert2ChooseDialog> configurator);

    void postShowAlertDialog(CharSequence cancelText, CharSequence confirmText, CharSequence message);

    void postShowAlertDialog(CharSequence cancelText, CharSequence confirmText, CharSequence message,
                             Consumer<Alert2ChooseDialog> configurator);

    /**
     * The tip-dialog family starts here. The Consumer<TextView> is a separate parameter from the
     * optional Consumer<TipDialog>, so a caller can configure the text view, the dialog, or both.
     */
    void postShowAlertDialog(int tipRes, int messageRes, Consumer<TextView> configurator);

    void postShowAlertDialog(int tipRes, int messageRes, Consumer<TextView> configurator,
                             Consumer<TipDialog> dialogConfigurator);

    void postShowAlertDialog(CharSequence tip, int messageRes, Consumer<TextView> configurator);

    void postShowAlertDialog(CharSequence tip, int messageRes, Consumer<TextView> configurator,
                             Consumer<TipDialog> dialogConfigurator);

    void postShowAlertDialog(CharSequence tip, CharSequence message, Consumer<TextView> configurator);

    void postShowAlertDialog(CharSequence tip, CharSequence message, Consumer<TextView> configurator,
                             Consumer<TipDialog> dialogConfigurator);
}
