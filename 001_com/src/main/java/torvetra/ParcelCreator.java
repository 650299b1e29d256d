/*
 * Parcelable creator whose reading is delegated to ParcelableRecord.readFromParcel and whose
 * arrays are typed ParcelableRecord arrays.
 */
package torvetra;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // With the raw Creator type, results come back as Object and callers must cast.
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);

    }

    public ParcelableRecord readFromParcel(Parcel parcel) {
        return ParcelableRecord.readFromParcel(parcel);
    }

    public ParcelableRecord[] createArray(int size) {
        return new ParcelableRecord[size];
    }
}
