/*
 * Shows the user's real-name and digital-store verification statuses and sends taps on each row to
 * the matching next screen. initView creates the presenter and requests the statuses. onRestart
 * requests them again, so the labels update after returning from another screen. refresh maps each
 * numeric status onto its label. The digital row opens a Flutter page with the saved token and
 * theme colour, or the login screen when not logged in. The real-name row gets its click handler
 * only inside a successful refresh. The other callbacks of the contract have empty bodies here.
 */
package com.norsarix.home.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.norsarix.home.R;
import com.norsarix.home.contract.MainAuthenticationContract;
import com.norsarix.home.model.MainAuthenticationModel;
import com.norsarix.home.presenter.MainAuthenticationPresenter;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.MainAuthenticationEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.HashMap;

@Route(path = "/home/MainAuthenticationActivity")
public class MainAuthenticationActivity extends BaseMvpActivity<MainAuthenticationPresenter> implements MainAuthenticationContract.MainAuthenticationIView{



    /**
     * Set together with the base-class mPresenter in initView and null before that, which is what
     * onRestart checks.
     */
    private MainAuthenticationPresenter mMainAuthenticationPresenter;

    private TextView realNameText;
    private TextView digitText;

    private RelativeLayout realNameRela;
    private RelativeLayout digitRela;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_authentication;
    }

    @Override
    protected void initView() {
        // Styles the window: background drawable, status-bar colour from the resources of
        // com.norsarix.omyo, and the light-status-bar flag for dark icons.
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor_normal));
        getWindow().setStatusBarColor(getResources().getColor(com.norsarix.omyo.R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Views must be bound before the listeners below are attached; otherwise digitRela would
        // still be null.
        initFindId();
        mPresenter = mMainAuthenticationPresenter = new MainAuthenticationPresenter(new MainAuthenticationModel(), this);
        // The result comes back through refresh, or through fail, which does nothing.
        mMainAuthenticationPresenter.requestMainAuthentication();
        digitRela.setOnClickListener(view -> {

            // Read before the login check and defaults to an empty string when nothing is stored.
            String shareToken = SharedPreferencesUtils.sharedPreferencesGetString("userToken","");

            // When SaaSUtils.ISLOGIN is false, the login route opens instead and no Flutter page
            // is launched.
            if(!SaaSUtils.ISLOGIN){
                ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                return;
            }

            // The Flutter page named DigitalPage receives the stored token and the stored topic
            // colour, each an empty string if absent.
            HashMap<String, Object> params = new HashMap<>();
            params.put("token",shareToken);
            params.put("main_color", SharedPreferencesUtils.sharedPreferencesGetString("topicColor",""));
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .pageName("DigitalPage")
                    .arguments(params)
                    .build();

            FlutterBoost.instance().open(options);

        });
        findViewById(R.id.main_authentication_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainAuthenticationActivity.this.onBackPressed();
            }
        });
    }

    private void initFindId() {
        realNameText =findViewById(R.id.real_name_text);
        digitText =findViewById(R.id.digit_text);
        realNameRela =findViewById(R.id.real_name_rela);
        digitRela =findViewById(R.id.digit_rela);

    }

    /**
     * Requests the statuses again whenever the stopped activity comes back, so the labels follow
     * changes made on other screens.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(mMainAuthenticationPresenter!=null){
            mMainAuthenticationPresenter.requestMainAuthentication();
        }

    }

    @Override
    public void fail(Throwable e) {

    }

    /**
     * Only response code 200 changes anything; other codes leave the labels and the real-name
     * listener as they were. Statuses 0, 1 and 2 each have their own label; any other value, for
     * example 3 or -1, gets the last label.
     */
    @Override
    public void refresh(BaseEntity entity) {
        MainAuthenticationEntity mainAuthenticationEntity =(MainAuthenticationEntity) entity;
        if (mainAuthenticationEntity.getCode() == 200) {
            switch (mainAuthenticationEntity.getData().getRealNameAuthenticateStatus()) {
                case 0:
                    realNameText.setText("未认证");
                    break;
                case 1:
                    realNameText.setText("认证中");
                    break;
                case 2:
                    realNameText.setText("已认证");
                    break;
                default:
                    realNameText.setText("认证失败");
                    break;
            }
            switch (mainAuthenticationEntity.getData().getDigitalStoreAuthenticateStatus()) {
                case 0:
                    digitText.setText("未认证");
                    break;
                case 1:
                    digitText.setText("认证中");
                    break;
                case 2:
                    digitText.setText("已认证");
                    break;
                default:
                    digitText.setText("认证失败");
                    break;
            }
            // Replaced on each successful refresh and bound to the entity captured here, so a tap
            // uses the latest status. Status 0 opens the verification form. Any other value, for
            // example 2, opens the finish screen with that value as the int extra "status".
            realNameRela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mainAuthenticationEntity.getData().getRealNameAuthenticateStatus() == 0) {
                        ARouter.getInstance().build("/home/RealNameAuthenticationActivity").navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/home/RealNameFinishActivity")
                                .withInt("status", mainAuthenticationEntity.getData().getRealNameAuthenticateStatus())
                                .navigation();
                    }
                }
            });
        }

    }

    @Override
    public void failAuthenGet(Throwable e) {

    }

    @Override
    public void refreshAuthenGet(BaseEntity entity) {

    }

    @Override
    public void refreshOSS(BaseEntity entity) {

    }

    @Override
    public void failOSS(Throwable e) {

    }

    @Override
    public void refreshRealNameAuth(BaseEntity entity) {

    }

    @Override
    public void failRealNameAuth(Throwable e) {

    }

    @Override
    public void refreshAuto(BaseEntity entity) {

    }

    @Override
    public void failAuto(Throwable e) {

    }

    @Override
    public void refreshManual(BaseEntity entity) {

    }

    @Override
    public void failManual(Throwable e) {

    }
}
