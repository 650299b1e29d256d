/*
 * Talks to a remote contact-sync service over HTTP POST. Each build method collects the stored
 * user id and phone number, the device IMEI and the app version name into an HttpRequest and
 * serializes it to JSON, and the matching network method posts that JSON through the shared
 * ContactHttpClient. The head status code in each response picks the outcome: "000000" reports
 * success, reports a count or imports contacts, while several other codes show a toast. In every
 * handler except fetchContactCount, "000009" broadcasts an authorization error, broadcasts the
 * numbers of the internally held contacts, deletes all stored contacts and broadcasts a refresh.
 * Fetched contacts get a sort key and are saved on a background task, and completion broadcasts
 * are sent after that.
 */
package app.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.R;
import com.torvetra.contacts.db.ContactDao;
import com.torvetra.contacts.db.ContactWriter;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.model.HttpRequest;
import com.torvetra.contacts.model.HttpResult;
import com.torvetra.contacts.utils.AppUtils;
import com.torvetra.contacts.utils.GLog;

import java.io.IOException;
import java.io.InvalidClassException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactSyncManager {

    /**
     * Application context used for toasts, broadcasts, database lookups and ContactStore
     * deletions.
     */
    private Context context;
    /**
     * Process-wide instance, created lazily by getInstance. The Context passed to any later call
     * is ignored.
     */
    private static ContactSyncManager instance;
    /**
     * Shared HTTP client that performs every POST in this class and reports back through its
     * Callback.
     */
    private ContactHttpClient httpHelper;

    private ContactSyncManager(Context context) {
        // The application context is kept instead of the caller's context, so the long-lived
        // static instance never holds on to an Activity or Service.
        this.context = context.getApplicationContext();
        httpHelper = ContactHttpClient.getInstance();
    }

    /**
     * Returns the single instance and creates it on the first call with that call's context. Every
     * later call returns the same object whatever context it passes.
     */
    public static ContactSyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new ContactSyncManager(context);
        }
        return instance;
    }

    /**
     * Turns a name, or its pinyin, into a one-character index key: the upper-cased first character
     * if it is A to Z, otherwise "#". For example, "zhang" gives "Z", "3D" gives "#" because "3"
     * fails the pattern, and "" gives "#" straight away.
     */
    @SuppressLint("DefaultLocale")
    private String toSortKey(String prefix) {
        // The empty check comes first, so substring(0, 1) is never called on an empty string. The
        // lint suppression above covers this toUpperCase call, which uses the default locale.
        prefix = prefix.isEmpty() ? "#" : prefix.substring(0, 1).toUpperCase();
        // Only plain ASCII A to Z passes. An accented letter such as "é" becomes "É", fails the
        // pattern and falls into "#".
        return prefix.matches("[A-Z]") ? prefix : "#";
    }

    /**
     * True when the character lies in the CJK ideograph range U+4E00 to U+9FA5.
     * fetchContactsFromServer uses it to decide whether a name is converted to pinyin before its
     * sort key is computed.
     */
    private boolean isChineseChar(char c) {
        return String.valueOf(c).matches("[\\u4E00-\\u9FA5]");
    }

    /**
     * Builds the identity-only request body that both the count query and the full fetch post. It
     * sets the user id, phone number, IMEI and version name and no contact fields.
     */
    public String buildGetContactsJson() {
        HttpRequest req = new HttpRequest();
        String user_id = null, phone_num = null;
        ArrayList<String> registerAndUserIds = ProtocolUtil.getUserIds(context);
        // The list is read as [user id, phone number]. When it is null or empty, both fields stay
        // null and the request is serialized without those values set.
        if (registerAndUserIds != null && registerAndUserIds.size() != 0) {
            user_id = registerAndUserIds.get(0);
            phone_num = registerAndUserIds.get(1);
        }
        req.setGodin_id(user_id);
        String imei = GLauncherApplication.getInstance().getImei();
        req.setImei(imei);
        req.setPhone_num(phone_num);
        String v1_app_version = AppUtils.getVersionName(GLauncherApplication.getInstance());
        req.setApp_version(v1_app_version);
        GLog.info("ContactService", "godinId,,," + user_id + ",registNum,,," + phone_num + ",version,,,"
                + AppUtils.getVersionName(GLauncherApplication.getInstance()));
        // JsonConverter turns the populated request into the JSON string that is posted. The same
        // converter type parses responses in the add, update, delete and count callbacks.
        JsonConverter gson = new JsonConverter();
        String jsonStr = gson.toJson(req);
        GLog.info("ContactService", "buildPostContactsJson-----" + jsonStr);
        return jsonStr;
    }

    CountCallback countCallback;
    SyncResultCallback resultCallback;

    /**
     * Receives the number of entries in the server's body list after a successful count query.
     */
    public interface CountCallback {
        void onCount(int count);
    }

    /**
     * Completion signal for add, update and delete. onSuccess fires only for status "000000".
     * onFailure fires on transport failure or when post throws IOException. Any other status code,
     * and any exception while parsing the response, calls neither method, so callers cannot rely
     * on always hearing back.
     */
    public interface SyncResultCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Posts the identity request to the GetPrivateContact operation and reports the size of the
     * returned body list through callback. Nothing is reported on transport failure, an
     * IOException, a null body or a non-success status.
     */
    public void fetchContactCount(CountCallback callback) {
        this.countCallback = callback;
        String postJsonStr = buildGetContactsJson();
        StringBuilder url = new StringBuilder();
        // The endpoint is built from a base address, an API version path and an operation name.
        // fetchContactsFromServer posts the same body to this same operation and imports the
        // result instead of counting it.
        url.append("https://sync-server.example").append("/api/v1.1/").append("GetPrivateContact");
        try {
            httpHelper.post(url.toString(), postJsonStr, new ContactHttpClient.Callback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(String jsonStr) {
                    GLog.info("ContactService", "postConctactAsyncServerCount result----" + jsonStr);
                    JsonConverter gson = new JsonConverter();
                    // Any exception raised while parsing or dispatching, including a switch on a
                    // null status code, is caught below and only logged.
                    try {
                        HttpResult httpResult = gson.fromJson(jsonStr, HttpResult.class);
                        String status_code = httpResult.getHead().getStatuscode();
                        // The body list is read before the switch but used only in the success
                        // branch.
                        ArrayList<HttpResult.Body> bodys = httpResult.getBody();
                        switch (status_code) {
                            case "000000":
                                if (bodys != null) {
                                    // Example: a body of three entries gives onCount(3). An empty
                                    // list gives onCount(0), and a missing list gives no callback
                                    // at all.
                                    int count = bodys.size();
                                    if (callback != null) {
                                        callback.onCount(count);
                                    }
                                }
                                break;
                            case "000004":
                                // Status "000004" shows the phone_number_invalid toast. "000013",
                                // "000014" and "000015" map the same way to imei_invalid,
                                // imei_in_black and version_is_invalid.
                                Toast.makeText(context, R.string.phone_number_invalid, Toast.LENGTH_SHORT).show();
                                break;
                            case "000013":
                                Toast.makeText(context, R.string.imei_invalid, Toast.LENGTH_SHORT).show();
                                break;
                            // In this handler "000009" does nothing, so a count query never
                            // triggers the contact removal done by the other handlers.
                            case "000009":
                                break;
                            case "000014":
                                Toast.makeText(context, R.string.imei_in_black, Toast.LENGTH_SHORT).show();
                                break;
                            case "000015":
                                Toast.makeText(context, R.string.version_is_invalid, Toast.LENGTH_SHORT).show();
                                break;

                        }
                    } catch (Exception e) {
                        GLog.error("ContactService", "postConctactAsyncServerCount exception" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        } catch (IOException e) {

            // post can throw IOException before any request callback runs. Here it is only logged,
            // so the count callback is never called.
            e.printStackTrace();
        }
    }

    /**
     * Builds the update body: the same identity fields as buildGetContactsJson plus one contact's
     * id, name and numbers. ProtocolUtil.joinPhones merges the contact's numbers into a single
     * field.
     */
    public String buildUpdateContactsJson(ContactInfo info) {
        HttpRequest req = new HttpRequest();
        String user_id = null, phone_num = null;
        ArrayList<String> registerAndUserIds = ProtocolUtil.getUserIds(context);
        if (registerAndUserIds != null && registerAndUserIds.size() != 0) {
            user_id = registerAndUserIds.get(0);
            phone_num = registerAndUserIds.get(1);
        }
        req.setGodin_id(user_id);
        String imei = GLauncherApplication.getInstance().getImei();
        req.setImei(imei);
        req.setPhone_num(phone_num);
        String v1_app_version = AppUtils.getVersionName(GLauncherApplication.getInstance());
        req.setApp_version(v1_app_version);
        // The id is looked up through ContactDao.queryContactFlag rather than taken from info, and
        // is turned into text by concatenating it with "".
        req.setContact_id(ContactDao.getInstance().queryContactFlag(context, info) + "");
        req.setName(info.getName());
        req.setContact_nums(ProtocolUtil.joinPhones(info));
        JsonConverter gson = new JsonConverter();
        String jsonStr = gson.toJson(req);
        GLog.info("ContactService", "buildUpdateContactsJson-----" + jsonStr);
        return jsonStr;
    }

    /**
     * Posts a single-contact update to UpdatePrivateContact and reports on callback under the
     * rules given at SyncResultCallback.
     */
    public void updateContact(ContactInfo info, SyncResultCallback callback) {
        this.resultCallback = callback;
        String postJsonStr = buildUpdateContactsJson(info);
        StringBuilder url = new StringBuilder();
        url.append("https://sync-server.example").append("/api/v1.1/").append("UpdatePrivateContact");
        try {
            httpHelper.post(url.toString(), postJsonStr, new ContactHttpClient.Callback() {
                @Override
                public void onFailure() {
                    // A transport failure goes straight to the caller's onFailure. No toast is
                    // shown.
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public void onSuccess(String jsonStr) {
                    GLog.info("ContactService", "updateContactAsyncServer--" + jsonStr);
                    JsonConverter gson = new JsonConverter();
                    try {
                        HttpResult httpResult = gson.fromJson(jsonStr, HttpResult.class);
                        // Switching on a null status code throws NullPointerException, which the
                        // catch below absorbs with only a log line.
                        String status_code = httpResult.getHead().getStatuscode();
                        switch (status_code) {
                            case "000000":
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                                break;
                            case "000004":
                                Toast.makeText(context, R.string.phone_number_invalid, Toast.LENGTH_SHORT).show();
                                break;
                            case "000013":
                                Toast.makeText(context, R.string.imei_invalid, Toast.LENGTH_SHORT).show();
                                break;
                            case "000009":
                                // Authorization rejected: notify and remove the synced contacts
                                Intent intent = new Intent("com.torvetra.contacts.onAuthorizationError");
                                // This broadcast goes out before the contact numbers are collected
                                // and before any local deletion, so listeners hear of the
                                // rejection first.
                                context.sendBroadcast(intent);
                                GLog.info("ContactService", "onAuthorizationError");
                                Intent intentServiceStart = new Intent("com.torvetra.delcontact");
                                ArrayList<String> phones1 = new ArrayList<String>();
                                // The loop variable shadows the info parameter of updateContact,
                                // so inside this loop info means each internally held contact, not
                                // the one being updated.
                                for (ContactInfo info : ContactsCallLogManager.getInstance(context).getContactsFromInternal()) {
                                    for (int i = 0; i < info.getPhones().size(); i++) {
                                        // Spaces are stripped from each number, e.g. "12 34 56"
                                        // becomes "123456", so receivers of the delete broadcast
                                        // get compact numbers.
                                        phones1.add(info.getPhones().get(i).replaceAll(" ", ""));
                                    }
                                }
                                // The collected numbers travel under the "numbers" extra. If no
                                // contacts are held, an empty list is sent.
                                intentServiceStart.putStringArrayListExtra("numbers", phones1);
                                context.sendBroadcast(intentServiceStart);

                                // All stored contacts are deleted after the numbers have been
                                // gathered and broadcast. The refresh broadcast that follows goes
                                // out only once this call returns.
                                new ContactStore(context).deleteAllContacts();
                                Intent intentComplete1 = new Intent("com.torvetra.update.syscontacts");
                                context.sendBroadcast(intentComplete1);
                                break;
                            case "000014":
                                Toast.makeText(context, R.string.imei_in_black, Toast.LENGTH_SHORT).show();
                                break;
                            case "000015":
                                Toast.makeText(context, R.string.version_is_invalid, Toast.LENGTH_SHORT).show();
                                break;

                        }
                    } catch (Exception e) {
                        // A parse failure or unexpected response is only logged here, and the
                        // caller's callback is left uncalled.
                        GLog.error("ContactService", "updateContactAsyncServer exception" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        } catch (IOException e) {

            e.printStackTrace();
            // A synchronous IOException from post is reported as onFailure, the same as a
            // transport failure.
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * Builds one request that carries every contact in infos as a ContactsBody with id, name and
     * joined numbers. An empty list gives an empty contacts array, and infos must not be null
     * because size() is called on it.
     */
    public String buildAddContactsJson(ArrayList<ContactInfo> infos) {
        HttpRequest req = new HttpRequest();
        String user_id = null, phone_num = null;
        ArrayList<String> registerAndUserIds = ProtocolUtil.getUserIds(context);
        if (registerAndUserIds != null && registerAndUserIds.size() != 0) {
            user_id = registerAndUserIds.get(0);
            phone_num = registerAndUserIds.get(1);
        }
        req.setGodin_id(user_id);
        String imei = GLauncherApplication.getInstance().getImei();
        req.setImei(imei);
        req.setPhone_num(phone_num);
        String v1_app_version = AppUtils.getVersionName(GLauncherApplication.getInstance());
        req.setApp_version(v1_app_version);
        ArrayList<HttpRequest.ContactsBody> contats = new ArrayList<HttpRequest.ContactsBody>();

        for (int i = 0; i < infos.size(); i++) {
            HttpRequest.ContactsBody contact = new HttpRequest.ContactsBody();
            // Unlike the update request, the id comes from the ContactInfo itself rather than from
            // a ContactDao lookup.
            contact.setContact_id(infos.get(i).getContactFlag() + "");
            contact.setName(infos.get(i).getName());
            contact.setContact_nums(ProtocolUtil.joinPhones(infos.get(i)));
            contats.add(contact);
        }
        req.setContacts(contats);
        JsonConverter gson = new JsonConverter();
        String jsonStr = gson.toJson(req);
        GLog.info("ContactService", "buildAddContactsJson-----" + jsonStr);
        return jsonStr;
    }

    /**
     * Posts all given contacts in one AddPrivateContact request. Success and failure are reported
     * as described at SyncResultCallback, and only once for the whole batch.
     */
    public void addContacts(ArrayList<ContactInfo> infos, SyncResultCallback callback) {
        this.resultCallback = callback;
        String postJsonStr = buildAddContactsJson(infos);
        StringBuilder url = new StringBuilder();
        url.append("https://sync-server.example").append("/api/v1.1/").append("AddPrivateContact");
        try {
            httpHelper.post(url.toString(), postJsonStr, new ContactHttpClient.Callback() {
                @Override
                public void onFailure() {

                    // Transport failure is passed straight to the caller, with no toast.
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public void onSuccess(String jsonStr) {
                    GLog.info("ContactService", "addContactAsyncServer--" + jsonStr);
                    JsonConverter gson = new JsonConverter();
                    try {
                        HttpResult httpResult = gson.fromJson(jsonStr, HttpResult.class);
                        // The status code alone decides the outcome. The response body is not
                        // examined for add requests.
                        String status_code = httpResult.getHead().getStatuscode();
                        switch (status_code) {
                            case "000000":
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                                break;
                            case "000004":
                                Toast.makeText(context, R.string.phone_number_invalid, Toast.LENGTH_SHORT).show();
                                break;
                            case "000013":
                                Toast.makeText(context, R.string.imei_invalid, Toast.LENGTH_SHORT).show();
                                break;
                            case "000009":
                                // Authorization rejected: notify and remove the synced contacts
                                Intent intent = new Intent("com.torvetra.contacts.onAuthorizationError");
                                context.sendBroadcast(intent);
                                GLog.info("ContactService", "onAuthorizationError");
                                Intent intentServiceStart = new Intent("com.torvetra.delcontact");
                                ArrayList<String> phones1 = new ArrayList<String>();
                                for (ContactInfo info : ContactsCallLogManager.getInstance(context).getContactsFromInternal()) {
                                    for (int i = 0; i < info.getPhones().size(); i++) {
                                        // Numbers with spaces removed are gathered from every
                                        // internally held contact, not just the ones in this
                                        // request.
                                        phones1.add(info.getPhones().get(i).replaceAll(" ", ""));
                                    }
                                }
                                intentServiceStart.putStringArrayListExtra("numbers", phones1);
                                context.sendBroadcast(intentServiceStart);
                                // Deletion follows the delete broadcast, and the refresh broadcast
                                // goes out last.
                                new ContactStore(context).deleteAllContacts();
                                Intent intentComplete1 = new Intent("com.torvetra.update.syscontacts");
                                context.sendBroadcast(intentComplete1);
                                break;
                            case "000014":
                                Toast.makeText(context, R.string.imei_in_black, Toast.LENGTH_SHORT).show();
                                break;
                            case "000015":
                                Toast.makeText(context, R.string.version_is_invalid, Toast.LENGTH_SHORT).show();
                                break;

                        }
                    } catch (Exception e) {
                        // Parse errors are only logged, so the caller's callback is not called in
                        // this case.
                        GLog.error("ContactService", "addContactAsyncServer exception" + e.getMessage());
                        e.printStackTrace();
                    }

                }
            });
        } catch (IOException e) {

            e.printStackTrace();
            // IOException thrown by post is reported as a failure, matching the other write
            // operations.
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * Builds the delete body: identity fields plus ids set as contact_ids exactly as given, with
     * no conversion or de-duplication.
     */
    public String buildDeleteContactsJson(ArrayList<String> ids) {
        HttpRequest req = new HttpRequest();
        String user_id = null, phone_num = null;
        ArrayList<String> registerAndUserIds = ProtocolUtil.getUserIds(context);
        if (registerAndUserIds != null && registerAndUserIds.size() != 0) {
            user_id = registerAndUserIds.get(0);
            phone_num = registerAndUserIds.get(1);
        }
        req.setGodin_id(user_id);
        String imei = GLauncherApplication.getInstance().getImei();
        req.setImei(imei);
        req.setPhone_num(phone_num);
        // Here contact_ids is set before the app version. The order of setters has no effect on
        // the other fields.
        req.setContact_ids(ids);
        String v1_app_version = AppUtils.getVersionName(GLauncherApplication.getInstance());
        req.setApp_version(v1_app_version);
        JsonConverter gson = new JsonConverter();
        String jsonStr = gson.toJson(req);
        GLog.info("ContactService", "buildDeleContactsJson-----" + jsonStr);
        return jsonStr;
    }

    /**
     * Downloads every contact held by the server and stores those whose flag is not yet known
     * locally. The response is parsed with org.json and walked entry by entry. Each entry becomes
     * a ContactInfo with a split number list and a sort key, then an AsyncTask saves the new ones
     * off the main thread and, on the main thread, posts a sync_server command, broadcasts the
     * imported numbers and names, broadcasts a refresh and sets the SYNC_SERVER preference.
     */
    public void fetchContactsFromServer() {
        String postJsonStr = buildGetContactsJson();
        StringBuilder url = new StringBuilder();
        url.append("https://sync-server.example").append("/api/v1.1/").append("GetPrivateContact");
        try {
            httpHelper.post(url.toString(), postJsonStr, new ContactHttpClient.Callback() {
                @Override
                public void onFailure() {
                    // Transport failure is only logged. This method has no callback to report it
                    // to.
                    GLog.info("ContactService", "---onFailture---");
                }

                @Override
                public void onSuccess(String jsonStr) {
                    GLog.info("ContactService", "postConctactAsyncServer result----" + jsonStr);
                    JSONArray body = null;
                    String status_code = null;
                    try {
                        // A JSONException from the response text leaves status_code null, so the
                        // switch below throws NullPointerException, which the outer catch logs.
                        JSONObject object = new JSONObject(jsonStr);
                        JSONObject httpHead = object.optJSONObject("head");
                        status_code = httpHead.optString("statuscode");
                        // optJSONArray returns null when body is missing or not an array, which
                        // sends the success branch to the "Body == null" log.
                        body = object.optJSONArray("body");
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    try {

                        switch (status_code) {
                            case "000000":
                                if (body != null) {
                                    // Declared final so the anonymous AsyncTask below can capture
                                    // it and read every parsed contact.
                                    final ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();
                                    String name = null;

                                    for (int i = 0; i < body.length(); i++) {
                                        JSONObject contactObj = null;
                                        try {
                                            contactObj = (JSONObject) body.get(i);
                                        } catch (JSONException e1) {
                                            e1.printStackTrace();
                                        }
                                        String contact_id = contactObj.optString("contact_id");
                                        // org.json's optString returns "" for a missing key. For a
                                        // missing contact_nums, "".split(",") yields one empty
                                        // string, so phones ends up as [""].
                                        String contact_nums = contactObj.optString("contact_nums");
                                        name = contactObj.optString("name");
                                        String name_utf_8 = new String(name.getBytes("UTF-8"), "UTF-8");
                                        String contact = contact_nums;
                                        // Example: "111,222" splits into ["111", "222"], and each
                                        // part becomes one phone entry in order.
                                        String[] contacts1 = contact.split(",");
                                        ArrayList<String> phones = new ArrayList<String>();
                                        for (int j = 0; j < contacts1.length; j++) {
                                            phones.add(contacts1[j]);
                                        }

                                        ContactInfo info = new ContactInfo();
                                        // Long.parseLong throws NumberFormatException for an empty
                                        // or non-numeric contact_id. That leaves the whole loop
                                        // through the outer catch, so no contact from this
                                        // response is saved and the AsyncTask never starts.
                                        info.setContactFlag(Long.parseLong(contact_id));
                                        info.setName(name_utf_8);
                                        info.setContactPhones(phones);
                                        // An empty name gives '#', which is not an ideograph, so
                                        // toSortKey later receives "" and returns "#".
                                        char ch = name_utf_8.isEmpty() ? '#' : name_utf_8.charAt(0);
                                        if (isChineseChar(ch)) {
                                            // Only the copy used for the sort key is converted.
                                            // setName has already stored the original characters,
                                            // so the displayed name keeps its script.
                                            name_utf_8 = PinyinHelper.getInstance().toPinyin(name_utf_8);
                                        }
                                        info.setSortKey(toSortKey(name_utf_8));
                                        contacts.add(info);
                                    }
                                    // The fresh empty list passed to execute is params[0].
                                    // doInBackground fills it with the newly saved contacts and
                                    // returns it to onPostExecute, while the parsed list is read
                                    // through the captured contacts variable.
                                    new AsyncTask<ArrayList<ContactInfo>, ArrayList<ContactInfo>, ArrayList<ContactInfo>>() {

                                        @SuppressWarnings("deprecation")
                                        @Override
                                        protected ArrayList<ContactInfo> doInBackground(ArrayList<ContactInfo>... params) {
                                            // Save only contacts whose flag is not yet stored locally
                                            for (ContactInfo info : contacts) {
                                                // If getContactFlags returns null, no contact is
                                                // saved and the returned list stays empty. Flags are
                                                // compared as strings, so each flag is converted
                                                // with String.valueOf first.
                                                ArrayList<String> dbFlags = ContactDao.getInstance().getContactFlags();
                                                if (dbFlags != null && !dbFlags.contains(String.valueOf(info.getContactFlag()))) {
                                                    ContactWriter.save(context, info, 2);
                                                    // Only contacts that were actually saved are added
                                                    // to the result, so onPostExecute sees just the new
                                                    // ones.
                                                    params[0].add(info);
                                                }
                                            }
                                            return params[0];
                                        }

                                        // Runs on the main thread after the background save. Its
                                        // contacts parameter is the list of newly saved contacts,
                                        // not the full server response.
                                        protected void onPostExecute(ArrayList<ContactInfo> contacts) {
                                            super.onPostExecute(contacts);
                                            // The sync_server command is posted before any
                                            // broadcast, even when nothing new was saved.
                                            EventDispatcher.getInstance().post(new Command("sync_server"));
                                            ArrayList<String> names = new ArrayList<String>();
                                            ArrayList<String> phones1 = new ArrayList<String>();
                                            for (ContactInfo info : contacts) {
                                                for (int i = 0; i < info.getPhones().size(); i++) {
                                                    phones1.add(info.getPhones().get(i).replaceAll(" ", ""));
                                                    // names receives one entry per phone, so names and
                                                    // numbers stay index-aligned: a contact with two
                                                    // numbers adds its name twice.
                                                    names.add(info.getName());
                                                }
                                            }

                                            Intent intentComplete = new Intent("com.torvetra.importcomplete");
                                            intentComplete.putStringArrayListExtra("numbers", phones1);
                                            intentComplete.putStringArrayListExtra("names", names);
                                            context.sendBroadcast(intentComplete);
                                            Intent intentComplete1 = new Intent("com.torvetra.update.syscontacts");
                                            context.sendBroadcast(intentComplete1);
                                            try {
                                                // The SYNC_SERVER preference is set only after both
                                                // broadcasts have been sent. An
                                                // InvalidClassException from the store is only
                                                // logged and does not undo the import.
                                                SecretPrefs.put(PrefKey.SYNC_SERVER, true, true);
                                            } catch (InvalidClassException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }.execute(new ArrayList<ContactInfo>());

                                } else {
                                    // A success status without a body array imports nothing, sends
                                    // no broadcasts and leaves the preference untouched.
                                    GLog.info("ContactService", "HttpResult.Body == null");
                                }
                                break;
                            case "000004":
                                Toast.makeText(context, R.string.phone_number_invalid, Toast.LENGTH_SHORT).show();
                                break;
                            case "000013":
                                Toast.makeText(context, R.string.imei_invalid, Toast.LENGTH_SHORT).show();
                                break;
                            case "000009":
                                // Authorization rejected: notify and remove the synced contacts
                                Intent intent = new Intent("com.torvetra.contacts.onAuthorizationError");
                                context.sendBroadcast(intent);
                                GLog.info("ContactService", "onAuthorizationError");
                                Intent intentServiceStart = new Intent("com.torvetra.delcontact");
                                ArrayList<String> phones1 = new ArrayList<String>();
                                // As in the other handlers, numbers are gathered from every
                                // internally held contact with spaces removed, before deletion
                                // clears local data.
                                for (ContactInfo info : ContactsCallLogManager.getInstance(context).getContactsFromInternal()) {
                                    for (int i = 0; i < info.getPhones().size(); i++) {
                                        phones1.add(info.getPhones().get(i).replaceAll(" ", ""));
                                    }
                                }
                                intentServiceStart.putStringArrayListExtra("numbers", phones1);
                                context.sendBroadcast(intentServiceStart);
                                // Local contacts are deleted here even though this call only reads
                                // from the server.
                                new ContactStore(context).deleteAllContacts();
                                Intent intentComplete1 = new Intent("com.torvetra.update.syscontacts");
                                context.sendBroadcast(intentComplete1);
                                break;
                            case "000014":
                                Toast.makeText(context, R.string.imei_in_black, Toast.LENGTH_SHORT).show();
                                break;
                            case "000015":
                                Toast.makeText(context, R.string.version_is_invalid, Toast.LENGTH_SHORT).show();
                                break;

                        }

                    } catch (Exception e) {
                        // This catch covers the switch and the contact loop, so any failure in
                        // parsing an entry stops the whole import.
                        GLog.error("ContactService", "postConctactAsyncServer exception" + e.getMessage());
                        e.printStackTrace();
                    }

                }
            });
        } catch (IOException e) {

            // IOException from post is only logged. The method returns normally and the caller
            // gets no signal.
            e.printStackTrace();
        }
    }

    /**
     * Posts the given ids to DeletePrivateContact and reports the result on callback under the
     * rules given at SyncResultCallback. It removes nothing locally unless the server answers
     * "000009".
     */
    public void deleteContacts(ArrayList<String> ids, SyncResultCallback callback) {
        this.resultCallback = callback;
        String postJsonStr = buildDeleteContactsJson(ids);
        StringBuilder url = new StringBuilder();
        url.append("https://sync-server.example").append("/api/v1.1/").append("DeletePrivateContact");
        try {
            httpHelper.post(url.toString(), postJsonStr, new ContactHttpClient.Callback() {
                @Override
                public void onFailure() {
                    // Transport failure goes straight to the caller's onFailure.
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public void onSuccess(String jsonStr) {
                    GLog.info("ContactService", "deleContactAsyncServer result----" + jsonStr);
                    JsonConverter gson = new JsonConverter();
                    try {
                        HttpResult httpResult = gson.fromJson(jsonStr, HttpResult.class);
                        String status_code = httpResult.getHead().getStatuscode();
                        // As in the other write handlers, only "000000" reaches the caller, and
                        // every other listed code shows a toast or runs the removal path.
                        switch (status_code) {
                            case "000000":
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                                break;
                            case "000004":
                                Toast.makeText(context, R.string.phone_number_invalid, Toast.LENGTH_SHORT).show();
                                break;
                            case "000013":
                                Toast.makeText(context, R.string.imei_invalid, Toast.LENGTH_SHORT).show();
                                break;
                            case "000009":
                                // Authorization rejected: notify and remove the synced contacts
                                Intent intent = new Intent("com.torvetra.contacts.onAuthorizationError");
                                context.sendBroadcast(intent);
                                GLog.info("ContactService", "onAuthorizationError");
                                Intent intentServiceStart = new Intent("com.torvetra.delcontact");
                                ArrayList<String> phones1 = new ArrayList<String>();
                                for (ContactInfo info : ContactsCallLogManager.getInstance(context).getContactsFromInternal()) {
                                    for (int i = 0; i < info.getPhones().size(); i++) {
                                        phones1.add(info.getPhones().get(i).replaceAll(" ", ""));
                                    }
                                }
                                intentServiceStart.putStringArrayListExtra("numbers", phones1);
                                context.sendBroadcast(intentServiceStart);
                                // Local deletion here clears all stored contacts, not just the ids
                                // named in the request.
                                new ContactStore(context).deleteAllContacts();
                                Intent intentComplete1 = new Intent("com.torvetra.update.syscontacts");
                                context.sendBroadcast(intentComplete1);
                                break;
                            case "000014":
                                Toast.makeText(context, R.string.imei_in_black, Toast.LENGTH_SHORT).show();
                                break;
                            case "000015":
                                Toast.makeText(context, R.string.version_is_invalid, Toast.LENGTH_SHORT).show();
                                break;

                        }
                    } catch (Exception e) {
                        // Parse errors are only logged, so the caller's callback is not called.
                        GLog.error("ContactService", "deleContactAsyncServer exception" + e.getMessage());
                        e.printStackTrace();
                    }

                }
            });
        } catch (IOException e) {

            e.printStackTrace();
            // IOException from post is reported as a failure, the same as in add and update.
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

}
