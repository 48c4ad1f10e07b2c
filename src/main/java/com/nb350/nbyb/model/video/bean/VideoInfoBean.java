/*
 * Video details returned by the backend; the picture and play URLs are stored as received and
 * resolved to full addresses on every read.
 */
package com.nb350.nbyb.model.video.bean;

import com.nb350.nbyb.a.ApiConfig;

/** 影片信息 */
public class VideoInfoBean {

  public String id;
  public String pstcode;
  public String title;
  public String uptime;
  public long playcount;
  public String typecode;
  public String typecodename;
  private String pictureurl;
  private String url;
  public String rating;
  public String favoritecount;
  public String praisedcount;
  public String commentcount;

  public String getPictureurl() {
    // The raw stored value passes through ApiConfig.getFullUrl at read time, so setters and
    // deserialization keep the unresolved form.
    return ApiConfig.getFullUrl(pictureurl);
  }

  public void setPictureurl(String pictureurl) {
    this.pictureurl = pictureurl;
  }

  public String getUrl() {
    return ApiConfig.getFullUrl(url);
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
