package com.norsarix.mvp.bean;

import java.util.List;

public class PaymentChannelEntity extends BaseEntity {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AggPayWaysBean> walletWays;
        private List<AggPayWaysBean> aggPayWays;
        private List<AggPayWaysBean> fastCardWays;

        public List<AggPayWaysBean> getWalletWays() {
            return walletWays;
        }

        public List<AggPayWaysBean> getAggPayWays() {
            return aggPayWays;
        }

        public List<AggPayWaysBean> getFastCardWays() {
            return fastCardWays;
        }

        public static class AggPayWaysBean {

            private String icon;
            private String channelName;
            private String channel;
            private String tip;
            private boolean checked;
            private ParamsBean params;
            private String payWay;

            public String getIcon() {
                return icon;
            }

            public String getChannelName() {
                return channelName;
            }

            public String getChannel() {
                return channel;
            }

            public String getTip() {
                return tip;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public ParamsBean getParams() {
                return params;
            }

            public String getPayWay() {
                return payWay;
            }

            public static class ParamsBean {

                private List<BindCardListBean> bindCardList;
                private String h5Url;
                private String mobileAppId;
                private String miniAppId;
                private String miniPath;
                private String aliPayUrl;
                private String prePayTn;
                private String walletId;
                private String partnerId;

                public List<BindCardListBean> getBindCardList() {
                    return bindCardList;
                }

                public String getH5Url() {
                    return h5Url;
                }

                public String getMobileAppId() {
                    return mobileAppId;
                }

                public String getMiniAppId() {
                    return miniAppId;
                }

                public String getMiniPath() {
                    return miniPath;
                }

                public String getAliPayUrl() {
                    return aliPayUrl;
                }

                public String getPrePayTn() {
                    return prePayTn;
                }

                public String getWalletId() {
                    return walletId;
                }

                public String getPartnerId() {
                    return partnerId;
                }

                public static class BindCardListBean {

                    private String icon;
                    private String bankName;
                    private String cardNumEncry;
                    private boolean checked;
                    private String bindCardId;

                    public String getIcon() {
                        return icon;
                    }

                    public String getBankName() {
                        return bankName;
                    }

                    public String getCardNumEncry() {
                        return cardNumEncry;
                    }

                    public boolean isChecked() {
                        return checked;
                    }

                    public void setChecked(boolean checked) {
                        this.checked = checked;
                    }

                    public String getBindCardId() {
                        return bindCardId;
                    }
                }
            }
        }
    }
}
