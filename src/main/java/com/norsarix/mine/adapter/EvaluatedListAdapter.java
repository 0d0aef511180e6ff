/*
 * Binds the user's order-item reviews into rows showing product picture, shop, name, attributes,
 * review date, anonymity and text, and wires each row's buttons. Row actions go through the shared
 * EvaluationListPresenter: a popup menu toggles anonymity or deletes the review, and, when the
 * item allows it, opens the edit screen through ARouter. A row whose review object is null is
 * treated as deleted and shows only product data, with its review actions hidden. Listeners
 * capture the bound position and read data at that index when clicked, so the list must not be
 * reordered without rebinding.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.presenter.EvaluationListPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.EvaluationCenterEntity;
import com.norsarix.utils.DialogUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.JumpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EvaluatedListAdapter extends RecyclerView.Adapter<EvaluatedListAdapter.MyHolder> {
    private Context context;
    private List<EvaluationCenterEntity.DataDTO.UserOrderItemAppraiseDTOSDTO> data;
    EvaluationListPresenter evaluationPresenter;
    private String userId;

    /**
     * The list is kept by reference, so changes the caller makes to it appear on the next bind.
     */
    public EvaluatedListAdapter(Context context, List<EvaluationCenterEntity.DataDTO.UserOrderItemAppraiseDTOSDTO> data, EvaluationListPresenter evaluationPresenter, String userId) {
        this.context = context;
        this.data = data;
        this.evaluationPresenter = evaluationPresenter;
        this.userId = userId;
    }

    @Override
    public EvaluatedListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout attributes in evaluated_item are not
        // applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.evaluated_item, null);
        return new EvaluatedListAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(EvaluatedListAdapter.MyHolder holder, int position) {
        // 设置图片
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position).getSkuPic(), holder.evaluatedIm, 8);
        holder.evaluatedShopName.setText(data.get(position).getMerchantName());
        holder.evaluatedName.setText(data.get(position).getSkuName());
        holder.evaluatedDescription.setText(data.get(position).getSkuAttrsVals());
        // These three views are reset to visible on every bind because a recycled holder may still
        // carry the GONE state set for a deleted review.
        holder.evaluatedIsAnonymity.setVisibility(View.VISIBLE);
        holder.evaluatedDialog.setVisibility(View.VISIBLE);
        holder.toEvaluateDetails.setVisibility(View.VISIBLE);

        // 如果getOrderAppraiseDTO为null，说明这个评论被删除了
        if (data.get(position).getOrderAppraiseDTO() == null) {
            // With no review object there is no date, anonymity flag or text to show. The date
            // slot gets the deleted notice, and the popup trigger and details link are hidden, so
            // the popup code, which reads getOrderAppraiseDTO without a null check, cannot be
            // opened for this row.
            holder.evaluatedTime.setText("此评论已删除");
            holder.evaluatedIsAnonymity.setVisibility(View.GONE);
            holder.evaluatedDialog.setVisibility(View.GONE);
            holder.toEvaluateDetails.setVisibility(View.GONE);
        } else {
            // 把创建的时间转为年月日
            long createTime = data.get(position).getOrderAppraiseDTO().getCreateTime();
            // createTime is treated as epoch milliseconds and formatted as year-month-day in the
            // device's default time zone.
            String timeText = new SimpleDateFormat("yyyy-MM-dd").format(new Date(createTime));
            holder.evaluatedTime.setText(timeText);
            // 判断是否匿名
            if (data.get(position).getOrderAppraiseDTO().getIsAnonymity() == 0) {
                holder.evaluatedIsAnonymity.setText("未匿名");
            } else {
                holder.evaluatedIsAnonymity.setText("已匿名");
            }
            holder.evaluatedTv.setText(data.get(position).getOrderAppraiseDTO().getContent());// 得到评论内容
        }
        // 点击显示弹窗
        holder.evaluatedDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap and sized 107 by 134 dp converted to pixels.
                // setOutsideTouchable lets a tap outside it close the popup.
                PopupWindow popupWindow = new PopupWindow(context);
                View view = LayoutInflater.from(context).inflate(R.layout.evaluated_pop, null);
                // A background drawable is set because on older platform versions PopupWindow only
                // dismisses on outside touches when it has one.
                popupWindow.setBackgroundDrawable(context.getResources().getDrawable(com.norsarix.widget.R.mipmap.popbg));
                popupWindow.setContentView(view);
                popupWindow.setHeight(DisplayUtils.dp2px(context, 134));
                popupWindow.setWidth(DisplayUtils.dp2px(context, 107));
                popupWindow.setOutsideTouchable(true);
                LinearLayout anonymity = (LinearLayout) view.findViewById(R.id.evaluated_pop_anonymity);
                TextView evaluated_pop_anonymity_tv = (TextView) view.findViewById(R.id.evaluated_pop_anonymity_tv);
                ImageView evaluated_pop_anonymity_img = (ImageView) view.findViewById(R.id.evaluated_pop_anonymity_img);
                ImageView pop_im = (ImageView) view.findViewById(R.id.evaluated_pop_im);
                TextView pop_tv = (TextView) view.findViewById(R.id.evaluated_pop_tv);
                LinearLayout del = (LinearLayout) view.findViewById(R.id.evaluated_pop_del);
                LinearLayout update = (LinearLayout) view.findViewById(R.id.evaluated_pop_update);
                // The edit row is always made visible; whether it responds to taps is decided
                // further down by getIsUpdate.
                update.setVisibility(View.VISIBLE);
                Log.i("UpdateAppraiseSuccess", (data.get(position).getOrderAppraiseDTO().getIsAnonymity()) + "");
                // 判断是否匿名
                if (data.get(position).getOrderAppraiseDTO().getIsAnonymity() == 0) {
                    evaluated_pop_anonymity_tv.setText("启用匿名");
                    evaluated_pop_anonymity_img.setImageDrawable(context.getResources().getDrawable(com.norsarix.widget.R.mipmap.tick));
                } else {
                    evaluated_pop_anonymity_tv.setText("取消匿名");
                    evaluated_pop_anonymity_img.setImageDrawable(context.getResources().getDrawable(com.norsarix.widget.R.mipmap.whilefork));
                }
                anonymity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read again at tap time, and the presenter is asked for the
                        // opposite value: a current 0 sends 1, and a current 1 sends 0. The id
                        // string is parsed with Long.parseLong, which throws NumberFormatException
                        // if it is not numeric. The bound item itself is not changed here, so the
                        // row shows the new state only after it is bound again with fresh data.
                        if (data.get(position).getOrderAppraiseDTO().getIsAnonymity() == 0) {
                            evaluated_pop_anonymity_tv.setText("取消匿名");
                            evaluated_pop_anonymity_img.setImageDrawable(context.getResources().getDrawable(com.norsarix.widget.R.mipmap.whilefork));
                            evaluationPresenter.UpdateAppraiseNormalPresenter(ApiAppId.AppId, Long.parseLong(data.get(position).getOrderAppraiseDTO().getId()), 1);
                            popupWindow.dismiss();
                        } else {
                            evaluated_pop_anonymity_tv.setText("启用匿名");
                            evaluated_pop_anonymity_img.setImageDrawable(context.getResources().getDrawable(com.norsarix.widget.R.mipmap.tick));
                            evaluationPresenter.UpdateAppraiseNormalPresenter(ApiAppId.AppId, Long.parseLong(data.get(position).getOrderAppraiseDTO().getId()), 0);
                            popupWindow.dismiss();
                        }
                    }
                });
                // 删除评论
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion goes through a confirm dialog. Only the yes button calls the
                        // presenter, passing the review id as a string, while both buttons close
                        // the dialog and the popup.
                        DialogUtils myDialog = new DialogUtils(context);
                        myDialog.setTitle("确认删除吗？");
                        myDialog.setMessage("删除后，页面上将不会展示这条评价， 且不能再次填写该商品的评价");
                        myDialog.setYesOnclickListener("确认删除", new DialogUtils.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                Log.i("DelSuccess", "DelSuccess: " + data.get(position).getOrderAppraiseDTO().getId());
                                evaluationPresenter.DelAppraisePresenter(data.get(position).getOrderAppraiseDTO().getId());
                                myDialog.dismiss();
                                myDialog.cancel();
                                popupWindow.dismiss();
                            }
                        });
                        myDialog.setNoOnclickListener("取消", new DialogUtils.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                myDialog.dismiss();
                                popupWindow.dismiss();
                            }
                        });
                        myDialog.show();
                    }
                });
                // 是否可以修改
                if (data.get(position).getOrderAppraiseDTO().getIsUpdate() == 1) {
                    pop_im.setImageDrawable(context.getResources().getDrawable(com.norsarix.widget.R.mipmap.pen));
                    pop_tv.setTextColor(Color.parseColor("#999999"));
                } else {
                    update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtils myDialog = new DialogUtils(context);
                            myDialog.setTitle("确认修改吗？");
                            myDialog.setMessage("修改后，页面上将会展示修改后的评价， 且不能再次修改该商品的评价");
                            myDialog.setYesOnclickListener("确认修改", new DialogUtils.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    // The edit screen receives the product fields plus the current
                                    // review id, content, pictures and anonymity flag, with type
                                    // set to 1. The keys are plain strings, so renaming any of
                                    // them changes what the target route receives.
                                    ARouter.getInstance()
                                            .build("/mine/EvaluatePhotosActivity")
                                            .withString("SkuPic", data.get(position).getSkuPic())
                                            .withString("MerchantName", data.get(position).getMerchantName())
                                            .withString("SkuAttrsVals", data.get(position).getSkuAttrsVals())
                                            .withString("OrderNo", data.get(position).getOrderNo())
                                            .withLong("SpuId", data.get(position).getSpuId())
                                            .withLong("SkuId", data.get(position).getSkuId())
                                            .withString("SkuName", data.get(position).getSkuName())
                                            .withString("Id", data.get(position).getOrderAppraiseDTO().getId())
                                            .withString("Content", data.get(position).getOrderAppraiseDTO().getContent())
                                            .withString("Pic", data.get(position).getOrderAppraiseDTO().getPics())
                                            .withInt("IsAnonymity", data.get(position).getOrderAppraiseDTO().getIsAnonymity())
                                            .withInt("type", 1)
                                            .navigation();
                                    myDialog.dismiss();
                                    popupWindow.dismiss();
                                }
                            });
                            myDialog.setNoOnclickListener("取消", new DialogUtils.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    myDialog.dismiss();
                                    popupWindow.dismiss();
                                }
                            });
                            myDialog.show();
                        }
                    });
                }
                // The popup is anchored below the trigger view and shifted 80 pixels to the right;
                // showAsDropDown offsets are in pixels, not dp.
                popupWindow.showAsDropDown(holder.evaluatedDialog, 80, 0, 0);
            }
        });
        // 点击店铺进入店铺首页
        holder.evaluatedShopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The merchant id is converted with String.valueOf, so the store route receives it
                // as text under merchantId.
                ARouter.getInstance()
                        .build("/Store/StoreActivity")
                        .withString("merchantId", String.valueOf(data.get(position).getMerchantId()))
                        .navigation();
            }
        });
        // 点击商品进入商品详情
        holder.evaluatedShopRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // JumpUtils is asked for the goods target with the SPU id as text; the last
                // argument is null here.
                JumpUtils.toJump(context, "goods", String.valueOf(data.get(position).getSpuId()), null);
            }
        });
        // 点击查看我的评价
        holder.toEvaluateDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen is given the SKU id and order number, not the review id.
                ARouter.getInstance()
                        .build("/mine/EvaluateDetailsActivity")
                        .withLong("SkuId", data.get(position).getSkuId())
                        .withString("OrderNo", data.get(position).getOrderNo())
                        .navigation();
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows and a null list
        // throws.
        return data.size();
    }

    /**
     * Holds the row's views, found once when the holder is created, so binding needs no lookups.
     * evaluatedShopRl is bound to evaluated_shop_toGoods and toEvaluateDetails to
     * evaluated_toEvaluateDetails.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private TextView evaluatedShopName;
        private LinearLayout evaluatedShopBack;
        private ImageView evaluatedIm;
        private TextView evaluatedName;
        private TextView evaluatedDescription;
        private TextView evaluatedTime;
        private TextView evaluatedIsAnonymity;
        private LinearLayout evaluatedDialog;
        private TextView evaluatedTv;
        private RelativeLayout evaluatedShopRl;
        private RelativeLayout toEvaluateDetails;

        public MyHolder(View itemView) {
            super(itemView);
            evaluatedShopName = (TextView) itemView.findViewById(R.id.evaluated_shop_name);
            evaluatedShopBack = (LinearLayout) itemView.findViewById(R.id.evaluated_shop_back);
            evaluatedIm = (ImageView) itemView.findViewById(R.id.evaluated_im);
            evaluatedName = (TextView) itemView.findViewById(R.id.evaluated_name);
            evaluatedDescription = (TextView) itemView.findViewById(R.id.evaluated_description);
            evaluatedTime = (TextView) itemView.findViewById(R.id.evaluated_time);
            evaluatedIsAnonymity = (TextView) itemView.findViewById(R.id.evaluated_is_anonymity);
            evaluatedDialog = (LinearLayout) itemView.findViewById(R.id.evaluated_dialog);
            evaluatedTv = (TextView) itemView.findViewById(R.id.evaluated_tv);
            evaluatedShopRl = (RelativeLayout) itemView.findViewById(R.id.evaluated_shop_toGoods);
            toEvaluateDetails = (RelativeLayout) itemView.findViewById(R.id.evaluated_toEvaluateDetails);
        }
    }
}
