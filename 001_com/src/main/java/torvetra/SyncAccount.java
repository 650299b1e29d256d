/*
 * Holds an account's name and type with user, label, alias, timestamp and two string maps, and
 * carries them across processes as a Parcelable. The Account constructor copies name and type and
 * starts both maps empty. writeToParcel and the Parcel constructor must keep the same field order
 * (userId, name, label, type, alias, timestamp, extras, metadata), with each map written as a
 * count followed by key/value pairs.
 */
package torvetra;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SyncAccount implements Parcelable {
    public String accountName;
    public String accountType;
    public String label;
    public long timestamp;
    public String alias;
    public int userId;
    public Map<String, String> metadata;
    public Map<String, String> extras;

    public SyncAccount(int userId, Account account) {
        this.userId = userId;
        this.accountName = account.name;
        this.accountType = account.type;
        this.extras = new HashMap<>();
        this.metadata = new HashMap<>();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(userId);
        parcel.writeString(accountName);
        // label is written before accountType, matching the read order in the Parcel constructor;
        // changing one side alone would swap the two strings on the other end.
        parcel.writeString(label);
        parcel.writeString(accountType);
        parcel.writeString(alias);
        parcel.writeLong(timestamp);
        // Both maps must be non-null here, which the Account constructor ensures; a map with 2
        // entries writes the int 2 and then four strings.
        parcel.writeInt(extras.size());
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }

        parcel.writeInt(metadata.size());
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }


    public static final Parcelable.Creator<SyncAccount> CREATOR = new Parcelable.Creator<SyncAccount>() {
        public SyncAccount createFromParcel(Parcel parcel) {
            return new SyncAccount(parcel);
        }

        public SyncAccount[] newArray(int size) {
            return new SyncAccount[size];
        }
    };

    public SyncAccount(Parcel parcel) {
        userId = parcel.readInt();
        accountName = parcel.readString();
        label = parcel.readString();
        accountType = parcel.readString();
        alias = parcel.readString();
        timestamp = parcel.readLong();

        int extrasSize = parcel.readInt();
        // The stored count sizes the map and bounds the loop, so a count of 0 skips the loop and
        // leaves an empty map.
        extras = new HashMap<>(extrasSize);
        for (int i = 0; i < extrasSize; i++) {
            extras.put(parcel.readString(), parcel.readString());
        }

        int metadataSize = parcel.readInt();
        metadata = new HashMap<>(metadataSize);
        for (int i = 0; i < metadataSize; i++) {
            metadata.put(parcel.readString(), parcel.readString());
        }

    }

}
