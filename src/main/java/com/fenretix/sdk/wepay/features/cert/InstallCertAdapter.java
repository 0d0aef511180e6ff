/*
 * Shows a device list of certificate entries followed by one footer row. Each element's runtime
 * type decides whether it gets a content or a footer holder. Only the disable button in a content
 * row is wired for clicks, and it reports the row's position and bean to this adapter's own
 * listener. The public bottomFooterVisible flag is read each time the footer binds, so changing it
 * through the setter and rebinding is what shows or hides the footer.
 */
package com.fenretix.sdk.wepay.features.cert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CertItemBean;
import com.fenretix.sdk.wepay.widget.BaseRecyclerViewAdapter;
import com.fenretix.utils.extentions.ViewX;

/**
 * 安装证书，设备列表
 */
public class InstallCertAdapter extends BaseRecyclerViewAdapter<Object, BaseRecyclerViewAdapter.BaseViewHolder<?>> {


    /**
     * Read in BottomFooterHolder.bind; change it through setBottomFooterVisible so the footer is
     * rebound, because assigning the field alone changes nothing on screen.
     */
    public boolean bottomFooterVisible;

    private final static int CONTENT_TYPE_NO = 0;
    private final static int CONTENT_TYPE_FOOTER = 1;


    @Override
    public int getItemViewType(int position) {
        // Any element that is not a CertItemBean, null included since instanceof is false for
        // null, gets the footer view type.
        return getData().get(position) instanceof CertItemBean ? CONTENT_TYPE_NO : CONTENT_TYPE_FOOTER;
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == CONTENT_TYPE_NO) {
            return new ContentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wbx_sdk_item_cert_devices, parent, false));
        }

        return new BottomFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wbx_sdk_item_bottom_footer, parent, false));
    }


    public void setBottomFooterVisible(boolean bottomFooterV) {
        this.bottomFooterVisible = bottomFooterV;
        // Rebinds only the last adapter position, so the new flag takes effect only if the footer
        // sits at the end of the data.
        notifyItemChanged(getItemCount() - 1);
    }


    public class ContentHolder extends BaseViewHolder<CertItemBean> implements ViewX.OnClickRestrictedListener {

        public final TextView titleView;
        public final TextView subtitleView;
        public final View lineView;

        public ContentHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_tv);
            subtitleView = itemView.findViewById(R.id.subtitle_tv);
            Button disableBtn = itemView.findViewById(R.id.disable_btn);
            lineView = itemView.findViewById(R.id.line);
            // The whole row is not clickable; only the disable button goes through the restricted
            // click helper, which then calls onClickRestricted below.
            ViewX.setOnClickRestrictedListener(this, disableBtn);

        }

        @Override
        public void onClickRestricted(View v) {
            // getAdapterPosition returns NO_POSITION while the holder is detached or its position
            // is pending, so a click in that window is dropped rather than indexing the data with
            // -1.
            int adapterPosition = getAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                // The cast holds because only CertItemBean elements get a ContentHolder, per
                // getItemViewType.
                onItemClickListener.onItemClick(adapterPosition, (CertItemBean) getData().get(adapterPosition));
            }
        }

        @Override
        public void bind(final CertItemBean item, final BaseRecyclerViewAdapter.OnItemClickListener<CertItemBean> clickListener, final int position) {

            titleView.setText(item.getDeviceDesc());
            subtitleView.setText(item.getOsVersion());
            // Hides the separator only when this row is the adapter's last position; with four
            // items, positions 0 to 2 show it and position 3 hides it.
            ViewX.visibleOrGone(lineView, position != getItemCount() - 1);

        }

    }


    public class BottomFooterHolder extends BaseViewHolder<Object> {

        public BottomFooterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final Object item,
                         final BaseRecyclerViewAdapter.OnItemClickListener<Object> clickListener,
                         final int position) {
            // Uses GONE rather than INVISIBLE, so a hidden footer takes no space.
            ViewX.visibleOrGone(itemView, bottomFooterVisible);
        }
    }


    /**
     * Distinct from the base adapter's listener; content-row clicks are delivered here, not
     * through the clickListener passed to bind.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, CertItemBean bean);

    }

    /**
     * While null, disable-button clicks do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
