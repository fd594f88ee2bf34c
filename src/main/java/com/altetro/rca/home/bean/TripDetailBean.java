/*
 * Models the reply for a single trip: success and error flags, joined and separate messages, and
 * one DataBean with plate number, ignition-on and ignition-off times and addresses, driving time
 * and mileage. Field names keep their capitalised spelling. A mapper that matches JSON keys to
 * field names, as Gson does by default, therefore expects keys spelled the same way, such as
 * PlateNumber rather than plateNumber.
 */
package com.altetro.rca.home.bean;

import java.util.List;

public class TripDetailBean {

    /**
     * HasErrors and Success are independent flags; nothing here ties one to the other.
     */
    private boolean HasErrors;
    private boolean Success;
    private DataBean Data;
    private String AllMessages;
    /**
     * Messages holds the separate texts, and AllMessages is a single string; neither is derived
     * from the other here.
     */
    private List<String> Messages;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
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

    public List<String> getMessages() {
        return Messages;
    }

    public void setMessages(List<String> Messages) {
        this.Messages = Messages;
    }

    public static class DataBean {
        private int Id;
        private String PlateNumber;
        /**
         * Primitive int, so a missing value reads as 0, whereas the boxed CarMile stays null.
         */
        private int DrivingTimeDiff;
        private Double CarMile;
        /**
         * Times stay server strings and are not parsed; each time is paired with an address field.
         */
        private String IgniteOnTime;
        private String OnAddress;
        private String IgniteOffTime;
        private String OffAddress;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getPlateNumber() {
            return PlateNumber;
        }

        public void setPlateNumber(String PlateNumber) {
            this.PlateNumber = PlateNumber;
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

        public String getIgniteOnTime() {
            return IgniteOnTime;
        }

        public void setIgniteOnTime(String IgniteOnTime) {
            this.IgniteOnTime = IgniteOnTime;
        }

        public String getOnAddress() {
            return OnAddress;
        }

        public void setOnAddress(String OnAddress) {
            this.OnAddress = OnAddress;
        }

        public String getIgniteOffTime() {
            return IgniteOffTime;
        }

        public void setIgniteOffTime(String IgniteOffTime) {
            this.IgniteOffTime = IgniteOffTime;
        }

        public String getOffAddress() {
            return OffAddress;
        }

        public void setOffAddress(String OffAddress) {
            this.OffAddress = OffAddress;
        }
    }
}
