package com.altetro.rca.bean;

/**
 * Role information response of the login flow. Field names are the response keys; the whole Data
 * object is also kept as text under "roleInfo" and sent back as the entity of list requests.
 */
public class RoleInfoBean {

    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;
    /**
     * Null when the user has no role assigned.
     */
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

        private String UserId;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
