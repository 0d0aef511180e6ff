/*
 * Static helpers that start Glide image loads. Each one builds RequestOptions (scale type,
 * placeholder and error resources, priority, disk cache strategy, rounded corners, circle crop,
 * blur or grayscale) and sends the url either to an ImageView or to a SimpleTarget that hands the
 * drawable to a View. Glide.with(context) binds each request to that context's lifecycle, and the
 * result arrives later on the main thread. Where two RequestOptions are applied in turn, the later
 * bitmapTransform replaces the earlier scale transformation while the other settings carry over. A
 * few methods instead prefetch, clear or download to a file.
 */
package com.norsarix.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideLoadUtils {
    /**
     * Used as the placeholder resource id by most loaders; with id 0 Glide loads no placeholder
     * drawable.
     */
    public static final int placeholderSoWhite = 0;
    public static final int errorSoWhite = 0;

    /**
     * ImageView的scaleType变成centerCrop(延伸移动类型)
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, final ImageView
            imageView) {
        // centerCrop fills the view and trims the overflow. DiskCacheStrategy.ALL keeps both the
        // downloaded data and the cropped result on disk, so a reload at the same size skips
        // decoding and cropping.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 图片命中本身并成倍的适当放大
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageFitCenter(Context context, String url, final ImageView
            imageView) {
        // fitCenter scales the whole image into the view and keeps its aspect ratio; e.g. an
        // 800×400 image in a 400×400 view becomes 400×200, centred.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 图片命中本身并成倍的适当放大
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageFitCenterDp(Context context, String url, final ImageView
            imageView, int radius) {
        // radius is in dp, and DisplayUtils.dp2px turns it into pixels before the corners are cut.
        // The later transform call takes the place of fitCenter's transformation.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .priority(Priority.HIGH).transform(new RoundedCornersTransformation(DisplayUtils.dp2px(context, radius), 0))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 图片不足的部分就伸展
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCircleImageFitXYDp8(Context context, String url, final ImageView
            imageView) {
        if (context == null) { //上下文为null就直接返回了
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .priority(Priority.HIGH);
        // RoundedCorners takes pixels, so this radius is 20 px on every screen density. No scale
        // transformation is set alongside it, so the image is rounded at its decoded size.
        RequestOptions optionsTransform = RequestOptions.bitmapTransform(
                new RoundedCorners(20)
        ).diskCacheStrategy(DiskCacheStrategy.ALL);

        // options is applied first and optionsTransform second, so placeholder, error and priority
        // come from the first, and the rounded corners and disk strategy come from the second.
        Glide.with(context).load(url).apply(options).apply(optionsTransform).into(imageView);
    }

    /**
     * 加载8圆角正方形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCircleImageDp8(Context context, String url, final ImageView
            imageView) {
        if (context == null) { //上下文为null就直接返回了
            return;
        }
        // Any exception thrown while starting the load is swallowed and nothing is shown. One
        // example is Glide.with on a destroyed Activity.
        try {
            // The centerCrop here is overridden when optionsTransform's RoundedCorners is applied
            // after it.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeholderSoWhite)
                    .error(R.color.white)
                    .priority(Priority.HIGH);
            RequestOptions optionsTransform = RequestOptions.bitmapTransform(
                    new RoundedCorners(20)
            ).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(url).apply(options).apply(optionsTransform).into(imageView);
        } catch (Exception e) {

        }
    }

    /**
     * Loads in two stages. The first request fetches url with 20 px rounded corners into a
     * SimpleTarget at original size. When it arrives, the view's layout width is set to widthD
     * pixels, and a second request feeds the drawable back through Glide with a 20 px
     * RoundedCornersTransformation into imageView. imageView must already have LayoutParams, since
     * they are written without a check.
     */
    public static void loadCircleImageDetailDp8(Context context, String url, final ImageView imageView, int widthD) {
        if (context == null) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .priority(Priority.HIGH);
        RequestOptions optionsTransform = RequestOptions.bitmapTransform(
                new RoundedCorners(20)
        ).diskCacheStrategy(DiskCacheStrategy.ALL);


        Glide.with(context)
                .load(url)
                .apply(optionsTransform)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Only the width changes; the height stays whatever the layout gave it.
                        imageView.getLayoutParams().width = widthD;
                        // Loading the already decoded Drawable lets this request apply its own
                        // rounding without a second download.
                        Glide.with(context)
                                .load(resource)
                                .transform(new RoundedCornersTransformation(20, 0))
                                .into(imageView);
                    }
                });
    }

    /**
     * Same two-stage load as loadCircleImageDetailDp8, except that widthD is written to the layout
     * height instead of the width.
     */
    public static void loadCircleImageDetailDp81(Context context, String url, final ImageView imageView, int widthD) {
        if (context == null) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .priority(Priority.HIGH);
        RequestOptions optionsTransform = RequestOptions.bitmapTransform(
                new RoundedCorners(20)
        ).diskCacheStrategy(DiskCacheStrategy.ALL);


        Glide.with(context)
                .load(url)
                .apply(optionsTransform)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.getLayoutParams().height = widthD;
                        Glide.with(context)
                                .load(resource)
                                .transform(new RoundedCornersTransformation(20, 0))
                                .into(imageView);
                    }
                });
    }


    /**
     * 加载4圆角的正方形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCircleImageDp4(Context context, String url, final ImageView
            imageView) {
        if (context == null) { //上下文为null就直接返回了
            return;
        }

        // GlideRoundTransform with no argument center-crops by itself and rounds 4 dp corners,
        // e.g. 12 px at density 3. As the last transform set, it takes the place of the earlier
        // centerCrop.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform());

        Glide.with(context).load(url).apply(options)
                .into(imageView);
    }

    /**
     * 加载高斯模糊的gs图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCircleImageGSDp4(Context context, String url, final ImageView
            imageView) {
        if (context == null) { //上下文为null就直接返回了
            return;
        }

        // BlurTransformation with its default settings blurs the image. Set through transform, it
        // takes the place of the earlier centerCrop.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BlurTransformation());

        Glide.with(context).load(url).apply(options)
                .into(imageView);
    }

    /**
     * 加载全圆形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCircleCropTransformImage(Context context, String url, final ImageView imageView) {
        if (context == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // The request receives only the circle-crop options, so it has no placeholder, no error
        // drawable and no priority, and it uses Glide's default disk cache strategy.
        RequestOptions optionsTransform = RequestOptions.circleCropTransform();

        Glide.with(context).load(url).apply(optionsTransform).into(imageView);
    }

    /**
     * 按大小命中图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageSize(Context context, String url, final ImageView
            imageView, int w, int h, int radius) {
        // override(w, h) makes Glide decode and transform at exactly w×h pixels instead of the
        // view size.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .override(w, h)
                .priority(Priority.HIGH);
        // This pair replaces centerCrop when applied second, and it still crops before rounding.
        // E.g. w=300, h=200 and radius=16 give a 300×200 bitmap whose corners are cut by 16 px,
        // with no margin.
        RequestOptions optionsTransform = RequestOptions.bitmapTransform(
                new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
        ).diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(url).apply(options).apply(optionsTransform).into(imageView);
    }


    /**
     * 正方形中伸展
     *
     * @param context
     * @param url
     * @param view
     */
    public static void setGlideImage(Context context, final View view, String url) {
        // The drawable reaches a SimpleTarget at its original size, so its dimensions can be read
        // before it becomes the view's background.
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                int imageWidth = resource.getMinimumWidth();
                int imageHeight = resource.getMinimumHeight();
                // The height keeps the image's aspect ratio at the view's current width, and it
                // multiplies before dividing to keep integer precision: a 1080 px view and an
                // 800×600 image give 1080*600/800 = 810 px. The view must already be laid out for
                // getWidth() to be non-zero, and the new LinearLayout.LayoutParams expects a
                // LinearLayout parent.
                view.setLayoutParams(new LinearLayout.LayoutParams(view.getWidth(),
                        view.getWidth() * imageHeight / imageWidth));
                view.setBackground(resource);
            }
        });
    }

    /**
     * 跳过内存缓存加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageSizekipMemoryCache(Context context, String url, final ImageView
            imageView) {
        // Skipping the memory cache sends every call through disk or network, while
        // DiskCacheStrategy.ALL still stores the source and the result. No scale transformation is
        // set here, so into() picks one from the view's scaleType.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }


    /**
     * 完整圆形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCircleImage(Context context, String url, final ImageView
            imageView) {
        // circleCrop is set after centerCrop and takes its place. error(0) sets no error drawable.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(placeholderSoWhite)
                .error(0)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).load(url).apply(options).into(imageView);
    }


    /**
     * 预加载图片
     *
     * @param context
     * @param url
     */
    public static void preloadImage(Context context, String url) {
        // Starts a load with no view target, so the image lands only in Glide's caches. Later
        // loads of the same url can reuse it, but they hit the memory cache only when their size
        // and options match.
        Glide.with(context)
                .load(url)
                .preload();
    }


    /**
     * 圆角
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadRoundCircleImage(Context context, String url, final ImageView
            imageView, int radius) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(0)
                .error(0)
                .priority(Priority.HIGH);

        // Rounds all four corners by radius pixels with a 2 px margin that insets the drawn image
        // from the bitmap edges. The request receives only this transform and disk strategy, so no
        // placeholder or error drawable is shown.
        RequestOptions optionsTransform = RequestOptions.bitmapTransform(
                new RoundedCornersTransformation(radius, 2, RoundedCornersTransformation.CornerType.ALL)
        ).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(optionsTransform).into(imageView);
    }

    /**
     * 顶部圆角
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCustRoundCircleImage(Context context, String url, final ImageView
            imageView, int radius) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(0)
                .error(0)
                .priority(Priority.HIGH);

        // Same as loadRoundCircleImage, but CornerType.TOP rounds only the two top corners.
        RequestOptions optionsTransform = RequestOptions.bitmapTransform(
                new RoundedCornersTransformation(radius, 2, RoundedCornersTransformation.CornerType.TOP)
        ).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(optionsTransform).into(imageView);
    }

    /**
     * 模糊图片
     *
     * @param context
     * @param url
     */
    public static void loadBlurImage(Context context, String url, final ImageView
            imageView, int radius) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(0)
                .error(0)
                .priority(Priority.HIGH);
        // radius is passed to BlurTransformation as the blur strength; larger values blur more.
        RequestOptions optionsTransform = RequestOptions.bitmapTransform(
                new jp.wasabeef.glide.transformations.BlurTransformation(radius)
        ).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(optionsTransform).into(imageView);
    }

    /**
     * 置灰
     *
     * @param context
     * @param url
     */
    public static void loadBlackImage(Context context, String url, final ImageView
            imageView) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(0)
                .error(0)
                .priority(Priority.HIGH);
        // GrayscaleTransformation turns the image into shades of grey. As in the other
        // transform-only loads, no placeholder or error drawable reaches the request.
        RequestOptions optionsTransform = RequestOptions.bitmapTransform(
                new GrayscaleTransformation()
        ).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(optionsTransform).into(imageView);
    }

    public static void setBitmap(Context context, byte[] bitmap, final ImageView
            imageView, int radius) {
        RequestOptions options = new RequestOptions();
        options.transform(new RoundedCorners(radius));
        // bitmap holds encoded image bytes, which Glide decodes like a downloaded file, and the
        // corners are cut by radius pixels.
        Glide.with(context).load(bitmap).apply(options).into(imageView);
    }

    /**
     * 清除图片加载
     *
     * @param context
     * @param imageView
     */
    public static void clearGlide(Context context, ImageView imageView) {
        // Cancels any pending load for imageView and releases the resource it shows, so the view
        // can be reused.
        Glide.with(context).clear(imageView);
    }

    /**
     * 加载gif
     *
     * @param mContext
     * @param url
     * @param imageView
     */
    private void loadGif(Context mContext, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(0)
                .error(0);
        // Both callbacks return false, which lets Glide carry on as normal and set the error
        // drawable or the resource on imageView itself. Returning true would mean the listener
        // handled it.
        Glide.with(mContext).load(url).apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * 加载view
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadCustomView(Context context, String url, View imageView) {

        // The raw SimpleTarget receives the drawable at its original size and sets it as the
        // background, so any View can be used.
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageView.setBackground(resource);
            }
        };
        Glide.with(context).load(url).into(simpleTarget);

    }

    /**
     * 下载图片
     * @param context
     * @param url
     */
    public void downloadImage(final Context context, final String url) {
        // submit().get() blocks until the file is ready, and Glide refuses such a call on the main
        // thread, so the work runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // asFile() downloads into Glide's disk cache and returns the cached File. A
                    // failure or an interruption lands in the catch, which only prints the stack
                    // trace.
                    File file = Glide.with(context)
                            .asFile()
                            .load(url)
                            .submit()
                            .get();
                    Log.d("logcat", "下载好的图片文件路径=" + file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 禁止内存缓存功能
     * @param context
     * @param url
     * @param view
     */
    public void Glide_SkipMemoryCache(Context context,String url,ImageView view){
        // skipMemoryCache(true) bypasses the in-memory cache for this request only; disk caching
        // stays at Glide's default.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .into(view);
    }



    /**
     * 指定图片的缓存类型
     * @param context
     * @param url
     * @param view
     */
    public void Glide_DiskCacheStrategy(Context context,String url,ImageView view){
        Glide
                .with(context)
                .load(url)
                // DiskCacheStrategy.NONE 表示不缓存任何内容。
                // DiskCacheStrategy.DATA 表示只缓存原始图片。
                // DiskCacheStrategy.RESOURCE 表示只缓存转换过后的图片。
                // DiskCacheStrategy.ALL 表示既缓存原始图片，也缓存转换过后的图片。
                // DiskCacheStrategy.AUTOMATIC表示Glide根据图片的资源智能地选择使用哪一种缓存策略。
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)//默认是AUTOMATIC
                .into(view);
    }

    /**
     * 图片将压缩后以原有的比例设置到ImageView中并于ImageView居中显示
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImageFitcenter(Context context, String url, final ImageView imageView) {
        // fitCenter is set after centerCrop and takes its place, so the whole image is scaled to
        // fit and centred, as in loadImageFitCenter.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderSoWhite)
                .error(R.color.white)
                .priority(Priority.HIGH)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

}
