/*
 * Maps a three-level area tree from a JSON response: provinces hold cities, and cities hold
 * counties. Each node links to its parent through pcode. Every level implements IPickerViewData by
 * returning its name, so the lists can feed picker wheels directly. In the sample, county
 * 156110101 has pcode 156110000, which is its city's code; that city's pcode 110000 is the
 * province code, and the province carries pcode 0.
 */
package com.nb350.nbyb.bean.common;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class AreaBean {

    /**
     * ok : true
     * data : [{"code":"110000","name":"北京市","pcode":"0","childArea":[{"code":"156110000","name":"北京市","pcode":"110000","childArea":[{"code":"156110101","name":"东城区","pcode":"156110000"},{"code":"156110102","name":"西城区","pcode":"156110000"},{"code":"156110105","name":"朝阳区","pcode":"156110000"},{"code":"156110106","name":"丰台区","pcode":"156110000"},{"code":"156110107","name":"石景山区","pcode":"156110000"},{"code":"156110108","name":"海淀区","pcode":"156110000"},{"code":"156110109","name":"门头沟区","pcode":"156110000"},{"code":"156110111","name":"房山区","pcode":"156110000"},{"code":"156110112","name":"通州区","pcode":"156110000"},{"code":"156110113","name":"顺义区","pcode":"156110000"},{"code":"156110114","name":"昌平区","pcode":"156110000"},{"code":"156110115","name":"大兴区","pcode":"156110000"},{"code":"156110116","name":"怀柔区","pcode":"156110000"},{"code":"156110117","name":"平谷区","pcode":"156110000"},{"code":"156110118","name":"密云区","pcode":"156110000"},{"code":"156110119","name":"延庆区","pcode":"156110000"}]}]}]
     */

    public boolean ok;
    /**
     * Top-level provinces. The fields have no defaults, so a missing key leaves this null rather
     * than empty.
     */
    public List<ProvinceBean> data;


    /**
     * First level of the tree; its code is what each city's pcode points to.
     */
    public static class ProvinceBean implements IPickerViewData {

        /**
         * code : 110000
         * name : 北京市
         * pcode : 0
         * childArea : [{"code":"156110000","name":"北京市","pcode":"110000","childArea":[{"code":"156110101","name":"东城区","pcode":"156110000"},{"code":"156110102","name":"西城区","pcode":"156110000"},{"code":"156110105","name":"朝阳区","pcode":"156110000"},{"code":"156110106","name":"丰台区","pcode":"156110000"},{"code":"156110107","name":"石景山区","pcode":"156110000"},{"code":"156110108","name":"海淀区","pcode":"156110000"},{"code":"156110109","name":"门头沟区","pcode":"156110000"},{"code":"156110111","name":"房山区","pcode":"156110000"},{"code":"156110112","name":"通州区","pcode":"156110000"},{"code":"156110113","name":"顺义区","pcode":"156110000"},{"code":"156110114","name":"昌平区","pcode":"156110000"},{"code":"156110115","name":"大兴区","pcode":"156110000"},{"code":"156110116","name":"怀柔区","pcode":"156110000"},{"code":"156110117","name":"平谷区","pcode":"156110000"},{"code":"156110118","name":"密云区","pcode":"156110000"},{"code":"156110119","name":"延庆区","pcode":"156110000"}]}]
         */

        public String code;
        public String name;
        public String pcode;
        /**
         * Cities under this province. In the sample, 北京市 appears again here as its own city, with
         * a different code from the province entry.
         */
        public List<CityBean> childArea;

        @Override
        public String getPickerViewText() {
            // The picker shows only the name, so two entries with the same name look identical in
            // the wheel.
            return name;
        }

    }


    /**
     * Second level: it sits between a province and its counties.
     */
    public static class CityBean implements IPickerViewData {

        /**
         * code : 156110000
         * name : 北京市
         * pcode : 110000
         * childArea : [{"code":"156110101","name":"东城区","pcode":"156110000"},{"code":"156110102","name":"西城区","pcode":"156110000"},{"code":"156110105","name":"朝阳区","pcode":"156110000"},{"code":"156110106","name":"丰台区","pcode":"156110000"},{"code":"156110107","name":"石景山区","pcode":"156110000"},{"code":"156110108","name":"海淀区","pcode":"156110000"},{"code":"156110109","name":"门头沟区","pcode":"156110000"},{"code":"156110111","name":"房山区","pcode":"156110000"},{"code":"156110112","name":"通州区","pcode":"156110000"},{"code":"156110113","name":"顺义区","pcode":"156110000"},{"code":"156110114","name":"昌平区","pcode":"156110000"},{"code":"156110115","name":"大兴区","pcode":"156110000"},{"code":"156110116","name":"怀柔区","pcode":"156110000"},{"code":"156110117","name":"平谷区","pcode":"156110000"},{"code":"156110118","name":"密云区","pcode":"156110000"},{"code":"156110119","name":"延庆区","pcode":"156110000"}]
         */

        public String code;
        public String name;
        public String pcode;
        /**
         * Counties under this city; null when the key is absent.
         */
        public List<CountyBean> childArea;

        @Override
        public String getPickerViewText() {
            return name;
        }

    }


    /**
     * Leaf level: it has no childArea, so the tree stops here.
     */
    public static class CountyBean implements IPickerViewData {

        /**
         * code : 156110101
         * name : 东城区
         * pcode : 156110000
         */

        public String code;
        public String name;
        public String pcode;


        /**
         * Leaves all three fields null, for code that fills the fields after creation.
         */
        public CountyBean() {
            super();
        }

        /**
         * Builds a county directly; for example, new CountyBean("156110101", "东城区", "156110000")
         * matches the sample entry.
         */
        public CountyBean(String code, String name, String pcode) {
            super();
            this.code = code;
            this.name = name;
            this.pcode = pcode;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

    }

}
