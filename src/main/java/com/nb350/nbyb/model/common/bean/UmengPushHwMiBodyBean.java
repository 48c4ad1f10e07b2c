/*
 * Holds a push message payload with snake_case field names matching its JSON keys: display text
 * and alert flags in body, app data in extra. Every field is a string, including the on/off flags,
 * so callers compare text values.
 */
package com.nb350.nbyb.model.common.bean;

public class UmengPushHwMiBodyBean {
    public BodyBean body;
    public String display_type;
    public ExtraBean extra;
    public String msg_id;
    public String random_min;

    public static class BodyBean {
        public String after_open;
        public String play_lights;
        public String play_sound;
        public String play_vibrate;
        public String text;
        public String ticker;
        public String title;
    }

    /**
     * Same keys as bean.common.UmengPushBean but without "" defaults, so absent keys stay null here.
     */
    public static class ExtraBean {
        public String mediamode;
        public String openflag;
        public String bizInt;
        public String bizUrl;
        public String bizStr;
    }
}
