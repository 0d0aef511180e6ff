/*
 * A screen with two tappable rows, each of which asks the presenter for a link keyed by a fixed
 * string ("datacenter" or "packagedetails") together with the app id. The reply comes back through
 * refresh or fail. A successful reply's data string is opened as a URI with an ACTION_VIEW intent.
 * The presenter is built in initView after the rows are looked up, so both click handlers can
 * reach it.
 */
package com.norsarix.mine.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norsarix.mine.R;
import com.norsarix.mine.contract.MoreFunctionContract;
import com.norsarix.mine.model.MoreFunctionModel;
import com.norsarix.mine.presenter.MoreFunctionPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.MoreFunctionDataEntity;
import com.norsarix.mvp.view.BaseMvpActivity;

@Route(path = "/mine/MoreFunctionActivity")
public class MoreFunctionActivity extends BaseMvpActivity<MoreFunctionPresenter> implements MoreFunctionContract.MoreFunctionIView {

    private RelativeLayout topRela;
    private RelativeLayout topRelaBottom;
    private MoreFunctionPresenter mMoreFunctionPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_function;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bkcolor));
        getWindow().setStatusBarColor(getResources().getColor(R.color.uc_status_bar_normal));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initFind();
        // The presenter is stored in the base-class field and in a typed field, so the click
        // handlers can call requestMoreFunction without a cast.
        mPresenter = mMoreFunctionPresenter = new MoreFunctionPresenter(new MoreFunctionModel(), this);

        topRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoreFunctionPresenter.requestMoreFunction(ApiAppId.AppId, "datacenter");
            }
        });

        topRelaBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoreFunctionPresenter.requestMoreFunction(ApiAppId.AppId, "packagedetails");
            }
        });
    }

    private void initFind() {
        topRela = findViewById(R.id.more_function_top_rela);
        topRelaBottom = findViewById(R.id.more_function_top_rela_bottom);
    }

    @Override
    public void refresh(BaseEntity e) {
        // The cast expects the presenter to pass a MoreFunctionDataEntity; any other BaseEntity
        // subtype throws ClassCastException here.
        MoreFunctionDataEntity mMoreFunctionDataEntity = (MoreFunctionDataEntity) e;
        // Only code 200 opens anything; other codes return with no message to the user.
        if (mMoreFunctionDataEntity.getCode() == 200) {
            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_VIEW);
            // The data string is used whole as the URI, so its scheme decides which app the system
            // offers to open it with.
            Uri mUri = Uri.parse(mMoreFunctionDataEntity.getData());
            mIntent.setData(mUri);
            startActivity(mIntent);
        }
    }

    @Override
    public void fail(Throwable e) {
        Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
    }
}
