/*
 * Holds one reply made of a head and a GroupReplies body, which names one group_id and lists
 * GroupReply entries, each with reply text, an id and a type, all strings. It has the same shape
 * as the group message bean: both inner classes are non-static, and each toString returns Object's
 * default form, without field values.
 */
package torvetra;

import java.util.List;
import com.torvetra.torvetra_private_space.crash.HttpResult;

/**
 * 功能描述
 * 群回复的Response信息
 */
public class GroupReplyResponseBean {

    /**
     * Returns only the inherited form, the class name and hash code.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    private GroupReplies body;
    private HttpResult.Head head;

    public GroupReplies getBody() {
        return body;
    }

    public void setBody(GroupReplies body) {
        this.body = body;
    }

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    /**
     * <b>data</b>:
     * 字段
     * group_id	String
     * reply	list
     * 功能描述
     * 回复列表
     **/
    public class GroupReplies {
        private String group_id;
        /**
         * Null until set, and getReply hands back this same instance.
         */
        private List<GroupReply> reply;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public List<GroupReply> getReply() {
            return reply;
        }

        public void setReply(List<GroupReply> reply) {
            this.reply = reply;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * <b>data</b>:
     * 字段
     * reply	String
     * reply_id	String
     * reply_type	String
     **/
    public class GroupReply {
        /**
         * This string shares its name with the list in GroupReplies: here it is one entry's text,
         * there it is the whole list.
         */
        private String reply;
        private String reply_id;
        private String reply_type;

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getReply_id() {
            return reply_id;
        }

        public void setReply_id(String reply_id) {
            this.reply_id = reply_id;
        }

        public String getReply_type() {
            return reply_type;
        }

        public void setReply_type(String reply_type) {
            this.reply_type = reply_type;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }




}
