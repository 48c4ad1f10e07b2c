/*
 * A paged list of media categories: page counters plus the entries. Each entry keeps its image
 * paths as received. The private paths are read only through getters that pass them to
 * ServerUrls.resolveResUrl, and the setters store the value unchanged. Both classes are
 * Serializable, so a whole page can be serialized.
 */
package com.nb350.nbyb.bean.home;

import com.nb350.nbyb.api.ServerUrls;

import java.io.Serializable;
import java.util.List;

public class mediatype_mediaTypeList implements Serializable {


    /**
     * totalPage : 3
     * list : [{"id":23,"name":"云直播","pagebgimg":"upload/wap/category/20160120180345_attent.jpg","coveralt":"upload/category/20160403081747_interaction.jpg","descr":"","apppageimgalt":"upload/category/20160912054003_4281.png","rmbgimgalt":"upload/home-page-icon/20160926110812_1031.png","fixpstcode":"","cover":"upload/category/20160403081747_interaction.jpg","parentcode":"2","mediaindex":1,"rmbgimg":"upload/home-page-icon/20160926110812_1031.png","code":"23","pagebgimgalt":"upload/category/20160120180345_attent.jpg","pstcode":"115","apppageimg":"upload/category/20160912054003_4281.png"}]
     * firstPage : true
     * lastPage : false
     * pageNumber : 1
     * pageSize : 1
     * totalRow : 3
     */

    public int totalPage;
    /**
     * firstPage and lastPage are taken from the response as they are; nothing here derives them
     * from pageNumber or totalPage.
     */
    public boolean firstPage;
    public boolean lastPage;
    public int pageNumber;
    public int pageSize;
    public int totalRow;
    /**
     * Not initialised here, so it stays null until something assigns it.
     */
    public List<ListBean> list;


    /**
     * This class must be Serializable too. Serializing the outer object writes this list, and an
     * element that is not Serializable would make Java serialization throw
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {

        /**
         * id : 23
         * name : 云直播
         * pagebgimg : upload/wap/category/20160120180345_attent.jpg
         * coveralt : upload/category/20160403081747_interaction.jpg
         * descr :
         * apppageimgalt : upload/category/20160912054003_4281.png
         * rmbgimgalt : upload/home-page-icon/20160926110812_1031.png
         * fixpstcode :
         * cover : upload/category/20160403081747_interaction.jpg
         * parentcode : 2
         * mediaindex : 1
         * rmbgimg : upload/home-page-icon/20160926110812_1031.png
         * code : 23
         * pagebgimgalt : upload/category/20160120180345_attent.jpg
         * pstcode : 115
         * apppageimg : upload/category/20160912054003_4281.png
         */

        public int id;
        public String name;
        private String pagebgimg;
        /**
         * coveralt is public, so reading the field directly gives the raw path, while getCoveralt
         * returns the resolved address.
         */
        public String coveralt;
        public String descr;
        private String apppageimgalt;
        /**
         * rmbgimgalt and pagebgimgalt have no resolving getter, so callers get the raw path.
         */
        public String rmbgimgalt;
        public String fixpstcode;
        private String cover;
        public String parentcode;
        public int mediaindex;
        private String rmbgimg;
        public String code;
        public String pagebgimgalt;
        public String pstcode;
        private String apppageimg;

        /**
         * Each getter resolves the path again on every call and caches nothing, and each setter
         * stores its argument unchanged. Passing a getter's result back into a setter therefore
         * makes the next read resolve an already resolved value.
         */
        public String getApppageimg() {
            return ServerUrls.resolveResUrl(apppageimg);
        }

        public void setApppageimg(String apppageimg) {
            this.apppageimg = apppageimg;
        }

        public String getApppageimgalt() {
            return ServerUrls.resolveResUrl(apppageimgalt);
        }

        public void setApppageimgalt(String apppageimgalt) {
            this.apppageimgalt = apppageimgalt;
        }

        public String getCoveralt() {
            return ServerUrls.resolveResUrl(coveralt);
        }

        public void setCoveralt(String coveralt) {
            this.coveralt = coveralt;
        }

        public String getPagebgimg() {
            return ServerUrls.resolveResUrl(pagebgimg);
        }

        public void setPagebgimg(String pagebgimg) {
            this.pagebgimg = pagebgimg;
        }

        public String getRmbgimg() {
            return ServerUrls.resolveResUrl(rmbgimg);
        }

        public void setRmbgimg(String rmbgimg) {
            this.rmbgimg = rmbgimg;
        }

        public String getCover() {
            return ServerUrls.resolveResUrl(cover);
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

    }

}
