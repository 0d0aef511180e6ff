/*
 * Evaluation center page: a header with the user's nickname, avatar and level badge above two tabs
 * holding the pending-review and reviewed fragments. initView reads the theme colour and user id
 * from preferences and builds the pager and tabs. initData then asks the presenter for the user's
 * info using that user id. The answer returns through evaluationCenterSuccess, which fills the
 * header, or evaluationCenterFail, which shows a toast. The tab strip background changes with the
 * selected page.
 */
package com.norsarix.mine.view.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.norsarix.mine.R;
import com.norsarix.mine.adapter.EvaluationFragmentPagerAdapter;
import com.norsarix.mine.contract.EvaluationCenterContract;
import com.norsarix.mine.model.EvaluationCenterModel;
import com.norsarix.mine.presenter.EvaluationCenterPresenter;
import com.norsarix.mine.view.fragment.EvaluatedFragment;
import com.norsarix.mine.view.fragment.TobeEvaluatedFragment;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.EvaluationCenterEntity;
import com.norsarix.mvp.view.BaseMvpActivity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;
import com.norsarix.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * 评价中心
 */
@Route(path = "/mine/EvaluationCenterActivity")
public class EvaluationCenterActivity extends BaseMvpActivity<EvaluationCenterPresenter> implements EvaluationCenterContract.evaluationCenterView{

    private ImageView evaluationBack,evaluationImg,evaluationLevel;
    private TextView evaluationName,evaluationNum;
    private TabLayout evaluationTl;//滑动指示器
    private ViewPager evaluationVp;
    private EvaluationFragmentPagerAdapter evaluationFragmentPagerAdapter;//待评价/已评价Adapter
    /**
     * Filled in step with title_list. Index 0 is the pending fragment and index 1 the reviewed
     * one, and onPageSelected relies on that order.
     */
    private ArrayList<Fragment> fragment_list = new ArrayList<>();
    private ArrayList<String> title_list = new ArrayList<>();
    String userId;
    private  String mTopicColor;
    EvaluationCenterPresenter evaluationCenterPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_center;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setImmersiveStatusBar(this,true);
        evaluationBack = findViewById(R.id.evaluation_back);
        evaluationImg = findViewById(R.id.evaluation_img);
        evaluationName = findViewById(R.id.evaluation_name);
        evaluationLevel = findViewById(R.id.evaluation_level);
        evaluationTl = findViewById(R.id.evaluation_tl);
        evaluationVp = findViewById(R.id.evaluation_vp);
        evaluationNum = findViewById(R.id.evaluation_num);
        mTopicColor =  SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
        userId = SharedPreferencesUtils.sharedPreferencesGetString("userId", "");
        initFragment();
        evaluationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        evaluationCenterPresenter = new EvaluationCenterPresenter(new EvaluationCenterModel(),this);
        // userId comes from initView, so this request depends on initView running first. The other
        // numeric arguments are fixed values passed to the presenter.
        evaluationCenterPresenter.evaluationCenterPresenter(ApiAppId.AppId, Long.parseLong(userId),2,0,1);
    }
    private void initFragment() {
            //将TabLayout与ViewPager关联
        evaluationTl.setupWithViewPager(evaluationVp);
        // Starts with the pending-tab background because the pager opens on position 0.
        evaluationTl.setBackground(getResources().getDrawable(com.norsarix.widget.R.mipmap.to_be_evaluated));
        evaluationTl.setSelectedTabIndicatorColor(Color.parseColor(mTopicColor));

        //往集合中添加值
        fragment_list.add(new TobeEvaluatedFragment());//待评价
        fragment_list.add(new EvaluatedFragment());//已评价

            // 适配器初始化
            title_list.add("待评价");
            title_list.add("已评价");
            // The adapter gets both lists, so fragment i appears under title i.
            evaluationFragmentPagerAdapter = new EvaluationFragmentPagerAdapter(getSupportFragmentManager(), fragment_list, title_list);
        //设置适配器
            evaluationVp.setAdapter(evaluationFragmentPagerAdapter);
        //viewpager滑动
        evaluationVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Each position has its own tab strip background image: 0 uses the pending image
                // and 1 the reviewed image.
                if (position == 0) {
                    evaluationVp.setCurrentItem(0);
                    evaluationTl.setBackground(getResources().getDrawable(com.norsarix.widget.R.mipmap.to_be_evaluated));

                } else if (position == 1) {
                    evaluationVp.setCurrentItem(1);
                    evaluationTl.setBackground(getResources().getDrawable(com.norsarix.widget.R.mipmap.evaluated));
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void evaluationCenterSuccess(BaseEntity entity) {
        EvaluationCenterEntity mEvaluationCenterEntity = (EvaluationCenterEntity)entity;
        EvaluationCenterEntity.DataDTO.UserInfoDTO userInfo = mEvaluationCenterEntity.getData().getUserInfo();
        evaluationName.setText(userInfo.getNickName());
        // Lets the level ImageView resize to match the badge image's aspect ratio.
        evaluationLevel.setAdjustViewBounds(true);
        Log.i("evaluationCenterSuccess", "evaluationCenterSuccess: "+userInfo.getHeadPic());
        // A null avatar URL shows the bundled default portrait. Any other value, including an
        // empty string, goes to Glide as a circle image.
        if(userInfo.getHeadPic() == null){
            Drawable defaultPortrait = getDrawable(com.norsarix.widget.R.mipmap.default_head_portrait);
            evaluationImg.setImageDrawable(defaultPortrait);
        }else {
            GlideLoadUtils.loadCircleImage(this,userInfo.getHeadPic(),evaluationImg);
        }
        // The account line shows the id from preferences, not a field from the response.
        evaluationNum.setText("账号用户名："+userId);
        GlideLoadUtils.loadImageFitCenter(this,userInfo.getLevelPic(),evaluationLevel);
    }

    /**
     * Failures show a message; the name, avatar and level keep their layout defaults.
     */
    @Override
    public void evaluationCenterFail(Throwable e, String errorCode, String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
