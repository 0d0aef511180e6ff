/*
 * Shows a bottom popup that lists the agreements for one bank code and opens a chosen agreement in
 * a web page. The bank code comes from the launching intent, through the save-instance pool, into
 * mBankCode. onInitViewData asks the injected presenter to query that code and sets up the list,
 * and the presenter later calls showAgreementList with the result. A tap on an item goes from its
 * view holder through the adapter's listener to onItemClick, which blocks further taps until the
 * notify delegate reports back. The close and background listeners are attached only between
 * onResume and onPause.
 */
package com.fenretix.sdk.wepay.features.agreement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.features.bank.AddBankCardNoneCardNumberDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxInvisibleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxNotifyActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxNotifyActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.widget.BaseRecyclerViewAdapter;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Supplier;

import java.util.List;
import java.util.Map;

@MixinPresenter(AgreementListPresenterImpl.class)
@WbxMixinActivityDelegate({WbxInvisibleActivityDelegateImpl.class, WbxNotifyActivityDelegateImpl.class})
public class AgreementListBottomPopupActivity
        extends WbxBizDialogBaseAppCompatActivity
        implements AgreementListBottomPopupView, ViewX.OnClickRestrictedListener,
        BaseRecyclerViewAdapter.OnItemClickListener<AgreementBean> {

    // Keyed by KEY_BANK_CODE, the same key that saveInstancePool supplies from the launching
    // intent; it is the only input to the agreement query.
    @SaveInstance(AgreementListBottomPopupView.KEY_BANK_CODE)
    private String mBankCode;
    // Builds the response intent handed to the web page in onItemClick; its callback is what
    // re-enables item taps.
    @InjectDelegate(WbxNotifyActivityDelegateImpl.class)
    private WbxNotifyActivityDelegate mWbxNotifyActivityDelegate;
    // widgets

    public boolean itemClicking;
    public ImageButton closeButton;
    public FrameLayout parentLayout;
    public TextView tipText;
    public RecyclerView recyclerView;
    // Set in onInitViewData; showAgreementList calls setData on it, so it relies on that setup
    // having run.
    public MyAdapter adapter;
    // interfaces
    @InjectPresenter
    private AgreementListPresenter mPresenter;

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        // Starts the network query for the stored bank code; the presenter reports back through
        // showAgreementList.
        AndroidX.runOnUiThread(() -> mPresenter.onHttpAgreementQuery(mBankCode), true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Converted once per decoration; at a density of 2, 16 dp is 32 px, so items get 32 px
            // side insets and 16 px half gaps.
            private final int itemSpacing = (int) AndroidX.dp2px(16);

            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {

                // Any exception while computing offsets is printed, outRect keeps whatever it held
                // at that point, and layout carries on.
                try {
                    RecyclerView.Adapter<?> adapter = parent.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    // With no items there is nothing to space, and outRect keeps its incoming
                    // values.
                    int count = adapter.getItemCount();
                    if (count == 0) {
                        return;
                    }
                    // This is RecyclerView.NO_POSITION (-1) for a view no longer backed by the
                    // adapter, and such a view falls into the middle-item branch below.
                    int itemPosition = parent.getChildAdapterPosition(view);

                    // Every item gets the full spacing on both sides; the vertical insets are then
                    // set by position.
                    outRect.set(itemSpacing, 0, itemSpacing, 0);
                    // first item: half spacing below; last item: half above, full below; others: half on both sides
                    if (itemPosition == 0) {
                        // With a single item, position 0 matches here first, so it gets no top gap
                        // and only half spacing below, not the last-item treatment.
                        outRect.bottom = itemSpacing / 2;
                    } else if (itemPosition == count - 1) {
                        outRect.top = itemSpacing / 2;
                        outRect.bottom = itemSpacing;
                    } else {
                        outRect.bottom = outRect.top = itemSpacing / 2;
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        recyclerView.setItemAnimator(new AddBankCardNoneCardNumberDelegateImpl.CustomItemAnimator());
        adapter = new MyAdapter();
        // The activity receives item taps; the view holders read this listener back through
        // getItemClickListener.
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    // Copies all extras of the given intent, including KEY_BANK_CODE, onto a new intent for this
    // activity; the outcome arrives in the caller's onActivityResult under requestCode.
    public static void toHereForResult(Activity caller, int requestCode, Intent intent) {
        caller.startActivityForResult(
                new Intent(caller, AgreementListBottomPopupActivity.class).putExtras(intent),
                requestCode
        );
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish to apply the fade-out-down exit animation, with no enter
        // animation for the activity underneath.
        overridePendingTransition(0, R.anim.wbx_sdk_anim_fade_out_down);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_popup_bottom_agreement_list;
    }

    @Override
    public void onClickRestricted(View v) {
        // Both the close button and a tap on the root layout dismiss the popup; clicks from any
        // other view are ignored.
        if (v == closeButton) {
            finish();
        } else if (v == parentLayout) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the fade-in-up animation applies when the popup first
        // appears; 0 leaves the previous activity unanimated.
        overridePendingTransition(R.anim.wbx_sdk_anim_fade_in_up, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        this.closeButton = findViewById(R.id.webox_btn_close);
        this.tipText = findViewById(R.id.webox_tv_agreement_tip);
        this.recyclerView = findViewById(R.id.webox_rv_agreement);
        // onInitViewData and the click listener setup in onResume and onPause use these fields.
        this.parentLayout = findViewById(R.id.parent);
    }

    @Override
    public void onItemClick(int position, AgreementBean item) {
        // Ignores further taps while a web page opened by an earlier tap has not yet reported
        // back.
        if (itemClicking) {
            return;
        }
        itemClicking = true;
        // Appending this instance's hashCode makes the action specific to this popup, giving for
        // example <package>.ACTION_ACTIVITY_RESPONSE_12345.
        String action = getPackageName() + ".ACTION_ACTIVITY_RESPONSE_" + hashCode();
        // The callback clears itemClicking when the delegate reports the response, which allows
        // the next tap.
        Intent intent = mWbxNotifyActivityDelegate.responseIntent(action,
                activity -> itemClicking = false);
        Navigation.toWbxWebActivity(this, item.getTitle(), item.getUrl(), null, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, close and background taps do nothing until onResume attaches the listener
        // again.
        ViewX.setOnClickRestrictedListener(null, closeButton, parentLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, closeButton, parentLayout);
    }

    @Override
    public Map<String, Supplier<?>> saveInstancePool() {
        // Supplies a value for KEY_BANK_CODE, the key on mBankCode, by reading the launching
        // intent's string extra; it is null when the caller set no such extra.
        return MapX.toMap(new Pair[]{
                new Pair<>(
                        KEY_BANK_CODE,
                        (Supplier<Object>) () -> getIntent().getStringExtra(KEY_BANK_CODE)
                )});
    }

    @Override
    public void showAgreementList(List<AgreementBean> list) {
        // Wrapped in runOnUiThread so that callers on any thread can update the views.
        runOnUiThread(() -> {
            // The tip text is shown only when the list is empty; list must not be null.
            ViewX.visibleOrInvisible(tipText, list.isEmpty());
            adapter.setData(list);
        });
    }

    public static final class MyAdapter
            extends BaseRecyclerViewAdapter<AgreementBean, MyAdapter.MyViewHolder> {

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }

        public class MyViewHolder
                extends BaseRecyclerViewAdapter.BaseViewHolder<AgreementBean> implements View.OnClickListener {

            public MyViewHolder(View itemView) {
                // The parent arrives as itemView; the item layout is inflated against it for
                // layout params but not attached, because RecyclerView attaches holders itself.
                super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.wbx_sdk_item_agreement, (ViewGroup) itemView, false));
            }

            @Override
            public void bind(AgreementBean bean,
                             OnItemClickListener<AgreementBean> listener,
                             int adapterPosition) {
                TextView text = itemView.findViewById(R.id.tv_agreement_name);
                text.setText(bean.getTitle());
                // Clicks go through this holder's onClick rather than the listener argument, so
                // the adapter position is read at tap time.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                OnItemClickListener<AgreementBean> listener = getItemClickListener();
                // NO_POSITION occurs when the holder's item was removed or the data changed before
                // the next layout; such taps are dropped rather than indexing getData() with -1.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(getAdapterPosition(),
                            getData().get(getAdapterPosition()));
                }
            }

        }
    }
}
