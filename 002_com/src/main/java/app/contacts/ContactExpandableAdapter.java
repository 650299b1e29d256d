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

/**
 * Expandable contact list: each group is a name from groupNames and its children are the strings
 * stored under it in childrenMap. In select mode the group checkboxes mark contacts in checkedIds.
 */
public class ContactExpandableAdapter extends BaseExpandableListAdapter {
    Context context;
    private HashMap<Long, Boolean> checkedIds = new HashMap();
    ArrayList<ContactInfo> contacts;
    /**
     * IdentityHashMap compares keys by reference, so lookups only work with the same String
     * instances held in groupNames, not equal copies.
     */
    IdentityHashMap<String, List<String>> childrenMap;
    ContactFragment fragment;
    List<String> groupNames;
    LayoutInflater inflater;
    private boolean selectMode;
    private ArrayList<ContactInfo> selectedContacts = new ArrayList();
    SelectionListener selectionCallback;
    ExpandableListView expandableList;

    public ContactExpandableAdapter(ContactFragment fragment,Context paramContext,
                                    ArrayList<ContactInfo> paramArrayList,
                                    List<String> paramList,
                                    IdentityHashMap<String, List<String>> paramIdentityHashMap,
                                    ExpandableListView expandableListView) {
        this.selectionCallback = fragment;
        this.expandableList = expandableListView;
        this.context = paramContext;
        this.contacts = paramArrayList;
        this.groupNames = paramList;
        this.childrenMap = paramIdentityHashMap;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(paramContext);
        // Needs contacts set first, since it walks that list.
        setAllChecked(false);
        this.selectMode = false;
        fragment.startAniDissmiss();
    }

    /**
     * Resets both checkedIds and each ContactInfo's own flag so the two stay in step; either
     * branch leaves one entry per contact id, and duplicate ids share one entry.
     */
    public void setAllChecked(boolean paramBoolean) {
        this.checkedIds.clear();
        this.selectedContacts.clear();

        if (paramBoolean) {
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

    public void enterSelectMode() {
        this.selectMode = true;
        // Every group is collapsed before the redraw, so select mode starts with all headers
        // closed.
        setAllChecked(false);
        fragment.getTv_sure().setEnabled(false);
        fragment.getTv_sure().setText("确定");
        // Collapsing every group makes the list show only headers while selecting.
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

    public Object getChild(int paramInt1, int paramInt2) {
        String groupName = this.groupNames.get(paramInt1);
        return this.childrenMap.get(groupName).get(paramInt2);
    }

    /**
     * Child ids are only the child position, so they repeat across groups even though hasStableIds
     * returns true.
     */
    public long getChildId(int paramInt1, int paramInt2) {
        return paramInt2;
    }

    public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView,
                             ViewGroup paramViewGroup) {
        String groupName = this.groupNames.get(paramInt1);
        String childName = this.childrenMap.get(groupName).get(paramInt2);

        if (paramView == null) {
            LayoutInflater localLayoutInflater = this.inflater;
            int childId = R.layout.item_children;
            // Inflated with a null parent, so the layout's root params are dropped.
            paramView = localLayoutInflater.inflate(childId, null);
        }
        TextView textView = (TextView)paramView.findViewById(R.id.second_textview);
        textView.setText(childName);
        if (selectMode) {
            textView.setClickable(false);
        }else {
            textView.setClickable(true);
        }
        // The click listener is still attached in select mode, so it dials only outside it.
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Uri localUri = Uri.parse("tel:" + childName);
                Intent localIntent = new Intent(Intent.ACTION_CALL, localUri);
                // The call is made only when CALL_PHONE is granted; otherwise the tap does
                // nothing.
                if (selectMode || ActivityCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                context.startActivity(localIntent);
            }
        });
        return paramView;
    }

    public int getChildrenCount(int paramInt) {
        String groupName = this.groupNames.get(paramInt);
        return this.childrenMap.get(groupName).size();
    }

    public Object getGroup(int paramInt) {
        return this.groupNames.get(paramInt);
    }

    public int getGroupCount() {
        return this.groupNames.size();
    }

    public long getGroupId(int paramInt) {
        return paramInt;
    }

    public View getGroupView(int groupPosition, final boolean isExpanded, View paramView, ViewGroup paramViewGroup) {

        if (paramView == null) {
            LayoutInflater localLayoutInflater = this.inflater;
            int p = R.layout.item_parent;
            paramView = localLayoutInflater.inflate(p, null);
        }

        TextView textView = (TextView)paramView.findViewById(R.id.parent_textview);
        final CheckBox checkBox = (CheckBox)paramView.findViewById(R.id.cb_check);
        LinearLayout head = (LinearLayout)paramView.findViewById(R.id.re_head);
        final ImageView imgView = (ImageView)paramView.findViewById(R.id.expand);

        // The up arrow is set first and swapped for down when collapsed, so a recycled view never
        // keeps a stale arrow.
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
                public void onClick(View paramAnonymousView) {
                    Intent intent = new Intent(context, ContactInfoActivity.class);
                    // Group position is used as an index into contacts, which assumes groupNames
                    // and contacts share the same order and length.
                    intent.putExtra("contactId", contacts.get(groupPosition).getContactId());
                    context.startActivity(intent);
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton paramAnonymousCompoundButton,
                                             boolean paramAnonymousBoolean) {
                    if (paramAnonymousBoolean) {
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
             checkBox.setClickable(false);
             // Set before setChecked below so restoring a recycled row's state also goes through
             // this listener and refreshes the count.
             checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton paramAnonymousCompoundButton,
                                             boolean paramAnonymousBoolean) {
                    // Keeps the map and the contact's own flag in step, then adds or drops the
                    // contact from selectedContacts.
                    checkedIds.put(contacts.get(groupPosition).getContactId() ,new Boolean(paramAnonymousBoolean));
                    contacts.get(groupPosition).setIsCheck(getCheckedIds().get(contacts.get(groupPosition).getContactId()));
                    if (paramAnonymousBoolean) {
                        if (!selectedContacts.contains(contacts.get(groupPosition)))
                            selectedContacts.add(contacts.get(groupPosition));
                    }else {
                        if ((contacts.get(groupPosition) != null) && (selectedContacts.contains(contacts.get(groupPosition))))
                            selectedContacts.remove(contacts.get(groupPosition));

                    }
                    // Counts the true entries and reports them with the selected list; a count of
                    // zero is reported too, so the caller can disable its button.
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

            // Restores this row's saved state; a contact missing from the map shows unchecked.
            if ((checkedIds.size() > 0) && (checkedIds.containsKey(contacts.get(groupPosition).getContactId()))){
                checkBox.setChecked(checkedIds.get(contacts.get(groupPosition).getContactId()).booleanValue());
            }else {
                checkBox.setChecked(false);
            }

            // tapping the whole header toggles the checkbox
            head.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    }else {
                        checkBox.setChecked(true);
                    }
                }
            });

            for(int i = 0; i < getGroupCount();i ++) {
                imgView.setBackgroundResource(R.mipmap.down);;
            }

        }

        return paramView;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int paramInt1, int paramInt2) {
        return true;
    }

    /**
     * Told the number of checked contacts and the selected list after each change in select mode.
     */
    public static abstract interface SelectionListener {
        public abstract void showSelectContacts(int count,ArrayList<ContactInfo> checkList);
    }
}
