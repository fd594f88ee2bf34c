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

    public MainCarMessageData getData() {
        return Data;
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

        public int getOnlineCount() {
            return OnlineCount;
        }

        public int getOfflineCount() {
            return OfflineCount;
        }
    }
}
