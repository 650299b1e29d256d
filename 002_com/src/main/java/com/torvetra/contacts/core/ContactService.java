/*
 * Syncs the device's private contacts with a remote contact API over HTTP POST, with endpoints to
 * fetch, add, update and delete contacts. Each request body is a Gson-serialized HttpRequest that
 * carries identity fields: an id and registered number from ProtocolUtil, the IMEI and the app
 * version. One of the build*Json methods builds the body, and the matching *AsyncServer method
 * posts it through the shared ContactHttpClient. Each response is read for head.statuscode: only
 * the 000000 branch reports success, four other codes show a toast, and in the fetch, add, update
 * and delete handlers code 000009 deletes all local contacts and broadcasts that. A fetch stores
 * contacts not yet known locally on a background AsyncTask, then broadcasts the imported numbers
 * and names. The class is a lazily created singleton that holds the application context.
 */
package com.torvetra.contacts.core;

import app.contacts.Command;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torvetra.contacts.GLauncherApplication;
import com.torvetra.contacts.R;
import com.torvetra.contacts.character.CharacterParser;
import com.torvetra.contacts.contactHelper.ContactInsertHelper;
import com.torvetra.contacts.contactHelper.ContactsManager;
import com.torvetra.contacts.db.ApplicationSQLManger;
import com.torvetra.contacts.db.ContactManger;
import com.torvetra.contacts.json.ProtocolUtil;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.model.HttpRequest;
import com.torvetra.contacts.model.HttpResult;
import com.torvetra.contacts.sp.GDPreferenceSettings;
import com.torvetra.contacts.sp.GDPreferences;
import com.torvetra.contacts.utils.AppUtils;
import com.torvetra.contacts.utils.GLog;
import app.contacts.ContactHttpClient;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InvalidClassException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance, created by getInstance; every request goes through the single
 * ContactHttpClient taken in the constructor.
 */
public class ContactService {

	/**
	 * Always the application context, so toasts and broadcasts issued from late network callbacks
	 * don't depend on any Activity still being alive.
	 */
	private Context mContext;
	/**
	 * Set by add, update and delete, and overwritten on each call; the response handlers use the
	 * callback captured as a parameter at call time, not this field.
	 */
	MyCallback myCallback;
    /**
     * Set by each count request and overwritten by the next; the handler uses the parameter
     * captured at call time.
     */
    MyCountCallback myCountCallback;
	private ContactHttpClient okHttpManger;
	private static ContactService instance;
	private ContactService(Context context) {
		this.mContext=context.getApplicationContext();
		okHttpManger=ContactHttpClient.getInstance();
	}
	/** The contacts server; the setting com.torvetra.contacts.server points it at another address. */
	private static String server() {
		return System.getProperty("com.torvetra.contacts.server", "https://contacts-api.example");
	}
	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore their argument.
	 */
	public static ContactService getInstance(Context context){
		
		if(instance==null){
			instance=new ContactService(context);
		}
		return instance;
	}
	/**
	 * Builds the body for both fetch requests, with identity fields only and no contacts. When
	 * ProtocolUtil returns a non-empty list, entries 0 and 1 become the id and the registered
	 * number. On a null or empty list both stay null, and Gson leaves null fields out of the JSON
	 * by default.
	 */
	public String buildPostContactsJson() {
		HttpRequest request = new HttpRequest();
		ArrayList<String> authArr = ProtocolUtil.initClientAuthInfoArr(mContext);
		String godin_id = null;
		String registNum = null;
		if(authArr != null && authArr.size() != 0){
			godin_id = authArr.get(0);
			registNum = authArr.get(1);
		}
		request.setGodin_id(godin_id);
		request.setImei(GLauncherApplication.getInstance().getImei());
		request.setPhone_num(registNum);
		request.setApp_version(AppUtils.getVersionName(GLauncherApplication.getInstance()));
        GLog.info("ContactService","godinId,,," + godin_id + ",registNum,,," + registNum + ",version,,," + AppUtils.getVersionName(GLauncherApplication.getInstance()));
		Gson gson = new Gson();

		GLog.info("ContactService","buildPostContactsJson-----" + gson.toJson(request));
		return gson.toJson(request);
	}
	
	/**
	 * Posts the fetch request to GetPrivateContact and reports only how many body entries came
	 * back, without storing them. myCountCallback.onSuccess runs only for code 000000 with a
	 * non-null body, and an empty body gives 0. A transport failure, an IOException from post,
	 * code 000009 and unknown codes call nothing.
	 */
	public void postConctactAsyncServerCount(final MyCountCallback myCountCallback) {
        this.myCountCallback=myCountCallback;
		String jsonStr = buildPostContactsJson();
		StringBuilder sb = new StringBuilder();
		sb.append(server()).append("/api/v1.1/")
				.append("GetPrivateContact");
		try {
			okHttpManger.post(sb.toString(),
					jsonStr, new ContactHttpClient.Callback() {

						@Override
						public void onSuccess(String result) {

							GLog.info("ContactService","postConctactAsyncServerCount result----" + result);

							Gson gson = new Gson();
							try {
								// Malformed JSON or a response without head throws here; the catch
								// below only logs it, and no callback runs.
								HttpResult httpResult = gson.fromJson(result, HttpResult.class);
								String rspCode = httpResult.getHead().getStatuscode();
								ArrayList<HttpResult.Body> bodyArr = httpResult.getBody();
								switch (rspCode) {
								case "000000":
									if(bodyArr != null){
                                        int contactCount=bodyArr.size();
                                        if(myCountCallback!=null){
                                            myCountCallback.onSuccess(contactCount);
                                        }
									}
									break;
								case "000013":
									Toast.makeText(mContext,R.string.imei_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000004":
									Toast.makeText(mContext,R.string.phone_number_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000015":
									Toast.makeText(mContext,R.string.version_is_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000014":
									Toast.makeText(mContext,R.string.imei_in_black,Toast.LENGTH_SHORT).show();
									break;
								case "000009":
									break;
								default:
									break;
								}
							} catch (Exception e) {
								GLog.error("ContactService","postConctactAsyncServerCount exception" + e.getMessage());
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {

						}
					});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fetches the server's contact list from GetPrivateContact and merges new entries into local
	 * storage. It takes no callback: results leave through EventBus, broadcasts and a preference.
	 * The response is parsed with org.json rather than Gson.
	 */
	public void postConctactAsyncServer() {

		String jsonStr = buildPostContactsJson();
		StringBuilder sb = new StringBuilder();
		sb.append(server()).append("/api/v1.1/")
				.append("GetPrivateContact");
		try {
			okHttpManger.post(sb.toString(),
					jsonStr, new ContactHttpClient.Callback() {

						@Override
						public void onSuccess(String result) {

							GLog.info("ContactService","postConctactAsyncServer result----" + result);

							String code = null;
							JSONArray array = null;
							try {
								// If result is not valid JSON, the JSONException is printed and
								// code stays null; the switch below then throws on the null
								// string, the outer catch logs it, and nothing else runs.
								JSONObject mObject = new JSONObject(result);
								JSONObject headObject = mObject.optJSONObject("head");
								code = headObject.optString("statuscode");
								array = mObject.optJSONArray("body");
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							try {
								switch (code) {
								case "000000":
									if(array != null){
										final ArrayList<ContactInfo> contacts = new ArrayList<>();
										// A failing entry throws to the outer catch and drops the
										// whole batch before the AsyncTask starts, so nothing is
										// inserted. Failures include an element that is not an
										// object and a contact_id that Long.parseLong rejects,
										// such as an empty string.
										for (int i = 0; i < array.length(); i++) {
											JSONObject mContactBody = null;
											try {
												mContactBody = (JSONObject) array.get(i);
											} catch (JSONException e1) {
												e1.printStackTrace();
											}
											String contactIId = mContactBody.optString("contact_id");
											String contactNums = mContactBody.optString("contact_nums");
											String name = mContactBody.optString("name");
											String name_utf = new String(name.getBytes("UTF-8") ,"UTF-8"); ;

											// contact_nums is comma-separated: "123,456" gives
											// ["123","456"], and an empty value gives a single
											// empty string.
											String[] phoneArray = contactNums.split(",");
											ArrayList<String> numberList = new ArrayList<>();
											for (int j = 0; j < phoneArray.length; j++) {
												numberList.add(phoneArray[j]);
											}
											ContactInfo getContactAuth = new ContactInfo();
											// The server's contact_id becomes the contact flag;
											// doInBackground compares it with the stored server
											// flags to skip contacts it already has.
											getContactAuth.setContactFlag(Long.parseLong(contactIId));
											getContactAuth.setName(name_utf);
											getContactAuth.setContactPhones(numberList);
											String temp_name = name_utf;
											// A name whose first character lies in the CJK range
											// goes through CharacterParser.getSelling first, and
											// the sort key is taken from that result; other names
											// are used as they are.
											if(!name_utf.isEmpty() && isChinese(name_utf.charAt(0))){
												temp_name = CharacterParser.getInstance().getSelling(name_utf);
											}
											// The result is one of "A" to "Z" or "#"; see
											// getSortKey.
											String sort_key = getSortKey(temp_name);
											getContactAuth.setSortKey(sort_key);
											contacts.add(getContactAuth);
										}
										//插入新增联系人
										AsyncTask<ArrayList<ContactInfo>, Void, ArrayList<ContactInfo>> syncTask=new AsyncTask<ArrayList<ContactInfo>, Void, ArrayList<ContactInfo>>() {
											@Override
											protected void onPreExecute() {
												super.onPreExecute();
											}

											@Override
											protected ArrayList<ContactInfo> doInBackground(ArrayList<ContactInfo>... params) {

												// The server flag list is read again for each
												// contact. A contact is inserted with type 2 and
												// kept only when its flag is not yet in that list.
												// If the list is null, nothing is inserted and the
												// result stays empty.
												for(ContactInfo contactAuthTemp : contacts){
													ArrayList<String> likeFlagList = ApplicationSQLManger.getInstance().getContactServerFlags();
													if(null != likeFlagList && !likeFlagList.contains(String.valueOf(contactAuthTemp.getContactFlag()))){
														ContactManger.insert(mContext, contactAuthTemp,2);
														params[0].add(contactAuthTemp);
													}
												}
												return params[0];
											}

											@Override
											protected void onProgressUpdate(Void... values) {
												super.onProgressUpdate(values);
											}

											@Override
											protected void onPostExecute(ArrayList<ContactInfo> result) {
												super.onPostExecute(result);

												// Posted even when no contact was new, and so is the
												// SYNC_SERVER preference below.
												EventBus.getDefault().post(new Command("sync_server"));

												// numbers and names are parallel lists with one
												// entry per phone, and spaces are stripped from each
												// number. For example, a contact "Ann" with phones
												// "555 01" and "556" yields numbers ["55501","556"]
												// and names ["Ann","Ann"].
												ArrayList<String> imeiArr = new ArrayList<String>();
												ArrayList<String> nameArr = new ArrayList<String>();
												for (ContactInfo getContactInfo : result) {
													for(int i = 0; i < getContactInfo.getPhones().size(); i++){
														imeiArr.add(getContactInfo.getPhones().get(i).replaceAll(" ", ""));
														nameArr.add(getContactInfo.getName());
													}
												}
												Intent broadIntent = new Intent("com.torvetra.importcomplete");
												broadIntent.putStringArrayListExtra("numbers", imeiArr);
												broadIntent.putStringArrayListExtra("names", nameArr);
												mContext.sendBroadcast(broadIntent);
												Intent broadCastRefreshContacts = new Intent("com.torvetra.update.syscontacts");
												mContext.sendBroadcast(broadCastRefreshContacts);
												// Records that a server sync has finished; a failed
												// save is only printed.
												try {
													GDPreferences.savePreference(GDPreferenceSettings.SYNC_SERVER,
															true,true);
												} catch (InvalidClassException e) {
													e.printStackTrace();
												}
											}
										};
										// This empty list becomes params[0] in doInBackground and
										// is filled there.
										syncTask.execute(new ArrayList<ContactInfo>());
									}else{
										// A 000000 response without a body array is only logged;
										// nothing is inserted or broadcast.
										GLog.info("ContactService","HttpResult.Body == null");
									}
									break;
								// Codes 000013, 000004, 000015 and 000014 only show a short toast
								// with the matching string resource; no contacts change.
								case "000013":
									Toast.makeText(mContext,R.string.imei_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000004":
									Toast.makeText(mContext,R.string.phone_number_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000015":
									Toast.makeText(mContext,R.string.version_is_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000014":
									Toast.makeText(mContext,R.string.imei_in_black,Toast.LENGTH_SHORT).show();
									break;
								// Announces the authorization error, then removes every local
								// contact. The numbers are gathered from ContactsManager before
								// deleAllContacts runs and are sent with the delete broadcast, and
								// a refresh broadcast follows the deletion.
								case "000009":
                                    Intent tokenErrorIntent = new Intent("com.torvetra.contacts.onAuthorizationError");
                                    mContext.sendBroadcast(tokenErrorIntent);
                                    GLog.info("ContactService","onAuthorizationError");
                                    //删除通讯录
                                    Intent mBroCastIntent = new Intent("com.torvetra.delcontact");
                                    ArrayList<String> imeiArr = new ArrayList<String>();
                                    ArrayList<ContactInfo> contacts = ContactsManager.getInstance(mContext).getContactsFromInternal();
                                    for (ContactInfo getContactInfo : contacts) {
                                        for(int i = 0; i < getContactInfo.getPhones().size(); i++){
                                            imeiArr.add(getContactInfo.getPhones().get(i).replaceAll(" ", ""));
                                        }
                                    }
                                    mBroCastIntent.putStringArrayListExtra("numbers", imeiArr);
                                    mContext.sendBroadcast(mBroCastIntent);
                                    ContactInsertHelper mContactInsertHelper = new ContactInsertHelper(mContext);
                                    mContactInsertHelper.deleAllContacts();
                                    Intent broadCastRefreshContacts = new Intent("com.torvetra.update.syscontacts");
                                    mContext.sendBroadcast(broadCastRefreshContacts);
									break;
								// Unknown codes are ignored without any log or toast.
								default:
									break;
								}
							} catch (Exception e) {
								GLog.error("ContactService","postConctactAsyncServer exception" + e.getMessage());
								e.printStackTrace();
							}
						}

						// A transport failure is only logged; there is no retry and no caller to
						// notify.
						@Override
						public void onFailure() {
							GLog.info("ContactService","---onFailture---");
						}
					});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when ch lies in the CJK unified ideograph range U+4E00 to U+9FA5.
	 */
	private boolean isChinese(char ch) {
		return String.valueOf(ch).matches("[\u4e00-\u9fa5]");
	}

	/**
	 * Returns the upper-cased first character when it is A to Z, and "#" otherwise. For example,
	 * "zhang" gives "Z", "9x" gives "#", and an empty string gives "#", because "#" fails the
	 * letter test.
	 */
	private String getSortKey(String sortKeyString){
		String key = sortKeyString.isEmpty() ? "#" : sortKeyString.substring(0, 1).toUpperCase();
		if(key.matches("[A-Z]")){
			return key;
		}else{
			return "#";
		}
	}

	/**
	 * The same identity fields as the fetch body, plus one ContactsBody per contact: the contact
	 * flag as a string id, the name, and the numbers joined by ProtocolUtil.getContactNumsSplit.
	 * An empty list produces an empty contacts array.
	 */
	public String buildAddContactsJson(ArrayList<ContactInfo> contactInfoList) {
		HttpRequest request = new HttpRequest();
		ArrayList<String> authArr = ProtocolUtil.initClientAuthInfoArr(mContext);
		String godin_id = null;
		String registNum = null;
		if(authArr != null && authArr.size() != 0){
			godin_id = authArr.get(0);
			registNum = authArr.get(1);
		}
		request.setGodin_id(godin_id);
		request.setImei(GLauncherApplication.getInstance().getImei());
		request.setPhone_num(registNum);
		request.setApp_version(AppUtils.getVersionName(GLauncherApplication.getInstance()));
		ArrayList<HttpRequest.ContactsBody> contacts = new ArrayList<HttpRequest.ContactsBody>();
		for(int i = 0; i < contactInfoList.size(); i++){
			HttpRequest.ContactsBody body = new HttpRequest.ContactsBody();
			body.setContact_id(contactInfoList.get(i).getContactFlag()+"");
			body.setName(contactInfoList.get(i).getName());
			String contactNums = ProtocolUtil.getContactNumsSplit(contactInfoList.get(i));
			body.setContact_nums(contactNums);
			contacts.add(body);
		}
		request.setContacts(contacts);
		Gson gson = new Gson();

		GLog.info("ContactService","buildAddContactsJson-----" + gson.toJson(request));
		return gson.toJson(request);
	}
	/**
	 * Posts the batch to AddPrivateContact. myCallback.onSuccess runs only for code 000000, and
	 * onFail runs when the client reports failure or post throws an IOException. Any other code,
	 * and a response that can't be parsed, calls neither method.
	 */
	public void addContactAsyncServer(ArrayList<ContactInfo> contactInfoList , final MyCallback myCallback) {
		this.myCallback=myCallback;
		String jsonStr = buildAddContactsJson(contactInfoList);
		StringBuilder sb = new StringBuilder();
		sb.append(server()).append("/api/v1.1/")
				.append("AddPrivateContact");
		try {
			okHttpManger.post(sb.toString(),
					jsonStr, new ContactHttpClient.Callback() {

						@Override
						public void onSuccess(String result) {

							GLog.info("ContactService","addContactAsyncServer--" + result);
							Gson gson = new Gson();
							try {
								// A parse failure or missing head lands in the catch below, which
								// logs it without calling myCallback.
								HttpResult httpResult = gson.fromJson(result, HttpResult.class);
								String rspCode = httpResult.getHead().getStatuscode();
								switch (rspCode) {
								case "000000":
									if(myCallback!=null){
										myCallback.onSuccess();	
									}
									
									
									break;
								case "000013":
									Toast.makeText(mContext,R.string.imei_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000004":
									Toast.makeText(mContext,R.string.phone_number_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000015":
									Toast.makeText(mContext,R.string.version_is_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000014":
									Toast.makeText(mContext,R.string.imei_in_black,Toast.LENGTH_SHORT).show();
									break;
								// Same wipe as in the fetch handler: the auth-error broadcast, the
								// delete broadcast carrying all local numbers collected before
								// deleAllContacts, then the refresh broadcast.
								case "000009":
                                    Intent tokenErrorIntent = new Intent("com.torvetra.contacts.onAuthorizationError");
                                    mContext.sendBroadcast(tokenErrorIntent);
                                    GLog.info("ContactService","onAuthorizationError");
                                    //删除通讯录
                                    Intent mBroCastIntent = new Intent("com.torvetra.delcontact");
                                    ArrayList<String> imeiArr = new ArrayList<String>();
                                    ArrayList<ContactInfo> contacts = ContactsManager.getInstance(mContext).getContactsFromInternal();
                                    for (ContactInfo getContactInfo : contacts) {
                                        for(int i = 0; i < getContactInfo.getPhones().size(); i++){
                                            imeiArr.add(getContactInfo.getPhones().get(i).replaceAll(" ", ""));
                                        }
                                    }
                                    mBroCastIntent.putStringArrayListExtra("numbers", imeiArr);
                                    mContext.sendBroadcast(mBroCastIntent);
                                    ContactInsertHelper mContactInsertHelper = new ContactInsertHelper(mContext);
                                    mContactInsertHelper.deleAllContacts();
                                    Intent broadCastRefreshContacts = new Intent("com.torvetra.update.syscontacts");
                                    mContext.sendBroadcast(broadCastRefreshContacts);
									break;
								default:
									break;
								}
							} catch (Exception e) {
								GLog.error("ContactService","addContactAsyncServer exception" + e.getMessage());
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {
							if(myCallback!=null){
								myCallback.onFail();
							}
							
						}
					});
		} catch (IOException e) {
			e.printStackTrace();
			if(myCallback!=null){
				myCallback.onFail();
			}
		}
	}
	
	/**
	 * Sends a single contact as top-level fields of the request instead of a contacts list. The
	 * server id is looked up in ApplicationSQLManger for this local contact; a null Long becomes
	 * the string "null" when concatenated.
	 */
	public String buildUpdateContactsJson(ContactInfo contactInfo) {
		HttpRequest request = new HttpRequest();
		ArrayList<String> authArr = ProtocolUtil.initClientAuthInfoArr(mContext);
		String godin_id = null;
		String registNum = null;
		if(authArr != null && authArr.size() != 0){
			godin_id = authArr.get(0);
			registNum = authArr.get(1);
		}
		request.setGodin_id(godin_id);
		request.setImei(GLauncherApplication.getInstance().getImei());
		request.setPhone_num(registNum);
		request.setApp_version(AppUtils.getVersionName(GLauncherApplication.getInstance()));
		Long server_contact_id = ApplicationSQLManger.getInstance().getContactServerFlagByLauncherContact(mContext, contactInfo);
		request.setContact_id(server_contact_id+"");
		request.setName(contactInfo.getName());
		String contactNums = ProtocolUtil.getContactNumsSplit(contactInfo);
		request.setContact_nums(contactNums);
		Gson gson = new Gson();

		GLog.info("ContactService","buildUpdateContactsJson-----" + gson.toJson(request));
		return gson.toJson(request);
	}
	
	/**
	 * Posts to UpdatePrivateContact and follows the same callback rules as addContactAsyncServer:
	 * onSuccess only for 000000, and onFail for a transport failure or an IOException.
	 */
	public void updateContactAsyncServer(ContactInfo contactInfo , final MyCallback myCallback) {
		this.myCallback=myCallback;
		String jsonStr = buildUpdateContactsJson(contactInfo);
		StringBuilder sb = new StringBuilder();
		sb.append(server()).append("/api/v1.1/")
				.append("UpdatePrivateContact");
		try {
			okHttpManger.post(sb.toString(),
					jsonStr, new ContactHttpClient.Callback() {

						@Override
						public void onSuccess(String result) {

							GLog.info("ContactService","updateContactAsyncServer--" + result);
							Gson gson = new Gson();
							try {
								HttpResult httpResult = gson.fromJson(result, HttpResult.class);
								String rspCode = httpResult.getHead().getStatuscode();
								switch (rspCode) {
								case "000000":
									if(myCallback!=null){
										myCallback.onSuccess();
									}


									break;
								case "000013":
									Toast.makeText(mContext,R.string.imei_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000004":
									Toast.makeText(mContext,R.string.phone_number_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000015":
									Toast.makeText(mContext,R.string.version_is_invalid,Toast.LENGTH_SHORT).show();
									break;
								case "000014":
									Toast.makeText(mContext,R.string.imei_in_black,Toast.LENGTH_SHORT).show();
									break;
								case "000009":
                                    Intent tokenErrorIntent = new Intent("com.torvetra.contacts.onAuthorizationError");
                                    mContext.sendBroadcast(tokenErrorIntent);
                                    GLog.info("ContactService","onAuthorizationError");
                                    //删除通讯录
                                    Intent mBroCastIntent = new Intent("com.torvetra.delcontact");
                                    ArrayList<String> imeiArr = new ArrayList<String>();
                                    ArrayList<ContactInfo> contacts = ContactsManager.getInstance(mContext).getContactsFromInternal();
                                    for (ContactInfo getContactInfo : contacts) {
                                        for(int i = 0; i < getContactInfo.getPhones().size(); i++){
                                            imeiArr.add(getContactInfo.getPhones().get(i).replaceAll(" ", ""));
                                        }
                                    }
                                    mBroCastIntent.putStringArrayListExtra("numbers", imeiArr);
                                    mContext.sendBroadcast(mBroCastIntent);
                                    ContactInsertHelper mContactInsertHelper = new ContactInsertHelper(mContext);
                                    mContactInsertHelper.deleAllContacts();
                                    Intent broadCastRefreshContacts = new Intent("com.torvetra.update.syscontacts");
                                    mContext.sendBroadcast(broadCastRefreshContacts);
									break;
								default:
									break;
								}
							} catch (Exception e) {
								GLog.error("ContactService","updateContactAsyncServer exception" + e.getMessage());
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure() {
							if(myCallback!=null){
								myCallback.onFail();
							}

						}
					});
		} catch (IOException e) {
			e.printStackTrace();
			if(myCallback!=null){
				myCallback.onFail();
			}
		}
	}
	
    /**
     * Posts the given server ids to DeletePrivateContact. The callbacks follow the same rules as
     * add and update, and code 000009 triggers the same local wipe.
     */
    public void deleContactAsyncServer(ArrayList<String> serverIds, final MyCallback myCallback) {
        this.myCallback=myCallback;
        String jsonStr = buildDeleContactsJson(serverIds);
        StringBuilder sb = new StringBuilder();
        sb.append(server()).append("/api/v1.1/")
                .append("DeletePrivateContact");
        try {
        	okHttpManger.post(sb.toString(),
                    jsonStr, new ContactHttpClient.Callback() {

                        @Override
                        public void onSuccess(String result) {

                            GLog.info("ContactService","deleContactAsyncServer result----" + result);
                            Gson gson = new Gson();
                            try {
                                HttpResult httpResult = gson.fromJson(result, HttpResult.class);
                                String rspCode = httpResult.getHead().getStatuscode();
                                switch (rspCode) {
                                case "000000":
                                    if(myCallback!=null){
                                        myCallback.onSuccess();
                                    }
                                    break;
                                case "000013":
                                    Toast.makeText(mContext,R.string.imei_invalid,Toast.LENGTH_SHORT).show();
                                    break;
                                case "000004":
                                    Toast.makeText(mContext,R.string.phone_number_invalid,Toast.LENGTH_SHORT).show();
                                    break;
                                case "000015":
                                    Toast.makeText(mContext,R.string.version_is_invalid,Toast.LENGTH_SHORT).show();
                                    break;
                                case "000014":
                                    Toast.makeText(mContext,R.string.imei_in_black,Toast.LENGTH_SHORT).show();
                                    break;
                                case "000009":
                                    Intent tokenErrorIntent = new Intent("com.torvetra.contacts.onAuthorizationError");
                                    mContext.sendBroadcast(tokenErrorIntent);
                                    GLog.info("ContactService","onAuthorizationError");
                                    //删除通讯录
                                    Intent mBroCastIntent = new Intent("com.torvetra.delcontact");
                                    ArrayList<String> imeiArr = new ArrayList<String>();
                                    ArrayList<ContactInfo> contacts = ContactsManager.getInstance(mContext).getContactsFromInternal();
                                    for (ContactInfo getContactInfo : contacts) {
                                        for(int i = 0; i < getContactInfo.getPhones().size(); i++){
                                            imeiArr.add(getContactInfo.getPhones().get(i).replaceAll(" ", ""));
                                        }
                                    }
                                    mBroCastIntent.putStringArrayListExtra("numbers", imeiArr);
                                    mContext.sendBroadcast(mBroCastIntent);
                                    ContactInsertHelper mContactInsertHelper = new ContactInsertHelper(mContext);
                                    mContactInsertHelper.deleAllContacts();
                                    Intent broadCastRefreshContacts = new Intent("com.torvetra.update.syscontacts");
                                    mContext.sendBroadcast(broadCastRefreshContacts);
                                    break;
                                default:
                                    break;
                                }
                            } catch (Exception e) {
                                GLog.error("ContactService","deleContactAsyncServer exception" + e.getMessage());
                                e.printStackTrace();
                            }
                        }

						@Override
						public void onFailure() {
                            if(myCallback!=null){
                                myCallback.onFail();
                            }
						}
                    });
        } catch (IOException e) {
            e.printStackTrace();
            if(myCallback!=null){
                myCallback.onFail();
            }
        }
    }
    /**
     * The id list is set as contact_ids without any change and serialized alongside the identity
     * fields; an empty list produces an empty array.
     */
    public String buildDeleContactsJson(ArrayList<String> serverFlags) {
        HttpRequest request = new HttpRequest();
        ArrayList<String> authArr = ProtocolUtil.initClientAuthInfoArr(mContext);
        String godin_id = null;
        String registNum = null;
        if(authArr != null && authArr.size() != 0){
            godin_id = authArr.get(0);
            registNum = authArr.get(1);
        }
        request.setGodin_id(godin_id);
        request.setImei(GLauncherApplication.getInstance().getImei());
        request.setPhone_num(registNum);
        request.setContact_ids(serverFlags);
        request.setApp_version(AppUtils.getVersionName(GLauncherApplication.getInstance()));
        Gson gson = new Gson();

        GLog.info("ContactService","buildDeleContactsJson-----" + gson.toJson(request));
        return gson.toJson(request);
    }

    /**
     * Outcome of add, update or delete: onSuccess only for status 000000, and onFail when
     * ContactHttpClient reports failure or post throws. Other status codes call neither method.
     */
    public interface MyCallback{
        void  onSuccess();
        void onFail();
    }
    /**
     * Receives the number of body entries from a 000000 fetch. There is no failure method, so
     * every other outcome leaves the caller without a call.
     */
    public interface MyCountCallback{
    	void onSuccess(int temp);
    }
}
