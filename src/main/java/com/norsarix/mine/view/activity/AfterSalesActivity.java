/*
 * Screen reached through the ARouter path /mine/AfterSalesActivity that shows after-sales content
 * in a single page. onCreate inflates the layout, tints the status bar and calls initView to look
 * up the back button and the ViewPager. It then makes the back button close the screen and gives
 * the pager a FragmentAdapter holding one Uni02AfterSalesFragment. initView must run before the
 * listener and adapter are attached, because it assigns the views they use.
 */
package com.norsarix.mine.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.EvaluationFragmentPagerAdapter;
import com.norsarix.mine.adapter.FragmentAdapter;
import com.norsarix.mine.view.fragment.Uni02AfterSalesFragment;
import com.norsarix.utils.StatusBarUtils;

import java.util.ArrayList;

@Route(path = "/mine/AfterSalesActivity")
public class AfterSalesActivity extends AppCompatActivity {

    private ArrayList<Fragment> fragment_list=new ArrayList<>();
    private ArrayList<String> title_list=new ArrayList<>();

    private EvaluationFragmentPagerAdapter evaluationFragmentPagerAdapter;

    private TabLayout afterSalesTabLayout;
    private ViewPager afterSalesViewpager;
    private LinearLayout afterSalesBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sales);

        StatusBarUtils.setStatusBarMode(this, true, com.norsarix.home.R.color.uc_item_selected);

        // Must come before the lines below, since afterSalesBack and afterSalesViewpager are null
        // until it runs.
        initView();

        afterSalesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list is filled before the adapter is built from it, so the pager starts with exactly
        // one page.
        fragment_list.add(new Uni02AfterSalesFragment());
        afterSalesViewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),fragment_list));

    }


    private void initView(){
        afterSalesBack = (LinearLayout) findViewById(R.id.after_sales_back);

        afterSalesViewpager = (ViewPager) findViewById(R.id.after_sales_viewpager);
    }
}
