/*
 * Holds a service reply with a row count, error and success flags, combined message text and a
 * list of alarm settings. Each setting pairs an enabled value with an alarm type, both as ints.
 * There is no logic; values are only stored and read back through paired accessors.
 */
package com.altetro.rca.bean;

import java.util.List;

public class AlarmBeanRtn {

    /**
     * Stored on its own; nothing here keeps it equal to Data.size(), and Data stays null until it
     * is set.
     */
    private int RowsCount;
    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;
    private List<DataBean> Data;

    public int getRowsCount() {
        return RowsCount;
    }

    public void setRowsCount(int rowsCount) {
        RowsCount = rowsCount;
    }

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * Static, so it can be created without an AlarmBeanRtn.
     */
    public static class DataBean {

        /**
         * An int, not a boolean; an unset value reads as 0.
         */
        private int Enabled;
        private int AlarmType;

        public int getEnabled() {
            return Enabled;
        }

        public void setEnabled(int enabled) {
            Enabled = enabled;
        }

        public int getAlarmType() {
            return AlarmType;
        }

        public void setAlarmType(int alarmType) {
            AlarmType = alarmType;
        }
    }
}
