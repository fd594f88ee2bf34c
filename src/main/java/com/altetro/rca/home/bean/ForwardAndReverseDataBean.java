package com.altetro.rca.home.bean;

import java.util.List;

/**
 * Paged forward/reverse turn records of one car. Response wrapper with lowercase field names; code
 * "200" means success, otherwise message says why.
 */
public class ForwardAndReverseDataBean {

    private String code;
    private String message;
    private boolean success;
    private Data data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One page of records.
     */
    public static class Data {

        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }

        public void setRecords(List<Records> records) {
            this.records = records;
        }

        /**
         * One turn change. turnType 0 is forward to reverse, 1 reverse to forward, 2 stopped.
         */
        public static class Records {

            private String turnTime;
            private String plateNumber;
            private String carGroupName;
            private int turnType;
            private String deviceAddr;

            public String getTurnTime() {
                return turnTime;
            }

            public void setTurnTime(String turnTime) {
                this.turnTime = turnTime;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public void setPlateNumber(String plateNumber) {
                this.plateNumber = plateNumber;
            }

            public String getCarGroupName() {
                return carGroupName;
            }

            public void setCarGroupName(String carGroupName) {
                this.carGroupName = carGroupName;
            }

            public int getTurnType() {
                return turnType;
            }

            public void setTurnType(int turnType) {
                this.turnType = turnType;
            }

            public String getDeviceAddr() {
                return deviceAddr;
            }

            public void setDeviceAddr(String deviceAddr) {
                this.deviceAddr = deviceAddr;
            }
        }
    }
}
