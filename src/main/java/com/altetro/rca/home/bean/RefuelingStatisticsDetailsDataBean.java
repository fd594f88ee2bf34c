package com.altetro.rca.home.bean;

import java.util.List;

/**
 * The refuellings of one car on one day. Response wrapper with lowercase field names; code "200"
 * means success, otherwise message says why.
 */
public class RefuelingStatisticsDetailsDataBean {

    private String code;
    private List<Data> data;
    private String message;

    public String getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * One refuelling: when and where it began and ended, and the litres added.
     */
    public static class Data {

        private String checkDate;
        private String plateNumber;
        private String groupName;
        /**
         * Litres; boxed, so a missing value stays null.
         */
        private Double capacityDiff;
        private String beginTime;
        private String endTime;
        private String beginAddr;

        public String getCheckDate() {
            return checkDate;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getGroupName() {
            return groupName;
        }

        public Double getCapacityDiff() {
            return capacityDiff;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getBeginAddr() {
            return beginAddr;
        }
    }
}
