/*
 * Holds one reply made of a head and a body whose only value is an int status, read and written
 * through the body's accessors.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

/**
 * 类名
 * GetBanneradsStatisticsResponseBean
 * 功能描述
 * 返回轮播广告统计的Response信息
 */
public class BannerAdsStatisticsResponseBean {
    private HttpResult.Head head;
    private BannerAdsStatisticsBody body;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    public BannerAdsStatisticsBody getBody() {
        return body;
    }

    public void setBody(BannerAdsStatisticsBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GetBanneradsStatisticsResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }

    /**
     * 字段
     * status	int
     * 功能描述
     * 状态
     */
    public class BannerAdsStatisticsBody {
        /**
         * Package-private, unlike the private fields of the other beans, so code in this package
         * can read it directly; it is 0 when unset.
         */
        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


}
