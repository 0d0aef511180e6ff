/*
 * Shows input-tip suggestions from the map search library as rows of name and address, and turns a
 * tap on a tip that has a location into the chosen place. The chosen place goes out two ways. One
 * is result code 2 with extras on the location activity, which is then finished. The other is
 * LocationConfig's static street and coordinates, plus its city when the district contains 市. Tips
 * without a point are still listed, but a tap on them does nothing.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;
import com.norsarix.omyo.R;
import com.norsarix.omyo.view.activity.OMYOActivity;
import com.norsarix.omyo.view.activity.OMYOLocationActivity;
import com.norsarix.utils.LocationConfig;

import java.util.List;

public class InputPoiSearchAdapter extends RecyclerView.Adapter<InputPoiSearchAdapter.MyHolder> {
    private Context context;
    private List<Tip> tipList;
    private OMYOLocationActivity omyoLocationActivity;
    /**
     * Holds the text written to LocationConfig.cityName when a tapped tip's district contains 市.
     */
    StringBuilder stringBuilder = new StringBuilder();

    public InputPoiSearchAdapter(Context context, List<Tip> tipList, OMYOLocationActivity omyoLocationActivity) {
        this.context = context;
        this.tipList = tipList;
        this.omyoLocationActivity = omyoLocationActivity;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the item's XML layout_width
        // and layout_height.
        View view = LayoutInflater.from(context).inflate(R.layout.poisearch_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder,final int position) {

        holder.poiSearchItemPlace.setText(tipList.get(position).getName());
        holder.poiSearchItemSpecificLocation.setText(tipList.get(position).getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A keyword tip has no point (no place behind it), so there is nothing to pick.
                if (tipList.get(position).getPoint() == null) {
                    return;
                }
                // The extras carry the tip's name under again_city and its address under
                // again_address, along with the point's longitude and latitude.
                Intent intent = new Intent(omyoLocationActivity, OMYOActivity.class);
                intent.putExtra("again_city", tipList.get(position).getName());
                intent.putExtra("again_address", tipList.get(position).getAddress());
                intent.putExtra("again_longitude", tipList.get(position).getPoint().getLongitude());
                intent.putExtra("again_latitude", tipList.get(position).getPoint().getLatitude());
                // Setting the result before finish lets the caller receive code 2 with these
                // extras.
                omyoLocationActivity.setResult(2, intent);
                // For "XX市YY区" the substring is "XX", and 市 is then appended. A district without
                // 市 (empty, or a prefecture such as "XX地区") leaves cityName as it was.
                int cityEnd = tipList.get(position).getDistrict().indexOf("市");
                if (cityEnd >= 0) {
                    String substring = tipList.get(position).getDistrict().substring(0, cityEnd);
                    stringBuilder.append(substring);
                    stringBuilder.append("市");
                    LocationConfig.cityName = stringBuilder.toString();
                }
                // Street and coordinates are written on every tap that passes the point check,
                // whether or not the city was updated above.
                LocationConfig.street = tipList.get(position).getAddress();
                LocationConfig.longitude = tipList.get(position).getPoint().getLongitude();
                LocationConfig.latitude = tipList.get(position).getPoint().getLatitude();
                omyoLocationActivity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tipList.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView poiSearchItemPlace, poiSearchItemSpecificLocation;
        private View poiSearchItemLine;

        public MyHolder(View itemView) {
            super(itemView);
            poiSearchItemPlace = (TextView) itemView.findViewById(R.id.poiSearch_item_place);
            poiSearchItemSpecificLocation = (TextView) itemView.findViewById(R.id.poiSearch_item_specific_location);
            poiSearchItemLine = itemView.findViewById(R.id.poiSearch_item_line);
        }
    }
}
