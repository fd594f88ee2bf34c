package com.altetro.rca.bean;

/**
 * Request that turns all push notices of a user on (enabled 1) or off (enabled 0). Field names
 * are the request keys.
 */
public class SetNoticeStateBeanReq {

    private String memberUserId;
    private int enabled;

    public void setMemberUserId(String memberUserId) {
        this.memberUserId = memberUserId;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
