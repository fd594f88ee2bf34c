/*
 * Models a list response of vehicle records with device, location and state details. The envelope
 * carries a row count, error and success flags, message text, an untyped message list and a list
 * of DataBean rows. Every member is a plain field with a getter and setter that pass values
 * through unchanged, and no method validates, converts or derives anything. Many row fields are
 * typed Object, so their runtime type depends entirely on whatever fills the bean, and readers
 * must check it before use.
 */
package com.altetro.rca.home.bean;

import java.util.List;

public class MileageListBean {

    /**
     * Not tied to Data, since setData leaves it alone; a count of 50 beside a 20-row list is kept
     * as is.
     */
    private int RowsCount;
    /**
     * Both flags start false and are set independently, so nothing stops both from being true.
     */
    private boolean HasErrors;
    private boolean Success;
    private String AllMessages;
    private List<DataBean> Data;
    /**
     * Wildcard element type: elements can be read only as Object and add accepts nothing but null,
     * so a caller wanting Strings must check each element's type.
     */
    private List<?> Messages;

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

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this bean's data too.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public List<?> getMessages() {
        return Messages;
    }

    /**
     * Stores the given reference without copying it, so a later change to that list is visible
     * through getMessages.
     */
    public void setMessages(List<?> Messages) {
        this.Messages = Messages;
    }

    /**
     * Static nested row type that can be created without an enclosing MileageListBean; each
     * instance is one element of Data.
     */
    public static class DataBean {

        /**
         * A String here, while the row classes in the other beans use an int id, so values cannot
         * move between them without conversion.
         */
        private String Id;
        /**
         * CustomerId through CityCode are typed Object: any value, including null, is stored as
         * given, and a reader must test the runtime type before casting.
         */
        private Object CustomerId;
        private Object CustStoreId;
        private Object CustStoreCode;
        private Object ProCode;
        private Object CityCode;
        /**
         * GroupCateId, CarGroupId, CarGroupCode and GroupName are plain Strings that read null
         * until set.
         */
        private String GroupCateId;
        private String CarGroupId;
        private String CarGroupCode;
        private String GroupName;
        /**
         * UserName and UserTel are stored as given, with no format or length check.
         */
        private String UserName;
        private String UserTel;
        private String PlateNumber;
        /**
         * Primitive int here but Object in MileageDetailBean.DataBean, so copying between them
         * needs a cast or conversion. Unset, it reads 0.
         */
        private int PlateColour;
        private String VinNumber;
        /**
         * Object here where MileageDetailBean.DataBean uses Double. If it holds a Number,
         * ((Number) getCurrentMile()).doubleValue() yields a double such as 12.5; if it holds a
         * String, that cast throws ClassCastException.
         */
        private Object CurrentMile;
        /**
         * CarType and IndustryType are typed Object, so their values pass through with whatever
         * runtime type was supplied.
         */
        private Object CarType;
        private Object IndustryType;
        /**
         * Primitive int with no range check: any int, including a negative one, is accepted, and
         * an unset field reads 0.
         */
        private int CarUseStatus;
        private String EngineNumber;
        /**
         * InspectDate is an Object while CreatedAt and UpdatedAt below are Strings, so date
         * handling differs from field to field and each needs its own type check or parsing.
         */
        private Object InspectDate;
        /**
         * TransportNum and TransportWord are Strings, while TransportIssuedDate and TransportType
         * that follow are Object.
         */
        private String TransportNum;
        private String TransportWord;
        private Object TransportIssuedDate;
        private Object TransportType;
        /**
         * Brand, series and model each pair an Object id with a String name, and the bean does not
         * check that an id and its name belong together.
         */
        private Object CarBrandId;
        private String CarBrandName;
        private Object CarSeriesId;
        private String CarSeriesName;
        private Object CarModelId;
        private String CarModelName;
        /**
         * Held as a String with no enforced format, so sorting by it compares characters, not
         * times, unless the caller parses it first.
         */
        private String CreatedAt;
        private String CreatedById;
        private String UpdatedAt;
        private String UpdatedById;
        /**
         * RegistryProCode and RegistryCityCode are stored separately from the Install codes and
         * names below, and nothing links them.
         */
        private String RegistryProCode;
        private String RegistryCityCode;
        /**
         * A String here but Object in MileageDetailBean.DataBean, so a value copied across must be
         * converted to match.
         */
        private String DeviceNumber;
        private String SIMNumber;
        private String MaterialName;
        /**
         * Primitive int with no set of allowed values defined here; any int is stored.
         */
        private int DeviceType;
        /**
         * Each install location level keeps a code and a name side by side, and setting a code
         * does not update its name.
         */
        private String InstallProCode;
        private String InstallProName;
        private String InstallCityCode;
        private String InstallCityName;
        private String InstallDistCode;
        private String InstallDistName;
        /**
         * An int rather than a boolean, so it accepts any int, not just two values; unset, it
         * reads 0.
         */
        private int IsCamera;
        /**
         * LocationTime and the coordinate fields below are Object, unlike LocationBean, which
         * stores coordinates as double. A reader converting them to double must first check for
         * null and for a Number.
         */
        private Object LocationTime;
        private Object DeviceLat;
        private Object DeviceLng;
        private Object BaiduLat;
        private Object BaiduLng;
        /**
         * Also typed Object, so a missing value stays null rather than defaulting to 0.
         */
        private Object Speed;
        /**
         * Ori is a primitive int while FDirection and RDirection are Object, so only Ori gets a
         * default of 0 when unset.
         */
        private int Ori;
        private Object FDirection;
        private Object RDirection;
        /**
         * DeviceState, IsTied, CarState and AccStatus are plain ints with no allowed set defined
         * here; any value is stored.
         */
        private int DeviceState;
        private int IsTied;
        /**
         * DeviceStateTime and CarStateTime are ints, so they hold values only up to 2147483647,
         * and a larger value cannot be represented.
         */
        private int DeviceStateTime;
        private int CarState;
        private int CarStateTime;
        private int AccStatus;

        public String getId() {
            return Id;
        }

        /**
         * Stores the String as given, including null or an empty value, and does not check that
         * ids are unique across rows.
         */
        public void setId(String Id) {
            this.Id = Id;
        }

        public Object getCustomerId() {
            return CustomerId;
        }

        /**
         * Accepts any object, and a later getCustomerId returns exactly that reference.
         */
        public void setCustomerId(Object CustomerId) {
            this.CustomerId = CustomerId;
        }

        public Object getCustStoreId() {
            return CustStoreId;
        }

        public void setCustStoreId(Object CustStoreId) {
            this.CustStoreId = CustStoreId;
        }

        public Object getCustStoreCode() {
            return CustStoreCode;
        }

        public void setCustStoreCode(Object CustStoreCode) {
            this.CustStoreCode = CustStoreCode;
        }

        public Object getProCode() {
            return ProCode;
        }

        public void setProCode(Object ProCode) {
            this.ProCode = ProCode;
        }

        public Object getCityCode() {
            return CityCode;
        }

        public void setCityCode(Object CityCode) {
            this.CityCode = CityCode;
        }

        public String getGroupCateId() {
            return GroupCateId;
        }

        public void setGroupCateId(String GroupCateId) {
            this.GroupCateId = GroupCateId;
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

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserTel() {
            return UserTel;
        }

        public void setUserTel(String UserTel) {
            this.UserTel = UserTel;
        }

        public String getPlateNumber() {
            return PlateNumber;
        }

        public void setPlateNumber(String PlateNumber) {
            this.PlateNumber = PlateNumber;
        }

        /**
         * Returns 0 when never set, the same as a stored value of 0.
         */
        public int getPlateColour() {
            return PlateColour;
        }

        public void setPlateColour(int PlateColour) {
            this.PlateColour = PlateColour;
        }

        public String getVinNumber() {
            return VinNumber;
        }

        public void setVinNumber(String VinNumber) {
            this.VinNumber = VinNumber;
        }

        /**
         * Returns the stored object itself, possibly null; no conversion to a number happens here.
         */
        public Object getCurrentMile() {
            return CurrentMile;
        }

        public void setCurrentMile(Object CurrentMile) {
            this.CurrentMile = CurrentMile;
        }

        public Object getCarType() {
            return CarType;
        }

        public void setCarType(Object CarType) {
            this.CarType = CarType;
        }

        public Object getIndustryType() {
            return IndustryType;
        }

        public void setIndustryType(Object IndustryType) {
            this.IndustryType = IndustryType;
        }

        public int getCarUseStatus() {
            return CarUseStatus;
        }

        public void setCarUseStatus(int CarUseStatus) {
            this.CarUseStatus = CarUseStatus;
        }

        public String getEngineNumber() {
            return EngineNumber;
        }

        public void setEngineNumber(String EngineNumber) {
            this.EngineNumber = EngineNumber;
        }

        public Object getInspectDate() {
            return InspectDate;
        }

        public void setInspectDate(Object InspectDate) {
            this.InspectDate = InspectDate;
        }

        public String getTransportNum() {
            return TransportNum;
        }

        public void setTransportNum(String TransportNum) {
            this.TransportNum = TransportNum;
        }

        public String getTransportWord() {
            return TransportWord;
        }

        public void setTransportWord(String TransportWord) {
            this.TransportWord = TransportWord;
        }

        public Object getTransportIssuedDate() {
            return TransportIssuedDate;
        }

        public void setTransportIssuedDate(Object TransportIssuedDate) {
            this.TransportIssuedDate = TransportIssuedDate;
        }

        public Object getTransportType() {
            return TransportType;
        }

        public void setTransportType(Object TransportType) {
            this.TransportType = TransportType;
        }

        public Object getCarBrandId() {
            return CarBrandId;
        }

        public void setCarBrandId(Object CarBrandId) {
            this.CarBrandId = CarBrandId;
        }

        public String getCarBrandName() {
            return CarBrandName;
        }

        public void setCarBrandName(String CarBrandName) {
            this.CarBrandName = CarBrandName;
        }

        public Object getCarSeriesId() {
            return CarSeriesId;
        }

        public void setCarSeriesId(Object CarSeriesId) {
            this.CarSeriesId = CarSeriesId;
        }

        public String getCarSeriesName() {
            return CarSeriesName;
        }

        public void setCarSeriesName(String CarSeriesName) {
            this.CarSeriesName = CarSeriesName;
        }

        public Object getCarModelId() {
            return CarModelId;
        }

        public void setCarModelId(Object CarModelId) {
            this.CarModelId = CarModelId;
        }

        public String getCarModelName() {
            return CarModelName;
        }

        public void setCarModelName(String CarModelName) {
            this.CarModelName = CarModelName;
        }

        public String getCreatedAt() {
            return CreatedAt;
        }

        public void setCreatedAt(String CreatedAt) {
            this.CreatedAt = CreatedAt;
        }

        public String getCreatedById() {
            return CreatedById;
        }

        public void setCreatedById(String CreatedById) {
            this.CreatedById = CreatedById;
        }

        public String getUpdatedAt() {
            return UpdatedAt;
        }

        public void setUpdatedAt(String UpdatedAt) {
            this.UpdatedAt = UpdatedAt;
        }

        public String getUpdatedById() {
            return UpdatedById;
        }

        public void setUpdatedById(String UpdatedById) {
            this.UpdatedById = UpdatedById;
        }

        public String getRegistryProCode() {
            return RegistryProCode;
        }

        public void setRegistryProCode(String RegistryProCode) {
            this.RegistryProCode = RegistryProCode;
        }

        public String getRegistryCityCode() {
            return RegistryCityCode;
        }

        public void setRegistryCityCode(String RegistryCityCode) {
            this.RegistryCityCode = RegistryCityCode;
        }

        public String getDeviceNumber() {
            return DeviceNumber;
        }

        public void setDeviceNumber(String DeviceNumber) {
            this.DeviceNumber = DeviceNumber;
        }

        public String getSIMNumber() {
            return SIMNumber;
        }

        public void setSIMNumber(String SIMNumber) {
            this.SIMNumber = SIMNumber;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String MaterialName) {
            this.MaterialName = MaterialName;
        }

        public int getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(int DeviceType) {
            this.DeviceType = DeviceType;
        }

        public String getInstallProCode() {
            return InstallProCode;
        }

        public void setInstallProCode(String InstallProCode) {
            this.InstallProCode = InstallProCode;
        }

        public String getInstallProName() {
            return InstallProName;
        }

        public void setInstallProName(String InstallProName) {
            this.InstallProName = InstallProName;
        }

        public String getInstallCityCode() {
            return InstallCityCode;
        }

        public void setInstallCityCode(String InstallCityCode) {
            this.InstallCityCode = InstallCityCode;
        }

        public String getInstallCityName() {
            return InstallCityName;
        }

        public void setInstallCityName(String InstallCityName) {
            this.InstallCityName = InstallCityName;
        }

        public String getInstallDistCode() {
            return InstallDistCode;
        }

        public void setInstallDistCode(String InstallDistCode) {
            this.InstallDistCode = InstallDistCode;
        }

        public String getInstallDistName() {
            return InstallDistName;
        }

        public void setInstallDistName(String InstallDistName) {
            this.InstallDistName = InstallDistName;
        }

        public int getIsCamera() {
            return IsCamera;
        }

        public void setIsCamera(int IsCamera) {
            this.IsCamera = IsCamera;
        }

        public Object getLocationTime() {
            return LocationTime;
        }

        public void setLocationTime(Object LocationTime) {
            this.LocationTime = LocationTime;
        }

        public Object getDeviceLat() {
            return DeviceLat;
        }

        public void setDeviceLat(Object DeviceLat) {
            this.DeviceLat = DeviceLat;
        }

        public Object getDeviceLng() {
            return DeviceLng;
        }

        public void setDeviceLng(Object DeviceLng) {
            this.DeviceLng = DeviceLng;
        }

        /**
         * Returns whatever object was stored. A caller building a LocationBean must convert it to
         * double, e.g. via ((Number) v).doubleValue(), after a null check.
         */
        public Object getBaiduLat() {
            return BaiduLat;
        }

        public void setBaiduLat(Object BaiduLat) {
            this.BaiduLat = BaiduLat;
        }

        public Object getBaiduLng() {
            return BaiduLng;
        }

        public void setBaiduLng(Object BaiduLng) {
            this.BaiduLng = BaiduLng;
        }

        public Object getSpeed() {
            return Speed;
        }

        public void setSpeed(Object Speed) {
            this.Speed = Speed;
        }

        /**
         * Returns the stored int unchanged, with no normalisation or range clamp applied.
         */
        public int getOri() {
            return Ori;
        }

        public void setOri(int Ori) {
            this.Ori = Ori;
        }

        public Object getFDirection() {
            return FDirection;
        }

        public void setFDirection(Object FDirection) {
            this.FDirection = FDirection;
        }

        public Object getRDirection() {
            return RDirection;
        }

        public void setRDirection(Object RDirection) {
            this.RDirection = RDirection;
        }

        public int getDeviceState() {
            return DeviceState;
        }

        public void setDeviceState(int DeviceState) {
            this.DeviceState = DeviceState;
        }

        public int getIsTied() {
            return IsTied;
        }

        public void setIsTied(int IsTied) {
            this.IsTied = IsTied;
        }

        public int getDeviceStateTime() {
            return DeviceStateTime;
        }

        public void setDeviceStateTime(int DeviceStateTime) {
            this.DeviceStateTime = DeviceStateTime;
        }

        public int getCarState() {
            return CarState;
        }

        public void setCarState(int CarState) {
            this.CarState = CarState;
        }

        public int getCarStateTime() {
            return CarStateTime;
        }

        public void setCarStateTime(int CarStateTime) {
            this.CarStateTime = CarStateTime;
        }

        /**
         * Returns the stored int, or 0 when never set, so an unset value and a stored 0 cannot be
         * told apart.
         */
        public int getAccStatus() {
            return AccStatus;
        }

        /**
         * Stores any int without checking it. Like every other setter in the row, it has no side
         * effects.
         */
        public void setAccStatus(int AccStatus) {
            this.AccStatus = AccStatus;
        }
    }
}
