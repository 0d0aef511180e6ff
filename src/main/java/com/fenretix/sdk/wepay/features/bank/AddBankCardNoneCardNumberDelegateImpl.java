/*
 * Shows the bank list for binding a card without typing its number, and hands the chosen bank to
 * the binding flow. When the evoke's check type is BIND_BANK_CARD, onActivityInitViewData asks the
 * presenter for banks, keeps them in banks and pushes them through banksDelegate into BankAdapter
 * with CustomItemAnimator. Tapping the MORE row appends the remaining banks. Tapping a bank pushes
 * a binding business carrying a response intent. The broadcast receiver, registered in
 * onActivityCreated and unregistered in onActivityDestroyed, takes the binding result and moves
 * the controller on to the bind query.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.NoneCardNumberBankBean;
import com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxNotifyActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxNotifyActivityDelegateImpl;
import com.fenretix.sdk.wepay.widget.BaseRecyclerViewAdapter;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.property.Delegates;
import com.fenretix.utils.staruct.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddBankCardNoneCardNumberDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements AddBankCardNoneCardNumberDelegate, BaseRecyclerViewAdapter.OnItemClickListener<NoneCardNumberBankBean> {

    /**
     * Set in onActivityCreated and cleared in onActivityDestroyed; onItemClick reads its package
     * name and hash code to build the response action.
     */
    public Activity activity;
    /**
     * Read once at creation; its height sizes the list's bottom gap and its width sizes the slide
     * offset in generateAnimation.
     */
    public Size screenSize;
    public AddBankCardPresenter presenter;

    public LinearLayoutCompat addBankLayout;
    public TextView addBankTextView;
    public RecyclerView bankRecyclerView;
    // 绑卡回调信息
    public final AddBankCardNoneCardNumberReceiver receiver = new AddBankCardNoneCardNumberReceiver(this);

    /**
     * Stays null unless the evoke's check type is BIND_BANK_CARD, because onActivityInitViewData
     * returns before creating it.
     */
    public BankAdapter bankAdapter;
    /**
     * Full bank list from the server; both the first batch and the MORE expansion are taken as
     * sub-lists of it by index.
     */
    public ArrayList<NoneCardNumberBankBean> banks;

    /**
     * Every set() on this delegate runs this listener, which inserts the new list into the adapter
     * with item-level notifications instead of a full refresh.
     */
    public final Delegates<List<NoneCardNumberBankBean>> banksDelegate = new Delegates<>(new ArrayList<>(), (oldList, newList) -> {
        AddBankCardNoneCardNumberDelegateImpl.BankAdapter adapter = bankAdapter;
        int oldSize = adapter.getData().size();
        // Zero until the bank request succeeds.
        int totalSize = banks != null ? banks.size() : 0;
        // 首次加载且未展示全部银行时，在末尾追加"查看全部"项
        boolean moreRequired = totalSize > 0 && oldSize == 0 && newList.size() != totalSize;
        // Example: 20 banks and a first batch of 8 give a tip of 20 - 0 - 8 = 12 remaining; the
        // MORE row is then appended, so 9 rows are inserted from index 0.
        if (moreRequired) {
            NoneCardNumberBankBean moreBankBean = BankAdapter.moreItem;
            // The count is taken before the MORE row is added, so that row is not counted among
            // the remaining banks.
            moreBankBean.setMoreTip(String.format(Locale.CHINA, "(剩余%d家银行可供查看)", banks.size() - oldSize - newList.size()));
            newList.add(moreBankBean);
            adapter.addItemsToLast(newList);
            adapter.notifyItemRangeInserted(0, newList.size());
        } else {
            // With rows already shown, the last row is the MORE row, so new banks go in just
            // before it: with 9 rows (8 banks plus MORE) the insert starts at index 8.
            adapter.addItemsToIndex(oldSize - (oldSize > 0 ? 1 : 0), newList);
            List<NoneCardNumberBankBean> oldData = adapter.getData();
            List<Integer> morePos = new ArrayList<>();
            // Once the adapter holds at least as many rows as there are banks, every bank is shown
            // and each MORE row gets removed.
            if (oldData.size() >= banks.size()) {
                for (int i = 0; i < oldData.size(); i++) {
                    NoneCardNumberBankBean bankBean = oldData.get(i);
                    if (bankBean.getItemType() == NoneCardNumberBankBean.ItemType.MORE) {
                        morePos.add(i);
                    }
                }
                // Each position of a MORE row is removed from the adapter and announced with
                // notifyItemRemoved.
                List<Integer> reversedList = ListX.reversed(morePos);
                for (int i = reversedList.size() - 1; i > -1; i--) {
                    Integer pos = reversedList.get(i);
                    adapter.removeItem(pos);
                    adapter.notifyItemRemoved(pos);
                }
            }
            // The start of the insert notification shifts by the number of MORE rows removed
            // above.
            adapter.notifyItemRangeInserted(oldSize - (oldSize > 0 ? (1 - morePos.size()) : 0), newList.size());
        }
    });

    /**
     * Blocks repeat taps on a bank until the response callback of the launched business clears it.
     */
    public boolean itemClicking;

    @Override
    public void setPresenter(AddBankCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.screenSize = AndroidX.getScreenSize();
        // Listens only for the package-scoped add-card action and is not exported;
        // onActivityDestroyed unregisters it.
        ContextCompat.registerReceiver(activity, receiver, new IntentFilter(activity.getPackageName() + ".ACTION_ADD_BANK_CARD_NONE_CARD_NUMBER"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Lets the static receiver class reach the private injected delegates of its owner.
     */
    public static WbxBundleActivityDelegate getBundleActivityDelegate(AddBankCardNoneCardNumberDelegateImpl impl) {
        return impl.mWbxBundleActivityDelegate;
    }

    /**
     * Same purpose as getBundleActivityDelegate, for the controller delegate.
     */
    public static WbxControllerActivityDelegate getControllerActivityDelegate(AddBankCardNoneCardNumberDelegateImpl impl) {
        return impl.mWbxControllerActivityDelegate;
    }

    @Override
    public void onActivityInitView(Activity activity) {
        // Must run before onActivityInitViewData, which uses all three views.
        addBankLayout = activity.findViewById(R.id.webox_none_card_number_add_bank_ll);
        addBankTextView = activity.findViewById(R.id.webox_none_card_number_add_bank_tv);
        bankRecyclerView = activity.findViewById(R.id.webox_none_card_number_bank_rv);
    }

    @Override
    public void onActivityInitViewData(Activity activity, Bundle savedInstanceState) {
        EvokeData evokeData = mWbxBundleActivityDelegate.getEvoke();
        CheckPasswordType checkPasswordType = evokeData.getCheckPwdType();
        // Any other check type hides the add-bank label and builds no list at all.
        if (checkPasswordType != CheckPasswordType.BIND_BANK_CARD) {
            ViewX.gone(addBankTextView);
            return;
        }
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        bankRecyclerView.setItemAnimator(new CustomItemAnimator());
        // Gives only the last row a bottom gap of one sixth of the screen height, e.g. 320 px on a
        // 1920 px screen; other rows get zero offset, and errors are printed rather than thrown.
        bankRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                try {
                    RecyclerView.Adapter<?> adt = parent.getAdapter();
                    if (adt == null)
                        return;
                    int nCount = adt.getItemCount();
                    if (nCount == 0)
                        return;
                    int pos = parent.getChildAdapterPosition(view);
                    outRect.set(0, 0, 0, 0);
                    if (pos == nCount - 1)
                        outRect.bottom = screenSize.getHeight() / 6;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The loader is also kept in the field so onActivityDestroyed can cancel pending image
        // loads.
        bankAdapter = new BankAdapter(imageLoader = new WbxImageLoader(activity));
        bankAdapter.setItemClickListener(this);
        bankRecyclerView.setAdapter(bankAdapter);
        // On success the list is copied into banks, the label shows only when the list is
        // non-empty, and the animator's stagger count is set before the delegate fires.
        presenter.onHttpListBanks(bankList -> {
            banks = new ArrayList<>(bankList.getBanks());
            // Visibility changes go through runOnUiThread in case the callback arrives off the
            // main thread.
            AndroidX.runOnUiThread(() -> ViewX.visibleOrGone(addBankTextView, !banks.isEmpty()), true);
            RecyclerView.ItemAnimator itemAnimator = bankRecyclerView.getItemAnimator();
            if (itemAnimator instanceof CustomItemAnimator)
                ((CustomItemAnimator) itemAnimator).setNewItemCount(banks.size());
            banksDelegate.set(ListX.subList(banks, 0, banks.size()));
        }, () -> {
            // On failure the screen falls back to the manual card-number layout of the injected
            // delegate and hides the label.
            AndroidX.runOnUiThread(() -> {
                // 加载失败切换为手动输入银行卡号码
                mAddBankCardNeedBankNumberDelegate.showManualInputCardNumberLayout();
                ViewX.gone(addBankTextView);
            }, true);
        });
    }

    /**
     * Auto full refresh is turned off so the banksDelegate listener controls every notification;
     * row types map to holders by the ordinal of their item type.
     */
    public static final class BankAdapter extends BaseRecyclerViewAdapter<NoneCardNumberBankBean, BankAdapter.BaseViewHolder> {

        /**
         * One shared MORE instance for all adapters; banksDelegate overwrites its tip each time
         * the row is added.
         */
        public static final NoneCardNumberBankBean moreItem = new NoneCardNumberBankBean(NoneCardNumberBankBean.ItemType.MORE);

        public final WbxImageLoader imageLoader;

        public BankAdapter(WbxImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            setAllowAutoNotifyDataSetChanged(false);
        }

        @Override
        public long getItemId(int position) {
            // Returns -1 for an empty list, otherwise the item's hash code.
            List<NoneCardNumberBankBean> items = getData();
            if (items.size() == 0) {
                return -1;
            }
            return items.get(position).hashCode();
        }

        @Override
        public int getItemViewType(int position) {
            List<NoneCardNumberBankBean> items = getData();
            if (items.size() == 0) {
                return 0;
            }
            // The ordinal returned here is matched again in onCreateViewHolder, so both must use
            // the same enum.
            return items.get(position).getItemType().ordinal();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An unknown type, including 0 from an empty list when it is not a known ordinal,
            // falls back to EmptyHolder.
            if (NoneCardNumberBankBean.ItemType.PADDING_BOTTOM.ordinal() == viewType) {
                return new PaddingBottomHolder(parent);
            } else if (NoneCardNumberBankBean.ItemType.CONTENT.ordinal() == viewType) {
                return new ContentHolder(parent);
            } else if (NoneCardNumberBankBean.ItemType.MORE.ordinal() == viewType) {
                return new MoreHolder(parent);
            } else {
                return new EmptyHolder(parent);
            }
        }

        public abstract static class BaseViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder<NoneCardNumberBankBean> {

            public BaseViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * Empty default so holders that show nothing, such as EmptyHolder, need no bind code.
             */
            @Override
            public void bind(NoneCardNumberBankBean bean, OnItemClickListener<NoneCardNumberBankBean> listener, int position) {

            }

        }

        public final class MoreHolder extends BaseViewHolder {

            public MoreHolder(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wbx_sdk_item_more, parent, false));
            }

            @Override
            public void bind(NoneCardNumberBankBean bean, OnItemClickListener<NoneCardNumberBankBean> listener, int position) {
                super.bind(bean, listener, position);
                TextView textView = itemView.findViewById(R.id.more_tv);
                textView.setText(R.string.wbx_sdk_page_label_see_all);
                TextView tipView = itemView.findViewById(R.id.tip_tv);

                // Invisible rather than gone, so the row keeps its layout when there is no tip.
                ViewX.visibleOrInvisible(tipView, !TextUtils.isEmpty(bean.getMoreTip()));

                tipView.setText(bean.getMoreTip());
                itemView.setOnClickListener(v -> {
                    // The clicked item is read at the current adapter position, not from the bound
                    // bean, since inserts and removals shift rows after binding.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    BankAdapter.this.getItemClickListener().onItemClick(getAdapterPosition(), BankAdapter.this.getData().get(getAdapterPosition()));
                });
            }
        }

        public final class ContentHolder extends BaseViewHolder {

            public ContentHolder(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wbx_sdk_item_none_card_number_add, parent, false));
            }

            @Override
            public void bind(NoneCardNumberBankBean bean, OnItemClickListener<NoneCardNumberBankBean> listener, int position) {
                super.bind(bean, listener, position);
                ImageView imageView = itemView.findViewById(R.id.bank_card_logo);
                TextView textView = itemView.findViewById(R.id.bank_card_label_tv);
                imageLoader.load(imageView, bean.getBankLogoUrl(), R.drawable.wbx_sdk_icon_def_bank_card, R.drawable.wbx_sdk_icon_placeholder_bank_card);
                textView.setText(bean.getBankName());
                itemView.setOnClickListener(v -> {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    BankAdapter.this.getItemClickListener().onItemClick(getAdapterPosition(), BankAdapter.this.getData().get(getAdapterPosition()));
                });
            }
        }

        /**
         * Spacer row whose height and bottom padding both come from the bean's padding value.
         */
        public static final class PaddingBottomHolder extends BaseViewHolder {

            public PaddingBottomHolder(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wbx_sdk_item_padding_bottom, parent, false));
            }

            @Override
            public void bind(NoneCardNumberBankBean bean, OnItemClickListener<NoneCardNumberBankBean> listener, int position) {
                ViewGroup.LayoutParams pl = itemView.getLayoutParams();
                // Layout params are only reassigned when the height changes, avoiding a relayout
                // on every rebind.
                if (pl.height != bean.getPadding()) {
                    pl.height = bean.getPadding();
                    itemView.setLayoutParams(pl);
                    itemView.setPadding(0, 0, 0, bean.getPadding());
                }
            }
        }

        /**
         * Placeholder row with no binding logic.
         */
        public static final class EmptyHolder extends BaseViewHolder {

            public EmptyHolder(ViewGroup parent) {
                super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wbx_sdk_item_empty, parent, false));
            }

        }

    }

    @Override
    public Animator generateAnimation(boolean dir, Animator.AnimatorListener listener) {
        AnimatorSet ret = new AnimatorSet();
        // Half the screen width, e.g. 540 px on a 1080 px wide screen, used as the vertical slide
        // distance.
        int offset = screenSize.getWidth() >> 1;
        ret.setInterpolator(new LinearInterpolator());
        // Showing (dir true) waits 300 ms before starting; hiding starts at once; both last 300
        // ms.
        ret.setStartDelay(dir ? 300L : 0L);
        ret.setDuration(300L);
        // Makes the layout visible at start, decides its final visibility on end or cancel, and
        // forwards each event to the caller's listener when one is given.
        ret.addListener(new Animator.AnimatorListener() {

            private final boolean isShowing = dir;

            @Override
            public void onAnimationStart(Animator animation) {
                // Sets the start alpha before the first frame so the layout does not flash at full
                // opacity while showing.
                addBankLayout.setAlpha(isShowing ? 0 : 1f);
                ViewX.visible(addBankLayout);
                ObjectX.safeRun(listener, l -> l.onAnimationStart(animation));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a show the layout stays visible; after a hide it is set gone.
                ViewX.visibleOrGone(addBankLayout, isShowing);
                ObjectX.safeRun(listener, l -> l.onAnimationEnd(animation));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation leaves the layout in the state it had before the
                // animation.
                ViewX.visibleOrGone(addBankLayout, !isShowing);
                ObjectX.safeRun(listener, l -> l.onAnimationCancel(animation));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                ObjectX.safeRun(listener, l -> l.onAnimationRepeat(animation));
            }
        });
        // Showing fades 0 to 1 while sliding up from the offset to 0; hiding does the reverse.
        ret.playTogether(ObjectAnimator.ofFloat(addBankLayout, "alpha", dir ? new float[]{0, 1f} : new float[]{1.0f, 0f}), ObjectAnimator.ofFloat(addBankLayout, "translationY", dir ? new float[]{offset, 0f} : new float[]{0f, offset}));
        return ret;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Pairs with the registration in onActivityCreated.
        activity.unregisterReceiver(receiver);
        ObjectX.safeRun(imageLoader, it -> it.cancel());
        this.activity = null;
    }

    @Override
    public void onItemClick(final int position, NoneCardNumberBankBean noneCardNumberBankBean) {
        // MORE appends the banks that follow; CONTENT starts binding; other row types do nothing.
        if (noneCardNumberBankBean.getItemType() == NoneCardNumberBankBean.ItemType.MORE) {
            CustomItemAnimator itemAnimator = (CustomItemAnimator) bankRecyclerView.getItemAnimator();
            itemAnimator.setNewItemCount(banks.size());
            // The MORE row's position equals the number of banks already shown, e.g. position 8
            // appends banks 8 to 19 of 20.
            banksDelegate.set(ListX.subList(banks, position, banks.size()));
        } else if (noneCardNumberBankBean.getItemType() == NoneCardNumberBankBean.ItemType.CONTENT) {
            if (itemClicking) {
                return;
            }
            itemClicking = true;
            // The response action includes the activity's hash code so the reply reaches this
            // activity instance, and its callback re-enables clicks.
            Intent responseIntent = mWbxNotifyActivityDelegate.responseIntent(activity.getPackageName() + ".ACTION_ACTIVITY_RESPONSE_" + activity.hashCode(), responseActivity -> itemClicking = false);
            responseIntent.putExtra("KEY_BEAN", (Parcelable) noneCardNumberBankBean);
            // 更换 Evoke 为绑卡，进行绑卡操作
            EvokeData evokeData = mWbxBundleActivityDelegate.getEvoke();
            // The evoke is copied with a new plus holding the response intent as extras, leaving
            // the stored evoke unchanged.
            EvokePlusData evokePlusData = evokeData.getPlus().copy(MapX.toMap(new Pair<>("extras", responseIntent)));
            evokeData = evokeData.copy(MapX.toMap(new Pair<>("plus", evokePlusData)));
            // Pushes the no-number binding business with the updated evoke, then moves straight to
            // it.
            mWbxControllerActivityDelegate.pushBusiness(EvokeCode.NONE_NUMBER_ADD_BANK_CARD, evokeData).nextBusiness(EvokeCode.NONE_NUMBER_ADD_BANK_CARD);
        }
    }

    /**
     * Holds its owner explicitly because the class is static, and reaches the private delegates
     * through the static accessors.
     */
    public final static class AddBankCardNoneCardNumberReceiver extends BroadcastReceiver {

        public final AddBankCardNoneCardNumberDelegateImpl delegate;

        public static final int defaultFlags = 0;


        public AddBankCardNoneCardNumberReceiver(AddBankCardNoneCardNumberDelegateImpl delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without the result extra are ignored without a message.
            if (intent == null || !intent.hasExtra("com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean")) return;
            // Uses the typed getParcelableExtra overload from API 33 and the untyped one on older
            // versions.
            OneStepBindBankCardResultBean addBindBankCardResult = Build.VERSION.SDK_INT >= 33 ?
                    intent.getParcelableExtra("com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean", OneStepBindBankCardResultBean.class)
                    : intent.getParcelableExtra("com.fenretix.sdk.wepay.domain.bean.OneStepBindBankCardResultBean");
            if (addBindBankCardResult != null) {
                // 绑卡结果，登记至 Evoke 中业务进行查询
                EvokeData evokeData = AddBankCardNoneCardNumberDelegateImpl.getBundleActivityDelegate(delegate).getEvoke();
                // The bind card id is copied into the current payment data, which is nested back
                // through plus into a new evoke.
                Map<String, Object> currentPaymentDataMap = MapX.toMap(new Pair<>("bindCardId", addBindBankCardResult.getBindCardId()));
                CurrentPaymentData currentPaymentData = evokeData.getPlus().getCurrentPaymentData().copy(currentPaymentDataMap);
                Map<String, Object> evokePlusDataMap = MapX.toMap(new Pair<>("currentPaymentData", currentPaymentData));
                EvokePlusData evokePlusData = evokeData.getPlus().copy(evokePlusDataMap);
                Map<String, Object> evokeDataMap = MapX.toMap(new Pair<>("plus", evokePlusData));
                evokeData = evokeData.copy(evokeDataMap);

                // The updated evoke must be stored before nextBusiness so the query business can
                // read the bind card id.
                AddBankCardNoneCardNumberDelegateImpl.getBundleActivityDelegate(delegate).updateBranchEvokeData(evokeData);

                AddBankCardNoneCardNumberDelegateImpl.getControllerActivityDelegate(delegate).nextBusiness(EvokeCode.BIND_BANK_CARD_QUERY);
            } else {
                // An extra that parses to null shows a binding-failed toast instead of advancing.
                AndroidX.showToast(context, R.string.wbx_sdk_binding_failed_without_card_number);
            }
        }
    }


    /**
     * The four delegates below are injected by annotation and must be set before the lifecycle
     * callbacks that use them.
     */
    @InjectDelegate(AddBankCardNeedBankNumberDelegateImpl.class)
    private AddBankCardNeedBankNumberDelegate mAddBankCardNeedBankNumberDelegate;
    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundleActivityDelegate;
    @InjectDelegate(WbxNotifyActivityDelegateImpl.class)
    private WbxNotifyActivityDelegate mWbxNotifyActivityDelegate;
    @InjectDelegate(WbxControllerActivityDelegateImpl.class)
    private WbxControllerActivityDelegate mWbxControllerActivityDelegate;
    /**
     * Assigned in onActivityInitViewData; stays null when no list is built, which safeRun
     * tolerates at destroy.
     */
    public WbxImageLoader imageLoader;

    /**
     * Staggered slide-and-fade for inserted rows; newItemCount must be set before each insert
     * because it divides the stagger.
     */
    public static class CustomItemAnimator extends DefaultItemAnimator {

        public int newItemCount = 0;

        public void setNewItemCount(int newItemCount) {
            this.newItemCount = newItemCount;
        }

        public CustomItemAnimator() {
            // Removals take no time, so MORE rows vanish at once while new rows animate in.
            setAddDuration(100);
            setMoveDuration(100);
            setRemoveDuration(0);
        }

        @Override
        public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            // Moved rows fade in from transparent instead of translating to their new place.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1.0f);
            objectAnimator.setDuration(getMoveDuration());
            objectAnimator.start();
            return true;
        }

        @Override
        public boolean animateAdd(RecyclerView.ViewHolder holder) {

            // Each row waits 25 ms per position, wrapped by newItemCount; e.g. position 5 with 20
            // banks waits 125 ms.
            long delay = (holder.getAdapterPosition() % newItemCount) * 25L;

            View view = holder.itemView;
            long moveDuration = getAddDuration();

            ViewX.invisible(view);
            // Rows start 1.5 times their measured height below their place and slide up while
            // fading in.
            float translateX = view.getTranslationX() * 1.5f;
            float translateY = view.getMeasuredHeight() * 1.5f;

            ObjectAnimator xObjectAnimator = ObjectAnimator.ofFloat(view, "translationX", translateX, 0f);
            ObjectAnimator yObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", translateY, 0f);
            ObjectAnimator aObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);

            // The row stays invisible through the start delay; this one-time listener shows it
            // when the fade begins, then removes itself.
            aObjectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animation.removeAllListeners();
                    ViewX.visible((View) ((ObjectAnimator) animation).getTarget());
                }
            });

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(xObjectAnimator, yObjectAnimator, aObjectAnimator);
            animatorSet.setDuration(moveDuration);
            animatorSet.setStartDelay(delay);
            animatorSet.start();
            // The default add handling still runs after the custom animation has been started.
            return super.animateAdd(holder);
        }
    }

}
