package com.norsarix.home.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.JumpUtils;

import java.util.List;

/**
 * 魔方组件：按 cube.model 把组件 list 里的图片排成不同的格子，点击图片按其 jump 跳转。
 * 宽度与其他首页组件一致（屏宽减 24px，左右各 12px），缺少的图片位置留空。
 */
public class GetRubikCube {

    //款式一：一行两张
    public LinearLayout capCub1(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean bean) {
        int w = width(context);
        return addImages(context, container(context, LinearLayout.HORIZONTAL), bean, 0, 2, w / 2, w / 2);
    }

    //款式二：一行三张
    public LinearLayout capCub2(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean bean) {
        int w = width(context);
        return addImages(context, container(context, LinearLayout.HORIZONTAL), bean, 0, 3, w / 3, w / 3);
    }

    //款式三：一行四张
    public LinearLayout capCub3(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean bean) {
        int w = width(context);
        return addImages(context, container(context, LinearLayout.HORIZONTAL), bean, 0, 4, w / 4, w / 4);
    }

    //款式四：左一大，右上下两小
    public LinearLayout capCub4(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean bean) {
        int w = width(context);
        LinearLayout root = container(context, LinearLayout.HORIZONTAL);
        root.addView(image(context, bean, 0, w / 2, w / 2));
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.addView(image(context, bean, 1, w / 2, w / 4));
        right.addView(image(context, bean, 2, w / 2, w / 4));
        root.addView(right);
        return root;
    }

    //款式五：上一张通栏，下一行两张
    public LinearLayout capCub5(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean bean) {
        int w = width(context);
        LinearLayout root = container(context, LinearLayout.VERTICAL);
        root.addView(image(context, bean, 0, w, w / 4));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.addView(image(context, bean, 1, w / 2, w / 4));
        bottom.addView(image(context, bean, 2, w / 2, w / 4));
        root.addView(bottom);
        return root;
    }

    //款式六：两行两列
    public LinearLayout capCub6(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean bean) {
        int w = width(context);
        LinearLayout root = container(context, LinearLayout.VERTICAL);
        root.addView(addImages(context, new LinearLayout(context), bean, 0, 2, w / 2, w / 4));
        root.addView(addImages(context, new LinearLayout(context), bean, 2, 2, w / 2, w / 4));
        return root;
    }

    private int width(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels - 24;
    }

    private LinearLayout container(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(12, 0, 12, 12);
        layout.setLayoutParams(params);
        return layout;
    }

    private LinearLayout addImages(Context context, LinearLayout layout, HomeEntity.DataBean.PagesBean.ComponentListBean bean, int start, int count, int w, int h) {
        for (int i = start; i < start + count; i++) {
            layout.addView(image(context, bean, i, w, h));
        }
        return layout;
    }

    private ImageView image(Context context, HomeEntity.DataBean.PagesBean.ComponentListBean bean, int index, int w, int h) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        List<HomeEntity.DataBean.PagesBean.ComponentListBean.ListBean> list = bean.getList();
        if (list == null || index >= list.size()) {
            return imageView;
        }
        HomeEntity.DataBean.PagesBean.ComponentListBean.ListBean item = list.get(index);
        GlideLoadUtils.loadImage(context, item.getImage(), imageView);
        HomeEntity.DataBean.PagesBean.ComponentListBean.ListBean.JumpBean jump = item.getJump();
        if (jump != null && jump.getType() != null) {
            imageView.setOnClickListener(v -> JumpUtils.toJump(context, jump.getType(), jump.getUri() == null ? jump.getId() : jump.getUri(), null));
        }
        return imageView;
    }
}
