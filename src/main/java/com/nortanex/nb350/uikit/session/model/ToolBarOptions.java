/*
 * Mutable set of toolbar settings: a title given as a resource id or as a string, a subtitle, a
 * navigation flag with its icon id, and a logo id. Each setter stores one value and returns the
 * same object, so calls can be chained.
 */
package com.nortanex.nb350.uikit.session.model;

public class ToolBarOptions {
    /**
     * Until set, the int ids stay 0, the strings stay null and the navigation flag stays false,
     * which are the Java field defaults.
     */
    public int titleId;
    public String titleString;
    public String subTitle;

    public boolean isNeedNavigate;
    public int navigateId;

    public int logoId;

    public ToolBarOptions setTitleId(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public ToolBarOptions setTitleString(String titleString) {
        this.titleString = titleString;
        return this;
    }

    public ToolBarOptions setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public ToolBarOptions setNeedNavigate(boolean isNeedNavigate) {
        this.isNeedNavigate = isNeedNavigate;
        return this;
    }

    public ToolBarOptions setNavigateId(int navigateId) {
        this.navigateId = navigateId;
        return this;
    }

    public ToolBarOptions setLogoId(int logoId) {
        this.logoId = logoId;
        return this;
    }
}
