package com.altetro.rca.home.bean;

import java.util.List;

/**
 * Paged forward/reverse turn records of one car. Response wrapper with lowercase field names; code
 * "200" means success, otherwise message says why.
 */
public class ForwardAndReverseDataBean {

    private String code;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * One page of records.
     */
    public static class Data {

        private List<Records> records;

        public List<Records> getRecords() {
            return records;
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

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getCarGroupName() {
                return carGroupName;
            }

            public int getTurnType() {
                return turnType;
            }

            public String getDeviceAddr() {
                return deviceAddr;
            }
        }
    }
}
