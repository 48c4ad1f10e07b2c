/*
 * Update notice for a guessing group: the ids of the affected topics, a timestamp, the number of
 * bettors and the total coins staked.
 */
package com.nb350.imclient.bean.body;

import java.util.List;

public class GuessUpdateNotifBody extends BaseBody {

    public int gid;              // 竞猜组 id
    public List<Integer> gtids;  // 受影响的竞猜主体集合
    public long t;               // 时间戳
    public int g;                // 押注人数
    public int b;                // 注入鑫币总数

}
