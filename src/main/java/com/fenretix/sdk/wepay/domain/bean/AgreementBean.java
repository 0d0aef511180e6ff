/*
 * Immutable agreement record (id, url, title, tips and two flags) that can be passed between
 * Android components as a Parcelable and duplicated through the CopyUtils helpers. The @CopyField
 * indexes on the fields match those on the annotated constructor's parameters one to one, so
 * CopyUtils can turn an instance into properties with toProps and rebuild it through that
 * constructor. The parcel constructor and writeToParcel must handle the six fields in the same
 * order. Equality depends on the id alone.
 */
package com.fenretix.sdk.wepay.domain.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.utils.clone.Copy;
import com.fenretix.utils.clone.CopyField;
import com.fenretix.utils.clone.CopyUniqueConstructor;
import com.fenretix.utils.clone.CopyUtils;

import java.util.Map;
import java.util.Objects;

public class AgreementBean implements Parcelable, Copy<AgreementBean> {
    @CopyField(0)
    private final String id;
    @CopyField(1)
    private final String url;
    @CopyField(2)
    private final String title;
    @CopyField(3)
    private final String tips;
    @CopyField(4)
    private final boolean confirm;
    @CopyField(5)
    private final boolean readTheWhole;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each boolean comes back
     * from one byte, and any non-zero byte means true.
     */
    public AgreementBean(Parcel parcel) {
        id = parcel.readString();
        url = parcel.readString();
        title = parcel.readString();
        tips = parcel.readString();
        confirm = parcel.readByte() != 0;
        readTheWhole = parcel.readByte() != 0;
    }

    @CopyUniqueConstructor
    public AgreementBean(@CopyField(0) String id,
                         @CopyField(1) String url,
                         @CopyField(2) String title,
                         @CopyField(3) String tips,
                         @CopyField(4) boolean confirm,
                         @CopyField(5) boolean readTheWhole) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.tips = tips;
        this.confirm = confirm;
        this.readTheWhole = readTheWhole;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public boolean isReadTheWhole() {
        return readTheWhole;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(tips);
        // Booleans are written as a single byte, 1 or 0, because the parcel constructor reads them
        // back with readByte.
        dest.writeByte((byte) (confirm ? 1 : 0));
        dest.writeByte((byte) (readTheWhole ? 1 : 0));
    }

    public static final Creator<AgreementBean> CREATOR = new Creator<AgreementBean>() {
        @Override
        public AgreementBean createFromParcel(Parcel in) {
            return new AgreementBean(in);
        }

        @Override
        public AgreementBean[] newArray(int size) {
            return new AgreementBean[size];
        }
    };

    @Override
    public AgreementBean copy() {
        return copy(this);
    }

    /**
     * Turns the given bean into a property map and builds a new instance from it. Any exception is
     * printed and null is returned, so callers must handle a null result.
     */
    @Override
    public AgreementBean copy(AgreementBean bean) {
        try {
            return copy(CopyUtils.toProps(bean));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public AgreementBean copy(Map<String, ?> builder) {
        try {
            return CopyUtils.copy(this, builder);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Only id is compared, so two agreements with the same id but a different title or confirm
     * flag are equal. hashCode hashes that same single field to stay consistent with this.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof AgreementBean)) {
            return false;
        }

        AgreementBean that = (AgreementBean) obj;
        return Objects.equals(this.id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return new StringBuilder("AgreementBean{id='")
                .append(id).append('\'')
                .append(", title='")
                .append(title).append('\'')
                .append(", confirm=").append(confirm)
                .append(", readTheWhole=").append(readTheWhole)
                .append('}')
                .toString();
    }
}
