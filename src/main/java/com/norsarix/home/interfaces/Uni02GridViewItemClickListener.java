/*
 * Callback for a click on a GridView cell, with its position.
 */
package com.norsarix.home.interfaces;

import android.view.View;
import android.widget.GridView;

/**
 * GridView的条目点击事件
 */
public interface Uni02GridViewItemClickListener {

    void onItemClick(GridView parent, View view, int position);

}
