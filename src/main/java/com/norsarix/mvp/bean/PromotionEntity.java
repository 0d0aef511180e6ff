package com.norsarix.mvp.bean;

public class PromotionEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String title;
        private String posters;
        private int state;
        private String endTime;

        public String getEndTime() {
            return endTime;
        }

        public String getTitle() {
            return title;
        }

        public String getPosters() {
            return posters;
        }

        public int getState() {
            return state;
        }
    }
}
