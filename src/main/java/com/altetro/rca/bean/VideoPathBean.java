package com.altetro.rca.bean;

/**
 * Reply to a live or recorded video request. The stream address sits two Data levels deep:
 * Data.Data.FLV_URL; Data.status 0 means the stream is ready.
 */
public class VideoPathBean {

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

        private int status;
        private UrlBean Data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public UrlBean getData() {
            return Data;
        }

        public void setData(UrlBean data) {
            Data = data;
        }
    }

    public static class UrlBean {

        private String FLV_URL;

        public String getFLV_URL() {
            return FLV_URL;
        }

        public void setFLV_URL(String FLV_URL) {
            this.FLV_URL = FLV_URL;
        }
    }
}
