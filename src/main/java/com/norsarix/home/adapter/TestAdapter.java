package com.norsarix.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * 星球样式首页的标签适配器：每个星球标签是一个圆形文字气泡，文字取标签跳转的名称，底色取组件背景色（cmpBackground），没有时用主题色
 */
public class TestAdapter extends BaseAdapter {
    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.SphereListBean> list;
    private Context context;
    private String cmpBackground;

    public TestAdapter(List<HomeEntity.DataBean.PagesBean.ComponentListBean.SphereListBean> list, Context context, String cmpBackground) {
        this.list = list;
        this.context = context;
        this.cmpBackground = cmpBackground;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        int padding = DisplayUtils.dp2px(context, 8);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12);
        HomeEntity.DataBean.PagesBean.ComponentListBean.SphereListBean.JumpBean jump = list.get(position).getJump();
        if (jump != null && jump.getName() != null) {
            textView.setText(jump.getName());
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(backgroundColor());
        textView.setBackground(drawable);
        return textView;
    }

    private int backgroundColor() {
        if (!TextUtils.isEmpty(cmpBackground)) {
            if (cmpBackground.contains("rgba")) {
                int[] argb = ColorUtils.getIntArgb(cmpBackground);
                return Color.argb(argb[0], argb[1], argb[2], argb[3]);
            } else if (cmpBackground.contains("#")) {
                return Color.parseColor(cmpBackground);
            }
        }
        return Color.parseColor(SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7"));
    }
}
