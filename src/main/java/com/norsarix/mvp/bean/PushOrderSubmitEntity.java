package com.norsarix.mvp.bean;

public class PushOrderSubmitEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private OmyoOrderDTOBean omyoOrderDTO;

        public OmyoOrderDTOBean getOmyoOrderDTO() {
            return omyoOrderDTO;
        }

        public static class OmyoOrderDTOBean {

            private String orderNo;

            public String getOrderNo() {
                return orderNo;
            }
        }
    }
}
