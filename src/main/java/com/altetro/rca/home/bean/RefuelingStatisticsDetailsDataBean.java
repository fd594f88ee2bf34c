package com.altetro.rca.home.bean;

import java.util.List;

/**
 * The refuellings of one car on one day. Response wrapper with lowercase field names; code "200"
 * means success, otherwise message says why.
 */
public class RefuelingStatisticsDetailsDataBean {

    private String code;
    private int count;
    private List<Data> data;
    private String message;
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public Double getCapacityDiff() {
            return capacityDiff;
        }

        public void setCapacityDiff(Double capacityDiff) {
            this.capacityDiff = capacityDiff;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getBeginAddr() {
            return beginAddr;
        }

        public void setBeginAddr(String beginAddr) {
            this.beginAddr = beginAddr;
        }
    }
}
