/*
 * Draws an after-sale progress timeline in which each node row shows a ring icon, its name, remark
 * and time, with connector lines above and below. Position decides the ring and which connectors
 * show. The first row gets a green ring and no top line, the last row a gray ring and no bottom
 * line, and rows between them a gray ring with both lines. Node times arrive as strings of epoch
 * milliseconds and are formatted when each row binds.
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

import com.norsarix.mvp.bean.OMYOAfterSaleDetailsEntity;
import com.norsarix.omyo.R;
import com.norsarix.utils.GlideLoadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OMYOAfterSaleDetailsAdapter extends RecyclerView.Adapter<OMYOAfterSaleDetailsAdapter.MyHolder> {
    private Context context;
    private List<OMYOAfterSaleDetailsEntity.DataDTO.NodeInfoListDTO> data;
    public OMYOAfterSaleDetailsAdapter(Context context,List<OMYOAfterSaleDetailsEntity.DataDTO.NodeInfoListDTO>data){
        this.context=context;
        this. data=data;
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching applies the item's XML layout_width
        // and layout_height.
        View view = LayoutInflater.from(context).inflate(R.layout.omyo_after_sale_details_item, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int position) {
        // Every branch sets both lines, which stops a recycled row from keeping a line hidden at
        // its previous position. With a single node, position 0 takes this first branch, so its
        // bottom line stays visible.
        if(position==0){
            GlideLoadUtils.loadImage(context,"https://static-assets.example/miniProgram/web/mermp/static/Android/green_ring.png",myHolder.afterSaleDetailsItemIm);
            // INVISIBLE rather than GONE keeps the line's space, so the ring sits in the same
            // place on every row.
            myHolder.afterSaleDetailsItemTopLine.setVisibility(View.INVISIBLE);
            myHolder.afterSaleDetailsItemBottomLine.setVisibility(View.VISIBLE);
        }else if(position==data.size()-1){
            GlideLoadUtils.loadImage(context,"https://static-assets.example/miniProgram/web/mermp/static/Android/gray_ring.png",myHolder.afterSaleDetailsItemIm);
            myHolder.afterSaleDetailsItemTopLine.setVisibility(View.VISIBLE);
            myHolder.afterSaleDetailsItemBottomLine.setVisibility(View.INVISIBLE);
        }else {
            GlideLoadUtils.loadImage(context,"https://static-assets.example/miniProgram/web/mermp/static/Android/gray_ring.png",myHolder.afterSaleDetailsItemIm);
            myHolder.afterSaleDetailsItemTopLine.setVisibility(View.VISIBLE);
            myHolder.afterSaleDetailsItemBottomLine.setVisibility(View.VISIBLE);
        }
        myHolder.afterSaleDetailsItemNodeName.setText(data.get(position).getNodeName());
        myHolder.afterSaleDetailsItemRemark.setText(data.get(position).getRemark());
        // Formats in the device's default time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The node time must be a decimal count of milliseconds since the epoch. Anything else,
        // including null, makes Long.parseLong throw. For example, "0" in a UTC zone shows
        // 1970-01-01 00:00:00.
        String time = simpleDateFormat.format(new Date(Long.parseLong(data.get(position).getNodeTime())));
        myHolder.afterSaleDetailsItemNodeTime.setText(time);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Finds the two connector views, the ring and the three labels once per inflated row.
     */
    class MyHolder  extends RecyclerView.ViewHolder{
        private View afterSaleDetailsItemTopLine,afterSaleDetailsItemBottomLine;
        private ImageView afterSaleDetailsItemIm;
        private TextView afterSaleDetailsItemNodeName,afterSaleDetailsItemRemark,afterSaleDetailsItemNodeTime;
        public MyHolder( View itemView) {
            super(itemView);
            afterSaleDetailsItemTopLine  = itemView.findViewById(R.id.after_sale_details_item_topLine);
            afterSaleDetailsItemIm  = (ImageView) itemView.findViewById(R.id.after_sale_details_item_im);
            afterSaleDetailsItemBottomLine  = itemView.findViewById(R.id.after_sale_details_item_bottomLine);
            afterSaleDetailsItemNodeName = (TextView)itemView.findViewById(R.id.after_sale_details_item_nodeName);
            afterSaleDetailsItemRemark = (TextView)itemView.findViewById(R.id.after_sale_details_item_remark);
            afterSaleDetailsItemNodeTime = (TextView)itemView.findViewById(R.id.after_sale_details_item_nodeTime);
        }
    }
}
