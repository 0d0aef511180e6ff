/*
 * Shows one row for a single set-meal bean in a RecyclerView: image, title, green value, quantity,
 * a split deal price and a struck-through original price. Decrease and increase taps are passed to
 * a listener set through setOnItemClickListener, together with the RecyclerView and the position.
 * Until a listener is set, those taps do nothing. The parent RecyclerView is captured when the
 * holder is created, so onCreateViewHolder must run before any button callback uses it.
 */
package com.norsarix.omyo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsarix.mvp.bean.OmyoSetMealListEntity;
import com.norsarix.omyo.R;
import com.norsarix.omyo.listener.PushOrderRecyclerItemClickListener;
import com.norsarix.utils.GlideLoadUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PushOrderListAdapter extends RecyclerView.Adapter<PushOrderListAdapter.MyHolder> implements View.OnClickListener{
    private PushOrderRecyclerItemClickListener onRecyclerItemClickListener;
    private RecyclerView mRecyclerView;
    private Context context;
    private OmyoSetMealListEntity.DataBean data;

    public PushOrderListAdapter(Context context, OmyoSetMealListEntity.DataBean data){
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Casts the parent to RecyclerView; the button callbacks hand this reference to the
        // listener.
        mRecyclerView = (RecyclerView) parent;
        View itemView = LayoutInflater.from(context).inflate(R.layout.push_order_item_layout, parent, false);
        itemView.setOnClickListener(this);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.carDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemCountDecreateClick(mRecyclerView, v, position);
                }
            }
        });
        holder.carIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemCountIncreaseClick(mRecyclerView, v, position);
                }
            }
        });
        // With a null image no load is started and the view is cleared.
        if(data.getImg()!=null){
            GlideLoadUtils.loadCircleImageDp8(context,data.getImg(),holder.img);
        }else {
            Glide.with(context).clear(holder.img);
        }
        // Locale.US makes the decimal separator a period, so splitting on it yields two parts; for
        // example 12.5 formats as 12.50 and gives 12 and 50.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        holder.yuan.setText(df.format(data.getDealPrice()).split("[.]")[0]);
        // The two-digit fraction gets its period back and is shown in its own view, next to the
        // integer part.
        holder.jiao.setText("."+df.format(data.getDealPrice()).split("[.]")[1]);
        // The quantity gets an x prefix, so 2 shows as x2; the green value gets a V suffix.
        holder.count.setText("x"+data.getNum());
        holder.value.setText(data.getGreenV()+"V");
        holder.name.setText(data.getTitle());
        holder.oldPrice.setText("￥"+data.getPrice());
        holder.oldPrice.getPaint().setAntiAlias(true);
        // These flags draw the original price with a line through it, beside the deal price.
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public int getItemCount() {
        // The adapter holds one bean rather than a list, so it always has exactly one row and the
        // position in the click callbacks is 0.
        return 1;
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat the lookups.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        ImageView carDecrease;
        ImageView carIncrease;
        ImageView img;
        TextView name;
        TextView value;
        TextView yuan;
        TextView jiao;
        TextView count;
        TextView oldPrice;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            carDecrease=(ImageView)itemView.findViewById(R.id.car_decrease);
            carIncrease=(ImageView)itemView.findViewById(R.id.car_increase);
            img=(ImageView)itemView.findViewById(R.id.set_meal_push_img);
            name=(TextView)itemView.findViewById(R.id.set_meal_push_name);
            value=(TextView)itemView.findViewById(R.id.value);
            yuan=(TextView)itemView.findViewById(R.id.push_order_item_price_yuan);
            jiao=(TextView)itemView.findViewById(R.id.push_order_item_price_jiao);
            count=(TextView)itemView.findViewById(R.id.push_order_item_count);
            oldPrice=(TextView)itemView.findViewById(R.id.push_order_item_old_price);
        }
    }

    /**
     * The click handlers read this field at tap time, so a listener set or replaced here applies
     * to the next tap.
     */
    public void setOnItemClickListener(PushOrderRecyclerItemClickListener onRecyclerItemClickListener){
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
