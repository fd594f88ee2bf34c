package com.altetro.rca.bean;

/**
 * Unanswered check-record count for the home page badge, and whether the user may see check
 * records at all.
 */
public class UnrecordNumberBean {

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

        private boolean HasAuthority;
        private int UnRecordCount;

        public boolean isHasAuthority() {
            return HasAuthority;
        }

        public void setHasAuthority(boolean hasAuthority) {
            HasAuthority = hasAuthority;
        }

        public int getUnRecordCount() {
            return UnRecordCount;
        }

        public void setUnRecordCount(int unRecordCount) {
            UnRecordCount = unRecordCount;
        }
    }
}
