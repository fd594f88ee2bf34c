package com.altetro.rca.bean;

/**
 * Reply to switching one alarm reminder or a whole section of them. Only the outcome and the
 * server's message are read.
 */
public class SetRemindStateBeanRtn {

    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;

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
}
