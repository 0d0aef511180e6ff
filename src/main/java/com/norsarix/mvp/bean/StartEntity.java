package com.norsarix.mvp.bean;

public class StartEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private String grayMode;
        private String name;
        private String topicColor;
        private String numericId;
        private int hidden;

        public String getImg() {
            return img;
        }

        public String getGrayMode() {
            return grayMode;
        }

        public String getName() {
            return name;
        }

        public String getTopicColor() {
            return topicColor;
        }

        public String getNumericId() {
            return numericId;
        }

        public int getHidden() {
            return hidden;
        }
    }
}
