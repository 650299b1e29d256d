/*
 * Holds one reply made of a shared HttpResult.Head and a list of activity entries, each an
 * Activity2 with an id, a status and the name, link and prize link of an end photo. The accessors
 * only store and return references, so a caller that changes the list returned by getBody changes
 * the bean's own body.
 */
package torvetra;

import java.util.ArrayList;
import com.torvetra.torvetra_private_space.crash.HttpResult;

/**
 * 功能描述
 * 获取活动信息的Response信息
 */
public class ActivityResponseBean {

    private HttpResult.Head head;
    /**
     * Null until setBody is called, so callers should check it before iterating.
     */
    private ArrayList<Activity2> body;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    public ArrayList<Activity2> getBody() {
        return body;
    }

    public void setBody(ArrayList<Activity2> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Returns Object's default form (class name and hash code), without any field values.
        return super.toString();
    }

    /**
     * <b>Activity</b>:
     * 功能描述
     * 活动信息的结果项
     **/
    public class Activity2 {

        /**
         * Activity2 is a non-static inner class, so each instance keeps a reference to an
         * enclosing ActivityResponseBean, and creating one needs such an instance.
         */
        private int activity_id;
        private String end_photo_name;
        private String end_photo;
        private String prize_url;
        /**
         * A plain int, so an unset status reads as 0.
         */
        private int status;

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public String getEnd_photo_name() {
            return end_photo_name;
        }

        public void setEnd_photo_name(String end_photo_name) {
            this.end_photo_name = end_photo_name;
        }

        public String getEnd_photo() {
            return end_photo;
        }

        public void setEnd_photo(String end_photo) {
            this.end_photo = end_photo;
        }

        public String getPrize_url() {
            return prize_url;
        }

        public void setPrize_url(String prize_url) {
            this.prize_url = prize_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

}
