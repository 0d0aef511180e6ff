package com.norsarix.mvp.bean;

import java.util.List;

public class GuaranteeShopListEntity extends BaseEntity {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String mallName;
        private String id;

        public String getMallName() {
            return mallName;
        }

        public String getId() {
            return id;
        }
    }
}
