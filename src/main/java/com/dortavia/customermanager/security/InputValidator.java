package com.dortavia.customermanager.security;

import android.content.Context;
import android.text.TextUtils;

import com.dortavia.dortavia_lib.lib.toast.ToastUtils;

/**
 * Checks a row's value by its identify type, and toasts the row's empty or error message.
 */
public class InputValidator {

    public static boolean validate(Context context, String identifyType, String value, String emptyMsg, String errorMsg) {
        return validate(context, identifyType, value, emptyMsg, errorMsg, true);
    }

    /**
     * Without an error message: a malformed value fails silently.
     */
    public static boolean validate(Context context, String identifyType, String value, String emptyMsg, boolean validateEmpty) {
        return validate(context, identifyType, value, emptyMsg, null, validateEmpty);
    }

    /**
     * An empty value fails (with emptyMsg) only when validateEmpty; a filled one must have its type's
     * form.
     */
    public static boolean validate(Context context, String identifyType, String value, String emptyMsg,
                                   String errorMsg, boolean validateEmpty) {
        if (TextUtils.isEmpty(value) || value.trim().isEmpty()) {
            if (validateEmpty) {
                show(context, emptyMsg);
            }
            return !validateEmpty;
        }
        if (value.trim().matches(pattern(identifyType))) {
            return true;
        }
        show(context, errorMsg);
        return false;
    }

    private static String pattern(String identifyType) {
        switch (identifyType) {
            case "identify_phone":
                return "1\\d{10}";
            case "identify_work_phone":
                return "[\\d-]{7,15}";
            case "identify_pwd":
            case "identify_transpwd":
                return ".{6,16}";
            case "identify_binkno":
                return "\\d{12,28}";
            case "identify_number":
                return "\\d{1,28}";
            case "identify_validate_code":
                return "\\d{6}";
            case "identify_validate_id_card":
                return "\\d{17}[\\dXx]|\\d{15}";
            case "identify_number_rate":
                return "\\d+(\\.\\d+)?";
            case "identify_app_name":
                return ".{1,10}";
            case "identify_validate_user_name":
            case "identify_loan_chinese_language":
                return "[\\u4e00-\\u9fa5·]{2,}";
            default:
                return "[\\s\\S]*";
        }
    }

    private static void show(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(context, msg);
        }
    }
}
