package com.altetro.rca.bean;

/**
 * Role information response of the login flow. Field names are the response keys; the whole Data
 * object is also kept as text under "roleInfo" and sent back as the entity of list requests.
 */
public class RoleInfoBean {

    /**
     * Null when the user has no role assigned.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String UserId;

        public String getUserId() {
            return UserId;
        }
    }
}
