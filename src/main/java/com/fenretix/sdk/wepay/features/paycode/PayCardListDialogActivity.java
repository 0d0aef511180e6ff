/*
 * A dialog-style picker that lists the user's bound cards plus a trailing "add card" entry and
 * returns the choice to the caller as an activity result. toHere starts it for a result, passing
 * the currently selected card under the extra "KEY_DEF_CARDBEAN". onInitView wires the views,
 * schedules the slide-in and builds the adapter around that default card. onInitViewData asks the
 * presenter to load cards, and the presenter answers through onInjectAdapterData. Picking a card
 * puts it back under the same extra, while picking the add entry removes that extra, so the caller
 * tells the two apart by whether the extra is present.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.platform.app.WbxBizDialogBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxInvisibleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ViewX;

import java.util.List;

@MixinPresenter(PayCardListPresenter.class)
@WbxMixinActivityDelegate({
        WbxFailureHandlerActivityDelegateImpl.class,
        WbxInvisibleActivityDelegateImpl.class,
        WbxBizActivityDelegateImpl.class,
})
public class PayCardListDialogActivity extends WbxBizDialogBaseAppCompatActivity
        implements PayCardListApi,
        ViewX.OnClickRestrictedListener {

    @InjectPresenter
    private PayCardListPresenterApi mPayCardListPresenterApi;

    public LinearLayoutCompat listLayout;
    public ObjectAnimator slideAnimator;
    public ImageButton backButton;
    public Button submitButton;
    public OwnPaycodeCardAdapter adapter;

    public static void toHere(Activity context, int requestCode, CardBean defaultCard) {
        Intent intent = new Intent(context, PayCardListDialogActivity.class);
        intent.putExtra("KEY_DEF_CARDBEAN", (Parcelable) defaultCard);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onInitView() {
        super.onInitView();

        // Tapping the root layout around the list counts as dismissing the dialog and reports a
        // cancel.
        findViewById(R.id.root_ll).setOnClickListener(view -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });

        listLayout = findViewById(R.id.list_ll);
        // Posted rather than run directly so the list layout has been measured before the
        // animation reads its width.
        listLayout.post(createSlideInAction());


        backButton = findViewById(R.id.back_btn);
        submitButton = findViewById(R.id.submit_btn);


        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 12dp of extra space is added below the last item only, so the final row does not sit
            // flush against the bottom edge.
            public final int bottomOffset = (int) AndroidX.dp2px(12);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // getAdapter() is null until an adapter is set; the catch logs such failures
                // instead of letting them crash a layout pass.
                try {
                    int count = parent.getAdapter().getItemCount();
                    if (count > 0 &&
                            parent.getChildAdapterPosition(view) == count - 1) {
                        outRect.bottom = bottomOffset;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The default card comes from the launch extra and is null when the caller passed none.
        recyclerView.setAdapter(adapter = new OwnPaycodeCardAdapter(new WbxImageLoader(this),
                (CardBean) getIntent().getParcelableExtra("KEY_DEF_CARDBEAN")));
        adapter.setItemClickListener((index, o) -> {
            // Item type 0 marks an ordinary card; any other type is the add entry appended in
            // onInjectAdapterData.
            if (adapter.getItemType(o.getValue()) == 0) {
                setResult(Activity.RESULT_OK, getIntent().putExtra("KEY_DEF_CARDBEAN", (Parcelable) o.getValue()));
            } else {// 绑定新卡
                getIntent().removeExtra("KEY_DEF_CARDBEAN");
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });

        // The submit button is styled as enabled from the start, whether or not a card has been
        // picked yet.
        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(submitButton, true);
    }

    public final Runnable createSlideInAction() {
        return () -> {

            ViewGroup.LayoutParams params = listLayout.getLayoutParams();
            // Height is the larger of 400dp and 61.8% of the screen height; for example, a 2000px
            // screen at density 3 gives max(1200, 1236) = 1236px.
            params.height = Math.max((int) AndroidX.dp2px(400),
                    (int) (0.618f * getResources().getDisplayMetrics().heightPixels));
            listLayout.setLayoutParams(params);

            // Using the measured width as the start offset places the list exactly one width to
            // the right, fully off-screen, before it slides to 0.
            int length = listLayout.getMeasuredWidth();

            listLayout.setTranslationX(length);

            slideAnimator = ObjectAnimator.ofFloat(listLayout, "translationX",
                    length, 0f);

            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    ViewX.visible(listLayout);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing listeners on end and on cancel stops this anonymous listener from
                    // being kept by the animator once it has finished.
                    animation.removeAllListeners();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animation.removeAllListeners();
                }
            });
            slideAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            slideAnimator.setInterpolator(new LinearInterpolator());
            slideAnimator.start();
        };
    }


    @Override
    public void finish() {
        super.finish();
        // No enter animation is given; the closing activity slides out to the left.
        this.overridePendingTransition(0, R.anim.wbx_sdk_anim_slide_out_left);
    }

    @Override
    public void onClickRestricted(View v) {
        // Only the back button forces a cancel; the submit button finishes with whatever result a
        // card click set earlier.
        if (backButton == v) {
            setResult(Activity.RESULT_CANCELED);
        }

        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are detached while paused and reattached in onResume, so clicks are only
        // handled in the foreground.
        ViewX.setOnClickRestrictedListener(null, backButton, submitButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, backButton, submitButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (slideAnimator != null) {
            // Cancelling stops the animator from touching the list view after the activity is
            // gone.
            slideAnimator.cancel();
            slideAnimator = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it takes effect before the base class's creation logic
        // runs.
        getWbxBizActivityDelegate().allowNullCallback();

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_own_paycode_pay_card_list;
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);

        mPayCardListPresenterApi.httpRequestPaycodeQueryPaymentModelList();
    }

    @Override
    public void onInjectAdapterData(List<CardBean> cards) {
        // mapNotNull drops any card that wrap turns into null; the add entry is appended after it,
        // so it is always the last row.
        List<OwnPaycodeCardAdapter.ItemEntity<?>> entities = ListX.mapNotNull(cards, OwnPaycodeCardAdapter.ItemEntity::wrap);
        entities.add(OwnPaycodeCardAdapter.ItemEntity.ADD_ITEM);

        adapter.setData(entities);
    }
}
