/*
 * Shows a store's recommended products as tiles, each with a rounded image, a name, a price, and
 * an integral label whose text is set but whose visibility is SaaSUtils.HIDDEN. The constructor
 * reads the screen width once, and every bind sizes the image as a square from it. Tapping a tile
 * opens GoodsDetailsActivity for that product.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.home.R;
import com.norsarix.home.view.activity.GoodsDetailsActivity;
import com.norsarix.mvp.bean.GoodsDetailsEntity;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SaaSUtils;

import java.util.List;

public class GoodsDetailsThreeAdapter extends RecyclerView.Adapter<GoodsDetailsThreeAdapter.MyHolder> {

  private Context mContext;
  private List<GoodsDetailsEntity.DataBean.StoreRecommendBean> mStoreRecommendList;
  private int width;

  public GoodsDetailsThreeAdapter(Context mContext, List<GoodsDetailsEntity.DataBean.StoreRecommendBean> mStoreRecommendList) {
    this.mContext = mContext;
    this.mStoreRecommendList = mStoreRecommendList;
    //获取屏幕宽度,用于计算子项图片尺寸
    WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(outMetrics);
    // Width in pixels, captured once here and reused by every bind.
    width = outMetrics.widthPixels;
  }

  @NonNull
  @Override
  public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.three_goods_details_item, parent, false);

    return new MyHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull MyHolder holder, int position) {

    // Three tiles share what is left after 60dp of spacing is removed. On a 1080 px screen at
    // density 3, 60dp is 180 px, so each side is (1080 - 180) / 3 = 300 px. The next line repeats
    // the formula for the height, which makes the image square.
    holder.goodsDetailsGoodsImg.getLayoutParams().width = (width - DisplayUtils.dp2px(mContext, 60)) / 3;
    holder.goodsDetailsGoodsImg.getLayoutParams().height = (width - DisplayUtils.dp2px(mContext, 60)) / 3;

    GlideLoadUtils.loadCircleImageDp4(mContext, mStoreRecommendList.get(position).getImg(), holder.goodsDetailsGoodsImg);
    holder.detailsGoodsName.setText(mStoreRecommendList.get(position).getName());
    holder.priceDetails.setText(mStoreRecommendList.get(position).getPrice());
    holder.value.setVisibility(SaaSUtils.HIDDEN);
    // The integral is followed by a "V" suffix, so 120 becomes "120V".
    holder.value.setText(mStoreRecommendList.get(position).getIntegral() + "V");

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent i = new Intent(mContext, GoodsDetailsActivity.class);
        // The product id is passed under the "id" key.
        i.putExtra("id", mStoreRecommendList.get(position).getId());
        mContext.startActivity(i);
      }
    });
  }

  @Override
  public int getItemCount() {
    return mStoreRecommendList.size();
  }

  class MyHolder extends RecyclerView.ViewHolder {

    ImageView goodsDetailsGoodsImg;
    TextView detailsGoodsName;
    TextView priceDetails;
    TextView value;

    public MyHolder(@NonNull View itemView) {
      super(itemView);
      goodsDetailsGoodsImg = itemView.findViewById(R.id.goods_details_goods_img);
      detailsGoodsName = itemView.findViewById(R.id.details_goods_name);
      priceDetails = itemView.findViewById(R.id.price_details);
      value = itemView.findViewById(R.id.value);
    }
  }
}
