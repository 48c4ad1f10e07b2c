package com.nb350.nbyb.bean.video;

public class nmvideo_operator {

    /**
     * Holds only the operator code from the response: the code of the operation sent (1 praise,
     * 2 cancel praise, 3 favorite, 4 cancel favorite, 5 comment, 6 reply, 7 follow album, 8 unfollow).
     */
    public int operator;

    public int getOperator() {
        return operator;
    }
}
