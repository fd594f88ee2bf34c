/*
 * Wraps a single mileage detail record in a response envelope: Data holds one DataBean rather than
 * a list, next to error and success flags and message text. All members are plain accessors, so
 * values pass through unchanged and nothing checks or derives them.
 */
package com.altetro.rca.home.bean;

import java.util.List;

public class MileageDetailBean {

    /**
     * A single object that is null until set, so callers must check for null before reading its
     * fields.
     */
    private DataBean Data;
    /**
     * Independent booleans, both false by default; setting one does not change the other.
     */
    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;
    /**
     * Kept separately from AllMessages, and neither is built from the other.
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

    /**
     * Static nested class, so it can be created without an enclosing MileageDetailBean instance,
     * unlike the row classes declared as inner classes.
     */
    public static class DataBean {

        private String DeviceId;
        private String CarId;
        private String PlateNumber;
        /**
         * PlateColour and DeviceNumber are typed Object, so any value type may be stored. A caller
         * expecting a String must check with instanceof before casting, or a ClassCastException
         * follows.
         */
        private Object PlateColour;
        private String VinNumber;
        private String CarGroupId;
        private String CarGroupCode;
        private String GroupName;
        private String GroupCateId;
        private Object DeviceNumber;
        /**
         * Primitive int, so an absent value and 0 read the same.
         */
        private int IId;
        /**
         * Mile and CurrentMile are boxed Doubles and may be null; unboxing a null, as in double m
         * = getMile(), throws NullPointerException.
         */
        private Double Mile;
        /**
         * Held as a String with no enforced format, so comparison or date arithmetic needs the
         * caller to parse it first.
         */
        private String CheckDate;
        /**
         * Stored independently of Mile, and nothing here relates the two values.
         */
        private Double CurrentMile;

        public String getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(String DeviceId) {
            this.DeviceId = DeviceId;
        }

        public String getCarId() {
            return CarId;
        }

        public void setCarId(String CarId) {
            this.CarId = CarId;
        }

        public String getPlateNumber() {
            return PlateNumber;
        }

        public void setPlateNumber(String PlateNumber) {
            this.PlateNumber = PlateNumber;
        }

        public Object getPlateColour() {
            return PlateColour;
        }

        public void setPlateColour(Object PlateColour) {
            this.PlateColour = PlateColour;
        }

        public String getVinNumber() {
            return VinNumber;
        }

        public void setVinNumber(String VinNumber) {
            this.VinNumber = VinNumber;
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

        public Object getDeviceNumber() {
            return DeviceNumber;
        }

        public void setDeviceNumber(Object DeviceNumber) {
            this.DeviceNumber = DeviceNumber;
        }

        public int getIId() {
            return IId;
        }

        public void setIId(int IId) {
            this.IId = IId;
        }

        public Double getMile() {
            return Mile;
        }

        public void setMile(Double Mile) {
            this.Mile = Mile;
        }

        public String getCheckDate() {
            return CheckDate;
        }

        public void setCheckDate(String CheckDate) {
            this.CheckDate = CheckDate;
        }

        public Double getCurrentMile() {
            return CurrentMile;
        }

        public void setCurrentMile(Double CurrentMile) {
            this.CurrentMile = CurrentMile;
        }
    }
}
