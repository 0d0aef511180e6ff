/*
 * Shows one of three states, a loading spinner, a success image or a failure image, each with its
 * own label, centred in a vertical column of progress bar, image and text. The constructor reads
 * drawables, labels, image size, text size and colour from XML attributes, along with an optional
 * initial state. Every state change goes through statusDelegate, whose callback swaps the label
 * and image and toggles which of the progress bar and image is visible; setStatus and setTextLabel
 * both route through it. Labels set later show on the next state change.
 */
package com.fenretix.sdk.wepay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.property.Delegates;

public class ContentLoadingProgressView extends RelativeLayout {

  private Drawable failedDrawable;
  private CharSequence failedLabel;
  private ContentLoadingProgressBar progressBar;
  private CharSequence loadingLabel;
  private CharSequence successLabel;
  private Drawable successDrawable;
  private AppCompatImageView imageView;
  private AppCompatTextView textView;
  /**
   * LOADING hides the image and gives it a transparent drawable; SUCCESS and FAILED hide the
   * spinner and show the image with the matching drawable.
   */
  private final Delegates<Status> statusDelegate =
      new Delegates<>(null, (prop, value) -> {
        switch (value) {
          case LOADING:
            textView.setText(loadingLabel);
            imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            ViewX.visible(progressBar);
            ViewX.gone(imageView);
            break;
          case SUCCESS:
            textView.setText(successLabel);
            imageView.setImageDrawable(successDrawable);
            ViewX.gone(progressBar);
            ViewX.visible(imageView);
            break;
          case FAILED:
            textView.setText(failedLabel);
            imageView.setImageDrawable(failedDrawable);
            ViewX.gone(progressBar);
            ViewX.visible(imageView);
            break;
        }
      });

  public ContentLoadingProgressView(Context context) {
    this(context, null);
  }

  public ContentLoadingProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ContentLoadingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LinearLayoutCompat layout = new LinearLayoutCompat(context);
    layout.setGravity(Gravity.CENTER);
    layout.setOrientation(LinearLayoutCompat.VERTICAL);

    // The progress bar is built with the same attribute set, so it also sees the XML attributes
    // given to this view.
    progressBar = new ContentLoadingProgressBar(context, attrs);
    imageView = new AppCompatImageView(context);
    textView = new AppCompatTextView(context);
    textView.setGravity(Gravity.CENTER);

    TypedArray typedArray = context
        .obtainStyledAttributes(attrs, R.styleable.ContentLoadingProgressView, defStyleAttr, 0);

    // -1 when the attribute is absent, meaning no initial status; 0, 1 and 2 map by ordinal to
    // LOADING, SUCCESS and FAILED, e.g. 1 gives SUCCESS.
    int initStatus = typedArray.getInt(
        R.styleable.ContentLoadingProgressView_ehk_contentLoadingProgressView_initStatus, -1);
    successDrawable = typedArray.getDrawable(
        R.styleable.ContentLoadingProgressView_ehk_contentLoadingProgressView_successImage);
    failedDrawable = typedArray.getDrawable(
        R.styleable.ContentLoadingProgressView_ehk_contentLoadingProgressView_failedImage);
    loadingLabel = typedArray.getString(
        R.styleable.ContentLoadingProgressView_ehk_contentLoadingProgressView_loadingText);
    successLabel = typedArray.getString(
        R.styleable.ContentLoadingProgressView_ehk_contentLoadingProgressView_successText);
    failedLabel = typedArray.getString(
        R.styleable.ContentLoadingProgressView_ehk_contentLoadingProgressView_failedText);

    int imgW = typedArray.getDimensionPixelSize(
        R.styleable.ContentLoadingProgressView_ehk_contentLoadingProgressView_imageWidth,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    int imgH = typedArray.getDimensionPixelSize(
        R.styleable.ContentLoadingProgressView_ehk_contentLoadingProgressView_imageHeight,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // One params object is shared by the progress bar and the image, so both get the same width
    // and height, WRAP_CONTENT by default.
    LinearLayoutCompat.LayoutParams imgLayoutParams = new LinearLayoutCompat.LayoutParams(
        imgW, imgH);

    // The 12sp default is converted to pixels first, so the size is applied in pixel units.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        typedArray.getDimension(
            R.styleable.ContentLoadingProgressView_ehk_contentLoadingProgressView_textSize,
            AndroidX.sp2px(12f)));
    textView.setTextColor(
        typedArray.getColor(
            R.styleable.ContentLoadingProgressView_ehk_contentLoadingProgressView_textColor,
            Color.BLACK));

    typedArray.recycle();
    if (initStatus >= 0) {
      // The views already exist here, so the callback can update them before they are added to the
      // layout.
      statusDelegate.set(Status.values()[initStatus]);
    }
    progressBar.setLayoutParams(imgLayoutParams);
    layout.addView(progressBar);
    imageView.setLayoutParams(imgLayoutParams);
    layout.addView(imageView);

    LinearLayoutCompat.LayoutParams textLayoutParams =
        new LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // 16dp converted to pixels, used on all four sides of the label.
    int margin = (int) AndroidX.dp2px(16f);
    textLayoutParams.setMargins(margin, margin, margin, margin);
    textView.setLayoutParams(textLayoutParams);
    layout.addView(textView);

    LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    param.addRule(RelativeLayout.CENTER_IN_PARENT);
    addView(layout,
        param);

    // Without an initial status the spinner and label are shown and the image hidden, like
    // LOADING, though no label text is set here.
    if (initStatus < 0) {
      ViewX.visible(progressBar, textView);
      ViewX.gone(imageView);
    }
  }


  /**
   * Stores the drawable for later FAILED states and also puts it on the image at once, whatever
   * the current status.
   */
  public void setFailedImageDrawable(Drawable failedImage) {
    this.failedDrawable = failedImage;
    imageView.setImageDrawable(failedImage);
  }

  /**
   * Filters the progress bar's current indeterminate drawable, so call it after setLoadingDrawable
   * if both are used.
   */
  public void setLoadingColorFilter(ColorFilter colorFilter) {
    progressBar.getIndeterminateDrawable().setColorFilter(colorFilter);
  }

  public void setLoadingDrawable(Drawable loadingDrawable) {
    progressBar.setIndeterminateDrawable(loadingDrawable);
  }

  public void setStatus(Status status) {
    statusDelegate.set(status);
  }

  public void setSuccessImageDrawable(Drawable successImage) {
    this.successDrawable = successImage;
    imageView.setImageDrawable(successImage);
  }

  /**
   * Stores the label for that status and then switches to it, so the text shows at once; e.g.
   * setTextLabel(FAILED, text) also displays the failure image.
   */
  public void setTextLabel(Status status, CharSequence text) {

    switch (status) {
      case LOADING:
        this.loadingLabel = text;
        break;
      case SUCCESS:
        this.successLabel = text;
        break;
      case FAILED:
        this.failedLabel = text;
        break;
    }

    setStatus(status);
  }

  public enum Status {
    LOADING,
    SUCCESS,
    FAILED
  }
}
