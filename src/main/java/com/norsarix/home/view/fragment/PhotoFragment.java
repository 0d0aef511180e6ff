package com.norsarix.home.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.norsarix.home.R;
import com.norsarix.utils.GlideLoadUtils;

/**
 * 大图浏览的一页：一张可缩放的图片
 */
public class PhotoFragment extends Fragment {
    private static final String URL = "url";

    public static PhotoFragment newInstance(String url) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        PhotoView photoView = view.findViewById(R.id.photoview);
        GlideLoadUtils.loadImageFitCenter(getContext(), getArguments().getString(URL), photoView);
        return view;
    }
}
