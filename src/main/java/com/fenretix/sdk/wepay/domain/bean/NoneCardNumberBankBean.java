/*
 * Describes one bank entry in a bank-selection list, or a non-content row of that list (empty,
 * more or bottom padding), as chosen by itemType. Values arrive through the full constructor or
 * through shorter ones that fill the rest with empty strings, an empty list, CardType.NONE and
 * zero padding. They leave through a Parcel, Java serialization or the CopyUtils-based copy
 * methods. Only moreTip, padding and selected can change after construction. Equality and hashing
 * use the four bank strings, typeList, type and itemType, but not moreTip, padding, selected or
 * cardTypeDesc.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NoneCardNumberBankBean implements Serializable, Parcelable, Copy<NoneCardNumberBankBean> {

    /**
     * Each field's CopyField index matches the index on the constructor parameter that sets it,
     * running 0 through 9, so the two sides must stay in step.
     */
    @CopyField(0)
    private final String bankCode;
    @CopyField(1)
    private final String bankLogoUrl;
    @CopyField(2)
    private final String bankName;
    @CopyField(3)
    private final String bankBackgroundUrl;


    @CopyField(4)
    private final List<NoneCardNumberBankCardTypeBean> typeList;


    @CopyField(5)
    private final CardType type;
    @CopyField(6)
    private final ItemType itemType;

    @CopyField(7)
    private String moreTip;
    @CopyField(8)
    private int padding;

    @CopyField(9)
    private final String cardTypeDesc;

    /**
     * The only field without a CopyField. No constructor sets it except the Parcel one, so a newly
     * built row starts unselected.
     */
    private boolean selected;


    @CopyUniqueConstructor
    public NoneCardNumberBankBean(@CopyField(0) String bankCode,
                                  @CopyField(1) String bankLogoUrl,
                                  @CopyField(2) String bankName,
                                  @CopyField(3) String bankBackgroundUrl,
                                  @CopyField(4) List<NoneCardNumberBankCardTypeBean> typeList,
                                  @CopyField(5) CardType type,
                                  @CopyField(6) ItemType itemType,
                                  @CopyField(7) String moreTip,
                                  @CopyField(8) int padding,
                                  @CopyField(9) String cardTypeDesc) {
        this.bankCode = bankCode;
        this.bankLogoUrl = bankLogoUrl;
        this.bankName = bankName;
        this.bankBackgroundUrl = bankBackgroundUrl;
        this.typeList = typeList;
        this.type = type;
        this.itemType = itemType;
        this.moreTip = moreTip;
        this.padding = padding;
        this.cardTypeDesc = cardTypeDesc;
    }

    public NoneCardNumberBankBean(String bankCode,
                                  String bankLogoUrl,
                                  String bankName,
                                  String bankBackgroundUrl,
                                  List<NoneCardNumberBankCardTypeBean> typeList) {
        // A bank content row gets type NONE, itemType CONTENT, an empty moreTip and cardTypeDesc,
        // and padding 0.
        this(bankCode, bankLogoUrl, bankName, bankBackgroundUrl, typeList, CardType.NONE, ItemType.CONTENT, "", 0, "");
    }

    public NoneCardNumberBankBean(ItemType itemType) {
        // Placeholder rows carry empty bank strings and the immutable Collections.emptyList(), so
        // callers must not add to getTypeList() on them.
        this("", "", "", "", Collections.emptyList(), CardType.NONE, itemType, "", 0, "");
    }

    public NoneCardNumberBankBean(ItemType itemType, int paddingDp) {
        // The value is stored unchanged in padding; no unit conversion happens here.
        this("", "", "", "", Collections.emptyList(), CardType.NONE, itemType, "", paddingDp, "");
    }

    public NoneCardNumberBankBean(ItemType itemType, String moreTip) {
        // A row, typically MORE, whose only content is its tip text.
        this("", "", "", "", Collections.emptyList(), CardType.NONE, itemType, moreTip, 0, "");
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, the list, type, itemType,
     * moreTip, padding, the selected byte, then cardTypeDesc. Any change to one side must be
     * mirrored on the other.
     */
    public NoneCardNumberBankBean(Parcel in) {
        bankCode = in.readString();
        bankLogoUrl = in.readString();
        bankName = in.readString();
        bankBackgroundUrl = in.readString();
        // A fresh ArrayList is filled here, so a row rebuilt from a Parcel has a mutable typeList
        // even when the written row held the immutable empty list.
        List<NoneCardNumberBankCardTypeBean> bankCardTypeBeans = new ArrayList<>();
        in.readList(bankCardTypeBeans, NoneCardNumberBankCardTypeBean.class.getClassLoader());
        typeList = bankCardTypeBeans;
        type = in.readParcelable(CardType.class.getClassLoader());
        itemType = in.readParcelable(ItemType.class.getClassLoader());
        moreTip = in.readString();
        padding = in.readInt();
        // Any non-zero byte means selected, matching the 1 or 0 written in writeToParcel.
        selected = in.readByte() != 0;
        cardTypeDesc = in.readString();
    }

    @Override
    public NoneCardNumberBankBean copy() {
        // Chains through the property-map form: copy(this), then CopyUtils.toProps, then
        // copy(Map), then CopyUtils.copy.
        return copy(this);
    }

    @Override
    public NoneCardNumberBankBean copy(NoneCardNumberBankBean instance) {
        try {
            return copy(CopyUtils.toProps(instance));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public NoneCardNumberBankBean copy(Map<String, ?> props) {
        try {
            // The receiver is passed as the template and props supply the values, so
            // copy(instance) on one row can produce a row with another row's properties.
            return CopyUtils.copy(this, props);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoneCardNumberBankBean)) {
            return false;
        }
        NoneCardNumberBankBean other = (NoneCardNumberBankBean) obj;
        // Two rows that differ only in moreTip, padding, selected or cardTypeDesc are equal. type
        // and itemType are compared with ==, since enum constants are singletons.
        return Objects.equals(bankCode, other.bankCode) && Objects.equals(bankLogoUrl, other.bankLogoUrl)
                && Objects.equals(bankName, other.bankName) && Objects.equals(bankBackgroundUrl, other.bankBackgroundUrl)
                && Objects.equals(typeList, other.typeList) && type == other.type && itemType == other.itemType;
    }

    public String getBankBackgroundUrl() {
        return bankBackgroundUrl;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankName() {
        return bankName;
    }


    public String getCardTypeDesc() {
        return cardTypeDesc;
    }


    public ItemType getItemType() {
        return itemType;
    }

    public String getMoreTip() {
        return moreTip;
    }

    public int getPadding() {
        return padding;
    }

    public CardType getType() {
        return type;
    }

    public List<NoneCardNumberBankCardTypeBean> getTypeList() {
        return typeList;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal rows give equal hashes.
        return Objects.hash(bankCode, bankLogoUrl, bankName, bankBackgroundUrl, typeList, type, itemType);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setMoreTip(String moreTip) {
        this.moreTip = moreTip;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCode);
        dest.writeString(bankLogoUrl);
        dest.writeString(bankName);
        dest.writeString(bankBackgroundUrl);
        // Each NoneCardNumberBankCardTypeBean element is written by writeList, and the Parcel
        // constructor reads it back using that class's loader.
        dest.writeList(typeList);
        dest.writeParcelable(type, flags);
        dest.writeParcelable(itemType, flags);
        dest.writeString(moreTip);
        dest.writeInt(padding);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(cardTypeDesc);
    }

    public static final Creator<NoneCardNumberBankBean> CREATOR = new Creator<NoneCardNumberBankBean>() {

        @Override
        public NoneCardNumberBankBean createFromParcel(Parcel source) {
            return new NoneCardNumberBankBean(source);
        }

        @Override
        public NoneCardNumberBankBean[] newArray(int size) {
            return new NoneCardNumberBankBean[size];
        }
    };


    /**
     * Each card type keeps a string resource id for its label; NONE holds 0 in place of a resource
     * id.
     */
    public enum CardType implements Parcelable {
        NONE(0),
        DEBIT_CARD(R.string.wbx_sdk_debit_card1),
        CREDIT_CARD(R.string.wbx_sdk_credit_card1);

        private final int labelRes;

        CardType(int labelRes) {
            this.labelRes = labelRes;
        }

        public static CardType toEnum(String name) {
            // There is no empty check here, unlike NetworkApiStatus.toEnum. A null name makes
            // valueOf throw a NullPointerException, which is caught and logged like any unknown
            // name, so the result is NONE.
            try {
                return CardType.valueOf(name);
            } catch (Exception e) {
                PLogUtil.w(String.format("Cannot be convert '%s' to %s enum", name, CardType.class.getSimpleName()));
            }
            return NONE;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getLabelRes() {
            return labelRes;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as the ordinal and read back by indexing values(), so the order of NONE,
            // DEBIT_CARD and CREDIT_CARD is part of the parcel format.
            dest.writeInt(ordinal());
        }

        public static final Creator<CardType> CREATOR = new Creator<CardType>() {

            @Override
            public CardType createFromParcel(Parcel source) {
                return values()[source.readInt()];
            }

            @Override
            public CardType[] newArray(int size) {
                return new CardType[size];
            }
        };

    }

    /**
     * Row kinds of the bank list, parcelled by ordinal like CardType, so their order matters too.
     */
    public enum ItemType implements Parcelable {
        EMPTY,
        CONTENT,
        MORE,
        PADDING_BOTTOM;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ordinal());
        }

        public static final Creator<ItemType> CREATOR = new Creator<ItemType>() {

            @Override
            public ItemType createFromParcel(Parcel source) {
                return values()[source.readInt()];
            }

            @Override
            public ItemType[] newArray(int size) {
                return new ItemType[size];
            }
        };

    }
}
