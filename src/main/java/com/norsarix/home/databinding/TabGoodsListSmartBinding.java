/*
 * Binds the tab_goods_list_smart layout: a RelativeLayout root holding a SmartRefreshLayout with
 * id smart. The inflate overloads create the view tree and pass it to bind, which finds the
 * refresh layout before any instance is built. The result gives callers direct access to that
 * refresh container.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TabGoodsListSmartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout smart;

  private TabGoodsListSmartBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout smart) {
    this.rootView = rootView;
    this.smart = smart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabGoodsListSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabGoodsListSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent, so bind receives the right
    // view; attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.tab_goods_list_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabGoodsListSmartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.smart;
      // findChildViewById is generic and takes its type from the assignment. A view with id smart
      // that is not a SmartRefreshLayout therefore fails with ClassCastException, not with the
      // missing-view message.
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      return new TabGoodsListSmartBinding((RelativeLayout) rootView, smart);
    }
    // Only the smart lookup can fail, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
