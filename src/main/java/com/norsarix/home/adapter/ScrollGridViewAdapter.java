/*
 * Fills one page of a paged icon grid from a single component's tab list, mapping grid positions
 * onto the slice that starts at mIndex * mPagerSize. getView inflates or reuses a row and shows
 * the image, the label or both according to the component's type attribute. It applies font size,
 * title color and a square image size from the component styles, then loads the image with rounded
 * corners. Only entries with a jump target get a click listener, and that listener reads the
 * callback set through setOnItemClickListener when the click happens.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsarix.home.R;
import com.norsarix.home.interfaces.Uni02GridViewItemClickListener;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.utils.ColorUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;

public class ScrollGridViewAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Component holding the full tab list plus the attrs and styles that apply to every item; this
     * adapter shows only its own page of that list.
     */
    private HomeEntity.DataBean.PagesBean.ComponentListBean listData;
    private Uni02GridViewItemClickListener onRecyclerItemClickListener;
    private LayoutInflater inflater;
    /**
     * Zero-based page index; this page begins at tab list index mIndex * mPagerSize.
     */
    private int mIndex;
    private int mPagerSize;
    /**
     * Grid that last called getView, kept so the click callback can report it.
     */
    private GridView gridView;

    public ScrollGridViewAdapter(Context context,
                                 HomeEntity.DataBean.PagesBean.ComponentListBean listData,
                                 int mIndex, int mPagerSize) {
        this.context = context;
        this.listData = listData;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A page holds a full mPagerSize items unless the list ends inside it. With 10 tabs and a
        // page size of 8, page 0 gives 8 because 10 > 8, and page 1 gives 10 - 8 = 2 because 10 >
        // 16 is false. With exactly 16 tabs, page 1 gives 16 - 8 = 8.
        return listData.getTabList().size() > (mIndex + 1) * (mPagerSize) ? (mPagerSize) : (listData.getTabList().size() - (mIndex * mPagerSize));
    }

    @Override
    public Object getItem(int position) {
        // Turns the page-local position into an index in the whole tab list, e.g. position 1 on
        // page 1 with page size 8 is tab 9; getItemId uses the same index.
        return listData.getTabList().get(position + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPagerSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The parent is cast to GridView, so this adapter only works inside a GridView; the
        // reference is reused by the click callback.
        gridView = (GridView) parent;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tabscroll_item, parent, false);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.scroll_title);
            holder.imageView = convertView.findViewById(R.id.scroll_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A type other than these three cases leaves visibility as inflated or as set by the row's
        // previous binding.
        switch (listData.getAttrs().getType()){
            case "image-text":
                holder.imageView.setVisibility(View.VISIBLE);
                holder.textView.setVisibility(View.VISIBLE);
                break;
            case "text":
                holder.imageView.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);
                break;
            case "image":
                holder.imageView.setVisibility(View.VISIBLE);
                holder.textView.setVisibility(View.GONE);
                break;
        }
        // Global tab index for this row, the same mapping as getItem.
        int tag = mIndex * mPagerSize + position;
        holder.textView.setText(listData.getTabList().get(tag).getLabel());
        holder.textView.setTextSize(listData.getStyles().getFontSize());
        // rgba strings are checked first and split by ColorUtils into the four values passed to
        // Color.argb; strings containing # go to Color.parseColor, which throws on a format it
        // cannot read; null or any other value falls back to black.
        if (listData.getStyles().getTitleColor() != null && listData.getStyles().getTitleColor().contains("rgba")){
            int[] argb = ColorUtils.getIntArgb(listData.getStyles().getTitleColor());
            holder.textView.setTextColor(Color.argb(argb[0],argb[1],argb[2],argb[3]));
        }else if (listData.getStyles().getTitleColor() != null && listData.getStyles().getTitleColor().contains("#")){
            holder.textView.setTextColor(Color.parseColor(listData.getStyles().getTitleColor()));
        }else {
            holder.textView.setTextColor(Color.BLACK);
        }
        // The styled image width, converted from dp to px, is used for both sides, so the image is
        // always square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context,listData.getStyles().getImgWidth()), DisplayUtils.dp2px(context,listData.getStyles().getImgWidth()));
        holder.imageView.setLayoutParams(layoutParams);
        GlideLoadUtils.loadRoundCircleImage(context, listData.getTabList().get(tag).getImage()
                , holder.imageView, listData.getStyles().getImgRadius());
        // Only entries with a jump target are clickable; the else branch clears a listener that a
        // recycled row may still hold from an earlier item.
        if (listData.getTabList().get(tag).getJump() != null){
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerItemClickListener != null){
                        // The receiver gets the page-local position; the matching tab index is
                        // mIndex * mPagerSize + position.
                        onRecyclerItemClickListener.onItemClick(gridView,v,position);
                    }
                }
            });
        } else {
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 添加点击监听事件
     */
    public void setOnItemClickListener(Uni02GridViewItemClickListener onRecyclerItemClickListener) {
        // The field is read at click time, so the listener can be set before or after rows are
        // bound.
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Caches the two child views so a reused row skips findViewById.
     */
    class ViewHolder{
        private TextView textView;
        private ImageView imageView;
    }
}
