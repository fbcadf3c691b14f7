package cn.belretra.singlebook.ui18604.uitl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class UtilDateFormat {

    /**
     * Whole days from now to the given time, written as WelcomeActivity writes it
     * ("yyyy-MM-dd hh:mm:ss"); negative for a past time, 0 when it cannot be read.
     */
    public static long transformToDiffDays(String time) {
        if (time == null) {
            return 0;
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(time);
            return (date.getTime() - System.currentTimeMillis()) / (24L * 60 * 60 * 1000);
        } catch (ParseException e) {
            return 0;
        }
    }
}
