/*
 * Binds a plain list of tabs into rows that show each label and an image, styled by a styles
 * object passed in separately. Each bind colours the label from the style's title colour. It then
 * sizes the image to a square of the style's image width and asks GlideLoadUtils to load it at
 * that size with the style's corner radius.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.PixelConversionUtils;

import java.util.List;

public class TabFixStoreDoubleAdapter extends RecyclerView.Adapter<TabFixStoreDoubleAdapter.MyHolder> {
    private Context context;
    private List<HomeEntity.DataBean.PagesBean.ComponentListBean.TabListBean> data;
    private HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles;
    int max;

    public TabFixStoreDoubleAdapter(Context context, List<HomeEntity.DataBean.PagesBean.ComponentListBean.TabListBean> data, HomeEntity.DataBean.PagesBean.ComponentListBean.StylesBean styles, int max) {
        this.context = context;
        this.data = data;
        this.styles = styles;
        this.max = max;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.tabfix_item, null);
        img = view.findViewById(R.id.tab_img);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    //加载图片
    int imWidth, imHeight;
    /**
     * These are scratch fields shared by all rows. Every bind overwrites them before use, so they
     * carry nothing from one row to the next.
     */
    ViewGroup.LayoutParams imgParams;
    ImageView img;


    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.textView.setText(data.get(position).getLabel());
        // An "rgba" string goes through ColorUtils into Color.argb, and a "#" string through
        // Color.parseColor. Null or anything else gives black.
        if (styles.getTitleColor() != null && styles.getTitleColor().contains("rgba")) {
            int[] colors = ColorUtils.getIntArgb(styles.getTitleColor());
            holder.textView.setTextColor(Color.argb(colors[0], colors[1], colors[2], colors[3]));
        } else if (styles.getTitleColor() != null && styles.getTitleColor().contains("#")) {
            holder.textView.setTextColor(Color.parseColor(styles.getTitleColor()));
        } else {
            holder.textView.setTextColor(Color.BLACK);
        }

        // The style's image width is converted by PixelConversionUtils.dip2px and cut to an int.
        imWidth = (int) PixelConversionUtils.dip2px(context, styles.getImgWidth());
        // Multiplying and dividing by 98 gives back the width, so the image is square; for
        // example, 120 px wide gives 98 * 120 / 98 = 120 px tall.
        imHeight = 98 * imWidth / 98;
        // The holder's own params object is changed in place, then handed back to setLayoutParams
        // after the load request so the view applies the new size.
        imgParams = holder.imageView.getLayoutParams();
        imgParams.width = imWidth;
        imgParams.height = imHeight;
        GlideLoadUtils.loadImageSize(context, data.get(position).getImage(), holder.imageView, imgParams.width, imgParams.height, styles.getImgRadius());
        holder.imageView.setLayoutParams(imgParams);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.tab_img);
            textView = itemView.findViewById(R.id.tab_title);
        }
    }
}
