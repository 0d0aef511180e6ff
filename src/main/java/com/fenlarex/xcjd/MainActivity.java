package com.fenlarex.xcjd;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norsarix.home.view.fragment.HomeFragment;
import com.norsarix.information.view.fragment.HomeClassifyFragment;
import com.norsarix.information.view.fragment.InformationFragment;
import com.norsarix.mine.view.fragment.MineFragment;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.MainTabEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.shop.view.fragment.ShopFragment;
import com.fenlarex.xcjd.contract.MainContract;
import com.fenlarex.xcjd.model.MainModel;
import com.fenlarex.xcjd.presenter.MainPreserter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the tabs come from the navigation endpoint, each tab holds one fragment.
 */
@Route(path = "/app/MainActivity")
public class MainActivity extends BaseMvpActivity<MainPreserter> implements MainContract.MainView {

    private LinearLayout tabBar;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabBar = (LinearLayout) findViewById(R.id.main_tab_bar);
        new MainPreserter(new MainModel(), this).MainContractPresenter(ApiAppId.navigationId);
    }

    @Override
    public void onMainSuccess(MainTabEntity tabEntity) {
        if (tabEntity.getData() == null) {
            return;
        }
        for (MainTabEntity.DataDTO tab : tabEntity.getData()) {
            final int index = tabs.size();
            TextView text = new TextView(this);
            text.setText(tab.getName());
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 24, 0, 24);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            tabBar.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(text);
            fragments.add(fragmentOf(tab.getType()));
        }
        if (!tabs.isEmpty()) {
            select(0);
        }
    }

    /**
     * Back on the main screen (after a login, the wallet, ...): the tab on screen asks for the user's data again;
     * a tab not on screen asks when it is shown.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomeFragment && fragment.isAdded()) {
                ((HomeFragment) fragment).onRestart();
            } else if (fragment instanceof MineFragment && fragment.isAdded()) {
                ((MineFragment) fragment).restart();
            }
        }
    }

    @Override
    public void onMainFail(Throwable t, String errorCode, String errorMsg) {
        Toast.makeText(MainActivity.this, t.getMessage() + "", Toast.LENGTH_SHORT).show();
    }

    /**
     * The fragment for a tab type; a type whose screen is not in the app shows nothing.
     */
    private Fragment fragmentOf(String type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case "HOME":
                return new HomeFragment();
            case "CLASSIFY":
                return new HomeClassifyFragment();
            case "INFORMATION":
                return new InformationFragment();
            case "SHOP":
                return new ShopFragment();
            case "MINE":
                return new MineFragment();
            default:
                return null;
        }
    }

    private void select(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setTextColor(getResources().getColor(i == index ? R.color.main_tab_selected : R.color.main_tab_normal));
        }
        Fragment fragment = fragments.get(index);
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitAllowingStateLoss();
    }
}
