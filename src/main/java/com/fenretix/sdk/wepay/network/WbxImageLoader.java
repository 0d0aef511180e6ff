package com.fenretix.sdk.wepay.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageRequest;

import java.io.File;

/**
 * Loads bank logos and card backgrounds into views through Volley. The placeholder shows while
 * loading, the error image when there is no URL or the load fails. cancel() drops this loader's
 * pending loads.
 */
public class WbxImageLoader {
    private static RequestQueue sQueue;

    private final Context context;

    public WbxImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    private synchronized static RequestQueue queue(Context context) {
        if (sQueue == null) {
            // Volley.newRequestQueue would also load the legacy Apache HTTP stack; HurlStack needs none.
            sQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            sQueue.start();
        }
        return sQueue;
    }

    public void load(ImageView view, String url, int res) {
        load(view, url, res, res);
    }

    public void load(ImageView view, String url, int errorRes, int placeholderRes) {
        view.setImageResource(placeholderRes);
        fetch(url, view::setImageBitmap, () -> view.setImageResource(errorRes));
    }

    public void load(View view, String url, float cornerRadius, int res) {
        load(view, url, cornerRadius, res, res);
    }

    /**
     * Into the view's background, with rounded corners.
     */
    public void load(View view, String url, float cornerRadius, int errorRes, int placeholderRes) {
        view.setBackgroundResource(placeholderRes);
        fetch(url, bitmap -> {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
            drawable.setCornerRadius(cornerRadius);
            view.setBackground(drawable);
        }, () -> view.setBackgroundResource(errorRes));
    }

    public void cancel() {
        queue(context).cancelAll(this);
    }

    private void fetch(String url, com.android.volley.Response.Listener<Bitmap> onLoaded, Runnable onError) {
        if (TextUtils.isEmpty(url)) {
            onError.run();
            return;
        }
        ImageRequest request = new ImageRequest(url, onLoaded, 0, 0, ImageView.ScaleType.CENTER_INSIDE,
                Bitmap.Config.ARGB_8888, error -> onError.run());
        request.setTag(this);
        queue(context).add(request);
    }
}
