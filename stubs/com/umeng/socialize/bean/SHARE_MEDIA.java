// Stand-in for Umeng share: the platforms one can share to or sign in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"),
    QZONE("QQ空间"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    SINA("新浪微博");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    /**
     * The platform's name as shown to the user.
     */
    public String getShowWord() {
        return showWord;
    }
}
