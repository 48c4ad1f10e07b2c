/*
 * Holds one search response as a top-level count plus six groups, one per result kind, each paged
 * on its own. Gson fills the fields, and the transient padding fields in the lives and videos rows
 * are skipped and set later by the adapter. Some row getters pass image paths through
 * ServerUrls.resolveResUrl and return a full URL, while others return the relative path as
 * received, so a caller must know which one it calls before resolving again.
 */
package com.nb350.nbyb.bean.common;

import android.graphics.Rect;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * Search result. Each kind (lives, videos, media owners, communities, dynamics, courses) is paged
 * on its own, with its own list, totals and first/last flags.
 */
public class SearchBean {

    /**
     * Result count sent by the server; it is not computed here from the group totals.
     */
    private int searchResultNum;
    /**
     * Each group is null if the response leaves that key out, since nothing else assigns these
     * fields.
     */
    private LivesBean lives;
    private VideosBean videos;
    private MediaOwners mediaowners;
    private CmtysBean cmtys;
    private Dyns dyns;
    private CoursesBean courses;

    public int getSearchResultNum() {
        return searchResultNum;
    }

    public LivesBean getLives() {
        return lives;
    }

    public VideosBean getVideos() {
        return videos;
    }

    public MediaOwners getMediaowners() {
        return mediaowners;
    }

    public static class LivesBean {

        /**
         * These paging fields belong to this group only; every other group carries its own, so
         * each kind can reach its last page at a different point.
         */
        private int totalRow;
        private boolean firstPage;
        private boolean lastPage;
        /**
         * Null when absent; getList returns the field itself, without copying or wrapping it.
         */
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Row key; in the course rows the same name holds the course id, per the CoursesBean
             * class comment.
             */
            private int bizInt;
            private String bizTitle;
            private String bizImgSrc;
            private String bizParentName;
            private String nick;
            /**
             * A long, so large follower counts fit without overflow.
             */
            private long fanscount;
            private int openflag;
            /**
             * Cell spacing set by the list adapter; transient, so Gson leaves it out.
             */
            private transient Rect padding;

            public int getBizInt() {
                return bizInt;
            }

            public String getBizTitle() {
                return bizTitle;
            }

            /**
             * Full URL; the response holds a relative path.
             */
            public String getBizImgSrc() {
                return ServerUrls.resolveResUrl(bizImgSrc);
            }

            public String getBizParentName() {
                return bizParentName;
            }

            public String getNick() {
                return nick;
            }

            public long getFanscount() {
                return fanscount;
            }

            public int getOpenflag() {
                return openflag;
            }

            /**
             * Null until setPadding runs, including right after parsing, because transient fields
             * are not read from the response.
             */
            public Rect getPadding() {
                return padding;
            }

            /**
             * Stores the Rect itself, not a copy, so later changes to that Rect show through
             * getPadding.
             */
            public void setPadding(Rect padding) {
                this.padding = padding;
            }
        }
    }

    public static class VideosBean {

        private int totalRow;
        private boolean firstPage;
        private boolean lastPage;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Same shape as a live row, with bizTypeName and playcount in place of the parent name,
         * fan count and open flag.
         */
        public static class ListBean {

            private int bizInt;
            private String bizTitle;
            private String bizImgSrc;
            private String bizTypeName;
            private String nick;
            private long playcount;
            /**
             * Transient like the live row's padding: Gson skips it, so it starts null and only
             * setPadding fills it.
             */
            private transient Rect padding;

            public int getBizInt() {
                return bizInt;
            }

            public String getBizTitle() {
                return bizTitle;
            }

            /**
             * Resolves the stored relative path on each call; the field keeps the raw value.
             */
            public String getBizImgSrc() {
                return ServerUrls.resolveResUrl(bizImgSrc);
            }

            public String getBizTypeName() {
                return bizTypeName;
            }

            public String getNick() {
                return nick;
            }

            public long getPlaycount() {
                return playcount;
            }

            public Rect getPadding() {
                return padding;
            }

            public void setPadding(Rect padding) {
                this.padding = padding;
            }
        }
    }

    public static class MediaOwners {

        private int totalRow;
        private boolean firstPage;
        private boolean lastPage;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Media owner row; unlike the live and video rows it has no padding, and it returns avatar
         * unresolved.
         */
        public static class ListBean {

            private int bizInt;
            private String nick;
            /**
             * Relative path; TeacherItem resolves it.
             */
            private String avatar;
            private String bizSubHead;
            private int type;
            private String mediaLabelName;

            public int getBizInt() {
                return bizInt;
            }

            public String getNick() {
                return nick;
            }

            /**
             * Returns the raw relative path without passing it through resolveResUrl.
             */
            public String getAvatar() {
                return avatar;
            }

            public String getBizSubHead() {
                return bizSubHead;
            }

            public int getType() {
                return type;
            }

            public String getMediaLabelName() {
                return mediaLabelName;
            }
        }
    }

    public static class CmtysBean {

        private int totalRow;
        private boolean firstPage;
        private boolean lastPage;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Community row with no bizInt or id field, only display values.
         */
        public static class ListBean {

            private String name;
            private String cover;
            private int usernum;
            private int dynamicnum;

            public String getName() {
                return name;
            }

            /**
             * Resolved here, unlike the cover paths in the cmty beans, which are returned raw.
             */
            public String getCover() {
                return ServerUrls.resolveResUrl(cover);
            }

            public int getUsernum() {
                return usernum;
            }

            public int getDynamicnum() {
                return dynamicnum;
            }
        }
    }

    public static class Dyns {

        private int totalRow;
        private boolean firstPage;
        private boolean lastPage;
        /**
         * Null when the response omits it, as with every group's list.
         */
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Dynamic row using the biz naming, with commentcount and praisedcount in place of cmtnum
         * and praisednum. It has no like state or setters, so it cannot change after parsing.
         */
        public static class ListBean {

            private int bizInt;
            private int type;
            private String bizTitle;
            private String bizSubHead;
            /**
             * Relative path; HeadlineItem resolves it.
             */
            private String bizImgSrc;
            private String bizTime;
            private String nick;
            private int commentcount;
            private int praisedcount;

            public int getBizInt() {
                return bizInt;
            }

            public int getType() {
                return type;
            }

            public String getBizTitle() {
                return bizTitle;
            }

            public String getBizSubHead() {
                return bizSubHead;
            }

            /**
             * Not resolved here, unlike the image getters of the lives, videos and courses rows.
             */
            public String getBizImgSrc() {
                return bizImgSrc;
            }

            public String getBizTime() {
                return bizTime;
            }

            public String getNick() {
                return nick;
            }

            public int getCommentcount() {
                return commentcount;
            }

            public int getPraisedcount() {
                return praisedcount;
            }
        }
    }

    public static class CoursesBean {

        private int totalRow;
        private boolean firstPage;
        private boolean lastPage;
        /**
         * Null if the response omits it.
         */
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Same mapping as the page beans: rating is the price, openflag the coin mode, bizInt the
         * course id, playcount the lessons and favoritecount the subscribers.
         */
        public static class ListBean {

            private int bizInt;
            private String bizTitle;
            private String bizImgSrc;
            private String nick;
            private long playcount;
            private int favoritecount;
            /**
             * A double, so a fractional value such as 9.9 is kept as sent.
             */
            private double rating;
            private int openflag;

            public int getBizInt() {
                return bizInt;
            }

            public String getBizTitle() {
                return bizTitle;
            }

            /**
             * Resolved on each call, so it returns a full URL, while the dynamic rows return their
             * raw image path.
             */
            public String getBizImgSrc() {
                return ServerUrls.resolveResUrl(bizImgSrc);
            }

            public String getNick() {
                return nick;
            }

            public long getPlaycount() {
                return playcount;
            }

            public int getFavoritecount() {
                return favoritecount;
            }

            public double getRating() {
                return rating;
            }

            public int getOpenflag() {
                return openflag;
            }
        }
    }
}
