/*
 * Shows the user's bound bank cards as rows. Each row is built from a remote background image, the
 * bank logo, and the card's name, type and number. Tapping a row opens the card detail screen
 * through ARouter and passes those fields as string extras. The list can be read or swapped
 * through getData and setData.
 */
package com.norsarix.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsarix.mine.R;
import com.norsarix.mvp.bean.BankCardListEntity;
import com.norsarix.utils.GlideLoadUtils;

import java.util.List;

public class BankCardListAdapter extends RecyclerView.Adapter<BankCardListAdapter.MyHolder> {

    private Context context;
    private List<BankCardListEntity.DataDTO> data;

    public BankCardListAdapter(Context context, List<BankCardListEntity.DataDTO> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Returns the live list. Edits made through it change what the rows show after a refresh.
     */
    public List<BankCardListEntity.DataDTO> getData() {
        return data;
    }

    /**
     * Only replaces the reference. The caller must notify the adapter afterwards, or the list
     * count and the rows already drawn from the old list disagree.
     */
    public void setData(List<BankCardListEntity.DataDTO> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bank_card_list_item, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        // Every row uses the same fixed remote image for the back icon.
        GlideLoadUtils.loadImage(context,
                "https://common-assets.example/miniProgram/web/mermp/static/Android/while_back_right.png",
                myHolder.bankCardListItemBack);
        GlideLoadUtils.loadImage(context, data.get(position).getLogo(), myHolder.bankCardListItemIcon);
        // The card background is applied to the whole row view rather than to an ImageView,
        // through the helper's custom-view loader.
        GlideLoadUtils.loadCustomView(context, data.get(position).getBankCardBgImg(), myHolder.itemView);
        myHolder.bankCardListItemName.setText(data.get(position).getBankCardName());
        myHolder.bankCardListItemType.setText(data.get(position).getCardType());
        myHolder.bankCardListItemNum.setText(data.get(position).getBankCardNumber());
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras are read from the list again at click time using the bind-time position,
                // so the detail screen gets whatever item sits at that index then. The item's
                // color travels under the key BankColor.
                ARouter.getInstance().build("/mine/BankCardDetailActivity")
                        .withString("BindCardId", data.get(position).getBindCardId())
                        .withString("BankCardBgImg", data.get(position).getBankCardBgImg())
                        .withString("Logo", data.get(position).getLogo())
                        .withString("BankCardName", data.get(position).getBankCardName())
                        .withString("CardType", data.get(position).getCardType())
                        .withString("BankCardNumber", data.get(position).getBankCardNumber())
                        .withString("BankColor", data.get(position).getColor())
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView bankCardListItemIcon;
        private ImageView bankCardListItemBack;
        private TextView bankCardListItemName;
        private TextView bankCardListItemType;
        private TextView bankCardListItemNum;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            bankCardListItemIcon = itemView.findViewById(R.id.bank_card_list_item_icon);
            bankCardListItemBack = itemView.findViewById(R.id.bank_card_list_item_back);
            bankCardListItemName = itemView.findViewById(R.id.bank_card_list_item_name);
            bankCardListItemType = itemView.findViewById(R.id.bank_card_list_item_type);
            bankCardListItemNum = itemView.findViewById(R.id.bank_card_list_item_num);
        }
    }
}
