/*
 * Shows the result of a real-name check. The screen reads the status passed in through routing,
 * then picks an icon, a message and which sections to show. It also asks the presenter for the
 * saved name and ID number, which refreshAuthenGet writes into the success section. A resubmit
 * view routes back to the authentication screen and closes this one. Only the AuthenGet callback
 * changes anything; every other contract callback is empty.
 */
package com.norsarix.home.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.contract.MainAuthenticationContract;
import com.norsarix.home.model.MainAuthenticationModel;
import com.norsarix.home.presenter.MainAuthenticationPresenter;
import com.norsarix.mvp.bean.AuthenGetEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.view.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/RealNameFinishActivity")
public class RealNameFinishActivity extends BaseMvpActivity<MainAuthenticationPresenter> implements MainAuthenticationContract.MainAuthenticationIView {
    private MainAuthenticationPresenter mMainAuthenticationPresenter;
    /**
     * Stays -1 when the caller passes no "status" extra, which sends the switch below to its
     * failure branch.
     */
    @Autowired
    int status = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_finish;
    }

    private LinearLayout successVisible;
    private ImageView successImg;
    private TextView successText, realNameNameText, realNameCardText, failVisible;

    @Override
    protected void initView() {
        // Must run before the switch below, because it loads status from the intent.
        ARouter.getInstance().inject(this);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor_normal));
        getWindow().setStatusBarColor(getResources().getColor(com.norsarix.omyo.R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Views are found before the presenter is built, because refreshAuthenGet writes into
        // realNameNameText and realNameCardText.
        initFind();
        mPresenter = mMainAuthenticationPresenter = new MainAuthenticationPresenter(new MainAuthenticationModel(), this);
        // The reply comes back through refreshAuthenGet or failAuthenGet and does not depend on
        // status.
        mMainAuthenticationPresenter.requestAuthenGet();
        // Indexed by the switch: 0 means success, 1 means failed and please resubmit, 2 means
        // under review.
        List<String> textList = new ArrayList<>();
        textList.add("实名认证已成功");
        textList.add("实名认证失败，请重新提交");
        textList.add("实名认证审核中，请耐心等待");
        switch (status) {
            // Status 0 only hides the success section, so the image and text keep their layout
            // defaults.
            case 0:
              successVisible.setVisibility(View.GONE);
              break;
            case 1:
                successImg.setImageResource(com.norsarix.widget.R.mipmap.real_name_finish_ing_icon);
                successText.setText(textList.get(2));
                successVisible.setVisibility(View.GONE);
                break;
            case 2:
                successImg.setImageResource(com.norsarix.widget.R.mipmap.real_name_finish_success_icon);
                successText.setText(textList.get(0));
                successVisible.setVisibility(View.VISIBLE);
                break;
            // Covers every status other than 0, 1 and 2, including the default -1. It is the only
            // branch that shows the resubmit view.
            default:
                successImg.setImageResource(com.norsarix.widget.R.mipmap.real_name_finish_fail_icon);
                successText.setText(textList.get(1));
                successVisible.setVisibility(View.GONE);
                failVisible.setVisibility(View.VISIBLE);
                break;
        }
        // Opens the authentication route and then finishes this screen, so pressing back from
        // there does not return to a stale result.
        failVisible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/home/RealNameAuthenticationActivity").navigation();
                finish();
            }
        });
        findViewById(R.id.real_name_finish_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Looks up every view that initView and refreshAuthenGet later change.
     */
    private void initFind(){
        successVisible = findViewById(R.id.success_visible);
        realNameNameText = findViewById(R.id.real_name_name_text);
        realNameCardText = findViewById(R.id.real_name_card_text);
        successText = findViewById(R.id.success_text);
        successImg = findViewById(R.id.success_img);
        failVisible = findViewById(R.id.fail_visible);
    }


    @Override
    public void fail(Throwable t) {

    }

    @Override
    public void refresh(BaseEntity entity) {

    }

    @Override
    public void refreshAuto(BaseEntity entity) {

    }

    @Override
    public void failAuto(Throwable t) {

    }

    @Override
    public void refreshManual(BaseEntity entity) {

    }

    @Override
    public void failManual(Throwable t) {

    }

    @Override
    public void refreshOSS(BaseEntity entity) {

    }

    @Override
    public void failOSS(Throwable t) {

    }

    @Override
    public void refreshAuthenGet(BaseEntity entity) {
        // The presenter is expected to hand this callback an AuthenGetEntity; any other BaseEntity
        // would throw ClassCastException here.
        AuthenGetEntity authenEntity = (AuthenGetEntity) entity;
        // Only a 200 code fills the fields; otherwise they keep their layout text.
        if(authenEntity.getCode() == 200){
            realNameNameText.setText("真实姓名：" + authenEntity.getData().getRealName());
            realNameCardText.setText("身份证号：" + authenEntity.getData().getIdCard());
        }
    }

    /**
     * On failure the name and ID fields stay at their layout text.
     */
    @Override
    public void failAuthenGet(Throwable t) {

    }

    @Override
    public void refreshRealNameAuth(BaseEntity baseEntity) {

    }

    @Override
    public void failRealNameAuth(Throwable t) {

    }
}
