/*
 * Shows a product's user comments in a RecyclerView, one row for each CommentsBean in the list
 * passed to the constructor. Each bind loads the commenter's avatar as a circle and shows the
 * nickname and text. It formats the creation timestamp as a yyyy-MM-dd date plus a count of whole
 * days since then, and shows the comment picture only when the pics string is non-empty. Tapping
 * the picture navigates through ARouter to a photo route, passing the pics string under "photo".
 * The constructor keeps the caller's list reference, so later changes to that list reach the
 * adapter only after the caller notifies it.
 */
package com.norsarix.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.R;
import com.norsarix.mvp.bean.GoodsDetailsEntity;
import com.norsarix.utils.GlideLoadUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GoodsDetailsCommentsAdapter extends RecyclerView.Adapter<GoodsDetailsCommentsAdapter.MyHolder> {

  private Context mContext;
  //一天的毫秒数
  private long oneDay = 86400000;
  /**
   * Backing list. Its size is the item count, and bind positions index straight into it.
   */
  private List<GoodsDetailsEntity.DataBean.CommentsBean> mCommentsList;

  public GoodsDetailsCommentsAdapter(Context mContext, List<GoodsDetailsEntity.DataBean.CommentsBean> mCommentsList) {
    this.mContext = mContext;
    this.mCommentsList = mCommentsList;
  }

  @NonNull
  @Override
  public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.details_comments_item,parent,false);
    return new MyHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull MyHolder holder, int position) {
    GlideLoadUtils.loadCircleImage(mContext,mCommentsList.get(position).getMemberIcon(),holder.commentsUsernameHead);
    holder.detailsUsername.setText(mCommentsList.get(position).getMemberNickName());
    // createTime arrives as a string of epoch milliseconds. Long.parseLong throws
    // NumberFormatException if the string is not a whole number.
    long times = Long.parseLong(mCommentsList.get(position).getCreateTime());
    SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
    String datetime = sdr.format(new Date(times));
    Long nowTime = System.currentTimeMillis();
    // Integer division truncates toward zero. A comment 1.9 days old (about 164,160,000 ms) shows
    // 1, and one less than a day old shows 0. A createTime more than a day ahead of now gives a
    // negative count.
    int result = (int) ((nowTime - times) / oneDay);
    holder.detailsTime.setText(datetime);
    // day_before is a format string that receives the day count as its argument.
    holder.detailsDayTime.setText(mContext.getString(R.string.day_before,result));
    holder.commentsText.setText(mCommentsList.get(position).getContent());
    // GONE rather than INVISIBLE, so a row without a picture reserves no space for it. The VISIBLE
    // branch is needed because a recycled row may have been hidden for an earlier item.
    if (TextUtils.isEmpty(mCommentsList.get(position).getPics())) {
      holder.detailsImg.setVisibility(View.GONE);
    } else {
      holder.detailsImg.setVisibility(View.VISIBLE);
      GlideLoadUtils.loadCircleImageDp8(mContext,mCommentsList.get(position).getPics(),holder.detailsImg);
    }

    holder.detailsImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ARouter.getInstance()
                .build("/LicensePhoto/LicensePhotoActivity")
                .withString("photo",mCommentsList.get(position).getPics())
                .navigation();
      }
    });

  }

  @Override
  public int getItemCount() {
    return mCommentsList.size();
  }

  class MyHolder extends RecyclerView.ViewHolder{

    ImageView commentsUsernameHead;
    TextView detailsUsername;
    TextView detailsDayTime;
    TextView detailsTime;
    TextView commentsText;
    ImageView detailsImg;
    public MyHolder(@NonNull View itemView) {
      super(itemView);
      commentsUsernameHead = itemView.findViewById(R.id.comments_username_head);
      detailsUsername = itemView.findViewById(R.id.details_username);
      detailsDayTime = itemView.findViewById(R.id.details_day_time);
      detailsTime = itemView.findViewById(R.id.details_time);
      commentsText = itemView.findViewById(R.id.comments_text);
      detailsImg = itemView.findViewById(R.id.details_img);
    }
  }
}
