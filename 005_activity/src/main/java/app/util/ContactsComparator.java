/*
 * Spells both nicknames afresh on every comparison, sorts them into two groups by whether the
 * spelling starts with a–z, and then compares the strings.
 */
package app.util;

import com.torvetra.wechathiddenset.bean.HiddenContacts;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Comparator;

/**
 * 按伪装昵称的拼音排序，字母开头的在前，其它（#）在后
 */
public class ContactsComparator implements Comparator<HiddenContacts> {

    @Override
    public int compare(HiddenContacts lhs, HiddenContacts rhs) {
        String left = spell(lhs.getNickname());
        String right = spell(rhs.getNickname());
        // Null or empty nicknames, and those starting with a digit or symbol, fall into the second
        // group: "1号" spells as "1hao" and sorts after "zhangsan" from "张三".
        boolean leftLetter = left.length() > 0 && left.charAt(0) >= 'a' && left.charAt(0) <= 'z';
        boolean rightLetter = right.length() > 0 && right.charAt(0) >= 'a' && right.charAt(0) <= 'z';
        if (leftLetter != rightLetter) {
            return leftLetter ? -1 : 1;
        }
        // Within the same group the order is plain String order, so "abc" comes before "zhangsan".
        return left.compareTo(right);
    }

    // 汉字换成不带声调的拼音，其它字符不变，全部小写
    private static String spell(String name) {
        StringBuilder builder = new StringBuilder();
        if (name == null) {
            return "";
        }
        for (char c : name.toCharArray()) {
            // Only the first reading of a character is used. The readings end in a tone number
            // such as "zhang1", which is why digits are stripped from them.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyin != null && pinyin.length > 0) {
                builder.append(pinyin[0].replaceAll("[0-9]", ""));
            } else {
                builder.append(c);
            }
        }
        return builder.toString().toLowerCase();
    }
}
