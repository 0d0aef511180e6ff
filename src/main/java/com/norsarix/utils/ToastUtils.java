/*
 * Shows short toasts built from custom layouts, centred on the screen. Each method inflates its
 * layout, puts the message in the toast_tv TextView and swaps that view into a toast made by
 * makeText.
 */
package com.norsarix.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    public static void makeToast(Context context, String title) {
        //自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
        //自定义布局中的控件
        TextView toast_tv = (TextView) view.findViewById(R.id.toast_tv);
        toast_tv.setText(title);

        // The text is empty because setView replaces the default view, and title is shown through
        // toast_tv instead.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        // CENTER OR-ed with itself is just CENTER; both offsets are 0, so the toast sits in the
        // middle of the screen.
        toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);//toast显示居于屏幕中央
        toast.setView(view);//设置自定义布局为toast的view
        toast.show();
    }

    /**
     * Works the same as makeToast, but inflates img_toast, which must also contain a TextView with
     * the id toast_tv.
     */
    public static void makeImgToast(Context context,String title) {
        //自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.img_toast, null);
        //自定义布局中的控件
        TextView toast_tv = (TextView) view.findViewById(R.id.toast_tv);
        toast_tv.setText(title);

        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER | Gravity.CENTER, 0, 0);//toast显示居于屏幕中央
        toast.setView(view);//设置自定义布局为toast的view
        toast.show();
    }
}
