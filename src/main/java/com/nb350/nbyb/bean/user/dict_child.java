/*
 * A dictionary child entry with codes, which a picker view lists by name through
 * getPickerViewText.
 */
package com.nb350.nbyb.bean.user;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 获取子目录
 */

public class dict_child implements IPickerViewData {

    public String name;
    public String pcode;
    public String code;

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
