package com.altetro.rca.bean;

/**
 * User information response of the login flow. Field names are the response keys.
 */
public class UserInfoBeanRtn {

    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;
    private DataBean Data;

    public boolean isHasErrors() {
        return HasErrors;
    }

    public void setHasErrors(boolean hasErrors) {
        HasErrors = hasErrors;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getAllMessages() {
        return AllMessages;
    }

    public void setAllMessages(String allMessages) {
        AllMessages = allMessages;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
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

        public void setMemberUserId(String memberUserId) {
            MemberUserId = memberUserId;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            PhoneNumber = phoneNumber;
        }
    }
}
