/*
 * Keeps one shared list of package-name prefixes, seeded at class load with the base package and
 * "com.android". It answers whether a name starts with any of these prefixes, and prefixes added
 * later through addPrefix join the same list.
 */
package torvetra;

import java.util.List;

public class PackagePrefixRegistry {
    public static PackagePrefixes registry = new PackagePrefixes();

    static {
        // This runs after the registry field initializer above, so addPrefix finds a list.
        initDefaults();
    }

    public static PackagePrefixes getRegistry() {
        // If the public field was set to null, an empty registry is rebuilt and the default
        // prefixes are lost.
        if(registry == null) {
            registry = new PackagePrefixes();
        }

        return registry;
    }

    public static void initDefaults() {
        addPrefix(PackagePrefixes.basePackage);
        addPrefix("com.android");
    }

    public static List<String> getPrefixes() {
        return getRegistry().getPrefixes();
    }

    public static void addPrefix(String prefix) {
        getPrefixes().add(prefix);
    }

    /**
     * Uses plain startsWith, so "com.android" also matches "com.androidx.foo". A null name never
     * matches.
     */
    public static boolean matchesPrefix(String packageName) {
        boolean matches = false;
        if(packageName != null) {
            for(String prefix : getRegistry().getPrefixes()) {
                if(packageName.startsWith(prefix)) {
                    matches = true;
                    break;
                }
            }
        }

        return matches;
    }
}
