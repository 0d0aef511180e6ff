/*
 * Inflates a fixed after-sales layout and does nothing else: it loads no data and sets no
 * handlers.
 */
package com.norsarix.mine.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norsarix.mine.R;

public class ChainsAfterSalesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        return inflater.inflate(R.layout.fragment_chains_after_sales, container, false);
    }

}
