// Stand-in for the fleet-monitoring backend, which can't be had here. One server plays its API host
// (AppHead, PascalCase Success/AllMessages/Data/RowsCount replies), its fuel and sensor host
// (AppHead_New, code/message/success/count/data replies), its error-log host (ERR_SUBMIT), the web
// pages of the vehicle app (JsInterface.WebUrl) and the update download, working from
// the data in stubs/backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start(int)}; {@link #reset()} reloads the seed. Every /api/ path but the error
 * report needs the AppKey header, and all but login and the version check an AuthToken issued by
 * login (401 otherwise). Lists honour the filters, sorts and paging of {@link Query}.
 */
public class FleetBackend {
    /** The seed file, relative to the working directory (the project's root). */
    private static final String SEED = "stubs/backend/seed.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Seed times: "day-1 08:30[:00]" (days from today, local time) or "now-20m" (minutes before the load). */
    private static final Pattern DAY_SPEC = Pattern.compile("day([+-]\\d+) (\\d{2}:\\d{2}(:\\d{2})?)");
    private static final Pattern NOW_SPEC = Pattern.compile("now-(\\d+)m");

    private interface Api { JsonElement call(Req r) throws Exception; }

    private static final class Route {
        final Api api; final boolean needsToken;
        Route(Api api, boolean needsToken) { this.api = api; this.needsToken = needsToken; }
    }

    /** One call: query parameters, JSON body (may be null), the signed-in user, the id of a ".../{id}" path. */
    private static final class Req {
        Map<String, String> params; JsonElement body; JsonObject user; String id;

        /** A query parameter, else a top-level body key; any case. */
        String arg(String key) {
            for (Map.Entry<String, String> e : params.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
            return body != null && body.isJsonObject() ? Query.str(Query.get(body.getAsJsonObject(), key)) : null;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    // Loaded from the seed by reset(); changed by the app's calls.
    private String appKey;
    private JsonObject appVersion;
    private Map<String, JsonObject> groups;
    private List<JsonObject> users, cars, checkRecords, alarms, alarmTypes, trips, online, oilPoints, refuels, leaks, turns;
    private final Map<String, String> tokens = new HashMap<>();                       // token -> login name
    private final Map<String, Map<Integer, Integer>> reminders = new HashMap<>();     // login -> alarm type -> enabled
    private final Set<String> streams = new HashSet<>();                              // "imei/channel" playing
    private final List<String> videoCalls = new ArrayList<>();                        // "StartVideo imei/channel", ...
    private final List<JsonObject> feedback = new ArrayList<>(), errorReports = new ArrayList<>();
    private final Map<String, Integer> failures = new HashMap<>();                    // path -> status of its next call
    private final Map<String, Long> delays = new HashMap<>();                         // path -> wait before its next reply, in ms

    private FleetBackend(int port) throws IOException {
        reset();
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "fleet-backend"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed of stubs/backend/seed.json. */
    public static FleetBackend start(int port) throws IOException {
        return new FleetBackend(port);
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Reloads the seed file and drops every change, token and report since; relative seed times are resolved against now. */
    public synchronized void reset() {
        JsonObject seed;
        try {
            seed = resolveTimes(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + Paths.get(SEED).toAbsolutePath(), e);
        }
        appKey = seed.get("appKey").getAsString();
        appVersion = seed.getAsJsonObject("appVersion");
        groups = new LinkedHashMap<>();
        for (JsonObject g : list(seed, "groups")) groups.put(s(g, "Id"), g);
        users = list(seed, "users");
        cars = list(seed, "cars");
        checkRecords = list(seed, "checkRecords");
        alarms = list(seed, "alarms");
        alarmTypes = list(seed, "alarmTypes");
        trips = list(seed, "trips");
        online = list(seed, "onlineDays");
        oilPoints = list(seed, "oilPoints");
        refuels = list(seed, "refuels");
        leaks = list(seed, "leaks");
        turns = list(seed, "turns");
        tokens.clear();
        streams.clear();
        failures.clear();
        delays.clear();
        videoCalls.clear();
        feedback.clear();
        errorReports.clear();
        reminders.clear();
        for (JsonObject u : users) {
            Map<Integer, Integer> m = new LinkedHashMap<>();
            Set<String> off = new HashSet<>();
            for (JsonElement t : u.getAsJsonArray("RemindersOff")) off.add(t.getAsString());
            for (JsonObject t : alarmTypes) m.put(i(t, "AlarmType"), off.contains(s(t, "AlarmType")) ? 0 : 1);
            reminders.put(s(u, "LoginName"), m);
        }
    }

    // ---- what tests may look at or arrange

    /** A token for the user, as login would issue it. */
    public synchronized String issueToken(String loginName) {
        if (user(loginName) == null) throw new IllegalArgumentException("no user " + loginName);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user(loginName), "LoginName"));
        return token;
    }

    public synchronized String password(String loginName) { return s(user(loginName), "Password"); }

    /** 1 when the user's push is on, 0 when off. */
    public synchronized int pushSetting(String loginName) { return i(user(loginName), "PushEnabled"); }

    public synchronized boolean reminderOn(String loginName, int alarmType) {
        Integer v = reminders.get(s(user(loginName), "LoginName")).get(alarmType);
        return v != null && v == 1;
    }

    /** The check record as the app reads it (ResponseResult, ResponseContent, ...), or null. */
    public synchronized JsonObject checkRecord(int id) {
        for (JsonObject c : checkRecords) if (i(c, "Id") == id) return c.deepCopy();
        return null;
    }

    /** The video calls of the devices in order: "StartVideo imei/channel", "VideoBack ...", "KeepVideo ...", "StopVideo ..." (also for StopReplay). */
    public synchronized List<String> videoCalls() { return new ArrayList<>(videoCalls); }

    /** Feedback posted by the app: loginName, memberUserId, content, time. */
    public synchronized List<JsonObject> feedback() { return new ArrayList<>(feedback); }

    /** Error reports posted to ERR_SUBMIT, as sent (returnCode, requestUrl, returnData, ...). */
    public synchronized List<JsonObject> errorReports() { return new ArrayList<>(errorReports); }

    /** Makes GetAppVersionInfo announce this version (the seed has the app's own 1.3.0, so no dialog shows). */
    public synchronized void setAppVersion(String version, boolean force) {
        appVersion.addProperty("Version", version);
        appVersion.addProperty("IsForceUpdate", force ? "1" : "0");
    }

    /** Adds n copies of row index of "cars", "checkRecords", "trips" or "turns", each with an Id of its own (turns have none): lists longer than a page. */
    public synchronized void copyRows(String list, int index, int n) {
        List<JsonObject> rows = list.equals("cars") ? cars : list.equals("trips") ? trips : list.equals("checkRecords") ? checkRecords : list.equals("turns") ? turns : null;
        if (rows == null) throw new IllegalArgumentException("no list " + list);
        JsonPrimitive id = rows.get(index).getAsJsonPrimitive("Id");
        for (int k = 1; k <= n; k++) {
            JsonObject c = rows.get(index).deepCopy();
            if (id != null) c.add("Id", id.isNumber() ? new JsonPrimitive(id.getAsInt() * 1000 + k) : new JsonPrimitive(id.getAsString() + "-" + k));
            rows.add(c);
        }
    }

    /** Makes the next call of this API path (as "/api/Board/GetCarCountForMobile") fail with this HTTP status, as a faulty server would. */
    public synchronized void failNext(String path, int status) { failures.put(path, status); }

    /** Makes the reply to the next call of this API path come this many milliseconds late, as a slow server's would. */
    public synchronized void delayNext(String path, long millis) { delays.put(path, millis); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).baseUrl());
    }

    // ---- endpoints: the paths of com.altetro.rca.api.Interface as the app sends them

    private void registerRoutes() {
        String m = "/api/membership/", board = "/api/Board/", vm = "/api/VehicleManagement/", rm = "/api/ReportManagement/",
                log = "/api/LogSysManagement/", rs = "/api/RemindSetting/", lbs = "/api/LBS/", fuel = "/api/AppFuelConsumption/";
        routes.put(m + "LoginForMobile", new Route(this::login, false));
        routes.put(m + "GetAppVersionInfo", new Route(r -> ok(version()), false));
        api(m + "GetUserInfoForMobile", r -> ok(userInfo(r.user)));
        api(m + "GetUserRoleInfoForMobile", r -> ok(roleInfo(r.user)));
        api(m + "ChangePasswordForMobile", this::changePassword);
        api(board + "GetCarCountForMobile", this::carCount);
        api(board + "GetTodayAlarmCountForMobile", this::alarmCount);
        api(vm + "GetPageList", this::carPage);
        api(vm + "GetPageListForMobile", this::carPage);
        api(vm + "GetCarDeviceCameraPaging", this::cameras);
        api(rm + "GetMileCalculateForMobile", this::mileage);
        api(rm + "DrivingDetailPagingForMobile", this::tripPage);
        api(rm + "DrivingDetailForMobile", this::trip);
        api(rm + "GetCarOnlineRatePagingForMobile", r -> rowsReply(onlineRows(r.user), Query.parse(r.body), "CheckDate", true));
        api(log + "GetCheckRecordPagingForMobile", r -> rowsReply(checkRows(r.user), Query.parse(r.body), "CheckTime", true));
        api(log + "GetCheckRecordInfoForMobile/{id}", this::checkRecordInfo);
        api(log + "GetUnRecordNumForMobile", this::unrecorded);
        api(log + "AddResponseDataForMobile", this::answerCheck);
        api(rs + "GetAlarmRemindListForMobile", r -> rowsReply(reminderRows(r.user), Query.parse(r.body), null, false));
        api(rs + "SetRemindOpenOrCloseForMobile", this::setReminder);
        api(rs + "SetRemindAllOpenOrCloseForMobile", this::setReminderSection);
        api(rs + "GetUserLoginConfigForMobile", r -> ok(new JsonPrimitive(i(r.user, "PushEnabled"))));
        api(rs + "SetUserLoginConfigForMobile", this::setPush);
        api("/api/UserFeedBack/AddFeedBack", this::addFeedback);
        api("/api/PI/GetCurrentDeviceAddressInfo", this::position);
        api(lbs + "StartVideo", r -> startStream(r, false));
        api(lbs + "VideoBack", r -> startStream(r, true));
        api(lbs + "KeepVideo", this::keepStream);
        api(lbs + "StopVideo", this::stopStream);
        api(lbs + "StopReplay", this::stopStream);
        api(fuel + "GetAppCarOilOverview", r -> oilTab(r, oilPointRows(r.user), "locationTime"));
        api(fuel + "GetAppCarOilIncrease", r -> oilTab(r, eventRows(r.user, refuels), "beginTime"));
        api(fuel + "GetAppCarOilDecrease", r -> oilTab(r, eventRows(r.user, leaks), "beginTime"));
        api(fuel + "GetAppOilIncreasePage", r -> eventDays(r, refuels, "increaseCount"));
        api(fuel + "GetAppOilDecreasePage", r -> eventDays(r, leaks, "decreaseCount"));
        api(fuel + "GetAppOilIncreaseDetails", r -> eventDetails(r, refuels));
        api(fuel + "GetAppOilDecreaseDetails", r -> eventDetails(r, leaks));
        api("/api/app/sensor/getReverseCountList", r -> {
            Query q = Query.parse(r.body);
            return pageReply(q, q.apply(turnRows(r.user), "turnTime", true), null);
        });
    }

    private void api(String path, Api api) { routes.put(path, new Route(api, true)); }

    private JsonElement login(Req r) {
        JsonObject u = user(r.arg("username"));
        String pwd = r.arg("password");
        if (u == null || pwd == null || !pwd.equals(s(u, "Password"))) return fail("用户名或密码错误", null);
        return ok(new JsonPrimitive(issueToken(s(u, "LoginName"))));
    }

    private JsonObject version() {
        return obj("Version", s(appVersion, "Version"), "Description", s(appVersion, "Description"),
                "Url", baseUrl() + "/download/" + s(appVersion, "File"), "IsForceUpdate", s(appVersion, "IsForceUpdate"));
    }

    private static JsonObject userInfo(JsonObject u) {
        JsonObject o = u.deepCopy();
        for (String k : new String[]{"Password", "Role", "CheckAuthority", "CarGroupIds", "PushEnabled", "RemindersOff"}) o.remove(k);
        return o;
    }

    /** The role the app stores as "roleInfo" and sends back as entity/authority; null for a user without one. */
    private static JsonElement roleInfo(JsonObject u) {
        if (!u.get("Role").isJsonObject()) return null;
        JsonObject o = u.getAsJsonObject("Role").deepCopy();
        o.addProperty("UserId", s(u, "MemberUserId"));
        o.addProperty("LoginName", s(u, "LoginName"));
        o.addProperty("UserName", s(u, "UserName"));
        o.add("CarGroupIds", u.get("CarGroupIds"));
        return o;
    }

    private JsonElement changePassword(Req r) {
        String old = r.arg("OldPassword"), neu = r.arg("NewPassword");
        if (old == null || !old.equals(s(r.user, "Password"))) return fail("原密码错误", null);
        if (neu == null || neu.isEmpty()) return fail("新密码不能为空", null);
        r.user.addProperty("Password", neu);
        return ok(new JsonPrimitive(true));
    }

    // ---- cars

    private List<JsonObject> carRows(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cars) if (visible(user, c)) out.add(carRow(c));
        return out;
    }

    /** A car as the lists show it: joined with its group. */
    private JsonObject carRow(JsonObject c) {
        JsonObject g = groups.get(s(c, "CarGroupId")), o = c.deepCopy();
        o.addProperty("GroupName", s(g, "Name"));
        o.addProperty("CarGroupCode", s(g, "Code"));
        o.addProperty("GroupCateId", s(g, "CateId"));
        o.addProperty("IsCamera", c.getAsJsonArray("Cameras").size() > 0 ? 1 : 0);
        o.add("DeviceLat", c.get("BaiduLat"));
        o.add("DeviceLng", c.get("BaiduLng"));
        return o;
    }

    private boolean visible(JsonObject user, JsonObject car) {
        JsonElement ids = user.get("CarGroupIds");
        if (ids == null || ids.isJsonNull()) return true;
        for (JsonElement id : ids.getAsJsonArray()) if (id.getAsString().equals(s(car, "CarGroupId"))) return true;
        return false;
    }

    private JsonObject car(JsonObject user, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject c : cars) if (visible(user, c) && value.equals(s(c, key))) return carRow(c);
        return null;
    }

    private static boolean online(JsonObject car) { int st = i(car, "DeviceState"); return st == 2 || st == 3; }

    private JsonElement carPage(Req r) {
        return rowsReply(carRows(r.user), Query.parse(r.body), null, false);
    }

    private JsonElement carCount(Req r) {
        int all = 0, on = 0;
        for (JsonObject c : carRows(r.user)) { all++; if (online(c)) on++; }
        return ok(obj("CarCount", all, "OnlineCount", on, "OfflineCount", all - on,
                "OnlineRate", all == 0 ? 0 : Math.round(on * 1000.0 / all) / 10.0));
    }

    private JsonElement alarmCount(Req r) {
        int all = 0, dealt = 0;
        String today = LocalDate.now().toString();
        for (JsonObject a : alarms) {
            if (car(r.user, "Id", s(a, "CarId")) == null || !s(a, "AlarmTime").startsWith(today)) continue;
            all++;
            if (a.get("Dealt").getAsBoolean()) dealt++;
        }
        return ok(obj("TodayAlarmCount", all, "TodayDealAlarmCount", dealt, "TodayUnDealAlarmCount", all - dealt,
                "DealRate", all == 0 ? 0 : Math.round(dealt * 1000.0 / all) / 10.0));
    }

    private JsonElement cameras(Req r) {
        JsonObject c = car(r.user, "Id", r.arg("carId"));
        List<JsonObject> out = new ArrayList<>();
        if (c != null) for (JsonElement n : c.getAsJsonArray("Cameras"))
            out.add(obj("CarId", s(c, "Id"), "DeviceId", s(c, "DeviceId"), "DeviceNumber", s(c, "DeviceNumber"),
                    "CameraNum", n.getAsInt(), "CameraName", "通道" + n.getAsInt()));
        return rowsReply(out, Query.parse(r.body), null, false);
    }

    private JsonElement position(Req r) {
        JsonObject c = car(r.user, "DeviceNumber", r.arg("IMEI"));
        if (c == null) return fail("设备不存在", null);
        return ok(obj("IMEI", s(c, "DeviceNumber"), "PlateNumber", s(c, "PlateNumber"), "BaiduLat", c.get("BaiduLat"),
                "BaiduLng", c.get("BaiduLng"), "Address", s(c, "Address"), "LocationTime", s(c, "LocationTime"),
                "Speed", c.get("Speed"), "CarState", c.get("CarState")));
    }

    // ---- video: the devices can't be had, so a stream is only the URL handed to the player

    private JsonElement startStream(Req r, boolean replay) {
        String imei = r.arg("imei"), channel = r.arg("channel");
        videoCalls.add((replay ? "VideoBack " : "StartVideo ") + imei + "/" + channel);
        JsonObject c = car(r.user, "DeviceNumber", imei);
        if (c == null) return fail("设备不存在", new JsonObject());
        boolean hasChannel = false;
        for (JsonElement n : c.getAsJsonArray("Cameras")) hasChannel |= n.getAsString().equals(channel);
        if (!hasChannel) return ok(obj("status", 2, "message", "通道不存在"));
        if (!online(c)) return ok(obj("status", 1, "message", "设备不在线"));
        if (replay) {
            LocalDateTime from = Query.time(r.arg("srarttime")), to = Query.time(r.arg("endtime"));
            if (from == null || to == null || !from.isBefore(to)) return fail("回放时间不正确", new JsonObject());
        }
        streams.add(imei + "/" + channel);
        JsonObject stream = obj("FLV_URL", baseUrl() + "/video/" + imei + "/" + channel + (replay ? "-replay" : "") + ".flv",
                "imei", imei, "channel", channel);
        // The app reads Data.status, then Data.Data.FLV_URL through VideoPathBean.
        return ok(obj("status", 0, "message", "成功", "Data", stream));
    }

    private JsonElement keepStream(Req r) {
        videoCalls.add("KeepVideo " + r.arg("imei") + "/" + r.arg("channel"));
        if (!streams.contains(r.arg("imei") + "/" + r.arg("channel"))) return fail("视频未开启", obj("status", 1));
        return ok(obj("status", 0));
    }

    private JsonElement stopStream(Req r) {
        videoCalls.add("StopVideo " + r.arg("imei") + "/" + r.arg("channel"));
        streams.remove(r.arg("imei") + "/" + r.arg("channel"));
        return ok(obj("status", 0));
    }

    // ---- trips, mileage, online days

    private List<JsonObject> tripRows(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : trips) {
            JsonObject c = car(user, "Id", s(t, "CarId"));
            if (c == null) continue;
            JsonObject o = t.deepCopy();
            copy(c, o, "CarGroupId", "CarGroupCode", "GroupName", "GroupCateId", "PlateNumber", "DeviceNumber");
            String on = s(t, "IgniteOnTime"), off = s(t, "IgniteOffTime");
            o.addProperty("DrivingTimeDiff", Duration.between(Query.time(on), Query.time(off)).getSeconds());
            o.addProperty("CheckDate", on.substring(0, 10) + "T00:00:00");
            o.addProperty("InsertTime", off);
            o.addProperty("Deleted", false);
            out.add(o);
        }
        return out;
    }

    /** Filters: CarId eq; ExFilterses [{field:"time", term:"yyyy-MM-dd HH:mmTyyyy-MM-dd HH:mm"}] bounds IgniteOnTime. */
    private JsonElement tripPage(Req r) {
        Query q = Query.parse(r.body);
        JsonElement ex = Query.find(r.body, "exfilterses");
        if (ex != null && ex.isJsonArray()) for (JsonElement e : ex.getAsJsonArray()) {
            String term = e.isJsonObject() ? Query.str(Query.get(e.getAsJsonObject(), "term")) : null;
            if (term == null || !term.contains("T")) continue;
            String[] range = term.split("T", 2);
            if (Query.time(range[0]) != null) q.where("IgniteOnTime", "ge", range[0]);
            if (Query.time(range[1]) != null) q.where("IgniteOnTime", "le", range[1]);
        }
        return rowsReply(tripRows(r.user), q, "IgniteOnTime", true);
    }

    private JsonElement trip(Req r) {
        for (JsonObject t : tripRows(r.user)) if (s(t, "Id").equals(r.arg("id"))) return ok(t);
        return fail("行程不存在", null);
    }

    /** Mile: the car's trips of yesterday; CurrentMile: its odometer; CheckDate: yesterday. */
    private JsonElement mileage(Req r) {
        JsonObject c = car(r.user, "Id", r.arg("carId"));
        if (c == null) return ok(null);
        String yesterday = LocalDate.now().minusDays(1).toString();
        double mile = 0;
        for (JsonObject t : tripRows(r.user))
            if (s(c, "Id").equals(s(t, "CarId")) && s(t, "IgniteOnTime").startsWith(yesterday)) mile += d(t, "CarMile");
        JsonObject o = obj("IId", 1, "Mile", Math.round(mile * 1000) / 1000.0, "CheckDate", yesterday, "CarId", s(c, "Id"));
        copy(c, o, "DeviceId", "PlateNumber", "PlateColour", "VinNumber", "CarGroupId", "CarGroupCode", "GroupName",
                "GroupCateId", "DeviceNumber", "CurrentMile");
        return ok(o);
    }

    private List<JsonObject> onlineRows(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        int id = 0;
        for (JsonObject d : online) {
            id++;
            JsonObject c = car(user, "Id", s(d, "CarId"));
            if (c == null) continue;
            JsonObject o = d.deepCopy();
            o.addProperty("Id", id);
            copy(c, o, "DeviceId", "CarGroupId", "CarGroupCode", "GroupCateId", "DeviceNumber", "PlateNumber");
            o.addProperty("CarGroupName", s(c, "GroupName"));
            o.addProperty("InsertTime", Query.time(s(d, "CheckDate")).plusDays(1).plusHours(1).format(ISO));
            o.addProperty("Deleted", false);
            out.add(o);
        }
        return out;
    }

    // ---- check records

    private List<JsonObject> checkRows(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (!user.get("CheckAuthority").getAsBoolean()) return out;
        for (JsonObject c : checkRecords) if (s(user, "LoginName").equalsIgnoreCase(s(c, "ResponseLoginName"))) out.add(c);
        return out;
    }

    private JsonElement checkRecordInfo(Req r) {
        for (JsonObject c : checkRows(r.user)) if (s(c, "Id").equals(r.id)) return ok(c);
        return fail("查岗记录不存在", null);
    }

    private JsonElement unrecorded(Req r) {
        JsonObject u = user(r.arg("loginName"));
        if (u == null) return fail("用户不存在", null);
        int n = 0;
        for (JsonObject c : checkRows(u)) if (unanswered(c)) n++;
        return ok(obj("LoginName", s(u, "LoginName"), "HasAuthority", u.get("CheckAuthority").getAsBoolean(), "UnRecordCount", n));
    }

    private static boolean unanswered(JsonObject c) {
        String res = s(c, "ResponseResult");
        return res == null || res.isEmpty() || res.equals("未应答");
    }

    /** Body {id, ResponseLoginName, ResponseContent}: answers the record. */
    private JsonElement answerCheck(Req r) {
        String content = r.arg("ResponseContent");
        if (content == null || content.trim().isEmpty()) return fail("应答内容不能为空", null);
        for (JsonObject c : checkRows(r.user)) {
            if (!s(c, "Id").equals(r.arg("id"))) continue;
            LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
            c.addProperty("ResponseResult", "已应答");
            c.addProperty("ResponseContent", content);
            c.addProperty("ResponseTime", now.format(ISO));
            c.addProperty("ResponseDelay", String.valueOf(Duration.between(Query.time(s(c, "CheckTime")), now).toMinutes()));
            c.addProperty("UpdatedAt", now.format(ISO));
            c.addProperty("UpdatedById", s(r.user, "MemberUserId"));
            return ok(new JsonPrimitive(true));
        }
        return fail("查岗记录不存在", null);
    }

    // ---- alarm reminders and push

    private List<JsonObject> reminderRows(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        Map<Integer, Integer> on = reminders.get(s(user, "LoginName"));
        for (JsonObject t : alarmTypes) {
            JsonObject o = t.deepCopy();
            o.addProperty("MemberUserId", s(user, "MemberUserId"));
            o.addProperty("Enabled", on.get(i(t, "AlarmType")));
            out.add(o);
        }
        return out;
    }

    /** Body {memberUserId, alarmType, enabled}. */
    private JsonElement setReminder(Req r) {
        Map<Integer, Integer> on = reminders.get(s(r.user, "LoginName"));
        String type = r.arg("alarmType"), enabled = r.arg("enabled");
        if (type == null || !on.containsKey(Integer.valueOf(type))) return fail("报警类型不存在", null);
        on.put(Integer.valueOf(type), "1".equals(enabled) ? 1 : 0);
        return ok(new JsonPrimitive(true));
    }

    /** Body {memberUserId, enabled, alarmSection}: every type of the section. */
    private JsonElement setReminderSection(Req r) {
        Map<Integer, Integer> on = reminders.get(s(r.user, "LoginName"));
        int n = 0;
        for (JsonObject t : alarmTypes) {
            if (!s(t, "AlarmSection").equals(r.arg("alarmSection"))) continue;
            on.put(i(t, "AlarmType"), "1".equals(r.arg("enabled")) ? 1 : 0);
            n++;
        }
        return n == 0 ? fail("报警分类不存在", null) : ok(new JsonPrimitive(true));
    }

    /** Body {MemberUserId, Enabled}: 1 push on, 0 off. */
    private JsonElement setPush(Req r) {
        String enabled = r.arg("Enabled");
        if (!"1".equals(enabled) && !"0".equals(enabled)) return fail("参数错误", null);
        r.user.addProperty("PushEnabled", Integer.parseInt(enabled));
        return ok(new JsonPrimitive(true));
    }

    private JsonElement addFeedback(Req r) {
        String content = r.arg("content");
        if (content == null || content.trim().isEmpty()) return fail("反馈内容不能为空", null);
        feedback.add(obj("loginName", s(r.user, "LoginName"), "memberUserId", r.arg("memberUserId"), "content", content,
                "time", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(ISO)));
        return ok(new JsonPrimitive(true));
    }

    // ---- fuel and sensor host (AppHead_New): camelCase rows, "yyyy-MM-dd HH:mm:ss" times

    private List<JsonObject> oilPointRows(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : oilPoints) {
            JsonObject c = car(user, "Id", s(p, "carId"));
            if (c == null) continue;
            JsonObject o = p.deepCopy();
            o.addProperty("locationTime", space(s(p, "locationTime")));
            o.addProperty("checkDate", s(p, "locationTime").substring(0, 10));
            o.addProperty("plateNumber", s(c, "PlateNumber"));
            o.addProperty("groupName", s(c, "GroupName"));
            out.add(o);
        }
        return out;
    }

    /** Refuel or leak events; capacityDiff is the amount gained or lost, timeDiff its minutes. */
    private List<JsonObject> eventRows(JsonObject user, List<JsonObject> events) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : events) {
            JsonObject c = car(user, "Id", s(e, "carId"));
            if (c == null) continue;
            JsonObject o = e.deepCopy();
            LocalDateTime begin = Query.time(s(e, "beginTime")), end = Query.time(s(e, "endTime"));
            o.addProperty("beginTime", space(s(e, "beginTime")));
            o.addProperty("endTime", space(s(e, "endTime")));
            o.addProperty("insertTime", space(s(e, "endTime")));
            o.addProperty("checkDate", begin.toLocalDate().toString());
            o.addProperty("capacityDiff", Math.round(Math.abs(d(e, "endCapacity") - d(e, "beginCapacity")) * 10) / 10.0);
            o.addProperty("timeDiff", Duration.between(begin, end).getSeconds() / 60.0);
            o.addProperty("plateNumber", s(c, "PlateNumber"));
            o.addProperty("groupName", s(c, "GroupName"));
            out.add(o);
        }
        return out;
    }

    /** The three oil tabs: one page of rows, grouped by day as records [{day, date, list}]. */
    private JsonElement oilTab(Req r, List<JsonObject> rows, String timeField) {
        Query q = Query.parse(r.body);
        List<JsonObject> all = q.apply(rows, timeField, true);
        JsonArray records = new JsonArray();
        JsonObject day = null;
        for (JsonObject o : q.page(all)) {
            if (day == null || !s(day, "date").equals(s(o, "checkDate"))) {
                day = obj("day", s(o, "checkDate"), "date", s(o, "checkDate"), "list", new JsonArray());
                records.add(day);
            }
            day.getAsJsonArray("list").add(o);
        }
        return pageReply(q, all, records);
    }

    /** Refuel / leak list: one row per car and day, with the count of events and their total amount. */
    private JsonElement eventDays(Req r, List<JsonObject> events, String countKey) {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject e : eventRows(r.user, events)) {
            String key = s(e, "carId") + "/" + s(e, "checkDate");
            JsonObject day = days.get(key);
            if (day == null) {
                day = obj("carId", s(e, "carId"), "plateNumber", s(e, "plateNumber"), "groupName", s(e, "groupName"),
                        "checkDate", s(e, "checkDate"), countKey, 0, "capacityDiff", 0.0, "insertTime", s(e, "insertTime"));
                days.put(key, day);
            }
            day.addProperty(countKey, i(day, countKey) + 1);
            day.addProperty("capacityDiff", Math.round((d(day, "capacityDiff") + d(e, "capacityDiff")) * 10) / 10.0);
        }
        Query q = Query.parse(r.body);
        return pageReply(q, q.apply(new ArrayList<>(days.values()), "checkDate", true), null);
    }

    /** Body {carId, checkDate, order} (or the same as filters): that car's events of that day, as a plain data list. */
    private JsonElement eventDetails(Req r, List<JsonObject> events) {
        Query q = Query.parse(r.body).where("carId", "eq", r.arg("carId")).where("checkDate", "eq", r.arg("checkDate"));
        List<JsonObject> all = q.apply(eventRows(r.user, events), "beginTime", true);
        return okNew(array(q.page(all)), all.size());
    }

    private List<JsonObject> turnRows(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        int id = 0;
        for (JsonObject t : turns) {
            id++;
            JsonObject c = car(user, "Id", s(t, "carId"));
            if (c == null) continue;
            JsonObject o = t.deepCopy();
            o.addProperty("id", id);
            o.addProperty("turnTime", space(s(t, "turnTime")));
            o.addProperty("plateNumber", s(c, "PlateNumber"));
            o.addProperty("carGroupName", s(c, "GroupName"));
            o.addProperty("deviceNumber", s(c, "DeviceNumber"));
            out.add(o);
        }
        return out;
    }

    // ---- replies

    private static JsonObject ok(JsonElement data) {
        return obj("HasErrors", false, "Success", true, "AllMessages", "", "Messages", new JsonArray(), "Data", data);
    }

    private static JsonObject fail(String message, JsonElement data) {
        JsonArray messages = new JsonArray();
        messages.add(message);
        return obj("HasErrors", true, "Success", false, "AllMessages", message, "Messages", messages, "Data", data);
    }

    /** AppHead list reply: Data is the requested page, RowsCount the number of rows that pass the filters. */
    private static JsonObject rowsReply(List<JsonObject> rows, Query q, String defaultSort, boolean desc) {
        List<JsonObject> all = q.apply(rows, defaultSort, desc);
        JsonObject o = ok(array(q.page(all)));
        o.addProperty("RowsCount", all.size());
        return o;
    }

    private static JsonObject okNew(JsonElement data, int count) {
        return obj("code", "200", "message", "操作成功", "success", true, "count", count, "data", data);
    }

    /** AppHead_New page reply: data {records, total, size, current, pages}; count is the total. */
    private static JsonObject pageReply(Query q, List<JsonObject> all, JsonArray records) {
        int size = q.pageSize > 0 ? q.pageSize : all.size();
        JsonObject data = obj("records", records != null ? records : array(q.page(all)), "total", all.size(), "size", size,
                "current", q.pageIndex, "pages", size == 0 ? 0 : (all.size() + size - 1) / size);
        return okNew(data, all.size());
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath();
            byte[] in = readAll(ex.getRequestBody());
            if (path.equals("/api/sendmsg")) { // ERR_SUBMIT: no AppKey, the token comes as a "token" header
                JsonElement report = parse(in);
                synchronized (this) { errorReports.add(report != null && report.isJsonObject() ? report.getAsJsonObject() : new JsonObject()); }
                send(ex, 200, "application/json; charset=utf-8", "{\"code\":200,\"message\":\"ok\",\"success\":true}".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/1.3.0") || path.startsWith("/1.3.0/")) {
                send(ex, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                String file;
                synchronized (this) { file = s(appVersion, "File"); }
                if (!path.equals("/download/" + file)) { error(ex, 404, "Not found: " + path); return; }
                byte[] apk = new byte[4096];
                byte[] head = ("PK stand-in package " + file).getBytes(StandardCharsets.UTF_8);
                System.arraycopy(head, 0, apk, 0, head.length);
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else {
                callApi(ex, path, in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            error(ex, 500, "服务器异常: " + e);
        } finally {
            ex.close();
        }
    }

    private void callApi(HttpExchange ex, String path, byte[] in) throws Exception {
        Req r = new Req();
        Route route = routes.get(path);
        int cut = path.lastIndexOf('/');
        if (route == null && cut > 0) {
            route = routes.get(path.substring(0, cut) + "/{id}");
            r.id = URLDecoder.decode(path.substring(cut + 1), "UTF-8");
        }
        if (route == null) { error(ex, 404, "Not found: " + path); return; }
        r.params = query(ex.getRequestURI().getRawQuery());
        try {
            r.body = parse(in);
        } catch (JsonSyntaxException e) {
            error(ex, 400, "请求体不是JSON");
            return;
        }
        Long delay;
        synchronized (this) { delay = delays.remove(path); }
        if (delay != null) Thread.sleep(delay);
        JsonElement out;
        synchronized (this) {
            Integer status = failures.remove(path);
            if (status != null) { error(ex, status, "服务器错误 " + status); return; }
            if (route.needsToken) {
                String login = tokens.get(header(ex, "AuthToken"));
                r.user = login == null ? null : user(login);
                if (r.user == null) { error(ex, 401, "登录已过期，请重新登录"); return; }
            }
            if (!appKey.equals(header(ex, "AppKey"))) { error(ex, 403, "AppKey无效"); return; }
            out = route.api.call(r);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** One page for every route of the web app (the route is the URL fragment, which only the page sees). */
    private static String page(String path) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>RCA web (stand-in)</title></head><body>\n"
                + "<h1 id=\"route\">" + path + "</h1>\n<p id=\"user\"></p>\n<script>\n"
                + "var route = location.hash.replace(/^#\\/?/, '') || '(vehicle app)';\n"
                + "document.getElementById('route').textContent = route;\n"
                + "if (window.NativeInterface) document.getElementById('user').textContent = NativeInterface.getUserData();\n"
                + "</script></body></html>\n";
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        // The app strips [" and "] from an error body and shows the rest.
        send(ex, status, "application/json; charset=utf-8", ("[" + GSON.toJson(message) + "]").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static String header(HttpExchange ex, String name) {
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        return null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static JsonElement parse(byte[] in) {
        String s = new String(in, StandardCharsets.UTF_8).trim();
        return s.isEmpty() ? null : JsonParser.parseString(s);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- seed and JSON helpers

    private JsonObject user(String loginName) {
        if (loginName != null) for (JsonObject u : users) if (s(u, "LoginName").equalsIgnoreCase(loginName)) return u;
        return null;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /** Replaces the seed's relative times ("day-1 08:30", "now-20m") with "yyyy-MM-ddTHH:mm:ss". */
    private static JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) kv.setValue(resolveTimes(kv.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) a.set(k, resolveTimes(a.get(k)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher day = DAY_SPEC.matcher(e.getAsString()), now = NOW_SPEC.matcher(e.getAsString());
            if (day.matches())
                return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(day.group(1))).atTime(LocalTime.parse(day.group(2))).format(ISO));
            if (now.matches())
                return new JsonPrimitive(LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).minusMinutes(Integer.parseInt(now.group(1))).format(ISO));
        }
        return e;
    }

    private static String space(String iso) { return iso == null ? null : iso.replace('T', ' '); }

    private static String s(JsonObject o, String key) { return Query.str(Query.get(o, key)); }

    private static int i(JsonObject o, String key) { return Query.get(o, key).getAsInt(); }

    private static double d(JsonObject o, String key) { return Query.get(o, key).getAsDouble(); }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) to.add(k, from.has(k) ? from.get(k).deepCopy() : JsonNull.INSTANCE);
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /** A JSON object from key, value pairs (String, Number, Boolean, JsonElement or null). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }
}
