/*
 * Carries a reply listing interactive ads: an HttpResult.Head plus an array of InteractiveAdsBody
 * entries. Each entry has an id, icon and name strings, position and source codes, a third_link
 * string and refresh bookkeeping. The setters fill the fields and the getters expose them, while
 * the two toString methods build debug text, the outer one wrapping the head and the array.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class GetInteractiveAdsResponseBean {
    private HttpResult.Head head;
    /**
     * Stays null until setBody is called, so callers iterating it must check for null first.
     */
    private InteractiveAdsBody[] body;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    public InteractiveAdsBody[] getBody() {
        return body;
    }

    /**
     * Stores the caller's array reference as is, so later changes to that array show through
     * getBody.
     */
    public void setBody(InteractiveAdsBody[] body) {
        this.body = body;
    }


    /**
     * Non-static inner class, so each entry needs an enclosing GetInteractiveAdsResponseBean
     * instance when created with new.
     */
    public class InteractiveAdsBody {
        private int ad_id;
        private String icon;
        private String name;
        private int position;
        private int source;
        private String third_link;
        private String refresh_time;
        private int refresh_count;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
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

        public String getThird_link() {
            return third_link;
        }

        public void setThird_link(String third_link) {
            this.third_link = third_link;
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

        /**
         * Prints every field and quotes the String ones; a null string shows as 'null' inside the
         * quotes.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "ad_id=" + ad_id +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", position=" + position +
                    ", source=" + source +
                    ", third_link='" + third_link + '\'' +
                    ", refresh_time='" + refresh_time + '\'' +
                    ", refresh_count=" + refresh_count +
                    '}';
        }
    }

    /**
     * Concatenating the array gives its default identity text rather than the entries, so call
     * Arrays.toString on getBody() to log each InteractiveAdsBody.
     */
    @Override
    public String toString() {
        return "GetInteractiveAdsResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }
}
