/*
 * Lists the user's own bank cards and starts the add-card flow. On init the list gets a layout
 * manager, item spacing and the presenter's adapter, and the presenter fetches all cards; it
 * fetches again whenever the activity restarts. onShowPlaceholderView switches between the list
 * and an empty placeholder. The add button pushes password check, card entry, SMS check and
 * bind-result query as one chain of businesses. Back disposes the business controller and reports
 * that the user cancelled.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.widget.PlaceholderView;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ViewX;

import java.util.Arrays;

@MixinPresenter(OwnerBankCardListPresenterImpl.class)
public class OwnerBankCardListActivity extends WbxBizBaseAppCompatActivity implements OwnerBankCardListView, ViewX.OnClickRestrictedListener {

    @InjectPresenter
    private OwnerBankCardListPresenter mOwnerBankCardListPresenter;

    public RecyclerView recyclerView;
    public PlaceholderView placeholderView;
    public View addButton;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_bank_card;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getWbxController().disposeBusinessController();
        // Reports CANCEL with a user-cancelled message after the controller has been torn down.
        getWbxBizActivityDelegate().onCallback(Status.CANCEL, getString(R.string.wbx_sdk_biz_callback_result_user_cancelled));
    }

    @UiThread
    @Override
    public void onClickRestricted(View v) {
        // Clicks are ignored while the support bar does not allow business access.
        if (!getWbxSupportBar().isAllowBizAccessing()) {
            return;
        }
        // Shows loading before the chain starts; the evoke copy sets checkPwdType to
        // BIND_BANK_CARD, which the bind-result screen checks to choose its title.
        getWbxFailureHandler().handlerLoading(true);
        //先推检验密码
        EvokeData evokeData = getWbxBundle().getEvoke().copy(MapX.toMap(new Pair<>("checkPwdType",
                CheckPasswordType.BIND_BANK_CARD)));
        //绑卡走添加
        getWbxController().pushBusiness(Arrays.asList(EvokeCode.CHECK_PASSWORD, EvokeCode.ADD_BANK_CARD, EvokeCode.CHECK_SMS, EvokeCode.BIND_BANK_CARD_QUERY), evokeData).nextBusiness();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unless the activity is already finishing, the caller is told SUCCESS right after
        // creation, posted to the UI thread, whatever the user then does on this screen.
        if (!isFinishing()) {
            AndroidX.runOnUiThread(() -> getWbxBizActivityDelegate().onCallback(Status.SUCCESS, ""), true);
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();

        recyclerView = findViewById(R.id.webx_sdk_rl);
        placeholderView = findViewById(R.id.webox_sdk_placeholderView);
        addButton = findViewById(R.id.webox_btn_add);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration divider = new RecyclerView.ItemDecoration() {
            // 10 dp converted to pixels, e.g. 30 px at density 3.
            final int dimen = (int) AndroidX.dp2px(10.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                try {
                    RecyclerView.Adapter<?> adapter = parent.getAdapter();
                    // With no adapter or no items, no offsets are set.
                    if (adapter == null) {
                        return;
                    }
                    int itemCount = adapter.getItemCount();
                    if (itemCount <= 0) {
                        return;
                    }
                    int position = parent.getChildAdapterPosition(view);
                    // Every item starts with a full gap above and below, then one side is trimmed:
                    // at 30 px the first item gets 30 top and 15 bottom, and middle items get 15
                    // on both sides.
                    outRect.set(0, dimen, 0, dimen);
                    if (position == 0) {
                        outRect.bottom = dimen / 2;
                    } else if (position == --itemCount) {
                        outRect.top = dimen / 2;
                        // 最后一项底部留出到添加按钮的距离，避免被按钮遮挡
                        outRect.bottom = (int) (AndroidX.getScreenSize().getHeight() - addButton.getY()) + dimen;
                    } else {
                        outRect.bottom = dimen / 2;
                        outRect.top = dimen / 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(mOwnerBankCardListPresenter.getAdapter());

        getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_my_bank_card);
        // Initial fetch; onRestart repeats it.
        mOwnerBankCardListPresenter.onHttpFetchAllCardList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The add button listener is active only between onResume and onPause.
        ViewX.setOnClickRestrictedListener(null, addButton);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Fetches again whenever the activity comes back from being stopped, such as after the
        // add-card chain.
        mOwnerBankCardListPresenter.onHttpFetchAllCardList();
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, addButton);
    }

    @Override
    public void onShowPlaceholderView(boolean gone) {
        // gone true hides the list and shows the placeholder; false does the reverse.
        ViewX.visible(gone ? placeholderView : recyclerView);
        ViewX.gone(gone ? recyclerView : placeholderView);
    }
}
