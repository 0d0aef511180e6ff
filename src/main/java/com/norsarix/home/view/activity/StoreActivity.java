/*
 * Shows one merchant's store. It reads merchantId, requests the store details and hosts three
 * fragment pages in a ViewPager that stays in step with a bottom navigation bar. The tab icons and
 * text are tinted with the topic color saved in preferences. When the details load successfully,
 * the chat button is wired up, logging into the chat SDK first if needed. For some shop states, a
 * mask is also shown and every touch on the activity is blocked from then on.
 */
package com.norsarix.home.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norsarix.home.R;
import com.norsarix.home.adapter.StoreFragmentAdapter;
import com.norsarix.home.contract.StoreDetailContract;
import com.norsarix.home.model.StoreDetailModel;
import com.norsarix.home.presenter.StoreDetailPresenter;
import com.norsarix.home.view.fragment.StoreAllBabyFragment;
import com.norsarix.home.view.fragment.StoreProductCategoryFragment;
import com.norsarix.home.view.fragment.StoreRecommendFragment;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.StoreDetailEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.MaskView;
import com.norsarix.utils.SaaSUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Store/StoreActivity")
public class StoreActivity extends BaseMvpActivity<StoreDetailPresenter> implements StoreDetailContract.StoreDetailView {



    /**
     * Its order fixes the page index of each fragment: 0 is recommend, 1 is all items and 2 is
     * product categories. The tab ids map to the same indices.
     */
    private List<Fragment> mList = new ArrayList<>();
    private ViewPager storeVp;
    private StoreFragmentAdapter storeFragmentAdapter;
    private BottomNavigationView storeBottomNavigationView;
    /**
     * The menu item checked last by onPageSelected. It is null until the first page change.
     */
    private MenuItem menuItem;
    private ImageView toChat;
    @Autowired
    String merchantId;
    private String mTopicColor;
    private RelativeLayout storeRl;
    /**
     * Set to true once the mask is shown. It is never reset, so touches stay blocked for the rest
     * of this activity's life.
     */
    boolean type =false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }




    @Override
    protected void initView() {
        // Runs first, because it injects merchantId and loads mTopicColor, and both are used
        // below.
        initViews();
        Intent intent = getIntent();
        if (intent != null) {
            // The extra replaces the injected value only when it is non-empty. It uses the same
            // key, so normally both give the same string.
            if(!TextUtils.isEmpty(intent.getStringExtra("merchantId"))){
                merchantId=intent.getStringExtra("merchantId");
            }

        }
        StoreDetailPresenter storeDetailPresenter = new StoreDetailPresenter(new StoreDetailModel(), this);
        // Long.parseLong throws NumberFormatException if merchantId is null, empty or not numeric,
        // which would crash the screen here.
        storeDetailPresenter.StoreDetailContractPresenter(ApiAppId.AppId, Long.parseLong(merchantId));
        // Saves merchantId under the "merchantId" preference key, where other code can read it.
        SharedPreferencesUtils.sharedPreferencesPutString("merchantId", merchantId);
        mList.add(new StoreRecommendFragment());
        mList.add(new StoreAllBabyFragment());
        mList.add(new StoreProductCategoryFragment());
        storeFragmentAdapter = new StoreFragmentAdapter(getSupportFragmentManager(),mList,this);
        storeVp.setAdapter(storeFragmentAdapter);
        storeBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();
                // Switches pages without animation. Returning true marks the tapped item as
                // selected.
                if (itemId == R.id.tab_one) {
                    storeVp.setCurrentItem(0, false);
                } else if (itemId == R.id.tab_two) {
                    storeVp.setCurrentItem(1, false);
                } else if (itemId == R.id.tab_three) {
                    storeVp.setCurrentItem(2, false);
                }
                return true;
            }
        });

        storeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                storeBottomNavigationView.getMenu().getItem(position).setChecked(false);
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    storeBottomNavigationView.getMenu().getItem(0).setChecked(false);
                }
                menuItem = storeBottomNavigationView.getMenu().getItem(position);
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The minus sign makes the first entry match the unchecked state. Each state pairs with
        // the color at the same index below.
        int[][] states = {
                {-android.R.attr.state_checked }, // 未选中
                { android.R.attr.state_checked }  // 选中
        };
        int[] colors = {
                Color.parseColor("#333333"),
                Color.parseColor(mTopicColor)
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        storeBottomNavigationView.setItemIconTintList(colorStateList);
        storeBottomNavigationView.setItemTextColor(colorStateList);

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only switches the page: flag 2 goes to page 1. merchantId and the store details are not
        // reloaded.
        int flag = intent.getIntExtra("flag", 0);
        if (flag == 2) {
            storeVp.setCurrentItem(1, false);
        }
    }

    private void initViews() {
        StatusBarUtils.setImmersiveStatusBar(this, true);
        // Fills merchantId before initView reads it.
        ARouter.getInstance().inject(this);
        storeVp = findViewById(R.id.store_vp);
        storeBottomNavigationView = findViewById(R.id.store_BottomNavigationView);
        toChat = findViewById(R.id.store_to_chat);
        storeRl = findViewById(R.id.store_rl);
        // Falls back to "#002FA7" when no topic color is stored.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor","#002FA7");
    }

    @Override
    public void StoreDetailSuccess(BaseEntity baseEntity) {
        StoreDetailEntity storeDetailEntity = (StoreDetailEntity) baseEntity;
        // Nothing is wired up unless the code is 200, so on any other code the chat button does
        // nothing and no mask is shown.
        if (storeDetailEntity.getCode() == 200) {
            toChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
                    String userSig = SharedPreferencesUtils.sharedPreferencesGetString("userSig", "");
                    // When already logged in, chat opens at once. Otherwise the login id is "U"
                    // plus the app id plus the stored userId; for example, userId 42 gives "U" +
                    // AppId + "42", and userSig comes from preferences.
                    if (TUILogin.isUserLogined()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("chatType", 1);
                        bundle.putString("chatId", storeDetailEntity.getData().getImUserId());
                        bundle.putString("chatUserType", "2");
                        TUICore.startActivity("TUIC2CChatActivity", bundle);
                    } else {
                        TUILogin.login(StoreActivity.this, SaaSUtils.SDK_APPID, "U" + ApiAppId.AppId + userId, userSig, new TUICallback() {
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                // Sends the user to the verify-login route on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ARouter.getInstance().build("/Login/VerifyLoginActivity").navigation();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess() {
                                // Builds the same bundle as the logged-in branch: chat type 1, the
                                // merchant's IM user id as chatId, and user type "2".
                                Bundle bundle = new Bundle();
                                bundle.putInt("chatType", 1);
                                bundle.putString("chatId", storeDetailEntity.getData().getImUserId());
                                bundle.putString("chatUserType", "2");
                                TUICore.startActivity("TUIC2CChatActivity", bundle);
                            }
                        });
                    }
                }
            });
            // Any shop status other than -1 and 1 shows the mask and sets type, which blocks all
            // further touches.
            if (storeDetailEntity.getData().getShopStatus() != -1 && storeDetailEntity.getData().getShopStatus() != 1) {
                type = true;
                View view = getLayoutInflater().inflate(com.norsarix.utils.R.layout.maskview, null);
                Button button = view.findViewById(com.norsarix.utils.R.id.back);
                // The popup is built from the inflated mask layout, then shown over storeRl with
                // zero offsets.
                MaskView.getInstance().makePopupWindow(this, view);
                MaskView.getInstance().showLocationWithAnimation(StoreActivity.this, storeRl,0,0,0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mask's back button closes the activity and then dismisses the popup.
                        finish();
                        MaskView.getInstance().OnDissmiss();
                    }
                });
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //这一步是 当遮盖层已经存在的时候 其他view不能被触摸
        if(type){
            // Returning false drops every touch event for this window while the mask is up.
            return false;
        }
            return super.dispatchTouchEvent(ev);
    }

    @Override
    public void StoreDetailFail(Throwable throwable, String endTime, String startTime) {
        Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void CollectionSuccess(BaseEntity baseEntity) {

    }


    @Override
    public void CancelSuccess(BaseEntity baseEntity) {

    }

    @Override
    public void CollectionFail(Throwable throwable) {

    }
}
