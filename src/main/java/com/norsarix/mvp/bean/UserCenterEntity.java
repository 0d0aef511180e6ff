package com.norsarix.mvp.bean;

import java.util.List;

public class UserCenterEntity extends BaseEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userName;
        private String levelPic;
        private String phone;
        private String nickName;
        private String headPic;
        private int realNameAuthenticate;
        private int digitCardSwitchStatus;
        private List<ToolBean> tool;

        public String getUserName() {
            return userName;
        }

        public String getLevelPic() {
            return levelPic;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getRealNameAuthenticate() {
            return realNameAuthenticate;
        }

        public int getDigitCardSwitchStatus() {
            return digitCardSwitchStatus;
        }

        public List<ToolBean> getTool() {
            return tool;
        }

        public static class ToolBean {
        }
    }
}
