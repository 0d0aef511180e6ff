package com.norsarix.mvp.bean;

public class BaseInfoEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nickName;
        private int sex;
        private String personalNote;
        private String headPic;
        private int logoffStatus;
        private String phone;

        public String getNickName() {
            return nickName;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPersonalNote() {
            return personalNote;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getLogoffStatus() {
            return logoffStatus;
        }

        public String getPhone() {
            return phone;
        }
    }
}
