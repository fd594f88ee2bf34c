/*
 * Feedback screen: the user types a text and submits it, and the text is posted together with the
 * stored memberUserId. A response whose Success field reads "true" shows a thank-you toast and
 * closes the screen, and any other response shows its AllMessages text. A blank text or a missing
 * network connection is refused with a toast before any request is made.
 */
package com.altetro.rca.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.altetro.rca.R;
import com.altetro.rca.api.Interface;
import com.altetro.rca.base.BaseActivity;
import com.altetro.rca.utils.JsonUtil;
import com.altetro.rca.utils.NetUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.ToastUtils;

/**
 * 意见反馈
 */
public class SuggestAty extends BaseActivity {

    /**
     * Tags the feedback response in onSuccess.
     */
    private static final int ID_ADD_FEEDBACK = 1;

    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ed_suggest)
    EditText edSuggest;
    @BindView(R.id.btn_suggest_submit)
    Button btnSubmit;

    @Override
    protected void setContentView() {
        setView(R.layout.activity_suggest);
        tvTitle.setText("意见反馈");
        // leftImag comes from BaseActivity and is hidden here, so this layout's own image_left,
        // whose click finishes the screen, is the only back control shown.
        leftImag.setVisibility(View.GONE);
        imageLeft.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.image_left, R.id.btn_suggest_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
            case R.id.btn_suggest_submit:
                // Trimmed, so a text of only blanks counts as empty and is never sent.
                String content = edSuggest.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToasts("请输入您的意见或建议");
                    return;
                }
                // The check comes first, so the progress dialog in addFeedBack appears only when a
                // request actually goes out.
                if (NetUtil.isNetworkConnected(this)) {
                    addFeedBack(content);
                } else {
                    ToastUtils.showToasts("请检测您的网络");
                }
                break;
        }
    }

    /**
     * 提交意见反馈
     */
    private void addFeedBack(String content) {
        showProgressDialog();
        JsonObject jsonObject = new JsonObject();
        // Read from shared preferences at submit time, so the request carries whatever id was
        // stored last.
        jsonObject.addProperty("memberUserId", SharePreferenceUtils.getString(this, "memberUserId"));
        jsonObject.addProperty("content", content);
        httpDao.post(Interface.API_POST_ADDFEEDBACK, jsonObject, ID_ADD_FEEDBACK);
    }

    @Override
    public void onSuccess(String result, int idFlag) {
        // super.onSuccess runs before the id check, so the base handling happens for every
        // response.
        super.onSuccess(result, idFlag);
        if (idFlag == ID_ADD_FEEDBACK) {
            // getJsonCodeFromString turns a JSON true into the text "true"; a missing key or an
            // unparsable body gives "", which falls to the else branch.
            if (TextUtils.equals("true", JsonUtil.getJsonCodeFromString(result, "Success"))) {
                ToastUtils.showToasts("提交成功，感谢您的反馈");
                finish();
            } else {
                // Shows the AllMessages text, or "" when that key is missing.
                ToastUtils.showToasts(JsonUtil.getJsonCodeFromString(result, "AllMessages"));
            }
        }
    }
}
