/*
 * Binds a screen with a LinearLayout root to a title TextView, a LinearLayout, a
 * SmartRefreshLayout, an included back bar, two RecyclerViews, and a search ImageView and
 * EditText. bind resolves these eight children in a fixed order and wraps the included back bar in
 * GoodsDetailsBackBinding. It either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find. The inflate overloads only load the
 * layout and delegate to bind.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityUni02ClassificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clazzTopName;

  @NonNull
  public final LinearLayout nullUni02List;

  @NonNull
  public final SmartRefreshLayout smart;

  /**
   * A nested binding built from the included view, kept in place of the plain View that the lookup
   * returns.
   */
  @NonNull
  public final GoodsDetailsBackBinding uni02ListBacks;

  @NonNull
  public final RecyclerView uni02ListRecycler;

  @NonNull
  public final ImageView uni02SearchBtn;

  @NonNull
  public final EditText uni02SearchEdit;

  @NonNull
  public final RecyclerView uni02TitleRecycler;

  /**
   * Takes children that bind has already resolved and checked; nothing else can call it.
   */
  private ActivityUni02ClassificationListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clazzTopName, @NonNull LinearLayout nullUni02List,
      @NonNull SmartRefreshLayout smart, @NonNull GoodsDetailsBackBinding uni02ListBacks,
      @NonNull RecyclerView uni02ListRecycler, @NonNull ImageView uni02SearchBtn,
      @NonNull EditText uni02SearchEdit, @NonNull RecyclerView uni02TitleRecycler) {
    this.rootView = rootView;
    this.clazzTopName = clazzTopName;
    this.nullUni02List = nullUni02List;
    this.smart = smart;
    this.uni02ListBacks = uni02ListBacks;
    this.uni02ListRecycler = uni02ListRecycler;
    this.uni02SearchBtn = uni02SearchBtn;
    this.uni02SearchEdit = uni02SearchEdit;
    this.uni02TitleRecycler = uni02TitleRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUni02ClassificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUni02ClassificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching is done by addView below, so
    // bind still receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_uni02_classification_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUni02ClassificationListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clazz_top_name;
      TextView clazzTopName = ViewBindings.findChildViewById(rootView, id);
      if (clazzTopName == null) {
        break missingId;
      }

      id = R.id.null_uni02_list;
      LinearLayout nullUni02List = ViewBindings.findChildViewById(rootView, id);
      if (nullUni02List == null) {
        break missingId;
      }

      id = R.id.smart;
      // The refresh container is looked up like any other child, so the layout must give it this
      // id under the root or binding fails here.
      SmartRefreshLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.uni02_list_backs;
      View uni02ListBacks = ViewBindings.findChildViewById(rootView, id);
      if (uni02ListBacks == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped. A missing include is caught by the
      // null check above, before this call is reached.
      GoodsDetailsBackBinding binding_uni02ListBacks = GoodsDetailsBackBinding.bind(uni02ListBacks);

      id = R.id.uni02_list_recycler;
      RecyclerView uni02ListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (uni02ListRecycler == null) {
        break missingId;
      }

      id = R.id.uni02_search_btn;
      ImageView uni02SearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (uni02SearchBtn == null) {
        break missingId;
      }

      id = R.id.uni02_search_edit;
      EditText uni02SearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (uni02SearchEdit == null) {
        break missingId;
      }

      id = R.id.uni02_title_recycler;
      RecyclerView uni02TitleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (uni02TitleRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityUni02ClassificationListBinding((LinearLayout) rootView, clazzTopName,
          nullUni02List, smart, binding_uni02ListBacks, uni02ListRecycler, uni02SearchBtn,
          uni02SearchEdit, uni02TitleRecycler);
    }
    // For example, if uni02_search_edit is absent, the six earlier lookups succeed, id holds
    // R.id.uni02_search_edit, and the message ends in id/uni02_search_edit; uni02_title_recycler
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
