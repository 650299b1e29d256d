/*
 * Holds one reply made of a head and a FeatureBody with a download url, an int version code and an
 * int app type. The body is a non-static inner class tied to its enclosing bean, and both levels
 * print their fields in toString.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

//版本升级
public class FeatureResponseBean {

    private HttpResult.Head head;
    private FeatureBody body;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    public FeatureBody getBody() {
        return body;
    }

    public void setBody(FeatureBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "GetFeatureResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }

    /**
     * 字段
     * url	String	下载url
     * version_code	Int	版本号
     * app_type	int	版本类型
     */
    public class FeatureBody {
        private String url;
        /**
         * version_code and app_type default to 0 when absent; comparing version_code with any
         * installed version is left to callers.
         */
        private int version_code;
        private int app_type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public int getApp_type() {
            return app_type;
        }

        public void setApp_type(int app_type) {
            this.app_type = app_type;
        }

        @Override
        public String toString() {
            // url is single-quoted, so it prints as url='null' when unset.
            return "Body{" +
                    "url='" + url + '\'' +
                    ", version_code=" + version_code +
                    ", app_type=" + app_type +
                    '}';
        }
    }


}
