/*
 * Shows the lines of a digital card notice and highlights four characters of a line as a colored
 * span without underline. With flag true, every line gets the span at offset 9. With flag false,
 * only the first line gets the span, at offset 8, plus a nested list of three fixed recharge-limit
 * lines under it. All later lines are then plain text with the nested list hidden.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.view.details.DisplayUtil;
import com.norsarix.mine.R;
import com.norsarix.mine.interfaces.MineRecyclerItemClickListener;
import com.norsarix.mine.interfaces.OMYOSetMealDetailsLinearlayoutDecoration;

import java.util.ArrayList;
import java.util.List;

public class DigitalCardTitleAdapter extends RecyclerView.Adapter<DigitalCardTitleAdapter.MyHolder> implements View.OnClickListener{

    private Context mContext;
    private List<String> mData;
    private RecyclerView mRecyclerView;
    private MineRecyclerItemClickListener onRecyclerItemClickListener;
    private int mPosition;
    /**
     * Chooses the binding mode for every row. It is fixed at construction.
     */
    private boolean flag;

    public DigitalCardTitleAdapter(Context mContext, List<String> mData,boolean flag) {
        this.mContext = mContext;
        this.mData = mData;
        this.flag = flag;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Assumes the parent is a RecyclerView. The cast fails for any other container.
        mRecyclerView = (RecyclerView) parent;
        View view = LayoutInflater.from(mContext).inflate(R.layout.card_title_item_layout, null);
        view.setOnClickListener(this);
        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        if(flag){
            holder.itemText.setText(addClickToString(mData.get(position),9));
            // LinkMovementMethod is needed for the span to receive touches. The plain-row branch
            // clears it so reused rows don't keep it.
            holder.itemText.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            if(position == 0){
                holder.itemText.setText(addClickToString(mData.get(position),8));
                holder.itemText.setMovementMethod(LinkMovementMethod.getInstance());
                holder.cardTwoRecycler.setVisibility(View.VISIBLE);
                //初始化数据
                List<String> mDataTwo = new ArrayList<>();
                mDataTwo.add("1.实名认证至三心的企业商户每天可充值3笔；");
                mDataTwo.add("2.四心至五钻的企业商户每天可充值5笔；");
                mDataTwo.add("3.一皇冠至五荣耀的企业商户每天可充值7笔。");
                DigitalCardTitleTwoAdapter adapter = new DigitalCardTitleTwoAdapter(mContext, mDataTwo);
                holder.cardTwoRecycler.setAdapter(adapter);
                // Rebinding the same holder would otherwise add another 5dp decoration each time,
                // and the gaps would keep growing.
                if (holder.cardTwoRecycler.getItemDecorationCount() == 0) {
                    holder.cardTwoRecycler.addItemDecoration(new OMYOSetMealDetailsLinearlayoutDecoration(DisplayUtil.dp2px(mContext, 5.0F),DisplayUtil.dp2px(mContext, 5.0F)));
                }
                LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return super.canScrollVertically();
                    }
                };
                holder.cardTwoRecycler.setLayoutManager(manager);
            }else {
                holder.itemText.setText(mData.get(position));
                holder.itemText.setMovementMethod(null);
                holder.cardTwoRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onClick(View v) {

    }

    public void setOnItemClickListener(MineRecyclerItemClickListener onItemClickListener) {
        this.onRecyclerItemClickListener = onItemClickListener;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * 给字符串指定开始位置进行超链接设置
     *
     * @param text 原始字符串
     * @param start 超链接开始位置，长度为4个字符
     * @return 添加完超链接的字符串
     */
    private SpannableString addClickToString(String text,int start) {
        // The span covers [start, start+4). For example, start 8 marks characters 8 to 11. The
        // text must be at least start+4 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        SpannableString sp1 = new SpannableString(text);
        // The listener body is empty, so a tap changes nothing and the visible effect is the
        // styling from Clickable.
        sp1.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }), start, start+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp1;
    }

    /**
     * Forwards span clicks to the given listener and changes how the spanned text is drawn.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Calls the superclass first so the link defaults are set. Then the underline is
            // removed and the color is set to #FF4640, overwriting those defaults.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#FF4640"));
        }
    }

    /**
     * Every row layout holds both the text and the nested list. Each bind decides whether the list
     * shows.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView itemText;
        RecyclerView cardTwoRecycler;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.card_title_item_text);
            cardTwoRecycler = itemView.findViewById(R.id.card_two_recycler);
        }
    }
}
