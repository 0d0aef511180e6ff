// Stand-in for chrisbanes PhotoView 2.x OnPhotoTapListener (not served): the 2.x callback shape, fed by
// uk.co.senab.photoview.PhotoViewAttacher through com.github.chrisbanes.photoview.PhotoView.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
