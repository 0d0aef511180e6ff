/*
 * Shows details for one guarantee entry on two tabbed pages, basic information and company
 * information. onCreate binds the views and injects Id from the intent. It passes Id to both
 * fragments in one arguments Bundle, then connects the TabLayout to a ViewPager fed by
 * GuaranteesFragmentAdapter.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.GuaranteesFragmentAdapter;
import com.norsarix.mine.view.fragment.BasicInformationFragment;
import com.norsarix.mine.view.fragment.CompanyInformationFragment;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

import java.util.ArrayList;

@Route(path = "/mine/GuaranteesShopDetailsActivity")
public class GuaranteesShopDetailsActivity extends AppCompatActivity {

    /**
     * Set by the generated ARouter injector from the "Id" extra; stays null if the caller supplied
     * none.
     */
    String Id;

    private LinearLayout guaranteesShopDetailsBack;
    private TabLayout guaranteesShopDetailsTl;
    private ViewPager guaranteesShopDetailsVp;
    private String mTopicColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarantees_shop_details);

        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.home.R.color.uc_item_selected);
        ARouter.getInstance().inject(this);
        // Must run before the click listener and tab setup below, which use the views and
        // mTopicColor it assigns.
        initView();

        guaranteesShopDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        BasicInformationFragment basicInformationFragment = new BasicInformationFragment();
        CompanyInformationFragment companyInformationFragment = new CompanyInformationFragment();
        //区域性菜单选择Fragment
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(basicInformationFragment);
        mFragmentList.add(companyInformationFragment);

        // One Bundle instance is given to both fragments, so each reads the same "Id" argument.
        Bundle bundle = new Bundle();
        bundle.putString("Id",Id);
        basicInformationFragment.setArguments(bundle);
        companyInformationFragment.setArguments(bundle);

        //区域性菜单菜单栏数据
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("基本信息");
        titleList.add("企业信息");
        // The indicator uses the stored topic color, "#002FA7" when none is saved.
        guaranteesShopDetailsTl.setSelectedTabIndicatorColor(Color.parseColor(mTopicColor));
        // Linking before the adapter is set still works, because TabLayout rebuilds its tabs when
        // the ViewPager's adapter changes. titleList goes to the adapter alongside mFragmentList,
        // matched by index.
        guaranteesShopDetailsTl.setupWithViewPager(guaranteesShopDetailsVp);

        GuaranteesFragmentAdapter guaranteesFragmentAdapter = new GuaranteesFragmentAdapter(getSupportFragmentManager(), mFragmentList, titleList);
        guaranteesShopDetailsVp.setAdapter(guaranteesFragmentAdapter);

    }

    /**
     * Binds the back button, tab bar and pager; onCreate dereferences all three right after this
     * call.
     */
    private void initView() {
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        guaranteesShopDetailsBack = findViewById(R.id.guarantees_shop_details_back);
        guaranteesShopDetailsTl = findViewById(R.id.guarantees_shop_details_tl);
        guaranteesShopDetailsVp = findViewById(R.id.guarantees_shop_details_vp);
    }
}
