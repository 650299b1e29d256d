/*
 * Holds one reply made of a head and an AdsIconBody, which holds a list of AdsIcon entries (icon
 * link, jump link, position) and an int ads_strategy. AdsIcon is nested inside AdsIconBody, which
 * is nested inside the bean, and both are non-static, so each icon is tied to a body instance and
 * each body to a bean instance. Each level's toString includes the level below, so printing the
 * bean prints every icon through ArrayList's own toString.
 */
package torvetra;

import java.util.ArrayList;
import com.torvetra.torvetra_private_space.crash.HttpResult;

/**
 * 类名
 *  GetAdsIconResponseBean
 * 功能描述
 *  获取广告图标的Response信息
 */
public class AdsIconResponseBean {

    private HttpResult.Head head;
    private AdsIconBody body;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    public AdsIconBody getBody() {
        return body;
    }

    public void setBody(AdsIconBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the head through its own toString, and prints a null body as "null".
        return "GetAdsIconResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }

    /**
     * <b>Body</b>：
     * 字段
     * ads_icon	list
     * ads_strategy	int
     * 功能描述
     * 数据返回体
     */
    public class AdsIconBody {
        private ArrayList<AdsIcon> ads_icon;
        /**
         * Defaults to 0 when never set.
         */
        private int ads_strategy;

        public ArrayList<AdsIcon> getAds_icon() {
            return ads_icon;
        }

        public void setAds_icon(ArrayList<AdsIcon> ads_icon) {
            this.ads_icon = ads_icon;
        }

        public int getAds_strategy() {
            return ads_strategy;
        }

        public void setAds_strategy(int ads_strategy) {
            this.ads_strategy = ads_strategy;
        }

        @Override
        public String toString() {
            // ArrayList.toString calls AdsIcon.toString for each element, giving for example
            // ads_icon=[AdsIcon{...}, AdsIcon{...}]; a null list prints as "null".
            return "Body{" +
                    "ads_icon=" + ads_icon +
                    ", ads_strategy=" + ads_strategy +
                    '}';
        }


        /**
         * <b>AdsIcon</b>：
         * 字段
         * icon_link	String
         * jump_link	String
         * position	int
         * 功能描述
         * 广告图标结果列表
         */
        public class AdsIcon {
            private String icon_link;
            private String jump_link;
            private int position;

            public String getIcon_link() {
                return icon_link;
            }

            public void setIcon_link(String icon_link) {
                this.icon_link = icon_link;
            }

            public String getJump_link() {
                return jump_link;
            }

            public void setJump_link(String jump_link) {
                this.jump_link = jump_link;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes, so an unset link prints as
                // icon_link='null'.
                return "AdsIcon{" +
                        "icon_link='" + icon_link + '\'' +
                        ", jump_link='" + jump_link + '\'' +
                        ", position=" + position +
                        '}';
            }
        }


    }
}
