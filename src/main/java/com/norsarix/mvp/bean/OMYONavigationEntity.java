package com.norsarix.mvp.bean;

import java.util.List;

public class OMYONavigationEntity extends BaseEntity {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String classifyName;
        private String classifyIcon;
        private String id;

        public String getClassifyName() {
            return classifyName;
        }

        public String getClassifyIcon() {
            return classifyIcon;
        }

        public String getId() {
            return id;
        }
    }
}
