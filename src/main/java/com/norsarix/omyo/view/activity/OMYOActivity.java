/*
 * Hosts the OMYO main screen: a pager of a home fragment and a mine fragment with swiping
 * disabled, switched by a bottom radio group that also recolors its buttons. The first time the
 * window gains focus, it checks fine-location permission. If that permission is missing, it shows
 * a hint popup and requests location and phone-state permissions. The result callback dismisses
 * that popup and shows a toast when fine location is denied.
 */
package com.norsarix.omyo.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norsarix.omyo.R;
import com.norsarix.omyo.adapter.OMYOFragmentPagerAdapter;
import com.norsarix.omyo.view.NoScrollViewPager;
import com.norsarix.omyo.view.fragment.OMYOHomeFragment;
import com.norsarix.omyo.view.fragment.OMYOMineFragment;
import com.norsarix.utils.StatusBarUtils;
import com.norsarix.utils.ToastUtils;

import java.util.ArrayList;

/**
 * OMYO首页
 */
@Route(path = "/OMYO/OMYOActivity")
public class OMYOActivity extends AppCompatActivity {
    /**
     * Hint popup, created only when fine location is missing, so it stays null otherwise.
     */
    PopupWindow popupWindow;
    private NoScrollViewPager vp;
    private RadioGroup rg;
    private RadioButton rbHome;
    private RadioButton rbMine;
    private RadioButton rbShop;
    private RadioButton rbMsg;
    private OMYOFragmentPagerAdapter myFragmentPagerAdpater;
    /**
     * Pages in adapter order: index 0 is home and index 1 is mine.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<Fragment>();

    /**
     * Request code matched in onRequestPermissionsResult; other codes are ignored there.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;

    /**
     * True until the first focused window runs the permission check, so later focus changes do not
     * ask again.
     */
    boolean type = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before content is
        // added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_omyoactivity);

        // Order matters: initView assigns vp and rg, which initAdapter and initListener use.
        // initData must also fill the fragment list before initAdapter hands it to the adapter.
        initView();
        initData();
        initAdapter();
        initListener();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && type){
            // 检查是否有定位权限和相关权限
            verifyStoragePermissions();
            type = false;
        }


    }

    public void verifyStoragePermissions() {
        // Only fine location decides whether to prompt, but the request also asks for coarse
        // location and phone state.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) != PackageManager.PERMISSION_GRANTED) {
            // The hint is shown before requesting, so it is up while the system dialog is pending;
            // onRequestPermissionsResult dismisses it.
            showPopupWindow();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE}, REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // Only the first result, fine location, is checked. An empty result array shows no
                // toast, but the popup is still dismissed below.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.makeToast(this, "权限被拒绝，请到设置开启定位权限");
                }
                dismissPopupWindow();
                break;
            default:
                break;
        }
    }

    private void showPopupWindow() {
        //初始化PopWindow

        popupWindow = new PopupWindow(getApplicationContext());
        // Inflated with a null parent, so the root layout params of the popup view are not
        // applied.
        View view = LayoutInflater.from(this).inflate(com.norsarix.utils.R.layout.location_permission_popupview, null);

        //设置布局
        popupWindow.setContentView(view);
        //设置PopWindow的背景色，不设置没有背景
        popupWindow.setBackgroundDrawable(null);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0,-850);
    }

    private void dismissPopupWindow() {
        // Null if permission was already granted, because showPopupWindow never ran.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void initListener() {

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the home and mine buttons are handled; any other checked id changes neither
                // page nor colors.
                if (rbHome.getId() == checkedId) {
                    vp.setCurrentItem(0);
                    chooseRb(rbHome);
                } else if (rbMine.getId() == checkedId) {
                    vp.setCurrentItem(2);
                    chooseRb(rbMine);
                }
            }
        });

        // 设置无法滑动
        vp.setCanScroll(false);

    }

    /**
     * Colors the chosen tab green and the other grey. Any button other than home or mine falls
     * back to highlighting home.
     */
    public void chooseRb(RadioButton rb) {
        if (rb == rbHome) {
            rbHome.setTextColor(Color.parseColor("#00CC74"));
            rbMine.setTextColor(Color.parseColor("#333333"));
        } else if (rb == rbMine) {
            rbHome.setTextColor(Color.parseColor("#333333"));
            rbMine.setTextColor(Color.parseColor("#00CC74"));
        } else {
            rbHome.setTextColor(Color.parseColor("#00CC74"));
            rbMine.setTextColor(Color.parseColor("#333333"));
        }
    }

    private void initAdapter() {
        myFragmentPagerAdpater = new OMYOFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList);
        vp.setAdapter(myFragmentPagerAdpater);
        // A limit of 3 exceeds the two pages, so both fragments stay alive once created instead of
        // being torn down off screen.
        vp.setOffscreenPageLimit(3);
    }

    private void initData() {
        fragmentArrayList.add(new OMYOHomeFragment());
        fragmentArrayList.add(new OMYOMineFragment());

    }

    private void initView() {
        StatusBarUtils.setImmersiveStatusBar(this, false);
        vp = (NoScrollViewPager) findViewById(R.id.omyo_vp);
        rg = (RadioGroup) findViewById(R.id.omyo_rg);
        rbHome = (RadioButton) findViewById(R.id.omyo_rb_home);
        rbMine = (RadioButton) findViewById(R.id.omyo_rb_mine);

    }


}
