/*
 * Gives typed access to every named child of the dialog_sku layout: quantity minus and plus
 * controls, an input field, close and submit controls, price and info labels, a custom scroll list
 * and a nested layout with its own binding. inflate creates the view, optionally attaches it, and
 * passes it to bind. bind resolves all fourteen ids in a fixed order and stops at the first one
 * that is missing. Only when every lookup succeeds, including the nested one, does it construct
 * the binding with the LinearLayout root.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;
import com.norsarix.home.view.details.SkuSelectScrollView;

public final class DialogSkuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSkuQuantityMinus;

  @NonNull
  public final TextView btnSkuQuantityPlus;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView dialogNowBuy;

  @NonNull
  public final EditText etSkuQuantityInput;

  @NonNull
  public final ImageButton ibSkuClose;

  @NonNull
  public final ImageView ivSkuLogo;

  @NonNull
  public final LinearLayout lls;

  /**
   * Typed as the app's own SkuSelectScrollView, so the view declared at this id must be that class
   * or a subclass of it.
   */
  @NonNull
  public final SkuSelectScrollView scrollSkuList;

  @NonNull
  public final TextView tvSkuInfo;

  @NonNull
  public final TextView tvSkuQuantity;

  @NonNull
  public final TextView tvSkuQuantityLabel;

  @NonNull
  public final TextView tvSkuSellingPrice;

  /**
   * Holds the binding of a nested layout. Callers reach its children through this object rather
   * than through a raw view.
   */
  @NonNull
  public final VValueBinding vDetailsView;

  private DialogSkuBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSkuQuantityMinus,
      @NonNull TextView btnSkuQuantityPlus, @NonNull TextView btnSubmit,
      @NonNull TextView dialogNowBuy, @NonNull EditText etSkuQuantityInput,
      @NonNull ImageButton ibSkuClose, @NonNull ImageView ivSkuLogo, @NonNull LinearLayout lls,
      @NonNull SkuSelectScrollView scrollSkuList, @NonNull TextView tvSkuInfo,
      @NonNull TextView tvSkuQuantity, @NonNull TextView tvSkuQuantityLabel,
      @NonNull TextView tvSkuSellingPrice, @NonNull VValueBinding vDetailsView) {
    this.rootView = rootView;
    this.btnSkuQuantityMinus = btnSkuQuantityMinus;
    this.btnSkuQuantityPlus = btnSkuQuantityPlus;
    this.btnSubmit = btnSubmit;
    this.dialogNowBuy = dialogNowBuy;
    this.etSkuQuantityInput = etSkuQuantityInput;
    this.ibSkuClose = ibSkuClose;
    this.ivSkuLogo = ivSkuLogo;
    this.lls = lls;
    this.scrollSkuList = scrollSkuList;
    this.tvSkuInfo = tvSkuInfo;
    this.tvSkuQuantity = tvSkuQuantity;
    this.tvSkuQuantityLabel = tvSkuQuantityLabel;
    this.tvSkuSellingPrice = tvSkuSellingPrice;
    this.vDetailsView = vDetailsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root; with attachToRoot
    // true, LayoutInflater would return the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_sku, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // The fourteen lookups run in field order. For example, if the first seven are found but lls
    // is missing, id equals R.id.lls when the block is left, and the exception names lls. The
    // later lookups, including the nested binding, are never attempted.
    missingId: {
      id = R.id.btn_sku_quantity_minus;
      TextView btnSkuQuantityMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnSkuQuantityMinus == null) {
        break missingId;
      }

      id = R.id.btn_sku_quantity_plus;
      TextView btnSkuQuantityPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnSkuQuantityPlus == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_now_buy;
      TextView dialogNowBuy = ViewBindings.findChildViewById(rootView, id);
      if (dialogNowBuy == null) {
        break missingId;
      }

      id = R.id.et_sku_quantity_input;
      // The element type comes from the local declaration, so a view at this id that is not an
      // EditText causes a ClassCastException instead of a null result.
      EditText etSkuQuantityInput = ViewBindings.findChildViewById(rootView, id);
      if (etSkuQuantityInput == null) {
        break missingId;
      }

      id = R.id.ib_sku_close;
      ImageButton ibSkuClose = ViewBindings.findChildViewById(rootView, id);
      if (ibSkuClose == null) {
        break missingId;
      }

      id = R.id.iv_sku_logo;
      ImageView ivSkuLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSkuLogo == null) {
        break missingId;
      }

      id = R.id.lls;
      // lls is bound as a container, so callers can reach or change its children.
      LinearLayout lls = ViewBindings.findChildViewById(rootView, id);
      if (lls == null) {
        break missingId;
      }

      id = R.id.scroll_sku_list;
      // The lookup's result type is inferred as SkuSelectScrollView. A different view class at
      // this id fails here with a ClassCastException.
      SkuSelectScrollView scrollSkuList = ViewBindings.findChildViewById(rootView, id);
      if (scrollSkuList == null) {
        break missingId;
      }

      id = R.id.tv_sku_info;
      TextView tvSkuInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuInfo == null) {
        break missingId;
      }

      id = R.id.tv_sku_quantity;
      TextView tvSkuQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuQuantity == null) {
        break missingId;
      }

      id = R.id.tv_sku_quantity_label;
      TextView tvSkuQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuQuantityLabel == null) {
        break missingId;
      }

      id = R.id.tv_sku_selling_price;
      TextView tvSkuSellingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuSellingPrice == null) {
        break missingId;
      }

      id = R.id.v_details_view;
      // Looked up as a plain View because it is the root of a nested layout. Its own children are
      // resolved by VValueBinding.bind.
      View vDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (vDetailsView == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null. Any exception
      // from the nested children surfaces from this call, not from the block's handler.
      VValueBinding binding_vDetailsView = VValueBinding.bind(vDetailsView);

      // Every child and the nested binding are in place. The root must be a LinearLayout for this
      // cast.
      return new DialogSkuBinding((LinearLayout) rootView, btnSkuQuantityMinus, btnSkuQuantityPlus,
          btnSubmit, dialogNowBuy, etSkuQuantityInput, ibSkuClose, ivSkuLogo, lls, scrollSkuList,
          tvSkuInfo, tvSkuQuantity, tvSkuQuantityLabel, tvSkuSellingPrice, binding_vDetailsView);
    }
    // Because each step sets id before its search, id here is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
