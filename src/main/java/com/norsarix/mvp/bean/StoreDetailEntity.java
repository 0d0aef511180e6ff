/*
 * Response for a shop's detail: an envelope of code, message and traceId around one DataDTO.
 * DataDTO carries the shop's identity, display fields, follow counts, contact fields and a nested
 * ScoreDTO with four double ratings. It extends BaseEntity and adds only plain getters and
 * setters.
 */
package com.norsarix.mvp.bean;

public class StoreDetailEntity extends BaseEntity {


    /**
     * code : 0
     * message : null
     * traceId :
     */

    private int code;
    /**
     * Typed Object because the sample shows null; callers must check its runtime type before
     * casting.
     */
    private Object message;
    private String traceId;
    /**
     * Stays null until set, so callers should check it before reading shop fields.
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
     * Shop fields; ids are strings because values such as 1545642586912354308 exceed the int
     * range.
     */
    public static class DataDTO {
        /**
         * id : 1545642586912354308
         * mallId : 10027
         * userId : 30385
         * shopType : 1
         * userLevel :  查看
         * levelPic :
         * collectNum : 25.3w
         * collect : 0
         * region :  
         * score : {"allScore":84,"descScore":75.71,"serviceScore":87.02,"transportScore":88.78}
         * createTime : 2022-11-01 16:10:43.000
         */

        private String id;
        /**
         * String even though the sample value is numeric.
         */
        private String mallId;
        /**
         * int here, while StoreRecommendEntity keeps userId as a String.
         */
        private int userId;
        private String shopName;
        private int shopType;
        private String shopPic;
        private String userLevel;
        private String levelPic;
        /**
         * Kept as display text because sample values such as 25.3w are not plain numbers.
         */
        private String collectNum;
        /**
         * Primitive int with sample value 0; the class gives no meaning to other values.
         */
        private int collect;
        private String shopIntro;
        private String region;
        /**
         * Nested ratings, null until set; the sample is allScore 84 with descScore 75.71.
         */
        private ScoreDTO score;
        private String personMobile;
        private String createTime;
        private String imUserId;
        /**
         * Starts at -1 instead of the int default 0, so an instance whose status was never set can
         * be told apart from one set to 0.
         */
        private int shopStatus = -1;

        public int getShopStatus() {
            return shopStatus;
        }

        public void setShopStatus(int shopStatus) {
            this.shopStatus = shopStatus;
        }

        public String getImUserId() {
            return imUserId;
        }

        public void setImUserId(String imUserId) {
            this.imUserId = imUserId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMallId() {
            return mallId;
        }

        public void setMallId(String mallId) {
            this.mallId = mallId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public String getShopPic() {
            return shopPic;
        }

        public void setShopPic(String shopPic) {
            this.shopPic = shopPic;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getLevelPic() {
            return levelPic;
        }

        public void setLevelPic(String levelPic) {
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

        public String getShopIntro() {
            return shopIntro;
        }

        public void setShopIntro(String shopIntro) {
            this.shopIntro = shopIntro;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getPersonMobile() {
            return personMobile;
        }

        public void setPersonMobile(String personMobile) {
            this.personMobile = personMobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public ScoreDTO getScore() {
            return score;
        }

        public void setScore(ScoreDTO score) {
            this.score = score;
        }

        /**
         * Four double scores, e.g. allScore 84, descScore 75.71, serviceScore 87.02,
         * transportScore 88.78.
         */
        public static class ScoreDTO {
            /**
             * allScore : 84
             * descScore : 75.71
             * serviceScore : 87.02
             * transportScore : 88.78
             */

            private double allScore;
            /**
             * Primitive double, so an unset score reads as 0.0.
             */
            private double descScore;
            private double serviceScore;
            private double transportScore;

            public double getAllScore() {
                return allScore;
            }

            public void setAllScore(double allScore) {
                this.allScore = allScore;
            }

            public double getDescScore() {
                return descScore;
            }

            public void setDescScore(double descScore) {
                this.descScore = descScore;
            }

            public double getServiceScore() {
                return serviceScore;
            }

            public void setServiceScore(double serviceScore) {
                this.serviceScore = serviceScore;
            }

            public double getTransportScore() {
                return transportScore;
            }

            public void setTransportScore(double transportScore) {
                this.transportScore = transportScore;
            }
        }
    }
}
