/*
 * A course topic with an id, code, pstcode and name, plus its child categories in a public list.
 * pstcode and name have setters, so callers can rewrite them after parsing. Both levels are
 * Serializable, so any field added to either level must be serializable too.
 */
package com.nb350.nbyb.bean.course;

import java.io.Serializable;
import java.util.List;

/**
 * A course topic with its child categories. Serializable, as it is passed in fragment
 * arguments.
 */
public class edu_topic implements Serializable {

    private int id;
    private String code;
    private String pstcode;
    private String name;
    public List<ChildsBean> childs;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getPstcode() {
        return pstcode;
    }

    public void setPstcode(String pstcode) {
        this.pstcode = pstcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class ChildsBean implements Serializable {

        public String code;
        public String pstcode;
        public String name;
        public String busdoc;
    }
}
