/*
 * Shows the selectable payment methods in a vertical list with an add-card button, under one of
 * two titles chosen by whether the evoke code is withholding. The presenter pushes a new list
 * through onPaymentMethodListChanged, which checks the entry equal to the presenter's first
 * payment method. Tapping a usable row moves the check and tells the presenter through
 * setFirstPaymentMethod. One image loader, created with the activity and cancelled on destroy,
 * loads the bank logo for every row. onActivityCreated must run before view data setup because the
 * adapter takes the loader, and the presenter must be set before a list arrives.
 */
package com.fenretix.sdk.wepay.features.funds;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.widget.BaseRecyclerViewAdapter;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;

import java.util.List;

/**
 * 可用支付方式列表
 */
public class FundsConfirmationPaymentMethodListDelegateImpl
        extends WbxActivityLifecycleDelegateAdapter
        implements FundsConfirmationPaymentMethodListDelegate, BaseRecyclerViewAdapter.OnItemClickListener<CardBean>, ViewX.OnClickRestrictedListener {

    public FundsConfirmationPresenter presenter;
    public TextView titleView;
    public RecyclerView recyclerView;
    public ViewGroup addCardButton;
    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundle;
    @InjectDelegate(WbxBizActivityDelegateImpl.class)
    private WbxBizActivityDelegate mWbxBizActivityDelegate;
    public PaymentMethodListAdapter adapter;

    /**
     * Shared by every row of the adapter and cancelled in onActivityDestroyed.
     */
    public WbxImageLoader imageLoader;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        imageLoader = new WbxImageLoader(activity);
    }

    @Override
    public void onActivityInitView(Activity activity) {

        titleView = activity.findViewById(R.id.listTitle);
        recyclerView = activity.findViewById(R.id.paymentCardRecyclerView);
        addCardButton = activity.findViewById(R.id.addCardBtn);
    }

    @Override
    public void onActivityInitViewData(Activity activity, Bundle savedInstanceState) {
        AndroidX.getScreenSize();

        titleView.setText(activity.getString(mWbxBundle.getEvokeCode() == EvokeCode.WITHHOLDING ? R.string.wbx_sdk_receiving_bank_card : R.string.wbx_sdk_pay_type));

        recyclerView.setLayoutManager(new LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL, false));
        adapter = new PaymentMethodListAdapter(imageLoader);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @Override
    public void onClickRestricted(View v) {
        if (addCardButton == v) {
            presenter.toBindNewBankCard();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Add-card clicks are accepted only while the activity is resumed.
        ViewX.setOnClickRestrictedListener(this, addCardButton);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ViewX.setOnClickRestrictedListener(null, addCardButton);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ObjectX.safeRun(imageLoader, WbxImageLoader::cancel);
    }

    @Override
    public void setFundsConfirmationPresenter(FundsConfirmationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPaymentMethodListChanged(List<CardBean> paymentMethodList) {
        // Read once before mapping. Each item is returned as itself with its checked flag
        // overwritten, so items equal to this one are checked and all others are cleared; none is
        // checked when it is null or not in the list.
        CardBean firstPaymentMethod = this.presenter.getFirstPaymentMethod();
        adapter.setData(ListX.map(paymentMethodList, (item) -> {
            item.setChecked(item.equals(firstPaymentMethod));
            return item;
        }));
    }

    @Override
    public void onItemClick(int position, CardBean item) {
        // The checked state is updated in the adapter's own items before the presenter hears of
        // the choice.
        adapter.notifyItemChangeWithCheckedState(position);
        this.presenter.setFirstPaymentMethod(item);
    }

    public static class PaymentMethodListAdapter extends
            BaseRecyclerViewAdapter<CardBean, PaymentMethodListAdapter.MyHolder> {

        public final WbxImageLoader imageLoader;

        public PaymentMethodListAdapter(WbxImageLoader imageLoader) {
            super();
            this.imageLoader = imageLoader;
        }

        /**
         * Keeps a single selection: only the given position ends checked, and only rows whose flag
         * flips are redrawn. With row 1 checked and row 3 tapped, rows 1 and 3 are notified and
         * rows 0 and 2 are not. A position outside the list clears every check.
         */
        public void notifyItemChangeWithCheckedState(int position) {
            final List<CardBean> data = getData();
            for (int i = 0; i < data.size(); i++) {
                CardBean item = data.get(i);
                boolean oldIsChecked = item.isChecked();
                boolean newIsChecked = i == position;
                item.setChecked(newIsChecked);

                if(oldIsChecked != newIsChecked) {
                    notifyItemChanged(i);
                }
            }
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup container, int viewType) {
            return new MyHolder(container);
        }

        public class MyHolder extends BaseViewHolder<CardBean> {

            public MyHolder(@NonNull View itemView) {
                // The view passed in is the RecyclerView container, not the row. It supplies the
                // context and the parent for layout params, and the inflated row is not attached
                // to it.
                super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.wbx_sdk_item_choose_card_rl, (ViewGroup) itemView, false));
            }

            @Override
            public void bind(CardBean item, OnItemClickListener<CardBean> listener, int position) {
                ViewGroup cardTopRl = itemView.findViewById(R.id.choose_card_top_rl);
                ImageView headView = itemView.findViewById(R.id.head);
                TextView nameView = itemView.findViewById(R.id.name);
                ImageView rightImageView = itemView.findViewById(R.id.rightImg);

                imageLoader.load(headView, item.getBankLogoUrl(), R.drawable.wbx_sdk_icon_def_bank_card, R.drawable.wbx_sdk_icon_placeholder_bank_card);

                // Rows are clickable when usable or when the card is not a credit card; the
                // handler below acts only on usable items, so unusable non-credit rows take the
                // click but do nothing.
                cardTopRl.setClickable(item.isUsable() || CardType.CREDIT_CARD != item.getBankCardType());
                // Unusable entries are drawn in lighter grey text.
                nameView.setTextColor(Color.parseColor(item.isUsable() ? "#333333" : "#c3c3c3"));
                rightImageView.setImageResource(item.isChecked() ? R.drawable.wbx_sdk_icon_checkbox_selected : R.drawable.wbx_sdk_icon_checkbox_unselected);
                nameView.setText(item.getLabelName(getContext()));

                ViewX.setOnClickRestrictedListener((v) -> {
                            // The position is read at click time rather than taken from bind,
                            // because rows can move after binding; NO_POSITION means the row is
                            // pending layout or has been removed.
                            int clickedPosition = getAdapterPosition();
                            if (clickedPosition == RecyclerView.NO_POSITION) {
                                return;
                            }
                            CardBean clickedItem = PaymentMethodListAdapter.this.getData().get(clickedPosition);
                            if (clickedItem != null && clickedItem.isUsable()) {
                                listener.onItemClick(clickedPosition, clickedItem);
                            }
                        }
                        , cardTopRl);
            }
        }
    }
}
