/*
 * Builds and sends JSON POST and query-string GET requests, and reports their results through one
 * shared DaoStringCallBack. Each call reads the saved "token" preference and attaches it as an
 * auth header when it is present. Before sending, the post and get methods also record the final
 * URL and the serialized parameters, which can be read back afterwards. Because every call uses
 * the same callback, its status and error fields describe the most recent request.
 */
package com.altetro.rca.api;

import android.net.Uri;
import android.text.TextUtils;

import com.altetro.rca.application.AppContext;
import com.altetro.rca.utils.JsonUtils;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.Map;

import okhttp3.MediaType;

public class HttpDao {
    /**
     * Created once per HttpDao and reused for every request it sends, so concurrent requests from
     * one instance share its errCode and response fields.
     */
    private DaoStringCallBack callBack;

    private String reqParams;
    private String reqUrl;

    public String getReqUrl() {
        return reqUrl;
    }

    public String getReqParams() {
        return reqParams;
    }

    public DaoStringCallBack getCallBack() {
        return callBack;
    }

    public HttpDao(NetCallBack netCallBack) {
        this.callBack = new DaoStringCallBack(netCallBack);
    }

    /**
     * @param jsonParams json类型的数据
     * @param api        接口
     * @param baseUrl    基本路径
     */
    public <E> void postLogin(String api, E jsonParams, int id, String baseUrl) {
        // Records the same JSON as the body below, so getReqParams matches what was sent.
        this.reqParams = JsonUtils.class2Json(jsonParams);
        this.reqUrl = baseUrl + api;
        String token = SharePreferenceUtils.getString(AppContext.getInstance(), "token");
        PostStringBuilder builder = OkHttpUtils.postString().url(baseUrl + api)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("AppKey", Interface.APPKEY)
                .content(JsonUtils.class2Json(jsonParams)).id(id);
        // AuthToken is omitted when no token is saved, or when the api argument equals the login
        // URL, so login never carries an old token.
        if (TextUtils.isEmpty(token) || TextUtils.equals(api, Interface.APILOGIN)) {

            builder.build().execute(callBack);
        } else {
            builder.addHeader("AuthToken", token).build().execute(callBack);
        }
    }

    /**
     * @param jsonParams json类型的数据
     * @param Api        接口
     */
    public <E> void post(String Api, E jsonParams, int id) {
        this.reqParams = JsonUtils.class2Json(jsonParams);
        this.reqUrl = Api;
        String token = SharePreferenceUtils.getString(AppContext.getInstance(), "token");
        PostStringBuilder builder = OkHttpUtils.postString().url(Api)
                .addHeader("AppKey", Interface.APPKEY)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JsonUtils.class2Json(jsonParams)).id(id);
        // Same rule as postLogin, except that here Api is already the full URL, so it is compared
        // directly against the login URL.
        if (TextUtils.isEmpty(token) || TextUtils.equals(Api, Interface.APILOGIN)) {

            builder.build().execute(callBack);
        } else {
            builder.addHeader("AuthToken", token).build().execute(callBack);
        }
    }


    /**
     * @param api    接口
     * @param params 查询参数
     */
    public void get(String api, Map<String, String> params, int id) {

        String token = SharePreferenceUtils.getString(AppContext.getInstance(), "token");
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (String s : params.keySet()) {
                // Keys are added as they are and only values are encoded; the order follows the
                // map's iteration order.
                sb.append(s).append("=").append(Uri.encode(params.get(s))).append("&");
            }
        }
        // Drops the trailing "&". For example, {"page":"1","q":"a b"} gives api?page=1&q=a%20b.
        // With null or empty params, the URL is left unchanged.
        if (!TextUtils.isEmpty(sb)) {
            api = api + "?" + sb.substring(0, sb.length() - 1);

        }
        GetBuilder builder = OkHttpUtils.get().url(api).id(id);
        this.reqUrl = api;
        this.reqParams = JsonUtils.class2Json(params);
        // Unlike post, the AppKey header is sent only together with a token, so anonymous GETs
        // carry neither header.
        if (TextUtils.isEmpty(token)) {
            builder.build().execute(callBack);
        } else {
            builder.addHeader("AppKey", Interface.APPKEY).addHeader("AuthToken", token).build().execute(callBack);
        }
    }

    /**
     * @param json json类型的数据
     */
    public <E> void postErrMsg(E json) {
        String token = SharePreferenceUtils.getString(AppContext.getInstance(), "token");
        // The result is discarded; the body is serialized again on the next line.
        JsonUtils.class2Json(json);
        PostStringBuilder builder = OkHttpUtils.postString().url(Interface.ERR_SUBMIT)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JsonUtils.class2Json(json)).id(0);
        if (TextUtils.isEmpty(token)) {

            builder.build().execute(callBack);
        } else {
            // Sends the token under the header name "token" rather than "AuthToken" as the other
            // methods do. It also posts to the fixed error endpoint with id 0.
            builder.addHeader("token", token).build().execute(callBack);
        }
    }
}
