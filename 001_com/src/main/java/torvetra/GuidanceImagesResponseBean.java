/*
 * Holds one reply made of a head and a list of GuidanceImage entries, each holding five photo
 * values, a position and a username, plus five matching *_local fields. Unlike the other beans
 * here, GuidanceImage is a static nested class, so it can be created without an enclosing
 * GuidanceImagesResponseBean and used on its own. Each field is a string with a plain getter and
 * setter, and toString prints all twelve.
 */
package torvetra;

import java.util.ArrayList;
import com.torvetra.torvetra_private_space.crash.HttpResult;

public class GuidanceImagesResponseBean {

    private HttpResult.Head head;
    /**
     * Returned as is by getBody and null until setBody runs.
     */
    private ArrayList<GuidanceImage> body;

    public HttpResult.Head getHead() {
        return head;
    }

    public void setHead(HttpResult.Head head) {
        this.head = head;
    }

    public ArrayList<GuidanceImage> getBody() {
        return body;
    }

    public void setBody(ArrayList<GuidanceImage> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Prints the list through ArrayList.toString, which calls GuidanceImage.toString for each
        // entry.
        return "GetGuidanceImagesResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }

    /**
     * <b>Data</b>:
     * 字段
     * photo_five	String
     * photo_four	String
     * photo_one	String	图片地址
     * photo_three	String
     * photo_two	String
     * username	String	用户名
     * <p/>
     * 功能描述
     * 获取指导图片参数的url列表
     */
    public static class GuidanceImage {

        /**
         * Static nested, so no outer bean is needed to create one; each of the five photo fields
         * has a *_local partner with the same number word, and the fields are declared in
         * alphabetical order: five, four, one, three, two.
         */
        private String photo_five;
        private String photo_four;
        private String photo_one;
        private String photo_three;
        private String photo_two;
        /**
         * A String here, while the ad beans hold position as an int.
         */
        private String position;
        private String username;
        /**
         * The *_local fields are not in the field table of the class comment, and nothing in this
         * class fills them, so they stay null until a caller sets them.
         */
        private String photo_five_local;
        private String photo_four_local;
        private String photo_one_local;
        private String photo_three_local;
        /**
         * Each field is held on its own: setting photo_two does not touch photo_two_local, and the
         * reverse also holds.
         */
        private String photo_two_local;


        public String getPhoto_five() {
            return photo_five;
        }

        public void setPhoto_five(String photo_five) {
            this.photo_five = photo_five;
        }

        public String getPhoto_four() {
            return photo_four;
        }

        public void setPhoto_four(String photo_four) {
            this.photo_four = photo_four;
        }

        public String getPhoto_one() {
            return photo_one;
        }

        public void setPhoto_one(String photo_one) {
            this.photo_one = photo_one;
        }

        public String getPhoto_three() {
            return photo_three;
        }

        public void setPhoto_three(String photo_three) {
            this.photo_three = photo_three;
        }

        public String getPhoto_two() {
            return photo_two;
        }

        public void setPhoto_two(String photo_two) {
            this.photo_two = photo_two;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhoto_five_local() {
            return photo_five_local;
        }

        public void setPhoto_five_local(String photo_five_local) {
            this.photo_five_local = photo_five_local;
        }

        public String getPhoto_four_local() {
            return photo_four_local;
        }

        public void setPhoto_four_local(String photo_four_local) {
            this.photo_four_local = photo_four_local;
        }

        public String getPhoto_one_local() {
            return photo_one_local;
        }

        public void setPhoto_one_local(String photo_one_local) {
            this.photo_one_local = photo_one_local;
        }

        public String getPhoto_three_local() {
            return photo_three_local;
        }

        public void setPhoto_three_local(String photo_three_local) {
            this.photo_three_local = photo_three_local;
        }

        public String getPhoto_two_local() {
            return photo_two_local;
        }

        public void setPhoto_two_local(String photo_two_local) {
            this.photo_two_local = photo_two_local;
        }

        @Override
        public String toString() {
            // Labelled "Body" rather than with the class name; all twelve values are
            // single-quoted, so unset ones print as 'null', in the order: the five remote photos,
            // position, username, then the five local ones.
            return "Body{" +
                    "photo_five='" + photo_five + '\'' +
                    ", photo_four='" + photo_four + '\'' +
                    ", photo_one='" + photo_one + '\'' +
                    ", photo_three='" + photo_three + '\'' +
                    ", photo_two='" + photo_two + '\'' +
                    ", position='" + position + '\'' +
                    ", username='" + username + '\'' +
                    ", photo_five_local='" + photo_five_local + '\'' +
                    ", photo_four_local='" + photo_four_local + '\'' +
                    ", photo_one_local='" + photo_one_local + '\'' +
                    ", photo_three_local='" + photo_three_local + '\'' +
                    ", photo_two_local='" + photo_two_local + '\'' +
                    '}';
        }
    }

}
