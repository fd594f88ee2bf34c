/*
 * Models a trip-list reply: success and error flags, messages, a RowsCount and a list of DataBean
 * rows. Each row carries car and group identifiers, plate and device numbers, ignition-on and
 * ignition-off times and coordinates, driving time, mileage, insert and check dates, and a deleted
 * flag. Compared with TripDetailBean's row, these rows hold coordinates and identifiers instead of
 * addresses. Because the field names are capitalised, a mapper that matches by field name, as Gson
 * does by default, needs keys of the same case.
 */
package com.altetro.rca.home.bean;

import java.util.List;

public class TripScreenlistBean {

    /**
     * Null, not an empty list, when the reply carries no Data key.
     */
    private List<DataBean> Data;
    private boolean Success;
    /**
     * The wildcard element type means items can only be read as Object, and setMessages accepts a
     * list of any element type.
     */
    private List<?> Messages;
    /**
     * Reported by the reply and never derived from Data, so it can differ from Data.size().
     */
    private int RowsCount;
    private boolean HasErrors;
    private String AllMessages;

    public int getRowsCount() {
        return RowsCount;
    }

    public void setRowsCount(int RowsCount) {
        this.RowsCount = RowsCount;
    }

    public boolean isHasErrors() {
        return HasErrors;
    }

    public void setHasErrors(boolean HasErrors) {
        this.HasErrors = HasErrors;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getAllMessages() {
        return AllMessages;
    }

    public void setAllMessages(String AllMessages) {
        this.AllMessages = AllMessages;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public List<?> getMessages() {
        return Messages;
    }

    public void setMessages(List<?> Messages) {
        this.Messages = Messages;
    }

    /**
     * Data下的数据
     */
    public static class DataBean {
        private int Id;
        private String CarId;
        private String CarGroupId;
        private String CarGroupCode;
        private String GroupName;
        private String GroupCateId;
        private String PlateNumber;
        private String DeviceNumber;
        private String IgniteOnTime;
        /**
         * The coordinates are primitive doubles, so a missing value reads as 0.0. That is also a
         * valid latitude or longitude, so absence cannot be told apart from the point 0,0.
         */
        private double IgniteOnLat;
        private double IgniteOnLng;
        private String IgniteOffTime;
        private double IgniteOffLat;
        private double IgniteOffLng;
        /**
         * Primitive int defaulting to 0, while CarMile is a boxed Double that stays null when
         * absent.
         */
        private int DrivingTimeDiff;
        private Double CarMile;
        /**
         * InsertTime and CheckDate stay strings with no parsing or format check here.
         */
        private String InsertTime;
        private String CheckDate;
        /**
         * Defaults to false when the key is absent; rows are not filtered on this flag here.
         */
        private boolean Deleted;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getCarId() {
            return CarId;
        }

        public void setCarId(String CarId) {
            this.CarId = CarId;
        }

        public String getCarGroupId() {
            return CarGroupId;
        }

        public void setCarGroupId(String CarGroupId) {
            this.CarGroupId = CarGroupId;
        }

        public String getCarGroupCode() {
            return CarGroupCode;
        }

        public void setCarGroupCode(String CarGroupCode) {
            this.CarGroupCode = CarGroupCode;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }

        public String getGroupCateId() {
            return GroupCateId;
        }

        public void setGroupCateId(String GroupCateId) {
            this.GroupCateId = GroupCateId;
        }

        public String getPlateNumber() {
            return PlateNumber;
        }

        public void setPlateNumber(String PlateNumber) {
            this.PlateNumber = PlateNumber;
        }

        public String getDeviceNumber() {
            return DeviceNumber;
        }

        public void setDeviceNumber(String DeviceNumber) {
            this.DeviceNumber = DeviceNumber;
        }

        public String getIgniteOnTime() {
            return IgniteOnTime;
        }

        public void setIgniteOnTime(String IgniteOnTime) {
            this.IgniteOnTime = IgniteOnTime;
        }

        public double getIgniteOnLat() {
            return IgniteOnLat;
        }

        public void setIgniteOnLat(double IgniteOnLat) {
            this.IgniteOnLat = IgniteOnLat;
        }

        public double getIgniteOnLng() {
            return IgniteOnLng;
        }

        public void setIgniteOnLng(double IgniteOnLng) {
            this.IgniteOnLng = IgniteOnLng;
        }

        public String getIgniteOffTime() {
            return IgniteOffTime;
        }

        public void setIgniteOffTime(String IgniteOffTime) {
            this.IgniteOffTime = IgniteOffTime;
        }

        public double getIgniteOffLat() {
            return IgniteOffLat;
        }

        public void setIgniteOffLat(double IgniteOffLat) {
            this.IgniteOffLat = IgniteOffLat;
        }

        public double getIgniteOffLng() {
            return IgniteOffLng;
        }

        public void setIgniteOffLng(double IgniteOffLng) {
            this.IgniteOffLng = IgniteOffLng;
        }

        public int getDrivingTimeDiff() {
            return DrivingTimeDiff;
        }

        public void setDrivingTimeDiff(int DrivingTimeDiff) {
            this.DrivingTimeDiff = DrivingTimeDiff;
        }

        public Double getCarMile() {
            return CarMile;
        }

        public void setCarMile(Double CarMile) {
            this.CarMile = CarMile;
        }

        public String getInsertTime() {
            return InsertTime;
        }

        public void setInsertTime(String InsertTime) {
            this.InsertTime = InsertTime;
        }

        public String getCheckDate() {
            return CheckDate;
        }

        public void setCheckDate(String CheckDate) {
            this.CheckDate = CheckDate;
        }

        public boolean isDeleted() {
            return Deleted;
        }

        public void setDeleted(boolean Deleted) {
            this.Deleted = Deleted;
        }
    }
}
