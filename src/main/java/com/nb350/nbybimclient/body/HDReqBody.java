/*
 * Request body describing a picture: the matchup subtitle, annotation, buy role, picture type,
 * board size, detail JSON, granary offset and schedule id, plus a user id and several board
 * points, all kept as strings.
 */
package com.nb350.nbybimclient.body;

import com.nb350.imclient.bean.body.BaseBody;

public class HDReqBody extends BaseBody {

    public String subtitle; //当前对阵（C组循环4）
    public String name;     //三方盘批注
    public String buyrole;  //买入角色
    public String bizmode;  //画面类型
    public String gnum;     //棋盘规格
    public String detail;   //画面详细信息json串
    public String offset;   //粮仓位置偏移(0-9)
    public String gid;      //赛程id

    public String uid;
    public String granarypoint;
    public String recommendpoint;
    public String stoppoint;
    public String targetpoint;

}
