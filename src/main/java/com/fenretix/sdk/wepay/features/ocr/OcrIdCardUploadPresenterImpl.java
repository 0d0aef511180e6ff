/*
 * Holds state for each card side: its file path, its OCR result and its decoded bitmap. A
 * non-empty path is decoded on a background task handler, awaited on the loader handler, then
 * posted to the main thread, where it is stored and shown only if the path still matches. Submit
 * needs both bitmaps. It compresses and Base64-encodes them on the task handler, builds the
 * request from both OCR results, stops with a toast when a required field is empty, and routes API
 * success by evoke code. onDestroy drops queued main-thread posts and recycles both bitmaps.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NetworkApiStatus;
import com.fenretix.sdk.wepay.domain.bean.OcrResultBean;
import com.fenretix.sdk.wepay.domain.req.IdCardPicSubmitReq;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.utlis.FileUtils;
import com.fenretix.sdk.wepay.utlis.ImageUtil;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.property.Lazy;

import java.io.FileInputStream;
import java.util.concurrent.FutureTask;

public class OcrIdCardUploadPresenterImpl extends AbstractWbxMixinDelegatePresenter<OcrIdCardUploadView> implements OcrIdCardUploadPresenter {

    //人脸面
    public String portraitImageFilePath;
    /**
     * volatile because the setters write it on the main thread while the upload lambda reads it on
     * the loader thread.
     */
    public volatile OcrResultBean portraitOcrResultBean;

    //国徽面
    public String nationalEmblemImageFilePath;
    public volatile OcrResultBean nationalEmblemOcrResultBean;

    //UIUX缓存
    public Bitmap portraitBitmap;
    /**
     * Written on the main thread only, through mainHandler posts or a setter given an empty path;
     * submit reads null as that side not yet uploaded.
     */
    public Bitmap nationalEmblemBitmap;

    /**
     * Lazy, so the Handler is created on the first post; onDestroy checks isInitialized so it does
     * not create one just to clear it.
     */
    public final Lazy<Handler> mainHandler = new Lazy<>(() -> new Handler(Looper.getMainLooper()));

    /**
     * type 1 means portrait and 2 means emblem. The decode runs as a FutureTask on the task
     * handler. A separate loader-handler task blocks on its result, so neither thread is the main
     * one.
     */
    public final void loadBitmap(String imageFilePath, int type) {
        handlerLoading(true);
        final FutureTask<Bitmap> tryLoadBitmapFromLocalFile = new FutureTask<>(() -> {
            try (FileInputStream in = new FileInputStream(imageFilePath)) {
                // BitmapFactory.decodeStream returns null for an undecodable file. That null is
                // then stored and shown, which leaves the view without a drawable and the button
                // look disabled.
                return BitmapFactory.decodeStream(in);
            }
        });
        // Posted before the waiting task, so get() below has a queued decode to wait for.
        WbxContext.getInstance().getEhkTaskHandler().post(tryLoadBitmapFromLocalFile);

        WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
            try {
                final Bitmap bitmap = tryLoadBitmapFromLocalFile.get();
                // This runs on the loader thread, so the bitmap fields and the view are updated
                // through the main handler, and only if that side still holds this path.
                mainHandler.get().post(() -> {
                    // Suppose portrait file A is picked and then B before A finishes decoding. A's
                    // post then sees portraitImageFilePath equal to B and returns, so the older
                    // decode never replaces the newer one.
                    if ((type == 1 && !imageFilePath.equals(portraitImageFilePath))
                            || (type == 2 && !imageFilePath.equals(nationalEmblemImageFilePath))) {
                        return;
                    }
                    if (type == 1) {
                        portraitBitmap = bitmap;
                    } else if (type == 2) {
                        nationalEmblemBitmap = bitmap;
                    }
                    viewApi.onDisplayOcrBitmap(bitmap, type);
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Reached when get() fails, for example with an ExecutionException from a missing
                // file; nothing is posted for this load.
                tryLoadBitmapFromLocalFile.cancel(true);
            } finally {
                // Runs right after the display post is queued, or after a failure. Loading is
                // turned off and the source file deleted whether or not decoding worked.
                handlerLoading(false);
                FileUtils.delete(imageFilePath);
            }
        });
    }

    @Override
    public String getNationalEmblemImageFilePath() {
        return nationalEmblemImageFilePath;
    }

    @Override
    public OcrResultBean getNationalEmblemOcrResultBean() {
        return nationalEmblemOcrResultBean;
    }

    @Override
    public String getPortraitImageFilePath() {
        return portraitImageFilePath;
    }

    @Override
    public OcrResultBean getPortraitOcrResultBean() {
        return portraitOcrResultBean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every queued callback first stops a pending display post from storing or
        // showing a bitmap after destroy.
        if (mainHandler.isInitialized()) {
            mainHandler.get().removeCallbacksAndMessages(null);
        }
        mainHandler.dispose();
        if (portraitBitmap != null) {
            portraitBitmap.recycle();
        }
        if (nationalEmblemBitmap != null) {
            nationalEmblemBitmap.recycle();
        }
    }

    @Override
    public void onHttpOcrIdCardUpload() {
        // Only the bitmaps are checked here. The first missing side shows its toast and flashes
        // its border, and nothing further starts.
        if (portraitBitmap == null) {
            AndroidX.showToast(getContext(), getContext().getString(R.string.wbx_sdk_please_upload_portrait_face_id_card_hint));
            viewApi.onEffectErrorTipPortraitOrc();
            return;
        }
        if (nationalEmblemBitmap == null) {
            AndroidX.showToast(getContext(), getContext().getString(R.string.wbx_sdk_please_upload_national_emblem_id_card_hint));
            viewApi.onEffectErrorTipNationalEmblemOcr();
            return;
        }

        handlerLoading(true);

        // Both conversions are queued on the task handler before the loader waits on them. Each
        // reads its bitmap field when it runs, not when it is created.
        final FutureTask<String> taskConvertPortraitBitmapToBase64 = new FutureTask<>(() -> ImageUtil.imageToBase64(ImageUtil.compressByQuality(portraitBitmap, 102400L)));
        final FutureTask<String> taskConvertNationalEmblemBitmapToBase64 = new FutureTask<>(() -> ImageUtil.imageToBase64(ImageUtil.compressByQuality(nationalEmblemBitmap, 102400L)));
        WbxContext.getInstance().getEhkTaskHandler().post(taskConvertPortraitBitmapToBase64);
        WbxContext.getInstance().getEhkTaskHandler().post(taskConvertNationalEmblemBitmapToBase64);

        // The loader thread waits on the portrait result first and then the emblem one; the
        // request is built only once both strings exist.
        WbxContext.getInstance().getEhkTaskLoaderHandler().post(() -> {
            try {
                //将人像面/国徽面的图片捕获
                final String base64PortraitImage = taskConvertPortraitBitmapToBase64.get();
                final String base64NationalEmblemImage = taskConvertNationalEmblemBitmapToBase64.get();

                //图片生成Base64将Req填写完整
                final IdCardPicSubmitReq idCardPicSubmitReq = new IdCardPicSubmitReq(KeyStorage.getRandomRequestId(),
                        portraitOcrResultBean.getAddress(),
                        base64PortraitImage,
                        "jpg",
                        portraitOcrResultBean.getBirthday(),
                        base64NationalEmblemImage,
                        "jpg",
                        portraitOcrResultBean.getIdCardNumber(),
                        nationalEmblemOcrResultBean.getIssue(),
                        portraitOcrResultBean.getNation(),
                        nationalEmblemOcrResultBean.getPeriod(),
                        portraitOcrResultBean.getSex());

                // Fields are checked in this order: address, birthday, ID number, period, sex. The
                // first empty one turns loading off, shows its own toast and stops. For example,
                // an address with no birthday shows only the birthday toast. Issue and nation are
                // not checked.
                if (TextUtils.isEmpty(idCardPicSubmitReq.getAddress())) {
                    handlerLoading(false);
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_tip_ocr_not_found_address, 1);
                    return;
                }

                if (TextUtils.isEmpty(idCardPicSubmitReq.getBirthday())) {
                    handlerLoading(false);
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_tip_ocr_not_found_birthday, 1);
                    return;
                }

                if (TextUtils.isEmpty(idCardPicSubmitReq.getIdCardNumber())) {
                    handlerLoading(false);
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_tip_ocr_not_found_id, 1);
                    return;
                }

                if (TextUtils.isEmpty(idCardPicSubmitReq.getPeriod())) {
                    handlerLoading(false);
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_tip_ocr_not_found_period, 1);
                    return;
                }

                if (TextUtils.isEmpty(idCardPicSubmitReq.getSex())) {
                    handlerLoading(false);
                    AndroidX.showToast(getContext(), R.string.wbx_sdk_tip_ocr_not_found_sex, 1);
                    return;
                }

                // isFinishing is checked before tracking, before the API call and again in each
                // callback, so a closing screen triggers no further work or UI changes.
                if (isFinishing()) return;

                UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "准备发起身份证采集请求");

                if (isFinishing()) return;
                getWePayApi().idCardPicSubmit(idCardPicSubmitReq, resultBean -> {
                    if(isFinishing()) return;

                    handlerLoading(false);
                    // On SUCCESS under AUTO_CHECK_CER, it reports SUCCESS and disposes the
                    // controller. For an auth item, it moves to the next business and finishes the
                    // hosting Activity. Otherwise it only moves on and leaves this screen open.
                    if (resultBean.getOrderStatus() == NetworkApiStatus.SUCCESS) {
                        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "身份证采集请求成功");

                        if (bundleDelegateProxy.getOriginEvokeCode() == EvokeCode.AUTO_CHECK_CER) {
                            notifyCallback(Status.SUCCESS, "");
                            controllerDelegateProxy.disposeBusinessController();
                        } else {
                            if (bundleDelegateProxy.isAuthItem()) {
                                //流程进入下一步
                                controllerDelegateProxy.nextBusiness();
                                //退场
                                Context context = getContext();
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            } else {
                                controllerDelegateProxy.nextBusiness();
                            }
                        }
                    } else {
                        // A response that is not SUCCESS is tracked with its tips message as the
                        // cause, and that message is toasted; loading is already off.
                        UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "身份证采集请求失败", null, null, MapX.toMap(new Pair[]{new Pair("cause", resultBean.getTipsMessage())}));

                        AndroidX.showToast(getContext(), resultBean.getTipsMessage());
                    }
                }, failure -> {
                    if(isFinishing()) return;

                    UserBehaviorTrackService.point(bundleDelegateProxy.getEvokeCode().name(), "身份证采集请求失败", null, null, MapX.toMap(new Pair[]{new Pair("cause", failure.getCause())}));
                    // Transport failures are tracked with their cause and then passed to the base
                    // presenter's handleFailure.
                    handleFailure(failure);
                });

            } catch (Exception e) {
                // Any exception from either conversion or from building the request, such as a
                // null OCR result, ends here. Both tasks are cancelled and loading is turned off.
                taskConvertPortraitBitmapToBase64.cancel(true);
                taskConvertNationalEmblemBitmapToBase64.cancel(true);

                handlerLoading(false);
                e.printStackTrace();
            }
        });
    }

    @Override
    public void setNationalEmblemImageFilePath(String nationalEmblemImageFilePath) {
        this.nationalEmblemImageFilePath = nationalEmblemImageFilePath;
        // A null or empty path fails TextUtils.isEmpty. That recycles and clears the stored
        // bitmap, so submit asks for this side again.
        if (!TextUtils.isEmpty(nationalEmblemImageFilePath)) {
            loadBitmap(nationalEmblemImageFilePath, 2);
        } else {
            if (nationalEmblemBitmap != null) {
                nationalEmblemBitmap.recycle();
            }
            nationalEmblemBitmap = null;
        }
    }

    @Override
    public void setNationalEmblemOcrResultBean(OcrResultBean nationalEmblemOcrResultBean) {
        // Plain assignment; the field is volatile so the loader thread sees it at submit.
        this.nationalEmblemOcrResultBean = nationalEmblemOcrResultBean;
    }

    @Override
    public void setPortraitImageFilePath(String portraitImageFilePath) {
        this.portraitImageFilePath = portraitImageFilePath;
        if (!TextUtils.isEmpty(portraitImageFilePath)) {
            // Uses type 1, so the loaded bitmap is kept only while portraitImageFilePath still
            // equals this path.
            loadBitmap(portraitImageFilePath, 1);
        } else {
            if (portraitBitmap != null) {
                portraitBitmap.recycle();
            }
            portraitBitmap = null;
        }
    }

    @Override
    public void setPortraitOcrResultBean(OcrResultBean portraitOcrResultBean) {
        this.portraitOcrResultBean = portraitOcrResultBean;
    }
}
