/*
 * Renders image addresses as rounded thumbnails in the merchant details image row. A tap on a
 * thumbnail opens the photo screen through ARouter, with that address as the photo extra. It works
 * the same way as the bottom-image adapter; only the row layout it inflates differs.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.omyo.R;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

public class MerchantDetailsImgAdapter extends RecyclerView.Adapter<MerchantDetailsImgAdapter.MyHolder> implements View.OnClickListener{

    private Context context;
    private List<String> data;
    private RecyclerView mRecyclerView;

    public MerchantDetailsImgAdapter(Context context) {
        this.context = context;
    }

    public MerchantDetailsImgAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The cast holds because RecyclerView passes itself as the parent.
        mRecyclerView = (RecyclerView)parent;
        View view = LayoutInflater.from(context).inflate(R.layout.merchant_details_img_item, parent,false);
        view.setOnClickListener(this);
        return new MyHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Position indexes data directly, so data must stay the same list the RecyclerView was
        // last notified about.
        GlideLoadUtils.loadCircleImageDp4(context,data.get(position),holder.detailsImgItem);
        holder.detailsImgItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The photo extra is the same address the row displays, so the photo screen
                // receives the image the user tapped.
                ARouter.getInstance().build("/LicensePhoto/LicensePhotoActivity")
                        .withString("photo", data.get(position))

                        .navigation();
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View v) {

    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView detailsImgItem;

        public MyHolder(View itemView) {
            super(itemView);
            detailsImgItem = (ImageView) itemView.findViewById(R.id.details_img_item);

        }
    }
}
