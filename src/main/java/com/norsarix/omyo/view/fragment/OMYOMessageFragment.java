/*
 * Shows the messages tab of the food and drink section by inflating a fixed layout, with no data
 * or listeners.
 */
package com.norsarix.omyo.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norsarix.omyo.R;

/**
 * 吃么 消息主页
 */
public class OMYOMessageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false so the fragment manager attaches the view to the container itself.
        View view = inflater.inflate(R.layout.fragment_omyo_message, container, false);
        return view;
    }
}
