package com.nb350.nbyb.bean.video;

/** 影片在用户数据的信息 */
public class nmvideo_videoUser {

  /**
   * The three flags are 1 (yes) or 2 (no); the other fields are strings.
   */
  public String id, uid, vid, createtime, updatetime, playcount, commentcount;
  public int scoreflag, favoriteflag, praisedflag;

  public int getScoreflag() {
    return scoreflag;
  }

  public int getFavoriteflag() {
    return favoriteflag;
  }

  public int getPraisedflag() {
    return praisedflag;
  }
}
