/*
 * Response for a recommended shop: a code, message and traceId envelope around one DataDTO.
 * Several fields are typed Object because the sample shows them null, and allScore is a string
 * here, not a number. It extends BaseEntity and adds only plain getters and setters.
 */
package com.norsarix.mvp.bean;

public class StoreRecommendEntity extends BaseEntity {


    /**
     * code : 0
     * message : null
     * traceId :
     */

    private int code;
    /**
     * Object because the sample value is null; check its type before any cast.
     */
    private Object message;
    private String traceId;
    /**
     * Null until set; read its fields only after a null check.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Flat shop summary, with no nested score object like StoreDetailEntity has.
     */
    public static class DataDTO {
        /**
         * id : 1386798988428288001
         * mallId : null
         * userId : 40649
         * shopType : null
         * createTime : null
         * userLevel : null
         * levelPic : null
         * collectNum : 3
         * collect : 0
         * allScore : 3.00
         */

        private String id;
        /**
         * Object-typed, like shopType, createTime, userLevel and levelPic, because each is null in
         * the sample; callers must check the runtime type before use.
         */
        private Object mallId;
        /**
         * String here, unlike the int userId in StoreDetailEntity.
         */
        private String userId;
        private String shopName;
        private Object shopType;
        private String shopPic;
        private Object createTime;
        /**
         * Spelled imUserid with a lowercase i; the name must match the incoming key exactly for
         * the value to bind.
         */
        private String imUserid;
        private Object userLevel;
        private Object levelPic;
        /**
         * Display text; the sample is "3".
         */
        private String collectNum;
        /**
         * Primitive int, so it reads 0 when absent, as in the sample.
         */
        private int collect;
        /**
         * String holding a formatted number such as "3.00"; parse it before doing arithmetic.
         */
        private String allScore;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getMallId() {
            return mallId;
        }

        public void setMallId(Object mallId) {
            this.mallId = mallId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public Object getShopType() {
            return shopType;
        }

        public void setShopType(Object shopType) {
            this.shopType = shopType;
        }

        public String getShopPic() {
            return shopPic;
        }

        public void setShopPic(String shopPic) {
            this.shopPic = shopPic;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getImUserid() {
            return imUserid;
        }

        public void setImUserid(String imUserid) {
            this.imUserid = imUserid;
        }

        public Object getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(Object userLevel) {
            this.userLevel = userLevel;
        }

        public Object getLevelPic() {
            return levelPic;
        }

        public void setLevelPic(Object levelPic) {
            this.levelPic = levelPic;
        }

        public String getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public String getAllScore() {
            return allScore;
        }

        public void setAllScore(String allScore) {
            this.allScore = allScore;
        }
    }
}
