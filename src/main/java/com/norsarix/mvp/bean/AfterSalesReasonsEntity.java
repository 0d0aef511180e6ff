package com.norsarix.mvp.bean;

import java.util.List;

public class AfterSalesReasonsEntity extends BaseEntity {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String applyReasonName;
        private String applyReasonId;

        public String getApplyReasonName() {
            return applyReasonName;
        }

        public String getApplyReasonId() {
            return applyReasonId;
        }
    }
}
