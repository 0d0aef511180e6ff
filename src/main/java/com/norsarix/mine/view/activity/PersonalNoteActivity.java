/*
 * Edits the user's personal note. initView colours the save button from a stored theme colour and
 * keeps a live character count. initData requests base info, and refresh prefills the text and
 * binds save, which resends the nickname, sex and head picture unchanged along with the new note.
 * A successful update closes the screen, so save does nothing until base info has loaded.
 */
package com.norsarix.mine.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norsarix.mine.R;
import com.norsarix.mine.contract.BaseInfoContract;
import com.norsarix.mine.model.BaseInfoModel;
import com.norsarix.mine.presenter.BaseInfoPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.BaseInfoEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.SharedPreferencesUtils;

public class PersonalNoteActivity extends BaseMvpActivity<BaseInfoPresenter> implements BaseInfoContract.BaseInfoIView{

    private EditText note;
    private TextView save;
    private TextView wordNumView;
    private View back;
    private BaseInfoPresenter baseInfoPresenter;
    private String topicColor;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_note;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Falls back to the default colour string when none is stored; Color.parseColor below
        // throws IllegalArgumentException if the stored string is not a valid colour.
        topicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        note = findViewById(R.id.edie_personal_note);
        save = findViewById(R.id.personal_note_save);
        wordNumView = findViewById(R.id.word_num);
        back = findViewById(R.id.personal_note_back);
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(com.norsarix.home.R.drawable.button_dp20_border_bg);
        drawable.setColor(Color.parseColor(topicColor));
        save.setBackground(drawable);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
            @Override
            public void afterTextChanged(Editable editable) {
                // Counts UTF-16 characters, not words; for example, "ab c" gives 4.
                int num = editable.length();
                wordNumView.setText(getResources().getString(R.string.word_num,num));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        baseInfoPresenter = new BaseInfoPresenter(new BaseInfoModel(),this);
        baseInfoPresenter.requestBaseInfo();
    }

    @Override
    public void refresh(BaseEntity data) {
        BaseInfoEntity baseInfoEntity = (BaseInfoEntity) data;
        if (baseInfoEntity == null || baseInfoEntity.getData() == null) {
            return;
        }
        if (baseInfoEntity.getData().getPersonalNote() != null && !TextUtils.isEmpty(baseInfoEntity.getData().getPersonalNote())){
            note.setText(baseInfoEntity.getData().getPersonalNote());
        }
        // save is bound only after base info arrives, because the click needs the entity's other
        // fields to resend.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String notes = note.getText().toString();
                // An empty note and the not-set placeholder text are not sent, so this button
                // cannot clear a note.
                if (!TextUtils.isEmpty(notes) && !notes.equals(getResources().getString(R.string.not_set))){
                    baseInfoPresenter.requestUpdateBaseInfo(Long.parseLong(ApiAppId.AppId),
                            Long.parseLong(ApiAppId.AppId),baseInfoEntity.getData().getNickName(),
                            baseInfoEntity.getData().getSex() + "",notes,baseInfoEntity.getData().getHeadPic());
                }
            }
        });
    }

    @Override
    public void refreshUpdate(BaseEntity data) {
        // After a saved note this screen closes; PersonalDataActivity then re-requests base info
        // in onRestart and shows the new note.
        onBackPressed();
    }

    @Override
    public void fail(Throwable e) {

    }

    @Override
    public void failOSS(Throwable e) {

    }

    @Override
    public void failUpdate(Throwable e) {

    }

    @Override
    public void refreshOSS(BaseEntity entity) {

    }
}
