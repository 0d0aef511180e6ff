package com.norsarix.mvp.bean;

public class OMYOUserOrderCountEntity extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private int waitPayCount;
        private int waitUseCount;

        public int getWaitPayCount() {
            return waitPayCount;
        }

        public int getWaitUseCount() {
            return waitUseCount;
        }
    }
}
