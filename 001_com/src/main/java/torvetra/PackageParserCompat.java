/*
 * Hides the differences in the hidden PackageParser API across SDK levels by choosing, for each
 * operation, the reflective binding that matches the running SDK. A caller creates a parser,
 * parses an APK into a Package, may collect its certificates, then generates application, package
 * and component info from it. Values computed once at class load are fed into the generate calls:
 * the SDK level, the gids, the caller's user id and the object built by PackageUserStateRef.
 * Branches are tested from the newest SDK downward, so each call takes the first binding whose
 * minimum level the device meets.
 */
package torvetra;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Pair;

import java.io.File;

public class PackageParserCompat {
    /**
     * Read once at class load. Some methods re-read Build.VERSION.SDK_INT directly, which gives
     * the same number at runtime.
     */
    private static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Group ids taken from the default AppConfig and passed to every generatePackageInfo path.
     */
    public static final int[] gids = AppConfig.getDefault().getGids();
    /**
     * User id derived from this process's uid. It is passed to the component generators from SDK
     * 16 up and to package info on SDK 26 and above.
     */
    private static final int userId = UserIds.getUserId(Process.myUid());
    private static final Object userHandle;
    static {
        // Built only on SDK 17 and above; below that it stays null. The SDK 16 and legacy branches
        // never pass it.
        userHandle = sdkVersion >= 17 ? PackageUserStateRef.ctor.newInstance() : null;
    }

    public static PackageParser createParser(File apk) {
        // The apk argument is read only below SDK 21, where the constructor takes its absolute
        // path; on SDK 21 and above it is ignored. For example, SDK 19 falls through to the API-17
        // binding and gets the path.
        return Build.VERSION.SDK_INT >= 23 ? PackageParserRefApi23.ctor.newInstance() :
                Build.VERSION.SDK_INT >= 22 ? PackageParserRefApi22.ctor.newInstance() :
                Build.VERSION.SDK_INT >= 21 ? PackageParserRefApi21.ctor.newInstance() :
                Build.VERSION.SDK_INT >= 17 ? PackageParserRefApi17.ctor.newInstance(apk.getAbsolutePath()) :
                Build.VERSION.SDK_INT >= 16 ? PackageParserRefApi16.ctor.newInstance(apk.getAbsolutePath()) :
                LegacyPackageParserRef.ctor.newInstance(apk.getAbsolutePath());
    }

    public static PackageParser.Package parsePackage(PackageParser parser, File apk, int flags) throws Throwable {
        // SDK 21 and above pass only (apk, flags). Lower levels also pass a null second argument
        // and fresh DisplayMetrics. The method declares Throwable, so whatever callWithException
        // throws passes to the caller.
        return Build.VERSION.SDK_INT >= 23 ? PackageParserRefApi23.parsePackage.callWithException(parser, apk, flags) :
                Build.VERSION.SDK_INT >= 22 ? PackageParserRefApi22.parsePackage.callWithException(parser, apk, flags) :
                Build.VERSION.SDK_INT >= 21 ? PackageParserRefApi21.parsePackage.callWithException(parser, apk, flags) :
                Build.VERSION.SDK_INT >= 17 ? PackageParserRefApi17.parsePackage.callWithException(parser, apk, null, new DisplayMetrics(), flags) : Build.VERSION.SDK_INT >= 16 ? PackageParserRefApi16.parsePackage.callWithException(parser, apk, null, new DisplayMetrics(), flags) : LegacyPackageParserRef.parsePackage.callWithException(parser, apk, null, new DisplayMetrics(), flags);
    }

    /**
     * Uses the same SDK dispatch as createParser followed by parsePackage, but returns the parser
     * together with the package. The parser is needed later, because collectCertificates on SDK 23
     * and below and setCodePath on KitKat and below both take it.
     */
    public static Pair<PackageParser, PackageParser.Package> parsePackageWithParser(File apk, int flags) throws Throwable {
        if(sdkVersion >= 23) {
            PackageParser parser = PackageParserRefApi23.ctor.newInstance();
            return new Pair<>(parser, PackageParserRefApi23.parsePackage.callWithException(parser, apk, flags));
        } else if(sdkVersion >= 22) {
            PackageParser parser = PackageParserRefApi22.ctor.newInstance();
            return new Pair<>(parser, PackageParserRefApi22.parsePackage.callWithException(parser, apk, flags));
        } else if(sdkVersion >= 21) {
            PackageParser parser = PackageParserRefApi21.ctor.newInstance();
            return new Pair<>(parser, PackageParserRefApi21.parsePackage.callWithException(parser, apk, flags));
        } else if(sdkVersion >= 17) {
            PackageParser parser = PackageParserRefApi17.ctor.newInstance(apk.getAbsolutePath());
            return new Pair<>(parser, PackageParserRefApi17.parsePackage.callWithException(parser, apk, null, new DisplayMetrics(), flags));
        } else if(sdkVersion >= 16) {
            PackageParser parser = PackageParserRefApi16.ctor.newInstance(apk.getAbsolutePath());
            return new Pair<>(parser, PackageParserRefApi16.parsePackage.callWithException(parser, apk, null, new DisplayMetrics(), flags));
        } else {
            PackageParser parser = LegacyPackageParserRef.ctor.newInstance(apk.getAbsolutePath());
            return new Pair<>(parser, LegacyPackageParserRef.parsePackage.callWithException(parser, apk, null, new DisplayMetrics(), flags));
        }
    }

    public static ServiceInfo generateServiceInfo(PackageParser.Service service, int flag) {
        // SDK 17 and above pass the flags, the shared user-state object and the user id. SDK 16
        // passes false and 1 in place of the user-state object, followed by the user id. Older
        // levels pass only the flags. For example, on SDK 18 the API-17 binding receives (service,
        // flag, userHandle, userId).
        ServiceInfo info = sdkVersion >= 23 ? PackageParserRefApi23.generateServiceInfo.call(service, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 22 ? PackageParserRefApi22.generateServiceInfo.call(service, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 21 ? PackageParserRefApi21.generateServiceInfo.call(service, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 17 ? PackageParserRefApi17.generateServiceInfo.call(service, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 16 ? PackageParserRefApi16.generateServiceInfo.call(service, Integer.valueOf(flag), Boolean.valueOf(false), Integer.valueOf(1), Integer.valueOf(userId)) : LegacyPackageParserRef.generateServiceInfo.call(service, Integer.valueOf(flag))))));
        return info;
    }

    public static ApplicationInfo generateApplicationInfo(PackageParser.Package pkg, int flag) {
        // Unlike the component generators, no level passes a user id here. SDK 16 receives false
        // and 1 in place of the user-state object.
        return sdkVersion >= 23 ? PackageParserRefApi23.generateApplicationInfo.call(pkg, Integer.valueOf(flag), userHandle) : (sdkVersion >= 22 ? PackageParserRefApi22.generateApplicationInfo.call(pkg, Integer.valueOf(flag), userHandle) : (sdkVersion >= 21 ? PackageParserRefApi21.generateApplicationInfo.call(pkg, Integer.valueOf(flag), userHandle) : (sdkVersion >= 17 ? PackageParserRefApi17.generateApplicationInfo.call(pkg, Integer.valueOf(flag), userHandle) : (sdkVersion >= 16 ? PackageParserRefApi16.generateApplicationInfo.call(pkg, Integer.valueOf(flag), Boolean.valueOf(false), Integer.valueOf(1)) : LegacyPackageParserRef.generateApplicationInfo.call(pkg, Integer.valueOf(flag))))));
    }

    public static ActivityInfo generateActivityInfo(PackageParser.Activity activity, int flag) {
        // Uses the same per-SDK argument layout as generateServiceInfo.
        ActivityInfo info = sdkVersion >= 23 ? PackageParserRefApi23.generateActivityInfo.call(activity, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 22 ? PackageParserRefApi22.generateActivityInfo.call(activity, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 21 ? PackageParserRefApi21.generateActivityInfo.call(activity, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 17 ? PackageParserRefApi17.generateActivityInfo.call(activity, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 16 ? PackageParserRefApi16.generateActivityInfo.call(activity, Integer.valueOf(flag), Boolean.valueOf(false), Integer.valueOf(1), Integer.valueOf(userId)) : LegacyPackageParserRef.generateActivityInfo.call(activity, Integer.valueOf(flag))))));
        return info;
    }

    public static ProviderInfo generateProviderInfo(PackageParser.Provider provider, int flag) {
        // Uses the same per-SDK argument layout as the service and activity generators.
        ProviderInfo info = sdkVersion >= 23 ? PackageParserRefApi23.generateProviderInfo.call(provider, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 22 ? PackageParserRefApi22.generateProviderInfo.call(provider, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 21 ? PackageParserRefApi21.generateProviderInfo.call(provider, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 17 ? PackageParserRefApi17.generateProviderInfo.call(provider, Integer.valueOf(flag), userHandle, Integer.valueOf(userId)) : (sdkVersion >= 16 ? PackageParserRefApi16.generateProviderInfo.call(provider, Integer.valueOf(flag), Boolean.valueOf(false), Integer.valueOf(1), Integer.valueOf(userId)) : LegacyPackageParserRef.generateProviderInfo.call(provider, Integer.valueOf(flag))))));
        return info;
    }

    public static PackageInfo generatePackageInfo(PackageParser.Package pkg, int flag, long firstInstallTime, long lastUpdateTime) {
        // Above SDK 25, and for SDK 23 to 25, the work goes to the private helpers below. On SDK
        // 22 the API-22 binding is used when its field is non-null; otherwise the call falls back
        // to the API-21 binding. Levels 17 to 22 pass gids, flags, both timestamps, null and the
        // user-state object. SDK 16 drops the user-state object, and the legacy binding takes only
        // gids, flags and the two timestamps. For example, SDK 24 reaches
        // generatePackageInfo_sdk24, which adds the 0x40000 bit.
        return sdkVersion > 25 ? generatePackageInfo_sdk26(pkg, flag, firstInstallTime, lastUpdateTime) : sdkVersion >= 23 ? generatePackageInfo_sdk24(pkg, flag, firstInstallTime, lastUpdateTime) : (sdkVersion >= 22 ? (PackageParserRefApi22.generatePackageInfo != null ? PackageParserRefApi22.generatePackageInfo.call(pkg, gids, Integer.valueOf(flag), Long.valueOf(firstInstallTime), Long.valueOf(lastUpdateTime), null, userHandle) : PackageParserRefApi21.generatePackageInfo.call(pkg, gids, Integer.valueOf(flag), Long.valueOf(firstInstallTime), Long.valueOf(lastUpdateTime), null, userHandle)) : (sdkVersion >= 21 ? PackageParserRefApi21.generatePackageInfo.call(pkg, gids, Integer.valueOf(flag), Long.valueOf(firstInstallTime), Long.valueOf(lastUpdateTime), null, userHandle) : (sdkVersion >= 17 ? PackageParserRefApi17.generatePackageInfo.call(pkg, gids, Integer.valueOf(flag), Long.valueOf(firstInstallTime), Long.valueOf(lastUpdateTime), null, userHandle) : (sdkVersion >= 16 ? PackageParserRefApi16.generatePackageInfo.call(pkg, gids, Integer.valueOf(flag), Long.valueOf(firstInstallTime), Long.valueOf(lastUpdateTime), null) : LegacyPackageParserRef.generatePackageInfo.call(pkg, gids, Integer.valueOf(flag), Long.valueOf(firstInstallTime), Long.valueOf(lastUpdateTime))))));
    }

    private static PackageInfo generatePackageInfo_sdk24(PackageParser.Package pkg, int flag, long firstInstallTime, long lastUpdateTime) {
        if(Build.VERSION.SDK_INT >= 24) {
            // From SDK 24 this ORs 0x40000 into the caller's flags, so flag 0x1 becomes 0x40001.
            // SDK 23 keeps its flags as given.
            flag |= 0x40000;
        }
        // SDK 23 to 25 use the API-23 binding, which takes no user id.
        return PackageParserRefApi23.generatePackageInfo.call(pkg, gids, flag, firstInstallTime, lastUpdateTime, null, userHandle);
    }

    private static PackageInfo generatePackageInfo_sdk26(PackageParser.Package pkg, int flag, long firstInstallTime, long lastUpdateTime) {
        if(Build.VERSION.SDK_INT >= 24) {
            // This helper is reached only above SDK 25, so the bit is always added here.
            flag |= 0x40000;
        }
        // Passes the user id as the final argument, unlike the SDK 23 to 25 path.
        return PackageParserRefApi26.generatePackageInfo.call(pkg, gids, flag, firstInstallTime, lastUpdateTime, null, userHandle, userId);
    }

    public static void collectCertificates(PackageParser parser, PackageParser.Package pkg, int flag) {
        // From SDK 24 up no parser is passed, only the package. SDK 28 and above pass true in
        // place of the flags. Only the SDK 24 to 27 branch catches and prints failures itself.
        if(sdkVersion >= 28) {
            PackageParserRefApi28.collectCertificates.call(pkg, true);
        } else if(sdkVersion >= 24) {
            try {
                PackageParserRefApi24.collectCertificates.callWithException(pkg, flag);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if(sdkVersion >= 23) {
            PackageParserRefApi23.collectCertificates.call(parser, pkg, Integer.valueOf(flag));
        } else if(sdkVersion >= 22) {
            PackageParserRefApi22.collectCertificates.call(parser, pkg, Integer.valueOf(flag));
        } else if(sdkVersion >= 21) {
            PackageParserRefApi21.collectCertificates.call(parser, pkg, Integer.valueOf(flag));
        } else if(sdkVersion >= 17) {
            PackageParserRefApi17.collectCertificates.call(parser, pkg, Integer.valueOf(flag));
        } else if(sdkVersion >= 16) {
            PackageParserRefApi16.collectCertificates.call(parser, pkg, Integer.valueOf(flag));
        } else {
            LegacyPackageParserRef.collectCertificates.call(parser, pkg, Integer.valueOf(flag));
        }

    }

    public static void setCodePath(PackageInfoParcel parcel, PackageParser parser, String value) {
        // Above KitKat the path is written into the parcel's baseCodePath field; at KitKat and
        // below it goes into the parser's mArchiveSourcePath field. Reflection failures are
        // printed and ignored, so the caller gets no sign that the path was not set.
        if (sdkVersion > Build.VERSION_CODES.KITKAT) {
            try {
                Reflector.on(parcel).set("baseCodePath", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Reflector.on(parser).set("mArchiveSourcePath", value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
