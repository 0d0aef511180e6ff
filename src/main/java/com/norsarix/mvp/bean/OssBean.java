package com.norsarix.mvp.bean;

public class OssBean extends BaseEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String bucketName;
        private String callbackUrl;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String endpoint;

        public String getBucketName() {
            return bucketName;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getEndpoint() {
            return endpoint;
        }
    }
}
