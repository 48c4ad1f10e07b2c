/*
 * A media type node with code, parentcode and name; getPickerViewText returns name, so the picker
 * shows names, and childMediaTypes lists the next level as plain records without picker support.
 */
package com.nb350.nbyb.bean.user;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 获取子目录
 */

public class MediatypeChildBean implements IPickerViewData {

    public String name;
    public String parentcode;
    public String code;

    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public List<ChildMediaTypesBean> childMediaTypes;

    public static class ChildMediaTypesBean {

        public String code;
        public String name;
        public String parentcode;
    }
}
