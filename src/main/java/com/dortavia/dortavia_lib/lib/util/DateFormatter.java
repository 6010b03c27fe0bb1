/*
 * Formats the current local time as "MM-dd HH:mm", with no year, using a new formatter on each
 * call.
 */
package com.dortavia.dortavia_lib.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    public static  String formatNow(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        Date d = new Date();
        return simpleDateFormat.format(d);
    }
}
