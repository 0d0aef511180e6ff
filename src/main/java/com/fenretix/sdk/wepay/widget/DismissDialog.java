/*
 * Lets callers dismiss a dialog-like object and check whether it shows.
 */
package com.fenretix.sdk.wepay.widget;

public interface DismissDialog {

  void dismiss();

  boolean isShowing();
}
