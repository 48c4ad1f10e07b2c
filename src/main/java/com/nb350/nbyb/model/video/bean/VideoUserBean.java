/*
 * Per-user state for one video; every field, including flags and counts, is a string.
 */
package com.nb350.nbyb.model.video.bean;

/** 影片在用户数据的信息 */
public class VideoUserBean {

  public String id, uid, vid, createtime, updatetime, scoreflag, favoriteflag, playcount, praisedflag, commentcount;
}
