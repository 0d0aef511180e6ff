package com.norsarix.mvp.bean;

public class MineWalletDetailEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String digitCardNo;
        private String balance;
        private String walletId;
        private String merchantId;

        public String getDigitCardNo() {
            return digitCardNo;
        }

        public String getBalance() {
            return balance;
        }

        public String getWalletId() {
            return walletId;
        }

        public String getMerchantId() {
            return merchantId;
        }
    }
}
