/*
 * Wraps the activity_uni02 layout, whose root is a RelativeLayout, and exposes its refresh layout,
 * two RecyclerViews, a TextSwitcher and several containers as fields. inflate builds the tree and
 * hands it to bind. bind looks up all eight children in order and constructs the binding only when
 * every one is present. Otherwise it throws a NullPointerException naming the first id that was
 * not found.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityUni02Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * refreshLayout and topRv use ids without the uni02 prefix; bind looks them up under exactly
   * those names, so renaming an id in the layout requires the matching change in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView topRv;

  @NonNull
  public final ImageView uni02Back;

  @NonNull
  public final RecyclerView uni02ClsRv;

  @NonNull
  public final LinearLayout uni02ClsRvBg;

  @NonNull
  public final LinearLayout uni02RowLl;

  @NonNull
  public final RelativeLayout uni02SearchRela;

  @NonNull
  public final TextSwitcher uni02TextSwitcher;

  private ActivityUni02Binding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView topRv,
      @NonNull ImageView uni02Back, @NonNull RecyclerView uni02ClsRv,
      @NonNull LinearLayout uni02ClsRvBg, @NonNull LinearLayout uni02RowLl,
      @NonNull RelativeLayout uni02SearchRela, @NonNull TextSwitcher uni02TextSwitcher) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.topRv = topRv;
    this.uni02Back = uni02Back;
    this.uni02ClsRv = uni02ClsRv;
    this.uni02ClsRvBg = uni02ClsRvBg;
    this.uni02RowLl = uni02RowLl;
    this.uni02SearchRela = uni02SearchRela;
    this.uni02TextSwitcher = uni02TextSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUni02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUni02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for LayoutParams; attaching happens below, so the
    // binding keeps the layout root, and attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_uni02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUni02Binding bind(@NonNull View rootView) {
    int id;
    // The same break-to-error pattern: id is set before each lookup, so if, say, uni02_cls_rv is
    // missing, id holds R.id.uni02_cls_rv and the four later ids are never checked.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_rv;
      RecyclerView topRv = ViewBindings.findChildViewById(rootView, id);
      if (topRv == null) {
        break missingId;
      }

      id = R.id.uni02_back;
      ImageView uni02Back = ViewBindings.findChildViewById(rootView, id);
      if (uni02Back == null) {
        break missingId;
      }

      id = R.id.uni02_cls_rv;
      RecyclerView uni02ClsRv = ViewBindings.findChildViewById(rootView, id);
      if (uni02ClsRv == null) {
        break missingId;
      }

      id = R.id.uni02_cls_rv_bg;
      LinearLayout uni02ClsRvBg = ViewBindings.findChildViewById(rootView, id);
      if (uni02ClsRvBg == null) {
        break missingId;
      }

      id = R.id.uni02_row_ll;
      LinearLayout uni02RowLl = ViewBindings.findChildViewById(rootView, id);
      if (uni02RowLl == null) {
        break missingId;
      }

      id = R.id.uni02_search_rela;
      RelativeLayout uni02SearchRela = ViewBindings.findChildViewById(rootView, id);
      if (uni02SearchRela == null) {
        break missingId;
      }

      id = R.id.uni02_text_switcher;
      // TextSwitcher is taken as found; bind does not check how many children it has.
      TextSwitcher uni02TextSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (uni02TextSwitcher == null) {
        break missingId;
      }

      // All eight children were found; the cast of rootView to RelativeLayout is the last check
      // and throws ClassCastException for a root of another class.
      return new ActivityUni02Binding((RelativeLayout) rootView, refreshLayout, topRv, uni02Back,
          uni02ClsRv, uni02ClsRvBg, uni02RowLl, uni02SearchRela, uni02TextSwitcher);
    }
    // The resource name, in the form package:type/entry, makes the message identify the missing
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
