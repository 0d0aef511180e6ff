/*
 * Bottom popup that lets the user bind a card from one bank without typing a card number. The bank
 * bean arrives as the KEY_BEAN intent extra and is expanded into one selectable row per card type.
 * The Next button sends the selected row's bank code and type to the presenter as a one-step bind
 * request. When a result for REQUEST_CODE returns with a bind card id, that id is written into a
 * copy of the evoke data, stored for the bind-card-query business, and the controller advances to
 * that business. The image loader created during init is shared with the list adapter and
 * cancelled on destroy.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NoneCardNumberBankBean;
import com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean;
import com.fenretix.sdk.wepay.domain.req.OneStepBindBankCardRequestReq;
import com.fenretix.sdk.wepay.features.agreement.AgreementListBottomPopupActivity;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.bundle.SaveInstance;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.widget.BaseRecyclerViewAdapter;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Supplier;

import java.util.ArrayList;
import java.util.Map;

@MixinPresenter(AddBankCardNoneCardNumberPresenterImpl.class)
public class AddBankCardNoneCardNumberBottomPopupActivity extends
        WbxBizDialogBaseAppCompatActivity
        implements AddBankCardNoneCardNumberBottomPopupView,
        ViewX.OnClickRestrictedListener, BaseRecyclerViewAdapter.OnItemClickListener<NoneCardNumberBankBean> {

    /**
     * This delegate enables allowNullCallback in onCreate and styles the Next button in
     * onInitViewData.
     */
    @InjectDelegate(WbxBizActivityDelegateImpl.class)
    private WbxBizActivityDelegate mWbxBizActivityDelegate;

    @InjectPresenter
    private AddBankCardNoneCardNumberPresenter mPresenter;

    /**
     * These views are looked up in onInitView. The click listener is attached to them only between
     * onResume and onPause.
     */
    public FrameLayout contentRoot;
    public ImageButton closeButton;
    public TextView agreementTipView;
    public RecyclerView bankCardList;
    public Button nextButton;

    /**
     * bankList holds one entry per card type of mData and is built in onInitViewData. The selected
     * flag on these beans is what the rows and the Next button read, and the adapter is re-set
     * from this list whenever the flag changes.
     */
    public MyAdapter adapter;
    public ArrayList<NoneCardNumberBankBean> bankList;
    public WbxImageLoader imageLoader;
    /**
     * Restored under KEY_BEAN, with saveInstancePool supplying the intent extra of the same key.
     */
    @SaveInstance(KEY_BEAN)
    private NoneCardNumberBankBean mData;

    @Override
    public void finish() {
        // The exit animation is set after finish so it applies to this closing transition. The
        // zero enter value leaves the screen underneath unanimated.
        super.finish();
        overridePendingTransition(0, R.anim.wbx_sdk_anim_fade_out_down);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_popup_bottom_add_bank_card_none_card_number;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-cancelled result for REQUEST_CODE that carries the bind-result extra is
        // handled; any other result is ignored. If that extra is present but reads as null, the
        // binding-failed toast is shown instead.
        if (REQUEST_CODE == requestCode && Activity.RESULT_CANCELED != resultCode && data != null && data.hasExtra("com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean")) {
            // API 33 and newer use the typed getParcelableExtra overload, and older versions fall
            // back to the untyped one.
            OneStepBindBankCardResultBean resultBean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? data.getParcelableExtra("com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean", OneStepBindBankCardResultBean.class) : data.getParcelableExtra("com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean");
            if (resultBean != null) {
                EvokeData evokeData = getWbxBundle().getEvoke();
                // The copies are built from the inside out. First, currentPaymentData gets the new
                // bindCardId. Then plus gets that payment data together with an extras Intent
                // carrying the current evoke code under KEY_FROM_EVOKE_CODE. Finally, the outer
                // evoke data gets the new plus.
                EvokePlusData newEvokePlusData = evokeData.getPlus().copy(
                        MapX.toMap(new Pair[]{
                                new Pair<>("currentPaymentData",
                                        evokeData.getPlus().getCurrentPaymentData().copy(
                                                MapX.toMap(new Pair[]{
                                                        new Pair<>("bindCardId",
                                                                resultBean.getBindCardId())
                                                })
                                        )
                                ),
                                new Pair<>("extras", new Intent().putExtra("KEY_FROM_EVOKE_CODE", (Parcelable) getWbxBundle().getEvokeCode()))
                        })
                );
                EvokeData newEvokeData = evokeData.copy(
                        MapX.toMap(new Pair[]{
                                new Pair<>("plus", newEvokePlusData)
                        })
                );
                // Continue with the bind-card query using the updated evoke data
                getWbxBundle().updateEvokeDataOnEvokeCode(EvokeCode.BIND_BANK_CARD_QUERY, newEvokeData);
                // The controller moves to the bind-card-query business only after that code's
                // evoke data has been replaced, so the business starts from the copy holding the
                // new card id.
                getWbxController().nextBusiness(EvokeCode.BIND_BANK_CARD_QUERY);
            } else {
                AndroidX.showToast(this, R.string.wbx_sdk_binding_failed_without_card_number);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_CANCELED for the back key and for the close button and
        // content-root taps, which all route through here.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClickRestricted(View v) {
        // A tap on the content root closes the popup the same way as the close button.
        if (v == closeButton || v == contentRoot) {
            onBackPressed();
        } else if (v == agreementTipView) {
            // Opens the agreement list for this bank's code, with -1 as the request code.
            AgreementListBottomPopupActivity.toHereForResult(this, -1, new Intent().putExtra("KEY_BANK_CODE", mData.getBankCode()));
        } else if (v == nextButton) {
            // Next uses whichever row onItemClick left selected. The row's type enum name is sent
            // as the card type string, with CALLBACK_URL as the callback.
            NoneCardNumberBankBean selectedBean = ListX.find(bankList, NoneCardNumberBankBean::isSelected);
            mPresenter.onHttpOneStepBindBankCard(new OneStepBindBankCardRequestReq(
                    selectedBean.getBankCode(),
                    selectedBean.getType().name(),
                    CALLBACK_URL
            ));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The enter animation and allowNullCallback are both set before super.onCreate, ahead of
        // the base class's creation work.
        overridePendingTransition(R.anim.wbx_sdk_anim_fade_in_up, 0);
        mWbxBizActivityDelegate.allowNullCallback();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the loader shared with the adapter, after the base teardown.
        ObjectX.safeRun(imageLoader, WbxImageLoader::cancel);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // android.R.id.content is the window's content frame, used here as the tap-to-close area.
        contentRoot = findViewById(android.R.id.content);
        closeButton = findViewById(R.id.webox_btn_close);
        agreementTipView = findViewById(R.id.webox_tv_agreement_tip);
        bankCardList = findViewById(R.id.webox_rv_bank_card_list);
        nextButton = findViewById(R.id.webox_btn_add_bank_next);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        // The Next button is styled as enabled from the start because the first row is preselected
        // below.
        mWbxBizActivityDelegate.setButtonWidgetDecorationByEnable(nextButton, true);
        bankCardList.setLayoutManager(new LinearLayoutManager(this));
        bankCardList.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 16 dp is converted once to pixels. It is used as the horizontal inset and split in
            // half vertically between rows.
            public final int spacing = (int) AndroidX.dp2px(16F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                try {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    // With no adapter or no items there is nothing to space, so the offsets stay
                    // as passed in.
                    int adapterItemCount = adapter.getItemCount();
                    if (adapterItemCount == 0) {
                        return;
                    }
                    int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                    // Worked example with 3 items and 16 dp spacing: row 0 gets 8 dp below, row 2
                    // (the last index, reached by predecrementing the count) gets 8 dp above, and
                    // row 1 gets 8 dp on both sides. Adjacent rows are therefore 16 dp apart, with
                    // no extra space above the first row or below the last. With a single item
                    // only the first branch applies.
                    outRect.set(spacing, 0, spacing, 0);
                    if (childAdapterPosition == 0) {
                        outRect.bottom = spacing / 2;
                    } else if (childAdapterPosition == --adapterItemCount) {
                        outRect.top = spacing / 2;
                    } else {
                        outRect.top = outRect.bottom = spacing / 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The loader is kept in a field as well as passed to the adapter, so onDestroy can cancel
        // it.
        adapter = new MyAdapter(imageLoader = new WbxImageLoader(this));
        // Reuses the item animator defined in the no-card-number delegate implementation.
        bankCardList.setItemAnimator(new AddBankCardNoneCardNumberDelegateImpl.CustomItemAnimator());
        adapter.setItemClickListener(this);
        bankCardList.setAdapter(adapter);
        // Each entry of mData's type list becomes a copy of mData with its type and cardTypeDesc
        // replaced, so every row shows the same bank with a different card type.
        bankList = new ArrayList<>(
                ListX.map(
                        mData.getTypeList(),
                        typeDetail -> mData.copy(
                                MapX.toMap(new Pair[]{
                                        new Pair<>("type", typeDetail.getCardType()),
                                        new Pair<>("cardTypeDesc", typeDetail.getCardTypeDesc())
                                })
                        )
                )
        );
        // The first row starts selected, which requires the type list to hold at least one entry.
        bankList.get(0).setSelected(true);
        adapter.setData(bankList);
    }

    @Override
    public void onItemClick(int position, NoneCardNumberBankBean itemBean) {
        // Selection is single and by identity: only the clicked bean stays selected. The whole
        // list is then re-set on the adapter so every row rebinds.
        for (NoneCardNumberBankBean bean : bankList) {
            bean.setSelected(itemBean == bean);
        }
        adapter.setData(bankList);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are detached while paused, so no tap is handled while the popup is not in the
        // foreground. onResume re-attaches them.
        ViewX.setOnClickRestrictedListener(null, closeButton, contentRoot, agreementTipView, nextButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, closeButton, contentRoot, agreementTipView, nextButton);
    }

    @Override
    public Map<String, Supplier<?>> saveInstancePool() {
        // Supplies the KEY_BEAN value from the launching intent, matching the @SaveInstance key on
        // mData.
        return MapX.toMap(new Pair[]{
                new Pair<>(KEY_BEAN, (Supplier<Object>) () -> getIntent().getParcelableExtra(KEY_BEAN))
        });
    }

    /**
     * Adapter over the bank-type rows. It holds the activity's image loader to draw bank logos and
     * the background of the selected row.
     */
    public static final class MyAdapter extends BaseRecyclerViewAdapter<NoneCardNumberBankBean, MyAdapter.MyViewHolder> {

        public final WbxImageLoader imageLoader;

        public MyAdapter(WbxImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }

        public class MyViewHolder extends BaseViewHolder<NoneCardNumberBankBean> implements View.OnClickListener {

            public final float cornerRadius;

            /**
             * The row is inflated into the parent without attaching it, as RecyclerView requires.
             * The 6 dp corner radius rounds the background image of a selected row.
             */
            public MyViewHolder(@NonNull View target) {
                super(LayoutInflater.from(target.getContext()).inflate(
                        R.layout.wbx_sdk_item_checkbox_bank_card_type,
                        (ViewGroup) target,
                        false
                ));
                cornerRadius = AndroidX.dp2px(target.getContext(), 6F);
            }

            @Override
            public void bind(NoneCardNumberBankBean itemBean, OnItemClickListener<NoneCardNumberBankBean> itemClickListener, int position) {
                ImageView imageView = itemView.findViewById(R.id.wbx_item_img_icon);
                imageLoader.load(imageView, itemBean.getBankLogoUrl(), R.drawable.wbx_sdk_icon_def_bank_card, R.drawable.wbx_sdk_icon_placeholder_bank_card);
                boolean isSelected = itemBean.isSelected();
                // Selected rows get white text, a check icon and the bank's background image
                // loaded with rounded corners. Unselected rows get dark text, a bordered circle
                // and the plain grey background drawable.
                int textColor = ContextCompat.getColor(itemView.getContext(), isSelected ? R.color.wbx_sdk_white : R.color.wbx_sdk_black_3);
                TextView titleView = itemView.findViewById(R.id.wbx_item_tv_title);
                titleView.setText(itemBean.getBankName());
                titleView.setTextColor(textColor);
                TextView subtitleView = itemView.findViewById(R.id.wbx_item_tv_subtitle);
                subtitleView.setText(itemBean.getCardTypeDesc());
                subtitleView.setTextColor(textColor);
                imageView = itemView.findViewById(R.id.wbx_item_img_checkbox);
                imageView.setImageResource(itemBean.isSelected() ? R.drawable.wbx_sdk_icon_check_circle_24 : R.drawable.wbx_sdk_white_round_black_border);
                if (itemBean.isSelected()) {
                    imageLoader.load(itemView, itemBean.getBankBackgroundUrl(), cornerRadius, R.drawable.wbx_sdk_bg_e4e4e4_r6);
                } else {
                    itemView.setBackgroundResource(R.drawable.wbx_sdk_bg_e4e4e4_r6);
                }
                // The holder handles row clicks itself and fetches the adapter's item listener
                // when a click happens.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                OnItemClickListener<NoneCardNumberBankBean> itemClickListener = getItemClickListener();
                // Clicks are ignored while the holder has no adapter position, as during removal.
                // The bean passed on is read from the adapter's data at that position.
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(getAdapterPosition(), getData().get(getAdapterPosition()));
                }
            }
        }

    }

}
