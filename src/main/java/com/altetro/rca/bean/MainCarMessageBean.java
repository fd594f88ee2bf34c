package com.altetro.rca.bean;

/**
 * Car count summary response for the home page. Data is a single object; it stays null when
 * absent.
 */
public class MainCarMessageBean {

    private MainCarMessageData Data;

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
