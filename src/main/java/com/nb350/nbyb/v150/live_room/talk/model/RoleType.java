package com.nb350.nbyb.v150.live_room.talk.model;

/**
 * 发言人在直播间的角色: 房管 或 讲师
 */
public enum RoleType {
    Manager,
    Teacher
}
