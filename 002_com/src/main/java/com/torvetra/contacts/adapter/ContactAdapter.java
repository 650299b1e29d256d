/*
 * Feeds an expandable contact list in which each group is a label from parent and its children are
 * the strings mapped to that label, which are dialed on tap. Group position indexes both parent
 * and contactInfos, so the two lists must be in the same order. In single mode, tapping a group
 * label opens ContactInfoActivity for that contact. In multi-choice mode, tapping the group row
 * toggles a checkbox and records the choice in isSelected, keyed by contact id, and in
 * listsIsCheckContact. Each change reports the number of true entries and the checked list back to
 * the fragment through ShowSelectContacts. updataMultiChoice and updataNoChoice switch modes and
 * clear every selection.
 */
package com.torvetra.contacts.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetra.contacts.R;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.ui.ContactFragment;
import com.torvetra.contacts.ui.ContactInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public class ContactAdapter extends BaseExpandableListAdapter {
    Context mContext;
    ArrayList<ContactInfo> contactInfos;
    /**
     * Group labels, indexed by the same position used for contactInfos.
     */
    List<String> parent;
    LayoutInflater mInflater;
    /**
     * An IdentityHashMap matches keys by reference, so a label from parent finds its children only
     * when it is the same String object used as the key.
     */
    IdentityHashMap<String, List<String>> map;
    //判断是否是以选择按钮形式的adapter
    private boolean isMultiChoice;
    /**
     * 用来控制CheckBox的选中状况
     */
    private HashMap<Long, Boolean> isSelected = new HashMap<Long, Boolean>();
    /**
     * The same fragment object is also held as showSelectContacts, through the cast in the
     * constructor.
     */
    ContactFragment contactFragment;
    ShowSelectContacts showSelectContacts;
    ExpandableListView expandablelistview_helper;
    /**
     * Contacts currently checked, in the order they were checked; it is handed to the fragment on
     * every change.
     */
    private ArrayList<ContactInfo> listsIsCheckContact = new ArrayList<ContactInfo>();

    public ContactAdapter(ContactFragment contactFragment, Context ctx, ArrayList<ContactInfo> contactInfos,
                          List<String> par, IdentityHashMap<String, List<String>> map, ExpandableListView expandablelistview_helper) {
        this.expandablelistview_helper = expandablelistview_helper;
        // The fragment must implement ShowSelectContacts, or this cast throws ClassCastException.
        showSelectContacts = (ShowSelectContacts) contactFragment;
        this.mContext = ctx;
        this.contactInfos = contactInfos;
        this.parent = par;
        this.map = map;
        this.contactFragment = contactFragment;
        this.mInflater = LayoutInflater.from(ctx);
        // Starts with every contact unchecked in single mode, before any row is bound.
        initSelectedState(false);
        isMultiChoice = false;
        contactFragment.startAniDissmiss();
    }

    // 初始化isSelected的数据
    public void initSelectedState(boolean isSelectedAll) {
        // Clearing and refilling keeps exactly one entry per contact id. listsIsCheckContact is
        // cleared as well, so contacts from earlier selections do not carry over.
        isSelected.clear();
        listsIsCheckContact.clear();
        if (isSelectedAll) {
            // The isCheck flag on each ContactInfo is kept in step with the map entry for its id.
            for (int i = 0; i < contactInfos.size(); i++) {
                isSelected.put(contactInfos.get(i).getContactId(), true);
                contactInfos.get(i).setIsCheck(true);
            }
        } else {
            for (int i = 0; i < contactInfos.size(); i++) {
                isSelected.put(contactInfos.get(i).getContactId(), false);
                contactInfos.get(i).setIsCheck(false);
            }
        }

    }

    public boolean getsMultiChoice() {
        return isMultiChoice;
    }

    //选择多项联系人时更新adapter
    public void updataMultiChoice() {
        isMultiChoice = true;
        initSelectedState(false);
        contactFragment.getTv_sure().setEnabled(false);
        contactFragment.getTv_sure().setText("确定");
        for (int i = 0; i < getGroupCount(); i++) {
            expandablelistview_helper.collapseGroup(i);
        }
        notifyDataSetChanged();
    }

    //选择单项联系人时更新adapter
    public void updataNoChoice() {
        // Returns to single mode, clears every selection and rebinds so the checkboxes are hidden
        // again.
        isMultiChoice = false;
        initSelectedState(false);
        notifyDataSetChanged();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parent.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        String key = parent.get(groupPosition);
        // Looks up the children by identity, so this throws NullPointerException when the label
        // object is not a key in map.
        return map.get(key).get(childPosition);
    }

    public int getGroupCount() {
        return parent.size();
    }

    public int getChildrenCount(int groupPosition) {
        String key = parent.get(groupPosition);
        int size = map.get(key).size();
        return size;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The child id is only the child position, so children in different groups share ids.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return true;
    }

    /**
     * 获取选中状态
     *
     * @return
     */
    public HashMap<Long, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             ViewGroup parentt) {
        //convertView是我们调用xml文件中的parent_view
        if (convertView == null) {
            // Inflates with a null root only when no recycled view is passed in.
            convertView = mInflater.inflate(R.layout.item_parent, null);
        }
        final TextView tv = (TextView) convertView.findViewById(R.id.parent_textview);
        final CheckBox cb_check = (CheckBox) convertView.findViewById(R.id.cb_check);
        final LinearLayout re_head = (LinearLayout) convertView.findViewById(R.id.re_head);
        final ImageView mgroupimage = (ImageView) convertView.findViewById(R.id.expand);
        // The arrow shows up while the group is expanded and down while it is collapsed.
        mgroupimage.setBackgroundResource(R.mipmap.up);
        if (!isExpanded) {
            mgroupimage.setBackgroundResource(R.mipmap.down);
        }
        tv.setText(parent.get(groupPosition).toString());
        if (!isMultiChoice) {
            tv.setClickable(true);
            cb_check.setVisibility(View.GONE);
            cb_check.setEnabled(false);
            cb_check.setClickable(false);
            cb_check.setFocusable(false);
            // Opens details for the contact at the same index in contactInfos as this group's
            // label.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, ContactInfoActivity.class);
                    long contactId = contactInfos.get(groupPosition).getContactId();
                    mIntent.putExtra("contactId", contactId);
                    mContext.startActivity(mIntent);
                }
            });
            // Replaces any selection listener left on a recycled row. In this mode the checkbox
            // only expands the group when checked and collapses it when unchecked.
            cb_check.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        expandablelistview_helper.expandGroup(groupPosition);
                    } else {
                        expandablelistview_helper.collapseGroup(groupPosition);
                    }
                }
            });
        } else {
            tv.setClickable(false);
            cb_check.setVisibility(View.VISIBLE);
            cb_check.setEnabled(true);
            // The checkbox does not take clicks itself; it is toggled through the row handler on
            // re_head below.
            cb_check.setClickable(false);
            // The listener is set before setChecked below, so restoring a recycled row's state
            // also runs it; a contact already in listsIsCheckContact is not added again.
            cb_check.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                // 监听选择框
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The count is rebuilt from every map value on each change, e.g. three true
                    // entries give 3.
                    int count = 0;
                    isSelected.put(contactInfos.get(groupPosition).getContactId(), new Boolean(isChecked));
                    contactInfos.get(groupPosition).setIsCheck(getIsSelected().get(contactInfos.get(groupPosition).getContactId()));

                    if (isChecked) {
                        // contains and remove go through ContactInfo.equals, and the contains
                        // check keeps a re-checked contact from being listed twice.
                        if (!listsIsCheckContact.contains(contactInfos.get(groupPosition))) {
                            listsIsCheckContact.add(contactInfos.get(groupPosition));
                        }
                    } else {
                        if ((contactInfos.get(groupPosition) != null) && listsIsCheckContact.contains(contactInfos.get(groupPosition))) {
                            listsIsCheckContact.remove(contactInfos.get(groupPosition));
                        }
                    }
                    // Both branches make the same call, so the fragment is told about a count of 0
                    // after the last contact is unchecked.
                    if (isSelected.size() > 0) {
                        Iterator<Boolean> iterator = isSelected.values().iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next()) {
                                count++;
                            }
                        }
                        if (count > 0) {
                            showSelectContacts.showSelectContacts(count, listsIsCheckContact);
                        } else {
                            showSelectContacts.showSelectContacts(count, listsIsCheckContact);
                        }
                    }
                }

            });
            // Restores the checkbox from the map by contact id; an empty map or an unknown id
            // leaves it unchecked.
            if (isSelected.size() > 0) {
                if (isSelected.containsKey(contactInfos.get(groupPosition).getContactId())) {
                    cb_check.setChecked(isSelected.get(contactInfos.get(groupPosition).getContactId()));
                } else {
                    cb_check.setChecked(false);
                }
            } else {
                cb_check.setChecked(false);
            }
            // Flips the checkbox, which runs the listener above and updates the selection.
            re_head.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (cb_check.isChecked()) {
                        cb_check.setChecked(false);
                    } else {
                        cb_check.setChecked(true);
                    }
                }
            });
            // In multi-choice mode the arrow ends as down whatever isExpanded was; repeating the
            // call once per group gives the same result.
            for (int i = 0; i < getGroupCount(); i++) {
                mgroupimage.setBackgroundResource(R.mipmap.down);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parentt) {

        String key = parent.get(groupPosition);
        // Fetches the child string through the identity lookup on the group's label; it is both
        // shown and dialed.
        final String info = map.get(key).get(childPosition);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_children, null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.second_textview);
        tv.setText(info);
        // The click listener below is attached either way, and a non-clickable view gets clickable
        // again once a listener is set, so the listener itself only dials outside multi-choice mode.
        if (isMultiChoice) {
            tv.setClickable(false);
        } else {
            tv.setClickable(true);
        }
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a tel: URI from the child string. Nothing happens in multi-choice mode or
                // without CALL_PHONE, and no hint is shown.
                Uri uri = Uri.parse("tel:" + info);
                Intent it = new Intent(Intent.ACTION_CALL, uri);
                if (!isMultiChoice && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    mContext.startActivity(it);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child counts as selectable, so the list delivers child taps.
        return true;
    }

    /**
     * Callback taking the number of true entries in isSelected and the adapter's own checked list,
     * which keeps changing after the call.
     */
    public interface ShowSelectContacts {
        public void showSelectContacts(int i, ArrayList<ContactInfo> listsIsCheckContact);
    }

}
