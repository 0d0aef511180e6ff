package com.norsarix.mvp.bean;

public class Uni02Entity extends BaseEntity {

    public static class DataDTO {

        public static class NavigationListDTO {

            private String name;
            private String url;
            private String catalogId;

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getCatalogId() {
                return catalogId;
            }
        }
    }
}
