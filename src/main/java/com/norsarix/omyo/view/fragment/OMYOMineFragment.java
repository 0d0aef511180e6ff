/*
 * Shows the signed-in user's profile and per-status order counts, and routes taps to the login or
 * order-list screens. initView binds the views, loads icons, fills the profile from shared
 * preferences when SaaSUtils.ISLOGIN is set, and wires click handlers. initData creates the
 * presenter and requests order counts, and onResume repeats that request; the presenter answers
 * through OMYOUserOrderCountSuccess, which updates the count badges. A local broadcast receiver,
 * registered in onActivityCreated and removed in onDestroyView, redraws the profile when told to
 * refresh. The profile-filling steps appear both in initView and in the receiver, so a change to
 * one should be mirrored in the other.
 */
package com.norsarix.omyo.view.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OMYOUserOrderCountEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.omyo.R;
import com.norsarix.omyo.contract.OMYOMineContract;
import com.norsarix.omyo.model.OMYOMineModel;
import com.norsarix.omyo.presenter.OMYOMinePresenter;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;

public class OMYOMineFragment extends BaseMvpFragment<OMYOMinePresenter> implements OMYOMineContract.OMYOMineView {

    /**
     * Assigned only in initData; onResume calls it without a null check, so it relies on initData
     * having run first.
     */
    OMYOMinePresenter omyoMinePresenter;

    private ImageView omyoMineHeadPortrait; // 头像
    private TextView omyoMineName; // 用户名
    private TextView omyoMineNumberId; // 数字id
    private LinearLayout omyoMineToAll; // 全部订单
    private ImageView omyoMineToAllImg; // 全部订单图片
    private ImageView omyoMineObligationImg; // 待付款图片
    private RelativeLayout omyoMineObligationNumBg; // 待付款订单数量背景
    private TextView omyoMineObligationNum; // 待付款订单数量
    private ImageView omyoMineWaitUseImg; // 待使用图片
    private RelativeLayout omyoMineWaitUseNumBg; // 待使用订单数量背景
    private TextView omyoMineWaitUseNum; // 待使用订单数量
    private ImageView omyoMineWaitEvaluateImg; // 待评价图片
    private RelativeLayout omyoMineWaitEvaluateNumBg; // 待评价订单数量背景
    private TextView omyoMineWaitEvaluateNum; // 待评价订单数量
    private ImageView omyoMineAfterSaleImg; //售后图片
    private RelativeLayout omyoMineAfterSaleNumBg; // 售后订单数量背景
    private TextView omyoMineAfterSaleNum; // 售后订单数量
    private RelativeLayout omyoMineToObligation; // 待付款
    private RelativeLayout omyoMineToWaitUse; // 待使用
    private RelativeLayout omyoMineToWaitEvaluate; // 待评价
    private RelativeLayout omyoMineToAfterSale; // 售后

    /**
     * Kept so onDestroyView can unregister the same instance; set to null there so a second
     * teardown skips unregistering.
     */
    private BroadcastReceiver mItemViewListClickReceiver;
    private LocalBroadcastManager broadcastManager;

    /**
     * Refreshed from preferences before each count request so a later login or user switch is
     * picked up.
     */
    String userId;

    @Override
    protected void initView() {
        omyoMineHeadPortrait = findViewById(R.id.omyo_mine_head_portrait);
        omyoMineName = findViewById(R.id.omyo_mine_name);
        omyoMineNumberId = findViewById(R.id.omyo_mine_numberId);
        omyoMineToAll = findViewById(R.id.omyo_mine_toAll);
        omyoMineToAllImg = findViewById(R.id.omyo_mine_toAll_img);
        omyoMineObligationImg = findViewById(R.id.omyo_mine_obligation_img);
        omyoMineObligationNumBg = findViewById(R.id.omyo_mine_obligation_num_bg);
        omyoMineObligationNum = findViewById(R.id.omyo_mine_obligation_num);
        omyoMineWaitUseImg = findViewById(R.id.omyo_mine_waitUse_img);
        omyoMineWaitUseNumBg = findViewById(R.id.omyo_mine_waitUse_num_bg);
        omyoMineWaitUseNum = findViewById(R.id.omyo_mine_waitUse_num);
        omyoMineWaitEvaluateImg = findViewById(R.id.omyo_mine_waitEvaluate_img);
        omyoMineWaitEvaluateNumBg = findViewById(R.id.omyo_mine_waitEvaluate_num_bg);
        omyoMineWaitEvaluateNum = findViewById(R.id.omyo_mine_waitEvaluate_num);
        omyoMineAfterSaleImg = findViewById(R.id.omyo_mine_afterSale_img);
        omyoMineAfterSaleNumBg = findViewById(R.id.omyo_mine_afterSale_num_bg);
        omyoMineAfterSaleNum = findViewById(R.id.omyo_mine_afterSale_num);
        omyoMineToObligation = findViewById(R.id.omyo_mine_to_obligation);
        omyoMineToWaitUse = findViewById(R.id.omyo_mine_to_waitUse);
        omyoMineToWaitEvaluate = findViewById(R.id.omyo_mine_to_waitEvaluate);
        omyoMineToAfterSale = findViewById(R.id.omyo_mine_to_afterSale);

        // The five order-section icons are loaded remotely by GlideLoadUtils rather than from
        // local resources, so they appear only once the images can be fetched.
        GlideLoadUtils.loadImage(getContext(), "https://assets.example/miniProgram/web/mermp/static/Android/back_right_gray.png", omyoMineToAllImg);
        GlideLoadUtils.loadImage(getContext(), "https://assets.example/miniProgram/web/mermp/static/Android/obligation.png", omyoMineObligationImg);
        GlideLoadUtils.loadImage(getContext(), "https://assets.example/miniProgram/web/mermp/static/Android/wait_use.png", omyoMineWaitUseImg);
        GlideLoadUtils.loadImage(getContext(), "https://assets.example/miniProgram/web/mermp/static/Android/wait_evaluate.png", omyoMineWaitEvaluateImg);
        GlideLoadUtils.loadImage(getContext(), "https://assets.example/miniProgram/web/mermp/static/Android/aftersale.png", omyoMineAfterSaleImg);

        // The profile is filled only when logged in; otherwise the layout's defaults stay. Missing
        // preference keys fall back to empty text, and the avatar load is skipped for an empty URL
        // so the placeholder image is kept.
        if (SaaSUtils.ISLOGIN) {
            omyoMineName.setText(SharedPreferencesUtils.sharedPreferencesGetString("nickName", ""));
            omyoMineNumberId.setText("数字ID：" + SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));
            String url = SharedPreferencesUtils.sharedPreferencesGetString("head_image", "");
            if (!TextUtils.isEmpty(url)) {
                GlideLoadUtils.loadCircleCropTransformImage(getContext(), url, omyoMineHeadPortrait);
            }
        }

        // Taps on the all-orders row are ignored when not logged in; when logged in, ARouter
        // resolves the route path to the order list.
        omyoMineToAll.setOnClickListener(v -> {
            if (SaaSUtils.ISLOGIN) {
                ARouter.getInstance().build("/mine/OmyoOrderListActivity").navigation();
            }
        });

        // The avatar acts as a login entry only while logged out; once logged in, tapping it does
        // nothing. The login screen is named by class string, and the "back" flag is passed as an
        // extra.
        omyoMineHeadPortrait.setOnClickListener(v -> {
            if (!SaaSUtils.ISLOGIN) {
                ComponentName componentName = new ComponentName(getContext(), "com.norsarix.login.view.VerifyLoginActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("back", true);
                startActivity(intent);
            }
        });

        // The four status tiles open the same order-list activity by explicit class name,
        // differing only in the integer "arguments" extra (0, 1, 3 and 4 here). Unlike the
        // all-orders row, they do not check the login state, and they start the activity from the
        // fragment's context.
        omyoMineToObligation.setOnClickListener(v -> {
            ComponentName componentName = new ComponentName(getContext(), "com.norsarix.mine.view.activity.OmyoOrderListActivity");
            Intent intent = new Intent();
            intent.putExtra("arguments", 0);
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_VIEW);
            getContext().startActivity(intent);
        });

        omyoMineToWaitUse.setOnClickListener(v -> {
            ComponentName componentName = new ComponentName(getContext(), "com.norsarix.mine.view.activity.OmyoOrderListActivity");
            Intent intent = new Intent();
            intent.putExtra("arguments", 1);
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_VIEW);
            getContext().startActivity(intent);
        });

        omyoMineToWaitEvaluate.setOnClickListener(v -> {
            ComponentName componentName = new ComponentName(getContext(), "com.norsarix.mine.view.activity.OmyoOrderListActivity");
            Intent intent = new Intent();
            intent.putExtra("arguments", 3);
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_VIEW);
            getContext().startActivity(intent);
        });

        omyoMineToAfterSale.setOnClickListener(v -> {
            ComponentName componentName = new ComponentName(getContext(), "com.norsarix.mine.view.activity.OmyoOrderListActivity");
            Intent intent = new Intent();
            intent.putExtra("arguments", 4);
            intent.setComponent(componentName);
            intent.setAction(Intent.ACTION_VIEW);
            getContext().startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        // userId is read here for the first request; onResume re-reads it from preferences.
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        // The presenter gets its own model plus this fragment as the view; results come back
        // through OMYOUserOrderCountSuccess.
        omyoMinePresenter = new OMYOMinePresenter(new OMYOMineModel(), this);

        // 订单各状态数量获取
        omyoMinePresenter.OMYOUserOrderCountPresenter(ApiAppId.AppId, userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_omyo_mine;
    }

    /**
     * Re-requests counts each time the fragment resumes, so badges reflect orders changed on other
     * screens after returning here.
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        omyoMinePresenter.OMYOUserOrderCountPresenter(ApiAppId.AppId, userId);
    }

    /**
     * Expects the presenter to pass an OMYOUserOrderCountEntity; any other BaseEntity subtype
     * would fail the cast. When data is null, the badges keep whatever they last showed.
     */
    @Override
    public void OMYOUserOrderCountSuccess(BaseEntity entity) {
        OMYOUserOrderCountEntity countEntity = (OMYOUserOrderCountEntity) entity;
        OMYOUserOrderCountEntity.DataDTO data = countEntity.getData();
        if (data != null) {
            // A badge shows only for a count above zero, and counts from 99 upward display as
            // "99+". For example, a count of 5 shows "5", 120 shows "99+", and 0 hides the badge.
            if (String.valueOf(data.getWaitPayCount()) != null && data.getWaitPayCount() > 0) {
                omyoMineObligationNumBg.setVisibility(View.VISIBLE);
                if (data.getWaitPayCount() >= 99) {
                    omyoMineObligationNum.setText("99+");
                } else {
                    omyoMineObligationNum.setText(data.getWaitPayCount()+"");
                }
            } else {
                // GONE rather than INVISIBLE, so the hidden badge takes no layout space.
                omyoMineObligationNumBg.setVisibility(View.GONE);
            }

            // The same rule applies to the second badge; only these two badges are updated from
            // the response, and the other two keep their layout state.
            if (String.valueOf(data.getWaitUseCount()) != null && data.getWaitUseCount() > 0) {
                omyoMineWaitUseNumBg.setVisibility(View.VISIBLE);
                if (data.getWaitUseCount() >= 99) {
                    omyoMineWaitUseNum.setText("99+");
                } else {
                    omyoMineWaitUseNum.setText(data.getWaitUseCount()+"");
                }
            } else {
                omyoMineWaitUseNumBg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registration needs the host activity, so it happens here instead of in initView.
     */
    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(this.getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // The action string only has to match what senders use with LocalBroadcastManager; it is
        // delivered inside the app, not system-wide.
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        // 实例化BroadcastReceiver子类 &注册广播接收器
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields null, and "refresh".equals(null) is false, so such
                // broadcasts are ignored; any other value is ignored too.
                String data = intent.getStringExtra("data");
                if ("refresh".equals(data)) {
                    // Only the name, numeric ID and avatar are redrawn here; order counts are
                    // refreshed separately in onResume.
                    if (SaaSUtils.ISLOGIN) {
                        omyoMineName.setText(SharedPreferencesUtils.sharedPreferencesGetString("nickName", ""));
                        omyoMineNumberId.setText("数字ID：" + SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));
                        String url = SharedPreferencesUtils.sharedPreferencesGetString("head_image", "");
                        if (!TextUtils.isEmpty(url)) {
                            GlideLoadUtils.loadCircleCropTransformImage(getContext(), url, omyoMineHeadPortrait);
                        }
                    }
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    /**
     * Pairs with the registration in onActivityCreated; unregistering before super.onDestroyView
     * stops later broadcasts from touching views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        if (broadcastManager != null && mItemViewListClickReceiver != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
            mItemViewListClickReceiver = null;
        }
        super.onDestroyView();
    }
}
