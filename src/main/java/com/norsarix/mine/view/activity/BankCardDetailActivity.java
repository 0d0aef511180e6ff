/*
 * Shows one bound bank card from the route extras and lets the user unbind it after a confirm
 * dialog. initView first fills the annotated fields, then paints the card and its accent colour
 * from them. The confirm button sends an unbind request through the presenter built in initData.
 * The outcome comes back through UnbindRefresh on success or fail on error, and only a status of
 * "UNBIND" closes the screen.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.BankCardDetailContract;
import com.norsarix.mine.model.BankCardDetailModel;
import com.norsarix.mine.presenter.BankCardDetailPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.UnbindEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.DialogUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

// 解绑银行卡
@Route(path = "/mine/BankCardDetailActivity")
public class BankCardDetailActivity extends BaseMvpActivity<BankCardDetailPresenter> implements BankCardDetailContract.BankCardDetailIView {
    private LinearLayout bankCardDetailBackLl;
    private ImageView bankCardDetailBackIm;
    private RelativeLayout bankCardDetailBackBg;
    private ImageView bankCardListDetailIcon;

    @Override
    protected void initData() {
        // Falls back to an empty string when no user id is saved. The value is then sent unchanged
        // in the unbind request.
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        bankCardDetailPresenter = new BankCardDetailPresenter(new BankCardDetailModel(), this);
    }


    private TextView bankCardListDetailName;
    private TextView bankCardListDetailType;
    private TextView bankCardListDetailNum;
    private LinearLayout bankCardListDetailRelieve;
    private ImageView bankCardListDetailRelieveIm;
    private TextView bankCardListDetailRelieveTV;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.utils.R.color.white);
        // Must run before the views are painted below, because every card field read after this
        // point is filled here from the intent extras.
        ARouter.getInstance().inject(this);
        bankCardDetailBackLl = (LinearLayout) findViewById(R.id.bankCardDetail_backLl);
        bankCardDetailBackBg = (RelativeLayout) findViewById(R.id.bank_card_list_detail_bg);
        bankCardDetailBackIm = (ImageView) findViewById(R.id.bankCardDetail_backIm);

        bankCardListDetailIcon = (ImageView) findViewById(R.id.bank_card_list_detail_icon);
        bankCardListDetailName = (TextView) findViewById(R.id.bank_card_list_detail_name);
        bankCardListDetailType = (TextView) findViewById(R.id.bank_card_list_detail_type);
        bankCardListDetailNum = (TextView) findViewById(R.id.bank_card_list_detail_num);
        bankCardListDetailRelieve = (LinearLayout) findViewById(R.id.bank_card_list_detail_relieve);
        bankCardListDetailRelieveIm = (ImageView) findViewById(R.id.bank_card_list_detail_relieveIm);
        bankCardListDetailRelieveTV = (TextView) findViewById(R.id.bank_card_list_detail_relieveTV);



        GlideLoadUtils.loadImage(BankCardDetailActivity.this,"https://assets.example/miniProgram/web/mermp/static/Android/back.png",bankCardDetailBackIm);
        GlideLoadUtils.loadImage(BankCardDetailActivity.this,"https://assets.example/miniProgram/web/mermp/static/Android/lock.png",bankCardListDetailRelieveIm);

        // The card background image is loaded onto the RelativeLayout itself rather than into an
        // ImageView.
        GlideLoadUtils.loadCustomView(BankCardDetailActivity.this,BankCardBgImg,bankCardDetailBackBg);
        GlideLoadUtils.loadImage(BankCardDetailActivity.this,Logo,bankCardListDetailIcon);
        bankCardListDetailName.setText(BankCardName);
        bankCardListDetailType.setText(CardType);
        bankCardListDetailNum.setText(BankCardNumber);
        // BankColor must be a string Color.parseColor accepts, such as "#RRGGBB". A missing or
        // malformed value throws here, and this colour string is parsed three times below.
        bankCardListDetailRelieveIm.setColorFilter(Color.parseColor(BankColor));
        bankCardListDetailRelieveTV.setTextColor(Color.parseColor(BankColor));
        // The cast requires the resource to be a shape drawable. Its outline is then stroked 1dp
        // wide in the card's accent colour.
        GradientDrawable myGrad = (GradientDrawable) getDrawable(R.drawable.corner_view_4dp_85b);
        myGrad.setStroke(DisplayUtils.dp2pxf(this,1), Color.parseColor(BankColor));
        bankCardListDetailRelieve.setBackground(myGrad);




        bankCardDetailBackLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        bankCardListDetailRelieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// 删除银行卡
                DialogUtils dialogUtils = new DialogUtils(BankCardDetailActivity.this);
                dialogUtils.setMessage("解绑银行卡？");
                dialogUtils.setYesOnclickListener("确定", new DialogUtils.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
// 网络
                        bankCardDetailPresenter.BankCardUnbind(ApiAppId.AppId, userId,BindCardId);

                        // The dialog closes at once and does not wait for the unbind result.
                        dialogUtils.dismiss();
                    }
                });
                dialogUtils.setNoOnclickListener("取消", new DialogUtils.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialogUtils.dismiss();
                    }
                });
                dialogUtils.show();
            }
        });
    }

    /**
     * These fields are package-private, not private, so the injector in the same package can
     * assign them directly. They are filled from extras under keys identical to the field names.
     */
    @Autowired
    String BindCardId;
    @Autowired
    String BankCardBgImg;
    @Autowired
    String Logo;
    @Autowired
    String BankCardName;
    @Autowired
    String CardType;
    @Autowired
    String BankCardNumber;
    @Autowired
    String BankColor;


    /**
     * Only a status equal to "UNBIND" counts as success: a toast is shown and the screen closes.
     * Any other status shows the failure toast and leaves the card on screen.
     */
    @Override
    public void UnbindRefresh(BaseEntity baseEntity) {
        UnbindEntity unbindEntity= (UnbindEntity) baseEntity;
        String BindStatus = unbindEntity.getData().getBindStatus();
        if (BindStatus.equals("UNBIND")){
            Toast.makeText(this, "解绑成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "解绑失败", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Request errors show the same failure toast as a rejected unbind, and the screen stays open.
     */
    @Override
    public void fail(Throwable throwable) {
        Toast.makeText(this, "解绑失败", Toast.LENGTH_SHORT).show();
    }

    String userId;

    BankCardDetailPresenter bankCardDetailPresenter;
}
