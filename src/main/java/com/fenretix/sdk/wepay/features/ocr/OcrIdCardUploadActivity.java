/*
 * Collects both sides of an identity card, the portrait face and the national-emblem side, by
 * opening a photo-source picker for each side with request code 1 or 2. It passes the returned
 * image path and OCR result to the injected presenter. The presenter later pushes decoded bitmaps
 * back through onDisplayOcrBitmap. The submit button's look follows whether both image views hold
 * a drawable. Paths and OCR results are saved into the instance bundle and fed back to the
 * presenter on restore, under the same keys the picker results use. Click handling is attached in
 * onResume and removed in onPause.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.OcrResultBean;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.utils.effects.EffectUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.staruct.Size;

@MixinPresenter(OcrIdCardUploadPresenterImpl.class)
public class OcrIdCardUploadActivity extends WbxBizBaseAppCompatActivity implements OcrIdCardUploadView, ViewX.OnClickRestrictedListener {

    @InjectPresenter
    private OcrIdCardUploadPresenter mOcrIdCardUploadPresenter;

    /**
     * Assigned in onInitView; onInitViewData dereferences the two layouts, so it relies on
     * onInitView having run first.
     */
    public RelativeLayout portraitFaceLayout;
    public RelativeLayout nationalEmblemLayout;
    public ImageView portraitImageView;
    public ImageView nationalEmblemImageView;
    public Button submitButton;

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_ocr_id_card_upload);
        // Each card frame fills the screen width minus a margin on each side, and its height is
        // 0.618 of that width. For example, a 1080 px wide screen at density 3 gives padding 30,
        // contentWidth 1080 - 60 = 1020 and viewHeight (int) 630.36 = 630.
        Size screen = AndroidX.getScreenSize();
        int padding = (int) AndroidX.dp2px(10.0F);
        // Shifting left by one doubles the padding, covering the start and end margins.
        int contentWidth = screen.getWidth() - (padding << 1);

        int viewHeight = (int) (contentWidth * 0.618F);

        ViewGroup.MarginLayoutParams portraitSitLayoutParams = (ViewGroup.MarginLayoutParams) portraitFaceLayout.getLayoutParams();
        portraitSitLayoutParams.height = viewHeight;
        portraitSitLayoutParams.setMarginStart(padding);
        portraitSitLayoutParams.setMarginEnd(padding);

        portraitFaceLayout.setLayoutParams(portraitSitLayoutParams);
        ViewGroup.MarginLayoutParams nationalEmblemSitLayoutParams = (ViewGroup.MarginLayoutParams) nationalEmblemLayout.getLayoutParams();
        nationalEmblemSitLayoutParams.height = viewHeight;
        nationalEmblemSitLayoutParams.setMarginStart(padding);
        nationalEmblemSitLayoutParams.setMarginEnd(padding);
        nationalEmblemLayout.setLayoutParams(nationalEmblemSitLayoutParams);
        // Applies the button look once at startup, based on whatever drawables the image views
        // begin with.
        updateSubmitButtonState();

    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_upload_id_card;
    }

    /**
     * The enabled look needs a drawable in both image views. It is recomputed after each bitmap is
     * shown, and the presenter checks its own bitmaps again on submit.
     */
    public final void updateSubmitButtonState() {
        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(submitButton, portraitImageView.getDrawable() != null && nationalEmblemImageView.getDrawable() != null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 match those passed to the picker in onClickRestricted. A cancelled result
        // or any other code leaves the presenter untouched. The path is set before the OCR bean. A
        // non-empty path starts a background decode, while the empty-string fallback makes the
        // presenter drop that side's bitmap.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mOcrIdCardUploadPresenter.setPortraitImageFilePath(ObjectX.safeRun(data, d -> d.getStringExtra("PORTRAIT_FACE_ID_CARD_IMAGE_PATH"), StringX.empty()));
            mOcrIdCardUploadPresenter.setPortraitOcrResultBean(ObjectX.safeRun(data, d -> (OcrResultBean) d.getParcelableExtra("KEY_ORC_RESULT_BEAN_FOR_PORTRAIT_FACE_ID_CARD")));
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            mOcrIdCardUploadPresenter.setNationalEmblemImageFilePath(ObjectX.safeRun(data, d -> d.getStringExtra("NATIONAL_EMBLEM_ID_CARD_IMAGE_PATH"), StringX.empty()));
            mOcrIdCardUploadPresenter.setNationalEmblemOcrResultBean(ObjectX.safeRun(data, d -> (OcrResultBean) d.getParcelableExtra("KEY_ORC_RESULT_BEAN_FOR_NATIONAL_EMBLEM_ID_CARD")));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super has already run. Under AUTO_CHECK_CER, leaving this screen reports SUCCESS. For an
        // auth item, it reports FAIL with the user-cancelled hint. Otherwise the flow moves on to
        // the next business.
        if (getWbxBundle().getOriginEvokeCode() == EvokeCode.AUTO_CHECK_CER) {
            getWbxBizActivityDelegate().onCallback(Status.SUCCESS, "");
        } else if (getWbxBundle().isAuthItem()) {
            getWbxBizActivityDelegate().onCallback(Status.FAIL, getString(R.string.wbx_sdk_biz_user_canceled_authentication_hint));
        } else {
            //非单独commit独立业务,继续分流业务流程
            getWbxController().nextBusiness();
            // Returning here skips disposeBusinessController, so the controller stays alive for
            // the next business; only the two callback branches release it.
            return;
        }
        //释放缓存数据
        getWbxController().disposeBusinessController();
    }

    @Override
    public void onClickRestricted(View v) {
        // Every click, including submit, is ignored while the support bar refuses business access.
        if (!getWbxSupportBar().isAllowBizAccessing()) return;
        if (v == portraitFaceLayout) {
            // The request code also serves as the side type in onActivityResult and
            // onDisplayOcrBitmap.
            Navigation.toOcrSelectPhotoSourceActivity(this, 1);
        } else if (v == nationalEmblemLayout) {
            Navigation.toOcrSelectPhotoSourceActivity(this, 2);
        } else if (v == submitButton) {
            // No checks happen here; the presenter verifies both bitmaps and the OCR fields
            // itself.
            mOcrIdCardUploadPresenter.onHttpOcrIdCardUpload();
        }
    }

    @Override
    public void onDisplayOcrBitmap(Bitmap bitmap, int type) {
        // Type 1 is the portrait side and type 2 the emblem side. Any other type changes no image,
        // but the button look is still refreshed.
        if (type == 1) {
            portraitImageView.setImageBitmap(bitmap);
        } else if (type == 2) {
            nationalEmblemImageView.setImageBitmap(bitmap);
        }
        updateSubmitButtonState();
    }

    @Override
    public void onEffectErrorTipNationalEmblemOcr() {
        // Called by the presenter when submit finds no emblem-side bitmap.
        EffectUtils.startBorderErrorTip(nationalEmblemLayout, 0, 350);
    }

    @Override
    public void onEffectErrorTipPortraitOrc() {
        // Called by the presenter when submit finds no portrait-side bitmap.
        EffectUtils.startBorderErrorTip(portraitFaceLayout, 0, 350);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        portraitFaceLayout = findViewById(R.id.webox_sdk_rl_portrait_face);
        nationalEmblemLayout = findViewById(R.id.webox_sdk_rl_national_emblem);

        portraitImageView = findViewById(R.id.webox_sdk_upload_id_card_portrait_img);
        nationalEmblemImageView = findViewById(R.id.webox_sdk_upload_id_card_national_emblem_img);
        submitButton = findViewById(R.id.webox_sdk_upload_id_card_submit);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the listener is removed so no picker or upload can start; onResume
        // attaches it again.
        ViewX.setOnClickRestrictedListener(null, portraitFaceLayout, nationalEmblemLayout, submitButton);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Calls the presenter setters in the same order as onActivityResult, so a non-empty saved
        // path again starts decoding that file.
        mOcrIdCardUploadPresenter.setPortraitImageFilePath(ObjectX.safeRun(savedInstanceState, d -> d.getString("PORTRAIT_FACE_ID_CARD_IMAGE_PATH"), StringX.empty()));
        mOcrIdCardUploadPresenter.setPortraitOcrResultBean(ObjectX.safeRun(savedInstanceState, d -> (OcrResultBean) d.getParcelable("KEY_ORC_RESULT_BEAN_FOR_PORTRAIT_FACE_ID_CARD")));

        mOcrIdCardUploadPresenter.setNationalEmblemImageFilePath(ObjectX.safeRun(savedInstanceState, d -> d.getString("NATIONAL_EMBLEM_ID_CARD_IMAGE_PATH"), StringX.empty()));
        mOcrIdCardUploadPresenter.setNationalEmblemOcrResultBean(ObjectX.safeRun(savedInstanceState, d -> (OcrResultBean) d.getParcelable("KEY_ORC_RESULT_BEAN_FOR_NATIONAL_EMBLEM_ID_CARD")));
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, portraitFaceLayout, nationalEmblemLayout, submitButton);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the keys onRestoreInstanceState reads back. The presenter's values may be
        // null here if a side was never picked.
        outState.putString("PORTRAIT_FACE_ID_CARD_IMAGE_PATH", mOcrIdCardUploadPresenter.getPortraitImageFilePath());
        outState.putParcelable("KEY_ORC_RESULT_BEAN_FOR_PORTRAIT_FACE_ID_CARD", mOcrIdCardUploadPresenter.getPortraitOcrResultBean());

        outState.putString("NATIONAL_EMBLEM_ID_CARD_IMAGE_PATH", mOcrIdCardUploadPresenter.getNationalEmblemImageFilePath());
        outState.putParcelable("KEY_ORC_RESULT_BEAN_FOR_NATIONAL_EMBLEM_ID_CARD", mOcrIdCardUploadPresenter.getNationalEmblemOcrResultBean());

        super.onSaveInstanceState(outState);
    }
}
