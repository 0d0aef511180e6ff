/*
 * Shows the photos picked for an after-sales request as tiles with a delete icon, and keeps an
 * upload button owned by the screen in step with them. Binding the third tile (index 2) hides that
 * button. Confirming a delete in the dialog removes the path from the shared list, refreshes the
 * adapter and shows the button again. The list of image paths belongs to the caller and is changed
 * in place by deletes.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norsarix.mine.R;
import com.norsarix.utils.DialogUtils;
import com.norsarix.utils.GlideLoadUtils;

import java.util.ArrayList;

public class ApplyAfterSalesPhotoAdapter extends RecyclerView.Adapter<ApplyAfterSalesPhotoAdapter.MyHolder> {

    Context context;
    ArrayList<String> data;
    /**
     * Upload button owned by the screen, not by any row. The adapter only hides it and shows it
     * again.
     */
    ImageView applyAfterSalesUploadPhoto;

    public ApplyAfterSalesPhotoAdapter(Context context, ArrayList<String> data , ImageView applyAfterSalesUploadPhoto) {
        this.context = context;
        this.data = data;
        this.applyAfterSalesUploadPhoto = applyAfterSalesUploadPhoto;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.apply_after_sales_photo_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Makes the tile visible again, because a delete hides its layout and the holder may later
        // be reused for another photo.
        holder.applyAfterSalesUploadRl.setVisibility(View.VISIBLE);
        GlideLoadUtils.loadRoundCircleImage(context, data.get(position), holder.applyAfterSalesUploadPhoto, 16);
        setDialog(context, holder.applyAfterSalesUploadCancel,holder.applyAfterSalesUploadPhoto, holder.applyAfterSalesUploadRl, position);
        // Index 2 is the third photo, so the upload button disappears once a third tile is bound.
        if(position == 2){
            applyAfterSalesUploadPhoto.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView applyAfterSalesUploadPhoto;
        private ImageView applyAfterSalesUploadCancel;
        private RelativeLayout applyAfterSalesUploadRl;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            applyAfterSalesUploadPhoto = itemView.findViewById(R.id.apply_after_sales_upload_photo);
            applyAfterSalesUploadCancel = itemView.findViewById(R.id.apply_after_sales_upload_cancel);
            applyAfterSalesUploadRl = itemView.findViewById(R.id.apply_after_sales_upload_rl);
        }
    }

    /**
     * Wires the delete icon to a confirmation dialog. The position is the index at bind time,
     * captured by the listeners below.
     */
    private void setDialog(Context context, ImageView view,ImageView img,
                                  RelativeLayout relativeLayout,int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils myDialog = new DialogUtils(context);
                myDialog.setMessage("确定删除图片吗？");
                myDialog.setYesOnclickListener("确定", new DialogUtils.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Guards against an index that no longer exists, which would otherwise
                        // make remove throw. For example, position 2 after a delete has left only
                        // two items returns here.
                        if(position >data.size()-1){
                            return;
                        }else {
                            // Removes before notifying so the redraw sees the shorter list. The
                            // full refresh then rebinds the remaining tiles with their new
                            // positions.
                            data.remove(position);
                            notifyDataSetChanged();
                            GlideLoadUtils.clearGlide(context, img);
                            relativeLayout.setVisibility(View.GONE);
                            // This is the adapter field, the screen's upload button, not the
                            // holder's photo view of the same name.
                            applyAfterSalesUploadPhoto.setVisibility(View.VISIBLE);
                            myDialog.dismiss();
                        }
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
    }
}
