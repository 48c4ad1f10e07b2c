package com.nb350.nbyb.model.user.bean;

import com.bigkoo.pickerview.c.a_2;

/**
 * 获取子目录
 */

public class DictChildBean implements a_2 {

    /**
     * name is the text the picker displays through getPickerViewText.
     */
    public String name;
    public String pcode;
    public String code;

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
