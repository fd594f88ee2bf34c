/*
 * Shows the details of one check record, fetched by the id passed in the intent, and lets the user
 * send a text response from a popup at the bottom of the screen. setContentView starts the GET
 * request tagged DO_CHECK_DATA and builds the popup. onSuccess sends each reply by its request
 * code: a record reply fills data and isAnswer, then initVisibility switches views and fills the
 * text fields. The answer button opens the popup and attaches the length watcher. The send button
 * posts a DO_CHECK_RESULT request, and a successful post loads the record again. Sending needs
 * both data and edPopAnswer, which exist only after the record has loaded and the answer button
 * has been pressed.
 */
package com.altetro.rca.home.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altetro.rca.api.Interface;
import com.altetro.rca.R;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.bean.CheckBeanRtn2;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class CheckRecordAty2 extends BaseActivity {

    @BindView(R.id.tv_weiyingda)
    TextView tvWeiYingDa;
    @BindView(R.id.tv_yiyingda)
    TextView tvYiYingDa;
    @BindView(R.id.btn_answer)
    Button btnCheckAnswer;
    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.tv_control_system)
    TextView tvControlSystem;
    @BindView(R.id.tv_permit_code)
    TextView tvPermitCode;
    @BindView(R.id.tv_household_name)
    TextView tvHouseholdName;
    @BindView(R.id.tv_check_information)
    TextView tvCheckInformation;
    @BindView(R.id.tv_answer_content)
    TextView tvAnswerContent;
    @BindView(R.id.ll_check_details1)
    LinearLayout llCheckDetails1;
    @BindView(R.id.ll_check_details2)
    LinearLayout llCheckDetails2;


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.image_left)
    ImageView ivLeft;

    /**
     * Request codes passed to httpDao and returned to onSuccess, which checks them to tell the
     * record reply from the reply to the posted response.
     */
    private static final int DO_CHECK_DATA = 1;
    private static final int DO_CHECK_RESULT = 2;

    private Button BtnSend;
    private TextView tvAnswerNUmber;
    private EditText edPopAnswer;
    private PopupWindow popupWindow;
    private View popView;
    /**
     * Length of the popup's answer text, kept current by the watcher in etTextChangedListener; it
     * stays 0 until the user types, and the send button posts only when it is above 0.
     */
    private int length;
    /**
     * Record id read from the intent extra "id"; it forms the GET path and is the "id" parameter
     * of the post.
     */
    private String id;
    private String responseLoginName;
    /**
     * The record's ResponseResult, which initVisibility compares against the two status strings.
     */
    private String isAnswer;

    /**
     * Filled only when the DO_CHECK_DATA request succeeds; postResponseContentData and
     * initVisibility read it.
     */
    private CheckBeanRtn2.Data data;
    private CheckBeanRtn2 checkBeanRtn;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_check_record2);

        tvTitle.setText("查岗详情");
        ivLeft.setOnClickListener(v -> finish());

        // Only starts the request; the views are filled later, when onSuccess gets DO_CHECK_DATA.
        getCheckRecordData();

        // Must run before the next line, which looks up btn_send inside popView.
        initPopWindow();

        BtnSend = popView.findViewById(R.id.btn_send);
        BtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, typing "ok" makes length 2 and the post goes out; an empty field
                // shows the toast instead.
                if (length > 0) {
                    showProgressDialog();
                    postResponseContentData();
                    // The popup closes and the keyboard is toggled as soon as the request is sent,
                    // without waiting for its result.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } else {
                    ToastUtils.showToasts("请输入内容");
                }
            }
        });
    }

    // 提交响应内容
    private void postResponseContentData() {


        // Taken from the loaded record, not from user input, so this throws if the detail request
        // has not yet succeeded.
        responseLoginName = data.getResponseLoginName();
        String responseContent = edPopAnswer.getText().toString();

        // Post body: the record id, the record's login name, and the text typed in the popup.
        HashMap params = new HashMap();
        params.put("id", id);
        params.put("ResponseLoginName", responseLoginName);
        params.put("ResponseContent", responseContent);

        httpDao.post(Interface.API_CHECK_RESULT, params, DO_CHECK_RESULT);
    }


    // 得到查岗记录详情数据
    private void getCheckRecordData() {

        // getExtras() returns null when the intent has no extras, so the caller must supply "id".
        id = getIntent().getExtras().getString("id");

        // The id becomes a path segment; an id of "42" requests API_CHECK_RECORD_DATA + "/42".
        String url = Interface.API_CHECK_RECORD_DATA + "/" + id;
        httpDao.get(url, null, DO_CHECK_DATA);
    }

    // 请求成功回调
    @Override
    public void onSuccess(String response, int requestCode) {
        super.onSuccess(response, requestCode);
        if (requestCode == DO_CHECK_DATA) {
            checkBeanRtn = JsonUtil.json2Bean(response, CheckBeanRtn2.class);
            data = (CheckBeanRtn2.Data) checkBeanRtn.getData();
            isAnswer = data.getResponseResult();
            initVisibility();
        }

        if (requestCode == DO_CHECK_RESULT) {
            dismissProgressDialog();
            // Only the "Success" flag of the reply is read; on true, the record is fetched again
            // so initVisibility redraws it with the new status and answer.
            boolean success = JsonUtil.getJsonBoolean(response, "Success");
            if (success) {
                ToastUtils.showToasts("应答成功");
                getCheckRecordData();
            } else {
                ToastUtils.showToasts("应答失败");
            }
        }
    }

    // 网络请求失败
    @Override
    public void onErr(String response, int requestCode) {
        super.onErr(response, requestCode);
    }


    // 初始化popwindow弹出框
    private void initPopWindow() {
        // Inflated without a parent, so the popup's width and height set below decide its size.
        popView = getLayoutInflater().inflate(R.layout.layout_pop_answer, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable lets the popup's EditText take keyboard input, and touches outside the popup
        // close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /*
     *   初始化控件显示
     * */
    private void initVisibility() {
        // ResponseResult must match these strings exactly.
        String weiYingDa = "未应答";
        String yiYingDa = "已应答";

        // 如果isAnswer是"未应答"
        if (TextUtils.equals(isAnswer, weiYingDa)) {
            tvWeiYingDa.setVisibility(View.VISIBLE);
            tvYiYingDa.setVisibility(View.GONE);
            llCheckDetails2.setVisibility(View.GONE);
            btnCheckAnswer.setVisibility(View.VISIBLE);
            // 如果isAnswer是"已应答"
        } else if (TextUtils.equals(isAnswer, yiYingDa)) {
            tvWeiYingDa.setVisibility(View.GONE);
            tvYiYingDa.setVisibility(View.VISIBLE);
            llCheckDetails2.setVisibility(View.VISIBLE);
            btnCheckAnswer.setVisibility(View.GONE);
        } else if (TextUtils.equals(isAnswer, null)) {
            tvWeiYingDa.setVisibility(View.VISIBLE);
            tvYiYingDa.setVisibility(View.GONE);
            llCheckDetails2.setVisibility(View.GONE);
            btnCheckAnswer.setVisibility(View.VISIBLE);
        }

        // 更新控件值
        try {
            // If parsing fails, the time view keeps its previous text and the remaining fields are
            // still filled.
            tvCheckTime.setText(getTimestampTimeV16(data.getCheckTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvControlSystem.setText(data.getForwardName());
        tvPermitCode.setText(data.getLicenseNo());
        tvHouseholdName.setText(data.getResponseLoginName());
        tvCheckInformation.setText(data.getCheckContent());
        tvAnswerContent.setText(data.getResponseContent());
    }

    // 响应事件
    @OnClick(R.id.btn_answer)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_answer) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // The popup is anchored at the bottom centre of rl_this.
                popupWindow.showAtLocation((View) findViewById(R.id.rl_this), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            // Runs on every click, including the one that closes the popup; this is where
            // edPopAnswer and tvAnswerNUmber are first assigned.
            etTextChangedListener();

        }
    }

    // EditText 内容变化监听事件
    private void etTextChangedListener() {

        edPopAnswer = popView.findViewById(R.id.ed_pop_answer);
        tvAnswerNUmber = popView.findViewById(R.id.tv_answer_number);
        edPopAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts UTF-16 chars; "hello" shows "5/500".
                length = edPopAnswer.getText().toString().length();
                tvAnswerNUmber.setText(length + "/500");
            }
        });

    }

    // 将得到的时间转换为年月日时分秒格式
    public static String getTimestampTimeV16(String s) throws ParseException {
        // The input must begin with the pattern yyyy-MM-ddTHH:mm:ss; parse(String) ignores any
        // text after the match, such as fractional seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date date = simpleDateFormat.parse(s);
        // This formatter uses the device's default zone, so the displayed time shifts from the
        // parsed Asia/Shanghai time when the device is in another zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

}
