/*
 * Shows one order's detail screen and the actions allowed for the order's status. initView reads
 * the order number and user data, binds the views and asks the presenter for the mall chat id;
 * initData then requests the detail. The presenter answers through the refresh and fail callbacks.
 * refreshDetail rebuilds the status text, buttons, address, amounts and item list from each
 * response, and wires the clicks that cancel, pay, edit the address, confirm receipt, delete or
 * open chat. The status code loaded there (statsX) also drives the pay countdown and where the
 * back key leads.
 */
package com.norsarix.mine.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.OrderCancelAdapter;
import com.norsarix.mine.contract.UserOrderDetailContract;
import com.norsarix.mine.model.UserOrderDetailModel;
import com.norsarix.mine.presenter.UserOrderDetailPresenter;
import com.norsarix.mine.view.OrderRecyclerViewList;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.CancelOrderEntity;
import com.norsarix.mvp.bean.DeleteOrderEntity;
import com.norsarix.mvp.bean.GetMallImUserIdEntity;
import com.norsarix.mvp.bean.UserOrderDetailEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Both the presenter's view callbacks and the screen's click handling live in this activity. Every
 * click handler is re-created on each detail response, so it always acts on the most recently
 * loaded order.
 */
public class UserOrderDetailActivity extends BaseMvpActivity<UserOrderDetailPresenter> implements UserOrderDetailContract.UserOrderDetailIView {

    private View back;
    private TextView userName;
    private TextView userPhone;
    private TextView userAddress;
    private TextView merchant;
    private TextView orderStatus;
    private TextView orderNote;
    private RelativeLayout mRecycler;
    private TextView goodsTotalAmount;
    private TextView orderDetailIdText;
    private TextView orderCreateTime;
    private RelativeLayout toStore;
    private TextView freight;
    private TextView goodsReceivingInformation;
    private TextView goodsReceivingInformation2;
    private TextView goodsReceivingInformation3;
    private TextView goodsTotalAmountName;
    private TextView goodsReceivingInformationName;
    private TextView vNameText;

    private ImageView toNote;

    private TextView left;
    private TextView center;
    private TextView centerRight;
    private TextView right;

    private TextView afterSalesStatus;

    private LinearLayout viewVisible;
    private LinearLayout viewGone;

    private TextView bottomLeft;
    private TextView bottomRight;

    private TextView open;
    private TextView copy;
    private TextView greenV;

    /**
     * Reused across countdown ticks so each redraw clears and refills one builder instead of
     * allocating a new one every second.
     */
    private SpannableStringBuilder builder = null;
    private TextView subTitle;

    /**
     * Remaining pay time, split into minutes and seconds. It is written by the timer thread in
     * countDown and read by getTextColor on the UI thread.
     */
    private int minute = 0;
    private int second = 0;

    private Timer timer;

    private OrderCancelAdapter orderCancelAdapter;

    /**
     * Cancel reasons shown in the cancel dialog, filled in initData. The chosen entry's text, not
     * its position, is sent with the cancel request.
     */
    private List<String> dataStrList;
    /**
     * Position in dataStrList of the reason picked in the cancel dialog. It is reset to 0 each
     * time the dialog opens.
     */
    private int index = 0;

    private String mTopicColor;

    /**
     * Highlight span for the countdown text. One instance is made in initView and re-applied to
     * the builder on every tick.
     */
    private ForegroundColorSpan span;

    /**
     * Order number saved when cancel is submitted. refreshCancel passes it on to the success
     * screen.
     */
    private String indexOrder = "";

    /**
     * Mall chat id response. It stays null until refreshImUserId runs, and toChatMall checks for
     * that before it starts a chat.
     */
    private GetMallImUserIdEntity getMallImUserIdEntity = null;

    private UserOrderDetailPresenter mPresenter;

    private int userId;
    private String userSig;

    private LinearLayout goodsReceivingInformationLinear;

    private LinearLayout userMessageLinear;
    private LinearLayout userMessageLinearNone;

    private String orderNo;

    /**
     * True when the screen was opened with the from_pay extra. Together with statsX it decides
     * whether back goes to the order list.
     */
    private boolean fromPay = false;
    /**
     * Status code of the loaded order. It stays -1 until the first detail response arrives, so
     * back behaves normally before that.
     */
    private int statsX = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order_detail;
    }

    @Override
    protected void initView() {
        // orderNo comes from the intent and is used for every presenter request. from_pay defaults
        // to false when the extra is absent.
        Intent intent = getIntent();

        orderNo = intent.getStringExtra("orderNo");
        fromPay = intent.getBooleanExtra("from_pay", false);
        Log.e("vup orderNo d", orderNo);
        getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The topic color string is parsed with Color.parseColor in several places, so a stored
        // value must be a valid color string or parsing throws.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor","#002FA7");
        // The stored user id is parsed as an int here. A non-numeric stored value throws
        // NumberFormatException during startup.
        userId = Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId","20085474"));
        userSig = SharedPreferencesUtils.sharedPreferencesGetString("userSig","");
        span = new ForegroundColorSpan(Color.parseColor("#FC3232"));
        // Views must be bound before any listener or drawable is attached below, because initId
        // fills every view field.
        initId();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The presenter is created here and used by initData, so initData must run after initView.
        mPresenter = new UserOrderDetailPresenter(new UserOrderDetailModel(), this);
        // Fetches the mall chat id early, so it is usually ready before the user taps the
        // contact-platform button.
        mPresenter.requestImUserId(Integer.parseInt(ApiAppId.AppId));

        // Gives the right button a 1 dp outline and text in the topic color. Status 0 later
        // replaces this with a filled background.
        GradientDrawable drawable = (GradientDrawable) getDrawable(R.drawable.order_item_btn_border_right);
        drawable.setStroke(DisplayUtils.dp2px(this,1), Color.parseColor(mTopicColor));
        right.setTextColor(Color.parseColor(mTopicColor));
        right.setBackground(drawable);
    }

    /**
     * Binds each view field to its layout id. It also shows or hides the green-value label and
     * value together, depending on SaaSUtils.HIDDEN.
     */
    private void initId() {
        mRecycler = findViewById(R.id.order_details_recycler);
        back = findViewById(R.id.user_order_detail_backs);
        userName = findViewById(R.id.order_detail_user_name);
        userPhone = findViewById(R.id.order_detail_user_phone);
        userAddress = findViewById(R.id.order_detail_user_address);
        merchant = findViewById(R.id.order_detail_merchant);
        orderStatus = findViewById(R.id.order_status);
        orderNote = findViewById(R.id.order_note);
        toNote = findViewById(R.id.to_note);
        subTitle = findViewById(R.id.sub_title);
        goodsTotalAmount = findViewById(R.id.goods_total_amount);
        orderDetailIdText = findViewById(R.id.order_detail_id_text);
        left = findViewById(R.id.order_detail_btn_left);
        center = findViewById(R.id.order_detail_btn_center);
        right = findViewById(R.id.order_detail_btn_right);
        viewVisible = findViewById(R.id.view_visible);
        viewGone = findViewById(R.id.view_gone);
        bottomLeft = findViewById(R.id.payment_bottom_left);
        bottomRight = findViewById(R.id.payment_bottom_right);
        orderCreateTime = findViewById(R.id.order_create_time);
        open = findViewById(R.id.logistics_detail_open);
        copy = findViewById(R.id.detail_copy);
        greenV = findViewById(R.id.green_v);
        toStore = findViewById(R.id.to_store);
        freight = findViewById(R.id.freight_order_detail);
        afterSalesStatus = findViewById(R.id.order_detail_btn_after_sales_status);
        centerRight = findViewById(R.id.order_detail_btn_centerRight);
        goodsTotalAmountName = findViewById(R.id.goods_total_amount_name);

        goodsReceivingInformation = findViewById(R.id.goods_receiving_information_1);
        goodsReceivingInformation2 = findViewById(R.id.goods_receiving_information_2);
        goodsReceivingInformation3 = findViewById(R.id.goods_receiving_information_3);
        goodsReceivingInformationName = findViewById(R.id.goods_receiving_information_name);
        goodsReceivingInformationLinear = findViewById(R.id.goods_receiving_information_linear);

        userMessageLinear = findViewById(R.id.user_message_linear);
        userMessageLinearNone = findViewById(R.id.user_message_linear_none);

        vNameText = findViewById(R.id.v_name_text);

        // When SaaSUtils.HIDDEN equals 4, both the green-value label and its value are hidden. Any
        // other value shows both.
        if (SaaSUtils.HIDDEN == 4){
            vNameText.setVisibility(View.GONE);
            greenV.setVisibility(View.GONE);
        }else {
            vNameText.setVisibility(View.VISIBLE);
            greenV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the order detail. The answer arrives in refreshDetail or failDetail. The third
        // argument, 2, is passed exactly as given.
        mPresenter.requestUserOrderDetail(Integer.parseInt(ApiAppId.AppId), userId, 2, orderNo);
        Log.e("vup orderNo:", orderNo + "userId :" + userId);
        // Holds the five cancel-reason strings in resource order. The dialog adapter and the
        // cancel request both index into this list.
        dataStrList = new ArrayList<>();
        dataStrList.add(getResources().getString(R.string.cancel_cause1));
        dataStrList.add(getResources().getString(R.string.cancel_cause2));
        dataStrList.add(getResources().getString(R.string.cancel_cause3));
        dataStrList.add(getResources().getString(R.string.cancel_cause4));
        dataStrList.add(getResources().getString(R.string.cancel_cause5));
    }

    @Override
    public void refreshDetail(BaseEntity entity) {
        UserOrderDetailEntity userOrderDetailEntity = (UserOrderDetailEntity) entity;
        if (userOrderDetailEntity.getData() == null){
            return;
        }
        statsX = userOrderDetailEntity.getData().getStatusX();

        // Removes the item list added by the previous response, so a reload through onRestart does
        // not stack two lists.
        mRecycler.removeAllViews();

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserOrderDetailActivity.this, LogisticsActivity.class);
                intent.putExtra("orderNo", userOrderDetailEntity.getData().getOrderNo());
                startActivity(intent);
            }
        });

        toStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/Store/StoreActivity").withString("merchantId", userOrderDetailEntity.getData().getMerchantId() + "").navigation();
            }
        });

        // One branch per status code, 0 to 5. Any other code leaves the status text and buttons as
        // they are, although amounts and the item list are still filled below.
        switch (userOrderDetailEntity.getData().getStatusX()) {
            case 0:
                orderStatus.setText(getResources().getString(R.string.wait_payments));
                // The pay time is multiplied by 1000 and read as milliseconds. Formatting with
                // mm:ss keeps only the minutes and seconds within one hour. For example, 905
                // becomes 905000 ms and formats as 15:05, giving minute 15 and second 5. 3725
                // formats as 02:05, because the hour is dropped.
                long longTime = userOrderDetailEntity.getData().getOrderPayTime() * 1000;
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("mm:ss");
                Date currentTime = new Date(longTime);
                String time = mSimpleDateFormat.format(currentTime);
                String[] bak = time.split("[:]");
                minute = Integer.parseInt(bak[0]);
                second = Integer.parseInt(bak[1]);
                // Draws the remaining time once right away, so the text is correct even when no
                // countdown is started.
                getTextColor();
                // The timer starts only while time remains. At 00:00 the text is shown but nothing
                // counts down.
                if (minute > 0 || second > 0) {
                    countDown();
                }

                left.setText(getResources().getString(R.string.cancel_order));
                center.setText(getResources().getString(R.string.contact_merchant));
                right.setText(getResources().getString(R.string.immediately_pay));
                // The pay button gets a solid topic-color fill with the normal status-bar color as
                // its text color. This replaces the outline set in initView.
                GradientDrawable drawableRight = (GradientDrawable) getDrawable(R.drawable.order_item_btn_border_right);
                drawableRight.setColor(Color.parseColor(mTopicColor));
                right.setBackground(drawableRight);
                right.setTextColor(getResources().getColor(R.color.uc_status_bar_normal));

                bottomLeft.setVisibility(View.GONE);
                bottomRight.setVisibility(View.GONE);
                break;
            case 1:
                orderStatus.setText(getResources().getString(R.string.wait_shipments));
                orderNote.setText(userOrderDetailEntity.getData().getNote());
                toNote.setVisibility(View.GONE);
                subTitle.setVisibility(View.GONE);
                left.setVisibility(View.INVISIBLE);
                afterSalesStatus.setVisibility(View.INVISIBLE);
                center.setText(getResources().getString(R.string.contact_merchant));
                right.setText(getResources().getString(R.string.amend_address));
                Log.i("stats", "stats---" + userOrderDetailEntity.getData().getIsService());
                // The after-sales state arrives as a string. Switching on a null String throws
                // NullPointerException, and values other than 0, 1 or 2 leave the left button
                // invisible.
                switch (userOrderDetailEntity.getData().getIsService()) {
                    case "0":
                        Log.i("stats", "stats---0");
                        left.setText(getResources().getString(R.string.refund));
                        left.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        Log.i("stats", "stats---1");
                        left.setVisibility(View.GONE);
                        afterSalesStatus.setText(getResources().getString(R.string.requisitioning));
                        afterSalesStatus.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        Log.i("stats", "stats---2");
                        left.setVisibility(View.GONE);
                        afterSalesStatus.setText(getResources().getString(R.string.the_refund_was_successful));
                        afterSalesStatus.setVisibility(View.VISIBLE);
                        break;
                }
                // Goods type 1 hides the refund button even when the after-sales state would show
                // it. This check runs after the switch, so it wins.
                if (userOrderDetailEntity.getData().getGoodsType() == 1){
                    left.setVisibility(View.GONE);
                }

                break;
            case 2:
                orderStatus.setText(getResources().getString(R.string.wait_receive_goods));
                orderNote.setText(userOrderDetailEntity.getData().getNote());
                toNote.setVisibility(View.GONE);
                subTitle.setVisibility(View.GONE);
                open.setVisibility(View.VISIBLE);
                left.setText(getResources().getString(R.string.contact_platform));
                center.setText(getResources().getString(R.string.contact_merchant));
                right.setText(getResources().getString(R.string.confirmation_of_goods_receipt));
                centerRight.setVisibility(View.GONE);
                afterSalesStatus.setVisibility(View.GONE);

                goodsTotalAmountName.setText(getResources().getString(R.string.actual_payment));
                // Handles after-sales states "0", "1", "2", "-1" and "-2". "0" and "-2" both offer
                // the after-sales button, but "-2" also hides the confirm-receipt button. Any
                // other value leaves the after-sales button hidden and the confirm button shown.
                switch (userOrderDetailEntity.getData().getIsService()) {
                    case "0":
                        centerRight.setVisibility(View.VISIBLE);
                        centerRight.setText(getResources().getString(R.string.aftersales));
                        if (userOrderDetailEntity.getData().getGoodsType() == 1){
                            centerRight.setVisibility(View.GONE);
                        }
                        centerRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the after-sales request screen with this order's number
                                // and merchant id. The title string is passed as given.
                                ARouter.getInstance().build("/mine/ApplyAfterSalesActivity").withString("title", "申请退款退货").withString("orderNo", orderNo).withString("merchantId", userOrderDetailEntity.getData().getMerchantId() + "").navigation();
                            }
                        });
                        break;
                    case "1":
                        // While after-sales is under way or has finished, confirm receipt is
                        // hidden and the after-sales state text takes its place.
                        right.setVisibility(View.GONE);
                        afterSalesStatus.setText(getResources().getString(R.string.in_aftersales));
                        afterSalesStatus.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        right.setVisibility(View.GONE);
                        afterSalesStatus.setText(getResources().getString(R.string.aftersales_success));
                        afterSalesStatus.setVisibility(View.VISIBLE);
                        break;
                    case "-1":
                        right.setVisibility(View.GONE);
                        afterSalesStatus.setVisibility(View.GONE);
                        break;
                    case "-2":
                        centerRight.setVisibility(View.VISIBLE);
                        centerRight.setText(getResources().getString(R.string.aftersales));
                        if (userOrderDetailEntity.getData().getGoodsType() == 1){
                            centerRight.setVisibility(View.GONE);
                        }
                        centerRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/mine/ApplyAfterSalesActivity").withString("title", "申请退款退货").withString("orderNo", orderNo).withString("merchantId", userOrderDetailEntity.getData().getMerchantId() + "").navigation();
                            }
                        });
                        afterSalesStatus.setVisibility(View.GONE);
                        right.setVisibility(View.GONE);
                        break;
                }
                break;
            case 3:
                orderStatus.setText(getResources().getString(R.string.already_finish));
                orderNote.setText(userOrderDetailEntity.getData().getNote());
                toNote.setVisibility(View.GONE);

                // When isHide is "1", the delete button on the left is hidden. Its text is still
                // set below, so it reads as delete if it becomes visible again.
                if (TextUtils.equals("1",userOrderDetailEntity.getData().getIsHide())){
                    left.setVisibility(View.GONE);
                }
                left.setText(getResources().getString(R.string.delete_order));
                center.setText(getResources().getString(R.string.contact_merchant));
                right.setText(getResources().getString(R.string.immediately_estimate));

                break;
            case 4:
                orderStatus.setText(getResources().getString(R.string.already_cancel));
                orderNote.setText(userOrderDetailEntity.getData().getNote());
                toNote.setVisibility(View.GONE);
                subTitle.setVisibility(View.GONE);
                bottomLeft.setVisibility(View.GONE);
                bottomRight.setVisibility(View.GONE);
                left.setVisibility(View.INVISIBLE);
                center.setText(getResources().getString(R.string.contact_merchant));
                right.setText(getResources().getString(R.string.delete_order));
                // When isHide is "1", delete is hidden. Otherwise the delete button gets the
                // normal bordered background with a 1 dp topic-color stroke.
                if (TextUtils.equals("1",userOrderDetailEntity.getData().getIsHide())){
                    right.setVisibility(View.GONE);
                } else {
                    GradientDrawable drawable = (GradientDrawable) getDrawable(R.drawable.order_item_btn_border_right_normal);
                    drawable.setStroke(DisplayUtils.dp2px(this,1), Color.parseColor(mTopicColor));
                    right.setBackground(drawable);
                }
                break;
            case 5:
                orderStatus.setText(getResources().getString(R.string.already_close));
                orderNote.setText(userOrderDetailEntity.getData().getNote());
                toNote.setVisibility(View.GONE);
                subTitle.setVisibility(View.GONE);
                left.setVisibility(View.INVISIBLE);
                right.setText(getResources().getString(R.string.delete_order));
                center.setText(getResources().getString(R.string.contact_merchant));
                if (TextUtils.equals("1",userOrderDetailEntity.getData().getIsHide())){
                    right.setVisibility(View.GONE);
                }
                // Only closed orders show this second receiving-address block. It is filled only
                // when the order has an address.
                goodsReceivingInformationName.setVisibility(View.VISIBLE);
                goodsReceivingInformationLinear.setVisibility(View.VISIBLE);
                // Name, phone number, area and full address are read only when the order has an
                // address. Otherwise the block stays visible but keeps its previous text.
                if (userOrderDetailEntity.getData().getAddress() != null) {
                    goodsReceivingInformation.setText(userOrderDetailEntity.getData().getAddress().getConsignee() + userOrderDetailEntity.getData().getAddress().getContactNumber());
                    goodsReceivingInformation2.setText(userOrderDetailEntity.getData().getAddress().getArea());
                    goodsReceivingInformation3.setText(userOrderDetailEntity.getData().getAddress().getFullAddress());
                }
                break;
        }

        // Shows money amounts with exactly two decimals. For example, 12.5 becomes "12.50" and 3
        // becomes "3.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        // Name and phone number are filled only when an address exists. Otherwise the views keep
        // their layout text.
        if (userOrderDetailEntity.getData().getAddress() != null) {
            userName.setText(userOrderDetailEntity.getData().getAddress().getConsignee());

            Log.i("refreshDetail", "refreshDetail: " + userOrderDetailEntity.getData().getAddress().getConsignee());
            userPhone.setText(userOrderDetailEntity.getData().getAddress().getContactNumber());
            Log.i("refreshDetail", "refreshDetail: " + userOrderDetailEntity.getData().getAddress().getContactNumber());
        }

        // Channels 0 and 1 are handled the same way. An order with no address, or any other
        // channel, swaps the address block for the no-address layout.
        if (userOrderDetailEntity.getData().getOrderChannel() == 0) {
            if (userOrderDetailEntity.getData().getAddress() != null) {

                // When the area is non-empty it is put before the full address. For example, area
                // "A" and full address "B 12" show as "AB 12". Otherwise only the full address is
                // shown.
                if (userOrderDetailEntity.getData().getAddress().getArea() != null
                        && TextUtils.isEmpty(userOrderDetailEntity.getData().getAddress().getArea()) == false) {
                    userAddress.setText(userOrderDetailEntity.getData().getAddress().getArea() + userOrderDetailEntity.getData().getAddress().getFullAddress());
                    Log.i("refreshDetail", "refreshDetail: " + userOrderDetailEntity.getData().getAddress().getArea() + userOrderDetailEntity.getData().getAddress().getFullAddress());
                } else {
                    userAddress.setText(userOrderDetailEntity.getData().getAddress().getFullAddress());
                    Log.i("refreshDetail", "refreshDetail: " + userOrderDetailEntity.getData().getAddress().getFullAddress());
                }
            } else {
                userMessageLinearNone.setVisibility(View.VISIBLE);
                userMessageLinear.setVisibility(View.GONE);
            }
        } else if (userOrderDetailEntity.getData().getOrderChannel() == 1) {

            if (userOrderDetailEntity.getData().getAddress() != null) {
                if (userOrderDetailEntity.getData().getAddress().getArea() != null
                        && TextUtils.isEmpty(userOrderDetailEntity.getData().getAddress().getArea()) == false) {
                    userAddress.setText(userOrderDetailEntity.getData().getAddress().getArea() + userOrderDetailEntity.getData().getAddress().getFullAddress());
                    Log.i("refreshDetail", "refreshDetail: " + userOrderDetailEntity.getData().getAddress().getArea() + userOrderDetailEntity.getData().getAddress().getFullAddress());
                } else {
                    userAddress.setText(userOrderDetailEntity.getData().getAddress().getFullAddress());
                    Log.i("refreshDetail", "refreshDetail: " + userOrderDetailEntity.getData().getAddress().getFullAddress());
                }
            } else {
                userMessageLinearNone.setVisibility(View.VISIBLE);
                userMessageLinear.setVisibility(View.GONE);
            }
        } else {
            userMessageLinearNone.setVisibility(View.VISIBLE);
            userMessageLinear.setVisibility(View.GONE);
        }

        // A freight amount of exactly 0 shows the freight_normal string from the home module
        // instead of a price.
        if (userOrderDetailEntity.getData().getFreightAmount() == 0) {
            freight.setText(com.norsarix.home.R.string.freight_normal);
        } else {
            freight.setText("￥" + decimalFormat.format(userOrderDetailEntity.getData().getFreightAmount()));
        }
        merchant.setText(userOrderDetailEntity.getData().getMerchantName());
        // The total shown is the pay amount, formatted with the two-decimal pattern above.
        goodsTotalAmount.setText("￥" + decimalFormat.format(userOrderDetailEntity.getData().getPayAmount()));
        greenV.setText(userOrderDetailEntity.getData().getGreenValue() + "V");
        orderDetailIdText.setText(userOrderDetailEntity.getData().getOrderNo());
        // Creation time and payment time are both passed straight to Date as milliseconds. Unlike
        // the pay countdown, they are not multiplied by 1000.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String allTime = simpleDateFormat.format(new Date(userOrderDetailEntity.getData().getCreateTime()));
        orderCreateTime.setText(allTime);
        String payTime = simpleDateFormat.format(new Date(userOrderDetailEntity.getData().getPaymentTime()));
        bottomRight.setText(payTime);

        // OrderRecyclerViewList builds the item list from the order's items and the whole order
        // data. It is added into the container that was cleared at the start of this method.
        RecyclerView recyclerView = new OrderRecyclerViewList().getRecyclerOrderDetail(this, userOrderDetailEntity.getData().getUserOrderItemInfoDTOS(), userOrderDetailEntity.getData());
        mRecycler.addView(recyclerView);

        // The action is chosen from the status at click time. Status 0 opens the cancel dialog, 1
        // opens the refund request, 2 opens platform chat and 3 deletes the order. Statuses 4 and
        // 5 do nothing here, since those branches make the left button invisible.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (userOrderDetailEntity.getData().getStatusX()) {
                    case 0:
                        cancelDialog(userOrderDetailEntity);
                        break;
                    case 1:
                        // Opens the refund request screen and then closes this one, so the detail
                        // is not reloaded through onRestart when the user comes back.
                        ARouter.getInstance().build("/mine/ApplyAfterSalesActivity").withString("title", "申请退款").withString("orderNo", orderNo).withString("merchantId", userOrderDetailEntity.getData().getMerchantId() + "").navigation();
                        finish();
                        break;
                    case 2:
                        toChatMall(userOrderDetailEntity.getData());
                        break;
                    case 3:
                        // The delete result arrives in refreshDelete, which closes the screen
                        // whether or not the delete succeeded.
                        mPresenter.requestDeleteOrder(Integer.parseInt(ApiAppId.AppId), userOrderDetailEntity.getData().getMerchantId(), userOrderDetailEntity.getData().getOrderNo(), userId);
                        break;
                }
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status 0 pays, 1 edits the address, 2 confirms receipt, 3 opens the evaluation
                // center, and 4 or 5 delete the order.
                switch (userOrderDetailEntity.getData().getStatusX()) {
                    case 0:
                        // The pay amount is sent as a string made by joining the value with "". It
                        // is not run through the two-decimal format.
                        ARouter.getInstance().build("/ChoosePay/ChoosePayActivity")
                                .withString("orderNo", userOrderDetailEntity.getData().getOrderNo())
                                .withString("payAmount", userOrderDetailEntity.getData().getPayAmount() + "").navigation();
                        break;
                    case 1:
                        // The address editor is found by class name through a ComponentName, so
                        // this module does not reference that class directly. The address extras
                        // are added only when the order has an address. Merchant id and order
                        // number are always sent.
                        ComponentName componentName = new ComponentName(UserOrderDetailActivity.this, "com.norsarix.shop.view.activity.EditAddressActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.putExtra("fromOrderDetail", true);
                        if (userOrderDetailEntity.getData().getAddress() != null) {
                            intent.putExtra("consignee", userOrderDetailEntity.getData().getAddress().getConsignee());
                            intent.putExtra("contactNumber", userOrderDetailEntity.getData().getAddress().getContactNumber());
                            intent.putExtra("area", userOrderDetailEntity.getData().getAddress().getArea());
                            intent.putExtra("fullAddress", userOrderDetailEntity.getData().getAddress().getFullAddress());
                        }
                        intent.putExtra("merchantId", userOrderDetailEntity.getData().getMerchantId());
                        intent.putExtra("orderNo", userOrderDetailEntity.getData().getOrderNo());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case 2:
                        // The result arrives in refreshConfirmReceipt, which closes the screen
                        // only on code 200.
                        mPresenter.requestConfirmReceipt(Integer.parseInt(ApiAppId.AppId), userOrderDetailEntity.getData().getMerchantId(), userOrderDetailEntity.getData().getOrderNo(), userId);
                        break;
                    case 3:
                        Intent intent2 = new Intent(UserOrderDetailActivity.this, EvaluationCenterActivity.class);
                        startActivity(intent2);
                        break;
                    case 4:
                        mPresenter.requestDeleteOrder(Integer.parseInt(ApiAppId.AppId), userOrderDetailEntity.getData().getMerchantId(), userOrderDetailEntity.getData().getOrderNo(), userId);
                        break;
                    case 5:
                        mPresenter.requestDeleteOrder(Integer.parseInt(ApiAppId.AppId), userOrderDetailEntity.getData().getMerchantId(), userOrderDetailEntity.getData().getOrderNo(), userId);
                        break;
                }
            }
        });

        // Chats with the order's merchant, using the merchant's own chat id. Contact-platform, on
        // the left button in status 2, goes through toChatMall instead.
        center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toChat(userOrderDetailEntity.getData());
            }
        });
        // Copies the order number to the clipboard and shows a short toast. The toast text is
        // passed as given.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(UserOrderDetailActivity.this,userOrderDetailEntity.getData().getOrderNo());
                Toast.makeText(UserOrderDetailActivity.this,"已复制到粘贴板",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens a chat with the mall account, using the chat id from refreshImUserId. If that id has
     * not arrived yet, this tap only asks for it again, and the user must tap once more. When the
     * chat SDK is not logged in, it logs in first and opens the chat on success. The chat bundle
     * needs at least one order item, because get(0) is read for the goods name and picture.
     */
    private void toChatMall(UserOrderDetailEntity.DataBean data) {
        if (getMallImUserIdEntity == null) {
            mPresenter.requestImUserId(Integer.parseInt(ApiAppId.AppId));
            return;
        }
        // Both branches build the same bundle. Chat user type "3" here tells this chat apart from
        // the merchant chat in toChat, which sends "2".
        if (TUILogin.isUserLogined()) {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", 1);
            bundle.putString("chatId", getMallImUserIdEntity.getData().getImUserId());
            bundle.putString("chatName", data.getMerchantInfoDTO().getShopName());
            bundle.putString("chatGoodsName", data.getUserOrderItemInfoDTOS().get(0).getSkuName());
            bundle.putString("chatGoodsPrice", data.getTotalAmount() + "");
            bundle.putString("chatGoodsInteger", data.getGreenValue() +"V");
            bundle.putString("chatUserType", "3");
            // The goods count is the number of item rows, not the total quantity. For example, two
            // rows give 2.
            bundle.putString("chatGoodsSpc", "共" + data.getUserOrderItemInfoDTOS().size() + "件商品");
            bundle.putString("chatGoodsImg", data.getUserOrderItemInfoDTOS().get(0).getSkuPic());
            bundle.putString("chatGoodsId",data.getOrderNo());
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        } else {
            // The login id is "U" followed by the app id and the user id, joined as strings. For
            // example, app id "7" and user id 123 give "U7123".
            TUILogin.login(this, SaaSUtils.SDK_APPID, "U" + ApiAppId.AppId + userId, userSig, new TUICallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The login callback can arrive off the main thread, so navigating to the
                    // login screen is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                        }
                    });

                }

                @Override
                public void onSuccess() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 1);
                    bundle.putString("chatId", getMallImUserIdEntity.getData().getImUserId());
                    bundle.putString("chatName", data.getMerchantInfoDTO().getShopName());
                    bundle.putString("chatGoodsName", data.getUserOrderItemInfoDTOS().get(0).getSkuName());
                    bundle.putString("chatGoodsPrice", data.getTotalAmount() + "");
                    bundle.putString("chatGoodsInteger", data.getGreenValue() +"V");
                    bundle.putString("chatUserType", "3");
                    bundle.putString("chatGoodsSpc", "共" + data.getUserOrderItemInfoDTOS().size() + "件商品");
                    bundle.putString("chatGoodsImg", data.getUserOrderItemInfoDTOS().get(0).getSkuPic());
                    bundle.putString("chatGoodsId",data.getOrderNo());
                    TUICore.startActivity("TUIC2CChatActivity", bundle);
                }
            });
        }
    }

    /**
     * Opens a chat with the order's merchant, using the merchant info's chat id. It logs in first
     * when needed, like toChatMall, and needs at least one order item for the same reason.
     */
    private void toChat(UserOrderDetailEntity.DataBean data) {

        if (TUILogin.isUserLogined()) {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", 1);
            bundle.putString("chatId", data.getMerchantInfoDTO().getImUserId());
            bundle.putString("chatName", data.getMerchantInfoDTO().getShopName());
            bundle.putString("chatGoodsName", data.getUserOrderItemInfoDTOS().get(0).getSkuName());
            bundle.putString("chatGoodsPrice", data.getTotalAmount() + "");
            bundle.putString("chatGoodsInteger", data.getGreenValue() +"V");
            bundle.putString("chatUserType", "2");
            bundle.putString("chatGoodsSpc", "共" + data.getUserOrderItemInfoDTOS().size() + "件商品");
            bundle.putString("chatGoodsImg", data.getUserOrderItemInfoDTOS().get(0).getSkuPic());
            bundle.putString("chatGoodsId", data.getOrderNo());
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        } else {
            TUILogin.login(this, SaaSUtils.SDK_APPID, "U" + ApiAppId.AppId + userId, userSig, new TUICallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 1);
                    bundle.putString("chatId", data.getMerchantInfoDTO().getImUserId());
                    bundle.putString("chatName", data.getMerchantInfoDTO().getShopName());
                    bundle.putString("chatGoodsName", data.getUserOrderItemInfoDTOS().get(0).getSkuName());
                    bundle.putString("chatGoodsPrice", data.getTotalAmount() + "");
                    bundle.putString("chatGoodsInteger", data.getGreenValue() +"V");
                    bundle.putString("chatUserType", "2");
                    bundle.putString("chatGoodsSpc", "共" + data.getUserOrderItemInfoDTOS().size() + "件商品");
                    bundle.putString("chatGoodsImg", data.getUserOrderItemInfoDTOS().get(0).getSkuPic());
                    bundle.putString("chatGoodsId",data.getOrderNo());
                    TUICore.startActivity("TUIC2CChatActivity", bundle);
                }
            });
        }
    }

    /**
     * Shows a bottom sheet for choosing a cancel reason. Submit sends the cancel request but does
     * not close the sheet; on success refreshCancel closes the whole screen, and on failure the
     * sheet stays open for another try. The dismiss and left buttons only close the sheet.
     */
    private void cancelDialog(UserOrderDetailEntity userOrderDetailEntity) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, com.norsarix.home.R.style.BottomSheetDialog);
        // A color value of 0 makes the window background fully transparent, so only the inflated
        // layout's own shapes are visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_order, null, false);
        RecyclerView recyclerView = dialogView.findViewById(R.id.order_recycler_bottom);
        ImageView dismiss = dialogView.findViewById(R.id.dismiss_btn);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView cancel = dialogView.findViewById(R.id.dialog_left_btn);
        TextView submit = dialogView.findViewById(R.id.dialog_right_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order number is saved before the request, so refreshCancel can pass it on to
                // the success screen.
                indexOrder = userOrderDetailEntity.getData().getOrderNo();
                mPresenter.requestCancelOrder(Integer.parseInt(ApiAppId.AppId), userOrderDetailEntity.getData().getMerchantId(), userOrderDetailEntity.getData().getOrderNo(), userId, dataStrList.get(index));
            }
        });

        // Vertical scrolling is turned off for the reason list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Each time the dialog opens, a new adapter is created and the first reason is selected.
        // index is reset to match, so the request and the highlighted row agree.
        recyclerView.setAdapter(orderCancelAdapter = new OrderCancelAdapter(this, dataStrList, mTopicColor));
        orderCancelAdapter.setmPosition(0);
        index = 0;
        orderCancelAdapter.notifyDataSetChanged();
        orderCancelAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Tapping a row moves the highlight and stores the position used by submit.
                orderCancelAdapter.setmPosition(position);
                orderCancelAdapter.notifyDataSetChanged();
                index = position;
            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onDelItemClick(RecyclerView parent, View itemView, int position) {

            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Counts the pay time down once per second. A TimerTask on the timer's background thread posts
     * each redraw to the UI thread and then steps minute and second down. When both reach 0 the
     * task cancels itself. For example, 1:00 steps to 0:59, then on to 0:00, and the next tick
     * stops.
     */
    private void countDown() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        getTextColor();
                    }
                });
                if (second > 0) {
                    second--;
                } else if (minute == 0) {
                    // This cancels only the task. The Timer itself is cancelled in onDestroy or by
                    // the next countDown call.
                    cancel();
                } else if (minute > 0) {
                    minute--;
                    second = 59;
                }
            }
        };
        // a reload must not leave a second countdown running
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // A delay of 0 runs the first tick at once, then every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void failDetail(Throwable e) {
        // Load failures show only the error message. The screen keeps whatever it showed before.
        Toast.makeText(this, e.getMessage() + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failCancel(Throwable e) {
        ToastUtils.makeToast(this, e.getMessage());
    }

    @Override
    public void refreshCancel(BaseEntity entity) {
        // Any code other than 200 shows the server message and leaves the screen and the cancel
        // dialog open.
        if (((CancelOrderEntity) entity).getCode() != 200) {
            ToastUtils.makeToast(this, ((CancelOrderEntity) entity).getMessage() + "");
            return;
        }
        // On success it opens the cancel-success screen with the saved order number and closes
        // this one.
        Intent intent = new Intent(this, OrderCancelSuccessActivity.class);
        intent.putExtra("orderNo", indexOrder);
        startActivity(intent);
        finish();
    }

    @Override
    public void refreshConfirmReceipt(BaseEntity entity) {
        DeleteOrderEntity entity1 = (DeleteOrderEntity) entity;
        if (entity1.getCode() == 200) {
            ToastUtils.makeToast(this, "确认收货成功");
            finish();
        } else {
            ToastUtils.makeToast(this, entity1.getMessage() + "");
        }
    }

    @Override
    public void failConfirmReceipt(Throwable e) {
        ToastUtils.makeToast(this, e.getMessage());
    }

    @Override
    public void failDelete(Throwable e) {
        ToastUtils.makeToast(this, e.getMessage());
    }

    @Override
    public void refreshDelete(BaseEntity entity) {
        DeleteOrderEntity entity1 = (DeleteOrderEntity) entity;
        if (entity1.getCode() == 200) {
            ToastUtils.makeToast(this, "删除订单成功");
        } else {
            ToastUtils.makeToast(this, entity1.getMessage());
        }
        // The screen closes after every delete response, whether or not it succeeded, once the
        // toast has been shown.
        finish();
    }

    @Override
    public void failImUserId(Throwable e) {

    }

    @Override
    public void refreshImUserId(BaseEntity entity) {
        // Keeps the response for toChatMall and stores its chat id under "mall_im_userId" in
        // shared preferences.
        getMallImUserIdEntity = (GetMallImUserIdEntity)entity;
        SharedPreferencesUtils.sharedPreferencesPutString("mall_im_userId",getMallImUserIdEntity.getData().getImUserId());
    }

    /**
     * Formats the close_time string with the current minute and second. Then it applies the
     * highlight span from the second character up to four characters before the end. It runs on
     * the UI thread, from refreshDetail directly and from the timer through runOnUiThread.
     */
    private void getTextColor() {
        String time = getResources().getString(R.string.close_time, minute, second);
        if (builder == null) {
            builder = new SpannableStringBuilder(time);
        } else {
            builder.clear();
            builder.append(time);
        }
        // The span bounds depend on the formatted string's length. A close_time text shorter than
        // five characters would make the end come before the start.
        builder.setSpan(span, 1, time.length() - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        subTitle.setText(builder);
    }

    /**
     * Stops the countdown so no more ticks are posted to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Puts the given text on the system clipboard as plain text labelled "text".
     */
    public static void copyToClipboard(Context context, String string) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", string);
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.requestUserOrderDetail(Integer.parseInt(ApiAppId.AppId), userId, 2, orderNo);
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        if (fromPay && statsX == 1) {
            intent = new Intent(this, UserOrderActivity.class);
            intent.putExtra("arguments", 1);
            startActivity(intent);
            finish();
        } else if (fromPay && statsX == 0) {
            intent = new Intent(this, UserOrderActivity.class);
            intent.putExtra("arguments", 0);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
