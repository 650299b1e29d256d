/*
 * Two string key constants plus two mutable static flags: auto-upload starts true and debug mode
 * starts false.
 */
package torvetra;

public class AppConstants {

    public static final String NEW_VERSION_KEY = "NewVersion";

    public static final String UPLOADING_APPS_INFO_KEY = "UPLOADINGAPPSINFO";

    public static boolean sAutoUpload = true;

    public static boolean sDebugMode = false;
}
