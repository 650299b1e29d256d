/*
 * Reads contacts from the system contacts provider and from the app's own contacts provider, and
 * moves call log entries for the app's own contacts from the system call log into the app's call
 * log provider. getContacts lists device contacts that have phone numbers, leaving out those that
 * getContactsFromInternal already holds under the same name and numbers and those
 * ApplicationSQLManger reports as present. insertCalllogIntoInternal drives the call log path:
 * getCalllogFromExternal matches each internal contact's numbers against the system log, the
 * matches are inserted into the app's log, and deleteCalllogInExternal removes the inserted ones
 * from the system log. Every method reads the static context set by getInstance, so getInstance
 * must run first. The static isImportCalllog map keeps imported call ids for the life of the
 * process.
 */
package com.torvetra.contacts.contactHelper;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import com.torvetra.contacts.character.CharacterParser;
import com.torvetra.contacts.character.Pycomparator;
import com.torvetra.contacts.db.ApplicationSQLManger;
import com.torvetra.contacts.model.CalllogItem;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.utils.GLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@SuppressLint("DefaultLocale")
public class ContactsManager {
	private String TAG = ContactsManager.class.getSimpleName();
	private static ContactsManager instance;
	/**
	 * Replaced by the application context on every getInstance call, not only the first; every
	 * query below goes through it.
	 */
	private static Context context;
	/**
	 * Columns read from the phones data rows, where data1 holds the phone number; columns are
	 * looked up by name below.
	 */
	String[] contact_projection = new String[] { 
			"display_name",
			"sort_key", 
			"contact_id",
			"data1", 
			"data1",
			"photo_id"
			};
	 /**
	  * The app's call log provider; insertUnreadCalllogsDate reads from it, and
	  * insertCalllogIntoInternal writes to the same uri parsed again.
	  */
	 public static final Uri xphone_content_uri = Uri
	.parse("content://com.torvetra.call_log/calls");
	 /**
	  * Maps a system call log _id to an imported flag. getCalllogFromExternal skips ids mapped to
	  * true and sets every id it collects to true, so within one process an entry is collected at
	  * most once, even when two contacts share a number or the import runs again.
	  */
	 private static HashMap<Long,Boolean> isImportCalllog = new HashMap<Long,Boolean>();
	 public static ArrayList<Cursor> listsCursor = new ArrayList<Cursor>();
	
	public static ContactsManager getInstance(Context c) {
		context = c.getApplicationContext();
		if (instance == null) {
			instance = new ContactsManager();
			// Runs once, with the first instance: ids 0 through 9999 start as false. Larger ids
			// are absent, get returns null for them, and Boolean.TRUE.equals treats null the same
			// as false.
			for (long i = 0; i < 10000; i++) {
	        		isImportCalllog.put(i, false);
	        	}
		}
		return instance;
	}

	/**
	 * Builds one ContactInfo per device contact that has phone rows, with its numbers, photo,
	 * space-free name and a one-letter sort key, then sorts the list with Pycomparator. Any
	 * exception ends the scan and returns what was gathered so far, unsorted if it was thrown
	 * before the sort.
	 */
	public ArrayList<ContactInfo> getContacts() {
		ArrayList<ContactInfo> listsContacts =  new ArrayList<ContactInfo>();
		ArrayList<String> phones = new ArrayList<String>();
		Cursor c = null;
		try {
			ContactInfo contactInfo = null;
		long contactId = -1;
		boolean inLauncher = false;
		// Loaded once up front so each device contact can be compared against the app's own
		// contacts.
		ArrayList<ContactInfo> listsContactsInternal = getContactsFromInternal();
		Uri uri = Uri.parse("content://com.android.contacts");
		Uri uri2 = Uri.withAppendedPath(uri, "data");
		uri = Uri.withAppendedPath(uri2, "phones");
			c = context.getContentResolver().query(uri, contact_projection, null,
							null, "contact_id");
			if (c != null && c.getCount() > 0) {
				while (c.moveToNext()) {
					String name = c.getString(c
							.getColumnIndex("display_name"));
					String sortKey = c.getString(c
							.getColumnIndex("sort_key"));
					// An empty sort key makes charAt(0) throw, and the outer catch then returns
					// early. Keys whose first char passes isChinese go through getSelling before
					// their first letter is taken.
					if (isChinese(sortKey.charAt(0))) {
						sortKey = CharacterParser.getInstance().getSelling(sortKey);
					}
					sortKey = getSortKey(sortKey);
					long newContactId = c.getLong(c
							.getColumnIndex("contact_id"));
					// Spaces are removed so numbers compare equal to the internal contacts'
					// numbers, which are treated the same way.
					String phone = c.getString(
							c.getColumnIndex("data1")).trim()
							.replace(" ", ""); 
					
					// Rows are ordered by contact_id, so all numbers of one contact arrive back to
					// back. A repeated id appends its number to the current list, checks the
					// contact again against the internal contacts, and skips the rest of the
					// row, because name, photo and sort key were already taken from that
					// contact's first row.
					if (newContactId != contactId) {
						// add new
						contactInfo = new ContactInfo();
						// A fresh list per contact. contactInfo keeps a reference to this same
						// list, so numbers appended on later rows show up in it.
						phones = new ArrayList<String>();
						phones.add(phone);
					} else {
						// add old
						phones.add(phone);
						contactInfo.setContactPhones(phones);
						if (!inLauncher) {
							// Example: internal contact Bob with [111, 222], device rows Bob 111
							// then Bob 222. The first row adds Bob because the counts differ (1 vs
							// 2). On the second row the list is [111, 222], so Bob is removed here
							// and not added back.
							int last = listsContacts.size() - 1;
							if (last >= 0 && listsContacts.get(last) == contactInfo) {
								listsContacts.remove(last);
							}
							if (!isInternalDuplicate(contactInfo, listsContactsInternal)) {
								listsContacts.add(contactInfo);
							}
						}
						continue;
					}
					int photoId = c.getInt(c
							.getColumnIndex("photo_id"));
					// The photo is fetched only when photo_id is non-zero, and only on a contact's
					// first row.
					if (photoId != 0) { // have photo
						Uri uriContact = Uri.parse("content://com.android.contacts/contacts/"+ newContactId);
						InputStream input = ContactsContract.Contacts .openContactPhotoInputStream( context.getContentResolver(), uriContact);
						if (input != null) {
							try {
								byte[] imageByte = toByteArray(input);
								contactInfo.setPhoto(imageByte);
							} finally {
								// Closed here because toByteArray leaves the stream open.
								input.close();
							}
						}
					}
					contactInfo.setSortKey(sortKey);
					contactInfo.setContactPhones(phones);
					contactInfo.setName(name.trim().replace(" ", ""));
					contactInfo.setContactId(newContactId);
					// A System.nanoTime reading taken now. Internal contacts instead get their
					// flag from ApplicationSQLManger.
					contactInfo.setContactFlag(System.nanoTime());
					//查询contactId是否存在列表  存在则插入本地，不显示
					inLauncher = ApplicationSQLManger.getInstance().insertContactIdIsExistInLauncher(contactInfo);
					if(!inLauncher){
						boolean contain = true;
						if (listsContactsInternal != null && listsContactsInternal.size() > 0) {
							for (ContactInfo internalContact : listsContactsInternal) {
								String internalName = internalContact.getName().trim().replace(" ",	"");
								List<String> contactPhones = contactInfo.getPhones();
								List<String> internalPhones = internalContact.getPhones();
								// A device contact is left out when an internal contact has the
								// same space-free name and the same count of numbers, all found in
								// the device contact's list. Example: device Ann [123] and
								// internal Ann [123] match, so Ann is skipped.
								if (internalName.equals(contactInfo.getName()) && contactPhones.size() == internalPhones.size() && contactPhones.containsAll(internalPhones)) {
									contain = false;
									break;
								}
							}
						}
						
						if (contain) {
							listsContacts.add(contactInfo);
						}
						
					}
					// Only set on a contact's first row; its other rows leave through the continue
					// above.
					contactId = newContactId;
				}
			}
			if (listsContacts != null) {
				Collections.sort(listsContacts, new Pycomparator());
			}
			for(int i=0;i<listsContacts.size();i++){
				GLog.info("ImportContactActivity", "listsContact======" + listsContacts.get(i).toString());
			}
		}catch (Exception e) {
			GLog.info(TAG, "Exception");
			e.printStackTrace();
		} finally {
			if(c!=null){
				c.close();
			}
		}
		return listsContacts;
	}
	/**
	 * Applies the same match rule as the loop in getContacts, for a contact that gained numbers on
	 * later rows. A null or empty internal list never matches.
	 */
	private boolean isInternalDuplicate(ContactInfo contactInfo, ArrayList<ContactInfo> listsContactsInternal) {
		if (listsContactsInternal != null) {
			for (ContactInfo internalContact : listsContactsInternal) {
				String internalName = internalContact.getName().trim().replace(" ", "");
				List<String> contactPhones = contactInfo.getPhones();
				List<String> internalPhones = internalContact.getPhones();
				if (internalName.equals(contactInfo.getName()) && contactPhones.size() == internalPhones.size() && contactPhones.containsAll(internalPhones)) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Copies the stream to its end in reads of up to 4096 bytes. An empty stream gives an empty
	 * array.
	 */
	public byte[] toByteArray(InputStream input) throws IOException{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n = 0;
		while ( -1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
		}
		return output.toByteArray();
	}
	
	/**
	 * Takes the first char in upper case and keeps it only if it is A to Z. Examples: "zhang"
	 * gives "Z", "9abc" gives "#", and an empty string gives "#".
	 */
	private String getSortKey(String sortKeyString) {
		String key = sortKeyString.isEmpty() ? "#" : sortKeyString.substring(0, 1).toUpperCase();
		if (key.matches("[A-Z]")) {
			return key;
		} else {
			return "#";
		}

	}
	/**
	 * Tests one char against the range in the regex below.
	 */
	private boolean isChinese(char c) {
		return String.valueOf(c).matches("[\u4E00-\u9FA5]");
	}

	/**
	 * Columns for the app's call log query in insertUnreadCalllogsDate, which reads only date.
	 */
	private  String[] projection = new String[] { 
		  "_id",
		  "number",
		  "date",
		  "duration",
		  "type",
		  "name",
		  "photo_id",
		  "is_read"
		  };
	  /**
	   * For each contact id in the app's contacts provider, reads that contact's data rows. A name
	   * row sets the space-free name and the sort key, and each phone row appends a space-free
	   * number. Only SecurityException is caught, so other failures propagate, such as a flag
	   * string that Long.parseLong rejects. The result is sorted with Pycomparator.
	   */
	  public ArrayList<ContactInfo> getContactsFromInternal() {
			 Uri CONTENT_URI = Uri.withAppendedPath(Uri.parse("content://com.torvetra.contacts"), "contacts");
			 ContentResolver resolver = context.getContentResolver();
			 ArrayList<ContactInfo> listsContacts =  new ArrayList<ContactInfo>();
			 Cursor cur = null;
			 try {
				 // Only _id is needed here; names and numbers come from the per-contact data query
				 // below.
				 cur = resolver.query(CONTENT_URI,new String[] {"_id" }, null, null, null);
				  if (cur != null) {
			            if (cur.getCount() > 0) {
			               while (cur.moveToNext()) {
			            	   ContactInfo contactInfo =  new ContactInfo();
			               int columnId = 0;
			               int contactID = cur.getInt(columnId);
			               contactInfo.setContactId(contactID);
			               Uri uri = Uri.parse("content://com.torvetra.contacts/contacts/" + contactID + "/data");
			               Cursor cursor = resolver.query(uri, new String[] { "data1", "mimetype" }, null, null, null);
			               ArrayList<String> phones = new ArrayList<String>();
			                    if (cursor != null && cursor.getCount()>0) {
			                       while (cursor.moveToNext()) {
			                    	  String data1 = cursor.getString(cursor.getColumnIndex("data1"));
			                	     // With several name rows, the last one's name and sort key
			                	     // win.
			                	     if (cursor.getString(cursor.getColumnIndex("mimetype")) .equals("vnd.android.cursor.item/name")) {
			                	    	 contactInfo.setName(data1.trim().replace(" ", ""));
			                	    	String sortKey = data1;
			                    			if (!data1.isEmpty() && isChinese(data1.charAt(0))) {
			                    				sortKey = CharacterParser.getInstance().getSelling(data1);
			                    			}
			                    			sortKey = getSortKey(sortKey);
			                    			contactInfo.setSortKey(sortKey);
			                    			GLog.info(TAG, "name:"+data1);
			                	   }else if(cursor.getString(cursor.getColumnIndex("mimetype")).equals("vnd.android.cursor.item/phone_v2")){
			                		   
			                		   phones.add(data1.trim().replace(" ", ""));
			                		   contactInfo.setContactPhones(phones);
			                		   
			                		   GLog.info(TAG, "phone:"+data1);
			                	   }
			                       }
			                   } 
			                    // Closed per contact, before the next contact's data query.
			                    if (cursor != null) {
			                        cursor.close();
			                    }
			                    String contactServerFlagByLauncherContactId = ApplicationSQLManger.getInstance().getContactServerFlagByLauncherContactId(context, String.valueOf(contactID));
			                    GLog.info(TAG, "contactServerFlagByLauncherContactId---"+contactServerFlagByLauncherContactId);
			                    contactInfo.setContactFlag(Long.parseLong(contactServerFlagByLauncherContactId));
			                    listsContacts.add(contactInfo);
			               }
			               
			            }
			        }
			 }catch (SecurityException e) {
				 e.printStackTrace();
			}finally{
				 if (cur != null) {
					 cur.close();
				 }
			 } 
		   for(ContactInfo contactInfo: listsContacts){
				  GLog.info(TAG, "getContactsFromInternal-------contactInfo-----"+contactInfo.toString());
			  }
			if (listsContacts != null) {
				Collections.sort(listsContacts, new Pycomparator());
			}
		 return listsContacts;
		}
		
		/**
		 * Takes the date of the newest row in the app's call log (sorted date DESC, so the first
		 * row) and passes it to ApplicationSQLManger.insertUnreadCalllogsDate. Nothing is recorded
		 * when the log is empty or switchStatus is non-zero.
		 */
		public void insertUnreadCalllogsDate() {
			Cursor cursor = context.getContentResolver().query(
					xphone_content_uri, projection, null, null, "date DESC");
			if (cursor == null) {
				GLog.info(TAG, "calllog cursoer is null~~");
			} else {
				
				// switchStatus is evaluated first, so its query runs even when this cursor is
				// empty.
				if (0== switchStatus()&&cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					long date = cursor.getLong(cursor.getColumnIndex("date"));
					long inserCount = ApplicationSQLManger.getInstance().insertUnreadCalllogsDate(date);
					GLog.info(TAG, "date-----------"+ date
										+",inserCount------------"+inserCount);
				}
				cursor.close();
			}
		}
		
	/**
	 * Returns the memo column of the float button provider's first row, or 0 when the provider
	 * gives no cursor or no rows.
	 */
	public int switchStatus() {
		int status = 0;
		Uri uri = Uri.parse("content://com.torvetra.floatbutton.float/floatbtn");
		Cursor query = context.getContentResolver().query(uri,new String[]{ "memo" }, null, null, null);
		if (query != null
				&& query.moveToFirst() 
				&& query.getCount() > 0) {
			status = query.getInt(query.getColumnIndexOrThrow("memo"));
		}
		if (query != null) {
			query.close();
		}

		return status;
	}
		  
		  /**
		   * Returns null when there are no internal contacts, otherwise a list that may be empty.
		   * Each internal contact's numbers are looked up in the system call log by exact NUMBER
		   * match. Each row not yet imported becomes a CalllogItem named after the internal
		   * contact, not the log's cached name. An exception stops the scan and returns the items
		   * collected so far.
		   */
		  public ArrayList<CalllogItem> getCalllogFromExternal() {
			  ArrayList<ContactInfo> listsContact = getContactsFromInternal();
			   Cursor  cursor =  null;
			   ArrayList<CalllogItem> listsCalllog = null;
			  
			  if (listsContact==null||listsContact.size()==0) {
				  return null;
			  }
				   listsCalllog = new ArrayList<CalllogItem>();
				  
				   try {
					   String[] selectionRecord = new String[]{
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
						   String selection = CallLog.Calls.NUMBER+"=?";
						   for (int i = 0; i < listsContact.size(); i++) {
								 // A contact with one number is matched with separators stripped,
								 // while contacts with several numbers are matched on the raw
								 // number with spaces removed.
								 if (listsContact.get(i).getPhones().size()==1) {
									 String phone = listsContact.get(i).getPhones().get(0).replace(" ", "");
									 // Example: "+1 555-0100" becomes "+15550100" once spaces and
									 // the dash are stripped.
									 phone=PhoneNumberUtils.stripSeparators(phone);
									 GLog.info(TAG, "--------------:" + phone);
									 String[] selectionArgs = new String[]{phone};
									 // One cursor variable serves every query, so the previous
									 // cursor is closed before each new one, and the finally
									 // closes the last.
									 if (cursor != null) {
										 cursor.close();
									 }
									 cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, selectionRecord,selection,selectionArgs, null);
									 GLog.info(TAG, "getPhones().size() == 1 phone---->>>"+listsContact.get(i).getPhones().get(0).replace(" ", ""));
									if (cursor != null&&cursor.getCount()>0) {
										while (cursor.moveToNext()) {
											CalllogItem calllogItem = new CalllogItem();
											long  _id =cursor.getLong(cursor.getColumnIndex( CallLog.Calls._ID));
											GLog.info(TAG, "isImportCalllog.get(_id):"+isImportCalllog.get(_id));
											if (!Boolean.TRUE.equals(isImportCalllog.get(_id))) {
												String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
												long date =cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
												long duration =cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
												int type =cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
												String name =listsContact.get(i).getName();
												int number_type =cursor.getInt(cursor.getColumnIndex(CallLog.Calls.CACHED_NUMBER_TYPE));
												String number_label =cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NUMBER_LABEL));
												calllogItem.set_id(_id);
												calllogItem.setNumber(number);
												calllogItem.setDate(date);
												calllogItem.setDuration(duration);
												calllogItem.setType(type);
												calllogItem.setName(name);
												calllogItem.setNumber_type(number_type);
												calllogItem.setNumber_label(number_label);
												calllogItem.setIsnew(cursor.getInt(cursor.getColumnIndex(CallLog.Calls.NEW)));
												 GLog.info(TAG, "number="+number);
												 // Marked as soon as it is collected, so this process
												 // skips the id in every later call.
												 isImportCalllog.put(_id, true);
												listsCalllog.add(calllogItem);
											}
										}
									}else{
										GLog.info(TAG, "!!!!!!!!!!!cursor != null&&cursor.getCount()>0");
									}
								}else  if (listsContact.get(i).getPhones().size()>1) {
									
									// Each number is queried separately, and a log row is
									// collected under whichever number matches it first.
									for (int p = 0; p < listsContact.get(i).getPhones().size(); p++) {
									String[] selectionArgs =  new String[]{listsContact.get(i).getPhones().get(p).replace(" ", "")};
									 if (cursor != null) {
										 cursor.close();
									 }
									 cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,selectionRecord,selection,selectionArgs, null);
									
									if (cursor != null&&cursor.getCount()>0) {
										while (cursor.moveToNext()) {
											CalllogItem calllogItem = new CalllogItem();
											long  _id =cursor.getLong(cursor.getColumnIndex( CallLog.Calls._ID));
											if (!Boolean.TRUE.equals(isImportCalllog.get(_id))) {
												String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
												long date =cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
												long duration =cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
												int type =cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
												String name =listsContact.get(i).getName();
												int number_type =cursor.getInt(cursor.getColumnIndex(CallLog.Calls.CACHED_NUMBER_TYPE));
												String number_label =cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NUMBER_LABEL));
												calllogItem.set_id(_id);
												calllogItem.setNumber(number);
												calllogItem.setDate(date);
												calllogItem.setDuration(duration);
												calllogItem.setType(type);
												calllogItem.setName(name);
												calllogItem.setNumber_type(number_type);
												calllogItem.setNumber_label(number_label);
												calllogItem.setIsnew(cursor.getInt(cursor.getColumnIndex(CallLog.Calls.NEW)));
												isImportCalllog.put(_id, true);
												listsCalllog.add(calllogItem);
											}
										}
									}
								}
							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}finally{
						if (cursor!=null) {
							cursor.close();
						}
					}
				   return listsCalllog;
			  }
		  
		  /**
		   * Copies each collected entry into the app's call log and records the entries whose
		   * insert returned a uri. One ContentValues is cleared and refilled per entry. Returns
		   * without writing or deleting when getCalllogFromExternal gives null or an empty list.
		   */
		  public void insertCalllogIntoInternal() 
		  {
			  ArrayList<CalllogItem> listsCalllog = getCalllogFromExternal();
			  if (listsCalllog ==null||listsCalllog.size()==0) {
				  GLog.info(TAG, "listsCalllog == null || listsCalllog.size() == 0");
				  return;
			  }
			  GLog.info(TAG, "insertCalllogIntoInternal listsCalllog.size():"+listsCalllog.size());
			Uri uri = Uri.parse("content://com.torvetra.call_log/calls");
			ContentValues values = new ContentValues();
			ArrayList<CalllogItem> insertedCalllogs = new ArrayList<CalllogItem>();
			for (int i = 0; i < listsCalllog.size(); i++) {
				if(values.size()!=0){
					values.clear();
				}
				// Column names of the app's log; note numbertype and numberlabel, which differ
				// from the system log's cached column names.
				values.put("number", listsCalllog.get(i).getNumber());
				values.put("date", listsCalllog.get(i).getDate());
				values.put("duration", listsCalllog.get(i).getDuration());
				values.put("type", listsCalllog.get(i).getType());
				values.put("new", listsCalllog.get(i).getIsnew());
				values.put("name", listsCalllog.get(i).getName());
				values.put("numbertype", listsCalllog.get(i).getNumber_type());
				values.put("numberlabel", listsCalllog.get(i).getNumber_label());
				if (context.getContentResolver().insert(uri, values) != null) {
					insertedCalllogs.add(listsCalllog.get(i));
				}
			}
			// Entries are removed from the system call log only after all of them have been
			// inserted into the internal log, and only those whose insert returned a uri.
			deleteCalllogInExternal(insertedCalllogs);
		}
		  
		  /**
		   * Deletes from the system call log by _id, one delete call per item. An empty list
		   * deletes nothing, and the count each delete returns is not checked.
		   */
		  public void deleteCalllogInExternal(ArrayList<CalllogItem> listsCalllog) {
				
				String where = CallLog.Calls._ID + "=?";
						for(CalllogItem item:listsCalllog){
							String[] whereArgs = new String[]{String.valueOf(item.get_id())};
							context.getContentResolver().delete(CallLog.Calls.CONTENT_URI,where, whereArgs);
						}
			}
}
