// Stand-in for chrisbanes PhotoView 2.x (not served): hands on to the served com.github.chrisbanes.photoview:library:1.2.4
// (uk.co.senab.photoview.PhotoView, which zooms through PhotoViewAttacher).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        setOnPhotoTapListener(listener == null ? null
                : (uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener) (view, x, y) ->
                listener.onPhotoTap((ImageView) view, x, y));
    }
}
