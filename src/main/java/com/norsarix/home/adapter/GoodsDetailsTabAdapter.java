/*
 * Renders a set of text tabs from a list of strings and tints each tab's border view with the
 * topic color given at construction. The tab whose index equals mPosition shows its border and
 * bold text. Every other tab hides the border with INVISIBLE, which keeps its space, and uses
 * normal weight. Taps go to the listener set through setOnItemClickListener, along with the
 * RecyclerView and the tapped index. setmPosition only stores the index, so the highlight changes
 * on screen only after the caller rebinds the rows.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.interfaces.RecyclerItemClickListener;

import java.util.List;

public class GoodsDetailsTabAdapter extends RecyclerView.Adapter<GoodsDetailsTabAdapter.MyHolder> implements View.OnClickListener {

  private Context mContext;
  private List<String> mData;
  private String mTopicColor;
  /**
   * Index of the highlighted tab. It starts at 0, so the first tab is highlighted until
   * setmPosition is called.
   */
  private int mPosition;

  public GoodsDetailsTabAdapter(Context mContext, List<String> mData, String mTopicColor) {
    this.mContext = mContext;
    this.mData = mData;
    this.mTopicColor = mTopicColor;
  }

  private RecyclerItemClickListener onRecyclerItemClickListener;
  private RecyclerView mRecyclerView;

  @NonNull
  @Override
  public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The parent is cast to RecyclerView and kept so the click callback can report which list was
    // tapped. A parent of any other type throws ClassCastException.
    mRecyclerView = (RecyclerView) parent;
    View view = LayoutInflater.from(mContext).inflate(R.layout.details_tab_item,parent,false);
    view.setOnClickListener(this);
    return new MyHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull MyHolder holder, int position) {
    holder.textView.setText(mData.get(position));
    GradientDrawable gradientDrawable = (GradientDrawable) mContext.getDrawable(R.drawable.uni02_classification_border);
    // The topic color must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB";
    // otherwise it throws IllegalArgumentException.
    gradientDrawable.setColor(Color.parseColor(mTopicColor));
    holder.ucItemBorder.setBackground(gradientDrawable);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no listener registered, taps do nothing.
        if (onRecyclerItemClickListener != null) {
          onRecyclerItemClickListener.onItemClick(mRecyclerView,v,position);
        }
      }
    });

    if (position == getmPosition()) {
      holder.ucItemBorder.setVisibility(View.VISIBLE);
      holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    } else {
      holder.ucItemBorder.setVisibility(View.INVISIBLE);
      holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
  }

  @Override
  public int getItemCount() {
    return mData.size();
  }

  @Override
  public void onClick(View v) {
  }

  class MyHolder extends RecyclerView.ViewHolder{

    TextView textView;
    View ucItemBorder;

    public MyHolder(@NonNull View itemView) {
      super(itemView);
      textView = itemView.findViewById(R.id.details_item_text);
      ucItemBorder = itemView.findViewById(R.id.details_item_border);
    }
  }


  public void setOnItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
    this.onRecyclerItemClickListener = onRecyclerItemClickListener;
  }

  public int getmPosition() {
    return mPosition;
  }

  public void setmPosition(int mPosition) {
    this.mPosition = mPosition;
  }
}
