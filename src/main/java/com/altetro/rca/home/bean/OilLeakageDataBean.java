package com.altetro.rca.home.bean;

import java.util.List;

/**
 * Paged oil-leakage statistics: per car and day, the number of drops (decreaseCount) and the litres lost. Response wrapper with lowercase field names; code "200" means success, otherwise message
 * says why.
 */
public class OilLeakageDataBean {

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
         * One car on one day.
         */
        public static class Records {

            private String carId;
            private String checkDate;
            private String plateNumber;
            private String groupName;
            private String decreaseCount;
            /**
             * Litres; boxed, so a missing value stays null.
             */
            private Double capacityDiff;

            public String getCarId() {
                return carId;
            }

            public String getCheckDate() {
                return checkDate;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public String getGroupName() {
                return groupName;
            }

            public String getDecreaseCount() {
                return decreaseCount;
            }

            public Double getCapacityDiff() {
                return capacityDiff;
            }
        }
    }
}
