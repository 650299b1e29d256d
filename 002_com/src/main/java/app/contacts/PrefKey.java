/*
 * Names one stored preference key together with its default value.
 */
package app.contacts;

public enum PrefKey {
    /**
     * Stores the key string and a default of false, boxed as a Boolean.
     */
    SYNC_SERVER("com.torvetra.glauncher_isSyncServer", false);

    private final String value;
    private final Object defaultValue;

    private PrefKey(String key, Object defaultValue) {
        this.value = key;
        this.defaultValue = defaultValue;
    }

    public String getValue() {
        return value;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }


}
