package com.norsarix.mvp.bean;

import java.util.List;

public class AppraiseEntity extends BaseEntity {

    private List<DataDTO> data;
    private PaginationDTO pagination;

    public List<DataDTO> getData() {
        return data;
    }

    public PaginationDTO getPagination() {
        return pagination;
    }

    public static class DataDTO {

        private String memberIcon;
        private String memberNickName;
        private String createTime;
        private String star;
        private String content;
        private String pics;

        public String getMemberIcon() {
            return memberIcon;
        }

        public String getMemberNickName() {
            return memberNickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStar() {
            return star;
        }

        public String getContent() {
            return content;
        }

        public String getPics() {
            return pics;
        }
    }

    public static class PaginationDTO {

        private String totalPage;

        public String getTotalPage() {
            return totalPage;
        }
    }
}
