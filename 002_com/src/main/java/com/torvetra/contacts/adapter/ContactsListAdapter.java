/*
 * Shows contacts as checkable rows grouped under sort-key headers, and keeps the choice of
 * selected contacts within a limit of ten. At construction it records the first row of each sort
 * key for the QuickAlphabeticBar and clears every selection. getView binds each row, and the row's
 * click and checkbox listeners share three pieces of state: the isSelected map keyed by contact
 * id, the listsIsCheckContact list and the selectContactSecretCount counter. The context must be
 * an ImportContactActivity, because the checkbox listener casts it to update that screen's confirm
 * button with the number of selected contacts.
 */
package com.torvetra.contacts.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetra.contacts.R;
import com.torvetra.contacts.custom.QuickAlphabeticBar;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.ui.ImportContactActivity;
import com.torvetra.contacts.utils.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 联系人列表适配器，实现索引排序
 */
public class ContactsListAdapter extends BaseAdapter {
	private static String LOG_TAG = ContactsListAdapter.class.getSimpleName();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * 获取手机中所有的联系人信息存放在listsContact中
	 */
	private ArrayList<ContactInfo> listsContact;
	/**
	 * 保存一组数据的索引值
	 */
	private HashMap<String, Integer> alphaIndexer;

	/**
	 * Maps contact id to checked state; getView restores each checkbox from here, and the checkbox
	 * listener counts its true values for the confirm button.
	 */
	private HashMap<Long, Boolean> isSelected = new HashMap<Long, Boolean>(); 
	/**
	 * Checked contacts in the order they were checked; the listener checks contains before adding,
	 * so each contact appears once.
	 */
	private ArrayList<ContactInfo> listsIsCheckContact = new ArrayList<ContactInfo>();
	private Toast noOpenServiceToast;
	/**
	 * Counter compared against 10 on row clicks; it rises on each check and falls on each uncheck,
	 * and setUpdateServerCount or setUpdateCount can overwrite it.
	 */
	private int selectContactSecretCount;
	/**
	 * Keeps the constructor's starting count so setUpdateCount can restore it.
	 */
	private int tempContactSecretCount;

	public ContactsListAdapter(Context context,
			ArrayList<ContactInfo> listsContact, QuickAlphabeticBar alpha,int contactSecretCount) {
		initContactListsAdapter(context, listsContact, alpha,contactSecretCount);
	}

	public ArrayList<ContactInfo> getListsContact() {
		return listsContact;
	}
	
	public ArrayList<ContactInfo> getisCheckListsContact(){
		return listsIsCheckContact;
	}
	/**
	 * 初始化
	 * 
	 * @param context
	 * @param listsContact
	 *            存放手机中所有的联系人信息
	 * @param alpha
	 *            快速索引条对象
	 */
	private void initContactListsAdapter(Context context,
			ArrayList<ContactInfo> listsContact, QuickAlphabeticBar alpha,int contactSecretCount) {
		tempContactSecretCount = contactSecretCount;
		// The field starts at zero, so after construction it equals contactSecretCount.
		selectContactSecretCount += contactSecretCount;
		this.context = context;
		this.listsContact = listsContact;
		inflater = LayoutInflater.from(context);
		alphaIndexer = new HashMap<String, Integer>();
		initAlphabeticBar(alpha);
		initSelectedState(false);
	}

	/**
	 * 初始化QuickAlphabeticBar：记录每个索引字母对应第一个联系人所在的位置( alphaIndexer )
	 * 
	 * @param alpha
	 */
	public void initAlphabeticBar(QuickAlphabeticBar alpha) {
		alphaIndexer = new HashMap<String, Integer>();
		// Keeps only the first index of each key, so the list must already be sorted with equal
		// keys together; keys A, A, B give {A=0, B=2}.
		for (int i = 0; i < listsContact.size(); i++) {
			String key = listsContact.get(i).getSortKey();
			if (!alphaIndexer.containsKey(key)) {
				alphaIndexer.put(key, i);
			}
		}
		alpha.setEnabled(false);
		alpha.setAlphaIndexer(alphaIndexer);

	}

	/**
	 * Clears the map and the checked list, then marks every contact id and ContactInfo flag with
	 * the same value; selecting all leaves listsIsCheckContact empty.
	 */
	public void initSelectedState(boolean isSelectedAll){
		isSelected.clear();
		listsIsCheckContact.clear();
		if(isSelectedAll){
			for (int i = 0; i < listsContact.size(); i++) {
				isSelected.put(listsContact.get(i).getContactId(), true);
				listsContact.get(i).setIsCheck(true);
			}
		}else{
			for (int i = 0; i < listsContact.size(); i++) {
				isSelected.put(listsContact.get(i).getContactId(), false);
				listsContact.get(i).setIsCheck(false);
			}
		}
	}
	
	public void setUpdateServerCount(int count){
		selectContactSecretCount = count;
	}
	
	public void setUpdateCount(){
		selectContactSecretCount = tempContactSecretCount;
	}
	
	
	/**
	 * Writes false for ids 0 to 9999 only, and leaves the checked list and the counter as they
	 * are.
	 */
	public void updateSelectedState(){
		for (long i = 0; i < 10000; i++) {
			isSelected.put(i, false);
		}
	}

	/**
	 * Swaps only the list reference; alphaIndexer and isSelected are not rebuilt, so new contact
	 * ids have no map entry until checked.
	 */
	public void updateListView(ArrayList<ContactInfo> listsContact) {
		this.listsContact = listsContact;
		notifyDataSetChanged();
	}

	public HashMap<Long, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public int getCount() {
		return listsContact.size();
	}

	@Override
	public Object getItem(int position) {
		return listsContact.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and caches a ViewHolder only for new rows; recycled rows reuse the holder kept
		// in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.contact_dele_list_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (listsContact.size() >= 1) {
			ContactInfo contact = listsContact.get(position);
			
			String name = contact.getName();
			String number = null;
			
			ArrayList<String> contactPhones = (ArrayList<String>) contact.getPhones();
            // The first non-null phone becomes the displayed name when the contact has no name.
            for(int i = 0; i < contactPhones.size(); i++) {
                if(contactPhones.get(i) != null) {
                    number = contactPhones.get(i);
                    break;
                }
            }
            if(name == null){
            	name = number;
            }
			holder.name.setText(name);
			byte[] icon = contact.getPhoto();
			// Uses stored photo bytes when present, otherwise decodes the default contact image on
			// every bind.
			if(icon != null){
				holder.photo.setImageBitmap(BitmapFactory
						.decodeByteArray(icon, 0, icon.length));					
			}else{
				holder.photo.setImageBitmap(BitmapFactory
						.decodeResource(context.getResources(), R.mipmap.contact_photo));
			}
			
			
			String currentStr  = contact.getSortKey();
			// A header shows when this row's key differs from the previous row's; row 0 compares
			// with an empty string, so it gets a header unless its own key is empty.
			String previewStr = (position - 1) >= 0 ? listsContact.get(position - 1).getSortKey(): "";
			if (!previewStr.equals(currentStr)) {
				holder.alpha.setVisibility(View.VISIBLE);
				holder.alpha.setText(currentStr);
				holder.ll_contact_list_item_alpha.setVisibility(View.VISIBLE);
			} else {
				holder.alpha.setVisibility(View.GONE);
				holder.alpha.setText(null);
				holder.ll_contact_list_item_alpha.setVisibility(View.GONE);
			}
			
			// Re-enabled on every bind because a row click at the limit disables the box, and
			// recycled views would otherwise keep that state.
			holder.cb_check.setEnabled(true);
			// Set before the state is restored below, so when the restoring setChecked changes the
			// box, this listener runs for the current position and stores the same value again.
			holder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					isSelected.put(listsContact.get(position)
							.getContactId(), isChecked);
					listsContact.get(position).setIsCheck(getIsSelected().get(listsContact.get(position).getContactId()));
					if(isChecked){
						if(!listsIsCheckContact.contains(listsContact.get(position)))
						listsIsCheckContact.add(listsContact.get(position));
					}else{
						if(listsContact.get(position)!=null&&
								listsIsCheckContact.contains(listsContact.get(position))){
							listsIsCheckContact.remove(listsContact.get(position));
						}
					}
					// Counts every true value in the map, including ids not in the current list; a
					// count of 3 enables the button and appends (3).
					if (isSelected.size() > 0) {
						Iterator<Boolean> it = isSelected.values().iterator();
						int count = 0;
						while (it.hasNext()) {
							Boolean b = it.next();
							if (b == true) {
								count++;
							}
						}
						if (count > 0) {
							((ImportContactActivity)context).getTvSure().setEnabled(true);
							((ImportContactActivity)context).getTvSure().setText("确定" + "(" + count + ")");
						} else {
							((ImportContactActivity)context).getTvSure().setEnabled(false);
							((ImportContactActivity)context).getTvSure().setText("确定");
						}
					}else if(isSelected.size() == 0){
						((ImportContactActivity)context).getTvSure().setEnabled(false);
						((ImportContactActivity)context).getTvSure().setText("确定");
					}
				}
			});
			
			// Final copy so the click listener can reach this row's checkbox.
			final ViewHolder itemHolder = holder;
			holder.re_item_all.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// At a count of 10, clicking an unchecked row disables its box and shows a
					// toast without checking it; clicking a checked row unchecks it and the count
					// drops to 9.
					if(itemHolder.cb_check.isChecked()){
						itemHolder.cb_check.setEnabled(true);
						itemHolder.cb_check.setChecked(false);
						selectContactSecretCount--;
					}else{
						if(selectContactSecretCount>=10){
							itemHolder.cb_check.setEnabled(false);
							// One Toast is created and then reused, so repeated clicks replace its
							// text instead of stacking toasts.
							if(noOpenServiceToast==null){
								noOpenServiceToast =Toast.makeText(context, "只能设置10个隐私联系人", Toast.LENGTH_SHORT);
								noOpenServiceToast.show();
							}else{
								noOpenServiceToast.setText("只能设置10个隐私联系人");
								noOpenServiceToast.show();
							}
						}else{
							itemHolder.cb_check.setChecked(true);
							selectContactSecretCount++;
						}
					}
				}
			});

			// The lookup gives null for ids missing from the map, and those rows are shown
			// unchecked.
			Boolean current = getIsSelected().get(listsContact.get(position).getContactId());  
			if (current != null) {  
			    holder.cb_check.setChecked(current);  
			    listsContact.get(position).setIsCheck(current);
			} else { 
				holder.cb_check.setChecked(false);
				listsContact.get(position).setIsCheck(false);  
			}
		} else {
			convertView = null;
		}
		return convertView;
	}

	/**
	 * 缓存类
	 */
	class ViewHolder {
		RoundImageView photo;
		TextView name;
		TextView alpha;
		RelativeLayout re_item_all;
		public CheckBox cb_check;
		RelativeLayout ll_contact_list_item_alpha;
		/**
		 * Finds each child view once per inflated row so later binds skip findViewById.
		 */
		public ViewHolder(View view) {
			photo = (RoundImageView) view.findViewById(R.id.contactIcon);
			alpha = (TextView) view.findViewById(R.id.tv_contact_list_item_alpha);
			name = (TextView) view.findViewById(R.id.tv_name);
			cb_check = (CheckBox) view.findViewById(R.id.cb_check);
			ll_contact_list_item_alpha = (RelativeLayout) view.findViewById(R.id.ll_contact_list_item_alpha);
			re_item_all = (RelativeLayout) view.findViewById(R.id.re_item_all);
		}
	}
}
