/*
 * Holds a reply with today's alarm statistics: error and success flags, combined message text, a
 * list of message strings, and one data object. That object carries the total, handled and
 * unhandled alarm counts for the day, plus a handling rate. Values are only stored and read back;
 * nothing here computes or checks them.
 */
package com.altetro.rca.bean;

import java.util.List;

public class MainAlarmMessageBean {

    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;
    /**
     * Null until it is set, so check it before reading any count.
     */
    private MainAlarmMessageData Data;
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

    public MainAlarmMessageData getData() {
        return Data;
    }

    public void setData(MainAlarmMessageData data) {
        Data = data;
    }

    /**
     * Non-static inner class: creating one in code needs an enclosing MainAlarmMessageBean
     * (outer.new MainAlarmMessageData()).
     */
    public class MainAlarmMessageData{

        private int TodayAlarmCount;
        /**
         * A double whose scale (fraction or percent) is not fixed here; nothing checks that it
         * matches the counts, for example 3 of 4 handled giving 0.75.
         */
        private double DealRate;
        /**
         * Nothing enforces that handled plus unhandled equals TodayAlarmCount; all three default
         * to 0 when absent.
         */
        private int TodayDealAlarmCount;
        private int TodayUnDealAlarmCount;

        public int getTodayAlarmCount() {
            return TodayAlarmCount;
        }

        public void setTodayAlarmCount(int todayAlarmCount) {
            TodayAlarmCount = todayAlarmCount;
        }

        public double getDealRate() {
            return DealRate;
        }

        public void setDealRate(double dealRate) {
            DealRate = dealRate;
        }

        public int getTodayDealAlarmCount() {
            return TodayDealAlarmCount;
        }

        public void setTodayDealAlarmCount(int todayDealAlarmCount) {
            TodayDealAlarmCount = todayDealAlarmCount;
        }

        public int getTodayUnDealAlarmCount() {
            return TodayUnDealAlarmCount;
        }

        public void setTodayUnDealAlarmCount(int todayUnDealAlarmCount) {
            TodayUnDealAlarmCount = todayUnDealAlarmCount;
        }
    }
}
