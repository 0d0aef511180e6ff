/*
 * Shows a merchant's guarantor and guarantee status, and lets the user resend the guarantor's SMS
 * or open the change-guarantor screen. The presenter's requests send appId and shopType, which the
 * ARouter injection in initView fills from the intent. The presenter passes shop info to
 * GuaranteeShopInfoSuccess. That method fills the texts, picks the image and label by status, and
 * wires the resend link and the change button. The resend link sends a request and starts a
 * 60-second countdown, and GuaranteeSendSuccess reports the result of that request. Returning to
 * the screen loads the info again.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.MyStoreGuaranteeContract;
import com.norsarix.mine.model.MyStoreGuaranteeModel;
import com.norsarix.mine.presenter.MyStoreGuaranteesPresenter;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.GuaranteeSendEntity;
import com.norsarix.mvp.bean.GuaranteeShopInfoEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

/**
 * Registered under this path so other screens can open it through ARouter, passing appId and
 * shopType as extras.
 */
@Route(path = "/mine/MyStoreGuaranteesActivity")
public class MyStoreGuaranteesActivity extends BaseMvpActivity<MyStoreGuaranteesPresenter>
        implements MyStoreGuaranteeContract.MyStoreGuaranteeView {

    private LinearLayout myStoreGuaranteesBack;
    private TextView myStoreGuaranteesStoreName;
    private TextView myStoreGuaranteesId;
    private TextView myStoreGuaranteesPhone;
    private ImageView myStoreGuaranteesStateImg;
    private TextView myStoreGuaranteesStateTv;
    private Button myStoreGuaranteesStateBtn;
    private View myStoreGuaranteesView;
    private TextView myStoreGuaranteesMsg;
    /**
     * Total length of each resend countdown in milliseconds: 60 000, counted down in one-second
     * ticks.
     */
    int millisUntilFinished = 1000 * 60;
    /**
     * Holds only the most recently started countdown, which is the one onDestroy cancels.
     */
    private CountDownTimer countDownTimer;
    MyStoreGuaranteesPresenter myStoreGuaranteesPresenter;
    /**
     * Package-private so the generated injector can assign appId and shopType from the intent
     * extras.
     */
    String appId;
    /**
     * Theme color string read from shared preferences, defaulting to #002FA7; Color.parseColor
     * throws if the stored value is not a valid color.
     */
    String mTopicColor;
    int shopType;

    @Override
    protected void initData() {
        // The presenter is created here, so onRestart and both click handlers depend on initData
        // having run first.
        myStoreGuaranteesPresenter = new MyStoreGuaranteesPresenter(new MyStoreGuaranteeModel(), this);
        myStoreGuaranteesPresenter.GuaranteeShopInfoPresenter(appId, shopType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_store_guarantees;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.home.R.color.uc_item_selected);
        // Injection sets appId and shopType from the intent, and every later presenter request
        // sends these values.
        ARouter.getInstance().inject(this);
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");

        myStoreGuaranteesBack = findViewById(R.id.my_store_guarantees_back);

        myStoreGuaranteesStoreName = findViewById(R.id.my_store_guarantees_storeName);
        myStoreGuaranteesId = findViewById(R.id.my_store_guarantees_id);
        myStoreGuaranteesPhone = findViewById(R.id.my_store_guarantees_phone);
        myStoreGuaranteesStateImg = findViewById(R.id.my_store_guarantees_stateImg);
        myStoreGuaranteesStateTv = findViewById(R.id.my_store_guarantees_stateTv);
        myStoreGuaranteesStateBtn = findViewById(R.id.my_store_guarantees_stateBtn);
        myStoreGuaranteesView = findViewById(R.id.my_store_guarantees_view);
        myStoreGuaranteesMsg = findViewById(R.id.my_store_guarantees_msg);

        // Both backgrounds are cast to GradientDrawable and filled with the theme color; the cast
        // fails if a resource is not a shape drawable.
        GradientDrawable drawable = (GradientDrawable) getDrawable(R.drawable.guarantees_view_2dp);
        drawable.setColor(Color.parseColor(mTopicColor));
        myStoreGuaranteesView.setBackground(drawable);

        GradientDrawable drawable2 = (GradientDrawable) getDrawable(R.drawable.corner_view_dp24_blue);
        drawable2.setColor(Color.parseColor(mTopicColor));
        myStoreGuaranteesStateBtn.setBackground(drawable2);


        myStoreGuaranteesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen, such as the change-guarantor page, reloads the shop
        // info so the guarantor and status shown are current.
        myStoreGuaranteesPresenter.GuaranteeShopInfoPresenter(appId, shopType);
    }

    @Override
    protected void onDestroy() {
        // Stops a running resend countdown so its tick and finish callbacks do not run after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void MyGuaranteeFail(Throwable e, String url, String code) {

    }

    @Override
    public void GuaranteeShopInfoSuccess(BaseEntity entity) {
        // Unchecked cast: the presenter must pass a GuaranteeShopInfoEntity whose data is
        // non-null, or the setText calls below fail.
        GuaranteeShopInfoEntity shopInfoEntity = (GuaranteeShopInfoEntity) entity;
        GuaranteeShopInfoEntity.DataDTO data = shopInfoEntity.getData();
        myStoreGuaranteesStoreName.setText(data.getMerchantName());
        myStoreGuaranteesId.setText(data.getGuarantorId());
        myStoreGuaranteesPhone.setText(data.getGuarantorPhone());
        // The change flag controls only the change-guarantor button: 0 hides it, and any other
        // value shows it.
        if (data.getChange() == 0) {
            myStoreGuaranteesStateBtn.setVisibility(View.GONE);
        } else {
            myStoreGuaranteesStateBtn.setVisibility(View.VISIBLE);
        }
        int status = data.getStatusX();
        // The resend link is hidden first and shown only for status 1, so a reload after the
        // status changes removes it; statuses other than 1, 2 and 3 leave the image and label as
        // they were.
        myStoreGuaranteesMsg.setVisibility(View.GONE);
        switch (status) {
            case 1:
                GlideLoadUtils.loadImage(this, "https://cdn.example/miniProgram/web/mermp/static/Android/guarantees_wait.png", myStoreGuaranteesStateImg);
                myStoreGuaranteesStateTv.setText("正在等待担保人担保...");
                myStoreGuaranteesMsg.setVisibility(View.VISIBLE);
                myStoreGuaranteesMsg.setTextColor(Color.parseColor(mTopicColor));
                // Each click sends the SMS request and starts the timer. The first tick disables
                // the link and dims it to 0.45 alpha, so it takes no further clicks until onFinish
                // enables it again.
                myStoreGuaranteesMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myStoreGuaranteesPresenter.GuaranteeSendPresenter(appId, data.getMerchantId());
                        // Stored in the field so onDestroy can cancel it; the timer ticks every
                        // 1000 ms across millisUntilFinished.
                        countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Remaining milliseconds are divided by 1000 with integer
                                // division, so 59 400 ms shows as 59 in the label.
                                if (myStoreGuaranteesMsg != null) {
                                    myStoreGuaranteesMsg.setClickable(false);
                                    myStoreGuaranteesMsg.setEnabled(false);
                                    myStoreGuaranteesMsg.setAlpha(0.45f);
                                    //设置显示秒数
                                    myStoreGuaranteesMsg.setText("重新发送短信(" + millisUntilFinished / 1000 + ")s");
                                }
                            }

                            @Override
                            public void onFinish() {
                                // Restores full opacity and the plain resend label, and makes the
                                // link clickable again.
                                if (myStoreGuaranteesMsg != null) {
                                    myStoreGuaranteesMsg.setAlpha(1f);
                                    myStoreGuaranteesMsg.setText("重新发送短信");
                                    myStoreGuaranteesMsg.setClickable(true);
                                    myStoreGuaranteesMsg.setEnabled(true);

                                }
                                this.cancel();
                            }
                        }.start();

                    }
                });
                break;
            case 2:
                GlideLoadUtils.loadImage(this, "https://cdn.example/miniProgram/web/mermp/static/Android/guarantees_agree.png", myStoreGuaranteesStateImg);
                myStoreGuaranteesStateTv.setText("您的担保人已同意");
                break;
            case 3:
                GlideLoadUtils.loadImage(this, "https://cdn.example/miniProgram/web/mermp/static/Android/guarantees_not_agree.png", myStoreGuaranteesStateImg);
                myStoreGuaranteesStateTv.setText("您的担保人未同意");
                break;
        }

        // The listener is set again on each info load and captures that load's data, so it
        // forwards the latest merchant and guarantor details to the change-guarantor screen.
        myStoreGuaranteesStateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/ChangeGuarantorActivity")
                        .withString("appId", appId)
                        .withString("merchantId", data.getMerchantId())
                        .withInt("shopType", shopType)
                        .withString("userId", data.getGuarantorId())
                        .withString("username", data.getGuarantorName())
                        .withString("mobile", data.getGuarantorPhone())
                        .navigation();
            }
        });


    }

    @Override
    public void GuaranteeSendSuccess(BaseEntity entity) {
        GuaranteeSendEntity sendEntity = (GuaranteeSendEntity) entity;
        // Code 200 counts as sent; any other code shows the server's message, concatenated with an
        // empty string so that a null message prints as "null".
        if (sendEntity.getCode() == 200) {
            Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "" + sendEntity.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }
}
