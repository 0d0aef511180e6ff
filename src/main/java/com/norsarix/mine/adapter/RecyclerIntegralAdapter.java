/*
 * Lists a user's points records. Each row shows the source name, time, order number, remark and
 * points amount, plus an icon picked by the record's vtype. Row taps are forwarded to the
 * MineRecyclerItemClickListener given to setOnItemClickListener, together with the RecyclerView
 * captured in onCreateViewHolder and the bound position. When no listener is set, taps do nothing.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.mine.interfaces.MineRecyclerItemClickListener;
import com.norsarix.mvp.bean.UserIntegralEntity;

import java.util.List;

public class RecyclerIntegralAdapter extends RecyclerView.Adapter<RecyclerIntegralAdapter.MyHolder>
        implements View.OnClickListener {
    private List<UserIntegralEntity.DataBean> data;
    private Context context;
    private RecyclerView mRecyclerView;
    private MineRecyclerItemClickListener onRecyclerItemClickListener;

    public RecyclerIntegralAdapter(Context context, List<UserIntegralEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
        TextView text5;
        ImageView vTypeImg;

        public MyHolder(View view) {
            super(view);
            text1 = view.findViewById(R.id.integral_text1);
            text2 = view.findViewById(R.id.integral_text2);
            text3 = view.findViewById(R.id.integral_text3);
            text4 = view.findViewById(R.id.integral_text4);
            text5 = view.findViewById(R.id.integral_text5);
            vTypeImg = view.findViewById(R.id.v_type_img);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The last parent seen is passed back as the first argument of onItemClick; the cast
        // requires a RecyclerView parent.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(context).inflate(
                R.layout.user_integral_item, parent, false);
        view.setOnClickListener(this);
        MyHolder myViewHolder = new MyHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // A new listener on each bind replaces the one set in onCreateViewHolder. The captured
        // position is only right while the list is unchanged, so data changes must be followed by
        // a notify call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after the rows were bound still
                // receives the taps.
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(mRecyclerView, v, position);
                }
            }
        });
        holder.text1.setText(data.get(position).getSourceName());
        holder.text2.setText(data.get(position).getAddTime());
        // Concatenation turns the order id into text after the label prefix, whatever its type.
        holder.text3.setText("订单编号：" + data.get(position).getOrderId() + "");
        holder.text4.setText("备注：" + data.get(position).getContent());
        // Appending an empty string passes the points amount as text; a bare int given to setText
        // would be looked up as a string resource id.
        holder.text5.setText(data.get(position).getJiFen() + "");
        // Only vtype 0, 1, 2 and 7 set an icon: green, red, yellow and purple, in that order. For
        // any other value no image is set, so the view keeps the image it already had, which on a
        // recycled holder belongs to an earlier row.
        switch (data.get(position).getVtype()) {
            case 0:
                holder.vTypeImg.setImageResource(com.norsarix.widget.R.mipmap.green_v_img);
                break;
            case 1:
                holder.vTypeImg.setImageResource(com.norsarix.widget.R.mipmap.red_v_img);
                break;
            case 2:
                holder.vTypeImg.setImageResource(com.norsarix.widget.R.mipmap.yellow_v_img);
                break;
            case 7:
                holder.vTypeImg.setImageResource(com.norsarix.widget.R.mipmap.purple_v_img);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Replaces any earlier listener; passing null turns row taps off.
     */
    public void setOnItemClickListener(MineRecyclerItemClickListener mOnRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = mOnRecyclerItemClickListener;
    }
}
