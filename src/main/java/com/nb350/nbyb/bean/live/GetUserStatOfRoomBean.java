package com.nb350.nbyb.bean.live;

import com.nb350.nbyb.api.ServerUrls;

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
     * Returns avatar through ServerUrls.resolveResUrl. setAvatar stores it raw, so the two are not
     * inverses.
     */
    public String getAvatar() {
        return ServerUrls.resolveResUrl(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
