/*
 * Holds a list response of records that each compare a start reading with an end reading. The
 * envelope has a code, count, message and success flag around a list of Data rows. Each row keeps
 * begin and end addresses, capacities and times plus stored differences. All members are plain
 * accessors, and nothing is computed or checked.
 */
package com.altetro.rca.home.bean;

import java.util.List;

public class OilLeakageDetailsDataBean {

    /**
     * A String code sits alongside a boolean success flag, and the bean does not tie one to the
     * other.
     */
    private String code;
    /**
     * Stored separately from data, since setData does not change it; a count of 5 with a 3-element
     * list is kept as is.
     */
    private int count;
    private List<Data> data;
    private String message;
    /**
     * Defaults to false, so a bean never filled reads as unsuccessful.
     */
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
     * Non-static inner class: each row references an enclosing OilLeakageDetailsDataBean and can
     * only be created through one, e.g. bean.new Data().
     */
    public class Data{
        private String beginAddr;
        private double beginCapacity;
        /**
         * Times are Strings with no enforced format, so computing a span needs the caller to parse
         * them.
         */
        private String beginTime;
        /**
         * Stored, not derived: with beginCapacity 50.0 and endCapacity 42.5, capacityDiff holds
         * whatever was set, not 7.5, unless the code filling the bean sets it that way.
         */
        private double capacityDiff;
        private String carId;
        private String checkDate;
        private String endAddr;
        private double endCapacity;
        private String endTime;
        private String groupName;
        private String insertTime;
        private String plateNumber;
        /**
         * Status values are opaque Strings, and no allowed set is defined here.
         */
        private String startStatus1;
        private String stopStatus2;
        /**
         * Like capacityDiff, it is stored as given and reads 0.0 when unset; no method computes it
         * from beginTime and endTime.
         */
        private double timeDiff;

        public String getBeginAddr() {
            return beginAddr;
        }

        public void setBeginAddr(String beginAddr) {
            this.beginAddr = beginAddr;
        }

        public double getBeginCapacity() {
            return beginCapacity;
        }

        public void setBeginCapacity(double beginCapacity) {
            this.beginCapacity = beginCapacity;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public double getCapacityDiff() {
            return capacityDiff;
        }

        public void setCapacityDiff(double capacityDiff) {
            this.capacityDiff = capacityDiff;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getEndAddr() {
            return endAddr;
        }

        public void setEndAddr(String endAddr) {
            this.endAddr = endAddr;
        }

        public double getEndCapacity() {
            return endCapacity;
        }

        public void setEndCapacity(double endCapacity) {
            this.endCapacity = endCapacity;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getStartStatus1() {
            return startStatus1;
        }

        public void setStartStatus1(String startStatus1) {
            this.startStatus1 = startStatus1;
        }

        public String getStopStatus2() {
            return stopStatus2;
        }

        public void setStopStatus2(String stopStatus2) {
            this.stopStatus2 = stopStatus2;
        }

        public double getTimeDiff() {
            return timeDiff;
        }

        public void setTimeDiff(double timeDiff) {
            this.timeDiff = timeDiff;
        }
    }
}
