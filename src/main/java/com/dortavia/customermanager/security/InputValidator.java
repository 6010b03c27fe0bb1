package com.dortavia.customermanager.security;

import android.content.Context;

import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入校验: checks a row's value by its identifyType and toasts the row's empty or error message.
 * Types without a pattern only have to be non-empty.
 */
public class InputValidator {

    private static final Map<String, String> PATTERNS = new HashMap<>();

    static {
        PATTERNS.put("identify_phone", "1\\d{10}");
        PATTERNS.put("identify_work_phone", "[\\d-]{1,15}");
        PATTERNS.put("identify_pwd", ".{6,16}");
        PATTERNS.put("identify_transpwd", ".{6,16}");
        PATTERNS.put("identify_binkno", "\\d{1,28}");
        PATTERNS.put("identify_number", "\\d{1,28}");
        PATTERNS.put("identify_validate_code", "\\d{6}");
        PATTERNS.put("identify_validate_id_card", "\\d{15}|\\d{17}[\\dXx]");
        PATTERNS.put("identify_number_rate", "\\d+(\\.\\d+)?");
        PATTERNS.put("identify_validate_user_name", "[\\u4e00-\\u9fa5·]{2,20}");
        PATTERNS.put("identify_loan_chinese_language", "[\\u4e00-\\u9fa5]+");
    }

    public static boolean validate(Context context, String identifyType, String value, String emptyMsg, String errorMsg) {
        return validate(context, identifyType, value, emptyMsg, errorMsg, true);
    }

    /**
     * showMsg false checks the value without any toast.
     */
    public static boolean validate(Context context, String identifyType, String value, String emptyMsg, boolean showMsg) {
        return validate(context, identifyType, value, showMsg ? emptyMsg : null, null, true);
    }

    /**
     * validateEmpty false lets an empty value pass.
     */
    public static boolean validate(Context context, String identifyType, String value, String emptyMsg, String errorMsg,
                                   boolean validateEmpty) {
        if (StringUtils.isEmpty(value)) {
            return !validateEmpty || toast(context, emptyMsg);
        }
        String pattern = PATTERNS.get(identifyType);
        return pattern == null || value.matches(pattern) || toast(context, errorMsg);
    }

    private static boolean toast(Context context, String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showWarning(context, msg);
        }
        return false;
    }
}
