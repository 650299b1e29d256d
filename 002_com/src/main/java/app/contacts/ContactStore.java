/*
 * Writes and removes contacts through a content provider at a custom authority, and mirrors each
 * change in a local DAO that maps raw contact ids to the app's contact ids. Inserting creates a
 * raw contact row, then its data rows, then saves the mapping. The delete paths get ids from the
 * DAO, remove the matching rows from the contacts, data and raw_contacts tables, then drop the
 * mapping. All provider calls go through the one ContentResolver taken from the constructor's
 * context.
 */
package app.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.torvetra.contacts.db.ContactDao;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

public class ContactStore {

	private ContentResolver resolver;
	private Context context;
	private static long lastId = 0;
	private static String TAG = ContactStore.class.getSimpleName();

	public ContactStore(Context context) {
		this.context = context;
		resolver = context.getContentResolver();
	}

	/**
	 * delete all raw contacts recorded in the local store
	 */
	public int deleteAllContacts() {
		// Each stored id is parsed as a long, so a non-numeric id throws NumberFormatException and
		// ends the loop; 0 is returned whatever was deleted.
		for (String id : ContactDao.getInstance().getRawContactIds(context)) {
			deleteRawContact(Long.parseLong(id));
		}
		return 0;
	}

	/**
	 * delete the raw contact and the data contact refer to the id.
	 * 
	 * @param id
	 * @return
	 */
	public int deleteRawContact(long id) {

		// Rows go in this order: the contacts row named by this raw id, its data rows, the raw
		// contact, and last the local mapping; 1 is returned without checking how many rows the
		// provider removed.
		Uri uri = Uri.parse("content://com.torvetra.contacts/contacts");
		resolver.delete(uri, "name_raw_contact_id=?", new String[] { id + "" });

		uri = Uri.parse("content://com.torvetra.contacts/data");
		resolver.delete(uri, "raw_contact_id=?", new String[] { id + "" });

		uri = Uri.parse("content://com.torvetra.contacts/raw_contacts");
		resolver.delete(uri, "_id=?", new String[] { id + "" });
		ContactDao.getInstance().deleteByRawContactId(null, id);
		return 1;
	}

    public int deleteContact(Context mContext,ContactInfo contactInfo){
        // The DAO turns the app's contact id into the raw contact id; 0 means no mapping exists,
        // so nothing is deleted and 0 is returned.
        Long contact_id = ContactDao.getInstance().getRawContactId(mContext, contactInfo.getContactId());
        GLog.info(TAG,"delete-->>launcherRawContactid:="+contact_id);
        if(contact_id == 0){
            GLog.info(TAG,"launcherRawContactid == 0 ");
            return 0;
        }
        // Unlike deleteRawContact, data rows go first here, then the raw contact, then the
        // contacts row.
        resolver.delete(Uri.parse("content://com.torvetra.contacts/data"), "raw_contact_id=?", new String[] {""+contact_id });
        resolver.delete(Uri.parse("content://com.torvetra.contacts/raw_contacts"), "_id=?",
                new String[] { ""+contact_id });
        resolver.delete(Uri.parse("content://com.torvetra.contacts/contacts"), "name_raw_contact_id=?",
                new String[] { ""+contact_id });

        ContactDao.getInstance().deleteByRawContactId(mContext, contact_id);
        return 1;
    }

	/**
	 * insert a contact info
	 * 
	 * @param contactInfo
	 */
	public int insertContact(ContactInfo contactInfo) {
		int result = 0;
		// Base URI for the provider; the raw_contacts and data paths are appended to it.
		Uri content_uri = Uri.parse("content://" + "com.torvetra.contacts");
		Uri rawcontact_uri = Uri.withAppendedPath(content_uri, "raw_contacts");
		ContentValues values = new ContentValues();
        long contact_id=0;
        try{

            // With aggregation disabled, the provider is told not to merge this raw contact with
            // existing ones.
            values.put(ContactsContract.RawContacts.AGGREGATION_MODE,
                    ContactsContract.RawContacts.AGGREGATION_MODE_DISABLED);
            values.put(ContactsContract.Contacts.DISPLAY_NAME, contactInfo.getName());
            values.put(ContactsContract.RawContacts.SORT_KEY_PRIMARY,contactInfo.getSortKey());
            Uri rawContactUri = resolver.insert(rawcontact_uri, values);
            // parseId reads the numeric tail of the returned URI; a URI it cannot read throws and
            // is caught below, and a non-positive id returns 0 with no data rows written.
            contact_id = ContentUris.parseId(rawContactUri);
            if (contact_id <= 0) {
                return result;
            }
        }catch (Exception e) {
            e.printStackTrace();
            // On any failure the id is reset to 0 and 0 is returned before any data row is
            // written.
            contact_id=0;
            return result;
        }

		Uri data_uri = Uri.withAppendedPath(content_uri, "data");
        // With no phones, only a StructuredName row carries the display name.
        if (contactInfo.getPhones().size() == 0) {
            //save name
            values.clear();
            values.put(ContactsContract.Data.MIMETYPE,ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
            values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactInfo.getName());
            resolver.insert(data_uri, values);
        }else if(contactInfo.getPhones().size() == 1){
            GLog.info(TAG,"getPhones().size()==1");
            values.clear();
            values.put(ContactsContract.Data.MIMETYPE,CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
            // Spaces are stripped from the number before it is stored, so "555 12 34" becomes
            // "5551234".
            String phoneName = contactInfo.getPhones().get(0).replace(" ", "");
            values.put(Phone.NUMBER, phoneName);
            resolver.insert(data_uri, values);
            values.clear();
            values.put(ContactsContract.Data.MIMETYPE,CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
            values.put(CommonDataKinds.StructuredName.DISPLAY_NAME, contactInfo.getName());
            resolver.insert(data_uri, values);
        }else if(contactInfo.getPhones().size() > 1) {
            // item counts rows written while i indexes phones; at item 1 the name row is written
            // and i is stepped back so no phone is skipped. For phones [A, B, C] the rows come out
            // as A, name, B, C, and the loop ends when i reaches 3.
            int item = 0;
            // the name row goes in as the second row; the phone index is held back for it
            for (int i = 0; i < contactInfo.getPhones().size(); i++,item++) {
                values.clear();
                if(item == 1) {
                    values.put(ContactsContract.Data.MIMETYPE,CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                    values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                    values.put(CommonDataKinds.StructuredName.DISPLAY_NAME, contactInfo.getName());
                    resolver.insert(data_uri, values);
                    i = i-1;
                    continue;
                }
                values.put(ContactsContract.Data.MIMETYPE,CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.Data.RAW_CONTACT_ID, contact_id);
                String phoneName = contactInfo.getPhones().get(i).replace(" ", "");
                values.put(Phone.NUMBER, phoneName);
                resolver.insert(data_uri, values);
            }
        }

        values.clear();
        GLog.info(TAG,"insertContacts1-->>contact_id=" + contact_id + ",getName:"+contactInfo.getName()+",getSortKey:"+contactInfo.getSortKey()+"phone size:"+contactInfo.getPhones().size()+",getContactId:"+contactInfo.getContactId()+",,,,,,,,,,,,,,,"+contactInfo.getContactFlag());
        // The local mapping is saved, and result then reports 1.
        ContactDao.getInstance().saveRawContact(contact_id, contactInfo.getContactId(), contactInfo);
        result=1;

		return result;
	}

}
