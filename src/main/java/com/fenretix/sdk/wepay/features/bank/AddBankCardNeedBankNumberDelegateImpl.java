/*
 * Runs the card-number step of an add-bank-card screen as an activity lifecycle delegate. It binds
 * the views, formats and watches the card and phone fields, asks the presenter to look up the bank
 * once at least 10 characters are typed, and animates between the sibling delegate's layout and
 * the extra card fields with their agreement row. Text watchers and click handling are attached in
 * onActivityResumed and removed in onActivityPaused. The card watcher pushes lookup and layout
 * tasks onto requestQueue under two string keys, and these tasks, switchLayout and
 * generateAnimation share the animator and animatingIn fields. setPresenter and onActivityInitView
 * must run before any text reaches the watchers.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.BindCardBean;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.features.agreement.AgreementListBottomPopupActivity;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.function.TextWatcherAdapter;
import com.fenretix.sdk.wepay.utlis.FileUtils;
import com.fenretix.sdk.wepay.utlis.PhoneUtils;
import com.fenretix.sdk.wepay.widget.FormatNumberByFourDigits;
import com.fenretix.sdk.wepay.widget.FormatNumberByPhoneNumber;
import com.fenretix.sdk.wepay.widget.TipDialog;
import com.fenretix.utils.effects.EffectUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Consumer1;
import com.fenretix.utils.staruct.Size;
import com.fenretix.volley.oio.utils.ReqQueue;

import java.util.ArrayList;
import java.util.Arrays;


/**
 * Fields are public so the two static helpers below can reach them through an instance argument;
 * this object is the restricted click listener only between resume and pause.
 */
public class AddBankCardNeedBankNumberDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements AddBankCardNeedBankNumberDelegate, ViewX.OnClickRestrictedListener {

    /**
     * The injected sibling delegate owns the layout shown while no card number is typed; its
     * generateAnimation is combined with this class's own in switchLayout and in the one-character
     * branch.
     */
    @InjectDelegate(AddBankCardNoneCardNumberDelegateImpl.class)
    private AddBankCardNoneCardNumberDelegate mAddBankCardNoneCardNumberDelegate;

    @InjectDelegate(WbxBizActivityDelegateImpl.class)
    private WbxBizActivityDelegate                 mWbxBizActivityDelegate;
    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate              mWbxBundleActivityDelegate;
    @InjectDelegate(WbxControllerActivityDelegateImpl.class)
    private WbxControllerActivityDelegate          mWbxControllerActivityDelegate;
    @InjectDelegate(WbxSupportBarActivityDelegateImpl.class)
    private WbxSupportBarActivityDelegate          mWbxSupportBarActivityDelegate;
    public Activity                                activity;
    public ImageButton                             phoneTipButton;
    public ImageButton                             scanButton;
    public Button                                  nextButton;
    public LinearLayoutCompat needCardNumberLayout;

    public LinearLayoutCompat noneCardNumberLayout;
    public LinearLayoutCompat agreementLayout;
    public EditText                                phoneNumberEdit;
    public EditText                                cardNumberEdit;

    public TextView                                bankNameView;
    public Button                                  agreementButton;
    /**
     * Both heights are read once, after the first layout pass in onActivityInitView and before
     * both layouts are set to gone; generateAnimation animates layout height between zero and
     * these values, so they are still 0 if an animation is built before that post runs.
     */
    public int                                     needCardLayoutHeight;
    public int                                     agreementLayoutHeight;
    public AddBankCardPresenter                    presenter;
    public Size                                    screenSize;
    /**
     * The layout animation currently running, shared by the watcher tasks and switchLayout;
     * starting a new one first cancels a running one, unless the running one already goes the same
     * way.
     */
    public volatile Animator                       animator;
    /**
     * Set only by a successful lookup and cleared when the number drops below 10 characters or the
     * lookup fails, so the agreement page may receive null.
     */
    public String bankCode;
    /**
     * Direction of the running animator: true while the extra card fields are being shown, false
     * while they are being hidden; it stays null until the first animation is created.
     */
    public Boolean animatingIn;

    /**
     * Work is pushed under two keys, one for the bank lookup and one for the layout animation, and
     * every start, restart and restore call must use the same key string as the matching push.
     */
    public final ReqQueue requestQueue = new ReqQueue();

    public final TextWatcherAdapter phoneTextWatcher = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable s) {
            // Spaces inserted by the phone input filter are removed, so "123 4567 8901" becomes
            // "12345678901" before the comparison with the profile's number.
            String phoneNumber = TextUtils.isEmpty(s) ? "" : s.toString().replaceAll(" ", "");
            // When the digits match the masked mobile number from the user profile, that masked
            // form is what the presenter stores, and applyDefaultPhoneNumber has already flagged
            // the payment data as using the default number.
            if (applyDefaultPhoneNumber(phoneNumber)) {
                phoneNumber = PhoneUtils.fixMaskPhoneNumber(mWbxBundleActivityDelegate.getEvoke().getPlus().getUserBO().getMobileDesc());
            }
            presenter.setAddBankPhoneNumber(phoneNumber);
            updateNextButtonState();
        }

    };

    public final TextWatcherAdapter cardNumberTextWatcher = new TextWatcherAdapter() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text removed from the beginning: handle the remaining card number right away
            if (count == 0 && start == 0 && before > 0) {
                // A copy of the shortened text is handed over, so the length checks below run on
                // the new value immediately.
                afterTextChanged(new SpannableStringBuilder(s));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // \W drops every character that is not a letter, digit or underscore, which removes
            // the four-digit grouping spaces: "1234 5678 90" becomes "1234567890", length 10.
            String cardNumber = TextUtils.isEmpty(s) ? "" : s.toString().replaceAll("\\W", "");
            // Below 10 characters any bank recognized earlier is forgotten; the presenter's card
            // number is only updated in the branch below, so it keeps its last value of 10 or more
            // characters.
            if (TextUtils.isEmpty(cardNumber) || cardNumber.length() < 10) {
                bankCode = null;
                bankNameView.setText(null);
            }
            if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() >= 10) {
                // Each edit of 10 or more characters pushes a fresh lookup for the current number;
                // the callbacks restart the lookup key once a response arrives.
                requestQueue.push("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.mAddBankCardNumberTextWatcher", () -> {
                    presenter.onHttpQueryBankCard(cardNumber, bankCardInfoResultBean -> {
                        requestQueue.restart("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.mAddBankCardNumberTextWatcher");
                        // A response for the card is the point at which an empty phone field gets
                        // the profile's default number.
                        fillDefaultPhoneNumber();
                        if (bankCardInfoResultBean.getStatus() == NetworkApiStatus.SUCCESS) {
                            bankNameView.setHint(R.string.wbx_sdk_input_card_number_get_bank_info);
                            bankCode = bankCardInfoResultBean.getBankCode();
                            bankNameView.setText(bankCardInfoResultBean.getBankName());
                            // Only a successful lookup starts the animation key, so the layout
                            // change pushed further down is started here as well as by the restart
                            // at the end of this method.
                            requestQueue.start("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                        } else {
                            bankNameView.setText(null);
                            bankNameView.setHint(bankCardInfoResultBean.getCause());
                            bankCode = null;
                            // A rejected card leaves the cause as the hint and flashes the card
                            // field's border for 350 ms.
                            EffectUtils.startBorderErrorTip(cardNumberEdit, 0, 350);
                        }
                    }, failure -> {
                        // A failed request clears the bank name and code but, unlike a rejected
                        // card, gives no border tip.
                        bankNameView.setHint(R.string.wbx_sdk_input_card_number_get_bank_info);
                        bankNameView.setText(null);
                        bankCode = null;
                        requestQueue.restart("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.mAddBankCardNumberTextWatcher");
                    });
                });
                requestQueue.start("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.mAddBankCardNumberTextWatcher");
                presenter.setAddBankCardNumber(cardNumber);
                updateNextButtonState();
            }

            // The layout step depends on the length: over 10 swaps the sibling layout for the card
            // fields, exactly 10 shows the card fields only, exactly 1 animates the sibling layout
            // away, 2 to 9 hides the card fields, and empty swaps back; typing the 11th digit
            // therefore lands here.
            if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 10) {
                requestQueue.push("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation", () -> activity.runOnUiThread(() -> {
                    // Nothing moves if the sibling layout is already hidden; the key is then
                    // restored directly, the same call a finished animation makes.
                    if (noneCardNumberLayout.getVisibility() == View.VISIBLE) {
                        switchLayout(
                                AddBankCardNeedBankNumberDelegateImpl.this,
                                true,
                                new AnimatorListenerAdapter() {

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        // Each listener in this method maps cancel to restart and
                                        // end to restore, so a cancelled layout change is queued
                                        // again under the same key.
                                        requestQueue.restart("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        requestQueue.restore("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                                    }

                                }
                        );
                    } else {
                        requestQueue.restore("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                    }
                }));

            } else if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() == 10) {

                // At exactly 10 characters the card fields slide in alone, without switchLayout,
                // leaving the sibling layout as it is.
                requestQueue.push("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation", () -> activity.runOnUiThread(() -> {
                    if (needCardNumberLayout.getVisibility() != View.VISIBLE) {
                        if (animator != null && animator.isStarted()) {
                            // An animation already showing the fields is left running; an opposite
                            // one is cancelled so its cancel listener restores the earlier
                            // visibility before the new one starts.
                            if (animatingIn) {
                                return;
                            }
                            animator.cancel();
                            animator = null;
                        }
                        animatingIn = true;
                        animator = generateAnimation(
                                true,
                                new AnimatorListenerAdapter() {

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        requestQueue.restart("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        requestQueue.restore("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                                    }

                                }
                        );
                        animator.start();
                    } else {
                        requestQueue.restore("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                    }
                }));

            } else if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() == 1) {

                // A single character, typed or left after deleting, animates only the sibling
                // layout, and only while that layout is still visible.
                requestQueue.push("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation", () -> activity.runOnUiThread(() -> {
                    if (noneCardNumberLayout.getVisibility() == View.VISIBLE) {
                        if (animator != null && animator.isStarted()) {
                            // Here a running hide animation is kept, and a running show animation
                            // is cancelled and replaced.
                            if (!animatingIn) {
                                return;
                            }
                            animator.cancel();
                            animator = null;
                        }
                        animatingIn = false;
                        // Passing false to the sibling is the same call switchLayout makes when
                        // the card fields glide in and the sibling layout must leave.
                        animator = getNoneCardNumberDelegate(AddBankCardNeedBankNumberDelegateImpl.this).generateAnimation(
                                false,
                                new AnimatorListenerAdapter() {

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        requestQueue.restart("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        requestQueue.restore("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                                    }

                                }
                        );
                        animator.start();
                    } else {
                        requestQueue.restore("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                    }
                }));

            } else if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() < 10) {
                // With 2 to 9 characters the card fields are hidden again if visible, for example
                // when deleting from 11 digits down to 9.
                requestQueue.push("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation", () -> activity.runOnUiThread(() -> {
                    if (needCardNumberLayout.getVisibility() == View.VISIBLE) {
                        if (animator != null && animator.isStarted()) {
                            if (!animatingIn) {
                                return;
                            }
                            animator.cancel();
                            animator = null;
                        }
                        animatingIn = false;
                        animator = generateAnimation(
                                false,
                                new AnimatorListenerAdapter() {

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        requestQueue.restart("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        requestQueue.restore("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                                    }
                                }
                        );
                        animator.start();
                    } else {
                        requestQueue.restore("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                    }
                }));
            } else {
                // Every non-empty length is handled above, so only an empty number reaches this
                // branch; a non-empty one would return early and skip the final restart.
                if (!TextUtils.isEmpty(cardNumber)) {
                    return;
                }
                requestQueue.push("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation", () -> activity.runOnUiThread(() -> {
                    if (noneCardNumberLayout.getVisibility() != View.VISIBLE) {
                        // Clearing the field swaps back: switchLayout brings the sibling layout in
                        // and, if the card fields are visible, animates them out.
                        switchLayout(
                                AddBankCardNeedBankNumberDelegateImpl.this,
                                false,
                                new AnimatorListenerAdapter() {

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        requestQueue.restart("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        requestQueue.restore("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                                    }

                                }
                        );
                    } else {
                        requestQueue.restore("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
                    }
                }));
            }
            // Reached after every branch above, so the animation task pushed for this edit is
            // restarted on every change.
            requestQueue.restart("com.fenretix.sdk.wepay.features.bank.AddBankCardNeedBankNumberDelegateImpl.startAnimation");
        }

    };

    /**
     * Static accessor used from inside the anonymous watcher, where the injected field is reached
     * through the outer instance.
     */
    public static AddBankCardNoneCardNumberDelegate getNoneCardNumberDelegate(AddBankCardNeedBankNumberDelegateImpl imp) {
        return imp.mAddBankCardNoneCardNumberDelegate;
    }

    /**
     * Builds one AnimatorSet that runs the sibling layout's animation opposite to glide together
     * with this class's card-field animation, stores it in imp.animator and starts it; glide true
     * shows the card fields, false shows the sibling layout.
     */
    public static void switchLayout(AddBankCardNeedBankNumberDelegateImpl imp, boolean glide, Animator.AnimatorListener listener) {
        if (imp.animator != null && imp.animator.isStarted()) {
            // A running animation in the same direction is kept and no new set is built, so the
            // listener passed to this call never receives any event.
            if (imp.animatingIn == glide) {
                return;
            }
            imp.animator.cancel();
            imp.animator = null;
        }
        imp.animator = new AnimatorSet();
        imp.animator.addListener(listener);

        // Both start as 0→1 ValueAnimator placeholders; a side that needs no change keeps its
        // placeholder.
        Animator alpha = ValueAnimator.ofInt(0, 1);
        Animator performing = ValueAnimator.ofInt(0, 1);
        final AddBankCardNoneCardNumberDelegate delegate = imp.mAddBankCardNoneCardNumberDelegate;
        if (glide) {
            alpha = delegate.generateAnimation(false, null);
            // The card fields are only animated in when not yet visible, and only animated out
            // when visible.
            if (imp.needCardNumberLayout.getVisibility() != View.VISIBLE) {
                performing = imp.generateAnimation(true, null);
            }
        } else {
            alpha = delegate.generateAnimation(true, null);
            if (imp.needCardNumberLayout.getVisibility() == View.VISIBLE) {
                performing = imp.generateAnimation(false, null);
            }
        }
        // Both placeholders left untouched: nothing to animate
        if (!(alpha instanceof ValueAnimator) || !(performing instanceof ValueAnimator)) {
            ((AnimatorSet) imp.animator).playTogether(alpha, performing);
            // generateAnimation returns an AnimatorSet, which is not a ValueAnimator, so the set
            // plays as soon as at least one side has a real animation, placeholders included;
            // animatingIn is set only once something starts.
            imp.animator.start();
            imp.animatingIn = glide;
        } else {
            // With both placeholders nothing starts, so the listener added above is never called
            // and the stored animator is dropped.
            imp.animator = null;
        }
    }

    /**
     * Compares the stripped phone text with the masked profile number, records the result as
     * defaultPhoneNumber in the current payment data and returns it; the update is written on
     * every call, match or not.
     */
    public final boolean applyDefaultPhoneNumber(String phoneNumber) {
        boolean defaultPhoneNumber = false;
        EvokeData evoke = mWbxBundleActivityDelegate.getEvoke();
        String name = evoke.getPlus().getUserBO().getMobileDesc();
        if (phoneNumber.equals(PhoneUtils.fixMaskPhoneNumber(name))) {
            defaultPhoneNumber = true;
        }
        // The payment data, the plus data and the evoke data are copied from the innermost level
        // outward, each copy taking a map of one field name to its new value, and the rebuilt
        // evoke data is handed back through updateBranchEvokeData.
        CurrentPaymentData defaultData = evoke.getPlus().getCurrentPaymentData().copy(MapX.toMap(new Pair[]{new Pair<>("defaultPhoneNumber", defaultPhoneNumber)}));
        EvokePlusData plusData = evoke.getPlus().copy(MapX.toMap(new Pair[]{new Pair<>("currentPaymentData", defaultData)}));
        evoke = evoke.copy(MapX.toMap(new Pair[]{new Pair<>("plus", plusData)}));
        mWbxBundleActivityDelegate.updateBranchEvokeData(evoke);
        return defaultPhoneNumber;
    }

    public final void updateNextButtonState() {
        Editable cardNumber = cardNumberEdit.getText();
        Editable phoneNumber = phoneNumberEdit.getText();
        // Any non-empty text in both fields enables the button; lengths are not checked here, so a
        // one-digit card number still enables it.
        boolean enable = !TextUtils.isEmpty(cardNumber) && !TextUtils.isEmpty(phoneNumber);
        mWbxBizActivityDelegate.setButtonWidgetDecorationByEnable(nextButton, enable);
    }

    /**
     * Fills an empty phone field with the presenter's default number; the first check avoids
     * posting work when the field already has text.
     */
    public final void fillDefaultPhoneNumber() {
        if (TextUtils.isEmpty(phoneNumberEdit.getText())) {
            AndroidX.runOnUiThread(() -> {
                // Checked again inside the posted work, because the user may have typed between
                // posting and running.
                if (TextUtils.isEmpty(phoneNumberEdit.getText())) {
                    String defaultPhoneNumber = presenter.getDefaultPhoneNumber();
                    presenter.setAddBankPhoneNumber(defaultPhoneNumber);
                    // If phoneTextWatcher is attached, this setText runs it too, and it stores the
                    // stripped and default-checked value in the presenter after the raw value
                    // stored above.
                    phoneNumberEdit.setText(defaultPhoneNumber);
                }
            }, true);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        this.activity = activity;
        // The screen width read here sets the slide distance in generateAnimation, so this must
        // run before any animation is built.
        screenSize = AndroidX.getScreenSize();
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        requestQueue.clear();
    }

    @Override
    public void onActivityInitView(@NonNull Activity activity) {
        noneCardNumberLayout = activity.findViewById(R.id.webox_none_card_number_add_bank_ll);
        needCardNumberLayout = activity.findViewById(R.id.webox_need_card_number_add_bank_ll);
        agreementLayout = activity.findViewById(R.id.webox_add_bank_card_agreement_ll);
        bankNameView = activity.findViewById(R.id.webox_edit_add_bank_name);
        cardNumberEdit = activity.findViewById(R.id.webox_edit_add_bank_card_number);
        phoneNumberEdit = activity.findViewById(R.id.webox_edit_add_bank_phone);
        nextButton = activity.findViewById(R.id.webox_btn_add_bank_next);
        scanButton = activity.findViewById(R.id.webox_bankcard_scanImageId);
        phoneTipButton = activity.findViewById(R.id.webox_phone_tip);
        agreementButton = activity.findViewById(R.id.wbx_sdk_agreement_btn);
        // Posting defers the measuring until after layout, when measured heights are known; both
        // layouts are made gone only after their heights are saved.
        needCardNumberLayout.post(() -> {
            needCardLayoutHeight = needCardNumberLayout.getMeasuredHeight();
            agreementLayoutHeight = agreementLayout.getMeasuredHeight();
            ViewX.gone(needCardNumberLayout, agreementLayout);
        });
        // The card number field gets focus as soon as the views are bound.
        showManualInputCardNumberLayout();
    }

    @Override
    public void onActivityInitViewData(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Each field gets a single input filter that formats as the user types; the watchers strip
        // the formatting again.
        cardNumberEdit.setFilters(new InputFilter[]{new FormatNumberByFourDigits(cardNumberEdit)});
        phoneNumberEdit.setFilters(new InputFilter[]{new FormatNumberByPhoneNumber(phoneNumberEdit)});
        fillDefaultPhoneNumber();
        // The hint is the prompt text, then the user's real name from the evoke data, then the
        // card-number suffix.
        cardNumberEdit.setHint(
                new StringBuilder(activity.getString(R.string.wbx_sdk_hint_please_input))
                        .append(mWbxBundleActivityDelegate.getEvoke().getPlus().getUserBO().getRealName())
                        .append(activity.getString(R.string.wbx_sdk_hint_self_bank_card_number))
        );
        // Sets the initial button state, since no watcher is attached yet when the default phone
        // number is filled.
        updateNextButtonState();
    }

    @Override
    public void onActivityNewIntent(@NonNull Activity activity, @Nullable Intent intent) {
        super.onActivityNewIntent(activity, intent);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        super.onActivityPaused(activity);
        // Detached while paused, so text set programmatically before the next resume does not
        // trigger the watchers; onActivityResult is delivered before onResume, which is why it
        // calls the card watcher by hand.
        cardNumberEdit.removeTextChangedListener(cardNumberTextWatcher);
        phoneNumberEdit.removeTextChangedListener(phoneTextWatcher);
        ViewX.setOnClickRestrictedListener(null, nextButton, scanButton, phoneTipButton, agreementButton, bankNameView);
    }

    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
        // For request code 100 any result except RESULT_CANCELED is handled, and a result without
        // a usable BindCardBean ends in the failure toast.
        if (100 == requestCode && resultCode != Activity.RESULT_CANCELED) {
            if (data != null && data.hasExtra("com.fenretix.sdk.wepay.domain.bean.BindCardBean")) {
                // From API 33 the typed getParcelableExtra overload is used; older levels use the
                // untyped one.
                BindCardBean bindCardBean = Build.VERSION.SDK_INT >= 33
                        ? data.getParcelableExtra("com.fenretix.sdk.wepay.domain.bean.BindCardBean", BindCardBean.class)
                        : data.getParcelableExtra("com.fenretix.sdk.wepay.domain.bean.BindCardBean");
                if (bindCardBean != null) {
                    EvokeData evoke = mWbxBundleActivityDelegate.getEvoke();
                    // The bound card id is written into the payment data through the same nested
                    // copy chain as in applyDefaultPhoneNumber, before moving on to the bind-card
                    // query step.
                    CurrentPaymentData defaultData = evoke.getPlus().getCurrentPaymentData().copy(MapX.toMap(new Pair[]{new Pair<>("bindCardId", bindCardBean.getBindCardId())}));
                    EvokePlusData plusData = evoke.getPlus().copy(MapX.toMap(new Pair[]{new Pair<>("currentPaymentData", defaultData)}));
                    evoke = evoke.copy(MapX.toMap(new Pair[]{new Pair<>("plus", plusData)}));
                    mWbxBundleActivityDelegate.updateBranchEvokeData(evoke);
                    mWbxControllerActivityDelegate.nextBusiness(EvokeCode.BIND_BANK_CARD_QUERY);
                    // Returning here is what keeps the failure toast below from showing after a
                    // successful bind.
                    return;
                }
            }
            AndroidX.showToast(activity, R.string.wbx_sdk_union_pay_wap_failed_to_bind_card);
        } else if (resultCode == Activity.RESULT_OK && 3 == requestCode && data != null) {
            // Request code 3 matches the OCR launch in onClickRestricted; the field is emptied
            // first, and since no watcher is attached yet neither setText starts a lookup.
            cardNumberEdit.setText(null);
            // The scanned image file at the returned path is deleted once the number has been read
            // from the result.
            FileUtils.delete(data.getStringExtra("KEY_BANK_CARD_NUMBER_IMAGE_PATH"));
            // The scanned number is grouped by four digits before display; a missing extra becomes
            // an empty string.
            cardNumberEdit.setText(StringX.formatNumberByFourDigits(StringX.orEmpty(data.getStringExtra("BANK_CARD_NUMBER"))));
            // The watcher is run by hand with the new text so that the lookup and layout change
            // happen at once.
            cardNumberTextWatcher.afterTextChanged(cardNumberEdit.getText());
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        cardNumberEdit.addTextChangedListener(cardNumberTextWatcher);
        phoneNumberEdit.addTextChangedListener(phoneTextWatcher);
        // Click handling is limited to these five views and removed again in onActivityPaused.
        ViewX.setOnClickRestrictedListener(this, nextButton, scanButton, phoneTipButton, agreementButton, bankNameView);
    }

    @Override
    public void onClickRestricted(View view) {
        // Every click is ignored while the support bar delegate does not allow business access.
        if (!mWbxSupportBarActivityDelegate.isAllowBizAccessing()) {
            return;
        } else if (scanButton == view) {
            // Request code 3 is the one onActivityResult checks for the scanned card number.
            Navigation.toOcrSelectPhotoSourceActivity(activity, 3);
        } else if (nextButton == view) {
            presenter.onHttpSubmitBindCardData();
        } else if (phoneTipButton == view) {
            new TipDialog.Builder(activity)
                    .setTitleLabel(R.string.wbx_sdk_phone_number_desc)
                    .setContentLabel(R.string.wbx_sdk_phone_number_desc_tips)
                    .setCustomSubmitButton(button -> mWbxBizActivityDelegate.setButtonWidgetDecorationByEnable(button, true))
                    .build()
                    .show();
        } else if (agreementButton == view) {
            // bankCode is null until a lookup succeeds, so the agreement list may be opened
            // without a bank.
            AgreementListBottomPopupActivity.toHereForResult(activity, -1, new Intent().putExtra("KEY_BANK_CODE", bankCode));
        } else if (bankNameView == view && TextUtils.isEmpty(bankNameView.getText())) {
            // Tapping the bank name while it is still empty flashes the card field instead,
            // pointing the user to the number.
            EffectUtils.startBorderErrorTip(cardNumberEdit, 0, 350);
        }
    }

    @Override
    public void onEffectErrorTipAddBankCardNumber() {
        EffectUtils.startBorderErrorTip(cardNumberEdit, 0, 350);
    }

    @Override
    public void onEffectErrorTipAddBankPhoneNumber() {
        EffectUtils.startBorderErrorTip(phoneNumberEdit, 0, 350);
    }

    @Override
    public void setPresenter(AddBankCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showManualInputCardNumberLayout() {
        // The second argument to AndroidX.runOnUiThread is the same one used by
        // fillDefaultPhoneNumber.
        AndroidX.runOnUiThread(() -> cardNumberEdit.requestFocus(), true);
    }

    @Override
    public Animator generateAnimation(boolean glide, Animator.AnimatorListener listener) {
        // Returns an AnimatorSet of two parts: arrange resizes the card and agreement layouts,
        // other fades and slides the card layout's children and both layouts; the caller's
        // listener is attached to other only.
        AnimatorSet arrange = new AnimatorSet();
        // Showing resizes first, 0 to 300 ms, then other starts at 300 ms; hiding runs other from
        // 0 ms and collapses the heights from 300 ms.
        arrange.setStartDelay(glide ? 0 : 300);
        arrange.setDuration(300);
        arrange.addListener(
                new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled resize leaves both layouts as they were before it started:
                        // gone when showing, visible when hiding.
                        ViewX.visibleOrGone(needCardNumberLayout, !glide);
                        ViewX.visibleOrGone(agreementLayout, !glide);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewX.visibleOrGone(needCardNumberLayout, glide);
                        ViewX.visibleOrGone(agreementLayout, glide);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Both layouts become visible at alpha 0 so they can grow in height before
                        // the fade in other brings them up.
                        needCardNumberLayout.setAlpha(0f);
                        agreementLayout.setAlpha(0f);
                        ViewX.visible(needCardNumberLayout);
                        ViewX.visible(agreementLayout);
                    }

                }
        );
        // Heights run from 0 to the saved measurement when showing and back to 0 when hiding, set
        // frame by frame through the layout params.
        ValueAnimator anim1 = ValueAnimator.ofInt(
                new int[]{
                        glide ? 0 : needCardLayoutHeight,
                        glide ? needCardLayoutHeight : 0
                }
        );
        anim1.addUpdateListener(
                value -> {
                    int val = (Integer) value.getAnimatedValue();
                    ViewGroup.LayoutParams params = needCardNumberLayout.getLayoutParams();
                    params.height = val;
                    needCardNumberLayout.setLayoutParams(params);
                }
        );
        ValueAnimator anim2 = ValueAnimator.ofInt(
                new int[]{
                        glide ? 0 : agreementLayoutHeight,
                        glide ? agreementLayoutHeight : 0
                }
        );
        anim2.addUpdateListener(
                value -> {
                    int val = (Integer) value.getAnimatedValue();
                    ViewGroup.LayoutParams params = agreementLayout.getLayoutParams();
                    params.height = val;
                    agreementLayout.setLayoutParams(params);
                }
        );
        arrange.playTogether(anim1, anim2);
        AnimatorSet other = new AnimatorSet();
        // Half the screen width is the slide distance: on a 1080 px wide screen the children start
        // or end 540 px to the right.
        int dist = screenSize.getWidth() >> 1;
        other.setStartDelay(glide ? 300 : 0);
        other.setDuration(300);
        other.addListener(
                new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Every event of other is passed on to the caller's listener through
                        // ObjectX.safeRun; switchLayout passes null here for both of its calls.
                        ObjectX.safeRun(listener, it -> it.onAnimationStart(animation));
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ObjectX.safeRun(listener, it -> it.onAnimationEnd(animation));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        ObjectX.safeRun(listener, it -> it.onAnimationCancel(animation));
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        ObjectX.safeRun(listener, it -> it.onAnimationRepeat(animation));
                    }

                }
        );
        ArrayList<Animator> animations = new ArrayList<>();
        Consumer1<Integer, View> function = (idx, view) -> {
            AnimatorSet set = new AnimatorSet();
            // Each child waits 250 ms more than the one before and lasts 300 ms, since other sets
            // the duration of its children; with three children other lasts 250 × 2 + 300 = 800
            // ms.
            set.setStartDelay((long) idx * 250);
            ObjectAnimator alphaAnimation0 = ObjectAnimator.ofFloat(view, "alpha", glide ? new float[]{0f, 1f} : new float[]{1f, 0f});
            alphaAnimation0.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    ViewX.visible((View) ((ObjectAnimator) animation).getTarget());
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // INVISIBLE rather than GONE keeps a hidden child's space, so the layout
                    // height set by arrange is not changed by the children.
                    ViewX.visibleOrInvisible((View) ((ObjectAnimator) animation).getTarget(), glide);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    ViewX.visibleOrInvisible((View) ((ObjectAnimator) animation).getTarget(), !glide);
                }
            });
            ObjectAnimator moveAnimation0 = ObjectAnimator.ofFloat(view, "translationX", glide ? new float[]{dist, 0f} : new float[]{0f, dist});
            set.playTogether(alphaAnimation0, moveAnimation0);
            animations.add(set);
        };
        int count = needCardNumberLayout.getChildCount();
        if (glide) {
            // Showing staggers the children from first to last, top to bottom in the layout.
            for (int i = 0, j = 0; i < count; i++, j++) {
                View child = needCardNumberLayout.getChildAt(i);
                function.accept(j, child);
            }
        } else {
            // Hiding walks the children in reverse, so the last child fades out first and the
            // first child last.
            for (int i = count - 1, j = 0; i > -1; i--, j++) {
                View child = needCardNumberLayout.getChildAt(i);
                function.accept(j, child);
            }
        }
        // Both whole layouts fade too, over other's 300 ms duration, matching the alpha 0 that
        // arrange's start listener set.
        ObjectAnimator alphaAnimation1 = ObjectAnimator.ofFloat(needCardNumberLayout, "alpha", glide ? new float[]{0f, 1f} : new float[]{1f, 0f});
        animations.add(alphaAnimation1);
        ObjectAnimator alphaAnimation2 = ObjectAnimator.ofFloat(agreementLayout, "alpha", glide ? new float[]{0f, 1f} : new float[]{1f, 0f});
        animations.add(alphaAnimation2);
        other.playTogether(animations);
        AnimatorSet together = new AnimatorSet();
        // The interpolator set on the outer set is applied to every child animation, so all of
        // them move at a constant rate.
        together.setInterpolator(new LinearInterpolator());
        together.playTogether(
                glide ?
                        Arrays.<Animator>asList(arrange, other) :
                        Arrays.<Animator>asList(other, arrange)
        );
        return together;
    }

}
