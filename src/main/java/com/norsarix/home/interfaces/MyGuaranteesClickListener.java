/*
 * Callback for a click on a guarantees title row in a RecyclerView, with its position.
 */
package com.norsarix.home.interfaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 我的保障点击事件
 */
public interface MyGuaranteesClickListener {

    void onMyMyGuaranteesTitleItemClick(RecyclerView parent, View view, int position);
}
