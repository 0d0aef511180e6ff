/*
 * Builds carousel views from home-page component data with the youth Banner library. The first
 * getBanner reads layout mode, indicator style and position, height, corner radius and play
 * settings from the attributes bean, sets up a Banner to match, and routes taps to catalog screens
 * or to JumpUtils. The second getBanner builds a fixed-style banner and wraps it in a centred
 * LinearLayout. Both set the data, adapter, indicator and listener before calling start, then
 * return a view that has no parent yet. The only state kept between calls is the two TextView
 * fields, which the number indicator's callbacks share.
 */
package com.norsarix.home.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norsarix.home.R;
import com.norsarix.home.adapter.BannerAdapter;
import com.norsarix.home.view.activity.Uni02ClassificationActivity;
import com.norsarix.home.view.activity.Uni02ClassificationListActivity;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.JumpUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerView {

    /**
     * Text views of the number indicator, filled by getIndicatorView and updated by its page
     * callbacks; they hold the views from the most recent number indicator built through this
     * instance.
     */
    public TextView banner_num_indicator_nowNum;
    public TextView banner_num_indicator_allNum;

    /**
     * imgHref, types and list are read at the tapped position, so they must run parallel to imgs;
     * model, indicator and position must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public Banner getBanner(Context context, ArrayList<String> imgs, ArrayList<String> types, ArrayList<String> imgHref, List<HomeEntity.DataBean.PagesBean.ComponentListBean.ListBean> list, HomeEntity.DataBean.PagesBean.ComponentListBean.AttrsBean attrsBean) {

        String model = attrsBean.getModel();//轮播效果
        String indicator = attrsBean.getIndicator(); //指示器样式
        String position = attrsBean.getPosition();  //指示器位置
        // The attribute height is halved and later converted from dp, so 300 becomes 150 dp; every
        // indicator margin below is derived from this halved value.
        int height = attrsBean.getHeight() / 2;  //高度
        int cmpRadius = attrsBean.getCmpRadius(); //圆角
        int effect3dMargin = attrsBean.getEffect3dMargin(); //轮播图左右距离
        boolean autoplay = attrsBean.isAutoplay();  //自动轮播
        boolean loop = attrsBean.isLoop(); //是否循环

        Banner banner = new Banner(context);
        banner.setDatas(imgs);
        // A model matching none of the three cases leaves the banner without layout params,
        // adapter or rounding.
        switch (model) {
            case "basis":
                // Width is the screen width minus 24 px and the side margins are 12 px each, so on
                // a 1080 px screen the banner is 1056 px wide and fills the row exactly; only the
                // height goes through dp conversion.
                LinearLayout.LayoutParams layoutParams_view = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels - 24, DisplayUtils.dp2px(context,height));
                layoutParams_view.setMargins(12, 12, 12, 12);
                banner.setLayoutParams(layoutParams_view);
                // The adapter gets radius 0 here because the rounding is applied to the whole
                // Banner on the next line.
                banner.setAdapter(new BannerAdapter(context, imgs, 0,model), loop);
                banner.setBannerRound(DisplayUtils.dp2px(context,cmpRadius));
                break;
            case "card":
                LinearLayout.LayoutParams layoutParams_card = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels - 24, DisplayUtils.dp2px(context,height));
                layoutParams_card.setMargins(12, 12, 12, 12);
                banner.setLayoutParams(layoutParams_card);
                // Card mode passes the radius to the adapter instead of rounding the Banner, then
                // enables the gallery effect with half of effect3dMargin and a 0.8 scale.
                banner.setAdapter(new BannerAdapter(context, imgs, cmpRadius,model), loop);
                banner.setBannerGalleryMZ(effect3dMargin / 2, 0.8f);
                break;
            case "full":
                // Full mode takes the whole screen width and keeps only the 12 px vertical
                // margins.
                LinearLayout.LayoutParams layoutParams_full = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, DisplayUtils.dp2px(context,height));
                layoutParams_full.setMargins(0, 12, 0, 12);
                banner.setLayoutParams(layoutParams_full);
                banner.setAdapter(new BannerAdapter(context, imgs, 0,model), loop);
                banner.setBannerRound(DisplayUtils.dp2px(context,cmpRadius));
                break;
        }

        //指示器方向：0左，1居中，2右
        switch (indicator) {
            // An indicator value matching no case sets no indicator; a position matching no case
            // keeps the chosen indicator with its default gravity and margins.
            case "dot":
                banner.setIndicator(new CircleIndicator(banner.getContext()));
                switch (position) {
                    case "topLeft":
                        banner.setIndicatorGravity(0);
                        // Top positions use a bottom margin of height minus 10 dp, which pushes
                        // the indicator up near the top edge; with height 150 the bottom margin is
                        // 140 dp.
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(DisplayUtils.dp2px(context,15), 0, 0, DisplayUtils.dp2px(context,height-10)));
                        break;
                    case "topCenter":
                        banner.setIndicatorGravity(1);
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, DisplayUtils.dp2px(context,height-10)));
                        break;
                    case "topRight":
                        banner.setIndicatorGravity(2);
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, DisplayUtils.dp2px(context,15), DisplayUtils.dp2px(context,height-10)));
                        break;
                    case "bottomLeft":
                        banner.setIndicatorGravity(0);
                        // Bottom positions sit 10 dp above the lower edge, and left or right
                        // positions are inset 15 dp from the side.
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(DisplayUtils.dp2px(context,15), 0, 0, DisplayUtils.dp2px(context,10)));
                        break;
                    case "bottomCenter":
                        banner.setIndicatorGravity(1);
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, DisplayUtils.dp2px(context,10)));
                        break;
                    case "bottomRight":
                        banner.setIndicatorGravity(2);
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, DisplayUtils.dp2px(context,15), DisplayUtils.dp2px(context,10)));
                        break;
                }
                break;
            // The number style uses a custom Indicator that shows the current page and the page
            // count in an inflated layout.
            case "number":
                //自定义指示器
                banner.setIndicator(new Indicator() {
                    @Override
                    public View getIndicatorView() {
                        // The layout is inflated with no parent, so its layout params are set
                        // explicitly below; the text views are stored in the fields so that the
                        // page callbacks can reach them.
                        View contentView = LayoutInflater.from(context).inflate(R.layout.banner_num_indicator, null);
                        // A fixed 50 by 25 dp box; the margins below place it by offsetting its
                        // top-left corner, and a position matching no case leaves it at the
                        // origin.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,50), DisplayUtils.dp2px(context,25));
                        banner_num_indicator_nowNum = contentView.findViewById(R.id.banner_num_indicator_nowNum);
                        banner_num_indicator_allNum = contentView.findViewById(R.id.banner_num_indicator_allNum);
                        switch (position) {
                            case "topLeft":
                                layoutParams.setMargins(DisplayUtils.dp2px(context,5),DisplayUtils.dp2px(context,5),0,0);
                                break;
                            case "topCenter":
                                // Centring takes half the screen width minus half the 50 dp box;
                                // on a 1080 px screen at density 3 this gives 540 - 75 = 465 px.
                                layoutParams.setMargins((context.getResources().getDisplayMetrics().widthPixels/2 - DisplayUtils.dp2px(context,25)),DisplayUtils.dp2px(context,5),0,0);
                                break;
                            case "topRight":
                                // The right side is the screen width minus 55 dp, which is the 50
                                // dp box plus a 5 dp gap.
                                layoutParams.setMargins((context.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(context,55)),DisplayUtils.dp2px(context,5),0,0);
                                break;
                            case "bottomLeft":
                                // A top margin of height minus 35 dp puts the lower edge of the 25
                                // dp box 10 dp above the bottom; with height 150 the margin is 115
                                // dp.
                                layoutParams.setMargins(DisplayUtils.dp2px(context,5),DisplayUtils.dp2px(context,height-35),0,0);
                                break;
                            case "bottomCenter":
                                layoutParams.setMargins((context.getResources().getDisplayMetrics().widthPixels/2 - DisplayUtils.dp2px(context,25)),DisplayUtils.dp2px(context,height-35),0,0);
                                break;
                            case "bottomRight":
                                layoutParams.setMargins((context.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(context,55)),DisplayUtils.dp2px(context,height-35),0,0);
                                break;
                        }
                        contentView.setLayoutParams(layoutParams);
                        return contentView;
                    }

                    @Override
                    public IndicatorConfig getIndicatorConfig() {
                        return new IndicatorConfig();
                    }

                    @Override
                    public void onPageChanged(int count, int currentPosition) {
                        // Positions are zero-based, so the first of four pages shows "1" and "4";
                        // this callback and onPageSelected rely on getIndicatorView having already
                        // filled the fields.
                        banner_num_indicator_nowNum.setText(String.valueOf(currentPosition + 1));
                        banner_num_indicator_allNum.setText(String.valueOf(count));
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Only the current number changes here; the total is set by onPageChanged.
                        int showPosition = position + 1;
                        Log.i("onPageChanged", "position: " + showPosition);
                        banner_num_indicator_nowNum.setText(String.valueOf(showPosition));
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                break;
            case "rect":
                banner.setIndicator(new RectangleIndicator(banner.getContext()));
                // Both width arguments are 10 dp and the height is 5 dp, so every bar has the same
                // size.
                banner.setIndicatorWidth(DisplayUtils.dp2px(context,10), DisplayUtils.dp2px(context,10));
                banner.setIndicatorHeight(DisplayUtils.dp2px(context,5));
                switch (position) {
                    case "topLeft":
                        banner.setIndicatorGravity(0);
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(DisplayUtils.dp2px(context,15), 0, 0, DisplayUtils.dp2px(context,height-10)));
                        break;
                    case "topCenter":
                        banner.setIndicatorGravity(1);
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, DisplayUtils.dp2px(context,height-10)));
                        break;
                    case "topRight":
                        banner.setIndicatorGravity(2);
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, DisplayUtils.dp2px(context,15), DisplayUtils.dp2px(context,height-10)));
                        break;
                    case "bottomLeft":
                        banner.setIndicatorGravity(0);
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(DisplayUtils.dp2px(context,15), 0, 0, DisplayUtils.dp2px(context,10)));
                        break;
                    case "bottomCenter":
                        banner.setIndicatorGravity(1);
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, DisplayUtils.dp2px(context,10)));
                        break;
                    case "bottomRight":
                        banner.setIndicatorGravity(2);
                        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, DisplayUtils.dp2px(context,15), DisplayUtils.dp2px(context,10)));
                        break;
                }
                break;
            case "none":
                banner.setIndicator(new BaseIndicator(banner.getContext()));
                break;
        }

        //设置轮播时间
        banner.setLoopTime(3000);
        //设置是否自动轮播
        banner.isAutoLoop(autoplay);
        //点击图片事件
        Log.i("getBanner", "getBanner: " + types.size());
        // Without at least one href and one type no listener is set, and taps do nothing.
        if (imgHref.size() > 0 && types.size() > 0) {
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // get(position) throws IndexOutOfBoundsException if imgHref, types or list is
                    // shorter than imgs.
                    Log.i("OnBannerClick", "OnBannerClick: " + imgHref.get(position));
                    Log.i("OnBannerClick", "OnBannerClick: " + types.get(position));
                    HomeEntity.DataBean.PagesBean.ComponentListBean.ListBean.JumpBean jump = list.get(position).getJump();
                    // Catalog jumps that carry a non-empty ids list are sent to one of two screens
                    // depending on how many ids there are.
                    if (jump != null && jump.getIds() != null && !jump.getIds().isEmpty() && "catalog".equals(jump.getType())) {
                        // With one or two ids the first id is sent, so ids [5, 9] open the
                        // classification screen with id 5.
                        if (jump.getIds().size() <= 2) {
                            // The activity is addressed by a class-name string with the VIEW
                            // action, so the string must match the registered activity name.
                            ComponentName componentName = new ComponentName(context, "com.norsarix.home.view.activity.Uni02ClassificationActivity");
                            Intent intent = new Intent();
                            intent.putExtra("id", jump.getIds().get(0));
                            intent.setComponent(componentName);
                            intent.setAction("android.intent.action.VIEW");
                            context.startActivity(intent);
                        } else {
                            // With three or more ids the third id becomes catalogId, so ids [5, 9,
                            // 14] open the list with 14; the name extra is added only when it is
                            // non-null.
                            Intent intent = new Intent(context, Uni02ClassificationListActivity.class);
                            if (jump.getName() != null)
                                intent.putExtra("name", jump.getName());
                            intent.putExtra("catalogId", jump.getIds().get(2));
                            context.startActivity(intent);
                        }
                    } else {
                        // This catalog check and the href check below are independent, so a
                        // catalog jump with a single id and a valid href starts both screens.
                        if (jump != null && jump.getType() != null && jump.getType().equals("catalog") && jump.getId() != null) {
                            Intent intent = new Intent(context, Uni02ClassificationActivity.class);
                            intent.putExtra("id", jump.getId());
                            context.startActivity(intent);
                        }
                        // JumpUtils is called only when both the type and the href at this
                        // position are non-empty.
                        if (imgHref.get(position) != null && types.get(position) != null && !TextUtils.isEmpty(imgHref.get(position)) && !TextUtils.isEmpty(types.get(position))) {
                            JumpUtils.toJump(context, types.get(position), imgHref.get(position), null);
                        }
                    }
                }
            });
        }
        // start is called last so that autoplay begins with the adapter, indicator and listener
        // already in place.
        banner.start();
        return banner;
    }

    /**
     * The fixed-style overload ignores any attributes: it always autoplays, centres a circle
     * indicator and uses proportional sizes taken from the screen width.
     */
    public LinearLayout getBanner(Context context, ArrayList<String> imgs, ArrayList<String> types, ArrayList<String> imgHref) {

        //获取屏幕宽
        int wdithPixels = context.getResources().getDisplayMetrics().widthPixels;
        //组件高度=屏幕宽*170/375，宽度=屏幕宽
        int viewHeight = (wdithPixels * 170) / 375;

        //内容宽=屏幕宽-24，高=宽*158/351
        int viewWidth = context.getResources().getDisplayMetrics().widthPixels - 24;
        // Integer division truncates; on a 1080 px screen the wrapper is 489 px tall, and the
        // banner is 1056 px wide and 166848 / 351 = 475 px tall.
        int viewContentHeight = (viewWidth * 158) / 351;

        LinearLayout layoutView = new LinearLayout(context);
        layoutView.setGravity(Gravity.CENTER);
        // The wrapper spans the full screen width with 12 px vertical margins, and its CENTER
        // gravity centres the narrower banner inside it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wdithPixels, viewHeight);
        layoutParams.setMargins(0, 12, 0, 12);
        layoutView.setLayoutParams(layoutParams);
        Banner banner = new Banner(context);
        LinearLayout.LayoutParams layoutParams_view = new LinearLayout.LayoutParams(viewWidth, viewContentHeight);
        // Rounding is a fixed 24 on the Banner, while the adapter gets radius 0 and an empty model
        // string.
        banner.setBannerRound(24.0F);

        banner.setLayoutParams(layoutParams_view);
        // This setAdapter call passes no loop flag, unlike the attribute-driven overload.
        banner.setAdapter(new BannerAdapter(context, imgs, 0,""));

        //设置轮播时间
        banner.setLoopTime(3000);
        //设置是否自动轮播
        banner.isAutoLoop(true);
        // 设置指示器样式
        banner.setIndicator(new RectangleIndicator(context));
        banner.setIndicatorHeight(5); // 设置指示器高度
        banner.setIndicatorWidth(5, 5); // 设置指示器宽度

        banner.setIndicator(new CircleIndicator(context));
        //指示器居中
        banner.setIndicatorGravity(1);

        //点击图片事件
        Log.i("getBanner", "getBanner: " + types.size());
        if (imgHref.size() > 0 && types.size() > 0) {
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    Log.i("OnBannerClick", "OnBannerClick: " + imgHref.get(position));
                    Log.i("OnBannerClick", "OnBannerClick: " + types.get(position));
                    // TextUtils.isEmpty also treats null as empty; when the href or type is empty,
                    // a toast tells the user that the jump path is missing.
                    if (imgHref.get(position) != null && types.get(position) != null && !TextUtils.isEmpty(imgHref.get(position)) && !TextUtils.isEmpty(types.get(position))) {
                        JumpUtils.toJump(context, types.get(position), imgHref.get(position), null);
                    } else {
                        Toast.makeText(context, "路径为空,请设置正确跳转路径", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        banner.start();
        // The banner is started before it is added to the wrapper, and the wrapper is returned
        // instead of the Banner.
        layoutView.addView(banner);
        return layoutView;
    }

}
