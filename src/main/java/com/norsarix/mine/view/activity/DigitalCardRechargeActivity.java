/*
 * Lets the user enter a digital card top-up amount, previews the green data bonus tier for it, and
 * runs a chain of presenter calls before handing payment to the WalletPay SDK. A confirm tap
 * requests the user's state. refreshState validates the amount and requests a pre-check,
 * refreshWalletTopUpCheck requests the top-up order only when the check passes, and
 * refreshWalletTopUp uses the returned token to evoke the wallet recharge. Every stage reads the
 * editTopUp text afresh, so the amount sent is whatever the field holds at that moment. A failed
 * state request sends the user to the login route.
 */
package com.norsarix.mine.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.OnEvokeResultListener;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.norsarix.home.view.details.DisplayUtil;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.DigitalCardTitleAdapter;
import com.norsarix.mine.contract.WalletTopUpContract;
import com.norsarix.mine.interfaces.OMYOSetMealDetailsLinearlayoutDecoration;
import com.norsarix.mine.model.WalletTopUpModel;
import com.norsarix.mine.presenter.WalletTopUpPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.WalletTopUpCheckEntity;
import com.norsarix.mvp.bean.WalletTopUpEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.norsarix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字卡充值页面
 */
@Route(path = "/mine/DigitalCardRechargeActivity")
public class DigitalCardRechargeActivity extends BaseMvpActivity<WalletTopUpPresenter> implements WalletTopUpContract.WalletTopUpIView {
    /**
     * cardWealRecycler lists the bonus tiers and cardHintRecycler the top-up rules; topUpVText
     * shows the bonus preview computed from the text in editTopUp.
     */
    private RecyclerView cardWealRecycler, cardHintRecycler;
    private TextView confirmTopUp, topUpVText;
    private EditText editTopUp;
    /**
     * Built in initView and reused by every callback below. The click handler checks it for null,
     * but the refresh callbacks call it directly, so they depend on initView having run first.
     */
    private WalletTopUpPresenter mWalletTopUpPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_digital_card_recharge;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setTranslucentStatus(this);//设置沉浸式页面
        initFind();
        mWalletTopUpPresenter = new WalletTopUpPresenter(new WalletTopUpModel(),this);
        /*数字卡充值福利*/
        List<String> wealList = new ArrayList<>();
        // These thresholds match the tiers computed in afterTextChanged below, so changing one
        // without the other makes the preview disagree with the listed text.
        wealList.add("通过本页面单笔充值≥500元 即可获得1.05V绿色数据流量");
        wealList.add("通过本页面单笔充值≥200元 即可获得0.4V绿色数据流量");
        wealList.add("通过本页面单笔充值≥100元 即可获得0.2V 绿色数据流量");
        /*数字卡充值提示*/
        List<String> hintList = new ArrayList<>();
        hintList.add("每次单笔最高充值5000元，根据信用每天对应可充值的次数：");
        hintList.add("当一卡通余额达到20000元时，请先消费后再进行充值。");
        hintList.add("请于6:00-23:30期间进行充值，每次充值间隔时间需大于5分钟。");
        hintList.add("充值成功的余额只能用于消费，不支持退款和提现，请合理操作。");
        /*福利获得提示和LinearLayoutManager*/
        DigitalCardTitleAdapter wealAdapter = new DigitalCardTitleAdapter(this, wealList, true);
        cardWealRecycler.setAdapter(wealAdapter);
        cardWealRecycler.addItemDecoration(new OMYOSetMealDetailsLinearlayoutDecoration(//设置item的间隔
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5)));
        cardWealRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {//上下滑动
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();//竖向滑动开关,为false时关闭竖向滑动,反之开启
            }
        });
        /*充值提示和LinearLayoutManager*/
        DigitalCardTitleAdapter hintAdapter = new DigitalCardTitleAdapter(this, hintList, false);
        cardHintRecycler.setAdapter(hintAdapter);
        cardHintRecycler.addItemDecoration(new OMYOSetMealDetailsLinearlayoutDecoration(//设置item的间隔
                DisplayUtil.dp2px(this, 5),
                DisplayUtil.dp2px(this, 5)));
        cardHintRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {//上下滑动
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();//竖向滑动开关,为false时关闭竖向滑动,反之开启
            }
        });
        /*充值点击事件*/
        confirmTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request chain starts only when isFastFIVEClick returns true; otherwise a
                // toast asks the user not to tap repeatedly. The user id is read from shared
                // preferences, with an empty string if it is absent.
                if (SaaSUtils.isFastFIVEClick()){
                    if (mWalletTopUpPresenter != null) {
                        mWalletTopUpPresenter.requestMyState(ApiAppId.AppId, SharedPreferencesUtils.sharedPreferencesGetString("userId", ""));
                    }
                } else {
                    ToastUtils.makeToast(DigitalCardRechargeActivity.this,"请勿频繁操作");
                }
            }
        });
        /*充值金额输入监听*/
        editTopUp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each editable.replace below changes the text, and Android then calls
                // afterTextChanged again with the new value, so these rules run repeatedly until
                // the text stops changing.
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                //小数点后最多保留两位
                if (!temp.isEmpty() && temp.contains(".") && temp.length() - 1 - posDot > 2) {
                    temp = temp.substring(0, posDot + 2 + 1);
                    editable.replace(0, editable.length(), temp.trim());
                }

                // A lone dot becomes "0.", which keeps the Double.parseDouble call below from
                // throwing on ".".
                if (temp.trim().equals(".")) {
                    temp = "0" + temp;
                    editable.replace(0, editable.length(), temp.trim());
                }
                //第一位为0且第二位不是小数点时，去掉开头的0
                if (temp.length() > 1 && temp.startsWith("0")
                        && !temp.startsWith(".", 1)) {
                    editable.replace(0, 1, "");
                }

                // The tier is picked from the top down, so 600 shows "1.05V/600", 250 shows
                // "0.4V/250", 150 shows "0.2V/150" and 50 shows "0V/50"; an emptied field resets
                // the preview to "0V/0".
                if (!editable.toString().isEmpty()) {
                    double rmbMoney = Double.parseDouble(editable.toString());
                    if (rmbMoney >= 500) {
                        topUpVText.setText("1.05V/" + editable.toString());
                    } else if (rmbMoney >= 200) {
                        topUpVText.setText("0.4V/" + editable.toString());
                    } else if (rmbMoney >= 100) {
                        topUpVText.setText("0.2V/" + editable.toString());
                    } else {
                        topUpVText.setText("0V/" + editable.toString());
                    }
                } else {
                    topUpVText.setText("0V/0");
                }
            }
        });
    }

    /*组件初始化*/
    private void initFind() {
        cardWealRecycler = findViewById(R.id.card_weal_recycler);
        cardHintRecycler = findViewById(R.id.card_hint_recycler);
        confirmTopUp = findViewById(R.id.confirm_top_up);
        topUpVText = findViewById(R.id.top_up_v_text);
        editTopUp = findViewById(R.id.edit_top_up);
        //点击左上角关闭页面
        findViewById(R.id.card_recharge_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DigitalCardRechargeActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void refreshWalletTopUpCheck(BaseEntity entity) {
        // The cast requires the presenter to pass a WalletTopUpCheckEntity here. Any code other
        // than 200 ends the flow without a message.
        WalletTopUpCheckEntity walletTopUpCheckEntity = (WalletTopUpCheckEntity) entity;
        if (walletTopUpCheckEntity.getCode() == 200){
            /********* 检查通过后才可以充值 *************/
            if (walletTopUpCheckEntity.getData().getCheckResultType() == 0){
                mWalletTopUpPresenter.requestWalletTopUp(ApiAppId.AppId, SharedPreferencesUtils.
                                sharedPreferencesGetString("userId", ""),
                        SaaSUtils.DIGIT_CARD_NO,SaaSUtils.WALLET_ID,"CNY",editTopUp.getText().toString());
            } else /***如果返回类型不为0说明检查不通过**/{
                // Result types 1 to 5 each map to a specific reason: amount limit, daily count,
                // time window, another order within 5 minutes, or a balance of 20000. Any other
                // value shows the generic invalid-amount message.
                switch (walletTopUpCheckEntity.getData().getCheckResultType()){
                    case 1: ToastUtils.makeToast(DigitalCardRechargeActivity.this, "单笔支付金额超限");break;
                    case 2: ToastUtils.makeToast(DigitalCardRechargeActivity.this, "用户当日支付次数超限");break;
                    case 3: ToastUtils.makeToast(DigitalCardRechargeActivity.this, "充值下单时间超过可支付范围");break;
                    case 4: ToastUtils.makeToast(DigitalCardRechargeActivity.this, "5分钟内有其他下单");break;
                    case 5: ToastUtils.makeToast(DigitalCardRechargeActivity.this, "当前余额达到20000，需先消费再充值下单");break;
                    case 0: default:ToastUtils.makeToast(DigitalCardRechargeActivity.this, "请输入正确的金额");break;
                }
            }
        }
    }

    @Override
    public void failWalletTopUpCheck(Throwable t) {
        // A failed pre-check request shows the same invalid-amount toast as an unknown result
        // type, so to the user a request failure looks the same as bad input.
        ToastUtils.makeToast(DigitalCardRechargeActivity.this, "请输入正确的金额");
    }

    @Override
    public void refreshWalletTopUp(BaseEntity entity) {
        WalletTopUpEntity walletTopUpEntity = (WalletTopUpEntity) entity;
        // Only a 200 response reaches the SDK; other codes end the flow silently. The merchant and
        // wallet ids are set immediately before evoke, and the current time in milliseconds is
        // passed to evoke as a string.
        if (walletTopUpEntity.getCode() == 200) {
            // 设置openApi 加载钱包时需要 商户号 钱包账号
            WalletPay.setWallet(SaaSUtils.WALLET_MERCHANT_ID, SaaSUtils.WALLET_ID);
            // 调用钱包充值
            WalletPay.evoke(
                    walletTopUpEntity.getData().getToken(),
                    AuthType.RECHARGE,
                    String.valueOf(System.currentTimeMillis()),
                    new OnEvokeResultListener() {
                        @Override
                        public void onRechargeResult(Status status, String msg) {
                            // Results are handled only when isFastClick returns true. The status
                            // is matched by its string form. SUCCESS opens the success page with
                            // the amount still in editTopUp and closes this screen. CANCEL shows
                            // the SDK message. Any other status shows the SDK message, or a
                            // recharge-failed toast when that message is empty.
                            if (SaaSUtils.isFastClick()){
                                if (status.toString().contains("SUCCESS")) {
                                    ARouter.getInstance().build("/mine/TopUpSuccessActivity")
                                            .withString("price",editTopUp.getText().toString()).navigation();
                                    finish();
                                } else if(status.toString().contains("CANCEL")){
                                    ToastUtils.makeToast(DigitalCardRechargeActivity.this, msg);
                                }else if (!msg.isEmpty()){
                                    ToastUtils.makeToast(DigitalCardRechargeActivity.this, msg);
                                } else {
                                    ToastUtils.makeToast(DigitalCardRechargeActivity.this, "充值失败");
                                }
                            }
                        }

                        @Override
                        public void onRedPacketResult(Status status, String s) {
                            //开启红包
                        }

                        @Override
                        public void onWithholdingResult(Status status, String s) {
                            //单笔免密
                        }

                        @Override
                        public void onSilenceRescindResult(Status status, String s) {
                            //解除单笔免密
                        }

                        @Override
                        public void onFirstPasswordResult(Status status, String s) {
                            //首次设置钱包密码结果 调用钱包密码校验会触发此函数
                        }

                        @Override
                        public void onValidatePasswordResult(Status status, String s) {
                            //钱包密码校验
                        }

                        @Override
                        public void onAppPayResult(Status status, String s) {
                            //钱包目标应用的唤起支付操作
                        }

                        @Override
                        public void onAccessOwnPaycodeResult(Status status, String s) {
                            //钱包当前用户二维码
                        }

                        @Override
                        public void onAccessSafetyResult(Status status, String s) {
                            //钱包安全中心
                        }

                        @Override
                        public void onAccessCardListResult(Status status, String s) {
                            //钱包的卡包列表
                        }

                        @Override
                        public void onTransferResult(Status status, String s) {
                            //钱包转账
                        }

                        @Override
                        public void onInstallCerResult(Status status, String s) {
                            //钱包安装证书
                        }

                        @Override
                        public void onVerifyCertResult(Status status, String s) {
                            //钱包开通证书
                        }

                        @Override
                        public void onManualCheckCerResult(Status status, String s) {
                            //钱包手动检测证书
                        }

                        @Override
                        public void onAutoCheckCerResult(Status status, String s) {
                            //钱包自动检测证书
                        }

                        @Override
                        public void onAuthPersonResult(Status status, String s) {
                            //钱包实名认证
                        }

                        @Override
                        public void onWebPayResult(Status status, String s) {

                        }

                        @Override
                        public void onEvokeResult(AuthType authType, Status status, String s) {

                        }
                    }
            );
        }
    }

    @Override
    public void failWalletTopUp(Throwable t) {
        // A failed order request shows a generic recharge-failed toast, and nothing further
        // happens.
        ToastUtils.makeToast(DigitalCardRechargeActivity.this, "充值失败");
    }

    @Override
    public void refreshState(BaseEntity entity) {
        // Only an empty field or the exact text "0" is rejected here; values such as "0.", "0.0"
        // or "0.00" pass through to the server pre-check.
        if (!editTopUp.getText().toString().isEmpty()){
            if (!editTopUp.getText().toString().equals("0")){
                mWalletTopUpPresenter.requestWalletTopUpCheck(ApiAppId.AppId, SharedPreferencesUtils.sharedPreferencesGetString("userId", ""),
                        SaaSUtils.DIGIT_CARD_NO,SaaSUtils.WALLET_ID,"CNY",editTopUp.getText().toString());
            } else {
                ToastUtils.makeToast(DigitalCardRechargeActivity.this, "请输入正确的金额");
            }
        } else {
            ToastUtils.makeToast(DigitalCardRechargeActivity.this, "请输入正确的金额");
        }
    }

    @Override
    public void failState(Throwable t) {
        // Any failure of the state request is treated as a lost login and opens the login route
        // without finishing this screen.
        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
    }
}
