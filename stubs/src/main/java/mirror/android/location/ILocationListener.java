// Stand-in for the virtual-app engine (not rebuilt here): the location listener callback as the engine reflects
// it (onLocationChanged(Location); absent on SDK 35, where a call does nothing).
package mirror.android.location;

import android.location.Location;

import mirror.RefMethod;

public class ILocationListener {
    public static final RefMethod<Void> onLocationChanged = new RefMethod<>("android.location.ILocationListener", "onLocationChanged", Location.class);
}
