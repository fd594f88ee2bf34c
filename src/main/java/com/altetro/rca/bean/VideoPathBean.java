package com.altetro.rca.bean;

/**
 * Reply to a live or recorded video request. The stream address sits two Data levels deep:
 * Data.Data.FLV_URL. Data.status (0 means the stream is ready) is read by the callers before they
 * bind the reply here, so it is not kept.
 */
public class VideoPathBean {

    private boolean Success;
    private String AllMessages;
    private DataBean Data;

    public boolean isSuccess() {
        return Success;
    }

    public String getAllMessages() {
        return AllMessages;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private UrlBean Data;

        public UrlBean getData() {
            return Data;
        }
    }

    public static class UrlBean {

        private String FLV_URL;

        public String getFLV_URL() {
            return FLV_URL;
        }
    }
}
