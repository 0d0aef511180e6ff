/*
 * Supplies a list of strings as spinner rows, each a freshly inflated row layout whose text view
 * shows the string at that position.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsarix.mine.R;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
private List<String> mStringList;

    private Context mContext;

    public SpinnerAdapter(List<String> stringList, Context context) {
        mStringList = stringList;
        mContext=context;
    }
    @Override
    public int getCount() {
        return mStringList.size();
    }
    @Override
    public Object getItem(int position) {
        return mStringList.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes when the list is reordered.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call.
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.spinner_item,null);
        if (itemView!=null){
            TextView textView=itemView.findViewById(R.id.spinner_item_text_bank);
            textView.setText(mStringList.get(position));
        }
        // Removes any padding set on the root of the row layout.
        itemView.setPadding(0,0,0,0);
        return itemView;
    }
}
