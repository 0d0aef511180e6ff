/*
 * Builds one marketing-centre block for the home page from a component config, using one of three
 * layouts chosen by the config's model, then fills it with goods fetched from the network. The
 * constructor inflates the matching layout straight into this LinearLayout and keeps its child
 * views in fields. initData must be called afterwards, because its result handler setData writes
 * into those fields for the same model. Each style hides its content area when the activity state
 * is not 2 or its end time, read as epoch milliseconds, has passed. Block taps route through
 * ARouter with the activity id, and single goods open GoodsDetailsActivity.
 */
package com.norsarix.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.home.adapter.McMarketStyleAdapter;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.home.view.decoration.McMarketingStyleDecoration;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.mvp.bean.HomeSpecialGoodsEntity;
import com.norsarix.mvp.retrofit.RetrofitManager;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 营销中心style view
 */
public class McMarkingView extends LinearLayout {

    /**
     * Component config read throughout: getAttrs() chooses layout, texts and theme, and
     * getData().getInfo() supplies the activity id, state and end time.
     */
    private HomeEntity.DataBean.PagesBean.ComponentListBean componentListBean;
    private Context context;
    /**
     * Assigned only by setMcMarketingStyle3, so setData reads it only in the style3 branch.
     */
    AutoPollRecycleView markStyle3Rv;
    private ImageView markStyle2Im1, markStyle2Im2;
    /**
     * Style2 goods slots; value1 and value2 are the text views found inside the two included value
     * layouts.
     */
    private TextView mark_style2_name1, mark_style2_name2, mark_style2_description1, mark_style2_description2, mark_style2_price1,
            mark_style2_price2, value1, value2;
    private RelativeLayout mark_style2_rl1, mark_style2_rl2;
    /**
     * Style1 goods slots, which setData fills with list items 0, 1 and 2 in order.
     */
    private LinearLayout mark_style1_GoodsView1, mark_style1_GoodsView2, mark_style1_GoodsView3;
    private TextView mark_style1_GoodsName1, mark_style1_GoodsName2, mark_style1_GoodsName3;
    private ImageView mark_style1_GoodsIm1, mark_style1_GoodsIm2, mark_style1_GoodsIm3;
    /**
     * Passed unchanged as the page-size argument of the goods request in initData.
     */
    String pageSize = "10";

    public McMarkingView(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean componentListBean) {
        super(context);
        this.context = context;
        this.componentListBean = componentListBean;

        // Only the model is null-checked here, so componentListBean and its attrs must be
        // non-null. A model other than the three styles matches no case and adds no child, and
        // setData then changes nothing.
        if (componentListBean.getAttrs().getModel() != null) {
            switch (componentListBean.getAttrs().getModel()) {
                case "style1":
                    setMcMarketingStyle1();
                    break;
                case "style2":
                    setMcMarketingStyle2();
                    break;
                case "style3":
                    setMcMarketingStyle3();
                    break;
            }
        }
    }


    /**
     * Requests the goods for this activity id on the IO scheduler and delivers the result on the
     * main thread, where setData can safely touch views. Call it only after construction, so the
     * view fields for the chosen model already exist.
     */
    public void initData() {
        Log.i("initData", "initData: " + componentListBean.getData().getInfo().getId());
        Log.i("initData", "initData: " + ApiAppId.AppId);
        Log.i("initData", "initData: " + "10");
        RetrofitManager.getApiService()
                .homeSpecialGoodsList(ApiAppId.AppId, componentListBean.getData().getInfo().getId(),pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeSpecialGoodsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HomeSpecialGoodsEntity entity) {
                        setData(entity);
                    }

                    // Failures are dropped without logging or retry, so the layout keeps its
                    // placeholder content.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 营销中心样式1
     */
    private View setMcMarketingStyle1() {
        //根据样式inflate出对应的marketingstyleX布局
        View view = LayoutInflater.from(context).inflate(R.layout.marketingstyle1, this, true);
        //控件实例化
        ImageView mark_style1_bg = view.findViewById(R.id.mark_style1_bg);
        TextView mark_style1_name = view.findViewById(R.id.mark_style1_name);
        TextView mark_style1_descriptionTv = view.findViewById(R.id.mark_style1_descriptionTv);
        mark_style1_GoodsView1 = view.findViewById(R.id.mark_style1_GoodsView1);
        mark_style1_GoodsIm1 = view.findViewById(R.id.mark_style1_GoodsIm1);
        mark_style1_GoodsName1 = view.findViewById(R.id.mark_style1_GoodsName1);
        mark_style1_GoodsView2 = view.findViewById(R.id.mark_style1_GoodsView2);
        mark_style1_GoodsIm2 = view.findViewById(R.id.mark_style1_GoodsIm2);
        mark_style1_GoodsName2 = view.findViewById(R.id.mark_style1_GoodsName2);
        mark_style1_GoodsView3 = view.findViewById(R.id.mark_style1_GoodsView3);
        mark_style1_GoodsIm3 = view.findViewById(R.id.mark_style1_GoodsIm3);
        mark_style1_GoodsName3 = view.findViewById(R.id.mark_style1_GoodsName3);
        RelativeLayout mark_style1_rl = view.findViewById(R.id.mark_style1_rl);

        //活动状态不为2或当前时间已过结束时间，则Gone
        if (componentListBean.getData().getInfo().getState() != 2
                || System.currentTimeMillis() > Long.parseLong(componentListBean.getData().getInfo().getEndTime())) {
            // This hides only the content area. For example, state 2 with an end time smaller than
            // System.currentTimeMillis() still hides it. endTime must parse as a long, otherwise
            // Long.parseLong throws NumberFormatException while the view is being built.
            mark_style1_rl.setVisibility(GONE);
        }

        //设置背景
        if (componentListBean.getAttrs().getBgImage() != null) {
            // Corners are rounded by 12dp converted to pixels. Without a background image, the
            // layout's own background stays.
            GlideLoadUtils.loadRoundCircleImage(context, componentListBean.getAttrs().getBgImage(), mark_style1_bg, DisplayUtils.dp2px(context, 12));
        }

        //设置别名
        mark_style1_name.setText(componentListBean.getAttrs().getAlias());
        //设置描述
        mark_style1_descriptionTv.setText(componentListBean.getAttrs().getDescribe());

        //点击事件
        view.setOnClickListener(v -> {
            // Opens the style-one list page with the colour key 柠檬黄, the same key that style3 uses
            // for theme value4.
            ARouter.getInstance().build("/home/McMarketStyleOneActivity")
                    .withString("color", "柠檬黄").withString("mcMarketingStyleId", componentListBean.getData().getInfo().getId())
                    .navigation();
        });
        // inflate was called with attachToRoot true, so it returned this McMarkingView itself. The
        // listener above therefore covers the whole block, and the returned view is this
        // component.
        return view;
    }

    /**
     * 营销中心样式2
     */
    public View setMcMarketingStyle2() {
        View view = LayoutInflater.from(context).inflate(R.layout.marketingstyle2, this, true);
        TextView mark_style2_name = view.findViewById(R.id.mark_style2_name);
        TextView mark_style2_month = view.findViewById(R.id.mark_style2_month);
        TextView mark_style2_day = view.findViewById(R.id.mark_style2_day);

        String time = componentListBean.getData().getInfo().getEndTime();
        // Formats the end time in the device's default time zone. Splitting the result on "-"
        // gives year, month and day, so split[1] and split[2] are two-digit strings such as "03"
        // and "07".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String d = format.format(new Date(Long.parseLong(time)));
        String[] split = d.split("-");

        mark_style2_name.setText(componentListBean.getAttrs().getAlias());
        mark_style2_month.setText(split[1]);
        mark_style2_day.setText(split[2]);
        markStyle2Im1 = view.findViewById(R.id.mark_style2_im1);
        markStyle2Im2 = view.findViewById(R.id.mark_style2_im2);
        mark_style2_name1 = view.findViewById(R.id.mark_style2_name1);
        mark_style2_name2 = view.findViewById(R.id.mark_style2_name2);
        mark_style2_description1 = view.findViewById(R.id.mark_style2_description1);
        mark_style2_description2 = view.findViewById(R.id.mark_style2_description2);
        mark_style2_price1 = view.findViewById(R.id.mark_style2_price1);
        mark_style2_price2 = view.findViewById(R.id.mark_style2_price2);
        // Both value slots include the same layout, so each contains a child with id value.
        // Looking the id up inside each include picks the right one, whereas
        // view.findViewById(R.id.value) would return only the first match.
        View valueTypel = view.findViewById(R.id.mark_style2_value1);
        View valueType2 = view.findViewById(R.id.mark_style2_value2);
        value1 = valueTypel.findViewById(R.id.value);
        value2 = valueType2.findViewById(R.id.value);
        mark_style2_rl1 = view.findViewById(R.id.mark_style2_rl1);
        mark_style2_rl2 = view.findViewById(R.id.mark_style2_rl2);
        RelativeLayout mark_style2_rl = view.findViewById(R.id.mark_style2_rl);

        //活动状态不为2或当前时间已过结束时间，则Gone
        if (componentListBean.getData().getInfo().getState() != 2
                || System.currentTimeMillis() > Long.parseLong(componentListBean.getData().getInfo().getEndTime())) {
            // Same state and end-time rule as style1.
            mark_style2_rl.setVisibility(GONE);
        }

        view.setOnClickListener(v -> {
            // Style two has its own route and sends no colour key.
            ARouter.getInstance().build("/home/McMarketStyleTwoActivity").withString("mcMarketingStyleId", componentListBean.getData().getInfo().getId())
                    .navigation();
        });
        return view;
    }

    /**
     * 营销中心样式3
     */
    public View setMcMarketingStyle3() {
        //根据样式inflate出对应的marketingstyleX布局
        View view = LayoutInflater.from(context).inflate(R.layout.marketingstyle3, this, true);
        //设置margins
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // view is this component, so the fixed 6dp top and bottom margins are set on the whole
        // block within its parent.
        layoutParams.setMargins(0, DisplayUtils.dp2px(context, 6), 0, DisplayUtils.dp2px(context, 6));
        view.setLayoutParams(layoutParams);
        //控件实例化
        RelativeLayout mark_style3_top_bg = view.findViewById(R.id.mark_style3_top_bg);
        ImageView mark_style3_top_im = view.findViewById(R.id.mark_style3_top_im);
        TextView mark_style3_top_tv = view.findViewById(R.id.mark_style3_top_tv);
        TextView mark_style3_top_name = view.findViewById(R.id.mark_style3_top_name);
        RelativeLayout mark_style3_rl = view.findViewById(R.id.mark_style3_rl);

        //活动状态不为2或当前时间已过结束时间，则Gone
        if (componentListBean.getData().getInfo().getState() != 2
                || System.currentTimeMillis() > Long.parseLong(componentListBean.getData().getInfo().getEndTime())) {
            mark_style3_rl.setVisibility(GONE);
        }
        mark_style3_top_name.setText(componentListBean.getAttrs().getAlias());

        //设置中间部分
        markStyle3Rv = view.findViewById(R.id.mark_style3_rv);

        // themeStyle must be non-null, because a String switch throws NullPointerException on
        // null. Each value picks a gradient, a top image and a route: value2 goes to the
        // style-three page without a colour, and the other values go to the style-one page with a
        // colour key. An unknown value sets no click listener and keeps the layout defaults.
        switch (componentListBean.getAttrs().getThemeStyle()) {
            case "value1":
                mark_style3_top_bg.setBackground(context.getDrawable(R.drawable.corner_dp_12_gradient_blue));
                mark_style3_top_im.setImageDrawable(context.getDrawable(com.norsarix.widget.R.mipmap.purplebg));
                view.setOnClickListener(v -> {
                    ARouter.getInstance().build("/home/McMarketStyleOneActivity").withString("color", "天空蓝").withString("mcMarketingStyleId",
                            componentListBean.getData().getInfo().getId()).navigation();
                });
                break;
            case "value2":
                mark_style3_top_bg.setBackground(context.getDrawable(R.drawable.corner_dp_12_gradient_green));
                mark_style3_top_im.setImageDrawable(context.getDrawable(com.norsarix.widget.R.mipmap.greenbg));
                view.setOnClickListener(v -> {
                    ARouter.getInstance().build("/home/McMarketStyleThreeActivity").withString("mcMarketingStyleId",
                            componentListBean.getData().getInfo().getId()).navigation();
                });
                break;
            case "value3":
                mark_style3_top_bg.setBackground(context.getDrawable(R.drawable.corner_dp_12_gradient_red));
                mark_style3_top_im.setImageDrawable(context.getDrawable(com.norsarix.widget.R.mipmap.orangebg));
                view.setOnClickListener(v -> {
                    ARouter.getInstance().build("/home/McMarketStyleOneActivity").withString("color", "山茶红").withString("mcMarketingStyleId",
                            componentListBean.getData().getInfo().getId()).navigation();
                });
                break;
            case "value4":
                mark_style3_top_bg.setBackground(context.getDrawable(R.drawable.corner_dp_12_gradient_yellow));
                mark_style3_top_im.setImageDrawable(context.getDrawable(com.norsarix.widget.R.mipmap.yellowbg));
                view.setOnClickListener(v -> {
                    ARouter.getInstance().build("/home/McMarketStyleOneActivity").withString("color", "柠檬黄").withString("mcMarketingStyleId",
                            componentListBean.getData().getInfo().getId()).navigation();
                });
                break;
        }

        // Maps the subtitle code to a fixed label. Unknown codes keep the layout's text, and null
        // throws just as in the theme switch.
        switch (componentListBean.getAttrs().getSubTitle()) {
            case "value1":
                mark_style3_top_tv.setText("超值划算");
                break;
            case "value2":
                mark_style3_top_tv.setText("口碑推荐");
                break;
            case "value3":
                mark_style3_top_tv.setText("品质好物");
                break;
            case "value4":
                mark_style3_top_tv.setText("好货低价");
                break;
        }
        return view;
    }

    /**
     * Fills the views of the model chosen in the constructor. A null model or a null or empty list
     * returns early and leaves the placeholders. Style1 reads items 0 to 2 and style2 reads items
     * 0 and 1, so shorter lists leave that style's placeholders.
     */
    private void setData(HomeSpecialGoodsEntity entity) {
        if (entity.getData() == null || entity.getData().isEmpty() || componentListBean.getAttrs().getModel() == null) {
            return;
        }

        switch (componentListBean.getAttrs().getModel()) {
            case "style1":
                if (entity.getData().size() < 3) {
                    break;
                }
                // Each goods image gets a 5dp corner radius converted to pixels.
                GlideLoadUtils.loadRoundCircleImage(context, entity.getData().get(0).getImg(), mark_style1_GoodsIm1, DisplayUtils.dp2px(context, 5));
                mark_style1_GoodsName1.setText(entity.getData().get(0).getName());
                GlideLoadUtils.loadRoundCircleImage(context, entity.getData().get(1).getImg(), mark_style1_GoodsIm2, DisplayUtils.dp2px(context, 5));
                mark_style1_GoodsName2.setText(entity.getData().get(1).getName());
                GlideLoadUtils.loadRoundCircleImage(context, entity.getData().get(2).getImg(), mark_style1_GoodsIm3, DisplayUtils.dp2px(context, 5));
                mark_style1_GoodsName3.setText(entity.getData().get(2).getName());

                // The listeners capture entity, so each tap reads the goods id from the list
                // returned by this request.
                mark_style1_GoodsView1.setOnClickListener(v -> {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("id", entity.getData().get(0).getId());
                    context.startActivity(intent);
                });
                mark_style1_GoodsView2.setOnClickListener(v -> {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("id", entity.getData().get(1).getId());
                    context.startActivity(intent);
                });
                mark_style1_GoodsView3.setOnClickListener(v -> {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("id", entity.getData().get(2).getId());
                    context.startActivity(intent);
                });
                break;
            case "style2":
                if (entity.getData().size() < 2) {
                    break;
                }
                GlideLoadUtils.loadRoundCircleImage(context, entity.getData().get(0).getImg(), markStyle2Im1, DisplayUtils.dp2px(context, 5));
                GlideLoadUtils.loadRoundCircleImage(context, entity.getData().get(1).getImg(), markStyle2Im2, DisplayUtils.dp2px(context, 5));
                mark_style2_name1.setText(entity.getData().get(0).getName());
                mark_style2_name2.setText(entity.getData().get(1).getName());
                mark_style2_description1.setText(entity.getData().get(0).getSubName());
                mark_style2_description2.setText(entity.getData().get(1).getSubName());
                mark_style2_price1.setText(entity.getData().get(0).getDiscountPrice());
                mark_style2_price2.setText(entity.getData().get(1).getDiscountPrice());
                // The discount integral is shown with a V suffix, so 120 becomes "120V".
                value1.setText(entity.getData().get(0).getDiscountIntegral() + "V");
                value2.setText(entity.getData().get(1).getDiscountIntegral() + "V");
                // Visibility comes from the shared SaaSUtils.HIDDEN constant, so the text set
                // above appears only when that constant is a visible state.
                value1.setVisibility(SaaSUtils.HIDDEN);
                value2.setVisibility(SaaSUtils.HIDDEN);
                mark_style2_rl1.setOnClickListener(v -> {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("id", entity.getData().get(0).getId());
                    context.startActivity(intent);
                });
                mark_style2_rl2.setOnClickListener(v -> {
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("id", entity.getData().get(1).getId());
                    context.startActivity(intent);
                });
                break;
            case "style3":
                // Style3 has no size check, and the adapter receives the whole returned list. Each
                // setData call adds another decoration, so initData should run once per view or
                // the 5dp spacing accumulates.
                markStyle3Rv.addItemDecoration(new McMarketingStyleDecoration(DisplayUtils.dp2px(context, 5)));
                markStyle3Rv.setAdapter(new McMarketStyleAdapter(context, entity.getData(), componentListBean.getAttrs().getThemeStyle()));
                markStyle3Rv.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
                // start() is called last, after the decoration, adapter and layout manager are in
                // place.
                markStyle3Rv.start();
                break;
        }
    }

}
