/*
 * Shows the current user's inviter ID: initView wires the back button and requests the ID once
 * through the presenter, and refresh puts the returned user id into the text view.
 */
package com.norsarix.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import com.norsarix.mine.R;
import com.norsarix.mine.contract.GetInviterIdContract;
import com.norsarix.mine.model.GetInviterIdModel;
import com.norsarix.mine.presenter.GetInviterIdPresenter;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.InviterIdEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.StatusBarUtils;

/**
 * 邀请人ID展示页面
 */
public class EssenceIdShowActivity extends BaseMvpActivity<GetInviterIdPresenter> implements GetInviterIdContract.GetInviterIdIView {
    private TextView text;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_essence_id_show;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.home.R.color.uc_item_selected);
        //点击左上角关闭页面
        findViewById(R.id.essence_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EssenceIdShowActivity.this.onBackPressed();
            }
        });
        text = findViewById(R.id.inviter_id_text);
        GetInviterIdPresenter getInviterIdPresenter = new GetInviterIdPresenter(new GetInviterIdModel(),this);
        // The presenter is kept only in this local variable; its result comes back through this
        // activity as the view.
        getInviterIdPresenter.requestInviter();
    }

    @Override
    public void refresh(BaseEntity entity) {
        InviterIdEntity inviterIdEntity = (InviterIdEntity) entity;
        // Only a 200 response updates the text. Other codes, and request failures in fail, leave
        // the text view as the layout defined it.
        if (inviterIdEntity.getCode() == 200){
            text.setText(inviterIdEntity.getData().getUserId());
        }
    }

    @Override
    public void fail(Throwable t) { }
}
