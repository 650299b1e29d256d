/*
 * Carries a package's setup values, such as package name, APK path, SDK levels, gids, permissions,
 * libraries, activity names, component ints and user id, and flattens them into a Parcel so they
 * can cross process boundaries. writeToParcel writes every field in one fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Any added field
 * must go into both at the same position. Each array travels as an int count followed by the
 * array, and a count of 0 stands for both null and empty.
 */
package torvetra;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSetupInfo implements Parcelable {
    /**
     * Android looks up this static CREATOR when unmarshalling. createFromParcel hands the Parcel
     * to the protected constructor, and newArray only allocates an array of nulls of the requested
     * length.
     */
    public static final Creator<AppSetupInfo> CREATOR = new Creator<AppSetupInfo>() {
        @Override
        public AppSetupInfo[] newArray(int size) {
            return new AppSetupInfo[size];
        }

        @Override
        public AppSetupInfo createFromParcel(Parcel parcel) {
            return new AppSetupInfo(parcel);
        }
    };

    private int userId;//plugin 所属的user

    private String dataDir;

    private int priority;

    private int minSdk;

    private int[] gids;

    private String[] permissions;

    private String[] libraries;

    private String nativeLibDir;

    private int sessionId;

    private int category;

    private String packageName;

    private int versionCode;

    private String apkPath;

    private int launchMode;

    private int targetSdk;

    private int installState;

    private int flagCount;

    private String[] activities;

    /**
     * Like the other array accessors, this hands out and stores the array reference itself. A
     * caller that changes the array changes this object and what a later writeToParcel sends.
     */
    public int[] getComponents() {
        return components;
    }

    public void setComponents(int[] components) {
        this.components = components;
    }

    private int[] components;

    public String[] getActivities() {
        return activities;
    }

    public void setActivities(String[] activities) {
        this.activities = activities;
    }

    public int getInstallState() {
        return installState;
    }

    public void setInstallState(int installState) {
        this.installState = installState;
    }

    public String getDataDir() {
        return dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }

    public int getFlagCount() {
        return flagCount;
    }

    public void setFlagCount(int flagCount) {
        this.flagCount = flagCount;
    }

    public int getMinSdk() {
        return minSdk;
    }

    public void setMinSdk(int minSdk) {
        this.minSdk = minSdk;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String[] getLibraries() {
        return libraries;
    }

    public void setLibraries(String[] libraries) {
        this.libraries = libraries;
    }

    public String getNativeLibDir() {
        return nativeLibDir;
    }

    public void setNativeLibDir(String nativeLibDir) {
        this.nativeLibDir = nativeLibDir;
    }

    public int[] getGids() {
        return gids;
    }

    public void setGids(int[] gids) {
        this.gids = gids;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getTargetSdk() {
        return targetSdk;
    }

    public void setTargetSdk(int targetSdk) {
        this.targetSdk = targetSdk;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public int getLaunchMode() {
        return launchMode;
    }

    public void setLaunchMode(int launchMode) {
        this.launchMode = launchMode;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }


    public AppSetupInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so reading one value out of place shifts
     * every later field. With a null Parcel all fields keep their defaults: 0 for ints and null
     * for strings and arrays.
     */
    protected AppSetupInfo(Parcel in) {
        if (in != null) {
            priority = in.readInt();
            sessionId = in.readInt();
            category = in.readInt();
            packageName = in.readString();
            versionCode = in.readInt();
            targetSdk = in.readInt();
            apkPath = in.readString();
            launchMode = in.readInt();
            // The count lets the array be allocated at the right size before readIntArray fills
            // it. For example, a sent gids of {1001, 1002} gives size 2 and a two-element array. A
            // size of 0 skips the read and leaves gids null, so an empty array that was sent comes
            // back as null.
            int size = in.readInt();
            if (size > 0) {
                gids = new int[size];
                in.readIntArray(gids);
            }
            int size1 = in.readInt();
            if (size1 > 0) {
                permissions = new String[size1];
                in.readStringArray(permissions);
            }
            // size1 is reused for each later count, and each count is read right before its array,
            // matching the writer's count-then-array pairs.
            size1 = in.readInt();
            if (size1 > 0) {
                libraries = new String[size1];
                in.readStringArray(libraries);
            }
            minSdk = in.readInt();
            installState = in.readInt();
            nativeLibDir = in.readString();
            dataDir = in.readString();
            flagCount = in.readInt();
            size1 = in.readInt();
            if (size1 > 0) {
                activities = new String[size1];
                in.readStringArray(activities);
            }
            size1 = in.readInt();
            if (size1 > 0) {
                components = new int[size1];
                in.readIntArray(components);
            }
            userId = in.readInt();
        }
    }

    /**
     * A null dest writes nothing, and flags is not consulted. Strings go through writeString,
     * which accepts null, so only the arrays need the explicit null handling below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest != null) {
            dest.writeInt(priority);
            dest.writeInt(sessionId);
            dest.writeInt(category);
            dest.writeString(packageName);
            dest.writeInt(versionCode);
            dest.writeInt(targetSdk);
            dest.writeString(apkPath);
            dest.writeInt(launchMode);
            // Null and zero-length arrays both write a single 0 with no array after it, which is
            // what the reader expects when it sees a count of 0.
            if (gids != null)
                if (gids.length > 0) {
                    dest.writeInt(gids.length);
                    dest.writeIntArray(gids);
                } else {
                    dest.writeInt(0);
                }
            else {
                dest.writeInt(0);
            }
            if (permissions != null)
                if (permissions.length > 0) {
                    dest.writeInt(permissions.length);
                    dest.writeStringArray(permissions);
                } else {
                    dest.writeInt(0);
                }
            else {
                dest.writeInt(0);
            }
            if (libraries != null)
                if (libraries.length > 0) {
                    dest.writeInt(libraries.length);
                    dest.writeStringArray(libraries);
                } else {
                    dest.writeInt(0);
                }
            else {
                dest.writeInt(0);
            }
            dest.writeInt(minSdk);
            dest.writeInt(installState);
            dest.writeString(nativeLibDir);
            dest.writeString(dataDir);
            dest.writeInt(flagCount);
            if (activities != null) {
                if (activities.length > 0) {
                    dest.writeInt(activities.length);
                    dest.writeStringArray(activities);
                } else {
                    dest.writeInt(0);
                }
            } else {
                dest.writeInt(0);
            }
            if (components != null)
                if (components.length > 0) {
                    dest.writeInt(components.length);
                    dest.writeIntArray(components);
                } else {
                    dest.writeInt(0);
                }
            else {
                dest.writeInt(0);
            }
            // userId is written last, matching the final readInt in the Parcel constructor.
            dest.writeInt(userId);
        }
    }

    /**
     * Returns 0 to report that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
