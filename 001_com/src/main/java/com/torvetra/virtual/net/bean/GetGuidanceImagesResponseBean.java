/*
 * Holds a response made of a Head and a list of Body entries. Each entry carries five photo
 * Strings, five matching _local Strings, a position and a username. All twelve Body fields are
 * Strings, position included, and the class only stores and prints them. Body is a static nested
 * class, so entries can be built with new GetGuidanceImagesResponseBean.Body() without an outer
 * instance.
 */
package com.torvetra.virtual.net.bean;

import java.util.ArrayList;
import com.torvetra.torvetra_private_space.crash.HttpResult.Head;

public class GetGuidanceImagesResponseBean {

    private Head head;
    /**
     * Null until setBody runs. getBody hands out the stored list itself, so changes made through
     * it show up in this response.
     */
    private ArrayList<Body> body;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public ArrayList<Body> getBody() {
        return body;
    }

    public void setBody(ArrayList<Body> body) {
        this.body = body;
    }

    /**
     * Because it is static, it holds no reference to an enclosing response object.
     */
    public static class Body {

        /**
         * The photo fields are declared in alphabetical order (five, four, one, three, two), and
         * the getters and toString follow that order rather than numeric order.
         */
        private String photo_five;
        private String photo_four;
        private String photo_one;
        private String photo_three;
        private String photo_two;
        /**
         * position is a String here, not an int, so toString prints it quoted, as position='3'.
         */
        private String position;
        private String username;
        /**
         * Each photo field has a _local partner with its own getter and setter. Nothing in this
         * class links a photo to its _local value, so keeping each pair in step is left to the
         * caller.
         */
        private String photo_five_local;
        private String photo_four_local;
        private String photo_one_local;
        private String photo_three_local;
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
            // Every value prints in single quotes, so an unset photo appears as photo_one='null'
            // rather than as an empty string.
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

    @Override
    public String toString() {
        // Body entries appear inside square brackets, in list order.
        return "GetGuidanceImagesResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }
}
