/*
 * Drives an expandable contact list in which each group is a contact name and its children are
 * phone-number strings that are dialed when tapped. In normal mode the group title opens the
 * contact's detail screen. In select mode each group shows a checkbox, choices are recorded by
 * contact id in checkedIds and in the selectedContacts list, and the checked count goes to the
 * fragment through SelectionListener after each change. Group positions index both groupNames and
 * contacts, so the two lists must hold the same contacts in the same order; enterSelectMode and
 * exitSelectMode reset all checks and redraw the list.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.app.ActivityCompat;

import com.torvetra.contacts.R;
import com.torvetra.contacts.model.ContactInfo;
import com.torvetra.contacts.ui.ContactFragment;
import com.torvetra.contacts.ui.ContactInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

public class ContactExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Contact id to checked flag; setAllChecked puts an entry for each contact, so after any reset
     * its size equals the contact count.
     */
    private HashMap<Long, Boolean> checkedIds = new HashMap();
    ArrayList<ContactInfo> contacts;
    /**
     * An IdentityHashMap compares keys by reference, so lookups only work with the very String
     * objects held in groupNames, not with equal copies.
     */
    IdentityHashMap<String, List<String>> childrenMap;
    ContactFragment fragment;
    List<String> groupNames;
    LayoutInflater inflater;
    private boolean selectMode;
    private ArrayList<ContactInfo> selectedContacts = new ArrayList();
    SelectionListener selectionCallback;
    ExpandableListView expandableList;

    public ContactExpandableAdapter(ContactFragment fragment,Context context,
                                    ArrayList<ContactInfo> contacts,
                                    List<String> groupNames,
                                    IdentityHashMap<String, List<String>> childrenMap,
                                    ExpandableListView expandableListView) {
        // The fragment is stored as the selection callback as well, so ContactFragment must
        // implement SelectionListener.
        this.selectionCallback = fragment;
        this.expandableList = expandableListView;
        this.context = context;
        this.contacts = contacts;
        this.groupNames = groupNames;
        this.childrenMap = childrenMap;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        setAllChecked(false);
        this.selectMode = false;
        fragment.startAniDissmiss();
    }

    /**
     * Resets both selection stores, then writes the same flag for every contact into checkedIds
     * and onto the contact itself; selectedContacts is rebuilt only by later checkbox changes.
     */
    public void setAllChecked(boolean checked) {
        this.checkedIds.clear();
        this.selectedContacts.clear();

        if (checked) {
            for (int i = 0; i < this.contacts.size(); i++) {
                this.checkedIds.put(this.contacts.get(i).getContactId(), true);
                this.contacts.get(i).setIsCheck(true);
            }
        } else {
            for (int i = 0; i < this.contacts.size(); i++) {
                this.checkedIds.put(this.contacts.get(i).getContactId(), false);
                this.contacts.get(i).setIsCheck(false);
            }
        }
    }

    public boolean isSelectMode() {
        return this.selectMode;
    }

    /**
     * Starts each selection from nothing: all checks cleared, the confirm button disabled with its
     * plain label, and every group collapsed so only checkbox headers show before the redraw.
     */
    public void enterSelectMode() {
        this.selectMode = true;
        setAllChecked(false);
        fragment.getTv_sure().setEnabled(false);
        fragment.getTv_sure().setText("确定");
        for(int i = 0; i < this.getGroupCount();i ++) this.expandableList.collapseGroup(i);
        this.notifyDataSetChanged();
    }

    public void exitSelectMode() {
        this.selectMode = false;
        setAllChecked(false);
        this.notifyDataSetChanged();
    }

    public HashMap<Long, Boolean> getCheckedIds() {
        return this.checkedIds;
    }

    public Object getChild(int groupPosition, int childPosition) {
        String groupName = this.groupNames.get(groupPosition);
        // A group name with no list in childrenMap makes get return null and this call throw, so
        // every group needs a list, possibly empty.
        return this.childrenMap.get(groupName).get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        String groupName = this.groupNames.get(groupPosition);
        String childName = this.childrenMap.get(groupName).get(childPosition);

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_children, null);
        }
        TextView textView = (TextView)convertView.findViewById(R.id.second_textview);
        textView.setText(childName);
        if (selectMode) {
            textView.setClickable(false);
        }else {
            textView.setClickable(true);
        }
        // The click listener is still attached in select mode, so it dials only outside it.
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The child text itself is the number, e.g. a child "12345" dials tel:12345.
                Uri uri = Uri.parse("tel:" + childName);
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                // The call is made only when CALL_PHONE is granted; otherwise the tap does
                // nothing.
                if (selectMode || ActivityCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        String groupName = this.groupNames.get(groupPosition);
        return this.childrenMap.get(groupName).size();
    }

    public Object getGroup(int groupPosition) {
        return this.groupNames.get(groupPosition);
    }

    public int getGroupCount() {
        return this.groupNames.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_parent, null);
        }

        TextView textView = (TextView)convertView.findViewById(R.id.parent_textview);
        final CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.cb_check);
        LinearLayout head = (LinearLayout)convertView.findViewById(R.id.re_head);
        final ImageView imgView = (ImageView)convertView.findViewById(R.id.expand);

        // Starts from the up icon and switches to down for collapsed groups; select mode overrides
        // this to down further on.
        imgView.setBackgroundResource(R.mipmap.up);
        if (!isExpanded) {
            imgView.setBackgroundResource(R.mipmap.down);
        }

        textView.setText(this.groupNames.get(groupPosition));

        if (!selectMode){
            textView.setClickable(true);
            checkBox.setVisibility(View.GONE);
            checkBox.setEnabled(false);
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(context, ContactInfoActivity.class);
                    // Uses the group position as an index into contacts, which is why groupNames
                    // and contacts must line up.
                    intent.putExtra("contactId", contacts.get(groupPosition).getContactId());
                    context.startActivity(intent);
                }
            });
            // The checkbox is hidden and disabled in this mode, but this listener ties a check to
            // expanding the group and an uncheck to collapsing it.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        expandableList.expandGroup(groupPosition);
                    }else {
                        expandableList.collapseGroup(groupPosition);
                    }
                }
            });
        }else {
             textView.setClickable(false);
             checkBox.setVisibility(View.VISIBLE);
             checkBox.setEnabled(true);
             // Taps on the box itself are not taken, so its state only changes through setChecked
             // calls.
             checkBox.setClickable(false);
             // The listener is attached before setChecked restores the stored state. On a recycled
             // view the restore therefore calls this group's listener and not the one left from
             // the group shown before, which would write the flag under the wrong contact id.
             checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // Writes the flag for this group's contact and mirrors it onto the contact
                    // object; selectedContacts stays free of duplicates because contains is
                    // checked before add.
                    checkedIds.put(contacts.get(groupPosition).getContactId() ,new Boolean(isChecked));
                    contacts.get(groupPosition).setIsCheck(getCheckedIds().get(contacts.get(groupPosition).getContactId()));
                    if (isChecked) {
                        if (!selectedContacts.contains(contacts.get(groupPosition)))
                            selectedContacts.add(contacts.get(groupPosition));
                    }else {
                        if ((contacts.get(groupPosition) != null) && (selectedContacts.contains(contacts.get(groupPosition))))
                            selectedContacts.remove(contacts.get(groupPosition));

                    }
                    // Counts true values over all of checkedIds, e.g. three checked contacts out
                    // of ten entries gives 3. That count and the live selectedContacts list go to
                    // the callback whether or not the count is zero.
                    if (checkedIds.size() > 0) {
                        int checknum = 0;

                        for(Boolean checked : checkedIds.values()){
                              if (checked) checknum = checknum + 1;
                        }
                        if (checknum > 0) {
                            selectionCallback.showSelectContacts(checknum,selectedContacts);
                        }else {
                            selectionCallback.showSelectContacts(checknum,selectedContacts);
                        }
                    }
                }
            });

            // A contact missing from checkedIds, such as one added after the last reset, shows
            // unchecked.
            if ((checkedIds.size() > 0) && (checkedIds.containsKey(contacts.get(groupPosition).getContactId()))){
                checkBox.setChecked(checkedIds.get(contacts.get(groupPosition).getContactId()).booleanValue());
            }else {
                checkBox.setChecked(false);
            }

            // tapping the whole header toggles the checkbox
            head.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    }else {
                        checkBox.setChecked(true);
                    }
                }
            });

            // In select mode the expand icon always shows down, whatever the group's expanded
            // state.
            for(int i = 0; i < getGroupCount();i ++) {
                imgView.setBackgroundResource(R.mipmap.down);;
            }

        }

        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Receives the number of checked contacts and the adapter's own selectedContacts list, not a
     * copy, after every check change.
     */
    public static abstract interface SelectionListener {
        public abstract void showSelectContacts(int count,ArrayList<ContactInfo> checkList);
    }
}
