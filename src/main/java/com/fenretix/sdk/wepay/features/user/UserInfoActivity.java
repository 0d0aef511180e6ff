/*
 * Shows the user's real-name details and lets the user start the ID-card photo flow. On resume it
 * asks the injected presenter to fetch the details until one fetch has succeeded. The presenter
 * then calls onRefreshUserInfo with the result bean, which fills six text views and colours the
 * photo and validity rows by upload status. The photo row's click listener is attached in onResume
 * and removed in onPause, so taps can only push the ID-card picture business while the screen is
 * in the foreground.
 */
package com.fenretix.sdk.wepay.features.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenretix.sdk.wepay.domain.bean.UserInfoResultBean;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.utils.extentions.ViewX;

/**
 * 用户信息界面
 */
@MixinPresenter(UserInfoPresenter.class)
public class UserInfoActivity extends WbxBizBaseAppCompatActivity implements UserInfoApi, ViewX.OnClickRestrictedListener {

    /**
     * Supplied by injection rather than built here; onResume and onNewIntent call it.
     */
    @InjectPresenter
    private UserInfoPresenterApi  mUserInfoPresenterApi;

    /**
     * The six views are bound in onInitView and written only in onRefreshUserInfo, so until a
     * fetch succeeds they show whatever the layout defines.
     */
    public TextView nameTextView;
    public TextView nationalityTextView;
    public TextView papersTypeTextView;
    public TextView idCardNameTextView;
    public TextView idCardPhotoTextView;
    public TextView validityTextView;

    @Override
    public int getLayoutResourcesId() {
        return com.fenretix.sdk.wepay.R.layout.wbx_sdk_activity_user_info;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the superclass back handling, removes the user-info business from the controller
        // and moves on to the next queued business.
        getWbxController().removeBusiness(EvokeCode.USER_INFO).nextBusiness();
    }

    @Override
    public void onClickRestricted(View v) {
        // Ignores the tap while the support bar reports that business access is not allowed, so
        // nothing is pushed.
        if (!getWbxSupportBar()
                .isAllowBizAccessing()) {
            return;
        }

        // Pushes the ID-card picture business with the evoke object from this screen's bundle,
        // then starts it.
        getWbxController()
                .pushBusiness(EvokeCode.AUTH_IDCARD_PIC, getWbxBundle()
                        .getEvoke())
                .nextBusiness();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        nameTextView = findViewById(com.fenretix.sdk.wepay.R.id.webox_tv_user_info_name);
        nationalityTextView = findViewById(com.fenretix.sdk.wepay.R.id.webox_tv_user_info_nationality);
        papersTypeTextView = findViewById(com.fenretix.sdk.wepay.R.id.webox_tv_user_info_papers_type);
        idCardNameTextView = findViewById(com.fenretix.sdk.wepay.R.id.webox_tv_user_info_id_card_name);
        idCardPhotoTextView = findViewById(com.fenretix.sdk.wepay.R.id.webox_tv_user_info_id_card_photo);
        validityTextView = findViewById(com.fenretix.sdk.wepay.R.id.webox_tv_user_info_id_card_period_of_validity);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        getWbxSupportBar()
                .getLabelTextView()
                .setText(com.fenretix.sdk.wepay.R.string.wbx_sdk_title_realname_certification_center);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refetches on every new intent, skipping the once-only check used in onResume, so details
        // reload even after an earlier successful fetch.
        mUserInfoPresenterApi.onHttpFetchUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the attach in onResume, so clicks are only taken while the activity is
        // resumed.
        ViewX.setOnClickRestrictedListener(null, idCardPhotoTextView);
    }

    @Override
    public void onRefreshUserInfo(UserInfoResultBean userInfoResultBean) {
        nameTextView.setText(userInfoResultBean.getNameDesc());
        nationalityTextView.setText(userInfoResultBean.getNationality());
        papersTypeTextView.setText(userInfoResultBean.getIdCardType());
        idCardNameTextView.setText(userInfoResultBean.getIdCardNoDesc());
        // Exact text match on the status picks the colour of both rows. The uploaded text shows in
        // black, and the expired text shows in the FF504D colour. Anything else, including null,
        // shows an upload prompt in the 888888 colour. For example, a status of "uploading" falls
        // to the prompt.
        if ("已上传".equals(userInfoResultBean.getIdCardPicStatus())) {
            idCardPhotoTextView.setText(userInfoResultBean.getIdCardPicStatus());
            idCardPhotoTextView.setTextColor(ContextCompat.getColor(this, com.fenretix.sdk.wepay.R.color.wbx_sdk_black));
            validityTextView.setTextColor(ContextCompat.getColor(this, com.fenretix.sdk.wepay.R.color.wbx_sdk_black));
        } else if ("已过期".equals(userInfoResultBean.getIdCardPicStatus())) {
            idCardPhotoTextView.setText(userInfoResultBean.getIdCardPicStatus());
            idCardPhotoTextView.setTextColor(ContextCompat.getColor(this, com.fenretix.sdk.wepay.R.color.wbx_sdk_color_FF504D));
            validityTextView.setTextColor(ContextCompat.getColor(this, com.fenretix.sdk.wepay.R.color.wbx_sdk_color_FF504D));
        } else {
            idCardPhotoTextView.setText("上传身份证照片");
            idCardPhotoTextView.setTextColor(ContextCompat.getColor(this, com.fenretix.sdk.wepay.R.color.wbx_sdk_color_888888));
            validityTextView.setTextColor(ContextCompat.getColor(this, com.fenretix.sdk.wepay.R.color.wbx_sdk_color_888888));
        }
        // A null or empty validity shows a placeholder text. The colour chosen above applies
        // either way.
        if (TextUtils.isEmpty(userInfoResultBean.getIdCardValidity())) {
            validityTextView.setText("待完善");
        } else {
            validityTextView.setText(userInfoResultBean.getIdCardValidity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter sets this flag only on a success status, so a failed or errored request is
        // tried again on the next resume.
        if (!mUserInfoPresenterApi.isAlreadyFetchUserInfo()) {
            mUserInfoPresenterApi.onHttpFetchUserInfo();
        }
        ViewX.setOnClickRestrictedListener(this, idCardPhotoTextView);
    }
}
