package com.altetro.rca.bean;

/**
 * Reply to switching one alarm reminder or a whole section of them. Only the outcome and the
 * server's message are read.
 */
public class SetRemindStateBeanRtn {

    private boolean Success;
    private String AllMessages;

    public boolean isSuccess() {
        return Success;
    }

    public String getAllMessages() {
        return AllMessages;
    }
}
