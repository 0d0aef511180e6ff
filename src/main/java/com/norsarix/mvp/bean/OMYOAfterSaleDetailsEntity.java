package com.norsarix.mvp.bean;

import java.util.List;

public class OMYOAfterSaleDetailsEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String statusStr;
        private String describe;
        private AfterServiceInfoDTO afterServiceInfo;
        private List<NodeInfoListDTO> nodeInfoList;

        public String getStatusStr() {
            return statusStr;
        }

        public String getDescribe() {
            return describe;
        }

        public AfterServiceInfoDTO getAfterServiceInfo() {
            return afterServiceInfo;
        }

        public List<NodeInfoListDTO> getNodeInfoList() {
            return nodeInfoList;
        }

        public static class NodeInfoListDTO {

            private String nodeName;
            private String remark;
            private String nodeTime;

            public String getNodeName() {
                return nodeName;
            }

            public String getRemark() {
                return remark;
            }

            public String getNodeTime() {
                return nodeTime;
            }
        }

        public static class AfterServiceInfoDTO {

            private String totalAmount;
            private String refundTypeStr;

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getRefundTypeStr() {
                return refundTypeStr;
            }
        }
    }
}
