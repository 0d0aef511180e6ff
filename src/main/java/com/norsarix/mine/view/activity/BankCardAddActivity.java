/*
 * Bank card binding form. The user enters the card number, holder name, ID number and
 * bank-reserved phone, and submit asks BankCardAddPresenter to add the card once each field is
 * non-empty. Results come back through refresh or fail. A PROCESS status opens InputEditDialog for
 * an SMS code; onTextSend sends that code with the bindCardId saved by refresh. On SUCCESS,
 * refreshVerify opens the success screen with the order and orderType values. A bottom sheet lets
 * the user pick the card type shown in bankCardText.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.norsarix.home.interfaces.RecyclerItemClickListener;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.OrderCancelAdapter;
import com.norsarix.mine.adapter.SexSelectorAdapter;
import com.norsarix.mine.contract.BankCardAddContract;
import com.norsarix.mine.interfaces.MineRecyclerItemClickListener;
import com.norsarix.mine.model.BankCardAddModel;
import com.norsarix.mine.presenter.BankCardAddPresenter;
import com.norsarix.mine.view.InputEditDialog;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BankCardAddEntity;
import com.norsarix.mvp.bean.BankCardAddVerifyEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/BankCardAddActivity")
public class BankCardAddActivity extends BaseMvpActivity<BankCardAddPresenter> implements
        BankCardAddContract.BankCardAddIView,InputEditDialog.OnTextSendListener{

    /**
     * Filled from the intent by the inject call in initView and passed on unchanged to the success
     * screen.
     */
    @Autowired(name = "order")
    boolean order;

    /**
     * A value of 1 switches the submit button, hint background and shield image to the UNI07
     * styling. The value is also handed to InputEditDialog and to the success screen.
     */
    @Autowired(name = "orderType")
    int orderType;

    private EditText bankCardNum , personCardName , certificateNum , phoneNum;
    private TextView personCardText , bankCardText;
    private RelativeLayout bankRela , personRela;
    private BottomSheetDialog dialog,bankDialog;
    private TextView bankCardHint;
    private RelativeLayout bankCardHintBg;
    /**
     * Selected positions in stringList (card type) and stringList2 (ID type). Both start at 0, the
     * first entry.
     */
    private int personIndex = 0 , bankIndex = 0;
    /**
     * stringList and stringList2 hold the display labels. cardDataList and stringData hold codes
     * listed in the same order as those labels, e.g. index 1 is 贷记卡 and OC.
     */
    private List<String> stringList,stringList2,cardDataList,stringData;
    private OrderCancelAdapter orderCancelAdapter;
    private TextView submit;
    private InputEditDialog mInputEditDialog;
    /**
     * bindCardId is overwritten by every add response and sent along with the SMS code. userId
     * comes from shared preferences and is an empty string when unset.
     */
    private String bindCardId,userId;
    private BankCardAddPresenter bankCardAddPresenter;
    /**
     * Theme color from preferences, defaulting to #002FA7, used for the submit button and the
     * card-type list.
     */
    private String mTopicColor;
    private ImageView imgShield;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_add;
    }

    @Override
    protected void initView() {
        // Must run first, because initFindId and the InputEditDialog constructor below both read
        // orderType.
        ARouter.getInstance().inject(this);
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");


        // The presenter is given this activity, which implements the contract's callbacks refresh,
        // fail, refreshVerify and failVerify.
        bankCardAddPresenter = new BankCardAddPresenter(new BankCardAddModel(),this);

        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId","");

        // Views must be found before click() attaches listeners to them.
        initFindId();

        // Built once and reused: showInputMsgDialog only resizes and shows it. Its send and resend
        // callbacks come back to this activity.
        mInputEditDialog = new InputEditDialog(BankCardAddActivity.this,
                R.style.InputDialog,orderType);
        mInputEditDialog.setmOnTextSendListener(this);

        // Card type labels for the bottom sheet; bankIndex indexes this list.
        stringList = new ArrayList<>();
        stringList.add("借记卡");
        stringList.add("贷记卡");

        cardDataList = new ArrayList<>();
        cardDataList.add("OD");
        cardDataList.add("OC");

        // Eleven ID type labels for personDialog, indexed by personIndex. stringData below lists
        // eleven codes in the same order.
        stringList2 = new ArrayList<>();
        stringList2.add("身份证");
        stringList2.add("军官证");
        stringList2.add("护照");
        stringList2.add("回乡证");
        stringList2.add("台胞证");
        stringList2.add("警官证");
        stringList2.add("士兵证");
        stringList2.add("港澳居民往来内地通行证");
        stringList2.add("户口薄");
        stringList2.add("临时身份证");
        stringList2.add("外国人居留证");

        stringData = new ArrayList<>();
        stringData.add("ID");
        stringData.add("OFFICERS");
        stringData.add("PASSPORT");
        stringData.add("REENTRY");
        stringData.add("TAIWAN");
        stringData.add("POLICE");
        stringData.add("SOLDIER");
        stringData.add("HM_VISITORPASS");
        stringData.add("RESIDENCEBOOKLET");
        stringData.add("TEMPIDCARD");
        stringData.add("FR_CARD");

        click();
    }

    private void initFindId() {
        bankCardNum = (EditText) findViewById(R.id.bank_card_num);
        personCardName = (EditText) findViewById(R.id.person_card_name);
        certificateNum = (EditText) findViewById(R.id.certificate_num);
        phoneNum = (EditText) findViewById(R.id.phone_num);
        submit = (TextView) findViewById(R.id.bank_card_submit);
        bankRela = (RelativeLayout) findViewById(R.id.bank_card_select_rela);
        personRela = (RelativeLayout) findViewById(R.id.person_card_select_rela);
        bankCardText = (TextView) findViewById(R.id.bank_card_select);
        personCardText = (TextView) findViewById(R.id.person_card_select);
        bankCardHint = (TextView) findViewById(R.id.bank_card_hint);
        bankCardHintBg = (RelativeLayout) findViewById(R.id.bank_card_hint_bg);
        imgShield = (ImageView) findViewById(R.id.img_shield);

        // mutate() gives this screen its own drawable state, so recoloring it leaves other views
        // that use the same resource unchanged.
        GradientDrawable drawable1 = (GradientDrawable)getDrawable(com.norsarix.home.R.drawable.button_dp20_border_bg).mutate();
        // With orderType 1 the button and hint text use the UNI07 main color and the hint gets a
        // fixed background. Any other value only tints the submit button with the topic color.
        if (orderType == 1){
            drawable1.setColor(Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR));
            GradientDrawable drawable2 = (GradientDrawable)getDrawable(R.drawable.corner_view_dp8_fff7e8).mutate();
            drawable2.setColor(Color.parseColor("#F2FFFA"));
            submit.setBackground(drawable1);
            bankCardHintBg.setBackground(drawable2);
            bankCardHint.setTextColor(Color.parseColor(SaaSUtils.UNI07_MAIN_COLOR));
            imgShield.setImageResource(com.norsarix.widget.R.mipmap.img_shield);
        }else {
            drawable1.setColor(Color.parseColor(mTopicColor));
            submit.setBackground(drawable1);
        }


        findViewById(R.id.bank_card_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void refresh(BaseEntity response) {
        // The cast expects the presenter to pass a BankCardAddEntity. getData() is read before the
        // code check, so every response arriving here needs a data object.
        BankCardAddEntity ent = (BankCardAddEntity) response;
        bindCardId = ent.getData().getBindCardId();
        // On code 200 the handling depends on bindStatus. FAIL shows the server's error text,
        // PROCESS opens the SMS code dialog, and SUCCESS reports that the card is already bound.
        // Any other status does nothing. A non-200 code shows the top-level message instead.
        if (ent.getCode() == 200 ){
            if (TextUtils.equals(ent.getData().getBindStatus(),"FAIL")){
                ToastUtils.makeToast(BankCardAddActivity.this,ent.getData().getErrorMsg());
            } else if (TextUtils.equals(ent.getData().getBindStatus(),"PROCESS")){
                showInputMsgDialog();
            }else if (TextUtils.equals(ent.getData().getBindStatus(),"SUCCESS")){
                ToastUtils.makeToast(BankCardAddActivity.this,"该卡已绑定");
            }
        }else {
            ToastUtils.makeToast(BankCardAddActivity.this,ent.getMessage());
        }
    }

    @Override
    public void fail(Throwable throwable) {
        // String concatenation lets a null message show as the text "null" instead of throwing.
        Toast.makeText(this, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshVerify(BaseEntity response) {
        BankCardAddVerifyEntity ent = (BankCardAddVerifyEntity) response;
        // Only SUCCESS under code 200 moves on. It opens the success screen with the same order
        // and orderType values and finishes this one, so back does not return to the form. A
        // non-200 code shows nothing.
        if (ent.getCode() == 200 ){
            if (TextUtils.equals(ent.getData().getBindStatus(),"SUCCESS")){
                ARouter.getInstance().build("/mine/BankCardSuccessActivity")
                        .withBoolean("order", order)
                        .withInt("orderType",orderType)
                        .navigation();
                finish();
            }else {
                ToastUtils.makeToast(BankCardAddActivity.this,ent.getData().getErrorMsg());
            }
        }
    }

    @Override
    public void failVerify(Throwable throwable) {
        Toast.makeText(this, ""+throwable.getMessage(), Toast.LENGTH_SHORT).show();

    }

    private void click(){
        // Tapping the card-type row opens the card type sheet. The ID-type row's handler is empty.
        bankRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });

        personRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in form order and only the first empty one is reported.
                // Whitespace-only input counts as filled, because isEmpty checks only the length.
                if (TextUtils.isEmpty(bankCardNum.getText().toString())){
                    Toast.makeText(BankCardAddActivity.this, "请输入卡号", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(personCardName.getText().toString())){
                    Toast.makeText(BankCardAddActivity.this, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(certificateNum.getText().toString())){
                    Toast.makeText(BankCardAddActivity.this, "请输入持卡人证件号", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(phoneNum.getText().toString())){
                    Toast.makeText(BankCardAddActivity.this, "请输入银行预留手机号", Toast.LENGTH_SHORT).show();
                }else {
                    // Spaces are stripped from the card number only, e.g. "1234 5678 9012" becomes
                    // "123456789012". The other fields are sent as typed.
                    bankCardAddPresenter.requestBankCardAdd(ApiAppId.AppId , userId , bankCardNum.getText().toString().replace(" ","") ,
                            personCardName.getText().toString() , certificateNum.getText().toString() , phoneNum.getText().toString());
                }
            }
        });
    }



    private void cancelDialog(){
        // The sheet is built once and cached in bankDialog. Later taps just show it again, keeping
        // its adapter and highlighted row.
        if (bankDialog != null){
            bankDialog.show();
            return;
        }
        bankDialog = new BottomSheetDialog(this, com.norsarix.home.R.style.BottomSheetDialog);
        bankDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_order, null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.order_recycler_bottom);
        ImageView img = (ImageView) view.findViewById(R.id.dismiss_btn);
        // The close icon, the subtitle and the bottom button row of the shared layout are hidden,
        // leaving only the title and the list.
        img.setVisibility(View.GONE);
        TextView leftBtn = (TextView) view.findViewById(R.id.dialog_left_btn);
        TextView rightBtn = (TextView) view.findViewById(R.id.dialog_right_btn);
        LinearLayout downLine = (LinearLayout) view.findViewById(R.id.dialog_down_linear);

        TextView title_body = (TextView) view.findViewById(R.id.title_body);
        title_body.setText("请选择银行卡类型");

        TextView title_second = view.findViewById(R.id.title_second);
        title_second.setVisibility(View.GONE);

        downLine.setVisibility(View.GONE);
        // Scrolling is turned off so the short list does not scroll inside the sheet.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        orderCancelAdapter = new OrderCancelAdapter(BankCardAddActivity.this,stringList,mTopicColor);
        recyclerView.setAdapter(orderCancelAdapter);
        // Highlights the current bankIndex, which is 0 on first open.
        orderCancelAdapter.setmPosition(bankIndex);
        orderCancelAdapter.notifyDataSetChanged();
        // Only onItemClick acts; the other callbacks of the shared listener interface are left
        // empty.
        orderCancelAdapter.setOnItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onAllMsgItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onDelItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onPayItemClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountIncreaseClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemCountDecreateClick(RecyclerView parent, View view, int position) {

            }

            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // A tap moves the highlight, stores the position, writes the label into
                // bankCardText and closes the sheet, e.g. position 1 shows 贷记卡.
                orderCancelAdapter.setmPosition(position);
                orderCancelAdapter.notifyDataSetChanged();
                bankIndex = position;
                bankCardText.setText(stringList.get(bankIndex));
                bankDialog.dismiss();
            }

        });

        bankDialog.setContentView(view);
        bankDialog.show();
    }


    /**
     * Cached the same way as the card sheet. Row taps only move personIndex and the highlight, and
     * confirm copies the label to personCardText. Cancel does not restore personIndex, so the last
     * tapped row stays selected for the next confirm or reopen.
     */
    private void personDialog(){
        if (dialog != null){
            dialog.show();
            return;
        }
        dialog = new BottomSheetDialog(this, com.norsarix.home.R.style.BottomSheetDialog);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(this).inflate(R.layout.sex_dialog_view, null, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.sex_recycler);

        SexSelectorAdapter sexSelectorAdapter = new SexSelectorAdapter(BankCardAddActivity.this,stringList2,"");
        recyclerView.setAdapter(sexSelectorAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(BankCardAddActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        sexSelectorAdapter.setmPosition(personIndex);
        sexSelectorAdapter.notifyDataSetChanged();
        sexSelectorAdapter.setOnItemClickListener(new MineRecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                personIndex = position;
                sexSelectorAdapter.setmPosition(position);
                sexSelectorAdapter.notifyDataSetChanged();
            }
        });
        TextView cancel = (TextView) view.findViewById(R.id.sex_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.sex_confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the label at personIndex, the last row tapped, or 0 if none was tapped.
                personCardText.setText(stringList2.get(personIndex));
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }



    @Override
    public void onTextSend(String msg) {
        // Sends the typed code with the bindCardId stored by the latest refresh. refreshVerify
        // handles the outcome.
        bankCardAddPresenter.requestBankCardAddVerify(ApiAppId.AppId,userId,msg,bindCardId);
    }


    @Override
    public void onRegain() {
        // Repeats the submit request with the current field values but skips submit's empty-field
        // checks. The new response then replaces bindCardId in refresh.
        bankCardAddPresenter.requestBankCardAdd(ApiAppId.AppId , userId , bankCardNum.getText().toString().replace(" ","") ,
                personCardName.getText().toString() , certificateNum.getText().toString() , phoneNum.getText().toString());
    }

    private void showInputMsgDialog(){
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogWindowAttr = mInputEditDialog.getWindow().getAttributes();
        dialogWindowAttr.width = display.getWidth(); //宽度充满屏幕
        mInputEditDialog.getWindow().setAttributes(dialogWindowAttr);
        // Cancelable lets the back key close the dialog, and the soft input mode opens the
        // keyboard together with it.
        mInputEditDialog.setCancelable(true);
        mInputEditDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The header shows the phone number as it is currently typed in the form, not as it was
        // sent.
        mInputEditDialog.setPhoneNum("验证码已发送至 "+phoneNum.getText().toString());
        mInputEditDialog.show();
    }



}
