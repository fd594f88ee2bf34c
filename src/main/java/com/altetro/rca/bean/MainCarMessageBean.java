package com.altetro.rca.bean;

import java.util.List;

/**
 * Car count summary response for the home page. Data is a single object and Messages a list of
 * strings; both stay null when absent.
 */
public class MainCarMessageBean {

    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;
    private MainCarMessageData Data;
    private List<String> Messages;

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

    public List<String> getMessages() {
        return Messages;
    }

    public void setMessages(List<String> messages) {
        Messages = messages;
    }

    public MainCarMessageData getData() {
        return Data;
    }

    public void setData(MainCarMessageData data) {
        Data = data;
    }

    /**
     * Counts read 0 when absent. Nothing checks that online and offline add up to CarCount.
     */
    public static class MainCarMessageData {

        private int CarCount;
        private int OnlineCount;
        private int OfflineCount;

        public int getCarCount() {
            return CarCount;
        }

        public void setCarCount(int carCount) {
            CarCount = carCount;
        }

        public int getOnlineCount() {
            return OnlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            OnlineCount = onlineCount;
        }

        public int getOfflineCount() {
            return OfflineCount;
        }

        public void setOfflineCount(int offlineCount) {
            OfflineCount = offlineCount;
        }
    }
}
