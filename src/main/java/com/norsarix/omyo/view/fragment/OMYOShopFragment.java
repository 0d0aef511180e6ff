/*
 * Inflates R.layout.fragment_omyo_shop without attaching it to the container, and has no state or
 * behaviour beyond that.
 */
package com.norsarix.omyo.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norsarix.omyo.R;

public class OMYOShopFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_omyo_shop, container, false);
        return inflate;
    }
}
