/*
 * Lists the user's saved delivery addresses and lets the user add, update or delete them through
 * AddressListPresenter. initView reads the theme colour, the from_setting extra and the user id,
 * and wires the buttons. initData creates the presenter and requests the list. Each list success
 * rebuilds the adapter, or shows the empty-state view when there are no addresses. Update and
 * delete successes, and coming back via onRestart, all request the list again so it reflects
 * changes made here or on the add-address screen.
 */
package com.norsarix.shop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.interfaces.AddressItemClickListener;
import com.norsarix.mvp.bean.AddressListEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.DelAddressEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.shop.R;
import com.norsarix.shop.adapter.AddressManagementAdapter;
import com.norsarix.shop.interfaces.contract.AddressListContract;
import com.norsarix.shop.model.AddressListModel;
import com.norsarix.shop.presenter.AddressListPresenter;
import com.norsarix.shop.view.AddressManagementDecoration;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

import java.util.List;

/**
 * 地址管理Activity
 */

@Route(path = "/AddressManagement/AddressManagementActivity")
public class AddressManagementActivity extends BaseMvpActivity<AddressListPresenter> implements AddressListContract.AddressListView {

    private Button addressAdd;//添加按钮
    private LinearLayout addressManagementNone,//没有地址
            addressManagementBack;//返回键
    private RecyclerView addressManagementRv;//recyclerView列表
    AddressListPresenter addressListPresenter;
    int userId;
    AddressManagementAdapter addressManagementAdapter;
    List<AddressListEntity.DataDTO> data;
    private String mTopicColor;
    /**
     * Passed on to the adapter. It stays false when the intent or the extra is missing.
     */
    private boolean fromSetting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_management;
    }

    @Override
    protected void initData() {
        addressListPresenter = new AddressListPresenter(new AddressListModel(),this);
        // Uses the userId field that initView sets, which is still 0 until initView has run.
        addressListPresenter.AddressListContractPresenter(userId,1);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        // Falls back to #002FA7 when no theme colour is stored.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        Intent intent = getIntent();
        if (intent != null) {
            fromSetting = intent.getBooleanExtra("from_setting", false);
        }
        //添加按钮
        addressAdd = findViewById(R.id.address_add);
        //没有地址
        addressManagementNone = findViewById(R.id.address_management_none);
        //recyclerView列表
        addressManagementRv = findViewById(R.id.address_management_rv);
        //返回键
        addressManagementBack = findViewById(R.id.address_management_back);
        //设置每项间距
        addressManagementRv.addItemDecoration(new AddressManagementDecoration(DisplayUtils.dp2px(this,6)));
        // parseInt throws NumberFormatException if the stored userId is null or not numeric.
        userId = Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId", null));

        GradientDrawable btnBg = (GradientDrawable) getResources().getDrawable(R.drawable.order_btn_20dp_bg);
        // Color.parseColor throws IllegalArgumentException if the stored colour string is
        // malformed.
        btnBg.setColor(Color.parseColor(mTopicColor));
        addressAdd.setBackground(btnBg);

        addressAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-address screen by its route path, and onRestart fetches the list
                // again when the user comes back.
                ARouter.getInstance().build("/AddAddress/AddAddressActivity").navigation();
            }
        });
        addressManagementBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the list again each time the activity comes back into view, for example after
        // AddAddressActivity saves and finishes.
        addressListPresenter.AddressListContractPresenter(userId, 1);
    }

    @Override
    public void AddressListSuccess(AddressListEntity addressListEntity) {
        data = addressListEntity.getData();
        if(data != null && data.size() > 0){
            addressManagementNone.setVisibility(View.GONE);
            addressManagementRv.setVisibility(View.VISIBLE);
            // Builds a new adapter and layout manager on every success, so the list always shows
            // the latest response instead of patching the old data.
            addressManagementAdapter = new AddressManagementAdapter
                    (this,data,addressListPresenter);
            addressManagementAdapter.setFromSetting(fromSetting);
            addressManagementRv.setAdapter(addressManagementAdapter);
            addressManagementRv.setLayoutManager(new LinearLayoutManager(this));
            // Tapping any row finishes this screen, whatever the position.
            addressManagementAdapter.setOnItemClickListener(new AddressItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    finish();
                }
            });
        }else{
            // Null or empty data hides the list and shows the empty-state layout. Any earlier
            // adapter stays attached but hidden.
            addressManagementNone.setVisibility(View.VISIBLE);
            addressManagementRv.setVisibility(View.GONE);
        }


    }

    @Override
    public void AddressListFail(Throwable e, String code, String message) {
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void UpdateSuccess(BaseEntity baseEntity) {
        // Fetches the list again so the change shows, then confirms the change with a toast.
        addressListPresenter.AddressListContractPresenter(userId, 1);
        Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void DelSuccess(DelAddressEntity delAddressEntity) {
        addressListPresenter.AddressListContractPresenter(userId, 1);
        // The null check covers a delete that succeeds before any list has been shown. The fetch
        // above then builds a fresh adapter anyway.
        if (addressManagementAdapter != null) {
            addressManagementAdapter.notifyDataSetChanged();
        }
    }
}
