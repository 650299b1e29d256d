/*
 * Writes and removes contact records through the content provider at authority
 * "com.torvetra.contacts" and keeps a mapping table in ApplicationSQLManger in step with it.
 * Inserting first creates a raw_contacts row. The id returned by that insert then keys the name
 * and phone rows written to the data table, and the same id is recorded in the mapping against the
 * contact id of the member. Deleting looks up or receives a raw contact id, removes the data,
 * raw_contacts and contacts rows for it, and then removes the mapping entry.
 */
package com.torvetra.contacts.contactHelper;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.torvetra.contacts.db.ApplicationSQLManger;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.util.ArrayList;

public class ContactInsertHelper {

    private static String TAG = ContactInsertHelper.class.getSimpleName();

    private ContentResolver resolver;
    private Context context;

    // data表的主键
    private static long data_id = 0;

    public ContactInsertHelper(Context context) {
        this.context = context;
        // The resolver is taken once from the given context, and every provider call in the class
        // goes through it.
        this.resolver = context.getContentResolver();
    }

    /**
     * 插入联系人
     *
     * @param member 要插入的联系人
     */
    public int insertSysContacts2Xphone(ContactInfo member) {
        int result = 0;
        // 首先向raw_contacts执行插入，目的是获取返回的rawContactId
        String AUTHORITY = "com.torvetra.contacts";
        /** 访问内容提供者的URL */
        Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

        Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "raw_contacts");

        ContentValues values = new ContentValues();
        long raw_contact_id = 0;
        try {
            //插入到联系人表

            values.put("aggregation_mode", 3);
            values.put("display_name", member.getName());

            values.put("sort_key", member.getSortKey());

            // Each data row below is linked to this raw contact through the id parsed from the
            // returned URI.
            Uri newUri = resolver.insert(CONTENT_URI, values);
            // parseId throws if newUri is null or has no numeric last segment. The catch below
            // then returns 0 before any data row is written.
            raw_contact_id = ContentUris.parseId(newUri);
            // A non-positive id returns 0 at once, so no data rows and no mapping entry are
            // written for it.
            if (raw_contact_id > 0) {

            } else {
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }

        // 往data表入姓名数据
        //data-raw_contact_id的之和联系人的raw_contact_id一致
        Uri uri = Uri.withAppendedPath(AUTHORITY_URI, "data");

        // A contact with no phones still gets a name row, so each inserted contact has exactly one
        // name row in the data table.
        if (member.getPhones().size() == 0) {
            values.clear();
            values.put("mimetype", "vnd.android.cursor.item/name");
            values.put("raw_contact_id", raw_contact_id);
            values.put("data1", member.getName());
            resolver.insert(uri, values);
        } else if (member.getPhones().size() == 1) {
            GLog.info(TAG, "getPhones().size()==1");

            // 往data表入电话数据
            values.clear();
            values.put("mimetype", "vnd.android.cursor.item/phone_v2");
            values.put("raw_contact_id", raw_contact_id);
            // Only space characters are stripped from the number; other separators are stored as
            // given.
            values.put("data1", member.getPhones().get(0).replace(" ", ""));
            resolver.insert(uri, values);

            values.clear();

            // 往data表入姓名数据
            //data-raw_contact_id的之和联系人的raw_contact_id一致
            values.put("mimetype", "vnd.android.cursor.item/name");
            values.put("raw_contact_id", raw_contact_id);
            values.put("data1", member.getName());
            resolver.insert(uri, values);

        } else if (member.getPhones().size() > 1) {
            // k counts loop passes, and the name row is written on the second pass. For two
            // phones, pass 1 writes phone 0. Pass 2 has i=1 and k=1, so it writes the name and
            // sets i back to 0. The loop step then raises i to 1, and pass 3 writes phone 1. The
            // loop runs size+1 times, and the name row lands after the first phone, as in the
            // one-phone branch.
            int k = 0;
            for (int i = 0; i < member.getPhones().size(); i++) {

                values.clear();

                // 第二轮插入姓名数据，i不前进
                if (k == 1) {
                    values.put("mimetype", "vnd.android.cursor.item/name");
                    values.put("raw_contact_id", raw_contact_id);
                    values.put("data1", member.getName());
                    resolver.insert(uri, values);
                    i--;
                } else {
                    // 往data表入电话数据
                    values.put("mimetype", "vnd.android.cursor.item/phone_v2");
                    values.put("raw_contact_id",raw_contact_id);
                    values.put("data1", member.getPhones().get(i).replace(" ", ""));
                    resolver.insert(uri, values);
                }

                k++;

            }

        }

        values.clear();
        GLog.info(TAG, "insertContacts1-->>contact_id=" + raw_contact_id + ",getName:" + member.getName()
                + ",getSortKey:" + member.getSortKey() + "phone size:" + member.getPhones().size()
                + ",getContactId:" + member.getContactId() + ",,,,,,,,,,,,,,," + member.getContactFlag());
        // 很重要，将启动器与sharedUid的通讯录通过contactid映射起来
        ApplicationSQLManger.getInstance().insertContactIdMap(raw_contact_id, member.getContactId(), member);

        // Reaching this line always returns 1; it is reached only with a positive raw_contact_id.
        return 1;
    }

    /**
     * Returns 1 if the mapping gives a non-zero raw contact id and the rows were deleted, and 0
     * otherwise.
     */
    public int delete(Context mContext, ContactInfo contactInfo) {
        int result = 0;
        Long launcherRawContactid = ApplicationSQLManger
                .getInstance()
                .getLauncherRawContactIdByLauncherContactId(mContext,
                        contactInfo.getContactId());
        GLog.info(TAG, "delete-->>launcherRawContactid:=" + launcherRawContactid);
        // A zero id means the mapping holds no entry for this contact, so the provider and the
        // mapping are left untouched.
        if (launcherRawContactid == 0) {
            GLog.info(TAG, "launcherRawContactid == 0 ");

        } else {
            // Rows are removed by foreign key, data then raw_contacts then contacts, and the
            // mapping entry goes last.
            resolver.delete(Uri.parse("content://"
                            + "com.torvetra.contacts" + "/data"), "raw_contact_id=?",
                    new String[]{launcherRawContactid + ""});

            resolver.delete(Uri.parse("content://"
                    + "com.torvetra.contacts" + "/raw_contacts"), "_id=?", new String[]{launcherRawContactid + ""});

            resolver.delete(Uri.parse("content://"
                            + "com.torvetra.contacts" + "/contacts"), "name_raw_contact_id=?",
                    new String[]{launcherRawContactid + ""});

            result = 1;
            //删除映射表对应数据
            ApplicationSQLManger.getInstance().deleContactByLauncherRawContactId(mContext, launcherRawContactid);

        }
        return result;

    }

    /**
     * 直接根据seachAuthority的raw_contacts的id作为外键，直接删除
     */
    public int deleteContactByRawContactid(long contact_id) {
        int result = 0;
        resolver.delete(Uri.parse("content://"
                        + "com.torvetra.contacts" + "/contacts"), "name_raw_contact_id=?",
                new String[]{contact_id + ""});
        resolver.delete(Uri.parse("content://"
                + "com.torvetra.contacts" + "/data"), "raw_contact_id=?",
                new String[]{contact_id + ""});

        resolver.delete(Uri.parse("content://"
                + "com.torvetra.contacts" + "/raw_contacts"), "_id=?", new String[]{contact_id + ""});

        //删除映射表对应数据
        ApplicationSQLManger.getInstance().deleContactByLauncherRawContactId(null, contact_id);
        result = 1;
        return result;
    }

    /**
     * 删除所有联系人
     */
    public int deleAllContacts() {
        int result = 0;

        // The ids come from the mapping table and not from the provider, so raw contacts without a
        // mapping entry are not removed.
        ArrayList<String> contactIds = ApplicationSQLManger.getInstance().getAllRawContactIds(context);
        for (String contactId : contactIds) {
            // Each id must parse as a long, and Long.parseLong throws on anything else, which
            // stops the loop.
            deleteContactByRawContactid(Long.parseLong(contactId));
        }
        // Always returns 0, even after the deletions have run.
        return result;
    }


}
