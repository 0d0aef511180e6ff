package com.norsarix.mvp.bean;

import java.util.List;

public class UserToolEntity extends BaseEntity {

    private int code;
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String name;
        private String icon;
        private String type;
        private String value;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
