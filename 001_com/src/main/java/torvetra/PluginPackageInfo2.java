/*
 * Records one installed plugin package: names, paths, user and status flags, with a Parcelable
 * form for passing it between processes. Only packageName, processName, nativeLibPath, codePath,
 * enabled and userId are written and read back. started, persistent, targetVersion, flags and
 * parser stay at their defaults on the receiving side. Application details are fetched on demand
 * from VPackageManager.
 */
package torvetra;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageParser;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import com.torvetra.virtual.client.ipc.VPackageManager;

/**
 * 用于管理Host中安装的插件程序信息
 */
public final class PluginPackageInfo2 implements Parcelable {
    public static final Creator<PluginPackageInfo2> CREATOR = new Creator<PluginPackageInfo2>() {
        @Override
        public PluginPackageInfo2 createFromParcel(Parcel source) {
            return new PluginPackageInfo2(source);
        }

        @Override
        public PluginPackageInfo2[] newArray(int size) {
            return new PluginPackageInfo2[size];
        }
    };

    public String packageName;//plugin 的packageName
    public String processName;//plugin 的ProcessName
    public String nativeLibPath;//plugin 的 nativeLibPath
    public String codePath;//插件的安装路径
    public boolean enabled, started;
    public int userId;//plugin 所属的user

    public boolean persistent;
    public int targetVersion; //target VERSION
    public int flags;

    /**
     * transient affects Java serialization only; the Parcel form leaves this field out anyway,
     * because writeToParcel names its fields one by one.
     */
    public transient PackageParser parser;

    public PluginPackageInfo2() {
    }

    /**
     * Must read in the order writeToParcel writes: four strings, a byte for enabled, then userId.
     */
    protected PluginPackageInfo2(Parcel in) {
        packageName = in.readString();
        processName = in.readString();
        nativeLibPath = in.readString();
        codePath = in.readString();
        enabled = in.readByte() != 0;
        userId = in.readInt();
    }

    /**
     * Points at classes.dex directly under codePath; nothing checks that the file exists.
     */
    public File getDexFile() {
        return new File(codePath, "classes.dex");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(processName);
        dest.writeString(nativeLibPath);
        dest.writeString(codePath);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The userId parameter shadows the field, so the lookup uses the caller's user, with flags 0.
     */
    public ApplicationInfo getApplicationInfo(int userId) {
        return VPackageManager.get().getApplicationInfo(packageName, 0, userId);
    }
}
