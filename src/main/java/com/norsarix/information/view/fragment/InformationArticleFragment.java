/*
 * Shows the static article layout. It is inflated with attachToRoot false because the hosting
 * container attaches the returned view itself.
 */
package com.norsarix.information.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norsarix.information.R;

public class InformationArticleFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_information_article, viewGroup, false);
    }
}
