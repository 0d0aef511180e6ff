/*
 * Shows the delivery details of one order. initView reads the order number from the launching
 * intent and asks a UserOrderDetailPresenter for that order's detail. The presenter answers
 * through refreshDetail or failDetail. refreshDetail fills in the consignee name, phone and
 * address, shows the delivery number and lets the copy view put it on the clipboard, and lists the
 * tracking steps in a vertical RecyclerView when there are any. Codes 401 and 402, and any request
 * failure, send the user to the login route instead; the other contract callbacks do nothing on
 * this screen.
 */
package com.norsarix.mine.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.LogisticsAdapter;
import com.norsarix.mine.contract.UserOrderDetailContract;
import com.norsarix.mine.model.UserOrderDetailModel;
import com.norsarix.mine.presenter.UserOrderDetailPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.UserOrderDetailEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SharedPreferencesUtils;

public class LogisticsActivity extends BaseMvpActivity<UserOrderDetailPresenter> implements UserOrderDetailContract.UserOrderDetailIView {
    /**
     * 声明
     */
    private View back;
    private TextView logisticsId;
    private TextView name;
    private TextView phone;
    private TextView address;
    private RecyclerView mRecycler;
    /**
     * Theme color string read from preferences; it is handed to LogisticsAdapter to tint the track
     * list.
     */
    private String mTopicColor;
    private TextView copy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Intent intent = getIntent();
        // The "orderNo" extra is passed to the request as it is, so it is null when the launcher
        // did not set it.
        String orderId = intent.getStringExtra("orderNo");

        // Views are bound before the request is sent, because refreshDetail writes into them.
        initFindId();

        // Falls back to the default color string when no "topicColor" preference is stored.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");

        UserOrderDetailPresenter presenter = new UserOrderDetailPresenter(new UserOrderDetailModel(), LogisticsActivity.this);
        // The app id and the stored user id are parsed to int before the call, so both must hold
        // numeric strings or parseInt throws NumberFormatException here.
        presenter.requestUserOrderDetail(Integer.parseInt(ApiAppId.AppId), Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId", "")), 2, orderId);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void initFindId() {
        back = findViewById(R.id.logistics_back);
        logisticsId = (TextView) findViewById(R.id.logistics_id);
        name = (TextView) findViewById(R.id.logistics_detail_user_name);
        phone = (TextView) findViewById(R.id.logistics_detail_user_phone);
        address = (TextView) findViewById(R.id.logistics_detail_user_address);
        mRecycler = (RecyclerView) findViewById(R.id.logistics_recycler);
        copy = (TextView) findViewById(R.id.logistics_copy);
    }

    @Override
    public void refreshDetail(BaseEntity entity) {

        // The cast expects the presenter to deliver a UserOrderDetailEntity; any other BaseEntity
        // subtype throws ClassCastException.
        UserOrderDetailEntity userOrderDetailEntity = (UserOrderDetailEntity) entity;
        // Codes 401 and 402 are both handled as a lost login: the login route opens and nothing on
        // this screen is filled.
        if (userOrderDetailEntity.getCode() == 402 || userOrderDetailEntity.getCode() == 401) {
            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
            return;
        }
        if (userOrderDetailEntity.getData() == null) {
            return;
        }
        // The copy listener is attached only once data has arrived, so tapping copy before the
        // response does nothing.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有物流单号时无可复制
                if (userOrderDetailEntity.getData().getDeliveryNo() == null) {
                    return;
                }
                copyToClipboard(LogisticsActivity.this, userOrderDetailEntity.getData().getDeliveryNo().toString());
                Toast.makeText(LogisticsActivity.this, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
        });
        if (userOrderDetailEntity.getData().getDeliveryNo() != null) {
            // Appending "" turns the delivery number into text whatever its type; when it is null
            // the label keeps its layout text.
            logisticsId.setText(userOrderDetailEntity.getData().getDeliveryNo() + "");
        }
        name.setText(userOrderDetailEntity.getData().getAddress().getConsignee());
        phone.setText(userOrderDetailEntity.getData().getAddress().getContactNumber());
        // Area and full address are joined with no separator, so area "A" and address "B" show as
        // "AB".
        address.setText(userOrderDetailEntity.getData().getAddress().getArea() + userOrderDetailEntity.getData().getAddress().getFullAddress());


        // The adapter is set only when the track list has at least one entry; otherwise the
        // RecyclerView keeps no adapter and shows nothing.
        if (userOrderDetailEntity.getData() != null && userOrderDetailEntity.getData().getLogisticsTrajectory() != null && userOrderDetailEntity.getData().getLogisticsTrajectory().getTracksList() != null && userOrderDetailEntity.getData().getLogisticsTrajectory().getTracksList().size() != 0) {
            LogisticsAdapter logisticsAdapter = new LogisticsAdapter(LogisticsActivity.this, userOrderDetailEntity.getData().getLogisticsTrajectory(), mTopicColor);
            mRecycler.setAdapter(logisticsAdapter);
            // The anonymous manager only delegates canScrollVertically to super, so scrolling
            // behaves like a plain vertical LinearLayoutManager.
            mRecycler.setLayoutManager(new LinearLayoutManager(LogisticsActivity.this, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return super.canScrollVertically();
                }
            });
        }

    }

    /**
     * 复制到剪切板
     */
    public static void copyToClipboard(Context context, String data) {
        // Gets a handle to the clipboard service.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
// Creates a new text clip to put on the clipboard
        ClipData clipData = ClipData.newPlainText("text", data);
// Set the clipboard's primary clip.
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    public void failDetail(Throwable e) {
        // Shows the failure message, or the text "null" when the throwable has none, and then
        // opens the login route for every failure.
        Toast.makeText(LogisticsActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();

    }

    /**
     * Delete, cancel, confirm-receipt and IM callbacks come from the shared order contract and
     * have no effect here.
     */
    @Override
    public void refreshDelete(BaseEntity entity) {

    }

    @Override
    public void failDelete(Throwable e) {

    }

    @Override
    public void refreshCancel(BaseEntity entity) {

    }

    @Override
    public void failCancel(Throwable e) {

    }

    @Override
    public void refreshConfirmReceipt(BaseEntity entity) {

    }

    @Override
    public void failConfirmReceipt(Throwable e) {

    }

    @Override
    public void refreshImUserId(BaseEntity entity) {

    }

    @Override
    public void failImUserId(Throwable e) {

    }
}
