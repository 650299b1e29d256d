/*
 * Mutable holder of a prefix list; getPrefixes returns the live list, so callers' additions change
 * it.
 */
package torvetra;

import java.util.ArrayList;
import java.util.List;

public class PackagePrefixes {
    public static String basePackage = "com.torvetra";
    public List<String> prefixes;

    public PackagePrefixes() {
        this.prefixes = new ArrayList<>();
    }

    public List<String> getPrefixes() {
        return prefixes;
    }
}
