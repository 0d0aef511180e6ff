/*
 * Drives the account tab: it wires each entry view to a screen, sending the user to the login
 * route when SaaSUtils.ISLOGIN is false, and fills the header, order badges, tool grid and
 * digital-card panel from LoginPresenter replies. initData creates the presenter and sends the
 * tool request, plus the user-center, order-state and wallet requests when logged in; each answer
 * returns through a refresh callback of LoginContract.LoginIView. Login state is shared with the
 * rest of the app through SaaSUtils static fields and SharedPreferences keys such as userId,
 * nickName, levelPic and head_image, which this class reads and, on a failed user-center reply,
 * clears. Local broadcasts, the settings result and the public restart method trigger re-reads,
 * while the scan icon runs a permission request and then a QR scanner whose result opens a web
 * screen.
 */
package com.norsarix.mine.view.fragment;

import static com.norsarix.mvp.api.ApiAppId.AppId;
import static com.norsarix.utils.SaaSUtils.ON_LINE;
import static com.norsarix.utils.SaaSUtils.THIRD_MERCHANT_ID;
import static com.norsarix.utils.SharedPreferencesUtils.sharedPreferencesGetBoolean;
import static com.norsarix.utils.SharedPreferencesUtils.sharedPreferencesGetString;
import static com.norsarix.utils.SharedPreferencesUtils.sharedPreferencesPutBoolean;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSTurnCallBack;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.norsarix.login.contract.LoginContract;
import com.norsarix.login.model.LoginModel;
import com.norsarix.login.presenter.LoginPresenter;
import com.norsarix.login.view.VerifyLoginActivity;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.MineToolAdapter;
import com.norsarix.mine.view.activity.GoodsCollectActivity;
import com.norsarix.mine.view.activity.MerchantCollectActivity;
import com.norsarix.mine.view.activity.MySettingsActivity;
import com.norsarix.mine.view.activity.OpenCardActivity;
import com.norsarix.mine.view.activity.PersonalDataActivity;
import com.norsarix.mine.view.activity.UserIntegralActivity;
import com.norsarix.mine.view.activity.UserOrderActivity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.MineWalletDetailEntity;
import com.norsarix.mvp.bean.MyStateEntity;
import com.norsarix.mvp.bean.UserCenterEntity;
import com.norsarix.mvp.bean.UserToolEntity;
import com.norsarix.mvp.bean.WalletTokenEntity;
import com.norsarix.mvp.view.BaseMvpFragment;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

/**
 * Implements the login view contract so the presenter can hand each reply back here; of the
 * callbacks in this class, only the user-tool, user-center, state, wallet-detail and wallet-token
 * replies change the screen, and every failure callback is left empty.
 */
public class MineFragment extends BaseMvpFragment<LoginPresenter> implements LoginContract.LoginIView {
    /**
     * Created in initData and null until then, which is why restart checks it before sending any
     * request; refreshs also relies on it when a refresh broadcast arrives.
     */
    private LoginPresenter loginPresenter;
    /**
     * View references filled by initFindId; every listener set up in initView reads them, so
     * initFindId has to run before any of them is touched.
     */
    private TextView vText,toUserOrder,mineToLogin,mineRemind,toBankCardText,bankCardNoText,bankCardPriceText,mineAccountName;
    private LinearLayout mineWaitPaymentBtn,mineWaitShipments,mineWaitReceiveGoods,mineFinishBtn,toGoodsCollect,toMerchantCollect;
    private ImageView toSettings,toMessageImg,toQrCode,toScanQrCodeImg, mineLevel,topUpImg,cardImg,personalImg;
    private RecyclerView mRecycler;
    //申请认证flag
    private int realNameAuthenticate = 0;
    /**
     * Created and registered in onActivityCreated; onDestroy unregisters it only when it is
     * non-null.
     */
    private BroadcastReceiver mItemViewListClickReceiver;
    private LocalBroadcastManager broadcastManager;
    //摄像头权限弹框
    private PopupWindow popupWindow;
    private LinearLayout toUserIntegral,toFootprint,linearVisible,mineToEvaluationCenter,mineToAfterSales;
    /**
     * Badges for order counts with status 0, 1 and 2, set by refreshState and hidden again on
     * logout or a failed state reply.
     */
    private TextView redOne,redTwo,redThree;
    /**
     * cardNormalRela and cardLoginRela are shown one at a time: the login panel only when the
     * digital card switch status from the user-center reply is 1.
     */
    private RelativeLayout cardLoginRela,cardNormalRela,idVerify;
    /**
     * Avatar URL last applied: the server headPic when it is non-empty, otherwise the cached
     * head_image preference.
     */
    private String headImage;

    @Override
    protected void initView() {
        // Must come first: the listeners below dereference the fields it fills, and a null field
        // would throw on setOnClickListener.
        initFindId();
        toMessageImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Gated entries read ISLOGIN at tap time rather than when the listener is set, so they
            // follow later login or logout without being re-registered.
            if(SaaSUtils.ISLOGIN){
                ARouter.getInstance().build("/message/MessageActivity").navigation();
            }else {
                ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
            }
            }
        });
        toSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MySettingsActivity.class);
                // Request code 1 ties this launch to onActivityResult, where a RESULT_OK reply
                // turns the header into its logged-out form.
                startActivityForResult(intent, 1);
            }
        });
        toQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's own QR code page needs a login; the scan icon next to it has no login
                // check at all.
                if (SaaSUtils.ISLOGIN){
                    ARouter.getInstance().build("/home/QrCodeActivity").navigation();
                }else {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }
            }
        });
        toScanQrCodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 the tap does nothing. Above it, the permission request is sent with
                // code 101 every tap, and the answer arrives in onRequestPermissionsResult, where
                // only the CAMERA entry decides whether the scanner opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //第一次进入APP，为true
                    if (sharedPreferencesGetBoolean("CAMERA_FIRST_INTO", true)) {
                        // The explanation popup appears only on the very first tap, because the
                        // flag is written false straight after; later taps go directly to the
                        // permission request.
                        showPopupWindow();
                        sharedPreferencesPutBoolean("CAMERA_FIRST_INTO", false);
                    }
                    //在这里进行权限的申请
                    requestPermissions(new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.FLASHLIGHT, "android.hardware.camera", "android.hardware.camera.autofocus"}, 101);
                }
            }
        });

        mineWaitPaymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN){
                    Intent waitPaymentBtn = new Intent(getContext(), UserOrderActivity.class);
                    // Order tab index handed to UserOrderActivity: 0 here, then 1, 2 and 3 for the
                    // next three buttons.
                    waitPaymentBtn.putExtra("arguments", 0);
                    getContext().startActivity(waitPaymentBtn);
                } else {
                    Intent waitPaymentBtn = new Intent(getContext(), VerifyLoginActivity.class);
                    // Logged out, the login screen gets go_to_order set to true together with the
                    // same arguments index the order screen would have received.
                    waitPaymentBtn.putExtra("go_to_order", true);
                    waitPaymentBtn.putExtra("arguments", 0);
                    getContext().startActivity(waitPaymentBtn);
                }

            }
        });
        mineWaitShipments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN){
                    Intent waitShipments = new Intent(getContext(), UserOrderActivity.class);
                    // Tab index 1; the logged-out branch forwards the same index with go_to_order,
                    // as for the payment button.
                    waitShipments.putExtra("arguments", 1);
                    getContext().startActivity(waitShipments);
                }else {
                    Intent waitShipments = new Intent(getContext(), VerifyLoginActivity.class);
                    waitShipments.putExtra("go_to_order", true);
                    waitShipments.putExtra("arguments", 1);
                    getContext().startActivity(waitShipments);
                }

            }
        });
        mineWaitReceiveGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN){
                    Intent waitReceiveGoods = new Intent(getContext(), UserOrderActivity.class);
                    // Tab index 2, passed the same way to both the order screen and the login
                    // screen.
                    waitReceiveGoods.putExtra("arguments", 2);
                    getContext().startActivity(waitReceiveGoods);
                }else {
                    Intent waitReceiveGoods = new Intent(getContext(), VerifyLoginActivity.class);
                    waitReceiveGoods.putExtra("go_to_order",true);
                    waitReceiveGoods.putExtra("arguments", 2);
                    getContext().startActivity(waitReceiveGoods);
                }

            }
        });
        mineFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN){
                    Intent finish = new Intent(getContext(), UserOrderActivity.class);
                    // Index 3 is the last fixed tab used by these buttons; toUserOrder passes -1
                    // instead when logged out.
                    finish.putExtra("arguments", 3);
                    getContext().startActivity(finish);
                }else {
                    Intent finish = new Intent(getContext(), VerifyLoginActivity.class);
                    finish.putExtra("go_to_order",true);
                    finish.putExtra("arguments", 3);
                    getContext().startActivity(finish);
                }

            }
        });
        // Makes the level image view size itself to the loaded picture's aspect ratio; the picture
        // comes from the levelPic preference here and in the refresh methods.
        mineLevel.setAdjustViewBounds(true);
        // Both collection entries open without a login check, unlike most other entries on this
        // screen.
        toGoodsCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goodsCollect = new Intent(getContext(), GoodsCollectActivity.class);
                getContext().startActivity(goodsCollect);
            }
        });
        toMerchantCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent merchantCollect = new Intent(getContext(), MerchantCollectActivity.class);
                getContext().startActivity(merchantCollect);
            }
        });
        // 第一进来是否登录
        if(SaaSUtils.ISLOGIN){
            // The header is filled from cached preferences, not from a server reply;
            // refreshUserCenter later overwrites it with the logged-out form if the session turns
            // out to be invalid.
            mineToLogin.setText(sharedPreferencesGetString("nickName", ""));
            mineRemind.setVisibility(View.GONE);
            mineLevel.setVisibility(View.VISIBLE);
            mineAccountName.setVisibility(View.VISIBLE);
            // The account line is the mine_account_name string with the stored userId appended
            // directly, with no separator added in code.
            mineAccountName.setText(getContext().getResources().getString(R.string.mine_account_name) + sharedPreferencesGetString("userId", ""));
            String url = sharedPreferencesGetString("levelPic","");//用户等级
            // An empty levelPic skips the load, so the level view keeps whatever image it already
            // held.
            if (!url.isEmpty()) {
                GlideLoadUtils.loadImageFitCenter(getContext(), url, mineLevel);
            }
        }
        //去登陆页
        mineToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if(SaaSUtils.ISLOGIN){
                // Both the name text and the avatar open the personal data screen when logged in
                // and the login route otherwise.
                Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                getContext().startActivity(intent);
            }else {
                ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
            }

            }
        });

        personalImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SaaSUtils.ISLOGIN){
                    Intent intent = new Intent(getContext(), PersonalDataActivity.class);
                    getContext().startActivity(intent);
                }else {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }
            }
        });
        //我的订单
        toUserOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN) {
                    // Logged in, the order list opens by route with no tab index; logged out, the
                    // login screen is started with -1 as the index.
                    ARouter.getInstance().build("/mine/UserOrderActivity").navigation();
                } else {
                    Intent intent = new Intent(getContext(), VerifyLoginActivity.class);
                    intent.putExtra("go_to_order", true);
                    intent.putExtra("arguments", -1);
                    getContext().startActivity(intent);
                }
            }
        });
        //评价中心
        mineToEvaluationCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN) {
                    // Evaluation center, after-sales, footprint, points and top-up all follow the
                    // same pattern: target route when logged in, login route otherwise.
                    ARouter.getInstance().build("/mine/EvaluationCenterActivity").navigation();
                } else {
                   ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }
            }
        });
        //售后管理
        mineToAfterSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/mine/AfterSalesActivity").navigation();
                } else {
                   ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }
            }
        });
        //我的足迹
        toFootprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if(SaaSUtils.ISLOGIN){
                ARouter.getInstance().build("/mine/FootPrintActivity").navigation();
            }else {
                ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
            }

            }
        });
        //我的积分
        toUserIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SaaSUtils.ISLOGIN){
                    Intent intent = new Intent(getContext(), UserIntegralActivity.class);
                    getContext().startActivity(intent);
                }else {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }

            }
        });
        //单色卡充值
        topUpImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SaaSUtils.ISLOGIN){
                    // Top-up opens by route; the exchange entry below opens a web page instead.
                    ARouter.getInstance().build("/mine/DigitalCardRechargeActivity").navigation();
                }else {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }
            }
        });
        //单色卡兑换
        findViewById(R.id.exchange_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN) {
                    // The page address is chosen by ON_LINE between a live and a test gateway, and
                    // THIRD_MERCHANT_ID is passed along as shopId.
                    ARouter.getInstance().build("/web/ThirdPartyWebActivity").withString("url",
                            ON_LINE ? "https://scm-open-gateway.shop.example/h5/card#/home" : "https://testscm-open-gateway.shop.example/h5/card#/home").withString("shopId", THIRD_MERCHANT_ID).navigation();
                }else {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }
            }
        });
        //去申请并且开单色云卡
        cardImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SaaSUtils.ISLOGIN) {
                    // Dialog choice follows this chain in order: state 0 offers the real-name
                    // application, 1 shows the in-progress dialog, then SaaSUtils.REAL_NAME_STATUS
                    // equal to 3 shows the failure dialog, then state 2 offers card opening; any
                    // other value shows nothing.
                    if (realNameAuthenticate == 0) {
                        // Builds the application dialog from alert_dialog_view1 and looks up its
                        // two buttons by id before showing it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_view1, null, false);
                        TextView cancelButton = dialogView.findViewById(R.id.car_dialog_cancel_button);
                        TextView confirmButton = dialogView.findViewById(R.id.car_dialog_delete_button);
                        builder.setView(dialogView);
                        AlertDialog show = builder.show();
                        // The dialog width is 70% of the screen width, cut to an int: a 1080 px
                        // wide screen gives 756 px.
                        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                        WindowManager.LayoutParams layoutParams = show.getWindow().getAttributes();
                        layoutParams.width = (int) (screenWidth * 0.70);
                        // Zero decor padding and a transparent background let the inflated layout
                        // draw its own edges; setAttributes then applies the computed width to the
                        // window of the shown dialog.
                        show.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        show.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        show.getWindow().setAttributes(layoutParams);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog; nothing is stored.
                                show.dismiss();
                            }
                        });
                        confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show.dismiss();
                                // Written before the login recheck, so open_ing is stored as true
                                // whichever route follows.
                                SharedPreferencesUtils.sharedPreferencesPutBoolean("open_ing", true);
                                String token = SharedPreferencesUtils.sharedPreferencesGetString("userToken", "");
                                // ISLOGIN is read again when confirm is tapped; if it has turned
                                // false since the dialog opened, the login screen opens instead of
                                // real-name authentication.
                                if (!SaaSUtils.ISLOGIN) {
                                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                                } else {
                                    ARouter.getInstance().build("/home/RealNameAuthenticationActivity").navigation();
                                }
                            }
                        });
                    } else if (realNameAuthenticate == 1) {
                        // State 1 shows the in-progress dialog, whose confirm leads to the main
                        // authentication screen.
                        initRealNameIngDialog();
                    } else if (SaaSUtils.REAL_NAME_STATUS == 3) {
                        // REAL_NAME_STATUS receives the same realNameAuthenticate value in
                        // refreshUserCenter, so after a reply this branch sees a 3 from that same
                        // reply.
                        initRealNameFailDialog();
                    } else if (realNameAuthenticate == 2) {
                        // State 2 builds the card-opening dialog, whose confirm starts
                        // OpenCardActivity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_open_view, null, false);
                        TextView cancelButton = dialogView.findViewById(R.id.car_dialog_cancel_button);
                        TextView confirmButton = dialogView.findViewById(R.id.car_dialog_delete_button);
                        builder.setView(dialogView);
                        AlertDialog show = builder.show();
                        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                        WindowManager.LayoutParams layoutParams = show.getWindow().getAttributes();
                        layoutParams.width = (int) (screenWidth * 0.70);
                        show.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                        show.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        show.getWindow().setAttributes(layoutParams);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show.dismiss();
                            }
                        });
                        confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                show.dismiss();
                                Intent intent = new Intent(getContext(), OpenCardActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // Logged out, the card icon shows a login prompt dialog instead of routing
                    // straight to login; only its confirm button navigates.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_login_view, null, false);
                    TextView cancelButton = dialogView.findViewById(R.id.car_dialog_cancel_button);
                    TextView confirmButton = dialogView.findViewById(R.id.car_dialog_delete_button);
                    builder.setView(dialogView);
                    AlertDialog show = builder.show();
                    int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                    WindowManager.LayoutParams layoutParams = show.getWindow().getAttributes();
                    layoutParams.width = (int) (screenWidth * 0.70);
                    show.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                    show.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    show.getWindow().setAttributes(layoutParams);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                        }
                    });
                    confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show.dismiss();
                            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                        }
                    });
                }

            }
        });
    }

    /**
     * Looks up the view fields used across the fragment and starts six order-status icon loads
     * from fixed remote image addresses.
     */
    private void initFindId() {
        mineToLogin = (TextView) findViewById(R.id.mine_to_login);
        mineRemind = (TextView) findViewById(R.id.mine_remind);
        mineLevel = findViewById(R.id.mine_level);
        toUserOrder = findViewById(R.id.to_user_order);
        mineWaitPaymentBtn = findViewById(R.id.mine_wait_payment_btn);
        mineWaitShipments = findViewById(R.id.mine_wait_shipments);
        mineWaitReceiveGoods = findViewById(R.id.mine_wait_receive_goods);
        mineFinishBtn = findViewById(R.id.mine_finish_btn);
        toSettings = findViewById(R.id.to_settings);
        mRecycler = findViewById(R.id.mine_tool_recycler);
        linearVisible = findViewById(R.id.linear_visible);
        toGoodsCollect = findViewById(R.id.to_goods_collect);
        toMerchantCollect = findViewById(R.id.to_merchant_collect);
        personalImg = findViewById(R.id.personal_img);
        mineToEvaluationCenter = findViewById(R.id.mine_to_evaluation_center);
        mineToAfterSales = findViewById(R.id.mine_to_afterSales);
        mineAccountName = findViewById(R.id.mine_account_name);
        toFootprint = findViewById(R.id.to_footprint);
        toUserIntegral = findViewById(R.id.to_user_integral);
        redOne = findViewById(R.id.red_one);
        redTwo = findViewById(R.id.red_two);
        redThree = findViewById(R.id.red_three);
        vText = findViewById(R.id.v_text);
        toMessageImg = findViewById(R.id.to_message_img);
        toScanQrCodeImg = findViewById(R.id.to_scan_qr_code_img);
        toQrCode = findViewById(R.id.to_qr_code);
        topUpImg = findViewById(R.id.top_up_img);
        cardNormalRela = findViewById(R.id.mine_card_normal_rela);
        cardLoginRela = findViewById(R.id.mine_card_login_rela);
        cardImg = findViewById(R.id.apply_for_card_img);
        toBankCardText = findViewById(R.id.to_bank_card_text);
        bankCardPriceText = findViewById(R.id.bank_card_price_text);
        bankCardNoText = findViewById(R.id.bank_card_no_text);
        // These six icons are local: nothing else in the class touches them after their images are
        // requested.
        ImageView waitPaymentsView = findViewById(R.id.mine_wait_payments_view);
        ImageView waitShipmentsView = findViewById(R.id.mine_wait_shipments_view);
        ImageView waitReceiveGoodsView = findViewById(R.id.mine_wait_receive_goods_view);
        ImageView waitEstimateView = findViewById(R.id.mine_wait_estimate_view);
        ImageView alreadyFinishView = findViewById(R.id.mine_already_finish_view);
        ImageView moneyLaterView = findViewById(R.id.mine_money_later_view);
        GlideLoadUtils.loadImageFitCenter(getContext(),
                "https://assets.cdn.example/miniProgram/web/mermp/static/dai.png",
                waitPaymentsView);
        GlideLoadUtils.loadImageFitCenter(getContext(),
                "https://assets.cdn.example/miniProgram/web/mermp/static/fa.png",
                waitShipmentsView);
        GlideLoadUtils.loadImageFitCenter(getContext(),
                "https://assets.cdn.example/miniProgram/web/mermp/static/shou.png",
                waitReceiveGoodsView);
        GlideLoadUtils.loadImageFitCenter(getContext(),
                "https://assets.cdn.example/miniProgram/web/mermp/static/pin.png",
                waitEstimateView);
        GlideLoadUtils.loadImageFitCenter(getContext(),
                "https://assets.cdn.example/miniProgram/web/mermp/static/wan.png",
                alreadyFinishView);
        GlideLoadUtils.loadImageFitCenter(getContext(),
                "https://assets.cdn.example/miniProgram/web/mermp/static/tui.png",
                moneyLaterView);
    }

    /**
     * The presenter gets a fresh LoginModel and this fragment as its view, so each reply comes
     * back through the refresh callbacks below.
     */
    @Override
    protected void initData() {
        loginPresenter = new LoginPresenter(new LoginModel(), this);
        // Tools are requested whether or not the user is logged in; the user-center, state and
        // wallet requests are sent only with a login.
        loginPresenter.requestUserTool(AppId);
        if (SaaSUtils.ISLOGIN) {
            loginPresenter.requestUserCenter(AppId);
            // AppId and the stored userId both go through Long.parseLong and must be decimal
            // numbers; restart checks userId for emptiness before this same call.
            loginPresenter.requestMyState(Long.parseLong(AppId),Long.parseLong(sharedPreferencesGetString("userId", "")));
            loginPresenter.requestWalletDetail();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Generic, send-code and usersig replies have no effect on this screen.
     */
    @Override
    public void refresh(BaseEntity entity) {

    }

    @Override
    public void refreshSendCode(BaseEntity entity) {

    }

    @Override
    public void refreshUsersig(BaseEntity entity) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Receivers registered through LocalBroadcastManager only get broadcasts sent through it
        // inside this app.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        // Only this action is matched; the data extra then selects a full refresh or a view-only
        // refresh.
        filter.addAction("android.intent.action.CART_BROADCAST");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing data extra or any value other than refresh and refresh_data is
                // ignored, since both comparisons call equals on the constant.
                String action = intent.getStringExtra("data");
                if ("refresh".equals(action)) {
                    refreshs();
                } else if ("refresh_data".equals(action)) {
                    refreshData();
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, filter);
    }

    /**
     * Re-reads cached profile fields into the header and avatar, then re-sends the user-center,
     * state and wallet requests so badges and card data are renewed; when logged out it does
     * nothing.
     */
    private void refreshs() {
        if(SaaSUtils.ISLOGIN){
            mineToLogin.setText(sharedPreferencesGetString("nickName", ""));
            mineRemind.setVisibility(View.GONE);
            mineLevel.setVisibility(View.VISIBLE);
            mineAccountName.setText(getContext().getResources().getString(R.string.mine_account_name) + sharedPreferencesGetString("userId", ""));
            mineAccountName.setVisibility(View.VISIBLE);
            String url = sharedPreferencesGetString("levelPic","");//用户等级
            if(!url.isEmpty()){
                GlideLoadUtils.loadImageFitcenter(getContext(), url, mineLevel);
            }
            // The tool area is made visible here before any tool reply; refreshUserTool hides it
            // again if that reply fails.
            linearVisible.setVisibility(View.VISIBLE);
            String head_image = sharedPreferencesGetString("head_image", "");
            // An empty head_image leaves the avatar as it is, default or earlier loaded.
            if(!TextUtils.isEmpty(head_image)){
                GlideLoadUtils.loadCircleCropTransformImage(getContext(), head_image, personalImg);
            }
            // Same three requests as initData, so their replies run through the same refresh
            // callbacks.
            loginPresenter.requestUserCenter(AppId);
            loginPresenter.requestMyState(Long.parseLong(AppId),Long.parseLong(sharedPreferencesGetString("userId", "")));
            loginPresenter.requestWalletDetail();
        }
    }

    /**
     * Same header and avatar update as refreshs but sends no requests, so badges, wallet and card
     * panel keep their current values.
     */
    private void refreshData() {
        if(SaaSUtils.ISLOGIN){
            mineToLogin.setText(sharedPreferencesGetString("nickName", ""));
            mineRemind.setVisibility(View.GONE);
            mineLevel.setVisibility(View.VISIBLE);
            mineAccountName.setText(getContext().getResources().getString(R.string.mine_account_name) + sharedPreferencesGetString("userId", ""));
            mineAccountName.setVisibility(View.VISIBLE);
            String url = sharedPreferencesGetString("levelPic","");//用户等级
            if(!url.isEmpty()){
                GlideLoadUtils.loadImageFitcenter(getContext(), url, mineLevel);
            }
            linearVisible.setVisibility(View.VISIBLE);
            String head_image = sharedPreferencesGetString("head_image", "");
            if(!TextUtils.isEmpty(head_image)){
                GlideLoadUtils.loadCircleCropTransformImage(getContext(), head_image, personalImg);
            }
        }
    }

    /**
     * Unregisters the local receiver so it no longer calls into the destroyed fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only when onActivityCreated never ran, in which case nothing was registered.
        if (mItemViewListClickReceiver != null) {
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    /**
     * Handles two request codes: 1 from the settings screen and 101 from the QR scanner.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from settings turns the header, tool area and card panel into their
        // logged-out form without checking ISLOGIN; badges and vText are reset only if ISLOGIN is
        // already false.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mineToLogin.setText(getResources().getString(R.string.login));
            mineRemind.setVisibility(View.VISIBLE);
            mineLevel.setVisibility(View.GONE);
            mineAccountName.setVisibility(View.GONE);
            linearVisible.setVisibility(View.GONE);
            // The avatar goes back to the shared default picture from the widget module.
            personalImg.setImageResource(com.norsarix.widget.R.mipmap.default_head_portrait);
            cardNormalRela.setVisibility(View.VISIBLE);
            cardLoginRela.setVisibility(View.GONE);
            if (!SaaSUtils.ISLOGIN) {
                redOne.setVisibility(View.GONE);
                redTwo.setVisibility(View.GONE);
                redThree.setVisibility(View.GONE);
                vText.setText("0.00");
            }
        }
        // Request code 101 is the scanner started from onRequestPermissionsResult; the code read
        // opens in the web screen, as a scan from the home tab does.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            // codedContent is the scanner's result extra.
            String content = data.getStringExtra("codedContent");
            // payFlag is true when the scanned text contains pay anywhere, and name is empty when
            // it contains register; a text holding both words gives payFlag true and an empty
            // name.
            ARouter.getInstance().build("/web/WebActivity").withString("url", content).withBoolean("payFlag", content.contains("pay"))
                    .withString("name", content.contains("register") ? "" : "Acme买单").navigation();
        }
    }

    /**
     * Builds the tool grid from the reply, or hides the tool area when the code is not 200 or the
     * data is null.
     */
    @Override
    public void refreshUserTool(BaseEntity entity) {
        UserToolEntity userToolEntity = (UserToolEntity) entity;
        if (userToolEntity.getCode() != 200) {
            linearVisible.setVisibility(View.GONE);
            return;
        }
        if (userToolEntity != null && userToolEntity.getData() != null) {
            // A new adapter is built for each reply, so a later reply fully replaces the earlier
            // tool list.
            MineToolAdapter adapter = new MineToolAdapter(getContext(), userToolEntity.getData());
            mRecycler.setAdapter(adapter);
            //四列网格，禁止纵向滚动
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // With vertical scrolling off, the grid lays items out in rows of four: 9 tools take 3
            // rows, the last holding one item.
            mRecycler.setLayoutManager(layoutManager);
            return;
        }
        linearVisible.setVisibility(View.GONE);
    }

    /**
     * Presenter errors leave the screen as it was.
     */
    @Override
    public void fail(Throwable e) {

    }

    /**
     * Either applies the user profile or treats the session as ended. A non-200 code, a false
     * ISLOGIN or missing data resets the header to its logged-out form, clears the stored login
     * keys and turns off push; otherwise it stores the real-name and card states and shows the
     * avatar and tool area.
     */
    @Override
    public void refreshUserCenter(BaseEntity entity) {
        UserCenterEntity userCenterEntity = (UserCenterEntity) entity;
        if (userCenterEntity.getCode() != 200 || !SaaSUtils.ISLOGIN ||
                userCenterEntity == null || userCenterEntity.getData() == null) {
            linearVisible.setVisibility(View.GONE);
            mineToLogin.setText(getResources().getString(R.string.login));
            cardNormalRela.setVisibility(View.VISIBLE);
            cardLoginRela.setVisibility(View.GONE);
            mineRemind.setVisibility(View.VISIBLE);
            mineLevel.setVisibility(View.GONE);
            mineAccountName.setVisibility(View.GONE);
            personalImg.setImageResource(com.norsarix.widget.R.mipmap.default_head_portrait);
            // The value text is reset to 0.00 along with the other logged-out views.
            vText.setText("0.00");
            // Session teardown runs in this order: islogin false in preferences and in SaaSUtils,
            // then userId, userToken, phone and head_image emptied, and only after that
            // SaaSUtils.initData.
            SharedPreferencesUtils.sharedPreferencesPutBoolean("islogin", false);
            SaaSUtils.ISLOGIN = false;
            SharedPreferencesUtils.sharedPreferencesPutString("userId", "");
            SharedPreferencesUtils.sharedPreferencesPutString("userToken", "");
            SharedPreferencesUtils.sharedPreferencesPutString("phone", "");
            SharedPreferencesUtils.sharedPreferencesPutString("head_image", "");
            SaaSUtils.initData(getContext());
            // Push is turned off through the application context; the callback only logs the
            // returned code.
            JPushUPSManager.turnOffPush(getContext().getApplicationContext(), new UPSTurnCallBack() {
                @Override
                public void onResult(TokenResult tokenResult) {
                    Log.e("TokenResult Code", "" + tokenResult.getReturnCode());
                }
            });
            return;
        }
        // The local field and the shared SaaSUtils status take the same value, which the card
        // icon's dialog chain reads.
        realNameAuthenticate = userCenterEntity.getData().getRealNameAuthenticate();
        SaaSUtils.REAL_NAME_STATUS = userCenterEntity.getData().getRealNameAuthenticate();
        // The card switch status is also published in SaaSUtils and decides which card panel is
        // shown just below.
        SaaSUtils.OPEN_STATUS = userCenterEntity.getData().getDigitCardSwitchStatus();
        //开通  是否已开通单色云卡
        if (userCenterEntity.getData().getDigitCardSwitchStatus() == 1) {
            cardNormalRela.setVisibility(View.GONE);
            cardLoginRela.setVisibility(View.VISIBLE);
        } else {
            cardNormalRela.setVisibility(View.VISIBLE);
            cardLoginRela.setVisibility(View.GONE);
        }
        // A non-empty headPic replaces the cached avatar URL; otherwise the cached one is reused,
        // so an empty field in the reply does not blank the avatar.
        if (userCenterEntity.getData().getHeadPic() != null && !TextUtils.isEmpty(userCenterEntity.getData().getHeadPic())) {
            headImage = userCenterEntity.getData().getHeadPic();
            SharedPreferencesUtils.sharedPreferencesPutString("head_image", headImage);
        }else{
            headImage = sharedPreferencesGetString("head_image", "");
        }
        Log.e("vup ppl",headImage);
        if (!TextUtils.isEmpty(headImage)) {
            GlideLoadUtils.loadCircleCropTransformImage(getContext(), headImage, personalImg);
        }
        // The tool area is shown on every valid reply, even if the tool reply failed and hid it
        // earlier.
        linearVisible.setVisibility(View.VISIBLE);
        if(userCenterEntity.getData().getTool()!=null){
            int itemList = userCenterEntity.getData().getTool().size();//获取返回数据
        }
    }

    /**
     * Sets vText from groupV and the three order badges from the counts list.
     */
    @Override
    public void refreshState(BaseEntity entity) {
        MyStateEntity myStateEntity = (MyStateEntity) entity;
        // The code is compared as a string here, unlike the numeric codes of the other replies; on
        // failure only the badges are hidden and vText keeps its value.
        if (!myStateEntity.getCode().equals("200")) {
            redOne.setVisibility(View.GONE);
            redTwo.setVisibility(View.GONE);
            redThree.setVisibility(View.GONE);
            return;
        }
        vText.setText(myStateEntity.getData().getGroupV());
        // A null list returns early and leaves the badges as they were; an empty list runs no loop
        // pass and does the same.
        if(myStateEntity.getData().getOrderCountDTOS() == null)return;
        // Each flag records whether an entry with that status has been met so far; after the loop
        // a badge is visible only if the list holds its status. For statuses 2 then 0: the first
        // pass shows redThree and hides the others, the second shows redOne, ending with redTwo
        // hidden.
        boolean notNeedPaid = false;
        boolean notNeedReceive = false;
        boolean notNeedEvaluation = false;
        // Entries whose status is not 0, 1 or 2 set no badge but still run the hiding checks
        // below.
        for (int i = 0; i < myStateEntity.getData().getOrderCountDTOS().size(); i++) {
            if (myStateEntity.getData().getOrderCountDTOS().get(i).getStatusX() == 0) {
                redOne.setVisibility(View.VISIBLE);
                redOne.setText(myStateEntity.getData().getOrderCountDTOS().get(i).getCount());
                notNeedPaid = true;
            } else if (myStateEntity.getData().getOrderCountDTOS().get(i).getStatusX() == 1) {
                redTwo.setVisibility(View.VISIBLE);
                redTwo.setText(myStateEntity.getData().getOrderCountDTOS().get(i).getCount());
                notNeedReceive = true;
            } else if (myStateEntity.getData().getOrderCountDTOS().get(i).getStatusX() == 2) {
                redThree.setVisibility(View.VISIBLE);
                redThree.setText(myStateEntity.getData().getOrderCountDTOS().get(i).getCount());
                notNeedEvaluation = true;
            }

            if (!notNeedPaid) {
                redOne.setVisibility(View.GONE);
            }
            if (!notNeedReceive) {
                redTwo.setVisibility(View.GONE);
            }
            if (!notNeedEvaluation) {
                redThree.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills the card number and balance, publishes the card number, wallet id and merchant id
     * through SaaSUtils, and sets the card-text click; a non-200 reply leaves all of these
     * unchanged.
     */
    @Override
    public void refreshWalletDetail(BaseEntity entity) {
        MineWalletDetailEntity walletDetailEntity = (MineWalletDetailEntity) entity;
        if (walletDetailEntity.getCode() == 200) {
            // The number is shown after a No prefix ending in a full-width colon.
            bankCardNoText.setText("No："+walletDetailEntity.getData().getDigitCardNo());
            bankCardPriceText.setText(walletDetailEntity.getData().getBalance());
            // Published as SaaSUtils statics, so any other code reading them sees the values from
            // the latest successful reply.
            SaaSUtils.DIGIT_CARD_NO = walletDetailEntity.getData().getDigitCardNo();
            SaaSUtils.WALLET_ID = walletDetailEntity.getData().getWalletId();
            SaaSUtils.WALLET_MERCHANT_ID = walletDetailEntity.getData().getMerchantId();
            // The listener is set only after a successful reply, so this class gives the text no
            // tap action before then; each later reply replaces it with one bound to the newer
            // data.
            toBankCardText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wallet is set before the token request; the token reply then opens the
                    // card-list page in refreshWalletToken.
                    WalletPay.setWallet(walletDetailEntity.getData().getMerchantId(), walletDetailEntity.getData().getWalletId());
                    loginPresenter.requestWalletToken(Long.parseLong(AppId),
                            walletDetailEntity.getData().getWalletId(),"ACCESS_CARDlIST");
                }
            });
        }
    }

    @Override
    public void failUserTool(Throwable throwable) {

    }

    @Override
    public void failUserSig(Throwable throwable) {

    }

    /**
     * On a 200 reply opens the wallet SDK's card-list page with the returned token and the current
     * time in milliseconds as a string; other codes do nothing.
     */
    @Override
    public void refreshWalletToken(BaseEntity entity) {
        WalletTokenEntity walletTokenEntity = (WalletTokenEntity) entity;
        if (walletTokenEntity.getCode() == 200) {
            //ACCESS_CARDlIST：跳转到单色云卡详情
                WalletPay.evoke(walletTokenEntity.getData().getToken(), AuthType.ACCESS_CARDlIST,
                        String.valueOf(System.currentTimeMillis()),new OnEvokeResultListener() {
                            // Every result callback is empty, so no SDK result updates this
                            // screen.
                            @Override
                            public void onAuthPersonResult(Status status, String s) {

                            }

                            @Override
                            public void onVerifyCertResult(Status status, String s) {

                            }

                            @Override
                            public void onAutoCheckCerResult(Status status, String s) {

                            }

                            @Override
                            public void onManualCheckCerResult(Status status, String s) {

                            }

                            @Override
                            public void onAccessSafetyResult(Status status, String s) {

                            }

                            @Override
                            public void onAccessCardListResult(Status status, String s) {

                            }

                            @Override
                            public void onValidatePasswordResult(Status status, String s) {

                            }

                            @Override
                            public void onAccessOwnPaycodeResult(Status status, String s) {

                            }

                            @Override
                            public void onRedPacketResult(Status status, String s) {

                            }

                            @Override
                            public void onInstallCerResult(Status status, String s) {

                            }

                            @Override
                            public void onWithholdingResult(Status status, String s) {

                            }

                            @Override
                            public void onAppPayResult(Status status, String s) {

                            }

                            @Override
                            public void onWebPayResult(Status status, String s) {

                            }

                            @Override
                            public void onFirstPasswordResult(Status status, String s) {

                            }

                            @Override
                            public void onTransferResult(Status status, String s) {

                            }

                            @Override
                            public void onRechargeResult(Status status, String s) {

                            }

                            @Override
                            public void onSilenceRescindResult(Status status, String s) {

                            }

                            @Override
                            public void onEvokeResult(AuthType authType, Status status, String s) {
                            }
                        });
        }
    }

    @Override
    public void failWalletToken(Throwable throwable) {

    }

    @Override
    public void failWalletDetail(Throwable throwable) {

    }

    @Override
    public void failSendCode(Throwable throwable) {

    }

    @Override
    public void failState(Throwable throwable) {

    }

    /**
     * Public re-request entry: sends the tool request, plus the state, user-center and wallet
     * requests when a userId is stored; before initData has created the presenter it does nothing.
     * It checks the stored userId, not ISLOGIN.
     */
    public void restart() {
        if (loginPresenter != null) {
            loginPresenter.requestUserTool(AppId);
            if(!TextUtils.isEmpty(sharedPreferencesGetString("userId", ""))){
                loginPresenter.requestMyState(Long.parseLong(AppId),Long.parseLong(sharedPreferencesGetString("userId", "")));
                loginPresenter.requestUserCenter(AppId);
                loginPresenter.requestWalletDetail();
            }
        }
    }

    /**
     * Shows the camera permission explanation over the activity's decor view, with horizontal
     * centre gravity and a y offset of -850 pixels; it stays until dismissPopupWindow runs in the
     * permission result.
     */
    private void showPopupWindow() {
        popupWindow = new PopupWindow(getContext());
        View inflate = LayoutInflater.from(getContext()).inflate(com.norsarix.utils.R.layout.camera_permission_popupview, null);
        popupWindow.setContentView(inflate);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, -850);
    }

    /**
     * Only code 101 is handled. The popup is closed first whatever the outcome, then the CAMERA
     * grant is looked up by name, so its place in the arrays does not matter; a denial or an
     * absent CAMERA entry ends here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            dismissPopupWindow();
            boolean cameraGranted = false;
            // Bounded by both array lengths, so arrays of different sizes cannot be read past
            // their ends.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    cameraGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
            if (!cameraGranted) {
                return;
            }
            //二维码扫码
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            // The scanner options set here are the bottom layout, beep, vibration, album entry and
            // flashlight control.
            ZxingConfig config = new ZxingConfig();
            config.setShowbottomLayout(true);
            config.setPlayBeep(true);//是否播放提示音
            config.setShake(true);//是否震动
            config.setShowAlbum(true);//是否显示相册
            config.setShowFlashLight(true);//是否显示闪光灯
            intent.putExtra("zxingConfig", config);
            // Uses the same code 101 as the permission request, but the answer lands in
            // onActivityResult, which reads the codedContent extra.
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Does nothing when the popup was never created, such as on any tap after the first.
     */
    private void dismissPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }
    //实名认证申请中
    private void initRealNameIngDialog(){
        // Same 70%-width transparent dialog as the card dialogs; confirm leads to the main
        // authentication screen when logged in and to login otherwise, and cancel only closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View v1 = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_ing_view1, null, false);
        TextView cancelButton = v1.findViewById(R.id.car_dialog_cancel_button);
        TextView confirmButton = v1.findViewById(R.id.car_dialog_delete_button);
        builder.setView(v1);
        AlertDialog show = builder.show();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = show.getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth * 0.70);
        show.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        show.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        show.getWindow().setAttributes(layoutParams);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
                if (!SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }else{
                    ARouter.getInstance().build("/home/MainAuthenticationActivity").navigation();
                }
            }
        });
    }
    //实名认证失败
    private void initRealNameFailDialog(){
        // The failure dialog uses its own layout but the same sizing and the same confirm routing
        // as the in-progress dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View v1 = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_fail_view1, null, false);
        TextView cancelButton = v1.findViewById(R.id.car_dialog_cancel_button);
        TextView confirmButton = v1.findViewById(R.id.car_dialog_delete_button);
        builder.setView(v1);
        AlertDialog show = builder.show();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = show.getWindow().getAttributes();
        layoutParams.width = (int) (screenWidth * 0.70);
        show.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        show.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        show.getWindow().setAttributes(layoutParams);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before routing, so it does not stay open behind the next
                // screen.
                show.dismiss();
                if (!SaaSUtils.ISLOGIN) {
                    ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                }else{
                    ARouter.getInstance().build("/home/MainAuthenticationActivity").navigation();
                }
            }
        });
    }
}
