package com.norsarix.mvp.bean;

public class CheckEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String upgradeMode;
        private String upgradeTitle;
        private String upgradeDesc;
        private String downloadLink;

        public String getUpgradeMode() {
            return upgradeMode;
        }

        public String getUpgradeTitle() {
            return upgradeTitle;
        }

        public String getUpgradeDesc() {
            return upgradeDesc;
        }

        public String getDownloadLink() {
            return downloadLink;
        }
    }
}
