package com.altetro.rca.bean;

/**
 * User information response of the login flow. Field names are the response keys.
 */
public class UserInfoBeanRtn {

    private boolean Success;
    private String AllMessages;
    private DataBean Data;

    public boolean isSuccess() {
        return Success;
    }

    public String getAllMessages() {
        return AllMessages;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * A GUID; without its dashes it is the user's push alias.
         */
        private String MemberUserId;
        private String PhoneNumber;

        public String getMemberUserId() {
            return MemberUserId;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }
    }
}
