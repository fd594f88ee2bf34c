package com.altetro.rca.bean;

/**
 * Unanswered check-record count for the home page badge, and whether the user may see check
 * records at all.
 */
public class UnrecordNumberBean {

    private boolean Success;
    private DataBean Data;

    public boolean isSuccess() {
        return Success;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private boolean HasAuthority;
        private int UnRecordCount;

        public boolean isHasAuthority() {
            return HasAuthority;
        }

        public int getUnRecordCount() {
            return UnRecordCount;
        }
    }
}
