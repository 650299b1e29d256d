// Stand-in for the virtual-app engine (not rebuilt here): the hidden android.os.Build.getString(String).
package mirror.android.os;

import mirror.RefStaticMethod;

public class Build {
    public static final RefStaticMethod<String> getString = new RefStaticMethod<>("android.os.Build", "getString", String.class);
}
