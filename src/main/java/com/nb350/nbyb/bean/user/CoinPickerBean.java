/*
 * Wraps a month label so the picker view can show it, and builds those labels. getLatestMonth
 * walks back month by month from the current one, and getLatestCoinPickerBean wraps each label in
 * a new instance. Both builders read no field, so any instance, even one with no time set, can
 * call them.
 */
package com.nb350.nbyb.bean.user;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CoinPickerBean implements IPickerViewData {
    
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
    
    
    @Override
    public String getPickerViewText() {
        return this.getTime();
    }

//  从当前时间  往前獲取 todayNumber 个月
    public List<CoinPickerBean> getLatestCoinPickerBean(int todayNumber){
        List<CoinPickerBean> coinPickerBeans = new ArrayList<>();
        // Labels come back newest first, and the wrapped list keeps that order.
        List<String> data = getLatestMonth(todayNumber);
        for(String month : data){
            CoinPickerBean coinPickerBean = new CoinPickerBean();
            coinPickerBean.setTime(month);
            coinPickerBeans.add(coinPickerBean);
        }
        return coinPickerBeans;
    }
    
//  从当前时间  往前獲取 todayNumber 个月
    public List<String> getLatestMonth(int todayNumber){

        List<String> oneMonths = new ArrayList<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");

        Calendar calendar = Calendar.getInstance();//得到当前日期
        calendar.set(Calendar.DAY_OF_MONTH, 1);//固定为1号，避免月末日期在换月时溢出
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);//先加一个月，循环第一次减回当前月

        // For todayNumber 3 in month M the list holds M, M-1, M-2; below January, the lenient
        // Calendar rolls into December of the year before. Zero or a negative count gives an empty
        // list.
        for (int i = 0; i < todayNumber; i++) {
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            Date time = calendar.getTime();
            String m = simpleDateFormat.format(time);
            oneMonths.add(m);
        }

        return oneMonths;
    }
}
