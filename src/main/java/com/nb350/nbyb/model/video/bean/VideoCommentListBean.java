package com.nb350.nbyb.model.video.bean;

import com.nb350.nbyb.a.ApiConfig;

import java.util.List;

/** 影片点评列表 */
public class VideoCommentListBean {

  /**
   * These are the paging fields for one page of comments. pageNumber and totalPage place this page
   * within the full result.
   */
  public boolean firstPage;
  public boolean lastPage;
  public int totalPage;
  public int pageSize;
  public int totalRow;
  public int pageNumber;
  public List<ListBean> list;

  /**
   * One comment row. avatar keeps the value exactly as it was received.
   */
  public static class ListBean {

    public String id;
    public String uid;
    public String vid;
    public String createtime;
    public String comment;
    public String ip;
    public String tonick;
    public String nick;
    private String avatar;
    public int level;

    /**
     * setAvatar stores the value unchanged, and the full address is built on every read.
     */
    public String getAvatar() {
      return ApiConfig.getFullUrl(avatar);
    }

    public void setAvatar(String avatar) {
      this.avatar = avatar;
    }
  }
}
