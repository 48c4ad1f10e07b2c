package com.nb350.nbyb.util;

import java.text.DecimalFormat;

/**
 * 数字格式化
 */

public class NumberFormatUtils {

    /**
     * 格式化计数
     * @param count 计数
     * @return 如果计数（数量、金额、人次等）大于 10000
     * 则返回 ".#万"
     * 否则返回原数字，不带小数
     */
    public static String formatCount(double count) {
        String str;

        // 12345 gives "1.2万" and 10000 gives "1万". Below that, values are rounded to whole
        // numbers.
        if(count >= 10000){
            str = new DecimalFormat(".#").format(count/10000) + "万";
        } else {
            str = new DecimalFormat("#").format(count);
        }

        return str;
    }
}
