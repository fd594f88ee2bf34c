/*
 * Holds the request URLs and constants that HttpDao and JsInterface use. Each endpoint is a fixed
 * path joined to one of two base hosts, AppHead or AppHead_New; ERR_SUBMIT uses its own address.
 * All of these are static finals, so the rca.server property is read once, when the class loads,
 * and setting it later changes nothing. API_GET_REGIST has no host and must be joined to a base by
 * the caller, as postLogin's baseUrl plus api does. APILOGIN is also the value HttpDao compares
 * against to decide whether to leave off the auth token.
 */
package com.altetro.rca.api;

/*
 * 类描述：接口api
 */
public class Interface {

    /**
     * Base URL of one server that takes the place of every host below (system property
     * "rca.server", e.g. http://127.0.0.1:8080); unset, each host keeps its own address.
     */
    public static final String SERVER = System.getProperty("rca.server");

    public static final String AppHead = SERVER == null ? "https://api.rca.example/" : SERVER + "/";


    /**
     * Base for the fuel-consumption and sensor endpoints, such as the leakage, refuelling,
     * forward/reverse and oil increase/decrease/overview lists. When the server property is set,
     * it equals AppHead, so both groups go to the same host.
     */
    public static final String AppHead_New = SERVER == null ? "https://sysapi.rca.example/" : SERVER + "/";


    /**
     * A JSON literal whose "data" array holds three attribute descriptors, each with an id,
     * display name, image URL, class and group ids, a value type, and an input range of 0 to 30.
     * Each names a customControlsName and an attrKeyName. Only the third, the price entry, has
     * isMust true. The first is in the personal-information group, and the other two share the
     * vehicle-information group id.
     */
    public static final String ResultUrl = "{\n" +
            "  \"data\": [\n" +
            "    {\n" +
            "      \"id\": \"SX9999999610\",\n" +
            "      \"attrName\": \"购买人信息\",\n" +
            "      \"imageUrl\": \"http://img1.gtimg.com/ln/pics/hv1/157/92/2216/144119017.jpg\",\n" +
            "      \"classId\": null,\n" +
            "      \"classCode\": \"001015\",\n" +
            "      \"attrClass\": 5,\n" +
            "      \"valueType\": 6,\n" +
            "      \"valueTypeString\": \"Other\",\n" +
            "      \"attrValueList\": null,\n" +
            "      \"isMust\": false,\n" +
            "      \"inputMin\": 0,\n" +
            "      \"inputMax\": 30,\n" +
            "      \"customControlsName\": \"IdCardRecognition\",\n" +
            "      \"patternCondition\": null,\n" +
            "      \"patternDesc\": null,\n" +
            "      \"attrKeyName\": \"PolicyHolderInfoTab\",\n" +
            "      \"attrGroupId\": \"DT0000000275\",\n" +
            "      \"attrGroupName\": \"个人信息\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"SX9999999645\",\n" +
            "      \"attrName\": \"扫描行驶证\",\n" +
            "      \"imageUrl\": \"http://pic.kekenet.com/2017/0704/4771499159750.jpg\",\n" +
            "      \"classId\": null,\n" +
            "      \"classCode\": \"001015\",\n" +
            "      \"attrClass\": 5,\n" +
            "      \"valueType\": 6,\n" +
            "      \"valueTypeString\": \"Other\",\n" +
            "      \"attrValueList\": null,\n" +
            "      \"isMust\": false,\n" +
            "      \"inputMin\": 0,\n" +
            "      \"inputMax\": 30,\n" +
            "      \"customControlsName\": \"DrivingLicenseRecognition\",\n" +
            "      \"patternCondition\": null,\n" +
            "      \"patternDesc\": null,\n" +
            "      \"attrKeyName\": \"ScanAutoFillInfoHidden\",\n" +
            "      \"attrGroupId\": \"DT0000000276\",\n" +
            "      \"attrGroupName\": \"车辆信息\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"SX9999999600\",\n" +
            "      \"attrName\": \"购车价格\",\n" +
            "      \"imageUrl\": \"http://www.dabaoku.com/sucaidatu/dongwu/chongwujingling/871438.JPG\",\n" +
            "      \"classId\": null,\n" +
            "      \"classCode\": \"001015\",\n" +
            "      \"attrClass\": 5,\n" +
            "      \"valueType\": 6,\n" +
            "      \"valueTypeString\": \"Other\",\n" +
            "      \"attrValueList\": null,\n" +
            "      \"isMust\": true,\n" +
            "      \"inputMin\": 0,\n" +
            "      \"inputMax\": 30,\n" +
            "      \"customControlsName\": \"Price\",\n" +
            "      \"patternCondition\": null,\n" +
            "      \"patternDesc\": null,\n" +
            "      \"attrKeyName\": \"CarPrices\",\n" +
            "      \"attrGroupId\": \"DT0000000276\",\n" +
            "      \"attrGroupName\": \"车辆信息\"\n" +
            "    }\n" +
            "  ]\n" +
            "}";


    /**
     * Sent as the "AppKey" header by post and postLogin on every request, and by get only when a
     * token exists; postErrMsg does not send it.
     */
    public static final String APPKEY = "YOUR_APP_KEY";






    //漏油列表
    public static final String API_OIL_LEAKAGE_LIST= AppHead_New+"api/AppFuelConsumption/GetAppOilDecreasePage";

    //登录
    public static final String APILOGIN = AppHead+"api/membership/LoginForMobile";

    //修改密码
    public static final String APIUPDATEPWD = AppHead+"api/membership/ChangePasswordForMobile";




    //获取用户角色信息
    public static final String APIROLEINFO = AppHead+"api/membership/GetUserRoleInfoForMobile";

    //获取登陆用户信息
    public static final String APIUSERINFO = AppHead+"api/membership/GetUserInfoForMobile";

    //获取最新版本
    public static final String APIGETLASTVERSION = AppHead+"api/membership/GetAppVersionInfo?";

    //获取总里程
    public static final String APIGETMILECALCULAT = AppHead+"api/ReportManagement/GetMileCalculateForMobile";


    //获取驾驶详情
    public static final String APIGETDRIVINGDETAIL = AppHead+"api/ReportManagement/DrivingDetailForMobile";

    //获取车辆信息列表
    public static final String APIGETPAGELIST = AppHead+"api/VehicleManagement/GetPageList";

    //获取车辆分页列表
    public static final String APIPOSTPAGELIST = AppHead+"api/VehicleManagement/GetPageListForMobile";

    //获取驾驶列表
    public static final String APIPOSTDRIVINGLIST = AppHead+"api/ReportManagement/DrivingDetailPagingForMobile";


    //提交错误信息
    public static final String ERR_SUBMIT = SERVER == null ? "https://errlog.rca.example/api/sendmsg" : SERVER + "/api/sendmsg";


    /**
     * 首页=======接口
     */
    public static final String GETTODAYALARMCOUNTFORMOBILE = AppHead+"api/Board/GetTodayAlarmCountForMobile"; //获取当日报警数量

    /**
     * Like the other AppHead constants, this is resolved once at class load, so it follows the
     * server property as it was set then.
     */
    public static final String GETCARCOUNTFORMOBILE = AppHead+"api/Board/GetCarCountForMobile";//获取车辆总数量

    /**
     * 首页=======接口结束
     */


    /**
     * 车辆在线功能
     */

    public static final String GETCARONLINERATEPAGINGFORMOBILE = AppHead+"api/ReportManagement/GetCarOnlineRatePagingForMobile";//车辆在线

    /**
     * 车辆在线功能结束
     */


    /**
     * 提交意见反馈
     */
    public static final String API_POST_ADDFEEDBACK = AppHead+"api/UserFeedBack/AddFeedBack";


    /**
     * 获取设备当前地址信息
     */
    public static final String API_POST_ADDRESSINFO = AppHead+"api/PI/GetCurrentDeviceAddressInfo";

    /**
     * 注册
     */
    public static final String API_GET_REGIST = "api/membership/AddRegistrationForMobile";


    //漏油明细
    public static final String API_OIL_LEAKAGE_DETAILS_LIST = AppHead_New+"api/AppFuelConsumption/GetAppOilDecreaseDetails";
    //加油统计列表
    public static final String API_REFUELING_STATISTICS_LIST = AppHead_New+"api/AppFuelConsumption/GetAppOilIncreasePage";

    //正反转统计列表
    public static final String API_FORWARD_AND_REVERSE_LIST = AppHead_New+"api/app/sensor/getReverseCountList";

    //加油明细
    public static final String API_REFUELING_STATISTICS_DETAILS_LIST = AppHead_New+"api/AppFuelConsumption/GetAppOilIncreaseDetails";

    //车辆油量增加、减少、概况
    public static final String POST_INCREASE = AppHead_New+"api/AppFuelConsumption/GetAppCarOilIncrease";
    /**
     * Increase, decrease and overview share the api/AppFuelConsumption path on AppHead_New and
     * differ only in the last segment.
     */
    public static final String POST_DECREASE = AppHead_New+"api/AppFuelConsumption/GetAppCarOilDecrease";
    public static final String POST_OVERVIEW = AppHead_New+"api/AppFuelConsumption/GetAppCarOilOverview";


    //设置提醒开关
    public static final String API_SET_REMIND_STATE = AppHead+"api/RemindSetting/SetRemindOpenOrCloseForMobile";

    //获取提醒通知列表
    public static final String API_ALARM_REMIND_LIST = AppHead+"api/RemindSetting/GetAlarmRemindListForMobile";

    //一键设置提醒开关
    public static final String API_SET_ALL_REMIND_STATE = AppHead+"api/RemindSetting/SetRemindAllOpenOrCloseForMobile";

    //获取检查记录信息
    public static final String API_CHECK_RECORD_DATA = AppHead+"api/LogSysManagement/GetCheckRecordInfoForMobile";

    //获取未记录数量
    public static final String GETUNRECORDNUMFORMOBILE = AppHead+"api/LogSysManagement/GetUnRecordNumForMobile";

    //获取用户登录配置
    public static final String API_GET_NOTICE_CONFIG = AppHead+"api/RemindSetting/GetUserLoginConfigForMobile";

    //设置用户登录配置
    public static final String API__SET_NOTICE_CONFIG = AppHead+"api/RemindSetting/SetUserLoginConfigForMobile";

    //检查记录分页
    public static final String API_CHECK_RECORD_LIST = AppHead+"api/LogSysManagement/GetCheckRecordPagingForMobile";

    //提交响应数据
    public static final String API_CHECK_RESULT = AppHead+"api/LogSysManagement/AddResponseDataForMobile";

    //打开实时视频
    public static final String API_GET_START_VIDEO= AppHead+"api/LBS/StartVideo";

    //拉取摄像头列表
    public static final String API_GET_CAMER_LIST= AppHead+"api/VehicleManagement/GetCarDeviceCameraPaging";

    //关闭实时视频
    public static final String API_GET_STOPVIDEO= AppHead+"api/LBS/StopVideo";


    //停止回放
    public static final String API_GET_STOPREPLAY= AppHead+"api/LBS/StopReplay";


    //保持视频
    public static final String API_GET_KEEPVIDEO= AppHead+"api/LBS/KeepVideo";


    //获取回放视频地址
    public static final String API_GET_VIDEO_PATH = AppHead+"api/LBS/VideoBack";



}
