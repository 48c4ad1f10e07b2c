/*
 * One page of video reviews: paging fields and a list of comments, each with an author, a nick, a
 * level, a timestamp and an avatar built into a full address on read. Most fields are public and
 * also have getters, and both give the same value.
 */
package com.nb350.nbyb.bean.video;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/** 影片点评列表 */
public class nmvideo_cmList {

  public boolean firstPage;
  public boolean lastPage;
  public int totalPage;
  public int pageSize;
  public int totalRow;
  public int pageNumber;
  public List<ListBean> list;

  /**
   * Of the two page flags only firstPage has a getter; lastPage is read straight from the field.
   */
  public boolean isFirstPage() {
    return firstPage;
  }

  public int getTotalPage() {
    return totalPage;
  }

  public int getTotalRow() {
    return totalRow;
  }

  public int getPageNumber() {
    return pageNumber;
  }

  public List<ListBean> getList() {
    return list;
  }

  public static class ListBean {

    public String id;
    public String uid;
    public String vid;
    public String createtime;
    public String comment;
    public String ip;
    public String tonick;
    public String nick;
    /**
     * The only private field, so its raw value is reachable only through setAvatar.
     */
    private String avatar;
    public int level;

    public String getAvatar() {
      return ServerUrls.resolveResUrl(avatar);
    }

    public void setAvatar(String avatar) {
      this.avatar = avatar;
    }

    public String getUid() {
      return uid;
    }

    public String getCreatetime() {
      return createtime;
    }

    public String getComment() {
      return comment;
    }

    public String getTonick() {
      return tonick;
    }

    public String getNick() {
      return nick;
    }

    public int getLevel() {
      return level;
    }
  }
}
