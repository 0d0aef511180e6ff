/*
 * Lists the user's bank cards plus a "use a new card" row, for choosing the paycode card. Each row
 * is an ItemEntity that wraps either a CardBean, which gets view type 0 and the card layout, or
 * another value such as ADD_ITEM, which gets type 1 and the new-card layout. The current choice
 * lives in selectedEntity, and setting it redraws the whole list, so a card row shows its check
 * mark when its entity equals the selection. A row click updates the selection and then passes the
 * position and entity to the adapter's item click listener.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.graphics.Color;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.network.WbxNetwork;
import com.fenretix.sdk.wepay.widget.BaseRecyclerViewAdapter;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.property.Delegates;

import java.util.Objects;

public class OwnPaycodeCardAdapter extends BaseRecyclerViewAdapter<OwnPaycodeCardAdapter.ItemEntity<?>, OwnPaycodeCardAdapter.BaseHolder<?>> {
    public final WbxImageLoader imageLoader;
    /**
     * The change callback calls notifyDataSetChanged, so every change of selection rebinds all
     * rows, not only the old and new ones.
     */
    public final Delegates<ItemEntity<?>> selectedEntity = new Delegates<>(null, (ItemEntity<?> old, ItemEntity<?> value) -> notifyDataSetChanged());

    public static abstract class ItemEntity<T> {
        /**
         * Marker entity for the new-card row; its Integer value makes getItemType return 1.
         */
        public static final ItemEntity<Integer> ADD_ITEM = wrap(1);

        public static <T> ItemEntity<T> wrap(T value) {
            // An anonymous subclass is needed because ItemEntity is abstract and its constructor
            // is private, so wrap is the way entities are made.
            return new ItemEntity<T>(value) {
            };
        }

        public final T value;

        private ItemEntity(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ItemEntity)) return false;
            ItemEntity<?> that = (ItemEntity<?>) o;
            // Only the wrapped values are compared, so a freshly wrapped card matches the selected
            // entity whenever the two CardBeans are equal.
            return Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(value);
        }
    }

    public int getItemType(Object value) {
        if (value instanceof CardBean) {
            // Any value that is not a CardBean, null included, maps to type 1 and gets the
            // new-card layout.
            return 0;
        } else {
            return 1;
        }
    }

    public OwnPaycodeCardAdapter(WbxImageLoader imageLoader, CardBean cardBean) {
        this.imageLoader = imageLoader;
        // Preselects the given card; a null card wraps null, which no row holding a non-null card
        // equals, so no check mark shows.
        selectedEntity.set(ItemEntity.wrap(cardBean));
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(getData().get(position).value);
    }

    @Override
    public BaseHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wbx_sdk_item_card, parent, false));
        } else {
            return new UseNewCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wbx_sdk_item_use_new_card, parent, false));
        }
    }

    public abstract static class BaseHolder<T> extends BaseRecyclerViewAdapter.BaseViewHolder<ItemEntity<T>> {
        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    public class CardHolder extends BaseHolder<CardBean> implements ViewX.OnClickRestrictedListener {
        public final ImageView logoImage;
        public final TextView labelText;
        public final ImageView checkImage;

        public CardHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.card_logo_img);
            labelText = itemView.findViewById(R.id.card_label_tv);
            checkImage = itemView.findViewById(R.id.card_check_img);
            ViewX.setOnClickRestrictedListener(this, itemView);
        }

        @Override
        public void bind(ItemEntity<CardBean> data, BaseRecyclerViewAdapter.OnItemClickListener<ItemEntity<CardBean>> itemClickListener, int position) {
            CardBean cardBean = data.getValue();
            imageLoader.load(logoImage, cardBean.getBankLogoUrl(), R.drawable.wbx_sdk_icon_def_bank_card, R.drawable.wbx_sdk_icon_placeholder_bank_card);
            // Unusable credit cards can't be clicked; unusable cards of other types stay clickable
            // but still get the grey label.
            itemView.setClickable(cardBean.isUsable() || (CardType.CREDIT_CARD != cardBean.getBankCardType()));
            labelText.setTextColor(Color.parseColor(cardBean.isUsable() ? "#333333" : "#c3c3c3"));
            // The check mark shows on a row whose entity equals selectedEntity.
            ViewX.visibleOrGone(checkImage, data.equals(selectedEntity.get()));
            NetworkInfo networkInfo = WbxNetwork.getInstance().getConnectivityManager().getActiveNetworkInfo();
            // The label text depends on whether an active network is connected at bind time.
            String labelName = cardBean.getLabelName(getContext(), null != networkInfo && networkInfo.isConnected());
            labelText.setText(labelName);
        }

        @Override
        public void onClickRestricted(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is not tied to an adapter position, such as during a
            // pending layout, so the click is ignored.
            if (position == RecyclerView.NO_POSITION) return;
            ItemEntity<?> itemEntity = OwnPaycodeCardAdapter.this.getData().get(position);
            // The selection is set first, so the listener runs with selectedEntity already
            // updated.
            selectedEntity.set(itemEntity);
            ObjectX.safeRun(OwnPaycodeCardAdapter.this.getItemClickListener(), listener -> listener.onItemClick(position, itemEntity));
        }
    }

    public class UseNewCardHolder extends BaseHolder<Integer> implements ViewX.OnClickRestrictedListener {
        public UseNewCardHolder(View itemView) {
            super(itemView);
            ViewX.setOnClickRestrictedListener(this, itemView);
        }

        @Override
        public void bind(ItemEntity<Integer> data, BaseRecyclerViewAdapter.OnItemClickListener<ItemEntity<Integer>> itemClickListener, int position) {

        }

        @Override
        public void onClickRestricted(View v) {
            // The new-card row reacts only when an active network is connected; otherwise a long
            // toast reports the network problem and the selection stays as it was.
            NetworkInfo networkInfo = WbxNetwork.getInstance().getConnectivityManager().getActiveNetworkInfo();
            if (null != networkInfo && networkInfo.isConnected()) {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                @SuppressWarnings("unchecked")
                ItemEntity<Integer> itemEntity = (ItemEntity<Integer>) OwnPaycodeCardAdapter.this.getData().get(position);
                // Clearing the selection removes the check mark from every card row before the
                // listener is told.
                selectedEntity.set(null);
                ObjectX.safeRun(OwnPaycodeCardAdapter.this.getItemClickListener(), listener -> listener.onItemClick(position, itemEntity));
            } else {
                AndroidX.showToast(getContext(), R.string.wbx_sdk_network_abnormal, Toast.LENGTH_LONG);
            }
        }
    }
}
