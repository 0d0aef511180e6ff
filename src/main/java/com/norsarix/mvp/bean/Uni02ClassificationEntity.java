package com.norsarix.mvp.bean;

import java.util.List;

public class Uni02ClassificationEntity extends BaseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String id;
        private String pictureUrl;
        private List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {

            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {

                private String name;
                private String id;
                private String pictureUrl;

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }
            }
        }
    }
}
