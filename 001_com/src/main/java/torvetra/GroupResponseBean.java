/*
 * Holds one reply made of a body and a head, where the body wraps a list of GroupInfo entries,
 * each with a group number, a group key and an int type. GroupInfo is declared at the bean level
 * beside GroupBody rather than inside it, although only GroupBody's list uses it; both are
 * non-static inner classes of the bean. The toString methods of the bean, body and entry chain
 * together, so printing the bean shows every entry.
 */
package torvetra;

import java.util.ArrayList;
import com.torvetra.torvetra_private_space.crash.HttpResult;

/**
 * 类名
 * GetGroupResponseBean
 * 功能描述
 * 获取群号和群认证方式的Response信息
 */
public class GroupResponseBean {

    private GroupBody body;
    private HttpResult.Head head;

    @Override
    public String toString() {
        return "GetGroupResponseBean{" +
                "body=" + body +
                ", head=" + head +
                '}';
    }

    public GroupBody getBody() {
        return body;
    }

    public void setBody(GroupBody body) {
        this.body = body;
    }

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    /***
     * <b>Group_info</b>:<br>
     *     <table border="1">
     *         <tr><td>字段</td><td>类型</td></tr>
     *         <tr><td>group_number</td><td>String</td></tr>
     *         <tr><td>group_key</td><td>String</td></tr>
     *         <tr><td>type</td><td>int</td></tr>
     *     </table>
     *     功能<br/>
     *     群信息：群号，群密码，认证方式
     */
    public class GroupBody {


        /**
         * The body's only field; it is null until set and may hold any number of entries,
         * including none.
         */
        private ArrayList<GroupInfo> group_info;

        public ArrayList<GroupInfo> getGroup_info() {
            return group_info;
        }

        public void setGroup_info(ArrayList<GroupInfo> group_info) {
            this.group_info = group_info;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "group_info=" + group_info +
                    '}';
        }
    }

    public class GroupInfo {
        private String group_number;
        private String group_key;
        /**
         * Defaults to 0 when unset; this class gives the value no meaning.
         */
        private int type;

        public String getGroup_key() {
            return group_key;
        }

        public void setGroup_key(String group_key) {
            this.group_key = group_key;
        }

        public String getGroup_number() {
            return group_number;
        }

        public void setGroup_number(String group_number) {
            this.group_number = group_number;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Prints group_key before group_number, the reverse of the field order, for example
            // GroupInfo{group_key='k', group_number='n', type=1}.
            return "GroupInfo{" +
                    "group_key='" + group_key + '\'' +
                    ", group_number='" + group_number + '\'' +
                    ", type=" + type +
                    '}';
        }
    }
}
