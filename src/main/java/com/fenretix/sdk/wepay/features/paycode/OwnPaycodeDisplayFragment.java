/*
 * Displays the current paycode as a barcode and a QR code, keeps it refreshed, and lets the user
 * change the paying card. The injected display presenter supplies paycodes and calls back into
 * postDisplayPaycode, postClearCodeImage and setDefaultBindCard. The host OwnPaycodeActivity
 * supplies the shared presenter, the evoke data and the business controller. Each displayed code
 * schedules the next one after its display time on a main-thread handler, and the onStart, onStop
 * and onPause callbacks pause that cycle or catch it up. The chosen card is cached in WbxContext
 * and mirrored in cardBeanDelegate, whose listener updates the card label and logo.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.kernel.biz.bo.PaymentAccountData;
import com.fenretix.sdk.wepay.kernel.biz.paycode.PaycodeEntity;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.platform.app.WbxBaseFragment;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Delegates;
import com.fenretix.utils.property.Lazy;
import com.fenretix.zxing.wrapper.encode.CodeCreator2;

import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@MixinPresenter(OwnPaycodeDisplayPresenter.class)
public class OwnPaycodeDisplayFragment extends WbxBaseFragment implements OwnPaycodeDisplayApi, ViewX.OnClickRestrictedListener {
    @InjectPresenter
    private OwnPaycodeDisplayPresenterApi mOwnPaycodeDisplayPresenterApi;


    /**
     * The host must be an OwnPaycodeActivity, because the lazy value casts getActivity to it.
     */
    public final Lazy<OwnPaycodePresenterApi> presenterApiLazy = new Lazy<>(() -> ((OwnPaycodeActivity) getActivity()).getOwnPaycodePresenterApi());
    public final Lazy<Handler> handlerLazy = new Lazy<>(() -> new Handler(Looper.getMainLooper()));
    public final Lazy<WbxImageLoader> imageLoaderLazy = new Lazy<>(() -> new WbxImageLoader(getContext()));

    public ImageView barcodeImage;
    public ImageView qrcodeImage;
    public ImageView cardImage;
    public TextView bankCardText;
    public RelativeLayout orderLayout;

    /**
     * Time the last code was shown; it stays 0 until the first display, and onStart compares
     * against it.
     */
    public long lastDisplayTime = 0;
    /**
     * Set when a full-screen code screen opens, so the onPause that follows keeps the order token
     * polling running.
     */
    public boolean launchingActivity = false;

    /**
     * The first supplier reads the cached card. The listener sets the label, or the default title
     * when the card is null, and the logo, and for a non-null card asks the presenter to redisplay
     * the paycode.
     */
    public final Delegates<CardBean> cardBeanDelegate = new Delegates<CardBean>(() -> WbxContext.getInstance().getCacheOwnPayCodeCardBean(), (o, n) -> true, (old, value) -> {
        bankCardText.setText(null != value ? value.getLabelName(getContext(), false) : getString(R.string.wbx_sdk_title_my_bank_card));
        if (null != value) {
            mOwnPaycodeDisplayPresenterApi.postUpdateDisplayPaycode();
            imageLoaderLazy.get().load(cardImage, value.getBankLogoUrl(), R.drawable.wbx_sdk_ic_paycard);
        } else {
            cardImage.setImageResource(R.drawable.wbx_sdk_ic_paycard);
        }
    });

    public final OwnPaycodePresenterApi getPresenterApi() {
        return presenterApiLazy.get();
    }

    @Override
    public void onClickRestricted(View v) {
        if (null == getView() || null == getActivity()) {
            return;
        }
        // Taps do nothing until a current paycode exists.
        PaycodeEntity paycodeEntity = mOwnPaycodeDisplayPresenterApi.getCurrentPaycode();
        if (null == paycodeEntity) {
            return;
        }
        if (v == barcodeImage) {
            launchingActivity = true;
            // The full-screen screens get the same suffixed code text as the inline images.
            getActivity().startActivity(new Intent(getActivity(), PayBarcodeLandActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("CODE", buildCodeText(paycodeEntity)));
        } else if (v == qrcodeImage) {
            launchingActivity = true;
            getActivity().startActivity(new Intent(getActivity(), PayQrcodeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("CODE", buildCodeText(paycodeEntity)));
        } else if (v == orderLayout) {
            // Opens the card list with the current card; the choice comes back in onActivityResult
            // under REQUEST_CODE.
            PayCardListDialogActivity.toHere(getActivity(), REQUEST_CODE, cardBeanDelegate.get());
        }
    }

    public final String buildCodeText(PaycodeEntity paycodeEntity) {
        if (null == paycodeEntity) {
            return "";
        }
        String code = paycodeEntity.getPaycode();
        // A null or empty code, or one shorter than four characters, is returned unchanged,
        // because the suffix needs the fourth-last character.
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            return code;
        }
        CardBean cardBean = WbxContext.getInstance().getCacheOwnPayCodeCardBean();
        if (null != cardBean) {
            String cardNo = cardBean.getWalletBindNumber();
            if (!TextUtils.isEmpty(cardNo)) {
                try {
                    char[] array = code.toCharArray();
                    int thirdLastDigit = Integer.parseInt("" + array[array.length - 3]);
                    int fourthLastDigit = Integer.parseInt("" + array[array.length - 4]);
                    int bindNumber = Integer.parseInt(cardNo);
                    // Appends the XOR of the third-last digit, the fourth-last digit and the
                    // card's wallet bind number, padded to two characters. Example: code 12345678
                    // with bind number 12 gives 6 ^ 5 ^ 12 = 15, so the result is 1234567815; a
                    // result of 3 becomes 03, and one above 99 keeps all its digits.
                    String tail = "" + (thirdLastDigit ^ fourthLastDigit ^ bindNumber);
                    code = code + (1 == tail.length() ? ("0" + tail) : tail);
                } catch (Exception e) {
                    PLogUtil.e("生成付款码尾缀号失败", e);
                }
            }
        }
        return code;
    }

    public final void showPaycode(PaycodeEntity paycodeEntity, Consumer<PaycodeEntity> callback) {
        if (null == getView() || null == getActivity()) {
            return;
        }
        String codeText = buildCodeText(paycodeEntity);
        final Activity resumeAct = WbxContext.getInstance().peekActivity();
        // Pushes the new text to open full-screen code screens: the top activity if it is one,
        // else every live instance found.
        if (resumeAct instanceof PayBarcodeLandActivity) {
            ((PayBarcodeLandActivity) resumeAct).setCode(codeText);
        } else if (resumeAct instanceof PayQrcodeActivity) {
            ((PayQrcodeActivity) resumeAct).setCode(codeText);
        } else {
            Class<? extends Activity>[] classes = new Class[]{PayBarcodeLandActivity.class, PayQrcodeActivity.class};
            for (Activity activity : WbxContext.getInstance().findActivityList(classes)) {
                if (activity.isDestroyed()) {
                    continue;
                }
                if (activity instanceof PayBarcodeLandActivity) {
                    ((PayBarcodeLandActivity) activity).setCode(codeText);
                } else if (activity instanceof PayQrcodeActivity) {
                    ((PayQrcodeActivity) activity).setCode(codeText);
                }
            }
        }
        // The barcode is 320 by 90 dp, while the QR size follows the image's measured width, read
        // when the runnable runs.
        FutureTask<Bitmap> barcodeTask = new FutureTask<>(() -> CodeCreator2.createBarCode(codeText,
                (int) AndroidX.dp2px(320),
                (int) AndroidX.dp2px(90)));
        int measuredWidth = qrcodeImage.getMeasuredWidth();
        Runnable runnable = () -> {
            FutureTask<Bitmap> qrcodeTask = new FutureTask<>(() -> CodeCreator2.createQRCode(codeText, qrcodeImage.getMeasuredWidth()));
            WbxContext.getInstance().getEhkTaskHandler().post(barcodeTask);
            WbxContext.getInstance().getEhkTaskHandler().post(qrcodeTask);
            // The task handler encodes both bitmaps while the loader handler waits up to 3000 ms
            // for each in turn. A bitmap is set on the UI thread only if it arrived and the
            // fragment still has an activity.
            WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
                Bitmap qrcodeBitmap;
                Bitmap barcodeBitmap = ObjectX.get(barcodeTask, null, 3000L, TimeUnit.MILLISECONDS);
                if (null != barcodeBitmap && null != getActivity()) {
                    getActivity().runOnUiThread(() -> barcodeImage.setImageBitmap(barcodeBitmap));
                }
                qrcodeBitmap = ObjectX.get(qrcodeTask, null, 3000L, TimeUnit.MILLISECONDS);
                if (null != qrcodeBitmap && null != getActivity()) {
                    getActivity().runOnUiThread(() -> qrcodeImage.setImageBitmap(qrcodeBitmap));
                }
            });
            // The callback fires right after the jobs are posted, not after the images are set.
            ObjectX.safeRun(callback, listener -> listener.accept(paycodeEntity));
        };
        // With no measured width yet, the work goes through runOnUiThread, which posts it for
        // later when called off the main thread; otherwise it runs on the calling thread at once.
        if (measuredWidth == 0) {
            getActivity().runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void finishOwnPaycodeActivity() {
        // Leaving goes through the activity's back handling, and is skipped when the fragment is
        // detached.
        ObjectX.safeRun(getActivity(), ComponentActivity::onBackPressed);
    }

    public void resetDefaultCard() {
        // With the cache cleared, a later setDefaultBindCard call takes the card it is given
        // instead of a cached one.
        WbxContext.getInstance().setCacheOwnPayCodeCardBean(null);
        mOwnPaycodeDisplayPresenterApi.httpRequestPaycodeQueryPaymentModelList();
    }

    @Override
    public boolean isDestroy() {
        return null == getView() || null == getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null == getView()) {
            return;
        }
        OwnPaycodeActivity activity = (OwnPaycodeActivity) getActivity();
        // Runs the activity's password-free authorization check on its UI thread, then requests a
        // display and a card list query.
        activity.runOnUiThread(activity::checkAuthFreePasswordDelegate);
        mOwnPaycodeDisplayPresenterApi.postUpdateDisplayPaycode();
        mOwnPaycodeDisplayPresenterApi.httpRequestPaycodeQueryPaymentModelList();
    }

    private static final int REQUEST_CODE = 6775;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            // A returned card becomes both the cached card and the displayed card.
            CardBean newDef = data.getParcelableExtra("KEY_DEF_CARDBEAN");
            if (null != newDef) {
                WbxContext.getInstance().setCacheOwnPayCodeCardBean(newDef);
                cardBeanDelegate.set(newDef);
            }
            // A result without a card starts a bind-card flow instead.
            if (null == newDef) {
                //未绑定卡先绑定
                WbxBundleActivityDelegate bundleActivity = ((OwnPaycodeActivity) getActivity()).getWbxBundle();
                // Copies the evoke data with credit cards allowed, the password check type set to
                // card binding and the request code as the request id.
                PaymentAccountData paymentAccountData = bundleActivity.getEvoke().getPlus().getPaymentAccountData().copy(MapX.toMap(new Pair<>("supportCredit", true)));
                EvokePlusData evokePlusData = bundleActivity.getEvoke().getPlus().copy(MapX.toMap(new Pair<>("paymentAccountData",
                        paymentAccountData)));
                EvokeData evokeData = bundleActivity.getEvoke().copy(MapX.toMap(new Pair<>("checkPwdType", CheckPasswordType.BIND_BANK_CARD),
                        new Pair<>("requestId", String.valueOf(requestCode)), new Pair<>("plus", evokePlusData)));
                WbxControllerActivityDelegate controllerActivity = ((OwnPaycodeActivity) getActivity()).getWbxController();
                AndroidX.runOnUiThread(() -> {
                    // Queues the password check, add card, SMS check and bind query steps, then
                    // starts the first one.
                    controllerActivity.pushBusiness(Arrays.asList(EvokeCode.CHECK_PASSWORD, EvokeCode.ADD_BANK_CARD, EvokeCode.CHECK_SMS, EvokeCode.BIND_BANK_CARD_QUERY),
                            evokeData).nextBusiness();
                }, true, 100);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Links this fragment's presenter to the activity presenter before the base onCreate runs.
        mOwnPaycodeDisplayPresenterApi.injectOwnPaycodePresenterApi(getPresenterApi());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Long count = getPresenterApi().getPaycodeCountByNonUsageWithNonInvalid();
        // With no unused, valid paycodes, the base class's view replaces the paycode layout.
        if (count > 0) {
            return inflater.inflate(R.layout.wbx_sdk_fragment_own_paycode, container, false);
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cached card and the handler callbacks ends the refresh cycle along with the
        // view; the lazy values are then disposed.
        WbxContext.getInstance().setCacheOwnPayCodeCardBean(null);
        presenterApiLazy.dispose();
        handlerLazy.get().removeCallbacksAndMessages(null);
        handlerLazy.dispose();
        imageLoaderLazy.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewX.setOnClickRestrictedListener(null, barcodeImage, qrcodeImage, orderLayout);
        // Polling stops on a normal pause but not when a full-screen code screen was just opened;
        // the flag is reset either way.
        if (!launchingActivity) {
            mOwnPaycodeDisplayPresenterApi.stopQueryPaycodeOrderTokenHandlerMessages();
        }
        launchingActivity = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, barcodeImage, qrcodeImage, orderLayout);
        // Polling restarts on every resume, undoing a stop made in onPause.
        mOwnPaycodeDisplayPresenterApi.restartQueryPaycodeOrderTokenHandlerMessages();
    }

    @Override
    public void onStart() {
        super.onStart();
        long now = System.currentTimeMillis();
        //需要再刷一次付款码
        PaycodeEntity paycodeEntity = mOwnPaycodeDisplayPresenterApi.getCurrentPaycode();
        // Refreshes when the current code outlived its display time while stopped. Example: with a
        // display time of 60000 ms, a code shown at t and a restart at t + 90000 ms, 90000 > 60000
        // triggers an update; a lastDisplayTime of 0 means nothing was shown yet.
        if (null != paycodeEntity && lastDisplayTime > 0 && now - lastDisplayTime > paycodeEntity.getDisplayTime()) {
            mOwnPaycodeDisplayPresenterApi.postUpdateDisplayPaycode();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the scheduled refresh only while the screen is off; onStart then replaces the
        // expired code.
        if (!AndroidX.isScreenOn(getContext())) {
            handlerLazy.get().removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        barcodeImage = view.findViewById(R.id.barcode_img);
        qrcodeImage = view.findViewById(R.id.qrcode_img);
        orderLayout = view.findViewById(R.id.rl_pay_order);
        bankCardText = view.findViewById(R.id.own_bank_card_tv);
        cardImage = view.findViewById(R.id.card_img);
    }

    @Override
    public void postClearCodeImage() {
        // Resource 0 clears both images before the view switches to the refresh fragment.
        barcodeImage.setImageResource(0);
        qrcodeImage.setImageResource(0);
        getPresenterApi().getViewAPI().replaceFragment(new OwnPaycodeRefreshFragment());

    }

    @Override
    public void postDisplayPaycode(PaycodeEntity paycodeEntity) {
        showPaycode(paycodeEntity, value -> {
            lastDisplayTime = System.currentTimeMillis();
            // Cancels any earlier refresh, so one is pending at a time; after this code's display
            // time it deletes invalid codes and shows the next.
            handlerLazy.get().removeCallbacksAndMessages(null);
            handlerLazy.get().postDelayed(() -> {
                mOwnPaycodeDisplayPresenterApi.postDeleteInvalidPaycode();
                mOwnPaycodeDisplayPresenterApi.postDisplayPaycode();
            }, paycodeEntity.getDisplayTime());
        });
    }

    @Override
    public void setDefaultBindCard(CardBean cardBean) {
        AndroidX.runOnUiThread(() -> {
            // A cached card takes priority; the given card is cached and shown only when nothing
            // is cached.
            CardBean cacheCardBean = WbxContext.getInstance().getCacheOwnPayCodeCardBean();
            if (null == cacheCardBean) {
                WbxContext.getInstance().setCacheOwnPayCodeCardBean(cardBean);
                cardBeanDelegate.set(cardBean);
            } else {
                cardBeanDelegate.set(cacheCardBean);
            }
        });
    }
}
