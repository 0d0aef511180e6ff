package com.norsarix.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyStateEntity extends BaseEntity {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String groupV;
        private List<OrderCountDTOSBean> orderCountDTOS;

        public String getGroupV() {
            return groupV;
        }

        public List<OrderCountDTOSBean> getOrderCountDTOS() {
            return orderCountDTOS;
        }

        public static class OrderCountDTOSBean {

            @SerializedName("status")
            private int statusX;
            private String count;

            public int getStatusX() {
                return statusX;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
