/*
 * Builds a list of phone contacts to import and moves matched call-log rows from the system call
 * log into a separate call-log provider. loadPhoneContacts walks the platform's phone rows ordered
 * by contact id, folds consecutive rows of one contact into a single ContactInfo with a
 * pinyin-based sort letter, and keeps only contacts that neither ContactDao nor the internal
 * contacts provider already holds. insertCalllogs calls getMatchedCalllogs, which reads every
 * internal contact through getContactsFromInternal and queries the system call log by each of its
 * numbers. It then inserts those rows into the internal provider and deletes from the system log
 * only the rows whose insert succeeded. A static id map marks call-log rows already collected, and
 * getInstance must run before any other method because it sets the static context they all use.
 */
package app.contacts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.telephony.PhoneNumberUtils;

import com.torvetra.contacts.db.ContactDao;
import com.torvetra.contacts.model.CalllogItem;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 联系人和通话记录的管理类
 */
public class ContactsCallLogManager {

    private static ContactsCallLogManager instance = null;
    /**
     * Set to the application context on every getInstance call; every query and delete in the
     * class goes through it, so each method needs getInstance to have been called at least once.
     */
    private static Context context;
    private String TAG = "ContactsManager";
    /**
     * Column lookups in loadPhoneContacts go through getColumnIndex by name, so the position
     * comments here do not drive any index arithmetic.
     */
    String[] contactProjection = new String[] {
            Phone.DISPLAY_NAME, // 0
            Phone.SORT_KEY_PRIMARY, // 1
            Phone.CONTACT_ID, // 2
            Phone.NUMBER, // 3
            Phone.NUMBER, // 4
            Phone.PHOTO_ID // 5
    };
    /**
     * Keyed by system call-log _ID; true means getMatchedCalllogs has already returned that row.
     * Ids with no entry give null from get, which Boolean.TRUE.equals treats the same as false.
     * The map is static, so marks persist across calls for the life of the process.
     */
    private static HashMap<Long, Boolean> importedCallLogIds = new HashMap<Long, Boolean>();
    public static ArrayList<Cursor> cursors = new ArrayList<Cursor>();
    public static final Uri CALL_LOG_URI = Uri
            .parse("content://com.torvetra.call_log/calls");
    private String[] callLogProjection = new String[] {
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.CACHED_PHOTO_ID,
            CallLog.Calls.IS_READ
    };

    /**
     * Returns the single shared instance, creating it on the first call only; the context is
     * replaced on every call.
     */
    public static ContactsCallLogManager getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        if (instance == null) {
            instance = new ContactsCallLogManager();
            // On first creation, ids 0 through 9999 are entered as false. Ids outside that range
            // are simply absent, which the lookups treat the same as false.
            for (long i = 0; i < 10000; i++) {
                importedCallLogIds.put(i, false);
            }
        }
        return instance;
    }

    /**
     * 获取索引的首字母
     */
    private String getSortLetter(String name) {
        // 取第一个字符
        String letter = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
        // The first character is upper-cased, then only a plain A–Z letter is kept. For example
        // "zhang" gives "Z", "3abc" gives "#" and "" gives "#".
        return !letter.matches("[A-Z]") ? "#" : letter;
    }

    /**
     * 判断是否为中文字符
     */
    private boolean isChineseChar(char ch) {
        // Tests a single character against the CJK range U+4E00–U+9FA5; characters outside that
        // range, including other Han blocks, return false and are not converted to pinyin.
        return String.valueOf(ch).matches("[\\u4E00-\\u9FA5]");
    }

    /**
     * True when some internal contact has the same name, after its spaces are removed, and the
     * same number of phones, all of which are contained in this contact's phones. For example [a,
     * b] against [b, a] matches. [a, b] against [a, a] also matches, because the sizes agree and
     * containsAll succeeds. A null internal list gives false.
     */
    private boolean matchesInternal(ContactInfo contactInfo, ArrayList<ContactInfo> internal) {
        if (internal == null) {
            return false;
        }
        for (ContactInfo userInfo : internal) {
            String name = userInfo.getName().trim().replace(" ", "");
            List<String> phones = contactInfo.getPhones();
            List<String> internalPhones = userInfo.getPhones();
            if (name.equals(contactInfo.getName()) && phones.size() == internalPhones.size()
                    && phones.containsAll(internalPhones)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the NEW column of the system call-log row with this id. It returns null when the
     * query yields no cursor or no row; the cursor is closed in every case.
     */
    private Integer readIsNew(long id) {
        Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[] { Calls.NEW }, Calls._ID + "=?",
                new String[] { String.valueOf(id) }, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 加载手机联系人
     */
    public ArrayList<ContactInfo> loadPhoneContacts() {

        ArrayList<ContactInfo> listsContact = new ArrayList<>();
        Cursor phoneCursor = null;
        // Read once at the start and used for both duplicate checks, so contacts added to the
        // internal provider during this call are not seen.
        ArrayList<ContactInfo> listContactIntenalPhone = null;
        ContactInfo contactInfo = null;
        ArrayList<String> listPhones = new ArrayList<String>();
        try {
            // 从内部的数据库读取所有的联系人
            listContactIntenalPhone = this.getContactsFromInternal();
            // 获得手机联系人的所有电话数据
            Uri internalPhoneUri = Uri.withAppendedPath(
                    Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "data"),
                    "phones");
            // Ordered by CONTACT_ID so that all phone rows of one contact arrive consecutively;
            // the grouping below depends on that ordering.
            phoneCursor = context.getContentResolver().query(internalPhoneUri, contactProjection,
                    null, null, Phone.CONTACT_ID);
            if (phoneCursor != null && phoneCursor.getCount() > 0) {
                // Holds the id of the contact being built. Starting at -1 sends the first row to
                // the new-contact branch.
                long contactId = -1;
                while (phoneCursor.moveToNext()) {
                    String strName = phoneCursor.getString(phoneCursor
                            .getColumnIndex(Phone.DISPLAY_NAME));
                    String sortKey = phoneCursor.getString(phoneCursor
                            .getColumnIndex(Phone.SORT_KEY_PRIMARY));
                    // Only the first character of the primary sort key is tested. A leading
                    // Chinese character makes the whole key go through pinyin conversion before
                    // its first letter is taken.
                    if (isChineseChar(sortKey.charAt(0))) {
                        sortKey = PinyinConverter.getInstance().convert(sortKey);
                    }
                    String sortName = getSortLetter(sortKey);
                    long curContactId = phoneCursor.getLong(phoneCursor
                            .getColumnIndex(Phone.CONTACT_ID));
                    String strNumber = phoneCursor.getString(
                            phoneCursor.getColumnIndex(Phone.NUMBER)).trim().replace(" ", "");

                    // A further phone of the current contact. It is appended to the same list
                    // object already set on contactInfo. If that contact is the last element of
                    // the result and now matches an internal contact on name and all phones, it is
                    // removed again. This is needed because the check at the first row only saw
                    // one phone.
                    if (curContactId == contactId) {
                        listPhones.add(strNumber);
                        contactInfo.setContactPhones(listPhones);
                        if (!listsContact.isEmpty()
                                && listsContact.get(listsContact.size() - 1) == contactInfo
                                && matchesInternal(contactInfo, listContactIntenalPhone)) {
                            listsContact.remove(listsContact.size() - 1);
                        }
                    } else {
                        // First row of a new contact: fresh ContactInfo and phone list, with the
                        // photo, sort letter, name and id taken from this row.
                        contactInfo = new ContactInfo();
                        listPhones = new ArrayList<>();
                        listPhones.add(strNumber);

                        int imageFlag = phoneCursor.getInt(phoneCursor
                                .getColumnIndex(Phone.PHOTO_ID));
                        // A non-zero PHOTO_ID means the contact has a photo. Its stream is opened
                        // from the contact's URI and read fully into bytes.
                        if (imageFlag != 0) {
                            Uri uri = Uri.parse("content://com.android.contacts/contacts/"
                                    + curContactId);
                            InputStream input = Contacts.openContactPhotoInputStream(
                                    context.getContentResolver(), uri);
                            if (input != null) {
                                byte[] buffer = readStream(input);
                                contactInfo.setPhoto(buffer);
                            }
                        }

                        contactInfo.setSortKey(sortName);
                        contactInfo.setContactPhones(listPhones);
                        contactInfo.setName(strName.trim().replace(" ", ""));
                        contactInfo.setContactId(curContactId);
                        // The flag here is the current nanoTime, whereas getContactsFromInternal
                        // fills the same field from ContactDao's stored server flag.
                        contactInfo.setContactFlag(System.nanoTime());
                        boolean flag = true;// 设备中没有才导入
                        // 比较是否重复（1.联系人名字相同 2.联系人的电话个数相同并且电话号码相同）
                        if (!ContactDao.getInstance().containsContact(contactInfo)) {
                            if (listContactIntenalPhone != null
                                    && listContactIntenalPhone.size() > 0) {
                                for (ContactInfo userInfo : listContactIntenalPhone) {
                                    String strInternalPhoneName = userInfo.getName().trim()
                                            .replace(" ", "");
                                    List<String> listStrPhones = contactInfo.getPhones();
                                    List<String> listStrInternalPhones = userInfo.getPhones();
                                    if (strInternalPhoneName.equals(contactInfo.getName())
                                            && listStrPhones.size() == listStrInternalPhones.size()
                                            && listStrPhones.containsAll(listStrInternalPhones)) {
                                        flag = false;
                                        break;
                                    }
                                }
                            }
                            if (flag)
                                listsContact.add(contactInfo);
                        }
                        // Updated only when a new contact starts, so later rows with the same id
                        // fall into the branch above.
                        contactId = curContactId;
                    }
                }
            }

            // Sorted with ContactNameComparator after all rows are processed; the log loop after
            // it has no effect on the result.
            if (listsContact != null) {
                Collections.sort(listsContact, new ContactNameComparator());
            }
            for (int i = 0; i < listsContact.size(); i++) {
                GLog.info("ImportContactActivity", "listsContact======" + listsContact.get(i));
            }
        } catch (Exception e) {
            // Any exception stops the scan. The list built so far is returned, unsorted if the
            // failure came before the sort.
            GLog.info("ContactsManager", "Exception");
            e.printStackTrace();
        } finally {
            // The phone cursor is closed whether the scan finished or threw.
            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }
        return listsContact;
    }

    /**
     * 删除通话记录
     */
    public void deleteCalllogs(ArrayList<CalllogItem> listsCalllog) {

        // Issues one delete per item against the system call log, matching the row by _ID only.
        for (Iterator<CalllogItem> iterator = listsCalllog.iterator(); iterator
                .hasNext();) {
            CalllogItem item = iterator.next();
            String[] selectionArgs = {
                String.valueOf(item.get_id())
            };
            context.getContentResolver().delete(CallLog.Calls.CONTENT_URI, Calls._ID + "=?",
                    selectionArgs);
        }
    }

    /**
     * 将输入流转换为byte数组
     */
    public byte[] readStream(InputStream inputStream)
            throws IOException {
        // Reads in 4 KB chunks until read returns -1. A 10,000-byte photo takes reads of 4096,
        // 4096 and 1808 bytes. The stream is left open for the caller.
        byte[] buffer = new byte[1024 * 4];
        int n = 0;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        while (-1 != (n = inputStream.read(buffer))) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    /**
     * 得到内部存储中的联系人
     */
    public ArrayList<ContactInfo> getContactsFromInternal() {
        // Queries the internal contacts provider for every _id. For each contact it runs a second
        // query on that contact's data rows. A row with the name mimetype sets the name and sort
        // letter, and a phone_v2 row appends a number.
        Uri contactUri = null;
        ContentResolver contactResolver = null;
        Cursor contactCursor = null;
        Cursor elephoneCursor = null;
        ArrayList<ContactInfo> mContacts = null;
        contactUri = Uri.withAppendedPath(Uri.parse("content://com.torvetra.contacts"), "contacts");
        contactResolver = context.getContentResolver();
        mContacts = new ArrayList<ContactInfo>();
        try {
            contactCursor = contactResolver.query(contactUri, new String[] {
                "_id"
            }, null, null, null);
            if (contactCursor != null && contactCursor.getCount() > 0) {
                while (contactCursor.moveToNext()) {
                    ContactInfo contactInfo = new ContactInfo();
                    int contactId = contactCursor.getInt(0);
                    // The id comes from getInt, so it is widened from an int before being stored.
                    contactInfo.setContactId(contactId);
                    // One data query is made per contact, and its cursor is closed once its rows
                    // are read.
                    elephoneCursor = contactResolver.query(Uri.parse("content://com.torvetra.contacts/contacts/"
                            + contactId + "/data"), new String[] {
                                    "data1", "mimetype"
                    }, null, null, null);

                    // setContactPhones is called only when a phone row is seen, and each call
                    // passes this same growing list.
                    ArrayList<String> strPhones = new ArrayList<String>();
                    if (elephoneCursor != null && elephoneCursor.getCount() > 0) {
                        while (elephoneCursor.moveToNext()) {
                            String contactInfoValue = elephoneCursor.getString(elephoneCursor
                                    .getColumnIndex("data1"));
                            if (elephoneCursor.getString(elephoneCursor.getColumnIndex("mimetype"))
                                    .equals("vnd.android.cursor.item/name")) {
                                contactInfo.setName(contactInfoValue.trim().replace(" ", ""));
                                String sortKey = contactInfoValue;
                                // Unlike loadPhoneContacts, an empty name is checked before
                                // charAt, and getSortLetter then returns "#".
                                if (!sortKey.isEmpty() && isChineseChar(sortKey.charAt(0))) {
                                    sortKey = PinyinConverter.getInstance().convert(sortKey);
                                }
                                String sortName = getSortLetter(sortKey);
                                contactInfo.setSortKey(sortName);
                                GLog.info("ContactsManager", "name:" + contactInfoValue);
                            } else if (elephoneCursor.getString(
                                    elephoneCursor.getColumnIndex("mimetype")).equals(
                                    "vnd.android.cursor.item/phone_v2")) {
                                strPhones.add(contactInfoValue.trim().replace(" ", ""));
                                contactInfo.setContactPhones(strPhones);
                                GLog.info("ContactsManager", "phone:" + contactInfoValue);
                            }
                        }
                    }
                    // Closed and nulled per contact so the finally block closes only a cursor left
                    // open by an exception.
                    if (elephoneCursor != null) {
                        elephoneCursor.close();
                        elephoneCursor = null;
                    }
                    // 从本地数据库读取联系人标识
                    String contactServerFlagByLauncherContactId = ContactDao.getInstance()
                            .getServerFlag(context, String.valueOf(contactId));
                    GLog.info(TAG, "contactServerFlagByLauncherContactId---"
                            + contactServerFlagByLauncherContactId);
                    // The stored flag must parse as a long. A NumberFormatException is not caught
                    // by the SecurityException handler below, so it leaves the method after the
                    // cursors are closed.
                    contactInfo.setContactFlag(Long.parseLong((contactServerFlagByLauncherContactId)));
                    mContacts.add(contactInfo);
                }
            }
        } catch (SecurityException e) {
            // A SecurityException ends the loop. The contacts collected so far are still logged,
            // sorted and returned.
            e.printStackTrace();
        } finally {
            if (contactCursor != null)
                contactCursor.close();
            if (elephoneCursor != null)
                elephoneCursor.close();

        }
        for (ContactInfo contactInfo1 : mContacts) {
            GLog.info(TAG, "getContactsFromInternal-------contactInfo-----"
                    + contactInfo1.toString());
        }
        // Sorted by ContactNameComparator, the same order loadPhoneContacts uses.
        if (mContacts != null) {
            Collections.sort(mContacts, new ContactNameComparator());
        }
        return mContacts;
    }

    /**
     * 获取通话记录
     */
    public ArrayList<CalllogItem> getMatchedCalllogs() {
        Cursor simCalllogCursor = null;
        ArrayList<ContactInfo> listsContact = getContactsFromInternal();
        // Returns null, not an empty list, when the internal provider has no contacts;
        // insertCalllogs treats both the same.
        if (listsContact == null || listsContact.size() == 0)
            return null;
        ArrayList<CalllogItem> listsCalllog = new ArrayList<>();
        try {
            String[] projection = new String[] {
                    CallLog.Calls._ID,
                    CallLog.Calls.NUMBER,
                    CallLog.Calls.DATE,
                    CallLog.Calls.DURATION,
                    CallLog.Calls.TYPE,
                    CallLog.Calls.NEW,
                    CallLog.Calls.CACHED_NAME,
                    CallLog.Calls.CACHED_NUMBER_TYPE,
                    CallLog.Calls.CACHED_NUMBER_LABEL
            };

            // Each internal contact is matched against the system call log by its numbers, using
            // exact equality on the NUMBER column. A contact with zero phones matches neither
            // branch and is skipped.
            for (int i = 0; i < listsContact.size(); i++) {
                if (listsContact.get(i).getPhones().size() == 1) {
                    // For a contact with a single phone, separators are stripped from the number
                    // before matching. For contacts with several phones, only spaces are stripped.
                    // The same stored number can therefore match different rows
                    // depending on how many phones its contact has.
                    String phoneNumber = PhoneNumberUtils.stripSeparators(listsContact.get(i)
                            .getPhones().get(0).replace(" ", ""));
                    GLog.info(TAG, "--------------:" + phoneNumber);
                    String[] selectionArgs = {
                        phoneNumber
                    }; // 联系人电话号码
                    // A new cursor is opened for each phone number and closed once its rows are
                    // read.
                    simCalllogCursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                            projection, CallLog.Calls.NUMBER + "=?", selectionArgs, null);
                    GLog.info("ContactsManager", "getPhones().size() == 1 phone---->>>"
                            + listsContact.get(i).getPhones().get(0).replace(" ", ""));
                    if (simCalllogCursor != null && simCalllogCursor.getCount() > 0) {
                        while (simCalllogCursor.moveToNext()) {
                            CalllogItem CalllogItem = new CalllogItem();
                            long _id = simCalllogCursor.getLong(simCalllogCursor
                                    .getColumnIndex(Calls._ID));
                            GLog.info(TAG,
                                    "isImportCalllog.get(_id):" + importedCallLogIds.get(_id));
                            // Rows already collected, by this call for another contact sharing the
                            // number or by an earlier call, are skipped. This keeps every row in
                            // the result at most once.
                            if (Boolean.TRUE.equals(importedCallLogIds.get(_id)))
                                continue;
                            String number = simCalllogCursor.getString(simCalllogCursor
                                    .getColumnIndex(Calls.NUMBER));
                            long date = simCalllogCursor.getLong(simCalllogCursor
                                    .getColumnIndex(Calls.DATE));
                            long duration = simCalllogCursor.getLong(simCalllogCursor
                                    .getColumnIndex(Calls.DURATION));
                            int type = simCalllogCursor.getInt(simCalllogCursor
                                    .getColumnIndex(Calls.TYPE));
                            // The name comes from the internal contact, not from the call log's
                            // cached name.
                            String name = listsContact.get(i).getName();
                            int number_type = simCalllogCursor.getInt(simCalllogCursor
                                    .getColumnIndex(Calls.CACHED_NUMBER_TYPE));
                            String number_label = simCalllogCursor.getString(simCalllogCursor
                                    .getColumnIndex(Calls.CACHED_NUMBER_LABEL));

                            CalllogItem.set_id(_id);
                            CalllogItem.setNumber(number);
                            CalllogItem.setDate(date);
                            CalllogItem.setDuration(duration);
                            CalllogItem.setType(type);
                            CalllogItem.setName(name);
                            CalllogItem.setNumber_type(number_type);
                            CalllogItem.setNumber_label(number_label);
                            GLog.info(TAG, "number=" + number);
                            // The row is marked as soon as it is collected. A later call skips it
                            // even if insertCalllogs does not insert it.
                            importedCallLogIds.put(_id, true);
                            listsCalllog.add(CalllogItem);
                        }
                    }
                    if (simCalllogCursor != null) {
                        simCalllogCursor.close();
                        simCalllogCursor = null;
                    }
                } else if (listsContact.get(i).getPhones().size() > 1) {
                    for (int j = 0; j < listsContact.get(i).getPhones().size(); j++) {
                        String phoneNumber = listsContact.get(i).getPhones().get(j)
                                .replace(" ", "");
                        String[] selectionArgs = {
                            phoneNumber
                        }; // 联系人电话号码
                        simCalllogCursor = context.getContentResolver().query(
                                CallLog.Calls.CONTENT_URI, projection, CallLog.Calls.NUMBER + "=?",
                                selectionArgs, null);
                        if (simCalllogCursor != null && simCalllogCursor.getCount() > 0) {
                            while (simCalllogCursor.moveToNext()) {
                                CalllogItem CalllogItem = new CalllogItem();
                                long _id = simCalllogCursor.getLong(simCalllogCursor
                                        .getColumnIndex(Calls._ID));
                                // Shares the id map with the single-phone branch, so a row matched
                                // through one contact is never added again through another.
                                if (Boolean.TRUE.equals(importedCallLogIds.get(_id)))
                                    continue;

                                String number = simCalllogCursor.getString(simCalllogCursor
                                        .getColumnIndex(Calls.NUMBER));
                                long date = simCalllogCursor.getLong(simCalllogCursor
                                        .getColumnIndex(Calls.DATE));
                                long duration = simCalllogCursor.getLong(simCalllogCursor
                                        .getColumnIndex(Calls.DURATION));
                                int type = simCalllogCursor.getInt(simCalllogCursor
                                        .getColumnIndex(Calls.TYPE));
                                String name = listsContact.get(i).getName();
                                int number_type = simCalllogCursor.getInt(simCalllogCursor
                                        .getColumnIndex(Calls.CACHED_NUMBER_TYPE));
                                String number_label = simCalllogCursor.getString(simCalllogCursor
                                        .getColumnIndex(Calls.CACHED_NUMBER_LABEL));

                                CalllogItem.set_id(_id);
                                CalllogItem.setNumber(number);
                                CalllogItem.setDate(date);
                                CalllogItem.setDuration(duration);
                                CalllogItem.setType(type);
                                CalllogItem.setName(name);
                                CalllogItem.setNumber_type(number_type);
                                CalllogItem.setNumber_label(number_label);
                                importedCallLogIds.put(_id, true);
                                listsCalllog.add(CalllogItem);
                            }
                        }
                        if (simCalllogCursor != null) {
                            simCalllogCursor.close();
                            simCalllogCursor = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the whole matching loop. Items collected so far are returned, and
            // their ids stay marked.
            e.printStackTrace();
        } finally {
            // Closes a cursor left open when an exception interrupted a loop iteration.
            if (simCalllogCursor != null) {
                simCalllogCursor.close();
            }
        }
        return listsCalllog;
    }

    /**
     * 将通话记录插入内部存储
     */
    public void insertCalllogs() {
        // Copies the matched system call-log rows into the internal call log, then deletes the
        // copied rows from the system log.
        ArrayList<CalllogItem> listsCalllog = getMatchedCalllogs();
        // Nothing is inserted or deleted when getMatchedCalllogs returns null or an empty list.
        if (listsCalllog == null || listsCalllog.size() == 0) {
            GLog.info(TAG, "listsCalllog == null || listsCalllog.size() == 0");
            return;
        }
        // Target is the internal call-log provider, the same URI held in CALL_LOG_URI.
        Uri mUri = Uri.parse("content://com.torvetra.call_log/calls");
        // One ContentValues is reused for all rows and cleared at the start of each iteration, so
        // no key from one row carries into the next.
        ContentValues values = new ContentValues();
        ArrayList<CalllogItem> insertedCalllogs = new ArrayList<CalllogItem>();
        GLog.info(TAG, "insertCalllogIntoInternal listsCalllog.size():" + listsCalllog.size());

        for (int i = 0; i < listsCalllog.size(); i++) {
            if (values.size() != 0) {
                values.clear();
            }
            values.put(Calls.NUMBER, listsCalllog.get(i).getNumber());// 电话号码
            values.put(Calls.DATE, listsCalllog.get(i).getDate());
            values.put(Calls.DURATION, listsCalllog.get(i).getDuration());
            values.put(Calls.TYPE, listsCalllog.get(i).getType());
            // IS_READ and the cached photo id are not copied. NEW is read back from the original
            // row in the system call log.
            values.put(Calls.NEW, listsCalllog.get(i).getIsnew());
            // getMatchedCalllogs projects NEW but does not copy it onto the item. The value read
            // back here replaces the item's own isnew whenever the system row still exists.
            Integer isNew = readIsNew(listsCalllog.get(i).get_id());
            if (isNew != null) {
                values.put(Calls.NEW, isNew);
            }
            values.put(Calls.CACHED_NAME, listsCalllog.get(i).getName());// 联系人名字
            values.put(Calls.CACHED_NUMBER_TYPE, listsCalllog.get(i).getNumber_type());
            values.put(Calls.CACHED_NUMBER_LABEL, listsCalllog.get(i).getNumber_label());

            // Only rows whose insert returns a uri are deleted afterwards. An exception here ends
            // the method before any deletion happens.
            if (context.getContentResolver().insert(mUri, values) != null) {
                // Only items whose insert returned a non-null uri are collected, and only these
                // are passed to deleteCalllogs after the loop.
                insertedCalllogs.add(listsCalllog.get(i));
            }
        }

        // 删除已导入的原通话记录
        deleteCalllogs(insertedCalllogs);
    }
}
