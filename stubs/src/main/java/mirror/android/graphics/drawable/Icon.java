// Stand-in for the virtual-app engine (not rebuilt here): hidden members of android.graphics.drawable.Icon.
package mirror.android.graphics.drawable;

import mirror.RefMethod;
import mirror.RefObject;

public class Icon {
    public static final RefMethod<Integer> getType = new RefMethod<>("android.graphics.drawable.Icon", "getType");
    public static final RefObject<Integer> mInt1 = new RefObject<>("android.graphics.drawable.Icon", "mInt1");
}
