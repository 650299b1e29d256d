/*
 * Gson target for the server reply: a head with a status code and message, plus a body of account
 * fields. Gson fills the private fields by reflection and matches JSON keys to field names
 * exactly, so renaming a field breaks parsing. Any key missing from the reply leaves its field
 * null. The setters and toString serve callers and logging; Gson does not need them.
 */
package com.torvetra.torvetra_private_space.crash;

public final class HttpResult {

    /**
     * DataToServer logs getHead().toString(), so a reply without a "head" key ends in that
     * method's catch block.
     */
    private Head head;
    private Body body;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Static nested, so Gson can build it without an enclosing HttpResult instance.
     */
    public static class Head {

        /**
         * Kept as a String, so codes such as "000000" keep their leading zeros.
         */
        private String statuscode;
        private String statusmsg;

        public String getStatuscode() {
            return statuscode;
        }

        public void setStatuscode(String statuscode) {
            this.statuscode = statuscode;
        }

        public String getStatusmsg() {
            return statusmsg;
        }

        public void setStatusmsg(String statusmsg) {
            this.statusmsg = statusmsg;
        }

        @Override
        public String toString() {
            // Used in the DataToServer log line; a null field prints as the text null.
            return "Head{" +
                    "statuscode='" + statuscode + '\'' +
                    ", statusmsg='" + statusmsg + '\'' +
                    '}';
        }
    }

    /**
     * Field names follow the reply's snake_case keys, such as nick_name and virtual_lock, and
     * every value is read as a String.
     */
    public static class Body {

        private String create_time;
        private String godin_id;
        private String imei;
        private String nick_name;
        private String photo_md5;
        private String photo_url;
        private String virtual_lock;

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

        @Override
        public String toString() {
            return "Body{" +
                    "create_time='" + create_time + '\'' +
                    ", godin_id='" + godin_id + '\'' +
                    ", imei='" + imei + '\'' +
                    ", nick_name='" + nick_name + '\'' +
                    ", photo_md5='" + photo_md5 + '\'' +
                    ", photo_url='" + photo_url + '\'' +
                    ", virtual_lock='" + virtual_lock + '\'' +
                    '}';
        }
    }
}
