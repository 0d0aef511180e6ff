/*
 * Digital-certificate screen with an enable/update button, a disable button for this device and a
 * paged list of other devices' certificates. When a cert is enabled and the status is UPDATE,
 * onResume loads the first page. The scroll listener raises the page index and loads more, and
 * loadCertList merges each result using loadedCount, hasMore and the presenter's total. Item
 * clicks and the disable button open CertDisableBottomDialogActivity with request codes 1122 and
 * 2211, which onActivityResult handles. Click and scroll listeners are attached in onResume and
 * detached in onPause.
 */
package com.fenretix.sdk.wepay.features.cert;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CertItemBean;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.CertStatus;
import com.fenretix.sdk.wepay.network.WbxNetwork;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.widget.Alert2ChooseDialog;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ViewX;

import java.util.ArrayList;
import java.util.List;

/**
 * 证书列表页面
 */
@MixinPresenter(InstallCertPresenter.class)
public class InstallCertActivity extends WbxBizBaseAppCompatActivity implements InstallCertApi, ViewX.OnClickRestrictedListener, InstallCertAdapter.OnItemClickListener {

  /**
   * Adapter data holds CertItemBean rows and may end with a plain Object used as an end marker
   * while more pages remain.
   */
  public final InstallCertAdapter           adapter        = new InstallCertAdapter();
  /**
   * Loads the next page when scrolling comes to rest with the last visible row having any
   * visible area. loadCertList decides whether a request is actually made.
   */
  public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

      if (manager == null) return;

      int lastVisiblePosition = manager.findLastVisibleItemPosition();
      if (lastVisiblePosition == RecyclerView.NO_POSITION) {
        return;
      }

      // Get the last view item using the lastVisiblePosition
      Rect   heRect = new Rect();
      View view   = manager.findViewByPosition(lastVisiblePosition);
      if (view == null) return;
      boolean isBottomVisible = view.getGlobalVisibleRect(heRect);

      if (isBottomVisible && newState == RecyclerView.SCROLL_STATE_IDLE) {
        // The page index is raised before loadCertList runs its own guard.
        mInstallCertPresenterApi.increasePageIndex();
        loadCertList();
      }
    }
  };
  public Button                             enableCertButton;
  public Button                             disableCertButton;
  public TextView                           logoTitleTextView;
  public RecyclerView                       recyclerView;
  public TextView                           certListTipTextView;
  @InjectPresenter
  private InstallCertPresenterApi mInstallCertPresenterApi;
  /**
   * Number of certificate rows loaded so far, compared with the presenter's total to decide the
   * footer and further loads.
   */
  public int                      loadedCount = 0;
  /**
   * Cleared only when the first page already equals the total; loadCertList refuses to load while
   * it is false.
   */
  public boolean                  hasMore     = true;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1122 is the per-item dialog; RESULT_OK removes the returned row. A POSITION of -1, the
    // dialog's default, removes nothing.
    if (requestCode == 1122 && resultCode == RESULT_OK && data != null) {
      final int position = data.getIntExtra("POSITION", -1);
      if (position > -1) {
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
      }
      return;
    }

    // 2211 is this device's own disable dialog. Success hides the disable button, resets the
    // label, disposes the business controller, shows a toast and closes the screen.
    if (requestCode == 2211 && resultCode == RESULT_OK) {
      ViewX.visibleOrGone(disableCertButton, false);
      enableCertButton.setText(R.string.wbx_sdk_enable_cert);
      getWbxController().disposeBusinessController();
      AndroidX.showToast(this, R.string.wbx_sdk_device_cert_has_been_deactivated);
      finish();
      return;
    }

    // The message is prefixed by P or D depending on WbxNetwork.isPro(). Confirming resets the
    // page to the not-enabled state and moves to the next business.
    if (requestCode == 1122 && resultCode == 21 && data != null) { // 证书错误 EJ0000998，证书异常（重新下载证书）
      final String disableAll = WbxNetwork.getInstance().isPro() ? "P" : "D";
      new Alert2ChooseDialog().setOnConfirmClickListener(v -> {
                                logoTitleTextView.setText(R.string.wbx_sdk_not_enabled_digital_cert_title);
                                enableCertButton.setText(R.string.wbx_sdk_enable_cert);
                                ViewX.gone(certListTipTextView, recyclerView, disableCertButton);
                                getWbxController().nextBusiness();
                              })
                              .showMessage(this,
                                    disableAll + getString(R.string.wbx_sdk_cert_error_need_redownload_for_page), "取消", "确定");
    }
  }

  @Override
  public void onClickRestricted(View view) {
    if (disableCertButton == view) { // 停用数字证书
      startActivityForResult(new Intent(this, CertDisableBottomDialogActivity.class).putExtra("SELF_DEVICES", true), 2211);
    } else if (enableCertButton == view) { // 启用数字证书
      // With status INSTALL the presenter starts SMS authentication; any other status goes
      // straight to the next business.
      if (getWbxBundle().getEvoke().getCertStatus() == CertStatus.INSTALL) {
        mInstallCertPresenterApi.onHttpAuthSms();
      } else getWbxController().nextBusiness();
    }
  }

  @Override
  public int getLayoutResourcesId() {
    return R.layout.wbx_sdk_activity_certificate;
  }

  @Override
  public void onBackPressed() {
    // The activity finishes first. Then a SAFE status continues the business flow, and any other
    // status reports CANCEL to the callback.
    super.onBackPressed();
    if (getWbxBundle().getEvoke().getCertStatus() == CertStatus.SAFE) {
      getWbxController().nextBusiness();
    } else {
      getWbxBizActivityDelegate().onCallback(Status.CANCEL, getString(R.string.wbx_sdk_biz_callback_result_user_cancelled));
    }
  }

  @Override
  public void onInitView() {
    super.onInitView();
    enableCertButton = (Button) findViewById(R.id.enable_cert_btn);
    disableCertButton = (Button) findViewById(R.id.disable_cert_btn);
    logoTitleTextView = (TextView) findViewById(R.id.cert_logo_title_tv);
    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    certListTipTextView = (TextView) findViewById(R.id.cert_list_tip_tv);
  }

  @Override
  public void onInitViewData(Bundle savedInstanceState) {
    super.onInitViewData(savedInstanceState);
    getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_digital_certificate);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Without an enabled cert the page starts in the not-enabled state with the disable button
    // hidden.
    if (!KeyStorage.getInstance().enableCert()) {
      enableCertButton.setText(R.string.wbx_sdk_enable_cert);
      logoTitleTextView.setText(R.string.wbx_sdk_not_enabled_digital_cert_title);
      ViewX.visibleOrGone(disableCertButton, false);
    }

    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

      // 8dp converted to pixels once, when the decoration is created.
      private final int bottomOffset = (int) (AndroidX.dp2px(8.0F));

      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) return;

        try {
          if (adapter.getItemCount() <= 0) return;

          // items of view type 1 get a bottom gap
          if (adapter.getItemViewType(parent.getChildAdapterPosition(view)) == 1) {
            outRect.bottom = bottomOffset;
          }
        } catch (Exception e) {
          // A failing type lookup is printed and leaves that item without the bottom gap instead
          // of breaking layout.
          e.printStackTrace();
        }
      }
    });

    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Removed here because onResume adds it again; otherwise each resume would register another
    // listener.
    recyclerView.removeOnScrollListener(scrollListener);
    ViewX.setOnClickRestrictedListener(null, enableCertButton, disableCertButton);
  }

  @Override
  public void onResume() {
    super.onResume();

    // 有证书列表
    if (KeyStorage.getInstance().enableCert()) {
      // Only the UPDATE status shows the update label and the disable button.
      if (getWbxBundle().getEvoke().getCertStatus() == CertStatus.UPDATE) {
        enableCertButton.setText(R.string.wbx_sdk_update_digital_certificate);
        logoTitleTextView.setText(R.string.wbx_sdk_enabled_digital_cert_title);
        ViewX.visibleOrGone(disableCertButton, true);
      }
      // The list is loaded on resume while a certificate is enabled and nothing is loaded yet.
      if (adapter.getData().isEmpty()) loadCertList();
    }
    recyclerView.addOnScrollListener(scrollListener);
    ViewX.setOnClickRestrictedListener(this, enableCertButton, disableCertButton);
  }

  @Override
  public void onItemClick(int position, CertItemBean bean) {
    startActivityForResult(new Intent(this, CertDisableBottomDialogActivity.class)
                                     .putExtra("POSITION", position)
                                     .putExtra("SELF_DEVICES", false)
                                     .putExtra("BEAN", (Parcelable) bean)
                           , 1122);
  }

  @Override
  public void postCertInvalid() {
    // Setting the status to INSTALL makes the next enable click start SMS authentication instead
    // of advancing the business.
    getWbxBundle().updateBranchEvokeData(getWbxBundle().getEvoke()
        .copy(MapX.toMap(new Pair<>("certStatus", CertStatus.INSTALL))));
    enableCertButton.setText(R.string.wbx_sdk_enable_cert);
    logoTitleTextView.setText(R.string.wbx_sdk_not_enabled_digital_cert_title);
    ViewX.visibleOrGone(disableCertButton, false);
  }

  public final void loadCertList() {
    // Loads only in the UPDATE status while hasMore is set and fewer rows than the total are
    // loaded. A total of -1 lets a request through before any total is known.
    if (getWbxBundle().getEvoke().getCertStatus() == CertStatus.UPDATE && (loadedCount < mInstallCertPresenterApi.getTotalCount() || mInstallCertPresenterApi.getTotalCount() == -1) && hasMore) {
      // The footer shows during the request and is set again from the result below.
      adapter.setBottomFooterVisible(true);
      mInstallCertPresenterApi.onHttpQueryCertList(result -> {
        final List<Object> oldData        = adapter.getData();
        int                insertPosition = 0;
        final boolean      isEmpty        = oldData.isEmpty();
        if (!isEmpty) {
          // When the list ends with the end-marker Object, new rows go before it. For example,
          // with 10 beans plus a marker (size 11), 5 new rows fill positions 10–14 and the marker
          // moves to 15.
          insertPosition = (!(ListX.last(oldData) instanceof CertItemBean)) ? oldData.size() - 1 : 0;

          final List<CertItemBean> certItemBeans = result.getCertItems();
          final int                size          = certItemBeans.size();
          loadedCount += size;
          adapter.getData().addAll(insertPosition, certItemBeans);
          // The range covers the new items.
          adapter.notifyItemRangeInserted(insertPosition, size);
        } else {
          // First page: loadedCount restarts from this page's size instead of accumulating.
          hasMore = true;
          loadedCount = result.getCertItems().size();
          final int pageIndex = mInstallCertPresenterApi.getPageRequest().getPageIndex();
          // Everything fits in the first page when pageIndex × limit equals the total, for example
          // 1 × 10 == 10. The list is then set without an end marker, the footer hidden and
          // further loads stopped.
          if (pageIndex * mInstallCertPresenterApi.getPageRequest().getLimit() == mInstallCertPresenterApi.getTotalCount() && loadedCount <= mInstallCertPresenterApi.getTotalCount()) {
            ViewX.visibleOrGone(certListTipTextView, loadedCount > 0);
            adapter.setData(new ArrayList<>(result.getCertItems()));
            adapter.setBottomFooterVisible(false);
            hasMore = false; // 加载完毕
            return;
          } else if (loadedCount < mInstallCertPresenterApi.getTotalCount()) {
            final List<Object> objects = new ArrayList<>(result.getCertItems());
            objects.add(new Object()); // 添加结尾标记
            adapter.setData(objects);
          } else adapter.setData(new ArrayList<>(result.getCertItems()));
        }

        // For example, 10 loaded of 25 keeps the footer visible, while 25 of 25 hides it.
        final boolean isBottomFooterVisible = loadedCount < mInstallCertPresenterApi.getTotalCount();
        adapter.setBottomFooterVisible(isBottomFooterVisible);
        // The list tip shows only when at least one certificate row is loaded.
        ViewX.visibleOrGone(certListTipTextView, loadedCount > 0);
      });
    }
  }
}
