/*
 * Renders one card per guarantee request, showing the shop photo, name, application date, contact
 * details and a status label, with action buttons that depend on the request's status.
 * onBindViewHolder tints the three buttons with the theme colour, fills in the texts, then lays
 * out and shows buttons per status: "0" shows refuse and agree, "1" shows details and sign, and
 * "2" and "3" show details only. Refuse and agree first ask for confirmation in a dialog and then
 * pass the request id to the shared presenter's AuditPresenter. Sign and details open other
 * screens through ARouter, passing the id as a string extra.
 */
package com.norsarix.mine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mine.presenter.MyGuaranteesPresenter;
import com.norsarix.mvp.api.ApiAppId;
import com.norsarix.mvp.bean.GuaranteeListEntity;
import com.norsarix.utils.DialogUtils;
import com.norsarix.utils.DisplayUtils;
import com.norsarix.utils.GlideLoadUtils;
import com.norsarix.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyGuaranteesListAdapter extends RecyclerView.Adapter<MyGuaranteesListAdapter.MyHolder> {
    private Context context;
    /**
     * Backing list, held by reference; every bind and getItemCount read it, so it must not change
     * without the RecyclerView being notified.
     */
    private List<GuaranteeListEntity.DataDTO> data;
    MyGuaranteesPresenter myGuaranteesPresenter;
    /**
     * Theme colour read once when the adapter is built, with "#002FA7" as the fallback; a colour
     * stored later is not picked up by this adapter.
     */
    private String mTopicColor;
    public MyGuaranteesListAdapter(Context context,List<GuaranteeListEntity.DataDTO> data,MyGuaranteesPresenter myGuaranteesPresenter) {
        this.context = context;
        this.data = data;
        this.myGuaranteesPresenter = myGuaranteesPresenter;
        mTopicColor =  SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
    }

    public List<GuaranteeListEntity.DataDTO> getData() {
        return data;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter afterwards, or the
     * RecyclerView keeps drawing the old item count.
     */
    public void setData(List<GuaranteeListEntity.DataDTO> data) {
        this.data = data;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing no parent here means the item root's own layout_* attributes get no parent to
        // resolve against.
        View view = LayoutInflater.from(context).inflate(R.layout.my_guarantees_list_item,null);
        return new MyHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        //同意|签署 的背景色
        GradientDrawable drawableRefuse = (GradientDrawable) context.getDrawable(R.drawable.corner_view_dp17_blue);
        // Color.parseColor throws IllegalArgumentException if the stored theme value is not a
        // colour string, so a bad preference breaks every bind.
        drawableRefuse.setColor(Color.parseColor(mTopicColor));
        holder.guaranteeRightBtn.setBackground(drawableRefuse);
        //详情的背景色
        GradientDrawable drawableAgree = (GradientDrawable) context.getDrawable(com.norsarix.home.R.drawable.corner_dp17_eb_view);
        // The outline is 1dp, converted to pixels for this screen's density before being passed to
        // setStroke.
        drawableAgree.setStroke(DisplayUtils. dp2px(context,1),Color.parseColor(mTopicColor));
        holder.guaranteeLeftBtn.setTextColor(Color.parseColor(mTopicColor));
        holder.guaranteeLeftBtn.setBackground(drawableAgree);
        //拒绝的背景色
        GradientDrawable drawableDetails = (GradientDrawable) context.getDrawable(com.norsarix.home.R.drawable.corner_dp17_eb_view);
        drawableDetails.setStroke(DisplayUtils. dp2px(context,1),Color.parseColor(mTopicColor));
        holder.guaranteeCenterBtn.setTextColor(Color.parseColor(mTopicColor));
        holder.guaranteeCenterBtn.setBackground(drawableDetails);
        //加载网络图片
        GlideLoadUtils.loadRoundCircleImage(context,data.get(position).getShopPhotoUrl(),holder.myGuaranteesListItemIm,5);
        holder.myGuaranteesListItemShopName.setText(data.get(position).getShopName());
        //时间戳转换时间
        long date=Long.parseLong(data.get(position).getApplyTime());
        // Only the day is shown, formatted in the device's default time zone, so the same
        // timestamp can show a different date on devices in different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = sdf.format(new Date((date)));
        holder.myGuaranteesListItemShopTime.setText("申请时间："+dateStr);
        // Status arrives as a string, so the cases compare text ("0" to "3"), not numbers.
        switch (data.get(position).getGuarantorStatus()){
            //     0-待担保    1-担保中  2-已担保   3-担保失败
           case "0":
               //拒绝   同意  详情
               //设置按钮的间距
               RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(DisplayUtils. dp2px(context,80),DisplayUtils. dp2px(context,33));
               rightLayoutParams.setMargins(0,0, DisplayUtils. dp2px(context,10),0);
               rightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
               holder.guaranteeRightBtn.setLayoutParams(rightLayoutParams);

               RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(DisplayUtils. dp2px(context,80),DisplayUtils. dp2px(context,33));
               centerLayoutParams.setMargins(0,0, DisplayUtils. dp2px(context,100),0);
               centerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
               holder.guaranteeCenterBtn.setLayoutParams(centerLayoutParams);

               // All three buttons are pinned to the parent's right edge, and their right margins
               // stack them: the right button spans 10 to 90dp from the edge, the center one 100
               // to 180dp, and this 114dp one starts at 192dp, leaving a 12dp gap.
               RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(DisplayUtils. dp2px(context,114),DisplayUtils. dp2px(context,33));
               leftParams.setMargins(0,0, DisplayUtils. dp2px(context,192),0);
               leftParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
               holder.guaranteeLeftBtn.setLayoutParams(leftParams);
               // Every button is made visible again because a recycled holder may have hidden some
               // of them for a status "2" or "3" row.
               holder.guaranteeLeftBtn.setVisibility(View.VISIBLE);
               holder.guaranteeCenterBtn.setVisibility(View.VISIBLE);
               holder.guaranteeRightBtn.setVisibility(View.VISIBLE);
               holder.guaranteeRightBtn.setText("同意");
               holder.myGuaranteesListItemState.setText("待担保");
               // Center button: the dialog's confirm action sends this row's id with action value
               // 2 to the presenter, then closes the dialog; cancel only closes it.
               holder.guaranteeCenterBtn.setOnClickListener(new View.OnClickListener() {
                   @SuppressLint("ResourceType")
                   @Override
                   public void onClick(View view) {
                       DialogUtils myDialog = new DialogUtils(context );
                       myDialog.setTitle("确认拒绝吗？");
                       myDialog.setMessage("拒绝后，此店铺将匹配其他担保人");
                       myDialog.setYesOnclickListener("确定", new DialogUtils.onYesOnclickListener() {
                           @Override
                           public void onYesClick() {
                             // The id string must parse as an int, otherwise Integer.parseInt
                             // throws NumberFormatException inside the click.
                             myGuaranteesPresenter.AuditPresenter(ApiAppId.AppId,Integer.parseInt(data.get(position).getId()),2);
                               myDialog.dismiss();
                           }
                       });
                       myDialog.setNoOnclickListener("取消", new DialogUtils.onNoOnclickListener() {
                           @Override
                           public void onNoClick() {
                               myDialog.dismiss();
                           }
                       });
                       myDialog.show();
                   }
               });
               // Right button: same confirm flow as the center button, but it sends action value
               // 1.
               holder.guaranteeRightBtn.setOnClickListener(new View.OnClickListener() {
                   @SuppressLint("ResourceType")
                   @Override
                   public void onClick(View view) {
                       DialogUtils myDialog = new DialogUtils(context );
                       myDialog.setTitle("确认同意吗？");
                       myDialog.setMessage("请仔细查看店铺信息，是否确认同意担保");
                       myDialog.setYesOnclickListener("确定", new DialogUtils.onYesOnclickListener() {
                           @Override
                           public void onYesClick() {
                               myGuaranteesPresenter.AuditPresenter(ApiAppId.AppId,Integer.parseInt(data.get(position).getId()),1);
                               myDialog.dismiss();
                           }
                       });
                       myDialog.setNoOnclickListener("取消", new DialogUtils.onNoOnclickListener() {
                           @Override
                           public void onNoClick() {
                               myDialog.dismiss();
                           }
                       });
                       myDialog.show();
                   }
               });
               break;
           case "1":
               //详情   签署
               RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils. dp2px(context,114),DisplayUtils. dp2px(context,33));
               // The 100dp right margin puts this button just left of the right button (10dp
               // margin plus 80dp width), with a 10dp gap, filling the center button's place.
               layoutParams.setMargins(0,0, DisplayUtils. dp2px(context,100),0);
               layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
               holder.guaranteeLeftBtn.setLayoutParams(layoutParams);
              //设置按钮的间距
               RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils. dp2px(context,80),DisplayUtils. dp2px(context,33));
               params.setMargins(0,0, DisplayUtils. dp2px(context,10),0);
               params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
               holder.guaranteeRightBtn.setLayoutParams(params);
               holder.guaranteeLeftBtn.setVisibility(View.VISIBLE);
               // GONE rather than INVISIBLE, though with every button positioned by its own margin
               // the other two do not move either way.
               holder.guaranteeCenterBtn.setVisibility(View.GONE);
               holder.guaranteeRightBtn.setVisibility(View.VISIBLE);
               holder.guaranteeRightBtn.setText("签署");
               holder.myGuaranteesListItemState.setText("担保中");
               // Sign goes to the contract screen, passing the id as a string; nothing is parsed
               // here.
               holder.guaranteeRightBtn.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       ARouter.getInstance()
                               .build("/mine/GuaranteeContractActivity")
                               .withString("Id",data.get(position).getId())
                               .navigation();
                   }
               });
               break;
           case "2":
               //详情
               RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(DisplayUtils. dp2px(context,114),DisplayUtils. dp2px(context,33));
               // With the other two buttons gone, the details button takes the right-most spot at
               // a 10dp margin.
               infoLayoutParams.setMargins(0,0, DisplayUtils. dp2px(context,10),0);
               infoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
               holder.guaranteeLeftBtn.setLayoutParams(infoLayoutParams);
               holder.guaranteeLeftBtn.setVisibility(View.VISIBLE);
               holder.guaranteeCenterBtn.setVisibility(View.GONE);
               holder.guaranteeRightBtn.setVisibility(View.GONE);
               holder.myGuaranteesListItemState.setText("已担保");
               break;
           case "3":
               //详情
               RelativeLayout.LayoutParams infoTextLayoutParams = new RelativeLayout.LayoutParams(DisplayUtils. dp2px(context,114),DisplayUtils. dp2px(context,33));
               infoTextLayoutParams.setMargins(0,0, DisplayUtils. dp2px(context,10),0);
               infoTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
               holder.guaranteeLeftBtn.setLayoutParams(infoTextLayoutParams);
               holder.guaranteeLeftBtn.setVisibility(View.VISIBLE);
               holder.guaranteeCenterBtn.setVisibility(View.GONE);
               holder.guaranteeRightBtn.setVisibility(View.GONE);
               holder.myGuaranteesListItemState.setText("担保失败");
               break;
       }
       // Contact fields are set after the switch and apply the same way for every status.
       holder.myGuaranteesListItemName.setText(data.get(position).getPerson());
       holder.myGuaranteesListItemPhone.setText(data.get(position).getPhone());
       holder.myGuaranteesListItemRegion.setText(data.get(position).getRegion());
       holder.myGuaranteesListItemLocation.setText(data.get(position).getAddressDetail());
       holder.myGuaranteesListItemValue.setText(data.get(position).getYellowIntegral());
       // The details button is bound for every row, whatever the status, and opens the shop
       // details screen with the row's id.
       holder.guaranteeLeftBtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               ARouter.getInstance()
                       .build("/mine/GuaranteesShopDetailsActivity")
                       .withString("Id",data.get(position).getId())
                       .navigation();
           }
       });
    }


    @Override
    public int getItemCount() {
        // Matches the current list size, so setData must be followed by a notify for this count to
        // be re-read.
        return data.size();
    }

    /**
     * Looks up each child view once when the item is inflated, so binds reuse the references
     * instead of searching again.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        private ImageView myGuaranteesListItemIm;
        private TextView myGuaranteesListItemShopName,myGuaranteesListItemShopTime,myGuaranteesListItemState,myGuaranteesListItemName,myGuaranteesListItemPhone,
                myGuaranteesListItemRegion,myGuaranteesListItemLocation,myGuaranteesListItemValue;
        private Button guaranteeLeftBtn,guaranteeCenterBtn,guaranteeRightBtn;
        public MyHolder(View itemView) {
            super(itemView);
            myGuaranteesListItemIm = itemView.findViewById(R.id.my_guarantees_list_item_im);
            myGuaranteesListItemShopName = itemView.findViewById(R.id.my_guarantees_list_item_shopName);
            myGuaranteesListItemShopTime = itemView.findViewById(R.id.my_guarantees_list_item_shopTime);
            myGuaranteesListItemState = itemView.findViewById(R.id.my_guarantees_list_item_state);
            myGuaranteesListItemName = itemView.findViewById(R.id.my_guarantees_list_item_name);
            myGuaranteesListItemPhone = itemView.findViewById(R.id.my_guarantees_list_item_phone);
            myGuaranteesListItemRegion = itemView.findViewById(R.id.my_guarantees_list_item_region);
            myGuaranteesListItemLocation = itemView.findViewById(R.id.my_guarantees_list_item_location);
            myGuaranteesListItemValue = itemView.findViewById(R.id.my_guarantees_list_item_value);
            guaranteeLeftBtn = itemView.findViewById(R.id.guarantee_left_btn);
            guaranteeCenterBtn = itemView.findViewById(R.id.guarantee_center_btn);
            guaranteeRightBtn = itemView.findViewById(R.id.guarantee_right_btn);
        }
    }
}
