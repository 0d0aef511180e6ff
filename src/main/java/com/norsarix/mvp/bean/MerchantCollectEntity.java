package com.norsarix.mvp.bean;

import java.util.List;

public class MerchantCollectEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String shopName;
        private String collectNum;
        private String shopPic;
        private long merchantId;

        public String getShopName() {
            return shopName;
        }

        public String getCollectNum() {
            return collectNum;
        }

        public String getShopPic() {
            return shopPic;
        }

        public long getMerchantId() {
            return merchantId;
        }
    }
}
