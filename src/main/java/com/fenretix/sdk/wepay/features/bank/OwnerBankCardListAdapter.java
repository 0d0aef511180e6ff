/*
 * Binds each CardBean to a card row. The row shows the bank logo and the background image through
 * the image loader, with default and placeholder drawables. Once the row is laid out, the name and
 * type widths are capped at 40% of the card width, and the card number is cut from the front until
 * it fits. A long press reports the card at the row's current position to the item listener.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.widget.BaseRecyclerViewAdapter;

public class OwnerBankCardListAdapter extends BaseRecyclerViewAdapter<CardBean, OwnerBankCardListAdapter.MyHolder> {

    /**
     * Loads the bank logo and the card background for each row.
     */
    public final WbxImageLoader imageLoader;

    public OwnerBankCardListAdapter(WbxImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent);
    }

    public final class MyHolder extends BaseViewHolder<CardBean> {

        public MyHolder(ViewGroup itemView) {
            super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.wbx_sdk_item_card_rl, itemView, false));
        }

        /**
         * Shows the card number text whole if it fits the text view's inner width; otherwise keeps
         * the longest ending that fits.
         */
        private void fitCardNumber(TextView textView, CardBean bean) {
            // 放不下时从前面截断，只保留能放下的尾部
            String fullText = bean.getBankCardNumberDesc();
            Paint paint = textView.getPaint();
            float textWidth = paint.measureText(fullText);
            // The inner width excludes padding and is read from the measured width, which is why
            // bind calls this from a post.
            float viewWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (textWidth <= viewWidth) {
                textView.setText(fullText);
            } else {
                String replaceText = fullText;
                // Grows the ending one character at a time from the end, e.g. for a 19-character
                // text it tries substring(18), then 17, and so on; it stops at the first one too
                // wide and keeps the last one that fit.
                for (int i = fullText.length(); i > 0; i--) {
                    String substring = fullText.substring(i);
                    if (paint.measureText(substring) <= viewWidth) {
                        replaceText = substring;
                    } else {
                        break;
                    }
                }
                textView.setText(replaceText);
            }
        }

        @Override
        public void bind(CardBean bean, OnItemClickListener<CardBean> listener, int position) {
            View bg = itemView.findViewById(R.id.bg);
            ImageView iv = itemView.findViewById(R.id.iv);
            TextView tvName = itemView.findViewById(R.id.name);
            TextView tvType = itemView.findViewById(R.id.type);
            TextView tvCardNumber = itemView.findViewById(R.id.card_number);

            // The default and placeholder drawables cover a missing image and an image that is
            // still loading.
            imageLoader.load(iv, bean.getBankLogoUrl(), R.drawable.wbx_sdk_icon_def_bank_card, R.drawable.wbx_sdk_icon_placeholder_bank_card);
            imageLoader.load(bg, bean.getBankLogoBackgroundUrl(), 0.0F, R.drawable.wbx_sdk_shape_bg_def_bank_card, R.drawable.wbx_sdk_icon_bank_card_placeholder_background);
            tvType.setText(bean.getBankCardTypeDesc());
            // Widths are known only after layout, so sizing waits for a post on the background
            // view.
            bg.post(() -> {
                // 40% of the background width, e.g. 400 px for a 1000 px card.
                int halfWidth = (int) (bg.getMeasuredWidth() * 0.4);
                tvName.setMaxWidth(halfWidth);
                tvType.setMaxWidth(halfWidth);
                // Fitting runs in a further post on the number view so that its measured width is
                // available.
                tvCardNumber.post(() -> {
                    fitCardNumber(tvCardNumber, bean);
                });
            });
            tvName.setText(bean.getBankName());
            itemView
                    .setOnLongClickListener(v -> {
                        // The position is read when the press happens, since the row may have
                        // moved after binding; NO_POSITION consumes the press without a callback.
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) return true;
                        // A long press, not a tap, reports the card to the listener.
                        listener.onItemClick(adapterPosition, (CardBean) OwnerBankCardListAdapter.this.getData().get(adapterPosition));
                        return true;
                    });
        }
    }
}
