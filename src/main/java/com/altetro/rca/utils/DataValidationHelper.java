package com.altetro.rca.utils;

import android.content.Context;
import android.widget.EditText;

/**
 * 输入校验. Each check shows its own toast for the first problem found and returns false then.
 */
public class DataValidationHelper {

    /**
     * 登录校验: both the user name and the password must be given (surrounding blanks ignored).
     */
    public static boolean isLoginOk(Context context, EditText edName, EditText edPwd) {
        String name = edName.getText().toString().trim();
        String pwd = edPwd.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.showToasts("请输入用户名");
            return false;
        }
        if (pwd.isEmpty()) {
            ToastUtils.showToasts("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * 修改密码校验: the new password must differ from the old one.
     */
    public static boolean isUpdatePwd(Context context, EditText edOldPwd, EditText edNewPwd) {
        String oldPwd = edOldPwd.getText().toString();
        String newPwd = edNewPwd.getText().toString();
        if (oldPwd.equals(newPwd)) {
            ToastUtils.showToasts("新密码不能与原密码相同");
            return false;
        }
        return true;
    }
}
