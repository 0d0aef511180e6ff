package com.fenretix.pictureselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fenretix.sdk.wepay.R;

/**
 * Bottom dialog asking how to choose: item 1 camera, 2 album, 0 cancel. It shows itself when
 * created; cancelling it counts as item 0.
 */
public class PictureSelectDialog extends Dialog implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(int item);
    }

    private OnItemClickListener onItemClickListener;
    private final TextView cameraTv;
    private final TextView albumTv;
    private final TextView cancelTv;

    public PictureSelectDialog(Context context, int themeResId, PictureMediaType mediaType) {
        super(context, themeResId);
        setContentView(R.layout.ehk_picture_selector_dialog);
        cameraTv = findViewById(R.id.ehk_picture_selector_camera_tv);
        albumTv = findViewById(R.id.ehk_picture_selector_album_tv);
        cancelTv = findViewById(R.id.ehk_picture_selector_cancel_tv);
        cameraTv.setText(mediaType == PictureMediaType.VIDEO
                ? R.string.ehk_picture_selector_record_video
                : R.string.ehk_picture_selector_take_photo);
        albumTv.setText(R.string.ehk_picture_selector_album);
        cameraTv.setOnClickListener(this);
        albumTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        setOnCancelListener(dialog -> onItem(0));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        onItem(v == cameraTv ? 1 : v == albumTv ? 2 : 0);
    }

    private void onItem(int item) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }
}
