package com.altetro.rca.home.bean;

import java.util.List;

/**
 * Paged refuelling statistics: per car and day, the number of refuellings (increaseCount) and the litres added. Response wrapper with lowercase field names; code "200" means success, otherwise message
 * says why.
 */
public class RefuelingStatisticsDataBean {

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
         * One car on one day.
         */
        public static class Records {

            private String carId;
            private String checkDate;
            private String plateNumber;
            private String groupName;
            private String increaseCount;
            /**
             * Litres; boxed, so a missing value stays null.
             */
            private Double capacityDiff;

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

            public String getIncreaseCount() {
                return increaseCount;
            }

            public void setIncreaseCount(String increaseCount) {
                this.increaseCount = increaseCount;
            }

            public Double getCapacityDiff() {
                return capacityDiff;
            }

            public void setCapacityDiff(Double capacityDiff) {
                this.capacityDiff = capacityDiff;
            }
        }
    }
}
