package com.nb350.nbyb.bean.cmty;

/**
 * A topic category. The local "热门" entry has no code.
 */
public class cbo_topicType {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
