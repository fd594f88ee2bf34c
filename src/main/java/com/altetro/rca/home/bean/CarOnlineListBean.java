/*
 * Holds a list response for car online records: status fields (a row count, error and success
 * flags, message text and a message list) wrap a list of CarOnlineListData rows. Every member is a
 * plain field with a getter and a setter, so values are read back exactly as they were stored. No
 * field is computed, validated or kept in step with another.
 */
package com.altetro.rca.home.bean;

import java.util.List;

public class CarOnlineListBean {

    /**
     * Stored as given and not updated by setData, so it can differ from Data.size(); for example,
     * RowsCount 20 alongside a 10-element Data list is kept as is.
     */
    private int RowsCount;
    /**
     * HasErrors and Success are independent, and nothing keeps them opposite. Both start false, so
     * a bean that was never filled reports neither success nor errors.
     */
    private boolean HasErrors;
    private boolean Success;
    /**
     * AllMessages and Messages are separate fields, and setting one neither builds nor changes the
     * other.
     */
    private String AllMessages;
    private List<CarOnlineListData> Data;

    public int getRowsCount() {
        return RowsCount;
    }

    public void setRowsCount(int rowsCount) {
        RowsCount = rowsCount;
    }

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

    /**
     * Declared after its accessors, which Java allows. It stays null until setMessages assigns it.
     */
    private List<String> Messages;

    public List<CarOnlineListData> getData() {
        return Data;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getData.
     */
    public void setData(List<CarOnlineListData> data) {
        Data = data;
    }

    /**
     * Non-static inner class: each row holds a reference to an enclosing CarOnlineListBean and can
     * only be created through one, e.g. bean.new CarOnlineListData().
     */
    public class CarOnlineListData{

        /**
         * Id is an int while CarId and DeviceId are Strings. An unset int reads 0 and an unset
         * String reads null.
         */
        private int Id;
        private String CarId;
        private String DeviceId;
        private String CarGroupId;
        private String CarGroupCode;
        private String CarGroupName;
        private String GroupCateId;
        private String DeviceNumber;
        private int OnlineAmount;
        /**
         * OnlineAmount and OnlineRate are stored separately, and no code here derives one from the
         * other.
         */
        private double OnlineRate;
        private String PlateNumber;
        private String InsertTime;
        private String CheckDate;
        private boolean Deleted;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getCarId() {
            return CarId;
        }

        public void setCarId(String carId) {
            CarId = carId;
        }

        public String getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(String deviceId) {
            DeviceId = deviceId;
        }

        public String getCarGroupId() {
            return CarGroupId;
        }

        public void setCarGroupId(String carGroupId) {
            CarGroupId = carGroupId;
        }

        public String getCarGroupCode() {
            return CarGroupCode;
        }

        public void setCarGroupCode(String carGroupCode) {
            CarGroupCode = carGroupCode;
        }

        public String getCarGroupName() {
            return CarGroupName;
        }

        public void setCarGroupName(String carGroupName) {
            CarGroupName = carGroupName;
        }

        public String getGroupCateId() {
            return GroupCateId;
        }

        public void setGroupCateId(String groupCateId) {
            GroupCateId = groupCateId;
        }

        public String getDeviceNumber() {
            return DeviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            DeviceNumber = deviceNumber;
        }

        public int getOnlineAmount() {
            return OnlineAmount;
        }

        public void setOnlineAmount(int onlineAmount) {
            OnlineAmount = onlineAmount;
        }

        public double getOnlineRate() {
            return OnlineRate;
        }

        public void setOnlineRate(double onlineRate) {
            OnlineRate = onlineRate;
        }

        public String getPlateNumber() {
            return PlateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            PlateNumber = plateNumber;
        }

        public String getInsertTime() {
            return InsertTime;
        }

        public void setInsertTime(String insertTime) {
            InsertTime = insertTime;
        }

        public String getCheckDate() {
            return CheckDate;
        }

        public void setCheckDate(String checkDate) {
            CheckDate = checkDate;
        }

        public boolean isDeleted() {
            return Deleted;
        }

        public void setDeleted(boolean deleted) {
            Deleted = deleted;
        }
    }
}
