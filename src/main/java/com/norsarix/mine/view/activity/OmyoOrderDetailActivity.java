/*
 * Shows one order's detail screen. It takes the order number from the route, asks the presenter
 * for the order, and then asks for the merchant and for the first item's set meal, filling views
 * as each callback arrives. refreshDetail switches whole sections on and off by order status (0 to
 * pay, 1 to use, 2 expired, 3 finished, 4 refunded), draws a QR code and a rotated Code 128
 * barcode of the order number, and binds the meal details. For an unpaid order it also fetches the
 * remaining payment time, and countDown ticks that time down once a second on a Timer thread. The
 * Timer thread and the UI thread share the minute and second fields, and the screen closes when
 * the time reaches zero.
 */
package com.norsarix.mine.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.OmyoOrderCancelAdapter;
import com.norsarix.mine.adapter.OrderDetailSetMealDetailAdapter;
import com.norsarix.mine.adapter.WriteOffCodeAdapter;
import com.norsarix.mine.contract.OmyoOrderDetailContract;
import com.norsarix.mine.interfaces.OMYOSetMealDetailsLinearlayoutDecoration;
import com.norsarix.mine.model.OmyoOrderDetailModel;
import com.norsarix.mine.presenter.OmyoOrderDetailPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.OMYOMerchantDetailsEntity;
import com.norsarix.mvp.bean.OMYOSetMealDetailsEntity;
import com.norsarix.mvp.bean.OmyoOrderDetailEntity;
import com.norsarix.mvp.bean.PayTimeCountDownEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

/**
 * The presenter calls back into the refresh and fail methods below. Other screens open this
 * activity by the route path with an orderNo and, optionally, a forPay flag.
 */
@Route(path = "/mine/OmyoOrderDetailActivity")
public class OmyoOrderDetailActivity extends BaseMvpActivity<OmyoOrderDetailPresenter> implements OmyoOrderDetailContract.OmyoOrderDetailIView {

    private RecyclerView setMealDetailRecycler;
    private ImageView setMealImg;
    private TextView setMealName;
    private TextView yuan, jiao;
    private TextView value;
    private TextView orderIdText;
    private TextView orderSuccessTimeText;
    private TextView paymentTimeText;
    private TextView actualPaymentText;
    /**
     * These sections, together with the layouts that follow, are shown or hidden by the status
     * switch in refreshDetail.
     */
    private LinearLayout qrcodeLinear, waitPaymentLinear, finishLinear, waitUseLinear;

    private RelativeLayout qrNumberReal;

    private RelativeLayout qrListRela;

    private TextView hintText;

    private LinearLayout hintListLinear, orderMessageLinear;

    private TextView paymenyTimeText;

    private LinearLayout cancelLinear, refundLinear, callLinear;

    private TextView orderCancelButton;
    private TextView paymentButton;
    private TextView backMoney;

    /**
     * paySecond shows the remaining minutes and payTime shows the seconds padded to two digits.
     * Both are written in refreshCountDown and again on every countDown tick.
     */
    private TextView paySecond, payTime;

    private TextView againButton;

    private TextView surplusNum;

    private TextView goodsHintText;

    private TextView oldPrice;

    private View back1;

    private LinearLayout refundNumLinear;

    private TextView expireTime;
    private TextView toShopText;
    private RelativeLayout bottomButtonRela, againButtonRela;
    /**
     * visible1 is shown for unpaid orders and hidden for orders waiting to be used. visible2 is
     * shown for expired orders.
     */
    private LinearLayout visible1, visible2, visible3;

    /**
     * The call sheet is built once in showPhotoDialog and then reused. The cancel sheet is a
     * separate local dialog, rebuilt on every call.
     */
    private BottomSheetDialog dialog;
    /**
     * The running payment countdown. countDown replaces it, and it is cancelled when the order
     * leaves the unpaid status and in onDestroy.
     */
    private Timer timer;
    private OmyoOrderDetailPresenter mOmyoOrderDetailPresenter;
    private ImageView orderQR;

    private ImageView barCode;

    private RecyclerView mWriteOffCodeRecycler;

    private TextView merchantName;
    private TextView merchantLocation;
    private TextView businessHours;

    private ImageView periodOfValidityIm;
    private TextView periodOfValidityBeginTv, periodOfValidityEndTv;
    private ImageView notAvailableIm;
    private TextView notAvailableTv;
    private ImageView hoursOfUseIm;
    private TextView hoursOfUseTv;
    private ImageView serviceRegulationsIm;
    private TextView serviceRegulationsTv;


    /**
     * Read from shared preferences in initView, with an empty string when absent, and sent along
     * with the cancel request.
     */
    private String userId;

    /**
     * Filled by the route injector. It is used for every request and is passed on to the pay and
     * after-sale screens.
     */
    @Autowired
    String orderNo;

    /**
     * When true, back navigation opens the order list instead of returning to the previous screen.
     */
    @Autowired
    boolean forPay=false;

    /**
     * The latest successful detail response. Each refreshDetail call replaces it, and the click
     * handlers read it when they are tapped.
     */
    private OmyoOrderDetailEntity omyoOrderDetailEntity;
    /**
     * The remaining payment time. refreshCountDown sets it, the Timer thread decrements it, and
     * runnables posted to the UI thread read it.
     */
    private int minute = 0, second = 0;

    /**
     * The position of the chosen cancel reason in the reason list. It is reset to 0 each time the
     * cancel sheet opens.
     */
    private int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_omyo_order_detail;
    }

    /**
     * Setup order matters here: route injection has to run before orderNo is used in the detail
     * request, and the views must be bound before any listener or callback touches them.
     */
    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);

        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor_1));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        // 状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initFindId();
        // An empty string is stored when no user id has been saved.
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");

        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both fields point at the same presenter. This class always calls it through the typed
        // field.
        mPresenter = mOmyoOrderDetailPresenter = new OmyoOrderDetailPresenter(new OmyoOrderDetailModel(), this);
        // The first detail request. All further filling of the screen happens in refreshDetail
        // when the response arrives.
        mOmyoOrderDetailPresenter.requestOmyoOrderDetail(ApiAppId.AppId,orderNo);


    }

    /**
     * Binds every view field once. Each refresh callback dereferences these fields, so this must
     * run before the first request.
     */
    private void initFindId() {
        orderQR = findViewById(R.id.order_qr_code);

        barCode = findViewById(R.id.order_bar_code);

        mWriteOffCodeRecycler = findViewById(R.id.write_off_code_recycler);

        merchantName = findViewById(R.id.order_detail_merchant_name);
        merchantLocation = findViewById(R.id.order_detail_merchant_location);
        businessHours = findViewById(R.id.order_detail_business_hours);

        periodOfValidityIm = findViewById(R.id.periodOfValidity_Im);
        periodOfValidityBeginTv = findViewById(R.id.periodOfValidity_beginTv);
        periodOfValidityEndTv = findViewById(R.id.periodOfValidity_endTv);

        notAvailableIm = findViewById(R.id.notAvailable_Im);
        notAvailableTv = findViewById(R.id.notAvailable_Tv);

        hoursOfUseIm = findViewById(R.id.hoursOfUse_Im);
        hoursOfUseTv = findViewById(R.id.hoursOfUse_Tv);

        serviceRegulationsIm = findViewById(R.id.serviceRegulations_Im);
        serviceRegulationsTv = findViewById(R.id.serviceRegulations_Tv);

        setMealDetailRecycler = findViewById(R.id.order_detail_set_meal_detail_rv);
        setMealImg = findViewById(R.id.order_detail_set_meal_img);
        setMealName = findViewById(R.id.order_detail_set_meal_name);
        yuan = findViewById(R.id.order_detail_item_price_yuan);
        jiao = findViewById(R.id.order_detail_item_price_jiao);
        value = findViewById(R.id.value);
        orderIdText = findViewById(R.id.order_detail_order_id_text);
        orderSuccessTimeText = findViewById(R.id.order_detail_order_success_time_text);
        paymentTimeText = findViewById(R.id.order_detail_payment_time_text);
        actualPaymentText = findViewById(R.id.order_detail_actual_payment_text);
        qrcodeLinear = findViewById(R.id.omyo_order_detail_qrcode_linear);
        waitPaymentLinear = findViewById(R.id.omyo_order_detail_wait_payment_linear);
        finishLinear = findViewById(R.id.omyo_order_detail_finish_linear);
        waitUseLinear = findViewById(R.id.omyo_order_detail_wait_use_linear);
        qrNumberReal = findViewById(R.id.omyo_order_detail_qr_number_real);
        qrListRela = findViewById(R.id.omyo_order_detail_qr_list_rela);
        hintText = findViewById(R.id.omyo_order_detail_hint_text);
        hintListLinear = findViewById(R.id.omyo_order_detail_hint_list_linear);
        orderMessageLinear = findViewById(R.id.omyo_order_detail_order_message_linear);
        paymenyTimeText = findViewById(R.id.omyo_order_detail_paymeny_time_text);
        cancelLinear = findViewById(R.id.omyo_order_detail_cancel_linear);
        refundLinear = findViewById(R.id.omyo_order_detail_refund_linear);
        callLinear = findViewById(R.id.omyo_order_detail_call_linear);
        bottomButtonRela = findViewById(R.id.omyo_order_detail_bottom_button_rela);
        orderCancelButton = findViewById(R.id.omyo_order_detail_order_cancel_button);
        paymentButton = findViewById(R.id.omyo_order_detail_payment_button);
        backMoney = findViewById(R.id.omyo_order_detail_back_money);
        paySecond = findViewById(R.id.pay_second);
        payTime = findViewById(R.id.pay_time);
        againButtonRela = findViewById(R.id.omyo_order_detail_again_button_rela);
        againButton = findViewById(R.id.omyo_order_detail_again_button);
        surplusNum = findViewById(R.id.omyo_order_detail_surplus_num);
        goodsHintText = findViewById(R.id.omyo_order_detail_goods_hint_text);
        oldPrice = findViewById(R.id.omyo_order_detail_item_old_price);
        back1 = findViewById(R.id.omyo_order_detail_back);
        refundNumLinear = findViewById(R.id.omyo_order_detail_refund_num_linear);
        expireTime = findViewById(R.id.omyo_order_detail_expire_time);
        toShopText = findViewById(R.id.omyo_order_detail_to_shop_text);
        visible1 = findViewById(R.id.linear_visible_1);
        visible2 = findViewById(R.id.linear_visible_2);
        visible3 = findViewById(R.id.linear_visible_3);
    }

    /**
     * 订单详情
     * @param iBaseEntity
     */

    @Override
    public void refreshDetail(BaseEntity iBaseEntity) {
        // Only a response code of 200 is handled; any other code leaves the screen unchanged. The
        // code reads order item 0 throughout, so the order is expected to carry at least one item.
        omyoOrderDetailEntity = (OmyoOrderDetailEntity) iBaseEntity;
        if (omyoOrderDetailEntity.getCode() == 200) {
            // These two requests go out first and fill the merchant and set-meal views when their
            // own callbacks return.
            mOmyoOrderDetailPresenter.requestMerchantDetails(ApiAppId.AppId,omyoOrderDetailEntity.getData().getMerchantId());
            mOmyoOrderDetailPresenter.requestSetMealDetail(omyoOrderDetailEntity.getData().getOmyoOrderItems().get(0).getSkuId());

            // A countdown left over from an earlier unpaid state is stopped once the status is
            // anything else, for example after onRestart reloads an order that has been paid.
            if (timer != null && omyoOrderDetailEntity.getData().getStatusX() != 0) {
                timer.cancel();
            }
            // A status outside 0 to 4 matches no case, so the sections keep whatever visibility
            // they had before.
            switch (omyoOrderDetailEntity.getData().getStatusX()) {
                case 0://待付款
                    qrcodeLinear.setVisibility(View.GONE);
                    waitPaymentLinear.setVisibility(View.VISIBLE);
                    finishLinear.setVisibility(View.GONE);
                    waitUseLinear.setVisibility(View.GONE);
                    qrNumberReal.setVisibility(View.GONE);
                    qrListRela.setVisibility(View.GONE);
                    hintText.setVisibility(View.GONE);
                    hintListLinear.setVisibility(View.GONE);
                    orderMessageLinear.setVisibility(View.GONE);
                    // refreshCountDown handles the answer and starts the ticking timer if any time
                    // is left.
                    mOmyoOrderDetailPresenter.requestPayTimeCountDown(orderNo);
                    cancelLinear.setVisibility(View.GONE);
                    refundLinear.setVisibility(View.GONE);
                    againButtonRela.setVisibility(View.GONE);
                    bottomButtonRela.setVisibility(View.VISIBLE);
                    // The cancel and pay listeners are attached only for unpaid orders. Cancel
                    // opens the reason sheet.
                    orderCancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog(omyoOrderDetailEntity);
                        }
                    });
                    paymentButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The pay screen gets the order number, order type 1 and the pay
                            // amount string from the latest response.
                            ARouter.getInstance().build("/ChoosePay/ChoosePayActivity").withString("orderNo", orderNo).withInt("orderType", 1).withString("payAmount", omyoOrderDetailEntity.getData().getPayAmount()).navigation();
                        }
                    });

                    visible1.setVisibility(View.VISIBLE);
                    break;
                // This status shows the QR code, the barcode and the write-off code sections.
                case 1://待使用
                    qrcodeLinear.setVisibility(View.VISIBLE);
                    waitPaymentLinear.setVisibility(View.GONE);
                    finishLinear.setVisibility(View.GONE);
                    waitUseLinear.setVisibility(View.VISIBLE);
                    qrNumberReal.setVisibility(View.VISIBLE);
                    qrListRela.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    hintListLinear.setVisibility(View.VISIBLE);
                    orderMessageLinear.setVisibility(View.VISIBLE);
                    cancelLinear.setVisibility(View.GONE);
                    refundLinear.setVisibility(View.GONE);
                    againButtonRela.setVisibility(View.GONE);
                    bottomButtonRela.setVisibility(View.GONE);
                    visible1.setVisibility(View.GONE);
                    break;
                // This status shows the cancel section and the buy-again button. The button's
                // handler is set further down, but only when meal info exists.
                case 2://已过期
                    qrcodeLinear.setVisibility(View.GONE);
                    waitPaymentLinear.setVisibility(View.GONE);
                    finishLinear.setVisibility(View.GONE);
                    waitUseLinear.setVisibility(View.GONE);
                    qrNumberReal.setVisibility(View.GONE);
                    qrListRela.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    hintListLinear.setVisibility(View.VISIBLE);
                    orderMessageLinear.setVisibility(View.GONE);
                    cancelLinear.setVisibility(View.VISIBLE);
                    refundLinear.setVisibility(View.GONE);
                    againButtonRela.setVisibility(View.VISIBLE);
                    visible2.setVisibility(View.VISIBLE);
                    break;
                case 3://已完成
                    qrcodeLinear.setVisibility(View.GONE);
                    waitPaymentLinear.setVisibility(View.GONE);
                    finishLinear.setVisibility(View.VISIBLE);
                    waitUseLinear.setVisibility(View.GONE);
                    qrNumberReal.setVisibility(View.GONE);
                    qrListRela.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    hintListLinear.setVisibility(View.VISIBLE);
                    orderMessageLinear.setVisibility(View.VISIBLE);
                    cancelLinear.setVisibility(View.GONE);
                    refundLinear.setVisibility(View.GONE);
                    againButtonRela.setVisibility(View.GONE);
                    break;
                // This status shows the refund section, with the refund button and the refund
                // count hidden.
                case 4://已退款
                    qrcodeLinear.setVisibility(View.GONE);
                    waitPaymentLinear.setVisibility(View.GONE);
                    finishLinear.setVisibility(View.GONE);
                    waitUseLinear.setVisibility(View.GONE);
                    qrNumberReal.setVisibility(View.VISIBLE);
                    qrListRela.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                    hintListLinear.setVisibility(View.GONE);
                    orderMessageLinear.setVisibility(View.GONE);
                    cancelLinear.setVisibility(View.GONE);
                    refundLinear.setVisibility(View.VISIBLE);
                    againButtonRela.setVisibility(View.GONE);
                    backMoney.setVisibility(View.GONE);
                    refundNumLinear.setVisibility(View.GONE);
                    break;
            }

            //二维码
            String data = omyoOrderDetailEntity.getData().getOrderNo();
            // The QR code encodes the order number from the response, not the injected orderNo. It
            // is drawn 138 dp square.
            int width = DisplayUtils.dp2px(OmyoOrderDetailActivity.this, 138);
            int height = DisplayUtils.dp2px(OmyoOrderDetailActivity.this, 138);
            Bitmap qrCodeBitmap = CodeCreator.createQRCode(data, width, height, null);
            //放图片
            orderQR.setImageBitmap(qrCodeBitmap);

            //条形码
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // The hints go to the barcode writer: UTF-8 is the character set and level H is the
            // requested error correction.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置字符集
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//设置纠错等级


            //生成编码
            MultiFormatWriter formatWriter = new MultiFormatWriter();
            // If encode throws WriterException, the exception is printed and bitMatrix stays null.
            BitMatrix bitMatrix = null;
            try {
                // Requests a Code 128 matrix of the order number that is 23 dp wide and 138 dp
                // tall. It is rotated further down.
                bitMatrix = formatWriter.encode(omyoOrderDetailEntity.getData().getOrderNo(), BarcodeFormat.CODE_128, DisplayUtils.dp2px(OmyoOrderDetailActivity.this,23), DisplayUtils.dp2px(OmyoOrderDetailActivity.this,138), hints);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            //设置图片的长宽
            int[] pixels = new int[DisplayUtils.dp2px(OmyoOrderDetailActivity.this,23) * DisplayUtils.dp2px(OmyoOrderDetailActivity.this,138)];
            for (int y = 0; y < DisplayUtils.dp2px(OmyoOrderDetailActivity.this,138); y++) {
                for (int x = 0; x < DisplayUtils.dp2px(OmyoOrderDetailActivity.this,23); x++) {
                    //获得有效数据坐标生成条形码
                    if (bitMatrix.get(x, y)) {
                        pixels[y * DisplayUtils.dp2px(OmyoOrderDetailActivity.this,23) + x] = 0xFF000000;
                    } else {
                        pixels[y * DisplayUtils.dp2px(OmyoOrderDetailActivity.this,23) + x] = 0xFFFFFFFF;
                    }
                }
            }
            // The bitmap has the same size as the pixel array. setPixels uses the width as the row
            // stride.
            Bitmap bitmap = Bitmap.createBitmap(DisplayUtils.dp2px(OmyoOrderDetailActivity.this,23), DisplayUtils.dp2px(OmyoOrderDetailActivity.this,138), Bitmap.Config.ARGB_8888);
            //设置bitmap
            bitmap.setPixels(pixels, 0, DisplayUtils.dp2px(OmyoOrderDetailActivity.this,23), 0, 0, DisplayUtils.dp2px(OmyoOrderDetailActivity.this,23), DisplayUtils.dp2px(OmyoOrderDetailActivity.this,138));

            //旋转90度
            Matrix matrix = new Matrix();
            // A 90-degree rotation swaps the sides, so the barcode shows 138 dp wide by 23 dp
            // tall.
            matrix.setRotate(90);
            // Filtering is turned on because createBitmap is given a transform matrix.
            bitmap= Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
            //放图片
            barCode.setImageBitmap(bitmap);

            //核销码
            writeOffCode(omyoOrderDetailEntity.getData().getWriteoffCodeDtoList(), omyoOrderDetailEntity.getData().getStatusX());

            // From here on, the set-meal image, name and green value come from order item 0. The
            // green value is shown with a "V" suffix.
            GlideLoadUtils.loadCircleImageDp4(this,omyoOrderDetailEntity.getData().getOmyoOrderItems().get(0).getSkuPic(),setMealImg);

            setMealName.setText(omyoOrderDetailEntity.getData().getOmyoOrderItems().get(0).getSkuName());
            value.setText(omyoOrderDetailEntity.getData().getGreenValue() + "V");

            orderIdText.setText(omyoOrderDetailEntity.getData().getOrderNo());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Creation and payment times are treated as epoch milliseconds and shown in the
            // device's default time zone.
            String date = simpleDateFormat.format(new Date(omyoOrderDetailEntity.getData().getCreateTime()));
            orderSuccessTimeText.setText(date);
            String paymentTime = simpleDateFormat.format(new Date(omyoOrderDetailEntity.getData().getPaymentTime()));
            paymentTimeText.setText(paymentTime);

            // The paid amount shows totalAmount, while the pay route above passes payAmount.
            actualPaymentText.setText("￥"+omyoOrderDetailEntity.getData().getTotalAmount());

            // Without meal info the method returns here. The expiry, price, meal list and the
            // buy-again and refund listeners are then not set in this call.
            if(omyoOrderDetailEntity.getData().getOmyoOrderItems().get(0).getMealInfo()==null) return;
            // The four section icons are loaded from remote image URLs.
            GlideLoadUtils.loadImage(this,"https://assets.example/miniProgram/web/mermp/static/Android/periodOfValidity.png",periodOfValidityIm);
            GlideLoadUtils.loadImage(this,"https://assets.example/miniProgram/web/mermp/static/Android/notAvailable.png",notAvailableIm);
            GlideLoadUtils.loadImage(this,"https://assets.example/miniProgram/web/mermp/static/Android/hoursOfUse.png",hoursOfUseIm);
            GlideLoadUtils.loadImage(this,"https://assets.example/miniProgram/web/mermp/static/Android/serviceRegulations.png",serviceRegulationsIm);

            OmyoOrderDetailEntity.DataBean.OmyoOrderItemsBean.MealInfoBean mealInfo = omyoOrderDetailEntity.getData().getOmyoOrderItems().get(0).getMealInfo();

            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Meal times arrive as strings of epoch milliseconds, and Long.parseLong throws
            // NumberFormatException on anything that is not numeric.
            String date1 = simpleDateFormat1.format(new Date(Long.parseLong(mealInfo.getEndTime())));
            expireTime.setText(date1 + "到期");
            // A date-only form is used for the "use before" sentence, for example
            // "请在2024/05/01前到店使用".
            SimpleDateFormat simpleDateFormat11 = new SimpleDateFormat("yyyy/MM/dd");
            String date2 = simpleDateFormat11.format(new Date(Long.parseLong(mealInfo.getEndTime())));
            toShopText.setText("请在"+date2+"前到店使用");

            // Buy-again passes the meal fields on to the order screen. The merchant name is read
            // from its view at tap time, so it stays empty until refreshMerchantDetail has filled
            // it.
            againButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/OMYO/OMYOPushOrderActivity")
                            .withString("setMealName", mealInfo.getTitle())
                            .withString("setMealGreenV", mealInfo.getGreenV())
                            .withDouble("setMealPrice", Double.parseDouble(mealInfo.getDealPrice()))
                            .withString("setMealImg", mealInfo.getImg())
                            .withString("merchantId", mealInfo.getMerchantId())
                            .withString("merchantName", merchantName.getText().toString())
                            .withString("mealId", mealInfo.getId())
                            .navigation();
                }
            });

            oldPrice.setText("￥"+mealInfo.getPrice());
            oldPrice.getPaint().setAntiAlias(true);//抗锯齿
            // setFlags replaces every paint flag, so anti-aliasing is set again in the same mask
            // as the strike-through.
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            goodsHintText.setText(mealInfo.getUseReminder());

            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String beginTime = simpleDateFormat2.format(new Date(Long.parseLong(mealInfo.getBeginTime())));
            String endTime = simpleDateFormat2.format(new Date(Long.parseLong(mealInfo.getEndTime())));

            periodOfValidityBeginTv.setText(beginTime);
            periodOfValidityEndTv.setText(" 至 "+endTime);
            notAvailableTv.setText(mealInfo.getNotUse());
            hoursOfUseTv.setText(mealInfo.getUseTime());
            serviceRegulationsTv.setText(mealInfo.getUseTerms());

            // The meal's detail list feeds the adapter, which renders one row per entry.
            OrderDetailSetMealDetailAdapter orderDetailSetMealDetailAdapter = new OrderDetailSetMealDetailAdapter(this, mealInfo.getDetail());
            setMealDetailRecycler.setAdapter(orderDetailSetMealDetailAdapter);

            // Vertical scrolling is switched off so this list does not scroll on its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            setMealDetailRecycler.setLayoutManager(layoutManager);

            // Decorations from an earlier call are removed first. refreshDetail runs again after
            // every onRestart, and without this step the decorations would pile up.
            while (setMealDetailRecycler.getItemDecorationCount() > 0) {
                setMealDetailRecycler.removeItemDecorationAt(0);
            }
            // Adds one decoration per detail entry: (10, 5) dp for the first, (5, 5) dp for the
            // last, and (5, 10) dp for all others. A single entry takes only the first branch.
            for (int i = 0; i < mealInfo.getDetail().size(); i++) {
                if (i == 0) {//第一项
                    setMealDetailRecycler.addItemDecoration(new OMYOSetMealDetailsLinearlayoutDecoration(DisplayUtils.dp2px(OmyoOrderDetailActivity.this, 10), DisplayUtils.dp2px(OmyoOrderDetailActivity.this, 5)));
                } else if (i == mealInfo.getDetail().size() - 1) {//最后一项
                    setMealDetailRecycler.addItemDecoration(new OMYOSetMealDetailsLinearlayoutDecoration(DisplayUtils.dp2px(OmyoOrderDetailActivity.this, 5), DisplayUtils.dp2px(OmyoOrderDetailActivity.this, 5)));
                } else {//其他项
                    setMealDetailRecycler.addItemDecoration(new OMYOSetMealDetailsLinearlayoutDecoration(DisplayUtils.dp2px(OmyoOrderDetailActivity.this, 5), DisplayUtils.dp2px(OmyoOrderDetailActivity.this, 10)));
                }
            }

            // Locale.US keeps '.' as the decimal separator so the split below works. For example,
            // "39.9" formats to "39.90", which gives yuan "39" and jiao ".90".
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            yuan.setText(df.format(Double.parseDouble(mealInfo.getDealPrice())).split("[.]")[0]);
            jiao.setText("." + df.format(Double.parseDouble(mealInfo.getDealPrice())).split("[.]")[1]);

            // The after-sale screen gets the whole response object, passed with withObject,
            // together with the order number and the current and original prices.
            backMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/OMYO/OMYOAfterSaleActivity")
                            .withObject("omyoOrderDetail", omyoOrderDetailEntity)
                            .withString("setOrderNo", orderNo)
                            .withString("setMealCurrentPrice", mealInfo.getDealPrice())
                            .withString("setMealOriginalCost", mealInfo.getPrice())
                            .navigation();
                }
            });


        }
    }

    /**
     * 核销码
     *
     * @param data
     */

    private void writeOffCode(List<OmyoOrderDetailEntity.DataBean.WriteoffCodeDtoListBean> data, int orderStatus) {

        // The order status is passed to the adapter along with the codes. The list must not be
        // null, since its size is read below.
        WriteOffCodeAdapter writeOffCodeAdapter = new WriteOffCodeAdapter(this, data, orderStatus);
        mWriteOffCodeRecycler.setAdapter(writeOffCodeAdapter);

//计算剩余个数
        int num = 0;
        // Only codes with writeoffStatus 0 count as remaining. Statuses [0, 1, 0] give 2.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getWriteoffStatus() == 0) {
                num++;
            }
        }

        // The count is turned into a string because setText(int) would treat the number as a
        // resource id.
        surplusNum.setText("" + num);


        // This list also has scrolling disabled, like the meal list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mWriteOffCodeRecycler.setLayoutManager(layoutManager);
    }

    /**
     * 商家详情
     * @param iBaseEntity
     */

    @Override
    public void refreshMerchantDetail(BaseEntity iBaseEntity) {
        // Only a response code of 200 fills the merchant views.
        OMYOMerchantDetailsEntity omyoMerchantDetailsEntity = (OMYOMerchantDetailsEntity) iBaseEntity;
        if(omyoMerchantDetailsEntity.getCode()==200){
            merchantName.setText(omyoMerchantDetailsEntity.getData().getShopName());
            merchantLocation.setText("店铺位置：" + omyoMerchantDetailsEntity.getData().getAddressDetail());
            // Joins each opening range as "start-end", using the first five characters of each
            // time, with a full-width comma between ranges. For example, "09:00:00" to "12:00:00"
            // and "14:00:00" to "21:00:00" give "09:00-12:00，14:00-21:00". An empty list leaves
            // only the label.
            String trading_hours = "";
            for (int i = 0; i < omyoMerchantDetailsEntity.getData().getOpeningHourList().size(); i++) {
                if (TextUtils.isEmpty(trading_hours)) {
                    trading_hours = omyoMerchantDetailsEntity.getData().getOpeningHourList().get(i).getStart().substring(0, 5) + "-" + omyoMerchantDetailsEntity.getData().getOpeningHourList().get(i).getEnd().substring(0, 5);
                } else {
                    trading_hours = trading_hours + "，" + omyoMerchantDetailsEntity.getData().getOpeningHourList().get(i).getStart().substring(0, 5) + "-" + omyoMerchantDetailsEntity.getData().getOpeningHourList().get(i).getEnd().substring(0, 5);
                }
            }
            businessHours.setText("营业时间：" + trading_hours);
            // The call handler is attached only once the merchant has loaded, so taps before that
            // do nothing.
            callLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPhotoDialog(omyoMerchantDetailsEntity.getData().getPersonMobile());
                }
            });
        }

    }

    /**
     * 套餐
     * @param iBaseEntity
     */

    @Override
    public void refreshSetMeal(BaseEntity iBaseEntity) {
        OMYOSetMealDetailsEntity setMealEntity = (OMYOSetMealDetailsEntity) iBaseEntity;

    }

    /**
     * 付款倒计时
     * @param iBaseEntity
     */

    @Override
    public void refreshCountDown(BaseEntity iBaseEntity) {
        // The data value is the number of seconds left to pay. Only code 200 is handled.
        PayTimeCountDownEntity payTimeCountDownEntity = (PayTimeCountDownEntity) iBaseEntity;
        if (payTimeCountDownEntity.getCode() == 200) {
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#FC3232"));

                    // Splits the seconds into minutes and seconds by formatting them as a time in
                    // UTC, so no zone offset moves them. For example, 754 s gives "12:34", which
                    // means minute 12 and second 34.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    String date = simpleDateFormat.format(new Date((payTimeCountDownEntity.getData() * 1000L)));
                    String[] split = date.split("[:]");
                    minute = Integer.parseInt(split[0]);
                    second = Integer.parseInt(split[1]);
                    // Seconds are padded to two digits, so 5 shows as "05". Minutes are not
                    // padded.
                    if ((String.valueOf(second)).length() == 1) {
                        payTime.setText("0" + second);
                    } else {
                        payTime.setText("" + second);
                    }

                    paySecond.setText("" + minute);

                    // The timer starts only when time is left. At 0:00 the display is set and no
                    // timer runs.
                    if (minute > 0 || second > 0) {
                        countDown();

                        Log.i("initView: ", "initView: ");
                    }
        }

    }


    /**
     * 取消订单
     * @param iBaseEntity
     */

    @Override
    public void refreshOrderCancel(BaseEntity iBaseEntity) {
        // The screen closes on any cancel response, without checking its code.
        finish();
    }


    /**
     * 付款倒计时
     */

    private void countDown() {
        // Runs on the Timer thread and posts view updates to the UI thread. Starting from 0:02,
        // the ticks show 02, then 01, and the third tick closes the screen.
        TimerTask task = new TimerTask() {     //放到TimerTask()方法中,执行的代码
            @Override
            public void run() {
                if (second > 0) {
                    // The value is copied before the decrement so the posted runnable shows this
                    // tick's second, not the next one.
                    final int shownSecond = second;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ((String.valueOf(shownSecond)).length() == 1) {
                                payTime.setText("0" + shownSecond);
                            } else {
                                payTime.setText("" + shownSecond);
                            }
                        }
                    });
                    second--;
                } else if (minute == 0) {
                    //结束计时
                    this.cancel();

                    // Time is up: the task is cancelled and the activity finishes from the Timer
                    // thread.
                    finish();

                } else if (minute > 0) {
                    // A minute rolls over: the display update is posted with the seconds at 59,
                    // and then the minute is decremented.
                    second = 59;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            paySecond.setText("" + minute);
                            if ((String.valueOf(second)).length() == 1) {
                                payTime.setText("0" + second);
                            } else {
                                payTime.setText("" + second);
                            }
                        }
                    });
                    minute--;
                }
            }
        };
        // Only one task ticks at a time. A new Timer is created because a cancelled
        // java.util.Timer cannot schedule again.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();                     //创建一个计时器
        // The first tick runs at once, then one runs every 1000 ms.
        timer.schedule(task, 0, 1000);    //立即执行，之后每秒执行一次
    }


    /**
     * The failure callbacks are empty, so a failed request leaves the views as they were.
     */
    @Override
    public void failDetail(Throwable throwable) {

    }

    @Override
    public void failMerchantDetail(Throwable throwable) {

    }

    @Override
    public void failSetMeal(Throwable throwable) {

    }

    @Override
    public void failCountDown(Throwable throwable) {

    }

    @Override
    public void failOrderCancel(Throwable throwable) {

    }

    /**
     * 拨打电话
     *
     * @param phone
     */

    private void showPhotoDialog(String phone) {
        // The sheet is built on the first call and reused afterwards, and it keeps the phone
        // number it was built with.
        if (dialog == null) {
            dialog = new BottomSheetDialog(OmyoOrderDetailActivity.this, R.style.BottomSheetDialog);
            // A transparent window background lets the inflated layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            final View inflate = LayoutInflater.from(OmyoOrderDetailActivity.this).inflate(R.layout.dialog_omyo_call, null, false);


            TextView dialog_phone_text = inflate.findViewById(R.id.dialog_phone_text);
            dialog_phone_text.setText(phone);
            dialog_phone_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dashes are removed before building the tel: URI, so "010-1234" becomes
                    // "tel:0101234". ACTION_DIAL opens the dialer without placing the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replaceAll("-", "")));
                    startActivity(intent);
                }
            });

            TextView dialog_dismiss = inflate.findViewById(R.id.dialog_dismiss);

            dialog_dismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(inflate);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    /**
     * 取消原因选择
     */

    private void cancelDialog(OmyoOrderDetailEntity omyoOrderDetailEntity) {
        // A fresh sheet is built on every call, using the style from the home module.
        BottomSheetDialog dialog = new BottomSheetDialog(this, com.norsarix.home.R.style.BottomSheetDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View inflate = LayoutInflater.from(this).inflate(R.layout.omyo_dialog_bottom_order, null, false);
        RecyclerView orderRecycler = inflate.findViewById(R.id.order_recycler_bottom);
        ImageView dismissBtn = inflate.findViewById(R.id.dismiss_btn);
        //为弹窗控件绑定事件的写法
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭弹窗
                dialog.dismiss();
            }
        });

        // A fixed list of reasons. The chosen reason is sent as its text, not as its position.
        List<String> list = new ArrayList<>();
        list.add("买多了/买错了");
        list.add("担心安全问题（天气等）");
        list.add("后悔了，不要了");
        list.add("没时间消费");
        list.add("误以为是外卖");
        list.add("预约不上/排队太久");
        list.add("没看清使用规则，使用时发现有限制");
        list.add("其他原因");

        TextView leftBtn = inflate.findViewById(R.id.dialog_left_btn);
        TextView rightBtn = inflate.findViewById(R.id.dialog_right_btn);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the order, merchant, user and chosen reason text. The sheet is not
                // dismissed here; refreshOrderCancel closes the whole screen instead.
                mOmyoOrderDetailPresenter.requestOmyoOrderCancel(ApiAppId.AppId,orderNo,omyoOrderDetailEntity.getData().getMerchantId(),userId,list.get(index));
            }
        });

        orderRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        OmyoOrderCancelAdapter orderCancelAdapter = new OmyoOrderCancelAdapter(this, list, "#36DA93");
        orderRecycler.setAdapter(orderCancelAdapter);
        // Preselects the first reason and resets index so that an earlier selection does not carry
        // over.
        orderCancelAdapter.setmPosition(0);
        index = 0;
        orderCancelAdapter.notifyDataSetChanged();

        // A tap moves the highlight to the tapped row and records its position for the confirm
        // button.
        orderCancelAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                orderCancelAdapter.setmPosition(position);
                orderCancelAdapter.notifyDataSetChanged();
                index = position;
            }

            // The listener interface requires these callbacks as well; this sheet only reacts to
            // plain item clicks.
            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {
                
            }
        });

        dialog.setContentView(inflate);
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so the task does not keep ticking, or call finish, after the
        // activity is destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the order when the user returns, for example from the pay screen, so the status
        // and the countdown are current.
        mOmyoOrderDetailPresenter.requestOmyoOrderDetail(ApiAppId.AppId,orderNo);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with forPay, back opens the order list and finishes this
        // screen instead of popping to the previous one.
        if(forPay){
            ARouter.getInstance().build("/mine/OmyoOrderListActivity").navigation();
            finish();
        }else{
            super.onBackPressed();
        }
    }
}
