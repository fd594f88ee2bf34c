/*
 * Models a paged oil-statistics reply as a three-level tree. The envelope holds the success flag,
 * message, code and count, and its data holds records. Each record groups the rows of one day, and
 * each row is an OilStatistics entry. DataSummaryFragment checks success in the raw JSON before
 * parsing the whole reply with Gson, which fills these fields by name. It then appends the day
 * groups to its list, joining a group split across two pages, and compares count with its page
 * size of 20 to stop loading. The classes only store values; nothing here validates or converts
 * them.
 */
package com.altetro.rca.home.bean;

import java.util.List;

public class OilStatisticsListBean {

    /**
     * On a failed reply the fragment reads the message straight from the JSON for its toast, not
     * through this getter.
     */
    private String message;
    private String code;
    /**
     * The fragment decides success from the raw JSON key before this bean is built, so this field
     * does not gate parsing there.
     */
    private boolean success;
    /**
     * On a load-more page the fragment compares this with its page size of 20: count 7 ends
     * paging, while count 20 allows another request.
     */
    private int count;
    /**
     * Null when the reply has no data key; the fragment null-checks it and its records before use.
     */
    private OilStatisticsList data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public OilStatisticsList getData() {
        return data;
    }

    public void setData(OilStatisticsList data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Payload of one page; the fragment reads its records.
     */
    public static class OilStatisticsList {
        /**
         * Day groups in server order. Gson builds this as an ArrayList, which supports the remove
         * call that mergeData makes on the page it has just received.
         */
        private List<DayDean> records;
        private int size;

        public List<DayDean> getRecords() {
            return records;
        }

        public void setRecords(List<DayDean> records) {
            this.records = records;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * One day's group. The fragment matches groups across pages by day for type 1 and by date
         * for types 2 and 3.
         */
        public static class DayDean {
            private String day;
            private String date;
            /**
             * When the next page starts with the same day, the fragment appends that group's rows
             * here, so this list can grow after parsing.
             */
            private List<OilStatistics> list;

            public String getDay() {
                return day;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public List<OilStatistics> getList() {
                return list;
            }

            public void setList(List<OilStatistics> list) {
                this.list = list;
            }

            /**
             * Each numeric field is a boxed Double, so a missing or null JSON value stays null
             * rather than 0, and unboxing it, for example in arithmetic, throws
             * NullPointerException.
             */
            public static class OilStatistics {
                /**
                 * 车队
                 */
                private String groupName;
                /**
                 * 车牌号码
                 */
                private String plateNumber;
                private Double mile;
                /**
                 * Times stay server strings and are not parsed here. The fragment's type 1 query
                 * bounds this column by the host activity's start and end time.
                 */
                private String locationTime;
                private Double oilCapacity;
                private String carState;
                private Double speed;
                private String deviceAddr;
                private String checkDate;
                private String beginAddr;
                private Double beginCapacity;
                /**
                 * For types 2 and 3 the fragment bounds this column, sent as begintime in the
                 * filter, by the same time range.
                 */
                private String beginTime;
                /**
                 * Stored as received; nothing here checks it against beginCapacity and
                 * endCapacity.
                 */
                private Double capacityDiff;
                private Double endCapacity;
                private String endTime;
                private String endAddr;
                /**
                 * Status values are kept as plain text; this class gives them no meaning.
                 */
                private String startStatus1;
                private String stopStatus2;
                private Double timeDiff;

                public String getGroupName() {
                    return groupName;
                }

                public void setGroupName(String groupName) {
                    this.groupName = groupName;
                }

                public String getPlateNumber() {
                    return plateNumber;
                }

                public void setPlateNumber(String plateNumber) {
                    this.plateNumber = plateNumber;
                }

                public String getLocationTime() {
                    return locationTime;
                }

                public void setLocationTime(String locationTime) {
                    this.locationTime = locationTime;
                }

                public Double getOilCapacity() {
                    return oilCapacity;
                }

                public void setOilCapacity(Double oilCapacity) {
                    this.oilCapacity = oilCapacity;
                }

                public Double getMile() {
                    return mile;
                }

                public void setMile(Double mile) {
                    this.mile = mile;
                }

                public String getCarState() {
                    return carState;
                }

                public void setCarState(String carState) {
                    this.carState = carState;
                }

                public Double getSpeed() {
                    return speed;
                }

                public void setSpeed(Double speed) {
                    this.speed = speed;
                }

                public String getDeviceAddr() {
                    return deviceAddr;
                }

                public void setDeviceAddr(String deviceAddr) {
                    this.deviceAddr = deviceAddr;
                }

                public String getCheckDate() {
                    return checkDate;
                }

                public void setCheckDate(String checkDate) {
                    this.checkDate = checkDate;
                }

                public String getBeginAddr() {
                    return beginAddr;
                }

                public void setBeginAddr(String beginAddr) {
                    this.beginAddr = beginAddr;
                }

                public Double getBeginCapacity() {
                    return beginCapacity;
                }

                public void setBeginCapacity(Double beginCapacity) {
                    this.beginCapacity = beginCapacity;
                }

                public String getBeginTime() {
                    return beginTime;
                }

                public void setBeginTime(String beginTime) {
                    this.beginTime = beginTime;
                }

                public Double getCapacityDiff() {
                    return capacityDiff;
                }

                public void setCapacityDiff(Double capacityDiff) {
                    this.capacityDiff = capacityDiff;
                }

                public Double getEndCapacity() {
                    return endCapacity;
                }

                public void setEndCapacity(Double endCapacity) {
                    this.endCapacity = endCapacity;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getEndAddr() {
                    return endAddr;
                }

                public void setEndAddr(String endAddr) {
                    this.endAddr = endAddr;
                }

                public String getStartStatus1() {
                    return startStatus1;
                }

                public void setStartStatus1(String startStatus1) {
                    this.startStatus1 = startStatus1;
                }

                public String getStopStatus2() {
                    return stopStatus2;
                }

                public void setStopStatus2(String stopStatus2) {
                    this.stopStatus2 = stopStatus2;
                }

                public Double getTimeDiff() {
                    return timeDiff;
                }

                public void setTimeDiff(Double timeDiff) {
                    this.timeDiff = timeDiff;
                }
            }
        }
    }
}
