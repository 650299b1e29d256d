/*
 * Models the reply listing open-screen ads: an HttpResult.Head plus an ArrayList of
 * OpenAdsInfoBody records. Each record keeps an ad's id, display count, start and end time
 * strings, image and link strings, a skip countdown, a sort priority, a source and a
 * virtual_status code, and refresh bookkeeping. Setters and getters move each field in and out one
 * to one, and the toString methods render the head and the list for logs.
 */
package torvetra;

import java.util.ArrayList;
import com.torvetra.torvetra_private_space.crash.HttpResult;

public class GetOpenAdsInfoResponseBean {
    private HttpResult.Head head;
    /**
     * Stays null until setBody runs; the list is held by reference, so whoever passed it in still
     * shares it with getBody callers.
     */
    private ArrayList<OpenAdsInfoBody> body;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    public ArrayList<OpenAdsInfoBody> getBody() {
        return body;
    }

    public void setBody(ArrayList<OpenAdsInfoBody> body) {
        this.body = body;
    }


    /**
     * Non-static inner class: each OpenAdsInfoBody needs an enclosing GetOpenAdsInfoResponseBean
     * instance when created with new.
     */
    public class OpenAdsInfoBody {
        private int ad_id; //开屏广告id
        private int display_number; //广告显示次数
        /**
         * The start and end times are kept as raw strings; nothing in this class parses or
         * compares them.
         */
        private String end_time; //广告下线时间
        private String icon; //图片地址
        private String name; //应用名字
        /**
         * ad_number is a String while ad_id is an int; the two are separate fields and nothing
         * here links them.
         */
        private String ad_number;
        private int position;
        private int skip_time; //跳过倒计时
        private int virtual_status;
        private int source; //广告来源
        private String start_time; //广告上线时间
        private int sort; //广告优先级
        private String app_link; //广告跳转链接
        private String refresh_time; //上次刷新时间
        /**
         * The int fields such as refresh_count, sort and skip_time read 0 until set, so a 0 cannot
         * be told apart from a missing value.
         */
        private int refresh_count;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public int getDisplay_number() {
            return display_number;
        }

        public void setDisplay_number(int display_number) {
            this.display_number = display_number;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAd_number() {
            return ad_number;
        }

        public void setAd_number(String ad_number) {
            this.ad_number = ad_number;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getSkip_time() {
            return skip_time;
        }

        public void setSkip_time(int skip_time) {
            this.skip_time = skip_time;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getApp_link() {
            return app_link;
        }

        public void setApp_link(String app_link) {
            this.app_link = app_link;
        }

        public String getRefresh_time() {
            return refresh_time;
        }

        public void setRefresh_time(String refresh_time) {
            this.refresh_time = refresh_time;
        }

        public int getRefresh_count() {
            return refresh_count;
        }

        public void setRefresh_count(int refresh_count) {
            this.refresh_count = refresh_count;
        }

        public int getVirtual_status() {
            return virtual_status;
        }

        public void setVirtual_status(int virtual_status) {
            this.virtual_status = virtual_status;
        }

        /**
         * Lists all fifteen fields in declaration order, with String values wrapped in single
         * quotes, for logging one ad.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "ad_id=" + ad_id +
                    ", display_number=" + display_number +
                    ", end_time='" + end_time + '\'' +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", ad_number='" + ad_number + '\'' +
                    ", position=" + position +
                    ", skip_time=" + skip_time +
                    ", virtual_status=" + virtual_status +
                    ", source=" + source +
                    ", start_time='" + start_time + '\'' +
                    ", sort=" + sort +
                    ", app_link='" + app_link + '\'' +
                    ", refresh_time='" + refresh_time + '\'' +
                    ", refresh_count=" + refresh_count +
                    '}';
        }
    }

    /**
     * body is an ArrayList, so its toString prints each OpenAdsInfoBody through that class's own
     * toString inside brackets; a null body prints as null.
     */
    @Override
    public String toString() {
        return "GetOpenadsinfoResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }
}
