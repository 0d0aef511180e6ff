/*
 * Shows nearby map search results as rows of title and snippet, and when a row is tapped it hands
 * that place back and closes the location activity. Each tap writes the same place into two
 * channels. The first is a result Intent with code 2 for whatever started OMYOLocationActivity.
 * The second is the static fields of LocationConfig, which other code can read. The list is held
 * by reference, so the adapter shows whatever the owner has put in it once the RecyclerView is
 * notified.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.norsarix.omyo.R;
import com.norsarix.omyo.view.activity.OMYOLocationActivity;
import com.norsarix.utils.LocationConfig;

import java.util.List;

public class BoundPoiSearchAdapter extends RecyclerView.Adapter<BoundPoiSearchAdapter.MyHolder> {
    private Context context;
    private List<PoiItem> poiItemList;
    private OMYOLocationActivity  omyoLocationActivity;
    /**
     * The activity is kept so that a tap can set its result and finish it. The list is read on
     * every bind and on every count.
     */
    public BoundPoiSearchAdapter(Context context, List<PoiItem>poiItemList, OMYOLocationActivity  omyoLocationActivity){
        this.context=context;
        this.poiItemList=poiItemList;
        this.omyoLocationActivity = omyoLocationActivity;
    }
    @Override
    public BoundPoiSearchAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching applies the item's XML layout_width
        // and layout_height.
        View view = LayoutInflater.from(context).inflate(R.layout.poisearch_item, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(BoundPoiSearchAdapter.MyHolder myHolder, int position) {
        // The title goes in the place field and the snippet in the detail field. The snippet is
        // also what a tap sends as the address.
        myHolder.poiSearchItemPlace.setText(poiItemList.get(position).getTitle());
        myHolder.poiSearchItemSpecificLocation.setText(poiItemList.get(position).getSnippet());
        // The listener reads the list at the position captured when the row was bound, so the row
        // must be rebound whenever the list changes.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("again_city",poiItemList.get(position).getCityName());
                intent.putExtra("again_address",poiItemList.get(position).getSnippet());
                intent.putExtra("again_longitude",poiItemList.get(position).getLatLonPoint().getLongitude());
                intent.putExtra("again_latitude",poiItemList.get(position).getLatLonPoint().getLatitude());
                // setResult comes before finish so that result code 2 and these extras reach the
                // caller when the activity closes.
                omyoLocationActivity.setResult(2,intent);
                LocationConfig.street = poiItemList.get(position).getSnippet();
                LocationConfig.longitude =poiItemList.get(position).getLatLonPoint().getLongitude();
                LocationConfig.latitude = poiItemList.get(position).getLatLonPoint().getLatitude();
                omyoLocationActivity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiItemList.size();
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
