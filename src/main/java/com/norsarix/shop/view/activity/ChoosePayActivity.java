/*
 * Lets the user choose how to pay one order. initData asks PayPresenter for the order's pay
 * channels and remaining pay time. refreshPaymentChannel fills wallet, aggregate, quick-card and
 * bound-card lists from one entity; each click clears the checked flags, checks one item and
 * records its list in index. A countdown timer leaves for the cancel screen at zero. The pay
 * button turns index and the checked item into a presenter request or a direct launch of Alipay,
 * WeChat, a web page or the wallet SDK, and the answers route to success or order screens.
 * onRestart restores the selection after a card is added.
 */
package com.norsarix.shop.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.view.InputEditDialog;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.api.RouterServer;
import com.norsarix.mvp.bean.BankPayConfirmEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.HFBUnifiedEntity;
import com.norsarix.mvp.bean.PayEntity;
import com.norsarix.mvp.bean.PayTimeCountDownEntity;
import com.norsarix.mvp.bean.PaymentAddressEntity;
import com.norsarix.mvp.bean.PaymentAggEntity;
import com.norsarix.mvp.bean.PaymentChannelEntity;
import com.norsarix.mvp.bean.ThirdPartyPayTimeCountDownEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.shop.R;
import com.norsarix.shop.adapter.BankCardChannelListAdapter;
import com.norsarix.shop.adapter.ChannelListAdapter;
import com.norsarix.shop.interfaces.contract.PayContract;
import com.norsarix.shop.model.PayModel;
import com.norsarix.shop.presenter.PayPresenter;
import com.norsarix.shop.result.PayResult;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.norsarix.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 支付方式
 */
@Route(path = "/ChoosePay/ChoosePayActivity")
public class ChoosePayActivity extends BaseMvpActivity<PayPresenter> implements PayContract.PayView, InputEditDialog.OnTextSendListener {

    /**
     * Four stacked lists, all filled in refreshPaymentChannel from one PaymentChannelEntity.
     * payRvTop holds the wallet ways, payRv the aggregate pay ways and payRvBottom the quick-card
     * ways. payRvBottomTwo holds the bound cards of the BANKCARD way at fastIndex.
     */
    private RecyclerView payRv, payRvBottom, payRvBottomTwo;
    private RecyclerView payRvTop;
    /**
     * Kept as fields so that every list's click handler can push the shared checked state back
     * into all lists. Any of them may still be null when a click arrives, so each redraw is
     * guarded. The wallet list's adapter is a local in refreshPaymentChannel instead.
     */
    private ChannelListAdapter channelListAdapter, channelListAdapterBottom;
    private BankCardChannelListAdapter bankCardChannelListAdapter;
    private Button choosePayBtn;
    private TextView payTime;
    private LinearLayout toBankCard;
    /**
     * One captcha dialog, built in initView and shown again each time a NEED_CAPTCHA answer
     * arrives. The text typed into it comes back through onTextSend.
     */
    private InputEditDialog mInputEditDialog;
    private ForegroundColorSpan span;
    PayPresenter payPresenter;
    @Autowired(name = "orderNo")
    String orderNo;
    @Autowired(name = "payAmount")
    String payAmount = "";
    @Autowired(name = "orderPayTime")
    int orderPayTime;
    @Autowired(name = "orderType")
    int orderType = 2;
    @Autowired(name = "url")
    String url = "";
    @Autowired(name = "merchantID")
    String merchantID;
    /**
     * Result code of the last PayEntity seen by PaySuccess; only that method writes or reads it.
     */
    int code;
    /**
     * Remaining pay time. minute and second are written on the timer thread in countDown and read
     * by runnables posted to the UI thread. refreshCountDown or refreshThirdPartyCountDown sets
     * both before the timer starts.
     */
    private Timer timer;
    private TextView payNum;
    private int minute = 0;
    private int second = 0;
    private TextView paySecond;
    private SpannableStringBuilder builder = null;
    CheckBox checkBox;
    /**
     * Which list the current selection lives in, and so which case the pay button runs: 0
     * aggregate ways, 1 quick-card ways, 2 bound cards, 3 wallet ways. Each list's click handler
     * writes it. It starts at 0, so a first load with no wallet ways and no click takes the
     * aggregate case.
     */
    private int index = 0;
    /**
     * Message.what used to hand the PayTask result from its worker thread to mHandler, whose
     * switch tests the same value written as the literal 666.
     */
    int SDK_PAY_FLAG = 666;
    /**
     * Channel names compared against a way's getChannel() and passed as the channel argument of
     * requestPaymentHFBUnified.
     */
    private final String FASTPAY = "FASTPAY";
    private final String WECHAT = "WECHAT";
    private final String ALIPAY = "ALIPAY";
    private final String UNIONPAY = "UNIONPAY";
    /**
     * Set to true only when the ALI_WAP Alipay way is paid; the other branches that start a
     * payment set it back to false. refreshPaymentAgg uses it to choose between opening Alipay
     * links and starting UnionPay. onRestart skips the channel reload while it is true.
     */
    private boolean payFlag = false;
    /**
     * Mode argument handed to UPPayAssistEx.startPay in refreshPaymentAgg.
     */
    String serverMode = "00";
    /**
     * Compared in refreshPaymentAgg. Only when channel equals ALIPAY and payWay equals NATIVE_PAY
     * is the returned aliPayUrl fed to PayTask; both start empty.
     */
    private String channel = "";
    private String payWay = "";
    /**
     * Position, in the quick-card ways, of the BANKCARD way whose bound cards fill payRvBottomTwo.
     * It is set during each channel load and used by every bound-card lookup, by every clear loop
     * and by the BANK_CARD request.
     */
    private int fastIndex = 0;
    /**
     * Request id from the last NEED_CAPTCHA answer, sent back with the typed code in onTextSend.
     * It stays empty until such an answer carries one.
     */
    private String requestId = "";
    /**
     * walletId and partnerId are filled by the default wallet selection, updated to the chosen
     * wallet when paying, and passed to WalletPay.setWallet.
     */
    private String walletId = "";
    private String partnerId = "";
    /**
     * These fields remember the selection across a trip to the add-card screen. reStartIndex gets
     * index when that screen is opened, and reStartIndexSecond gets the position of the last
     * clicked item within its own list. reStart, set by onRestart, makes refreshPaymentChannel
     * re-check that item instead of the default one. Nothing in this class sets reStart back to
     * false, so every later load takes the restore branch.
     */
    private boolean reStart = false;
    private int reStartIndex = 3;
    private int reStartIndexSecond = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_pay;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        // inject has to run before the SaaSUtils lines below, since they copy orderType, orderNo
        // and url into static fields; before inject those fields still hold their initializers.
        ARouter.getInstance().inject(this);
        SaaSUtils.ORDER_TYPE = orderType;
        SaaSUtils.ORDER_NO = orderNo;
        SaaSUtils.THIRD_PARTY_URL = url;
        choosePayBtn = findViewById(R.id.choosePay_btn);
        payTime = findViewById(R.id.pay_time);
        payNum = findViewById(R.id.pay_num);
        payRv = findViewById(R.id.pay_rv);
        payRvTop = findViewById(R.id.pay_rv_top);
        payRvBottom = findViewById(R.id.pay_rv_bottom);
        payRvBottomTwo = findViewById(R.id.pay_rv_bottom_two);
        paySecond = findViewById(R.id.pay_second);
        toBankCard = findViewById(R.id.to_bank_card);
        mInputEditDialog = new InputEditDialog(this, com.norsarix.mine.R.style.InputDialog, orderType);
        //设置接口回调
        mInputEditDialog.setmOnTextSendListener(this);

        // The pay button's rounded shape is tinted by order type. orderType 2 uses the colour
        // string stored under topicColor, orderType 1 the fixed SaaSUtils.UNI07_MAIN_COLOR, and
        // other types keep the drawable's own colour. Color.parseColor throws
        // IllegalArgumentException for text it cannot parse.
        String topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "");
        GradientDrawable gb = (GradientDrawable) getDrawable(R.drawable.order_btn_20dp_bg);// 获取到shape

        if(orderType == 2){//商城主题显示
            gb.setColor(Color.parseColor(topicColor));
            choosePayBtn.setBackground(gb);
        }else if(orderType == 1){//OMYO主题
            gb.setColor(Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR));
            choosePayBtn.setBackground(gb);
        }

        // The on-screen back arrow goes through onBackPressed, so it gets the same confirmation as
        // the system back key.
        findViewById(R.id.choose_back_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once only for orderType 5 with a null or empty url. Every other case asks
        // first through showPop, and the activity stays unless that dialog's leave button is
        // pressed.
        if (orderType == 5) {
            if (url == null || url.isEmpty()) {
                super.onBackPressed();
                return;
            }
        }
        showPop();
    }

    private void showPop() {
        // Confirmation shown on back. The dialog is shown first and then resized, because its
        // window exists once show() has run. Its width is 70% of the screen, for example 1080 px
        // gives 756, and padding is removed and the background made transparent so that only the
        // inflated layout is visible.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        final View v = LayoutInflater.from(this).inflate(R.layout.alert_dialog_pay_view, null, false);
        TextView mCarDialogCancelButton = v.findViewById(R.id.car_dialog_cancel_button);
        TextView mCarDialogDeleteButton = v.findViewById(R.id.car_dialog_delete_button);
        builder.setView(v);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.show();
        int width = getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = (int) (width * 0.7);
        alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.getWindow().setAttributes(layoutParams);

        // This button only closes the dialog, so the user stays on the pay screen and the
        // countdown keeps running.
        mCarDialogDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // This button leaves for an order view chosen by orderType: the
        // /mine/OmyoOrderDetailActivity route with forPay for 1, the user order list for 2, and a
        // url-based choice for the other types. finish() runs in every case.
        mCarDialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderType == 1) {
                    ARouter.getInstance().build("/mine/OmyoOrderDetailActivity").withBoolean("forPay", true).withString("orderNo", orderNo).navigation();
                } else if (orderType == 2) {
                    //跳转商城我的订单界面
                    ComponentName componentName = new ComponentName(ChoosePayActivity.this, "com.norsarix.mine.view.activity.UserOrderActivity");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                } else {
                    // For other types url decides. A non-empty url returns to the third-party web
                    // page with SaaSUtils.THIRD_MERCHANT_ID and orderNo, while a null or empty url
                    // falls back to the user order list.
                    if (url != null) {
                        if (!url.isEmpty()) {
                            //返回第三方接口原路URL页面
                            ARouter.getInstance().build("/web/ThirdPartyWebActivity").withString("url", url).withString("shopId", SaaSUtils.THIRD_MERCHANT_ID).withString("ordNo", orderNo).navigation();
                        } else {
                            ComponentName componentName = new ComponentName(ChoosePayActivity.this, "com.norsarix.mine.view.activity.UserOrderActivity");
                            Intent intent = new Intent();
                            intent.setComponent(componentName);
                            intent.setAction(Intent.ACTION_VIEW);
                            startActivity(intent);
                        }
                    } else {
                        ComponentName componentName = new ComponentName(ChoosePayActivity.this, "com.norsarix.mine.view.activity.UserOrderActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    }
                }
                finish();
            }
        });
    }


    /**
     * Starts a Timer whose task runs once a second on the timer's own thread, the first run at
     * once. Each run shows and decrements second, or rolls a minute into 59 seconds, or at 0:00
     * cancels the task and opens the order-cancel screen with orderNo before finishing. For
     * example, minute 1 and second 1 show 01, then roll to 0 and 59, then show 59, 58 down to 01,
     * and the run after 01 leaves the screen.
     */
    private void countDown() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (second > 0) {
                    // second is copied because this thread decrements it right after posting. The
                    // runnable runs later on the UI thread and would otherwise show the lowered
                    // value.
                    final int shownSecond = second;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Single-digit seconds are padded, so 7 is shown as 07 and 12 as 12.
                            if (String.valueOf(shownSecond).length() == 1) {
                                payTime.setText("0" + shownSecond);
                            } else {
                                payTime.setText("" + shownSecond);
                            }
                        }
                    });
                    second--;
                } else if (minute == 0) {
                    // TimerTask.cancel stops further runs of this task, while the Timer itself is
                    // cancelled only in onDestroy. startActivity and finish are called here from
                    // the timer thread.
                    cancel();
                    ComponentName componentName = new ComponentName(ChoosePayActivity.this, "com.norsarix.mine.view.activity.OrderCancelSuccessActivity");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                    finish();
                } else if (minute > 0) {
                    // On rollover the posted runnable reads the live minute and second fields,
                    // which this thread has just set, to redraw both labels.
                    second = 59;
                    minute--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            paySecond.setText("" + minute);
                            if (String.valueOf(second).length() == 1) {
                                payTime.setText("0" + second);
                            } else {
                                payTime.setText("" + second);
                            }
                        }
                    });
                }
            }
        };
        // Each call creates a new Timer and stores it in the field; onDestroy cancels the one the
        // field holds.
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops its thread and any pending run, so the countdown cannot open
        // the cancel screen after this activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void initData() {
        // The presenter reports back through the PayView methods of this class. orderType 5 asks
        // the third-party endpoints and passes merchantID, while other types ask the regular ones.
        // In both cases the channel list and the remaining pay time are requested together.
        // Long.parseLong throws NumberFormatException if ApiAppId.AppId is not a plain number.
        payPresenter = new PayPresenter(new PayModel(), this);
        if (orderType == 5) {
            payPresenter.requestThirdPartyChannel("ANDROID", Long.parseLong(ApiAppId.AppId), "APP", orderNo, orderType, merchantID);
            payPresenter.requestThirdPartyPayTimeCountDown(orderNo);
        } else {
            payPresenter.requestPaymentChannel("ANDROID", Long.parseLong(ApiAppId.AppId), "APP", orderNo, orderType);
            payPresenter.requestPayTimeCountDown(orderNo);
        }
        Log.e("vup psdl", orderNo);
    }

    @Override
    public void onRegain() {

    }

    @Override
    public void PaySuccess(BaseEntity baseEntity) {
        // With code 200, getData() is the order string for PayTask.payV2. payV2 waits until the
        // payment ends, so it runs on a new thread, and its result map travels to mHandler in a
        // Message whose what is SDK_PAY_FLAG. Any other code only shows the code in a toast and
        // starts nothing.
        PayEntity payEntity = (PayEntity) baseEntity;
        code = payEntity.getCode();
        Log.i("PaySuccess: ", "orderNo:" + orderNo);
        if (code == 200) {
            final String orderInfo = payEntity.getData();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.i("PaySuccess: ", "orderInfo:" + orderInfo);
                    PayTask alipay = new PayTask(ChoosePayActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    Log.i("PaySuccess: ", "result:" + result);
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
            Log.i("payAmount", "payAmount" + payAmount);
        } else {
            Toast.makeText(this, "支付接口错误" + code, Toast.LENGTH_SHORT).show();
        }
        Log.i("PaySuccess: ", "PaySuccess: " + payEntity.getCode());
    }

    @Override
    public void PayFail(Throwable throwable, String orderNo, String orderPrice) {
        Log.e("ppp", "" + throwable.getMessage());
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void ChannelListSuccess(BaseEntity baseEntity) {
        // Only shows payAmount, and only when the route supplied a non-empty one.
        if (!payAmount.isEmpty()) {
            payNum.setText(payAmount);
        }
    }

    @Override
    public void refreshPaymentChannel(BaseEntity baseEntity) {
        // Builds the whole selection screen from one PaymentChannelEntity whose items all four
        // lists share. A click clears the checked flags, checks one item, records its list in
        // index and its position in reStartIndexSecond, and redraws every adapter. A default or
        // restored item is then checked and the pay button is wired to this entity. The early
        // return skips the not-configured toast at the end, which is reached only when the channel
        // data is missing.
        PaymentChannelEntity paymentChannelEntity = (PaymentChannelEntity) baseEntity;
        if (!payAmount.isEmpty()) {
            payNum.setText(payAmount);
        }
        if (paymentChannelEntity != null) {
            if (paymentChannelEntity.getData() != null) {
                // A non-200 code is only toasted, and the lists are still built from the data
                // below. On 200, a CART_BROADCAST intent with data from_pay_refresh_shop is sent
                // through LocalBroadcastManager, which delivers only inside this app's process.
                if (paymentChannelEntity.getCode() == 200) {
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                    intent.putExtra("data", "from_pay_refresh_shop");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } else {
                    Toast.makeText(this, "" + paymentChannelEntity.getCode() + paymentChannelEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // The wallet adapter is a local captured by every click handler below, which is
                // how those handlers can redraw it without a field.
                ChannelListAdapter channelListAdapterTop = new ChannelListAdapter(this, paymentChannelEntity.getData().getWalletWays());
                payRvTop.setAdapter(channelListAdapterTop);
                // These layout managers refuse vertical scrolling, so each list keeps its items in
                // place rather than scrolling inside itself.
                payRvTop.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                channelListAdapterTop.setOnItemClickListener(new RecyclerItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {

                    }

                    @Override
                    public void onDelItemClick(RecyclerView parent, View view, int position) {

                    }

                    @Override
                    public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

                    }

                    @Override
                    public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

                    }

                    @Override
                    public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

                    }

                    // Wallet click. The clear loops run over every group, but for bound cards only
                    // over the list at fastIndex, the one that is shown. The clicked wallet is
                    // then checked, its position is kept for a restore, and index 3 sends the pay
                    // button to the wallet branch.
                    @Override
                    public void onPayItemClick(RecyclerView parent, View view, int position) {
                        //择一付款处理
                        if (paymentChannelEntity.getData().getWalletWays() != null) {
                            if (paymentChannelEntity.getData().getWalletWays().size() > 0) {
                                for (int i = 0; i < paymentChannelEntity.getData().getWalletWays().size(); i++) {
                                    paymentChannelEntity.getData().getWalletWays().get(i).setChecked(false);
                                }
                            }
                        }
                        if (paymentChannelEntity.getData().getAggPayWays() != null) {
                            if (paymentChannelEntity.getData().getAggPayWays().size() > 0) {
                                for (int i = 0; i < paymentChannelEntity.getData().getAggPayWays().size(); i++) {
                                    paymentChannelEntity.getData().getAggPayWays().get(i).setChecked(false);
                                }
                            }
                        }
                        if (paymentChannelEntity.getData().getFastCardWays() != null) {
                            if (paymentChannelEntity.getData().getFastCardWays().size() > 0) {
                                for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().size(); i++) {
                                    paymentChannelEntity.getData().getFastCardWays().get(i).setChecked(false);
                                }
                                // The bound cards are cleared only when the BANKCARD way at
                                // fastIndex has params and a non-empty card list. get(fastIndex)
                                // relies on fastIndex pointing into this entity's quick-card list.
                                if (paymentChannelEntity.getData().getFastCardWays() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().size() > 0) {
                                    for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().size(); i++) {
                                        paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().get(i).setChecked(false);
                                    }
                                }
                            }
                        }
                        // This runs after every clear, so this wallet item is the one left checked
                        // when the adapters below redraw.
                        paymentChannelEntity.getData().getWalletWays().get(position).setChecked(true);
                        reStartIndexSecond = position;

                        if (channelListAdapterTop != null) {
                            channelListAdapterTop.setData(paymentChannelEntity.getData().getWalletWays());
                            channelListAdapterTop.notifyDataSetChanged();
                        }
                        if (channelListAdapter != null) {
                            channelListAdapter.setData(paymentChannelEntity.getData().getAggPayWays());
                            channelListAdapter.notifyDataSetChanged();
                        }
                        if (channelListAdapterBottom != null) {
                            channelListAdapterBottom.setData(paymentChannelEntity.getData().getFastCardWays());
                            channelListAdapterBottom.notifyDataSetChanged();
                        }
                        if (bankCardChannelListAdapter != null) {
                            bankCardChannelListAdapter.setData(paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList());
                            bankCardChannelListAdapter.notifyDataSetChanged();
                        }
                        index = 3;
                    }
                });
                if (paymentChannelEntity.getData() != null) {
                    // With no quick-card ways the add-card entry is hidden. It is also hidden
                    // further down when every quick-card way lacks params.
                    if (paymentChannelEntity.getData().getFastCardWays() == null || paymentChannelEntity.getData().getFastCardWays().size() == 0) {
                        //快捷支付图标，当列表为空时，隐藏
                        toBankCard.setVisibility(View.GONE);
                    }
                }
                // With no aggregate ways the middle list is hidden, but its adapter is still
                // created below from that list.
                if (paymentChannelEntity.getData().getAggPayWays() == null || paymentChannelEntity.getData().getAggPayWays().isEmpty()) {
                    payRv.setVisibility(View.GONE);
                }

                payRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                channelListAdapter = new ChannelListAdapter(this, paymentChannelEntity.getData().getAggPayWays());
                payRv.setAdapter(channelListAdapter);
                channelListAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position) {


                    }

                    @Override
                    public void onDelItemClick(RecyclerView parent, View view, int position) {

                    }

                    @Override
                    public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

                    }

                    @Override
                    public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

                    }

                    @Override
                    public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

                    }

                    // Aggregate click. It clears the same flags as the wallet list, checks the
                    // item at position and sets index 0, so the pay button runs the aggregate
                    // branch with this item.
                    @Override
                    public void onPayItemClick(RecyclerView parent, View view, int position) {
                        //择一付款处理
                        if (paymentChannelEntity.getData().getWalletWays() != null) {
                            if (paymentChannelEntity.getData().getWalletWays().size() > 0) {
                                for (int i = 0; i < paymentChannelEntity.getData().getWalletWays().size(); i++) {
                                    paymentChannelEntity.getData().getWalletWays().get(i).setChecked(false);
                                }
                            }
                        }
                        if (paymentChannelEntity.getData().getAggPayWays() != null) {
                            if (paymentChannelEntity.getData().getAggPayWays().size() > 0) {
                                for (int i = 0; i < paymentChannelEntity.getData().getAggPayWays().size(); i++) {
                                    paymentChannelEntity.getData().getAggPayWays().get(i).setChecked(false);
                                }
                            }
                        }
                        if (paymentChannelEntity.getData().getFastCardWays() != null) {
                            if (paymentChannelEntity.getData().getFastCardWays().size() > 0) {
                                for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().size(); i++) {
                                    paymentChannelEntity.getData().getFastCardWays().get(i).setChecked(false);
                                }
                                if (paymentChannelEntity.getData().getFastCardWays() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().size() > 0) {
                                    for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().size(); i++) {
                                        paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().get(i).setChecked(false);
                                    }
                                }
                            }
                        }
                        paymentChannelEntity.getData().getAggPayWays().get(position).setChecked(true);
                        reStartIndexSecond = position;

                        if (channelListAdapterTop != null) {
                            channelListAdapterTop.setData(paymentChannelEntity.getData().getWalletWays());
                            channelListAdapterTop.notifyDataSetChanged();
                        }
                        if (channelListAdapter != null) {
                            channelListAdapter.setData(paymentChannelEntity.getData().getAggPayWays());
                            channelListAdapter.notifyDataSetChanged();
                        }
                        if (channelListAdapterBottom != null) {
                            channelListAdapterBottom.setData(paymentChannelEntity.getData().getFastCardWays());
                            channelListAdapterBottom.notifyDataSetChanged();
                        }
                        if (bankCardChannelListAdapter != null) {
                            bankCardChannelListAdapter.setData(paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList());
                            bankCardChannelListAdapter.notifyDataSetChanged();
                        }

                        index = 0;
                    }
                });

                //填充快捷支付
                if (paymentChannelEntity.getData().getFastCardWays() != null) {
                    // The quick-card list and its click handler are set up only when the entity
                    // has a quick-card list.
                    payRvBottom.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    channelListAdapterBottom = new ChannelListAdapter(this, paymentChannelEntity.getData().getFastCardWays());
                    payRvBottom.setAdapter(channelListAdapterBottom);
                    channelListAdapterBottom.setOnItemClickListener(new RecyclerItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView parent, View view, int position) {


                        }

                        @Override
                        public void onDelItemClick(RecyclerView parent, View view, int position) {

                        }

                        @Override
                        public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

                        }

                        @Override
                        public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

                        }

                        @Override
                        public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

                        }

                        @Override
                        public void onPayItemClick(RecyclerView parent, View view, int position) {
                            //择一付款处理
                            if (paymentChannelEntity.getData().getFastCardWays().get(position).getChannel().equals("BANKCARD")) {

                            } else {
                                if (paymentChannelEntity.getData().getWalletWays() != null) {
                                    if (paymentChannelEntity.getData().getWalletWays().size() > 0) {
                                        for (int i = 0; i < paymentChannelEntity.getData().getWalletWays().size(); i++) {
                                            paymentChannelEntity.getData().getWalletWays().get(i).setChecked(false);
                                        }
                                    }
                                }
                                if (paymentChannelEntity.getData().getAggPayWays() != null) {
                                    if (paymentChannelEntity.getData().getAggPayWays().size() > 0) {
                                        for (int i = 0; i < paymentChannelEntity.getData().getAggPayWays().size(); i++) {
                                            paymentChannelEntity.getData().getAggPayWays().get(i).setChecked(false);
                                        }
                                    }
                                }
                                if (paymentChannelEntity.getData().getFastCardWays() != null) {
                                    if (paymentChannelEntity.getData().getFastCardWays().size() > 0) {
                                        for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().size(); i++) {
                                            paymentChannelEntity.getData().getFastCardWays().get(i).setChecked(false);
                                        }
                                        if (paymentChannelEntity.getData().getFastCardWays() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().size() > 0) {
                                            for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().size(); i++) {
                                                paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().get(i).setChecked(false);
                                            }
                                        }
                                    }
                                }
                                paymentChannelEntity.getData().getFastCardWays().get(position).setChecked(true);
                                reStartIndexSecond = position;

                                if (channelListAdapterTop != null) {
                                    channelListAdapterTop.setData(paymentChannelEntity.getData().getWalletWays());
                                    channelListAdapterTop.notifyDataSetChanged();
                                }
                                if (channelListAdapter != null) {
                                    channelListAdapter.setData(paymentChannelEntity.getData().getAggPayWays());
                                    channelListAdapter.notifyDataSetChanged();
                                }
                                if (channelListAdapterBottom != null) {
                                    channelListAdapterBottom.setData(paymentChannelEntity.getData().getFastCardWays());
                                    channelListAdapterBottom.notifyDataSetChanged();
                                }
                                if (bankCardChannelListAdapter != null) {
                                    bankCardChannelListAdapter.setData(paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList());
                                    bankCardChannelListAdapter.notifyDataSetChanged();
                                }
                                index = 1;
                            }
                        }
                    });

                }
                //判断快捷支付是否存在
                int channelSize = 1;
                // channelSize becomes 0 when at least one quick-card way has params; for example,
                // params null, null and present gives 0. Only then is the bound-card section set
                // up. When the list exists but every params is null, the else branch below hides
                // both the bound-card list and the add-card entry.
                if (paymentChannelEntity.getData().getFastCardWays() != null) {
                    for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().size(); i++) {
                        if (paymentChannelEntity.getData().getFastCardWays().get(i).getParams() == null) {
                        } else {
                            channelSize = 0;
                        }
                    }
                }

                if (channelSize == 0) {
                    payRvBottomTwo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // fastIndex starts at 0 and moves to each BANKCARD way it meets, and the loop
                    // stops at the first one with a bound-card list, which then fills
                    // payRvBottomTwo. For example, FASTPAY, BANKCARD without a list, then BANKCARD
                    // with a list gives fastIndex 1, then 2, and the adapter shows the third way's
                    // cards. With no BANKCARD way, fastIndex stays 0 and no bound-card adapter is
                    // made here.
                    fastIndex = 0;
                    for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().size(); i++) {
                        if (!paymentChannelEntity.getData().getFastCardWays().get(i).getChannel().equals("BANKCARD")) {

                        } else {
                            fastIndex = i;
                            if (paymentChannelEntity.getData().getFastCardWays().get(i).getParams() == null) {
                                payRvBottomTwo.setVisibility(View.GONE);
                            } else {
                                if (paymentChannelEntity.getData().getFastCardWays().get(i).getParams().getBindCardList() == null) {
                                    payRvBottomTwo.setVisibility(View.GONE);
                                } else {
                                    payRvBottomTwo.setVisibility(View.VISIBLE);
                                    bankCardChannelListAdapter = new BankCardChannelListAdapter(this, paymentChannelEntity.getData().getFastCardWays().get(i).getParams().getBindCardList());
                                    payRvBottomTwo.setAdapter(bankCardChannelListAdapter);
                                    break;
                                }
                            }
                        }

                    }

                    // Opening the add-card screen sets SaaSUtils.payToBank and saves index in
                    // reStartIndex. When this activity restarts, onRestart sees the flag and
                    // reloads the channels, and the restore branch below re-checks the saved item.
                    toBankCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SaaSUtils.payToBank = true;
                            reStartIndex = index;
                            ARouter.getInstance().build("/mine/BankCardAddActivity").withBoolean("order", true).withInt("orderType", orderType).navigation();
                        }
                    });
                    if (bankCardChannelListAdapter != null) {
                        bankCardChannelListAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {

                            }

                            @Override
                            public void onDelItemClick(RecyclerView parent, View view, int position) {

                            }

                            @Override
                            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

                            }

                            @Override
                            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

                            }

                            @Override
                            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

                            }

                            // Bound-card click. It clears the same flags, checks the card at
                            // position and sets index 2, so the pay button sends that card's
                            // bindCardId.
                            @Override
                            public void onPayItemClick(RecyclerView parent, View view, int position) {
                                //择一付款处理
                                if (paymentChannelEntity.getData().getWalletWays() != null) {
                                    if (paymentChannelEntity.getData().getWalletWays().size() > 0) {
                                        for (int i = 0; i < paymentChannelEntity.getData().getWalletWays().size(); i++) {
                                            paymentChannelEntity.getData().getWalletWays().get(i).setChecked(false);
                                        }
                                    }
                                }
                                if (paymentChannelEntity.getData().getAggPayWays() != null) {
                                    if (paymentChannelEntity.getData().getAggPayWays().size() > 0) {
                                        for (int i = 0; i < paymentChannelEntity.getData().getAggPayWays().size(); i++) {
                                            paymentChannelEntity.getData().getAggPayWays().get(i).setChecked(false);
                                        }
                                    }
                                }
                                if (paymentChannelEntity.getData().getFastCardWays() != null) {
                                    if (paymentChannelEntity.getData().getFastCardWays().size() > 0) {
                                        for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().size(); i++) {
                                            paymentChannelEntity.getData().getFastCardWays().get(i).setChecked(false);
                                        }
                                        if (paymentChannelEntity.getData().getFastCardWays() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().size() > 0) {
                                            for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().size(); i++) {
                                                paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().get(i).setChecked(false);
                                            }
                                        }
                                    }
                                }
                                // The card is looked up in the fastIndex list, the same list
                                // bankCardChannelListAdapter shows, so the clicked position maps
                                // straight onto it.
                                paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().get(position).setChecked(true);
                                reStartIndexSecond = position;

                                if (channelListAdapterTop != null) {
                                    channelListAdapterTop.setData(paymentChannelEntity.getData().getWalletWays());
                                    channelListAdapterTop.notifyDataSetChanged();
                                }
                                if (channelListAdapter != null) {
                                    channelListAdapter.setData(paymentChannelEntity.getData().getAggPayWays());
                                    channelListAdapter.notifyDataSetChanged();
                                }
                                if (channelListAdapterBottom != null) {
                                    channelListAdapterBottom.setData(paymentChannelEntity.getData().getFastCardWays());
                                    channelListAdapterBottom.notifyDataSetChanged();
                                }
                                if (bankCardChannelListAdapter != null) {
                                    bankCardChannelListAdapter.setData(paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList());
                                    bankCardChannelListAdapter.notifyDataSetChanged();
                                }
                                index = 2;
                            }
                        });
                    }

                } else if (paymentChannelEntity.getData().getFastCardWays() != null) {
                    payRvBottomTwo.setVisibility(View.GONE);
                    toBankCard.setVisibility(View.GONE);
                }

                if (reStart) {
                    // Restoring after the add-card screen: reStartIndex picks the list and
                    // reStartIndexSecond the position. For bound cards the list may have changed,
                    // so a missing list or a position at or past its size falls back to the
                    // default choice instead; position 2 with two cards is one such case. That
                    // fallback also sets index, while the other restore paths leave index as it
                    // was.
                    if (reStartIndex == 0) {
                        paymentChannelEntity.getData().getAggPayWays().get(reStartIndexSecond).setChecked(true);
                    } else if (reStartIndex == 1) {
                        paymentChannelEntity.getData().getFastCardWays().get(reStartIndexSecond).setChecked(true);
                    } else if (reStartIndex == 2) {
                        if (paymentChannelEntity.getData().getFastCardWays() == null || (paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams() == null || paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList() == null || reStartIndexSecond >= paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().size())) {
                            if (paymentChannelEntity.getData().getWalletWays() == null || paymentChannelEntity.getData().getWalletWays().isEmpty()) {
                                if (paymentChannelEntity.getData().getAggPayWays() == null || paymentChannelEntity.getData().getAggPayWays().isEmpty()) {

                                } else {
                                    index = 0;
                                    payRvTop.setVisibility(View.GONE);
                                    paymentChannelEntity.getData().getAggPayWays().get(0).setChecked(true);
                                }
                            } else {
                                index = 3;
                                paymentChannelEntity.getData().getWalletWays().get(0).setChecked(true);
                                walletId = paymentChannelEntity.getData().getWalletWays().get(0).getParams().getWalletId();
                                partnerId = paymentChannelEntity.getData().getWalletWays().get(0).getParams().getPartnerId();
                            }
                        } else {
                            paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().get(reStartIndexSecond).setChecked(true);
                        }
                    } else if (reStartIndex == 3) {
                        paymentChannelEntity.getData().getWalletWays().get(reStartIndexSecond).setChecked(true);
                    }
                } else {
                    // Without reStart, the first wallet way is checked and its ids are kept, with
                    // index 3. With no wallets, the wallet list is hidden and the first aggregate
                    // way is checked, leaving index at its current value, which is 0 on a first
                    // load. With neither group, nothing is checked.
                    if (paymentChannelEntity.getData().getWalletWays() == null || paymentChannelEntity.getData().getWalletWays().isEmpty()) {
                        if (paymentChannelEntity.getData().getAggPayWays() == null || paymentChannelEntity.getData().getAggPayWays().isEmpty()) {

                        } else {
                            payRvTop.setVisibility(View.GONE);
                            paymentChannelEntity.getData().getAggPayWays().get(0).setChecked(true);
                        }
                    } else {
                        index = 3;
                        paymentChannelEntity.getData().getWalletWays().get(0).setChecked(true);
                        walletId = paymentChannelEntity.getData().getWalletWays().get(0).getParams().getWalletId();
                        partnerId = paymentChannelEntity.getData().getWalletWays().get(0).getParams().getPartnerId();
                    }
                }

                choosePayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pay button acts only when SaaSUtils.isFastFIVEClick() returns true.
                        // cardIndex comes from scanning the aggregate, quick-card and then
                        // bound-card lists for checked items, a later hit overwriting an earlier
                        // one. Since a click leaves one item checked, cardIndex ends as that
                        // item's position in its own list, and index says which list to read. For
                        // example, bound card 1 checked gives cardIndex 1 and case 2.
                        if (SaaSUtils.isFastFIVEClick()) {
                            int cardIndex = 0;
                            if (paymentChannelEntity.getData().getAggPayWays() != null) {
                                if (paymentChannelEntity.getData().getAggPayWays().size() > 0) {
                                    for (int i = 0; i < paymentChannelEntity.getData().getAggPayWays().size(); i++) {
                                        if (paymentChannelEntity.getData().getAggPayWays().get(i).isChecked()) {
                                            cardIndex = i;
                                        }
                                    }
                                }
                            }
                            if (paymentChannelEntity.getData().getFastCardWays() != null) {
                                if (paymentChannelEntity.getData().getFastCardWays().size() > 0) {
                                    for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().size(); i++) {
                                        if (paymentChannelEntity.getData().getFastCardWays().get(i).isChecked()) {
                                            cardIndex = i;
                                        }
                                    }
                                    if (paymentChannelEntity.getData().getFastCardWays() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList() != null && paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().size() > 0) {
                                        for (int i = 0; i < paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().size(); i++) {
                                            if (paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().get(i).isChecked()) {
                                                cardIndex = i;
                                            }
                                        }
                                    }
                                }
                            }
                            switch (index) {
                                case 0:
                                    //按钮一
                                    if (TextUtils.equals(paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getChannel(), WECHAT) && TextUtils.equals(paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getPayWay(), "WX_MINI")) {
                                        // WeChat way with payWay WX_MINI. It sets SaaSUtils.IS_PAY
                                        // and then, if the item has a mobileAppId, opens the mini
                                        // program through the WeChat SDK and finishes this
                                        // activity. A missing mobileAppId only shows a toast and
                                        // returns, keeping the screen open.
                                        payFlag = false;
                                        SaaSUtils.IS_PAY = true;
                                        if (paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getParams().getMobileAppId() != null) {
                                            //获取第三方APPID
                                            String APP_ID = paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getParams().getMobileAppId();

                                            // 通过 WXAPIFactory 工厂获取 IWXAPI 的实例
                                            IWXAPI api = WXAPIFactory.createWXAPI(ChoosePayActivity.this, APP_ID);
                                            // userName gets the item's miniAppId, and path gets
                                            // its miniPath with &orderType appended; for example,
                                            // pages/pay?id=7 with orderType 2 becomes
                                            // pages/pay?id=7&orderType=2. miniprogramType is 0
                                            // only when RouterServer.getServer() equals the fixed
                                            // gateway address, and 2 otherwise.
                                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                                            //原始id 注意id用开发平台申请的。
                                            req.userName = paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getParams().getMiniAppId();
                                            //小程序id,参数路径
                                            req.path = paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getParams().getMiniPath() + "&orderType=" + orderType;
                                            if (RouterServer.getServer().equals("https://gateway.mall.example")) {
                                                req.miniprogramType = 0;// 正式版
                                            } else {
                                                req.miniprogramType = 2;// 体验版
                                            }
                                            api.sendReq(req);
                                        } else {
                                            Toast.makeText(ChoosePayActivity.this, "MobileAppId is null", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        finish();
                                        break;
                                    } else if (TextUtils.equals(paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getChannel(), ALIPAY) && TextUtils.equals(paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getPayWay(), "ALI_WAP")) {
                                        // Alipay way with payWay ALI_WAP, the only path that sets
                                        // payFlag true. Without params or aliPayUrl, the URL is
                                        // fetched through requestPaymentHFBUnified with channel
                                        // ALIPAY. Otherwise aliPayUrl opens directly when
                                        // checkAliPayInstalled succeeds, or a dialog offers to
                                        // open the item's prePayTn link instead.
                                        payFlag = true;
                                        if (paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getParams() == null) {
                                            payPresenter.requestPaymentHFBUnified("ANDROID", ApiAppId.AppId, orderNo, ALIPAY, paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getPayWay(), orderType);
                                        } else {
                                            if (paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getParams().getAliPayUrl() == null) {
                                                payPresenter.requestPaymentHFBUnified("ANDROID", ApiAppId.AppId, orderNo, ALIPAY, paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getPayWay(), orderType);
                                            } else {
                                                // prePayTn is copied to a final local because the
                                                // dialog's click listener below reads it later.
                                                final String prePayTn = paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getParams().getPrePayTn();
                                                if (checkAliPayInstalled(ChoosePayActivity.this)) {
                                                    Intent action = new Intent();
                                                    action.setAction("android.intent.action.VIEW");
                                                    Uri content_url = Uri.parse(paymentChannelEntity.getData().getAggPayWays().get(cardIndex).getParams().getAliPayUrl());
                                                    action.setData(content_url);
                                                    startActivity(action);
                                                } else {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(ChoosePayActivity.this);
                                                    final View v = LayoutInflater.from(ChoosePayActivity.this).inflate(R.layout.alert_dialog_pay_download_view, null, false);
                                                    TextView mCarDialogCancelButton = v.findViewById(R.id.car_dialog_cancel_button);
                                                    TextView mCarDialogDeleteButton = v.findViewById(R.id.car_dialog_delete_button);
                                                    builder.setView(v);
                                                    final AlertDialog alertDialog = builder.show();
                                                    int width = getResources().getDisplayMetrics().widthPixels;

                                                    WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
                                                    layoutParams.width = (int) (width * 0.7);
                                                    alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                                                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                                    alertDialog.getWindow().setAttributes(layoutParams);
                                                    mCarDialogDeleteButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            alertDialog.dismiss();
                                                        }
                                                    });
                                                    // Confirming opens prePayTn with ACTION_VIEW and
                                                    // finishes this activity; the other button only
                                                    // closes the dialog.
                                                    mCarDialogCancelButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            Intent action = new Intent();
                                                            action.setAction("android.intent.action.VIEW");
                                                            Uri content_url = Uri.parse(prePayTn);
                                                            action.setData(content_url);
                                                            startActivity(action);
                                                            finish();
                                                        }
                                                    });

                                                }
                                            }
                                            break;
                                        }
                                        break;
                                    }
                                    break;
                                case 1:
                                    //按钮二
                                    if (TextUtils.equals(paymentChannelEntity.getData().getFastCardWays().get(cardIndex).getChannel(), FASTPAY) && TextUtils.equals(paymentChannelEntity.getData().getFastCardWays().get(cardIndex).getPayWay(), "FAST_H5")) {
                                        // Quick-card way: only FASTPAY with payWay FAST_H5 does
                                        // anything. A non-empty h5Url opens the web pay page at
                                        // once with orderNo and payAmount. Without one, the
                                        // presenter is asked for the pay data, which comes back in
                                        // refreshPaymentHFBUnified.
                                        payFlag = false;
                                        if (paymentChannelEntity.getData().getFastCardWays().get(cardIndex).getParams() != null && paymentChannelEntity.getData().getFastCardWays().get(cardIndex).getParams().getH5Url() != null && !TextUtils.isEmpty(paymentChannelEntity.getData().getFastCardWays().get(cardIndex).getParams().getH5Url())) {
                                            ARouter.getInstance().build("/web/WebActivity").withString("url", paymentChannelEntity.getData().getFastCardWays().get(cardIndex).getParams().getH5Url()).withString("name", "快捷支付").withString("orderNo", orderNo).withString("payAmount", payAmount).navigation();
                                        } else {
                                            payPresenter.requestPaymentHFBUnified("ANDROID", ApiAppId.AppId, orderNo, FASTPAY, paymentChannelEntity.getData().getFastCardWays().get(cardIndex).getPayWay(), orderType);
                                        }
                                    }
                                    break;
                                case 2:
                                    //按钮三
                                    payFlag = false;
                                    // Bound card: the request carries BANKCARD, BANK_CARD and the
                                    // bindCardId of the card at cardIndex in the fastIndex list.
                                    // Its answer arrives in refreshPaymentHFBUnified, where a
                                    // NEED_CAPTCHA reply opens the code dialog.
                                    payPresenter.requestPaymentHFBUnified("ANDROID", ApiAppId.AppId, orderNo, "BANKCARD", "BANK_CARD", paymentChannelEntity.getData().getFastCardWays().get(fastIndex).getParams().getBindCardList().get(cardIndex).getBindCardId(), orderType);
                                    break;
                                case 3:
                                    payFlag = false;
                                    // This pays with the wallet way at cardIndex, found among the
                                    // wallet ways here, and passes its walletId to the request.
                                    for (int i = 0; i < paymentChannelEntity.getData().getWalletWays().size(); i++) {
                                        if (paymentChannelEntity.getData().getWalletWays().get(i).isChecked()) {
                                            cardIndex = i;
                                        }
                                    }
                                    walletId = paymentChannelEntity.getData().getWalletWays().get(cardIndex).getParams().getWalletId();
                                    partnerId = paymentChannelEntity.getData().getWalletWays().get(cardIndex).getParams().getPartnerId();
                                    payPresenter.requestPaymentHFBUnified("ANDROID", ApiAppId.AppId, orderNo, "WALLET_PAY", "WALLET_PAY", orderType, paymentChannelEntity.getData().getWalletWays().get(cardIndex).getParams().getWalletId());
                                    break;
                                default:
                                    Toast.makeText(ChoosePayActivity.this, "无效选项", Toast.LENGTH_SHORT).show();
                                    break;

                            }
                        }
                    }
                });
                return;
            }
        }
        // Reached only when the channel data is missing: the add-card entry is hidden and a toast
        // says the pay channels are not configured.
        if (paymentChannelEntity.getData() == null || paymentChannelEntity.getData().getFastCardWays() == null || paymentChannelEntity.getData().getFastCardWays().size() == 0) {
            toBankCard.setVisibility(View.GONE);
        }
        ToastUtils.makeToast(this, "支付渠道未配置，请联系平台客服处理");

    }

    @Override
    public void failPaymentChannel(Throwable throwable) {
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshPaymentAddress(BaseEntity baseEntity) {
        PaymentAddressEntity paymentAddressEntity = (PaymentAddressEntity) baseEntity;
        // A 200 answer carries the pay page URL, which is opened in the in-app web page with
        // orderNo and payAmount. Any other code, like a failed request below, sends the user to
        // the /Login/VerifyLoginActivity route.
        if (paymentAddressEntity.getCode() == 200) {
            ARouter.getInstance().build("/web/WebActivity").withString("url", paymentAddressEntity.getData()).withString("name", "快捷支付").withString("orderNo", orderNo).withString("payAmount", payAmount).navigation();
        } else {
            ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
        }
    }

    @Override
    public void failPaymentAddress(Throwable throwable) {
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
    }

    @Override
    public void refreshCountDown(BaseEntity baseEntity) {
        PayTimeCountDownEntity countDownEntity = (PayTimeCountDownEntity) baseEntity;
        // Only a 200 answer sets the time; otherwise the labels keep their layout text and no
        // timer starts. Both labels are drawn before the timer begins, and countDown starts only
        // when time is left. A value of 0 therefore shows 0 and 00 without opening the cancel
        // screen.
        if (countDownEntity.getCode() == 200) {
            span = new ForegroundColorSpan(Color.parseColor("#FC3232"));
            // getData() is in seconds. It is turned into milliseconds and split into whole
            // minutes and the remaining seconds. Example: 125 gives 125000 ms, minute 2 and
            // second 5, and 3700 gives minute 61 and second 40.
            long payTime1 = countDownEntity.getData() * 1000L;
            minute = (int) (payTime1 / 60000L);
            second = (int) (payTime1 / 1000L % 60L);
            if (String.valueOf(second).length() == 1) {
                payTime.setText("0" + second);
            } else {
                payTime.setText("" + second);
            }
            paySecond.setText("" + minute);
            if (minute > 0 || second > 0) {
                countDown();
                Log.i("initView: ", "initView: ");
            }

        }
    }

    /**
     * A failed countdown request leaves the labels as they are and starts no timer.
     */
    @Override
    public void failCountDown(Throwable throwable) {

    }

    @Override
    public void refreshThirdPartyCountDown(BaseEntity baseEntity) {
        // Unlike refreshCountDown, payTime here is a string already in milliseconds, so 125000
        // gives minute 2 and second 5. Long.parseLong throws NumberFormatException for text that
        // is not a whole number. The answer's payAmount replaces the routed one, so later
        // navigation passes this value.
        ThirdPartyPayTimeCountDownEntity thirdPartyPayTimeCountDownEntity = (ThirdPartyPayTimeCountDownEntity) baseEntity;
        if (thirdPartyPayTimeCountDownEntity.getCode() == 200) {
            payAmount = thirdPartyPayTimeCountDownEntity.getData().getPayAmount();
            payNum.setText(thirdPartyPayTimeCountDownEntity.getData().getPayAmount());
            span = new ForegroundColorSpan(Color.parseColor("#FC3232"));
            long payTime1 = Long.parseLong(thirdPartyPayTimeCountDownEntity.getData().getPayTime());
            minute = (int) (payTime1 / 60000L);
            second = (int) (payTime1 / 1000L % 60L);
            Log.i("asdadasdas", "getPayAmount: " + thirdPartyPayTimeCountDownEntity.getData().getPayAmount());
            if (String.valueOf(second).length() == 1) {
                payTime.setText("0" + second);
            } else {
                payTime.setText("" + second);
            }
            paySecond.setText("" + minute);
            if (minute > 0 || second > 0) {
                countDown();
                Log.i("initView: ", "initView: ");
            }
        }
    }


    @Override
    public void failThirdPartyCountDown(Throwable throwable) {

    }

    @Override
    public void refreshPaymentAgg(BaseEntity baseEntity) {
        PaymentAggEntity paymentAggEntity = (PaymentAggEntity) baseEntity;
        // With channel ALIPAY and payWay NATIVE_PAY, aliPayUrl is the order string for
        // PayTask.payV2, which runs off the main thread and sends its result to mHandler as in
        // PaySuccess. Otherwise payFlag picks the path: true opens aliPayUrl when Alipay is
        // installed and the prePayTn link when it is not, while false passes prePayTn to
        // UPPayAssistEx.startPay with serverMode. A non-200 answer shows its code and message.
        if (paymentAggEntity.getCode() == 200) {
            if (TextUtils.equals(channel, ALIPAY) && TextUtils.equals(payWay, "NATIVE_PAY")) {
                if (paymentAggEntity.getData() == null || paymentAggEntity.getData().getAliPayUrl() == null || TextUtils.isEmpty(paymentAggEntity.getData().getAliPayUrl())) {
                    Toast.makeText(ChoosePayActivity.this, "跳转原生支付宝 :data is null", Toast.LENGTH_SHORT).show();
                } else {
                    {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                Log.i("PaySuccess: ", "orderInfo:" + paymentAggEntity.getData().getAliPayUrl());
                                PayTask alipay = new PayTask(ChoosePayActivity.this);
                                Map<String, String> result = alipay.payV2(paymentAggEntity.getData().getAliPayUrl(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                Log.i("PaySuccess: ", "result:" + result);
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            } else {
                if (payFlag) {
                    if (paymentAggEntity == null || paymentAggEntity.getData() == null || paymentAggEntity.getData().getAliPayUrl() == null) {
                        Toast.makeText(ChoosePayActivity.this, "聚合统一支付接口返回数据为空，故无法跳转支付宝", Toast.LENGTH_SHORT).show();
                    } else {
                        if (checkAliPayInstalled(ChoosePayActivity.this)) {
                            Intent action = new Intent();
                            action.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(paymentAggEntity.getData().getAliPayUrl());
                            action.setData(content_url);
                            startActivity(action);
                        } else {
                            Intent action = new Intent();
                            action.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(paymentAggEntity.getData().getPrePayTn());
                            action.setData(content_url);
                            startActivity(action);
                        }
                    }
                } else {
                    // An empty prePayTn stops here with a toast, so UnionPay is never started
                    // without one.
                    if (paymentAggEntity.getData().getPrePayTn() == null || TextUtils.isEmpty(paymentAggEntity.getData().getPrePayTn())) {
                        Toast.makeText(this, paymentAggEntity.getData().getPrePayTn() + "is null", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    UPPayAssistEx.startPay(ChoosePayActivity.this, null, null, paymentAggEntity.getData().getPrePayTn(), serverMode);
                }
            }
        } else {
            Toast.makeText(this, "" + paymentAggEntity.getCode() + paymentAggEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failPaymentAgg(Throwable throwable) {
        Toast.makeText(this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshPaymentHFBUnified(BaseEntity baseEntity) {
        // Reacts to the unified pay answer by its payDataType. FAST_H5 and PAY_URL open payData in
        // the in-app web page, and ALI_APP opens it as a URI. NEED_CAPTCHA with payData equal to
        // true opens the code dialog, and OPEN_URL goes through jumpAlipays. Other types open
        // nothing here. A non-200 code is ignored without a message, while a 200 with no data
        // shows a toast.
        HFBUnifiedEntity hfbUnifiedEntity = (HFBUnifiedEntity) baseEntity;
        if (hfbUnifiedEntity.getCode() == 200) {
            if (hfbUnifiedEntity.getData() != null) {
                if (TextUtils.equals(hfbUnifiedEntity.getData().getPayDataType(), "FAST_H5")) {
                    ARouter.getInstance().build("/web/WebActivity").withString("url", hfbUnifiedEntity.getData().getPayData()).withString("name", "快捷支付").withString("orderNo", orderNo).withString("payAmount", payAmount).navigation();
                } else if (TextUtils.equals(hfbUnifiedEntity.getData().getPayDataType(), "PAY_URL")) {
                    ARouter.getInstance().build("/web/WebActivity").withString("url", hfbUnifiedEntity.getData().getPayData()).withString("name", "快捷支付").withString("orderNo", orderNo).withString("payAmount", payAmount).navigation();
                } else if (TextUtils.equals(hfbUnifiedEntity.getData().getPayDataType(), "ALI_APP")) {
                    Intent action = new Intent();
                    action.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(hfbUnifiedEntity.getData().getPayData());
                    action.setData(content_url);
                    startActivity(action);
                } else if (TextUtils.equals(hfbUnifiedEntity.getData().getPayDataType(), "NEED_CAPTCHA") && TextUtils.equals(hfbUnifiedEntity.getData().getPayData(), "true")) {
                    // A captcha answer without a requestId keeps the previous value, so onTextSend
                    // then sends that older id or the empty initial one.
                    if (hfbUnifiedEntity.getData().getRequestId() != null) {
                        requestId = hfbUnifiedEntity.getData().getRequestId();
                    }
                    showInputMsgDialog();
                } else if (TextUtils.equals(hfbUnifiedEntity.getData().getPayDataType(), "OPEN_URL")) {
                    jumpAlipays(hfbUnifiedEntity.getData().getPayData());
                }

                // This check is separate from the payDataType branches above. With the wallet list
                // selected, the wallet is evoked with getToken() whatever payDataType came back.
                // setWallet uses the partnerId and walletId stored for the wallet selected when
                // paying, and the evoke request is tagged with the current time in
                // milliseconds as a string.
                if (index == 3) {
                    // 设置钱包支付所用的商户ID和钱包ID
                    WalletPay.setWallet(partnerId, walletId);

                    // 唤起钱包支付
                    WalletPay.evoke(hfbUnifiedEntity.getData().getToken(), AuthType.APP_PAY, String.valueOf(System.currentTimeMillis()), new OnEvokeResultListener() {
                        @Override
                        public void onAutoCheckCerResult(Status status, String s) {

                        }

                        @Override
                        public void onManualCheckCerResult(Status status, String s) {

                        }

                        @Override
                        public void onValidatePasswordResult(Status status, String s) {

                        }

                        @Override
                        public void onAccessSafetyResult(Status status, String s) {

                        }

                        @Override
                        public void onRedPacketResult(Status status, String s) {

                        }

                        @Override
                        public void onAccessCardListResult(Status status, String s) {

                        }

                        @Override
                        public void onAuthPersonResult(Status status, String s) {

                        }

                        @Override
                        public void onFirstPasswordResult(Status status, String s) {

                        }

                        @Override
                        public void onSilenceRescindResult(Status status, String s) {

                        }

                        @Override
                        public void onInstallCerResult(Status status, String s) {

                        }

                        @Override
                        public void onAccessOwnPaycodeResult(Status status, String s) {

                        }

                        @Override
                        public void onTransferResult(Status status, String s) {

                        }

                        @Override
                        public void onAppPayResult(Status status, String s) {
                            // Only the APP_PAY result acts, since the other listener callbacks are
                            // empty, and it is handled only when SaaSUtils.isFastClick() returns
                            // true. A SUCCESS status opens the pay-success route with url,
                            // merchantID, orderNo, payAmount and orderType and then finishes. Any
                            // other status shows the message string that the SDK passes.
                            if (SaaSUtils.isFastClick()) {
                                if (status.toString().equals("SUCCESS")) {
                                    ARouter.getInstance().build("/PaySuccess/PaySuccessActivity").withString("url", url).withString("merchantID", merchantID).withString("orderNo", orderNo).withString("payAmount", payAmount).withInt("orderType", orderType).navigation();
                                    finish();
                                } else {
                                    ToastUtils.makeToast(ChoosePayActivity.this, s);
                                }
                            }
                        }

                        @Override
                        public void onVerifyCertResult(Status status, String s) {

                        }

                        @Override
                        public void onRechargeResult(Status status, String s) {

                        }

                        @Override
                        public void onWithholdingResult(Status status, String s) {

                        }

                        @Override
                        public void onWebPayResult(Status status, String s) {

                        }

                        @Override
                        public void onEvokeResult(AuthType authType, Status status, String s) {

                        }
                    });
                }

            } else {
                Toast.makeText(ChoosePayActivity.this, "data is null", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * A failed unified request shows nothing; the selection stays as it was and the user can press
     * pay again.
     */
    @Override
    public void failPaymentHFBUnified(Throwable throwable) {

    }

    @Override
    public void refreshBankPayConfirm(BaseEntity baseEntity) {
        BankPayConfirmEntity bankPayConfirmEntity = (BankPayConfirmEntity) baseEntity;
        // The code dialog is closed whatever the result, so after a rejected code the user needs
        // another pay press and NEED_CAPTCHA answer to type again. On 200 the route depends on
        // orderType: the order detail route with forPay for 1, the pay-success route for 2, and
        // the pay-success route with url and merchantID for the rest. The screen then finishes.
        if (mInputEditDialog != null) {
            mInputEditDialog.dismiss();
        }
        if (bankPayConfirmEntity.getCode() == 200) {
            if (orderType == 1) {
                ARouter.getInstance().build("/mine/OmyoOrderDetailActivity").withBoolean("forPay", true).withString("orderNo", orderNo).navigation();
            } else if (orderType == 2) {
                ARouter.getInstance().build("/PaySuccess/PaySuccessActivity").withString("orderNo", orderNo).withString("payAmount", payAmount).withInt("orderType", orderType).navigation();
            } else {
                Log.e("orderType", "" + orderType);
                ARouter.getInstance().build("/PaySuccess/PaySuccessActivity").withString("url", url).withString("merchantID", merchantID).withString("orderNo", orderNo).withString("payAmount", payAmount).withInt("orderType", orderType).navigation();
            }
            finish();

        } else {
            Toast.makeText(this, "" + bankPayConfirmEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failBankPayConfirm(Throwable throwable) {
        Toast.makeText(ChoosePayActivity.this, "" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }


    private void jumpAlipays(String qrCode) {
        // Opens the given URI with ACTION_VIEW in a new task. If starting it throws, for example
        // because no app handles the URI, the exception is only printed and the user sees nothing.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.parse(qrCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is being created, so it is
     * bound to the main thread's Looper and handleMessage may touch views and start activities. It
     * receives the PayTask results posted by the worker threads in PaySuccess and
     * refreshPaymentAgg.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 666: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    Log.i("Pay", "Pay:" + payResult.getResult());
                    // Success routing matches refreshBankPayConfirm: the order detail with forPay
                    // for orderType 1, pay success for 2, and pay success with url and merchantID
                    // otherwise, then finish. Any other status only shows a payment-failed toast
                    // and keeps the screen.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (orderType == 1) {
                            ARouter.getInstance().build("/mine/OmyoOrderDetailActivity").withString("orderNo", orderNo).withBoolean("forPay", true).navigation();
                        } else if (orderType == 2) {
                            ARouter.getInstance().build("/PaySuccess/PaySuccessActivity").withString("orderNo", orderNo).withString("payAmount", payAmount).withInt("orderType", orderType).navigation();
                        } else {
                            ARouter.getInstance().build("/PaySuccess/PaySuccessActivity").withString("url", url).withString("merchantID", merchantID).withString("orderNo", orderNo).withString("payAmount", payAmount).withInt("orderType", orderType).navigation();
                        }
                        finish();
                    } else {
                        Toast.makeText(ChoosePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public static boolean checkAliPayInstalled(Context context) {

        // Asks the PackageManager whether any activity resolves an ACTION_VIEW intent for an
        // alipays URI. A non-null component is treated as Alipay being installed; the check looks
        // only at resolution, not at which app answers.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public void onTextSend(String msg) {
        // Called by the captcha dialog with the typed text, which is sent as the code together
        // with orderNo and the requestId kept from the NEED_CAPTCHA answer. The result arrives in
        // refreshBankPayConfirm.
        payPresenter.requestBankPayConfirm("ANDROID", ApiAppId.AppId, orderNo, msg, requestId);
    }


    /**
     * 显示验证码输入框
     */
    private void showInputMsgDialog() {
        //获取屏幕宽度，使弹出界面的宽度为手机的宽度
        Display display = getWindowManager().getDefaultDisplay();
        // The same dialog from initView is stretched to the display width each time, made
        // cancelable and shown with the soft keyboard requested visible. setPhoneNum shows a
        // code-sent notice, and setTextGone is applied before show.
        WindowManager.LayoutParams layoutParams = mInputEditDialog.getWindow()
                .getAttributes();
        layoutParams.width = display.getWidth(); // 使dialog的宽度撑满整个屏幕
        mInputEditDialog.getWindow().setAttributes(layoutParams);
        //设置可取消
        mInputEditDialog.setCancelable(true);
        //设置软键盘显示模式
        mInputEditDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputEditDialog.setPhoneNum("验证码已发送");
        mInputEditDialog.setTextGone();
        mInputEditDialog.show();
    }


    @Override
    protected void onRestart() {
        // Runs whenever this stopped activity comes back, for example after the add-card screen or
        // an external pay app. Coming back from adding a card with payFlag false reloads the
        // channel list, sets reStart so the saved selection is restored, and clears the flag so
        // later returns do not reload again. Every other return, including after the ALI_WAP
        // Alipay path, shows a dialog whose two buttons both leave for an order screen.
        super.onRestart();
        if (!payFlag && SaaSUtils.payToBank) {
            if (orderType == 5) {
                payPresenter.requestThirdPartyChannel("ANDROID", Long.parseLong(ApiAppId.AppId), "APP", orderNo, orderType, merchantID);
            } else {
                payPresenter.requestPaymentChannel("ANDROID", Long.parseLong(ApiAppId.AppId), "APP", orderNo, orderType);
            }
            // reStart is set after the request is issued; refreshPaymentChannel reads it when the
            // answer arrives.
            reStart = true;
            SaaSUtils.payToBank = false;
        } else {

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            final View v = LayoutInflater.from(this).inflate(R.layout.alert_dialog_pay_onrestart_view, null, false);
            TextView mCarDialogCancelButton = v.findViewById(R.id.car_dialog_cancel_button);
            TextView mCarDialogDeleteButton = v.findViewById(R.id.car_dialog_delete_button);
            builder.setView(v);
            final androidx.appcompat.app.AlertDialog alertDialog = builder.show();
            int width = getResources().getDisplayMetrics().widthPixels;

            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            layoutParams.width = (int) (width * 0.7);
            alertDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            alertDialog.getWindow().setAttributes(layoutParams);

            // Both buttons end in finish(), and this one also dismisses the dialog first. They
            // differ only for types other than 1 and 2 with no url: this one opens the user order
            // list, while the other calls onBackPressed. That call goes straight back for
            // orderType 5 and opens showPop's dialog for other types, with finish() still
            // following.
            mCarDialogDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    if (orderType == 1) {
                        ARouter.getInstance().build("/mine/OmyoOrderDetailActivity").withBoolean("forPay", true).withString("orderNo", orderNo).navigation();
                    } else if (orderType == 2) {
                        //跳转至用户订单详情界面
                        ComponentName componentName = new ComponentName(ChoosePayActivity.this, "com.norsarix.mine.view.activity.UserOrderDetailActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("from_pay", true);
                        startActivity(intent);
                    } else {
                        if (url != null) {
                            if (!url.isEmpty()) {
                                //返回第三方接口原路URL页面
                                ARouter.getInstance().build("/web/ThirdPartyWebActivity").withString("url", url).withString("shopId", SaaSUtils.THIRD_MERCHANT_ID).withString("ordNo", orderNo).navigation();
                            } else {
                                ComponentName componentName = new ComponentName(ChoosePayActivity.this, "com.norsarix.mine.view.activity.UserOrderActivity");
                                Intent intent = new Intent();
                                intent.setComponent(componentName);
                                intent.setAction(Intent.ACTION_VIEW);
                                startActivity(intent);
                            }
                        } else {
                            ComponentName componentName = new ComponentName(ChoosePayActivity.this, "com.norsarix.mine.view.activity.UserOrderActivity");
                            Intent intent = new Intent();
                            intent.setComponent(componentName);
                            intent.setAction(Intent.ACTION_VIEW);
                            startActivity(intent);
                        }

                    }
                    finish();
                }
            });
            mCarDialogCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (orderType == 1) {
                        ARouter.getInstance().build("/mine/OmyoOrderDetailActivity").withBoolean("forPay", true).withString("orderNo", orderNo).navigation();
                    } else if (orderType == 2) {
                        //跳转至用户订单详情界面
                        ComponentName componentName = new ComponentName(ChoosePayActivity.this, "com.norsarix.mine.view.activity.UserOrderDetailActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("from_pay", true);
                        startActivity(intent);
                    } else {
                        if (url != null) {
                            if (!url.isEmpty()) {
                                //返回第三方接口原路URL页面
                                ARouter.getInstance().build("/web/ThirdPartyWebActivity").withString("url", url).withString("shopId", SaaSUtils.THIRD_MERCHANT_ID).withString("ordNo", orderNo).navigation();
                            } else {
                                onBackPressed();
                            }
                        } else {
                            onBackPressed();
                        }

                    }
                    finish();
                }
            });
        }
    }
}
