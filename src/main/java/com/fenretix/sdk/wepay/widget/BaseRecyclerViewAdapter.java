/*
 * Keeps a list of items behind a delegate and adapts it to RecyclerView. Each add helper copies
 * the current list, changes the copy and passes it to setData, and the delegate's callback then
 * posts notifyDataSetChanged to the UI thread unless auto-notify was switched off. Binding hands
 * each item, its position and the shared click listener to the holder's bind. Callers can arm a
 * one-shot signal with setDataLoaded(true); the next bind of the last row then posts
 * onDataFullyLoaded and disarms it.
 */
package com.fenretix.sdk.wepay.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.property.Delegates;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewAdapter.BaseViewHolder>
    extends RecyclerView.Adapter<VH> {

  private final Delegates<List<T>> mCollectionDelegate;
  private OnDataFullyLoadedListener mOnDataFullyLoadedListener;
  /**
   * Starts as a no-op, so bind gets a non-null listener unless setItemClickListener is given null.
   */
  private OnItemClickListener<T> mItemClickListener = (p, item) -> {
  };
  private boolean isDataLoaded = false;
  private boolean allowAutoNotifyDataSetChanged = true;

  public BaseRecyclerViewAdapter() {
    // Starts from an empty list; the callback reads allowAutoNotifyDataSetChanged each time it
    // runs, so toggling that flag only affects later updates.
    mCollectionDelegate = new Delegates<>(new ArrayList<>(), (prop, value) -> {
      if (allowAutoNotifyDataSetChanged) {
        AndroidX.runOnUiThread(this::notifyDataSetChanged);
      }
    });
  }

  public void addItemToLast(T item) {
    List<T> list = new ArrayList<>(getData());
    list.add(item);
    setData(list);
  }

  /**
   * Inserts at index in a copy, e.g. [a, b] with index 1 and [x, y] becomes [a, x, y, b].
   */
  public void addItemsToIndex(int index, List<T> items) {
    List<T> list = new ArrayList<>(getData());
    list.addAll(index, items);
    setData(list);
  }

  public void addItemsToLast(List<T> items) {
    List<T> list = new ArrayList<>(getData());
    list.addAll(items);
    setData(list);
  }

  public List<T> getData() {
    return mCollectionDelegate.get();
  }

  public OnItemClickListener<T> getItemClickListener() {
    return mItemClickListener;
  }

  @Override
  public int getItemCount() {
    return getData().size();
  }

  @Override
  public void onBindViewHolder(VH holder, int position) {
    try {
      holder.bind(getData().get(position), mItemClickListener, position);
    } catch (Exception e) {
      // A failing bind is only logged, so it doesn't stop the last-row check below.
      PLogUtil.w(
          String.format(Locale.CHINA, "Failed to bind item, error = %s", e.getMessage()));
    }
    if (position == getItemCount() - 1 && isDataLoaded) {
      // Posted to the item view so the listener runs after the current bind; the flag is cleared
      // right away, so only this bind fires it.
      holder.itemView.post(() -> {
        OnDataFullyLoadedListener listener = mOnDataFullyLoadedListener;
        if (listener != null) {
          listener.onDataFullyLoaded();
        }
      });
      isDataLoaded = false;
    }
  }

  public void removeItem(int position) {
    // Removes from the held list in place rather than passing a new list through setData.
    List<T> list = getData();
    if (list.size() > 0) {
      list.remove(position);
    }
  }

  public void removeLastItem() {
    List<T> list = getData();
    if (list.size() > 0) {
      list.remove(list.size() - 1);
    }
  }

  public void setAllowAutoNotifyDataSetChanged(boolean allowAutoNotifyDataSetChanged) {
    this.allowAutoNotifyDataSetChanged = allowAutoNotifyDataSetChanged;
  }

  public void setData(List<T> list) {
    mCollectionDelegate.set(list);
  }

  public void setDataLoaded(boolean dataLoaded) {
    isDataLoaded = dataLoaded;
  }

  public void setItemClickListener(OnItemClickListener<T> listener) {
    mItemClickListener = listener;
  }

  public void setOnDataFullyLoadedListener(OnDataFullyLoadedListener listener) {
    mOnDataFullyLoadedListener = listener;
  }

  /**
   * 用于回调当数据完整的加载到RecyclerView中
   */
  public interface OnDataFullyLoadedListener {

    void onDataFullyLoaded();
  }

  public interface OnItemClickListener<T> {

    void onItemClick(int position, T data);
  }

  public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final Context mContext;

    public BaseViewHolder(View itemView) {
      super(itemView);
      mContext = itemView.getContext();
    }

    public abstract void bind(T data, OnItemClickListener<T> onItemClickListener, int position);

    public Context getContext() {
      return mContext;
    }
  }


}
