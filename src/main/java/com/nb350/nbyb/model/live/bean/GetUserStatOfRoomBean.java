package com.nb350.nbyb.model.live.bean;

import com.nb350.nbyb.api.ApiConfig;

public class GetUserStatOfRoomBean {

    public int uid;
    public int tid;
    public String nick;
    public int level;
    private String avatar;
    public boolean gagFlag;
    public boolean joinFlag;
    public int joinType;
    public int groupChatCount;
    public int p2pChatCount;
    public boolean init;

    /**
     * Returns avatar through ApiConfig.getImageUrl. setAvatar stores it raw, so the two are not
     * inverses.
     */
    public String getAvatar() {
        return ApiConfig.getImageUrl(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
