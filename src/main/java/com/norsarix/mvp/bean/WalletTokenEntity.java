package com.norsarix.mvp.bean;

public class WalletTokenEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String merchantId;
        private String walletId;
        private String token;

        public String getMerchantId() {
            return merchantId;
        }

        public String getWalletId() {
            return walletId;
        }

        public String getToken() {
            return token;
        }
    }
}
