/*
 * Shows the user's saved delivery addresses as RecyclerView rows and turns taps on a row into
 * presenter calls or screen changes. The constructor reads the user id and theme colour from
 * shared preferences. onBindViewHolder fills each row and attaches handlers that read the address
 * at the bound position from the list passed in. Setting the default and deleting go through
 * AddressListPresenter, editing goes through an ARouter path, and choosing an address opens
 * ConfirmOrderActivity unless fromSetting is set. The list is held by reference, so the owner's
 * changes show only after it notifies the adapter.
 */
package com.norsarix.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.home.interfaces.AddressItemClickListener;
import com.norsarix.mvp.bean.AddressListEntity;
import com.norsarix.shop.R;
import com.norsarix.shop.presenter.AddressListPresenter;
import com.norsarix.shop.view.activity.ConfirmOrderActivity;
import com.norsarix.utils.SharedPreferencesUtils;

import java.util.List;

public class AddressManagementAdapter extends RecyclerView.Adapter<AddressManagementAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    private List<AddressListEntity.DataDTO> data;
    private AddressItemClickListener addressItemClickListener;
    private RecyclerView mRecyclerView;
    /**
     * Theme colour string, read once in the constructor and used to tint the checkbox of the
     * default address on every bind.
     */
    private String mTopicColor;
    private AddressListPresenter addressListPresenter;
    private boolean fromSetting = false;
    int userId;//user标识

    View delView;

    public AddressManagementAdapter(Context context, List<AddressListEntity.DataDTO> data, AddressListPresenter addressListPresenter) {
        this.context = context;
        this.data = data;
        this.addressListPresenter = addressListPresenter;
        // The stored "userId" must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException when it is missing (null) or not numeric, so the adapter cannot be
        // built before a user id is saved.
        this.userId = Integer.parseInt(SharedPreferencesUtils.sharedPreferencesGetString("userId",null));
        // Falls back to "#002FA7" when no colour is stored; the value must be in a form
        // Color.parseColor accepts, or binding the default row throws IllegalArgumentException.
        mTopicColor = SharedPreferencesUtils.sharedPreferencesGetString("topicColor", "#002FA7");
    }

    public boolean isFromSetting() {
        return fromSetting;
    }

    /**
     * When true, tapping an address's details area does nothing, so the list only manages
     * addresses; it should be set before the user can tap a row.
     */
    public void setFromSetting(boolean fromSetting) {
        this.fromSetting = fromSetting;
    }

    View inflate;

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the parent so it can be handed to AddressItemClickListener; the cast assumes the
        // adapter is only attached to a RecyclerView, otherwise it throws ClassCastException.
        mRecyclerView = (RecyclerView) parent;
        inflate = LayoutInflater.from(context).inflate(R.layout.addressmanagment, parent, false);
        inflate.setOnClickListener(this);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder,  int position) {
        holder.addressManagementName.setText(data.get(position).getConsignee());
        holder.addressManagementPhone.setText(data.get(position).getContactNumber());
        holder.addressManagementAddress1.setText(data.get(position).getArea() + "    " + data.get(position).getFullAddress());
        holder.addressManagementCheckBox.setChecked(data.get(position).isIsDefault());
        // Both branches set the label text, the badge visibility and the checkbox drawable because
        // holders are reused; a row recycled from the default address would otherwise keep its
        // badge and tinted box.
        if (data.get(position).isIsDefault()) {
            holder.addressManagementCheckText.setText(com.norsarix.widget.R.string.default_address);
            holder.address_management_default.setVisibility(View.VISIBLE);
            // 设置主题色
            BitmapDrawable  d = (BitmapDrawable)context.getDrawable(com.norsarix.widget.R.mipmap.car_selector_true);
            // LightingColorFilter multiplies each channel by the colour, adds the colour and
            // clamps at 255; with the fallback #002FA7 a white pixel (255,255,255) becomes (0,
            // 47+47=94, 167+167 clamped to 255), giving the theme hue.
            d.setColorFilter(new LightingColorFilter(Color.parseColor(mTopicColor),Color.parseColor(mTopicColor)));
            holder.addressManagementCheckBox.setButtonDrawable(d);
        } else {
            holder.addressManagementCheckText.setText(com.norsarix.widget.R.string.set_as_default);
            holder.address_management_default.setVisibility(View.GONE);
            holder.addressManagementCheckBox.setButtonDrawable(context.getDrawable(com.norsarix.widget.R.mipmap.car_selector_false));
        }
        holder.addressManagementCheckBox.setEnabled(true);
        // Resends the address fields unchanged with the default flag inverted from the checkbox: a
        // checked (default) row is saved with false, an unchecked one with true.
        holder.address_management_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.addressManagementCheckBox.isChecked()) {
                    addressListPresenter.UpdateContractPresenter(data.get(position).getId(), data.get(position).getConsignee(),
                            data.get(position).getContactNumber(), data.get(position).getArea(), data.get(position).getFullAddress(), false);
                } else {
                    addressListPresenter.UpdateContractPresenter(data.get(position).getId(), data.get(position).getConsignee(),
                            data.get(position).getContactNumber(), data.get(position).getArea(), data.get(position).getFullAddress(), true);
                }
            }
        });

        holder.address_management_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the address id goes with the route, as an int extra under "id".
                ARouter.getInstance().build("/AddressEdit/AddressEditActivity")
                        .withInt("id",data.get(position).getId()).navigation();
            }
        });

        holder.address_management_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog view is inflated on every delete tap and kept in delView, so
                // delView holds the most recently opened confirmation.
                delView = LayoutInflater.from(context).inflate(R.layout.address_dialog_view, null);
                TextView address_dialog_cancel_button = delView.findViewById(R.id.address_dialog_cancel_button);
                TextView address_dialog_delete_button = delView.findViewById(R.id.address_dialog_delete_button);

                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(delView);
                final AlertDialog dialog = builder.create();
                dialog.show();

                address_dialog_cancel_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });

                address_dialog_delete_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion is passed to the presenter by id; the row stays on screen until
                        // the owner updates the list and notifies the adapter.
                        addressListPresenter.DelContractPresenter(data.get(position).getId());
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
            }
        });

        holder.all_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1：当前为设置参数不做跳转返回
                if (fromSetting) return;
                // 从订单设置中传递参数
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                // CLEAR_TOP together with SINGLE_TOP brings back an existing ConfirmOrderActivity
                // in the task, closing activities above it and handing this intent to its
                // onNewIntent instead of creating a new instance; the five extras carry the chosen
                // address.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("Consignee", data.get(position).getConsignee());
                intent.putExtra("ContactNumber", data.get(position).getContactNumber());
                intent.putExtra("Area", data.get(position).getArea());
                intent.putExtra("FullAddress", data.get(position).getFullAddress());
                intent.putExtra("AreaCode", data.get(position).getAreaCode());

                context.startActivity(intent);

                Log.i("onClick", "onClick: " + data.get(position).getConsignee());
                Log.i("onClick", "onClick: " + data.get(position).getContactNumber());
                Log.i("onClick", "onClick: " + data.get(position).getArea());
                Log.i("onClick", "onClick: " + data.get(position).getFullAddress());
                Log.i("onClick", "onClick: " + data.get(position).getAreaCode());

                // The listener is optional and runs after the activity is started, with the
                // RecyclerView captured in onCreateViewHolder and this row's position.
                if (addressItemClickListener != null) {
                    // The view passed is holder.itemView, the row view that was tapped.
                    addressItemClickListener.onItemClick(mRecyclerView, holder.itemView, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return data.size();
    }

    public void setOnItemClickListener(AddressItemClickListener addressItemClickListener) {
        this.addressItemClickListener = addressItemClickListener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets values and
     * listeners.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView addressManagementName;
        TextView addressManagementPhone;
        TextView addressManagementAddress1;
        CheckBox addressManagementCheckBox;
        TextView addressManagementCheckText;
        LinearLayout addressManagementEdit;
        LinearLayout addressManagementDel;

        TextView address_management_default;
        LinearLayout address_management_edit;
        LinearLayout address_management_del;
        RelativeLayout address_management_rl;
        LinearLayout all_message;

        public MyHolder(@NonNull View itemView) {
            super(itemView);

            addressManagementName = itemView.findViewById(R.id.address_management_name);
            addressManagementPhone = itemView.findViewById(R.id.address_management_phone);
            addressManagementAddress1 = itemView.findViewById(R.id.address_management_address1);
            addressManagementCheckBox = itemView.findViewById(R.id.address_management_checkBox);
            addressManagementCheckText = itemView.findViewById(R.id.address_management_checkText);
            addressManagementEdit = itemView.findViewById(R.id.address_management_edit);
            addressManagementDel = itemView.findViewById(R.id.address_management_del);

            address_management_default = itemView.findViewById(R.id.address_management_default);
            address_management_edit = itemView.findViewById(R.id.address_management_edit);
            address_management_del = itemView.findViewById(R.id.address_management_del);
            address_management_rl = itemView.findViewById(R.id.address_management_rl);
            all_message = itemView.findViewById(R.id.all_message);
        }
    }
}
