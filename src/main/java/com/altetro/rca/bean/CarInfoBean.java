/*
 * Holds a reply that lists vehicles, wrapped in the same envelope as the other replies: row count,
 * error and success flags, combined message text and an untyped message list. Each DataBean is a
 * flat record of one vehicle. It holds customer and store ids and names, province and city codes,
 * group, driver contact, plate and VIN details, mileage, registration place, and the number, SIM,
 * material and state of the bound device. There is no logic: every field has one getter and one
 * setter that store and return the value unchanged. Several fields are typed Object, so their
 * shape is decided wherever the object is filled.
 */
package com.altetro.rca.bean;

import java.util.List;

public class CarInfoBean {

    /**
     * Independent of Data; nothing ties this count to the list length, and Data may be null.
     */
    private int RowsCount;
    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;
    private List<DataBean> Data;
    /**
     * List<?>: elements can only be read as Object.
     */
    private List<?> Messages;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    public List<?> getMessages() {
        return Messages;
    }

    public void setMessages(List<?> messages) {
        Messages = messages;
    }

    /**
     * Static nested type, so entries can be built without an enclosing CarInfoBean.
     */
    public static class DataBean {

        private String Id;
        private String CustomerId;
        private String CustomerName;
        private String CustStoreId;
        private String CustStoreName;
        private String CustStoreCode;
        /**
         * Province and city arrive as codes only; the registration fields below carry both codes
         * and names, and nothing here checks that a code matches its name.
         */
        private String ProCode;
        private String CityCode;
        /**
         * CarGroupId and CarGroupCode are Object, so they hold whatever value was assigned, often
         * null; check the runtime type before casting, because a wrong cast throws
         * ClassCastException.
         */
        private Object CarGroupId;
        private Object CarGroupCode;
        private String GroupName;
        private String UserName;
        private String UserTel;
        private String PlateNumber;
        /**
         * Kept as an int code; its meaning is not defined in this class, and an absent value reads
         * as 0.
         */
        private int PlateColour;
        private String VinNumber;
        /**
         * A double, so fractional mileage survives, for example 12345.6; it defaults to 0.0.
         */
        private double CurrentMile;
        /**
         * CarType and IndustryType are typed Object, like the group fields, and need a type check
         * before use.
         */
        private Object CarType;
        private Object IndustryType;
        /**
         * An int code, 0 when unset; interpret it only against the values the reply actually
         * sends.
         */
        private int CarUseStatus;
        private String EngineNumber;
        /**
         * InspectDate is Object, not a String or date type; no parsing or formatting happens here.
         */
        private Object InspectDate;
        private String CarBrandName;
        private String CarSeriesName;
        private String CarModelName;
        private String RegistryProCode;
        private String RegistryProName;
        private String RegistryCityCode;
        private String RegistryCityName;
        private String DeviceNumber;
        private String SIMNumber;
        private String MaterialName;
        /**
         * DeviceState, IsTied and DeviceStateTime are plain ints that default to 0, so 0 cannot
         * tell "absent" from a real zero.
         */
        private int DeviceState;
        private int IsTied;
        /**
         * A 32-bit int whose largest value is 2147483647; any larger number would not fit this
         * field.
         */
        private int DeviceStateTime;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getCustStoreId() {
            return CustStoreId;
        }

        public void setCustStoreId(String custStoreId) {
            CustStoreId = custStoreId;
        }

        public String getCustStoreName() {
            return CustStoreName;
        }

        public void setCustStoreName(String custStoreName) {
            CustStoreName = custStoreName;
        }

        public String getCustStoreCode() {
            return CustStoreCode;
        }

        public void setCustStoreCode(String custStoreCode) {
            CustStoreCode = custStoreCode;
        }

        public String getProCode() {
            return ProCode;
        }

        public void setProCode(String proCode) {
            ProCode = proCode;
        }

        public String getCityCode() {
            return CityCode;
        }

        public void setCityCode(String cityCode) {
            CityCode = cityCode;
        }

        /**
         * Returns the raw Object exactly as stored, so the caller owns any cast.
         */
        public Object getCarGroupId() {
            return CarGroupId;
        }

        public void setCarGroupId(Object carGroupId) {
            CarGroupId = carGroupId;
        }

        public Object getCarGroupCode() {
            return CarGroupCode;
        }

        public void setCarGroupCode(Object carGroupCode) {
            CarGroupCode = carGroupCode;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String groupName) {
            GroupName = groupName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getUserTel() {
            return UserTel;
        }

        public void setUserTel(String userTel) {
            UserTel = userTel;
        }

        public String getPlateNumber() {
            return PlateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            PlateNumber = plateNumber;
        }

        public int getPlateColour() {
            return PlateColour;
        }

        public void setPlateColour(int plateColour) {
            PlateColour = plateColour;
        }

        public String getVinNumber() {
            return VinNumber;
        }

        public void setVinNumber(String vinNumber) {
            VinNumber = vinNumber;
        }

        public double getCurrentMile() {
            return CurrentMile;
        }

        public void setCurrentMile(double currentMile) {
            CurrentMile = currentMile;
        }

        public Object getCarType() {
            return CarType;
        }

        public void setCarType(Object carType) {
            CarType = carType;
        }

        public Object getIndustryType() {
            return IndustryType;
        }

        public void setIndustryType(Object industryType) {
            IndustryType = industryType;
        }

        public int getCarUseStatus() {
            return CarUseStatus;
        }

        public void setCarUseStatus(int carUseStatus) {
            CarUseStatus = carUseStatus;
        }

        public String getEngineNumber() {
            return EngineNumber;
        }

        public void setEngineNumber(String engineNumber) {
            EngineNumber = engineNumber;
        }

        /**
         * Raw Object; callers must check its type before treating it as text or a date.
         */
        public Object getInspectDate() {
            return InspectDate;
        }

        public void setInspectDate(Object inspectDate) {
            InspectDate = inspectDate;
        }

        public String getCarBrandName() {
            return CarBrandName;
        }

        public void setCarBrandName(String carBrandName) {
            CarBrandName = carBrandName;
        }

        public String getCarSeriesName() {
            return CarSeriesName;
        }

        public void setCarSeriesName(String carSeriesName) {
            CarSeriesName = carSeriesName;
        }

        public String getCarModelName() {
            return CarModelName;
        }

        public void setCarModelName(String carModelName) {
            CarModelName = carModelName;
        }

        public String getRegistryProCode() {
            return RegistryProCode;
        }

        public void setRegistryProCode(String registryProCode) {
            RegistryProCode = registryProCode;
        }

        public String getRegistryProName() {
            return RegistryProName;
        }

        public void setRegistryProName(String registryProName) {
            RegistryProName = registryProName;
        }

        public String getRegistryCityCode() {
            return RegistryCityCode;
        }

        public void setRegistryCityCode(String registryCityCode) {
            RegistryCityCode = registryCityCode;
        }

        public String getRegistryCityName() {
            return RegistryCityName;
        }

        public void setRegistryCityName(String registryCityName) {
            RegistryCityName = registryCityName;
        }

        public String getDeviceNumber() {
            return DeviceNumber;
        }

        public void setDeviceNumber(String deviceNumber) {
            DeviceNumber = deviceNumber;
        }

        public String getSIMNumber() {
            return SIMNumber;
        }

        /**
         * The setter parameter is spelled simNumber while the field and getter use SIMNumber; only
         * the field name is stored.
         */
        public void setSIMNumber(String simNumber) {
            SIMNumber = simNumber;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String materialName) {
            MaterialName = materialName;
        }

        public int getDeviceState() {
            return DeviceState;
        }

        public void setDeviceState(int deviceState) {
            DeviceState = deviceState;
        }

        public int getIsTied() {
            return IsTied;
        }

        public void setIsTied(int isTied) {
            IsTied = isTied;
        }

        public int getDeviceStateTime() {
            return DeviceStateTime;
        }

        public void setDeviceStateTime(int deviceStateTime) {
            DeviceStateTime = deviceStateTime;
        }
    }
}
