/*
 * Edits the user's nickname. initData asks the presenter for the stored base info. refresh then
 * puts the current nickname in the field and sets up the save button, and a successful update
 * leads to refreshUpdate. That callback stores the nickname locally, broadcasts a refresh, and
 * pushes the name to the Tencent IM profile, logging in first if needed. It then closes the
 * screen. The nickname field carries the value from the save click to refreshUpdate.
 */
package com.norsarix.mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.BaseInfoContract;
import com.norsarix.mine.model.BaseInfoModel;
import com.norsarix.mine.presenter.BaseInfoPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.BaseInfoEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class NickNameSettingActivity extends BaseMvpActivity<BaseInfoPresenter> implements BaseInfoContract.BaseInfoIView {
    private View back;
    private EditText editNickname;
    private TextView save;
    private String nickname;
    private String topicColor;
    private BaseInfoPresenter baseInfoPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name_setting;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        // The light status bar flag makes the status bar icons dark against the normal status bar
        // color set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        back = findViewById(R.id.nickname_setting_back);
        editNickname = findViewById(R.id.edie_nickname);
        save = findViewById(R.id.nickname_save);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The save button's shape is filled with the theme color from preferences, which defaults
        // to #002FA7.
        GradientDrawable drawable1 = (GradientDrawable) getResources().getDrawable(com.norsarix.home.R.drawable.button_dp20_border_bg);
        drawable1.setColor(Color.parseColor(topicColor));
        save.setBackground(drawable1);

    }

    @Override
    protected void initData() {
        super.initData();
        baseInfoPresenter = new BaseInfoPresenter(new BaseInfoModel(), this);
        baseInfoPresenter.requestBaseInfo();
    }

    @Override
    public void refresh(BaseEntity entity) {
        BaseInfoEntity baseInfoEntity = (BaseInfoEntity) entity;
        // Save gets a listener only once info with data arrives, because an update must send back
        // the sex, note and head picture from this entity unchanged.
        if (baseInfoEntity != null && baseInfoEntity.getData() != null) {
            // An empty stored nickname leaves the field with the text the layout gives it.
            if (baseInfoEntity.getData().getNickName() != null && !TextUtils.isEmpty(baseInfoEntity.getData().getNickName())) {
                editNickname.setText(baseInfoEntity.getData().getNickName());
            }
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nickname = editNickname.getText().toString();
                    // Skips blank input and the not-set placeholder text; ApiAppId.AppId is passed
                    // as both id arguments and must parse as a long, or parseLong throws.
                    if (!TextUtils.isEmpty(nickname) && !nickname.equals(getResources().getString(R.string.not_set)))
                    baseInfoPresenter.requestUpdateBaseInfo(Long.parseLong(ApiAppId.AppId), Long.parseLong(ApiAppId.AppId), nickname, baseInfoEntity.getData().getSex() + "", baseInfoEntity.getData().getPersonalNote(), baseInfoEntity.getData().getHeadPic());
                }
            });
        }
    }

    @Override
    public void fail(Throwable e) {

    }

    @Override
    public void refreshUpdate(BaseEntity entity) {
        Toast.makeText(this, "昵称修改成功", Toast.LENGTH_SHORT).show();
        // Saved before the IM update because both IM branches read the new name back from
        // preferences.
        SharedPreferencesUtils.sharedPreferencesPutString("nickName", nickname);
        // A local broadcast with data "refresh_data" tells in-process receivers of this action to
        // reload.
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh_data");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        String userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        String userSign = SharedPreferencesUtils.sharedPreferencesGetString("userSig", "");
        // If IM is already logged in, the profile is updated directly. Otherwise login runs first
        // with the id "U" + app id + stored userId and the stored signature, and the profile is
        // updated only if login succeeds.
        if (TUILogin.isUserLogined()) {
            V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
            v2TIMUserFullInfo.setNickname(SharedPreferencesUtils.sharedPreferencesGetString("nickName", ""));
            V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        } else {
            TUILogin.login(this, SaaSUtils.SDK_APPID, "U" + ApiAppId.AppId + userId,
                    userSign, new TUICallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    // runOnUiThread makes sure the navigation to the verify-login screen runs on
                    // the main thread, whichever thread reports the error.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                    v2TIMUserFullInfo.setNickname(SharedPreferencesUtils.sharedPreferencesGetString("nickName", ""));
                    V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
                }
            });
        }
        // Closes the screen right away; the IM login and profile callbacks complete later and do
        // not touch this activity's views.
        onBackPressed();
    }

    @Override
    public void refreshOSS(BaseEntity entity) {

    }

    @Override
    public void failOSS(Throwable e) {

    }

    @Override
    public void failUpdate(Throwable e) {

    }
}
