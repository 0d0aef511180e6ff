/*
 * Gives typed, null-checked access to the views of the dialog_sku_normal layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each of the fourteen
 * required children by ID, wraps the v_details_view child in a VValueBinding, and hands everything
 * to the private constructor. The resulting object holds nothing but these final references, all
 * pointing into the one tree that getRoot returns.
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

public final class DialogSkuNormalBinding implements ViewBinding {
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
   * Holds a nested binding rather than the raw child view: bind passes the found v_details_view to
   * VValueBinding.bind and stores what that returns.
   */
  @NonNull
  public final VValueBinding vDetailsView;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; the
   * constructor itself just stores references and checks nothing.
   */
  private DialogSkuNormalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSkuQuantityMinus, @NonNull TextView btnSkuQuantityPlus,
      @NonNull TextView btnSubmit, @NonNull TextView dialogNowBuy, @NonNull EditText etSkuQuantityInput,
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
  public static DialogSkuNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout params and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkuNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching is requested. The parent still supplies the root's
    // layout params, and adding the root by hand below keeps the inflated root, not the parent, as
    // the view passed to bind.
    View root = inflater.inflate(R.layout.dialog_sku_normal, parent, false);
    // Requesting attachment with a null parent calls addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkuNormalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Every step assigns id before the lookup and breaks out on null, so the first absent view in
    // this order is the one reported. If both btn_sku_quantity_plus and tv_sku_info are missing,
    // the message names btn_sku_quantity_plus.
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
      LinearLayout lls = ViewBindings.findChildViewById(rootView, id);
      if (lls == null) {
        break missingId;
      }

      id = R.id.scroll_sku_list;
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
      // Looked up as a plain View because only VValueBinding.bind needs its concrete type. The
      // null check comes first, so an absent container is reported here, while anything thrown
      // inside VValueBinding.bind propagates unchanged.
      View vDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (vDetailsView == null) {
        break missingId;
      }
      VValueBinding vDetailsViewBinding = VValueBinding.bind(vDetailsView);

      // The cast assumes the layout root is a LinearLayout; any other root type fails with
      // ClassCastException, but only after all fourteen lookups succeed.
      return new DialogSkuNormalBinding((LinearLayout) rootView, btnSkuQuantityMinus,
          btnSkuQuantityPlus, btnSubmit, dialogNowBuy, etSkuQuantityInput, ibSkuClose, ivSkuLogo,
          lls, scrollSkuList, tvSkuInfo, tvSkuQuantity, tvSkuQuantityLabel, tvSkuSellingPrice,
          vDetailsViewBinding);
    }
    // Reached only by a break: getResourceName turns the numeric ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
