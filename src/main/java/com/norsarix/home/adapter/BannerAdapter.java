/*
 * Feeds image URLs to the youth banner library. Each page inflates banner_im against its parent
 * and loads its URL with rounded corners, whose radius is cmpRadius converted from dp to pixels.
 * In the "card" model, pages also get horizontal padding.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<String, BannerAdapter.BannerHolder> {

    Context context;
    String model;
    int cmpRadius;

    public BannerAdapter(Context context, List<String> datas, int cmpRadius, String model) {
        super(datas);
        this.context = context;
        this.cmpRadius = cmpRadius;
        this.model = model;

    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {

        return new BannerHolder(LayoutInflater.from(context).inflate(R.layout.banner_im, parent, false));
    }

    @Override
    public void onBindView(BannerHolder holder, String data, int position, int size) {
        // model must be non-null here. It is fixed for the adapter, so every page gets the same
        // padding, and the 12 is in pixels, unlike the radius.
        if (model.equals("card")) {
            holder.imageView.setPadding(12, 0, 12, 0);
        }
        // For example, a cmpRadius of 8 becomes 8 dp converted to pixels for the current screen
        // density.
        GlideLoadUtils.loadRoundCircleImage(context, data, holder.imageView, DisplayUtils.dp2px(context,cmpRadius));
    }

    class BannerHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_banner);
        }
    }
}
