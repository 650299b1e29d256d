/*
 * Holds one reply that pairs a HttpResult.Head with a UserInfo body, and the nested UserInfo keeps
 * every account value as a string. Neither class checks or converts anything; each field is null
 * until its setter runs. Field names use underscores, and any code that fills or reads these
 * objects by field name depends on them staying exactly as written.
 */
package torvetra;

import com.torvetra.torvetra_private_space.crash.HttpResult;

public class ApiResponse {

    private HttpResult.Head head;
    /**
     * Stays null until setBody is called, so a reply that arrives with only a head gives null from
     * getBody and callers must check before reading UserInfo fields.
     */
    private UserInfo body;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    public UserInfo getBody() {
        return body;
    }

    public void setBody(UserInfo body) {
        this.body = body;
    }

    /**
     * Returns Object's default class name and hash text, so printing or logging an instance shows
     * none of the head or body values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * An inner, non-static class, so it can only be created through an existing ApiResponse, for
     * example outer.new UserInfo(), and each instance holds a reference to that outer object.
     */
    public class UserInfo {

        private String create_time;
        private String godin_id;
        private String imei;
        private String expiration;
        private String nick_name;
        private String photo_md5;
        private String photo_url;
        private String virtual_lock;

        /**
         * token and current_time sit apart from the profile fields above but are stored the same
         * way, as unparsed strings, so any date or expiry arithmetic must parse them first.
         */
        private String token;
        private String current_time;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGodin_id() {
            return godin_id;
        }

        public void setGodin_id(String godin_id) {
            this.godin_id = godin_id;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPhoto_md5() {
            return photo_md5;
        }

        public void setPhoto_md5(String photo_md5) {
            this.photo_md5 = photo_md5;
        }

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public String getVirtual_lock() {
            return virtual_lock;
        }

        public void setVirtual_lock(String virtual_lock) {
            this.virtual_lock = virtual_lock;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(String current_time) {
            this.current_time = current_time;
        }

        /**
         * Also the default Object text, so printing a UserInfo hides the token and every other
         * field.
         */
        @Override
        public String toString() {
            return super.toString();
        }
    }

}
