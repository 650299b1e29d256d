/*
 * Holds one reply made of a head and a GroupMessages body, which names one group_id and lists
 * GroupMessage entries, each with a type, a text and an id, all strings. GroupMessages and
 * GroupMessage are sibling inner classes of the bean, both non-static, so each instance needs an
 * enclosing bean. Each toString here returns Object's default form, so printing any level shows no
 * field values.
 */
package torvetra;

import java.util.List;
import com.torvetra.torvetra_private_space.crash.HttpResult;

/**
 * 功能描述
 * 群消息的Response信息
 */
public class GroupMessageResponseBean {

    private GroupMessages body;
    private HttpResult.Head head;

    public GroupMessages getBody() {
        return body;
    }

    public void setBody(GroupMessages body) {
        this.body = body;
    }

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * <b>Body</b>:
     * 字段
     * group_id	String
     * message	list
     */
    public class GroupMessages {
        private String group_id;
        /**
         * Declared as List rather than ArrayList, so any List implementation can be set;
         * getMessage returns that same instance.
         */
        private List<GroupMessage> message;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public List<GroupMessage> getMessage() {
            return message;
        }

        public void setMessage(List<GroupMessage> message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * <b>GroupMessage</b>:
     * 字段
     * message_type	String	信息类型
     * message	String	信息内容
     * message_id	String	信息ID
     */
    public class GroupMessage {
        private String message_type;
        /**
         * Shares its name with the list field in GroupMessages, but here it holds a single string.
         */
        private String message;
        /**
         * A string; nothing here checks that ids are unique, so duplicate entries in the list are
         * kept.
         */
        private String message_id;

        public String getMessage_type() {
            return message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }



}
