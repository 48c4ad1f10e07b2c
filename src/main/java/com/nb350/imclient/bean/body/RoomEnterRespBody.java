/*
 * Mutable body holding g, read and set as room id, and a result string.
 */
package com.nb350.imclient.bean.body;

public class RoomEnterRespBody {
    private String g;
    private String result;

    public String getRoomId() {
        return g;
    }

    /**
     * result is returned as text; deciding success from it is left to the caller.
     */
    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RoomEnterResp{" +
                "g='" + g + '\'' +
                ", result='" + result + '\'' +
                '}';
    }

    public void setRoomId(String g) {
        this.g = g;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
