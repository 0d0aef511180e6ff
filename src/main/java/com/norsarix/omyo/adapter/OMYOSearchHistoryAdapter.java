/*
 * Shows search-history keywords as chips that can be collapsed or fully shown. While isShow is
 * false, positions 0 to 8 show their keyword and are tappable, position 9 shows only the image,
 * and later positions are blank. Tapping that image sets isShow and rebinds every row so all
 * keywords show and are tappable. Tapping a keyword navigates through ARouter to the search
 * screen, passing the constructor's city and coordinates plus that keyword.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.omyo.R;

import java.util.List;

public class OMYOSearchHistoryAdapter extends RecyclerView.Adapter<OMYOSearchHistoryAdapter.MyHolder> {
    private Context mContext;
    private List<String> mData;
    /**
     * Shared by all rows: false selects the collapsed layout, true the full list. Only the image
     * click changes it, and only to true.
     */
    boolean isShow = false;
    private String city;//城市名

    private double longitude; //经度

    private double latitude; //纬度


    public OMYOSearchHistoryAdapter(Context mContext, List<String> mData,String city, double longitude, double latitude) {
        this.mContext = mContext;
        this.mData = mData;
               this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @NonNull
    @Override
    public OMYOSearchHistoryAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_search_item_layout, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {


        holder.textView.setText(mData.get(position));
        // The image listener is attached to every row, but the image is visible only at position 9
        // in the collapsed state, so that is the only row where it can be tapped.
        // notifyDataSetChanged then rebinds all rows so each takes the isShow branch.
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShow = true;
                notifyDataSetChanged();
            }
        });

        // Every branch below sets text and image visibility, the background and the click
        // listener, because recycled rows would otherwise keep another position's state.
        if (isShow) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.imgView.setVisibility(View.GONE);

            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.corner_dp14_f7_view));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyword is read at tap time using the position captured at bind.
                    ARouter.getInstance().build("/OMYO/OMYOSearchActivity").withString("city", city) .withDouble("longitude", longitude)   .withDouble("latitude", latitude).withString("keyword", mData.get(position)).navigation();
                }
            });

        } else {
            // Example with 12 keywords while collapsed: rows 0 to 8 show keywords, row 9 shows
            // only the image with its text hidden, and rows 10 and 11 are blank. With 9 or fewer
            // keywords the image never appears and every keyword shows.
            if (position >= 0 && position < 9) {
                holder.textView.setVisibility(View.VISIBLE);
                holder.imgView.setVisibility(View.GONE);
                holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.corner_dp14_f7_view));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/OMYO/OMYOSearchActivity").withString("city", city).withDouble("longitude", longitude)  .withDouble("latitude", latitude).withString("keyword", mData.get(position)).navigation();
                    }
                });
            } else if (position == 9) {
                holder.textView.setVisibility(View.GONE);
                holder.imgView.setVisibility(View.VISIBLE);
                // Clearing the listener keeps a recycled row from navigating with a keyword from
                // its earlier position.
                holder.itemView.setOnClickListener(null);
                holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.corner_dp14_f7_view));
            } else {
                holder.textView.setVisibility(View.GONE);
                holder.imgView.setVisibility(View.GONE);
                // A null background leaves the hidden rows with no chip shape at all.
                holder.itemView.setBackground(null);
                holder.itemView.setOnClickListener(null);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imgView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.hot_search_item_text);
            imgView = itemView.findViewById(R.id.hot_search_item_img);
        }
    }

}
