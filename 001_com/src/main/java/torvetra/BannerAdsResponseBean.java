/*
 * Holds one reply made of a head and a list of BannerAd entries, each describing one rotating ad:
 * ids, carousel settings, a display count, start, end and refresh times kept as strings, an icon
 * and its destination link, a position, a source and a refresh count. The type only stores values;
 * nothing here parses the times or checks that start comes before end. BannerAd is a non-static
 * inner class, so each instance is bound to an enclosing bean.
 */
package torvetra;

import java.util.ArrayList;
import com.torvetra.torvetra_private_space.crash.HttpResult;

/**
 * 类名
 * GetBanneradsResponseBean
 * 功能描述
 * 获取轮播广告的Response信息
 */
public class BannerAdsResponseBean {

    private HttpResult.Head head;
    /**
     * May be null or empty, and getBody returns this same list instance, not a copy.
     */
    private ArrayList<BannerAd> body;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    public ArrayList<BannerAd> getBody() {
        return body;
    }

    public void setBody(ArrayList<BannerAd> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // The body is printed through ArrayList.toString, which calls BannerAd.toString for each
        // element.
        return "GetBanneradsResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }

    /**
     * <b>Banneradinfo</b>:
     * 功能描述
     * 轮播广告信息
     */
    public class BannerAd {
        /**
         * Int fields default to 0 when not set, so this class cannot tell a 0 value apart from a
         * missing one.
         */
        private int ad_id;
        private int carousel;
        private int carousel_intercal;
        private int display_number;
        /**
         * end_time, start_time and refresh_time are held as raw strings, in whatever format the
         * sender wrote them.
         */
        private String end_time;
        private String icon;
        private String icon_dest_link;
        private String name;
        /**
         * ad_number is a String while ad_id is an int; the two are stored separately and nothing
         * here links them.
         */
        private String ad_number;
        private int position;
        private int source;
        private String start_time;
        private String refresh_time;
        private int refresh_count;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public int getCarousel() {
            return carousel;
        }

        public void setCarousel(int carousel) {
            this.carousel = carousel;
        }

        public int getCarousel_intercal() {
            return carousel_intercal;
        }

        public void setCarousel_intercal(int carousel_intercal) {
            this.carousel_intercal = carousel_intercal;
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

        public String getIcon_dest_link() {
            return icon_dest_link;
        }

        public void setIcon_dest_link(String icon_dest_link) {
            this.icon_dest_link = icon_dest_link;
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

        @Override
        public String toString() {
            // Labelled "Body" rather than with the class name; string fields are single-quoted and
            // ints are bare, for example ad_id=7, name='x'.
            return "Body{" +
                    "ad_id=" + ad_id +
                    ", carousel=" + carousel +
                    ", carousel_intercal=" + carousel_intercal +
                    ", display_number=" + display_number +
                    ", end_time='" + end_time + '\'' +
                    ", icon='" + icon + '\'' +
                    ", icon_dest_link='" + icon_dest_link + '\'' +
                    ", name='" + name + '\'' +
                    ", ad_number='" + ad_number + '\'' +
                    ", position=" + position +
                    ", source=" + source +
                    ", start_time='" + start_time + '\'' +
                    ", refresh_time='" + refresh_time + '\'' +
                    ", refresh_count=" + refresh_count +
                    '}';
        }
    }
}
