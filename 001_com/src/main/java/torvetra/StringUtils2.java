/*
 * String helpers: stream reading, version normalising, literal splitting and checks for empty
 * strings, digits and dotted IPv4 hosts.
 */
package torvetra;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class StringUtils2 {

    public static String readStream(InputStream in) {
        // Lines are joined without separators, so "a\nb" becomes "ab"; the result is trimmed, and
        // both reader and stream are closed.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder builder = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return builder.toString().trim();
    }

    public static String normalizeVersion(String version) {
        try {
            // Each part is parsed as an int to drop leading zeros: "01.002.3" becomes "1.2.3". A
            // non-numeric part or a null input throws inside the try, so the input is returned
            // unchanged.
            String[] versions = StringUtils2.split(version, ".");
            String ver = "";
            for (int i = 0; i < versions.length; i++) {
                ver = ver + Integer.parseInt(versions[i]);
                if (i < versions.length - 1) {
                    ver = ver + ".";
                }
            }
            version = ver;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }


    public static String[] split(String str, String strDiv) {
        return split(str, strDiv, false);
    }

    public static String[] split(String str, String strDiv, boolean isContain) {
        String[] strRes;
        int idxCurr;
        int idxPrevious;
        int divLength;
        ArrayList<String> arr = new ArrayList<String>();
        idxPrevious = 0;
        // With no occurrence of the delimiter, the result is a one-element array holding the whole
        // string.
        if ((idxCurr = str.indexOf(strDiv)) < 0) {
            strRes = new String[1];
            strRes[0] = str;
            return strRes;
        }
        divLength = strDiv.length();
        // Empty pieces between adjacent delimiters are kept: "a..b" gives a, "", b, and a leading
        // delimiter gives a first empty piece.
        while (idxCurr < str.length() && idxCurr != -1) {
            arr.add(str.substring(idxPrevious, idxCurr));
            idxPrevious = divLength + idxCurr;
            idxCurr = str.indexOf(strDiv, idxPrevious);
        }
        // The tail is added only when the string does not end with the delimiter, so "a.b." gives
        // just a and b. With isContain, only this last piece gets the delimiter as a prefix: "a.b"
        // gives a and ".b".
        if (str.indexOf(strDiv, str.length() - divLength) < 0) {
            String prefix = "";
            String s = str.substring(idxPrevious);
            if (isContain) {
                prefix = strDiv;
            }
            arr.add(prefix + s);
        }
        strRes = new String[arr.size()];
        arr.toArray(strRes);
        return strRes;
    }

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    public static boolean isNumeric(String str) {
        // The star allows zero digits, so the empty string counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * The host when it is a dotted IPv4 address, else null.
     */
    public static String IPFormat(String host) {
        if (host == null || !host.matches("\\d{1,3}(\\.\\d{1,3}){3}"))
            return null;
        for (String part : host.split("\\.")) {
            if (Integer.parseInt(part) > 255)
                return null;
        }
        return host;
    }

}
