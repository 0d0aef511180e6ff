/*
 * Holds typed references to the views of the activity_goods_details layout that carry the ids it
 * looks up, so callers can use those views without their own lookups and casts. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind, and both paths end in bind. bind walks the tree once, checks each required id in a fixed
 * order, and wraps three included sub-layouts in their own binding objects. It then passes
 * everything to the private constructor. If any id is absent, bind throws a NullPointerException
 * naming the first missing id, so a binding object only exists with every field filled; all fields
 * are final and set once.
 */
package com.norsarix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsarix.home.R;
import com.youth.banner.Banner;

/**
 * Meets the ViewBinding contract by returning the RelativeLayout root from getRoot. Because the
 * constructor is private, instances can only come from bind, either directly or through inflate.
 */
public final class ActivityGoodsDetailsBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the root to RelativeLayout, so a layout with a
   * root of another type fails there with ClassCastException before any binding is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addShoppingTrolley;

  @NonNull
  public final TextView babyComments;

  /**
   * Declared as plain View, as are commentsView and recommendView, so only View methods are
   * available without a cast. bind looks these ids up with no narrower type, so any view class
   * satisfies them.
   */
  @NonNull
  public final View babyDetailsView;

  /**
   * bind assigns whatever view carries the banner id to this Banner-typed field, so the layout
   * must use that class or a subclass there.
   */
  @NonNull
  public final Banner banner;

  /**
   * Holds the nested binding built from the view found under car_num, not that view itself. Its
   * root and children are reached through DetailsCarBubbleBinding.
   */
  @NonNull
  public final DetailsCarBubbleBinding carNum;

  /**
   * Nested binding for the view found under car_num_normal, built the same way as carNum but with
   * DetailsCarBubbleNormalBinding.
   */
  @NonNull
  public final DetailsCarBubbleNormalBinding carNumNormal;

  @NonNull
  public final RelativeLayout carRela;

  @NonNull
  public final RelativeLayout checkAllToStore;

  /**
   * commentsRecycler, detailsRecommendGoodsRv, detailsTab and storeRecommendRecycler are all
   * RecyclerView fields. bind only finds them; no adapter or layout manager is set anywhere in
   * this class.
   */
  @NonNull
  public final RecyclerView commentsRecycler;

  @NonNull
  public final View commentsView;

  @NonNull
  public final LinearLayout contactMerchants;

  @NonNull
  public final TextView detailsAppraise;

  @NonNull
  public final ImageView detailsBack;

  @NonNull
  public final TextView detailsBeFrom;

  @NonNull
  public final TextView detailsCollectNum;

  @NonNull
  public final LinearLayout detailsCollection;

  @NonNull
  public final ImageView detailsCollectionIm;

  @NonNull
  public final TextView detailsFreight;

  @NonNull
  public final LinearLayout detailsImageListLinear;

  @NonNull
  public final RelativeLayout detailsLayoutFive;

  @NonNull
  public final LinearLayout detailsLayoutFour;

  @NonNull
  public final LinearLayout detailsLayoutNewThree;

  @NonNull
  public final TextView detailsLayoutNewThreeAttribute;

  @NonNull
  public final TextView detailsLayoutNewThreeExpressage;

  @NonNull
  public final RelativeLayout detailsLayoutOne;

  @NonNull
  public final LinearLayout detailsLayoutSeven;

  @NonNull
  public final LinearLayout detailsLayoutSix;

  @NonNull
  public final LinearLayout detailsLayoutThree;

  @NonNull
  public final LinearLayout detailsLayoutTwo;

  @NonNull
  public final TextView detailsName;

  @NonNull
  public final TextView detailsPrice;

  @NonNull
  public final RecyclerView detailsRecommendGoodsRv;

  /**
   * Not looked up by id: bind fills it with the root view itself, so detailsRl and getRoot() refer
   * to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout detailsRl;

  @NonNull
  public final TextView detailsSalevolumeMain;

  @NonNull
  public final ScrollView detailsScrollView;

  @NonNull
  public final TextView detailsShop;

  @NonNull
  public final TextView detailsShopName;

  @NonNull
  public final ImageView detailsShopPic;

  @NonNull
  public final RelativeLayout detailsSpecification;

  @NonNull
  public final RecyclerView detailsTab;

  @NonNull
  public final RatingBar detailsToStar;

  @NonNull
  public final TextView detailsToStarNum;

  /**
   * Nested binding wrapping the view found under goods_details_backs, the third of the three
   * included layouts.
   */
  @NonNull
  public final GoodsDetailsBackBinding goodsDetailsBacks;

  @NonNull
  public final RelativeLayout linearGoods;

  @NonNull
  public final Button newNowBuy;

  @NonNull
  public final RelativeLayout newPurchaseRl;

  @NonNull
  public final Button nowBuy;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final RelativeLayout purchaseRl;

  @NonNull
  public final View recommendView;

  @NonNull
  public final RelativeLayout rlGoodsVisible;

  @NonNull
  public final TextView specificationText;

  @NonNull
  public final ImageView storeBg;

  @NonNull
  public final RecyclerView storeRecommendRecycler;

  @NonNull
  public final TextView storeTv1;

  @NonNull
  public final TextView storeTv2;

  @NonNull
  public final TextView storeTv3;

  @NonNull
  public final RelativeLayout toCar;

  @NonNull
  public final RelativeLayout toCarNormal;

  @NonNull
  public final RelativeLayout toGoodsSearch;

  @NonNull
  public final ImageView toGoodsSearchNormal;

  @NonNull
  public final ImageView toNormalShare;

  @NonNull
  public final ImageView toShare;

  @NonNull
  public final LinearLayout toStore;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final LinearLayout virtualLinear;

  /**
   * Private and called only from bind, which passes the views by position. The parameter order
   * must stay aligned with the argument list in bind. Many neighbouring parameters share a type,
   * such as runs of TextView or RelativeLayout, so a swap would still compile while wiring the
   * wrong view to a field.
   */
  private ActivityGoodsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addShoppingTrolley, @NonNull TextView babyComments,
      @NonNull View babyDetailsView, @NonNull Banner banner, @NonNull DetailsCarBubbleBinding carNum,
      @NonNull DetailsCarBubbleNormalBinding carNumNormal, @NonNull RelativeLayout carRela,
      @NonNull RelativeLayout checkAllToStore, @NonNull RecyclerView commentsRecycler,
      @NonNull View commentsView, @NonNull LinearLayout contactMerchants,
      @NonNull TextView detailsAppraise, @NonNull ImageView detailsBack,
      @NonNull TextView detailsBeFrom, @NonNull TextView detailsCollectNum,
      @NonNull LinearLayout detailsCollection, @NonNull ImageView detailsCollectionIm,
      @NonNull TextView detailsFreight, @NonNull LinearLayout detailsImageListLinear,
      @NonNull RelativeLayout detailsLayoutFive, @NonNull LinearLayout detailsLayoutFour,
      @NonNull LinearLayout detailsLayoutNewThree, @NonNull TextView detailsLayoutNewThreeAttribute,
      @NonNull TextView detailsLayoutNewThreeExpressage, @NonNull RelativeLayout detailsLayoutOne,
      @NonNull LinearLayout detailsLayoutSeven, @NonNull LinearLayout detailsLayoutSix,
      @NonNull LinearLayout detailsLayoutThree, @NonNull LinearLayout detailsLayoutTwo,
      @NonNull TextView detailsName, @NonNull TextView detailsPrice,
      @NonNull RecyclerView detailsRecommendGoodsRv, @NonNull RelativeLayout detailsRl,
      @NonNull TextView detailsSalevolumeMain, @NonNull ScrollView detailsScrollView,
      @NonNull TextView detailsShop, @NonNull TextView detailsShopName,
      @NonNull ImageView detailsShopPic, @NonNull RelativeLayout detailsSpecification,
      @NonNull RecyclerView detailsTab, @NonNull RatingBar detailsToStar,
      @NonNull TextView detailsToStarNum, @NonNull GoodsDetailsBackBinding goodsDetailsBacks,
      @NonNull RelativeLayout linearGoods, @NonNull Button newNowBuy,
      @NonNull RelativeLayout newPurchaseRl, @NonNull Button nowBuy, @NonNull TextView oldPrice,
      @NonNull RelativeLayout purchaseRl, @NonNull View recommendView,
      @NonNull RelativeLayout rlGoodsVisible, @NonNull TextView specificationText,
      @NonNull ImageView storeBg, @NonNull RecyclerView storeRecommendRecycler,
      @NonNull TextView storeTv1, @NonNull TextView storeTv2, @NonNull TextView storeTv3,
      @NonNull RelativeLayout toCar, @NonNull RelativeLayout toCarNormal,
      @NonNull RelativeLayout toGoodsSearch, @NonNull ImageView toGoodsSearchNormal,
      @NonNull ImageView toNormalShare, @NonNull ImageView toShare, @NonNull LinearLayout toStore,
      @NonNull RelativeLayout topRl, @NonNull LinearLayout virtualLinear) {
    // Plain field stores with no checks of their own. Null safety rests entirely on bind having
    // rejected every missing view before this constructor runs.
    this.rootView = rootView;
    this.addShoppingTrolley = addShoppingTrolley;
    this.babyComments = babyComments;
    this.babyDetailsView = babyDetailsView;
    this.banner = banner;
    this.carNum = carNum;
    this.carNumNormal = carNumNormal;
    this.carRela = carRela;
    this.checkAllToStore = checkAllToStore;
    this.commentsRecycler = commentsRecycler;
    this.commentsView = commentsView;
    this.contactMerchants = contactMerchants;
    this.detailsAppraise = detailsAppraise;
    this.detailsBack = detailsBack;
    this.detailsBeFrom = detailsBeFrom;
    this.detailsCollectNum = detailsCollectNum;
    this.detailsCollection = detailsCollection;
    this.detailsCollectionIm = detailsCollectionIm;
    this.detailsFreight = detailsFreight;
    this.detailsImageListLinear = detailsImageListLinear;
    this.detailsLayoutFive = detailsLayoutFive;
    this.detailsLayoutFour = detailsLayoutFour;
    this.detailsLayoutNewThree = detailsLayoutNewThree;
    this.detailsLayoutNewThreeAttribute = detailsLayoutNewThreeAttribute;
    this.detailsLayoutNewThreeExpressage = detailsLayoutNewThreeExpressage;
    this.detailsLayoutOne = detailsLayoutOne;
    this.detailsLayoutSeven = detailsLayoutSeven;
    this.detailsLayoutSix = detailsLayoutSix;
    this.detailsLayoutThree = detailsLayoutThree;
    this.detailsLayoutTwo = detailsLayoutTwo;
    this.detailsName = detailsName;
    this.detailsPrice = detailsPrice;
    this.detailsRecommendGoodsRv = detailsRecommendGoodsRv;
    this.detailsRl = detailsRl;
    this.detailsSalevolumeMain = detailsSalevolumeMain;
    this.detailsScrollView = detailsScrollView;
    this.detailsShop = detailsShop;
    this.detailsShopName = detailsShopName;
    this.detailsShopPic = detailsShopPic;
    this.detailsSpecification = detailsSpecification;
    this.detailsTab = detailsTab;
    this.detailsToStar = detailsToStar;
    this.detailsToStarNum = detailsToStarNum;
    this.goodsDetailsBacks = goodsDetailsBacks;
    this.linearGoods = linearGoods;
    this.newNowBuy = newNowBuy;
    this.newPurchaseRl = newPurchaseRl;
    this.nowBuy = nowBuy;
    this.oldPrice = oldPrice;
    this.purchaseRl = purchaseRl;
    this.recommendView = recommendView;
    this.rlGoodsVisible = rlGoodsVisible;
    this.specificationText = specificationText;
    this.storeBg = storeBg;
    this.storeRecommendRecycler = storeRecommendRecycler;
    this.storeTv1 = storeTv1;
    this.storeTv2 = storeTv2;
    this.storeTv3 = storeTv3;
    this.toCar = toCar;
    this.toCarNormal = toCarNormal;
    this.toGoodsSearch = toGoodsSearch;
    this.toGoodsSearchNormal = toGoodsSearchNormal;
    this.toNormalShare = toNormalShare;
    this.toShare = toShare;
    this.toStore = toStore;
    this.topRl = topRl;
    this.virtualLinear = virtualLinear;
  }

  /**
   * Returns the same object that was passed to bind as rootView, which is also held in detailsRl.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attachment. For example,
   * inflate(inflater) runs inflate(inflater, null, false), so the returned root has no parent and
   * its root layout attributes get no container to build params from. The caller must add the root
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Passing parent
    // still lets the inflater build layout params for the root from parent. Attaching by hand
    // below keeps root as the inflated layout, whereas attachToRoot true would make inflate return
    // parent instead.
    View root = inflater.inflate(R.layout.activity_goods_details, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // inflated root is then appended as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root, so a layout edit that drops a required id surfaces
    // here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Accepts the root of a tree already inflated from this layout and inflates nothing itself. Each
   * lookup's generic result is assigned to a declared local type. A view with the right id but an
   * incompatible class therefore fails with ClassCastException at that assignment rather than with
   * the missing-id exception.
   */
  @NonNull
  public static ActivityGoodsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stops at the first missing view; its ID is reported after the block.
    int id;
    // The labelled block lets every failed check jump with break to the shared reporting code
    // after it. id is written before each lookup so that, on a break, it still holds the id that
    // failed.
    missingId: {
      // The order of lookups decides which id is reported when several are missing. For example,
      // if both add_shopping_trolley and banner are absent, the break here comes first and the
      // message names add_shopping_trolley only.
      id = R.id.add_shopping_trolley;
      Button addShoppingTrolley = ViewBindings.findChildViewById(rootView, id);
      if (addShoppingTrolley == null) {
        break missingId;
      }

      id = R.id.baby_comments;
      TextView babyComments = ViewBindings.findChildViewById(rootView, id);
      if (babyComments == null) {
        break missingId;
      }

      id = R.id.baby_details_view;
      View babyDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (babyDetailsView == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // car_num is only checked for presence as a plain View. Any more specific requirement is
      // left to the nested bind call two lines down.
      id = R.id.car_num;
      View carNum = ViewBindings.findChildViewById(rootView, id);
      if (carNum == null) {
        break missingId;
      }
      // Builds the nested binding from the found view. Nothing here catches exceptions, so
      // anything the nested bind throws propagates out of this method unchanged.
      DetailsCarBubbleBinding binding_carNum = DetailsCarBubbleBinding.bind(carNum);

      id = R.id.car_num_normal;
      View carNumNormal = ViewBindings.findChildViewById(rootView, id);
      if (carNumNormal == null) {
        break missingId;
      }
      // The raw car_num_normal view stays in its local only; the constructor receives
      // binding_carNumNormal instead.
      DetailsCarBubbleNormalBinding binding_carNumNormal = DetailsCarBubbleNormalBinding.bind(carNumNormal);

      id = R.id.car_rela;
      RelativeLayout carRela = ViewBindings.findChildViewById(rootView, id);
      if (carRela == null) {
        break missingId;
      }

      // The id resource here is checkAll_toStore with mixed case, while the field is
      // checkAllToStore. Searching the layout file for the field name will not find this id.
      id = R.id.checkAll_toStore;
      RelativeLayout checkAllToStore = ViewBindings.findChildViewById(rootView, id);
      if (checkAllToStore == null) {
        break missingId;
      }

      id = R.id.comments_recycler;
      RecyclerView commentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecycler == null) {
        break missingId;
      }

      id = R.id.comments_view;
      View commentsView = ViewBindings.findChildViewById(rootView, id);
      if (commentsView == null) {
        break missingId;
      }

      id = R.id.contact_merchants;
      LinearLayout contactMerchants = ViewBindings.findChildViewById(rootView, id);
      if (contactMerchants == null) {
        break missingId;
      }

      id = R.id.details_appraise;
      TextView detailsAppraise = ViewBindings.findChildViewById(rootView, id);
      if (detailsAppraise == null) {
        break missingId;
      }

      id = R.id.details_back;
      ImageView detailsBack = ViewBindings.findChildViewById(rootView, id);
      if (detailsBack == null) {
        break missingId;
      }

      id = R.id.details_be_from;
      TextView detailsBeFrom = ViewBindings.findChildViewById(rootView, id);
      if (detailsBeFrom == null) {
        break missingId;
      }

      id = R.id.details_collect_num;
      TextView detailsCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (detailsCollectNum == null) {
        break missingId;
      }

      id = R.id.details_collection;
      LinearLayout detailsCollection = ViewBindings.findChildViewById(rootView, id);
      if (detailsCollection == null) {
        break missingId;
      }

      id = R.id.details_collection_im;
      ImageView detailsCollectionIm = ViewBindings.findChildViewById(rootView, id);
      if (detailsCollectionIm == null) {
        break missingId;
      }

      id = R.id.details_freight;
      TextView detailsFreight = ViewBindings.findChildViewById(rootView, id);
      if (detailsFreight == null) {
        break missingId;
      }

      id = R.id.details_image_list_linear;
      LinearLayout detailsImageListLinear = ViewBindings.findChildViewById(rootView, id);
      if (detailsImageListLinear == null) {
        break missingId;
      }

      id = R.id.details_layout_five;
      RelativeLayout detailsLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutFive == null) {
        break missingId;
      }

      id = R.id.details_layout_four;
      LinearLayout detailsLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutFour == null) {
        break missingId;
      }

      // details_layout_newThree and the two ids after it are separate lookups. Finding this
      // container first does not narrow where its children are searched, because every search
      // starts again from rootView.
      id = R.id.details_layout_newThree;
      LinearLayout detailsLayoutNewThree = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutNewThree == null) {
        break missingId;
      }

      id = R.id.details_layout_newThree_attribute;
      TextView detailsLayoutNewThreeAttribute = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutNewThreeAttribute == null) {
        break missingId;
      }

      id = R.id.details_layout_newThree_expressage;
      TextView detailsLayoutNewThreeExpressage = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutNewThreeExpressage == null) {
        break missingId;
      }

      id = R.id.details_layout_one;
      RelativeLayout detailsLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutOne == null) {
        break missingId;
      }

      id = R.id.details_layout_seven;
      LinearLayout detailsLayoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutSeven == null) {
        break missingId;
      }

      id = R.id.details_layout_six;
      LinearLayout detailsLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutSix == null) {
        break missingId;
      }

      id = R.id.details_layout_three;
      LinearLayout detailsLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutThree == null) {
        break missingId;
      }

      id = R.id.details_layout_two;
      LinearLayout detailsLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayoutTwo == null) {
        break missingId;
      }

      id = R.id.details_name;
      TextView detailsName = ViewBindings.findChildViewById(rootView, id);
      if (detailsName == null) {
        break missingId;
      }

      id = R.id.details_price;
      TextView detailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailsPrice == null) {
        break missingId;
      }

      id = R.id.details_recommend_goods_rv;
      RecyclerView detailsRecommendGoodsRv = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecommendGoodsRv == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself fills this slot. If rootView is not a
      // RelativeLayout, this cast throws ClassCastException after the earlier lookups have already
      // run.
      RelativeLayout detailsRl = (RelativeLayout) rootView;

      id = R.id.details_salevolume_main;
      TextView detailsSalevolumeMain = ViewBindings.findChildViewById(rootView, id);
      if (detailsSalevolumeMain == null) {
        break missingId;
      }

      // The ScrollView type is enforced by this assignment. Replacing it in the layout with a
      // different scrolling container that is not a ScrollView fails here with ClassCastException.
      id = R.id.details_scroll_view;
      ScrollView detailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailsScrollView == null) {
        break missingId;
      }

      id = R.id.details_shop;
      TextView detailsShop = ViewBindings.findChildViewById(rootView, id);
      if (detailsShop == null) {
        break missingId;
      }

      id = R.id.details_shop_name;
      TextView detailsShopName = ViewBindings.findChildViewById(rootView, id);
      if (detailsShopName == null) {
        break missingId;
      }

      id = R.id.details_shop_pic;
      ImageView detailsShopPic = ViewBindings.findChildViewById(rootView, id);
      if (detailsShopPic == null) {
        break missingId;
      }

      id = R.id.details_specification;
      RelativeLayout detailsSpecification = ViewBindings.findChildViewById(rootView, id);
      if (detailsSpecification == null) {
        break missingId;
      }

      id = R.id.details_tab;
      RecyclerView detailsTab = ViewBindings.findChildViewById(rootView, id);
      if (detailsTab == null) {
        break missingId;
      }

      // details_to_star must resolve to a RatingBar or a subclass of it, for the same reason as
      // the ScrollView above.
      id = R.id.details_to_star;
      RatingBar detailsToStar = ViewBindings.findChildViewById(rootView, id);
      if (detailsToStar == null) {
        break missingId;
      }

      id = R.id.details_to_starNum;
      TextView detailsToStarNum = ViewBindings.findChildViewById(rootView, id);
      if (detailsToStarNum == null) {
        break missingId;
      }

      // The third and last included layout, handled like car_num. The raw view is found and
      // null-checked first, then wrapped.
      id = R.id.goods_details_backs;
      View goodsDetailsBacks = ViewBindings.findChildViewById(rootView, id);
      if (goodsDetailsBacks == null) {
        break missingId;
      }
      GoodsDetailsBackBinding binding_goodsDetailsBacks = GoodsDetailsBackBinding.bind(goodsDetailsBacks);

      id = R.id.linear_goods;
      RelativeLayout linearGoods = ViewBindings.findChildViewById(rootView, id);
      if (linearGoods == null) {
        break missingId;
      }

      id = R.id.new_now_buy;
      Button newNowBuy = ViewBindings.findChildViewById(rootView, id);
      if (newNowBuy == null) {
        break missingId;
      }

      id = R.id.new_purchase_rl;
      RelativeLayout newPurchaseRl = ViewBindings.findChildViewById(rootView, id);
      if (newPurchaseRl == null) {
        break missingId;
      }

      id = R.id.now_buy;
      Button nowBuy = ViewBindings.findChildViewById(rootView, id);
      if (nowBuy == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.purchase_rl;
      RelativeLayout purchaseRl = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRl == null) {
        break missingId;
      }

      id = R.id.recommend_view;
      View recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      id = R.id.rl_goods_visible;
      RelativeLayout rlGoodsVisible = ViewBindings.findChildViewById(rootView, id);
      if (rlGoodsVisible == null) {
        break missingId;
      }

      id = R.id.specification_text;
      TextView specificationText = ViewBindings.findChildViewById(rootView, id);
      if (specificationText == null) {
        break missingId;
      }

      id = R.id.store_bg;
      ImageView storeBg = ViewBindings.findChildViewById(rootView, id);
      if (storeBg == null) {
        break missingId;
      }

      id = R.id.store_recommend_recycler;
      RecyclerView storeRecommendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (storeRecommendRecycler == null) {
        break missingId;
      }

      // store_tv1 to store_tv3 are three independent lookups. A layout missing only store_tv2
      // reports store_tv2, since store_tv1 passes first.
      id = R.id.store_tv1;
      TextView storeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (storeTv1 == null) {
        break missingId;
      }

      id = R.id.store_tv2;
      TextView storeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (storeTv2 == null) {
        break missingId;
      }

      id = R.id.store_tv3;
      TextView storeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (storeTv3 == null) {
        break missingId;
      }

      id = R.id.to_car;
      RelativeLayout toCar = ViewBindings.findChildViewById(rootView, id);
      if (toCar == null) {
        break missingId;
      }

      id = R.id.to_car_normal;
      RelativeLayout toCarNormal = ViewBindings.findChildViewById(rootView, id);
      if (toCarNormal == null) {
        break missingId;
      }

      id = R.id.to_goods_search;
      RelativeLayout toGoodsSearch = ViewBindings.findChildViewById(rootView, id);
      if (toGoodsSearch == null) {
        break missingId;
      }

      id = R.id.to_goods_search_normal;
      ImageView toGoodsSearchNormal = ViewBindings.findChildViewById(rootView, id);
      if (toGoodsSearchNormal == null) {
        break missingId;
      }

      id = R.id.to_normal_share;
      ImageView toNormalShare = ViewBindings.findChildViewById(rootView, id);
      if (toNormalShare == null) {
        break missingId;
      }

      id = R.id.to_share;
      ImageView toShare = ViewBindings.findChildViewById(rootView, id);
      if (toShare == null) {
        break missingId;
      }

      id = R.id.to_store;
      LinearLayout toStore = ViewBindings.findChildViewById(rootView, id);
      if (toStore == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // The last check in the block. Reaching the return below means every required id was found
      // in the tree and matched its declared type.
      id = R.id.virtual_linear;
      LinearLayout virtualLinear = ViewBindings.findChildViewById(rootView, id);
      if (virtualLinear == null) {
        break missingId;
      }

      // Arguments are positional and mirror the constructor's parameter list. The root is cast
      // again here; this cannot fail, because the same cast already succeeded for detailsRl.
      return new ActivityGoodsDetailsBinding((RelativeLayout) rootView, addShoppingTrolley,
          babyComments, babyDetailsView, banner, binding_carNum, binding_carNumNormal, carRela,
          checkAllToStore, commentsRecycler, commentsView, contactMerchants, detailsAppraise,
          detailsBack, detailsBeFrom, detailsCollectNum, detailsCollection, detailsCollectionIm,
          detailsFreight, detailsImageListLinear, detailsLayoutFive, detailsLayoutFour,
          detailsLayoutNewThree, detailsLayoutNewThreeAttribute, detailsLayoutNewThreeExpressage,
          detailsLayoutOne, detailsLayoutSeven, detailsLayoutSix, detailsLayoutThree,
          detailsLayoutTwo, detailsName, detailsPrice, detailsRecommendGoodsRv, detailsRl,
          detailsSalevolumeMain, detailsScrollView, detailsShop, detailsShopName, detailsShopPic,
          detailsSpecification, detailsTab, detailsToStar, detailsToStarNum, binding_goodsDetailsBacks,
          linearGoods, newNowBuy, newPurchaseRl, nowBuy, oldPrice, purchaseRl, recommendView,
          rlGoodsVisible, specificationText, storeBg, storeRecommendRecycler, storeTv1, storeTv2,
          storeTv3, toCar, toCarNormal, toGoodsSearch, toGoodsSearchNormal, toNormalShare, toShare,
          toStore, topRl, virtualLinear);
    }
    // This line runs only after a break. id therefore always holds an R.id constant, so
    // getResourceName can resolve it. The full name has the form package:id/entry, for example
    // "com.norsarix.home:id/banner" when the banner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is neither declared nor caught here, so it reaches whoever called bind or
    // inflate. No binding object is created on this path, so callers never receive a partly filled
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
