/*
 * Shows an icon and a message as a placeholder. The constructor inflates a fixed layout into this
 * RelativeLayout, reads two icons and a default message from XML attributes, and shows the warning
 * icon with that message. Callers then change the text with setPlaceholderMessage and switch
 * between the two icons with setPlaceholderType, or do both through setPlaceholder.
 */
package com.fenretix.sdk.wepay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.R;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class PlaceholderView extends RelativeLayout {
    /**
     * Source-only marker for int parameters that should take one of the two constants declared
     * below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER})
    public @interface PlaceholderType {
        int TYPE_DEFAULT = 0;
        int TYPE_NET_ERR = 1;
    }

    private TextView mPlaceholderMessageTV;
    private ImageView mPlaceholderIV;
    private Drawable mWarnIcon;
    private Drawable mNetErrIcon;

    public PlaceholderView(Context context) {
        this(context, null);
    }

    public PlaceholderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the layout is added to this view; if inflation yields null, the
        // view hides itself and the icon and text view fields stay unset.
        View   view     = LayoutInflater.from(context).inflate(R.layout.wbx_sdk_layout_message, this, true);
        String warnStr;
        if (view == null) {
            setVisibility(View.GONE);
            return;
        }
        mPlaceholderIV = view.findViewById(R.id.iv_ico);
        mPlaceholderMessageTV = view.findViewById(R.id.tv_message);
        // Without XML attributes, both icons stay null and no message is set, so later calls to
        // setPlaceholderType clear the image.
        if (attrs == null) return;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WbxSdk_EmptyView, defStyleAttr, 0);
        mWarnIcon = array.getDrawable(R.styleable.WbxSdk_EmptyView_wbx_warnIcon);
        mNetErrIcon = array.getDrawable(R.styleable.WbxSdk_EmptyView_wbx_netErrIcon);
        warnStr = array.getString(R.styleable.WbxSdk_EmptyView_wbx_msgText);
        array.recycle();
        setPlaceholder(PlaceholderType.TYPE_DEFAULT, warnStr);
    }

    public void setPlaceholder(@PlaceholderType int type, String message) {
        // The message is set before the icon, and both calls write into views found in the
        // constructor, so inflation must have succeeded.
        setPlaceholderMessage(message);
        setPlaceholderType(type);
    }

    public void setPlaceholderMessage(String message) {
        mPlaceholderMessageTV.setText(message);
    }

    /**
     * Only the image changes here; a type other than TYPE_DEFAULT or TYPE_NET_ERR leaves the
     * current image as it is.
     */
    public void setPlaceholderType(@PlaceholderType int type) {
        if (type == PlaceholderType.TYPE_DEFAULT) {
            mPlaceholderIV.setImageDrawable(mWarnIcon);
        }
        if (type == PlaceholderType.TYPE_NET_ERR) {
            mPlaceholderIV.setImageDrawable(mNetErrIcon);
        }
    }

}
