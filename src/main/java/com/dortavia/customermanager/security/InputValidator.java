/*
 * Validates a form value against a table of regular expressions keyed by identifyType and shows a
 * toast when the check fails. The two shorter overloads call the full one with empty values
 * counted as failures. The second overload passes no errorMsg, so a rule failure there shows
 * nothing even when showMsg is true. A null context or an empty message stays quiet but still
 * returns false.
 */
package com.dortavia.customermanager.security;

import android.content.Context;
import android.text.TextUtils;

import com.dortavia.dortavia_lib.lib.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks a form value by its identifyType: empty values fail with emptyMsg, values that break the
 * type's rule fail with errorMsg. Types without a rule (identify_word, unknown) only need a value.
 */
public class InputValidator {

    private static final Map<String, String> RULES = new HashMap<>();

    static {
        // String.matches needs the whole value to match, so the patterns carry no anchors. For
        // example, "13800138000" passes while "+8613800138000" fails.
        RULES.put("identify_phone", "1\\d{10}");
        RULES.put("identify_work_phone", "[0-9-]{7,15}");
        RULES.put("identify_pwd", ".{6,16}");
        RULES.put("identify_transpwd", ".{6,16}");
        RULES.put("identify_binkno", "\\d{1,28}");
        RULES.put("identify_number", "\\d{1,28}");
        RULES.put("identify_validate_code", "\\d{6}");
        // Either 15 digits, or 17 digits followed by a digit, X or x.
        RULES.put("identify_validate_id_card", "\\d{15}|\\d{17}[0-9Xx]");
        // For example, "3.5" and "12" pass, while "3." and ".5" fail.
        RULES.put("identify_number_rate", "\\d+(\\.\\d+)?");
        RULES.put("identify_app_name", ".{1,10}");
        RULES.put("identify_validate_user_name", "[\\u4e00-\\u9fa5·A-Za-z]{2,20}");
        RULES.put("identify_loan_chinese_language", "[\\u4e00-\\u9fa5]+");
    }

    public static boolean validate(Context context, String identifyType, String value, String emptyMsg,
                                   String errorMsg) {
        return validate(context, identifyType, value, emptyMsg, errorMsg, true);
    }

    /**
     * The same check; showMsg false shows no message at all.
     */
    public static boolean validate(Context context, String identifyType, String value, String emptyMsg,
                                   boolean showMsg) {
        return validate(showMsg ? context : null, identifyType, value, emptyMsg, null, true);
    }

    /**
     * validateEmpty false lets an empty value pass; a value is still checked against its rule.
     */
    public static boolean validate(Context context, String identifyType, String value, String emptyMsg,
                                   String errorMsg, boolean validateEmpty) {
        String msg;
        // TextUtils.isEmpty is true only for null and "". A value made of spaces is therefore not
        // empty and goes on to the rule, where ".{6,16}" accepts six spaces.
        if (TextUtils.isEmpty(value)) {
            if (!validateEmpty) {
                return true;
            }
            msg = emptyMsg;
        } else {
            String rule = RULES.get(identifyType);
            // An identifyType with no entry, null included, has no rule, so any non-empty value
            // passes.
            if (rule == null || value.matches(rule)) {
                return true;
            }
            msg = errorMsg;
        }
        if (context != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.show(context, msg);
        }
        return false;
    }
}
