/*
 * Callbacks from a set-meal list: a tap on the item itself, plus separate actions for the item's
 * onToCar and onToPush controls.
 */
package com.norsarix.omyo.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface SetMealRecyclerItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position);

    void onToCar(RecyclerView parent, View view, int position);

    void onToPush(RecyclerView parent, View view, int position);
}
