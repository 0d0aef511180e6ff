/*
 * Two blocking downloads that decode a URL's bytes straight into a Drawable; they differ only in
 * the source name passed to createFromStream.
 */
package com.norsarix.utils;

import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 加载网络图片
 */
public class LoadNetWorkImg {

    /**
     * Blocking network call, so it must run off the main thread.
     */
    public static Drawable loadImageFromNetworkPng(String url){
        Drawable drawable = null;
        // try-with-resources closes the stream. An IOException, which includes a malformed URL, is
        // swallowed and leaves drawable null.
        try (InputStream in = new URL(url).openStream()) {
            drawable = Drawable.createFromStream(
                    in, "image.png");
        } catch (IOException e) {

        }
        // Callers get null when the download or decode fails; the failure is only logged.
        if (drawable == null) {
            Log.e("vup","null drawable");
        }

        return drawable ;
    }
    public static Drawable loadImageFromNetworkJpg(String url){
        Drawable drawable = null;
        try (InputStream in = new URL(url).openStream()) {
            drawable = Drawable.createFromStream(
                    in, "image.jpg");
        } catch (IOException e) {

        }
        if (drawable == null) {
            Log.e("vup","null drawable");
        }

        return drawable ;
    }
}
