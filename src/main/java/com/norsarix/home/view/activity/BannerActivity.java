/*
 * Shows a swipeable full-screen pager of images passed in the intent. It opens at the image the
 * caller picked and keeps a 1-based current-position counter beside the total count.
 */
package com.norsarix.home.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.norsarix.home.R;
import com.norsarix.home.adapter.PhotoPagerAdapter;
import com.norsarix.home.adapter.ViewPagerFixed;

import java.util.ArrayList;

public class BannerActivity extends AppCompatActivity {

    private ViewPagerFixed viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        //状态栏设为黑色
        getWindow().setStatusBarColor(Color.BLACK);
        initView();
    }
    private void initView() {

        viewpager = findViewById(R.id.viewpager);
        TextView big_allSize = findViewById(R.id.big_allSize);
        TextView big_CurrentLocation = findViewById(R.id.big_CurrentLocation);

        // The intent must carry the "imgData" list, since its size is read straight away.
        // clickPosition defaults to 0, the first image.
        ArrayList<String> imgData = getIntent().getStringArrayListExtra("imgData");
        int clickPosition = getIntent().getIntExtra("clickPosition", 0);

        //设置总个数
        big_allSize.setText(imgData.size()+"");
        //设置数据源
        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(),imgData);
        viewpager.setAdapter(photoPagerAdapter);
        //根据之前点击的位置设置 ViewPager 显示的页面
        viewpager.setCurrentItem(clickPosition);
        // The counter is 1-based: opening with clickPosition 2 among 5 images shows 3 beside a
        // total of 5.
        big_CurrentLocation.setText((viewpager.getCurrentItem() + 1) + "");
        //设置当前位置
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //获取当前位置并显示在 big_CurrentLocation 上
                big_CurrentLocation.setText((position + 1) + "");
            }
        });
    }

}
