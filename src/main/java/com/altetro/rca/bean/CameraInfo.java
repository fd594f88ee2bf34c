/*
 * Holds a service reply with error and success flags, combined message text, an untyped message
 * list and a list of device entries. Each entry carries car, device and number ids, a camera count
 * and a selection flag, so a list screen can keep the check state on the item itself.
 */
package com.altetro.rca.bean;

import java.util.List;

public class CameraInfo {

    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;
    private List<DataBean> Data;
    /**
     * Element type is unknown (List<?>); callers can read elements only as Object and cannot add
     * anything but null.
     */
    private List<?> Messages;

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

    public List<?> getMessages() {
        return Messages;
    }

    public void setMessages(List<?> messages) {
        Messages = messages;
    }

    public static class DataBean {

        private String CarId;
        private String DeviceId;
        private String DeviceNumber;
        /**
         * Defaults to 0 when absent.
         */
        private int CameraNum;
        /**
         * Unlike the other fields, this one is public and lowercase, so it can be set directly or
         * through its accessors. It defaults to false and carries selection state rather than
         * server data.
         */
        public  boolean checkSelect;

        public boolean isCheckSelect() {
            return checkSelect;
        }

        public void setCheckSelect(boolean checkSelect) {
            this.checkSelect = checkSelect;
        }

        public String getCarId() {
            return CarId;
        }

        public void setCarId(String carId) {
            CarId = carId;
        }

        public String getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(String deviceId) {
            DeviceId = deviceId;
        }

        public String getDeviceNumber() {
            return DeviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            DeviceNumber = deviceNumber;
        }

        public int getCameraNum() {
            return CameraNum;
        }

        public void setCameraNum(int cameraNum) {
            CameraNum = cameraNum;
        }
    }
}
