/*
 * Shows contacts as a checkbox list with alphabetic section headers for ImportContactActivity,
 * whose confirm button it enables and relabels with the current number of checked rows. Checks are
 * stored in checkedMap by contact id and mirrored onto each contact and into selectedContacts. A
 * row tap goes through a counter, checkedCount, which starts at maxCount and blocks new checks
 * once it reaches 10. buildAlphaIndex maps each sort key to its first row for the
 * QuickAlphabeticBar, and setAllChecked and resetCount return the selection state and the counter
 * to their starting points.
 */
package app.contacts;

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

public class ContactSelectAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ContactInfo> contacts;
    /**
     * Contact id to checked flag; setAllChecked fills it for every contact, and rows whose id is
     * missing show unchecked.
     */
    private HashMap<Long, Boolean> checkedMap = new HashMap();
    /**
     * Counts checks made through row taps on top of maxCount, separately from checkedMap; its cap
     * of 10 covers both, e.g. maxCount 7 leaves room for three new checks (7, 8, 9, then blocked
     * at 10).
     */
    private int checkedCount;
    private HashMap<String, Integer> alphaIndex;
    private LayoutInflater inflater;
    private int maxCount;
    private Toast toast ;
    private static String TAG = ContactSelectAdapter.class.getSimpleName();
    private ArrayList<ContactInfo> selectedContacts = new ArrayList();

    public ContactSelectAdapter(Context context,
                                ArrayList<ContactInfo> contacts,
                                QuickAlphabeticBar alphabeticBar, int maxCount) {
        initAdapter(context, contacts, alphabeticBar, maxCount);
    }

    private void initAdapter(Context context,
                             ArrayList<ContactInfo> contacts,
                             QuickAlphabeticBar alphabeticBar, int maxCount) {
        this.maxCount = maxCount;
        // checkedCount starts at maxCount added to zero, the same as maxCount; resetCount brings
        // it back to that value.
        this.checkedCount += maxCount;
        this.context = context;
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(context);
        this.alphaIndex = new HashMap();
        buildAlphaIndex(alphabeticBar);
        setAllChecked(false);
    }

    public ArrayList<ContactInfo> getSelectedContacts() {
        return this.selectedContacts;
    }

    public void setCheckedCount(int count) {
        this.checkedCount = count;
    }

    // maps each sort key to the position of its first contact
    public void buildAlphaIndex(QuickAlphabeticBar alphabeticBar) {
        this.alphaIndex = new HashMap();
        String sortKey;

        // Relies on contacts sorted by sort key: for keys A, A, B the index becomes {A=0, B=2},
        // and a key reappearing later keeps its first position.
        for (int i = 0; i < this.contacts.size(); i++) {
            sortKey = this.contacts.get(i).getSortKey();
            if (!this.alphaIndex.containsKey(sortKey))
                this.alphaIndex.put(sortKey, Integer.valueOf(i));
        }
        alphabeticBar.setEnabled(false);
        alphabeticBar.setAlphaIndexer(this.alphaIndex);
    }

    /**
     * Only swaps the list and redraws; alphaIndex and checkedMap still reflect the previous list
     * until buildAlphaIndex or setAllChecked are called.
     */
    public void setContacts(ArrayList<ContactInfo> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /**
     * Resets both stores, then gives every contact the same flag in checkedMap and on the contact;
     * selectedContacts is rebuilt only by later checkbox changes.
     */
    public void setAllChecked(boolean checked) {
        this.checkedMap.clear();
        this.selectedContacts.clear();

        if (checked) {
            for (int i = 0; i < this.contacts.size(); i++) {
                this.checkedMap.put(this.contacts.get(i).getContactId(), true);
                this.contacts.get(i).setIsCheck(true);
            }
        } else {
            for (int i = 0; i < this.contacts.size(); i++) {
                this.checkedMap.put(this.contacts.get(i).getContactId(), false);
                this.contacts.get(i).setIsCheck(false);
            }
        }
    }

    /**
     * Returns the counter to maxCount, the value it has after construction.
     */
    public void resetCount() {
        this.checkedCount = maxCount;
    }

    public HashMap<Long, Boolean> getCheckedMap() {
        return this.checkedMap;
    }

    public int getCount() {
        return contacts.size();
    }

    public Object getItem(int position) {
        return contacts.get(position);
    }

    public long getItemId(int position) {
       return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.contact_dele_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }


        // With an empty list no row is bound and null is returned.
        if (this.contacts.size() >= 1) {

            ContactInfo contact = this.contacts.get(position);
            String name = contact.getName();

            ArrayList phones =(ArrayList)contact.getPhones();
            String text = null;

            // first non-null phone number, shown when there is no name
            for(int i = 0;i < phones.size();i++) {
            if (phones.get(i) != null) {
                text=(String)phones.get(i);
                break;
            }
            }


            // A non-null name wins over the phone, so the phone only shows when the name is null;
            // with neither, the text is null.
            if (name != null) {
                text = name;
            }

            holder.nameView.setText(text);

            byte[] photo = contact.getPhoto();

            // Uses the stored photo bytes when present, otherwise the default contact image.
            if (photo != null)
                holder.avatar.setImageBitmap(
                        BitmapFactory.decodeByteArray(photo, 0,
                                photo.length));
            else
                holder.avatar.setImageBitmap(
                        BitmapFactory.decodeResource(this.context.getResources(),
                                R.mipmap.contact_photo));


            String sortKey = contact.getSortKey();
            String ss = "";

            // The first row compares its key against the empty string, so it gets a header unless
            // its own key is empty.
            if (position - 1 >= 0) ss = this.contacts.get(position - 1).getSortKey();

            // A header shows only where the sort key changes from the row above, e.g. keys A, A, B
            // put headers on rows 0 and 2.
            if(!ss.equals(sortKey)) {
                holder.alphaLabel.setVisibility(View.VISIBLE);
                holder.alphaLabel.setText(sortKey);
                holder.alphaLayout.setVisibility(View.VISIBLE);
            }else {
                holder.alphaLabel.setVisibility(View.GONE);
                holder.alphaLabel.setText(null);
                holder.alphaLayout.setVisibility(View.GONE);
            }

            final ViewHolder current = holder;
            // A recycled view may carry the disabled state from another row; taps on the checkbox
            // pass to the row so the counter is always applied.
            holder.checkBox.setEnabled(true);
            holder.checkBox.setClickable(false);
            // Set before the stored state is restored at the end, so the restoring setChecked
            // reaches this row's listener rather than one left on a recycled view from another
            // position.
            holder.checkBox.setOnCheckedChangeListener(
                    new CompoundButton.OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                            // Records the new state under the contact's id, mirrors it onto the
                            // contact, and adds to or removes from selectedContacts without
                            // duplicates.
                            checkedMap.put(contacts.get(position).getContactId(), isChecked);
                            contacts.get(position).setIsCheck(getCheckedMap().get(contacts.get(position).getContactId()));
                            if (isChecked) { if (!selectedContacts.contains(contacts.get(position))) selectedContacts.add(contacts.get(position)); }

                            else if (( contacts.get(position) != null) && (selectedContacts.contains(contacts.get(position)))) selectedContacts.remove(contacts.get(position));

                            // Counts true values across the whole map, not just this row. With 3
                            // checked the confirm button is enabled and reads 确定(3); with 0 it is
                            // disabled and shows the plain label. The context must be an
                            // ImportContactActivity or the casts fail.
                            if (checkedMap.size() > 0) {
                                int checkednum = 0;
                                for(Boolean value : checkedMap.values())
                                 if(value)checkednum = checkednum + 1;

                                if (checkednum > 0) {
                                    ((ImportContactActivity) context).getTvSure().setEnabled(true);
                                    ((ImportContactActivity) context).getTvSure().setText("确定"+ "(" + checkednum + ")");

                                } else {
                                    ((ImportContactActivity) context).getTvSure().setEnabled(false);
                                    ((ImportContactActivity) context).getTvSure().setText("确定");
                                }

                            } else if (checkedMap.size() == 0) {
                                ((ImportContactActivity) context).getTvSure().setEnabled(false);
                                ((ImportContactActivity) context).getTvSure().setText("确定");

                            }
                        }
                    });

            holder.itemLayout.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            // Unchecking is always allowed and lowers the counter, while a new
                            // check is refused once the counter has reached 10. The counter only
                            // moves here, not when setAllChecked or the restored state change
                            // checks.
                            if (current.checkBox.isChecked()) {
                                current.checkBox.setEnabled(true);
                                current.checkBox.setChecked(false);
                                checkedCount = (checkedCount - 1);
                            } else if (checkedCount >= 10) {
                                // A refused row stays disabled until it is bound again.
                                current.checkBox.setEnabled(false);
                                // A single Toast is reused, so repeated refusals update one
                                // message instead of queuing several.
                                if(toast == null ) {
                                    toast = Toast.makeText(context, "只能设置10个隐私联系人", Toast.LENGTH_SHORT);
                                    toast.show();
                                }else {
                                    toast.setText("只能设置10个隐私联系人");
                                    toast.show();
                                }
                            } else {
                                current.checkBox.setChecked(true);
                                checkedCount = (checkedCount + 1);
                            }
                        }
                    });

            // Restores the box from checkedMap and pushes the same value onto the contact; an id
            // without an entry counts as unchecked.
            Boolean checked = getCheckedMap().get(contacts.get(position).getContactId());


            if (checked != null) {
                holder.checkBox.setChecked(checked.booleanValue());
                contacts.get(position).setIsCheck(checked);
            }else {
                holder.checkBox.setChecked(false);
                contacts.get(position).setIsCheck(false);
            }
            return convertView;
        }else {
            convertView = null;
        }
        return  convertView;
    }

    class ViewHolder {
        RoundImageView avatar;
        CheckBox checkBox;
        TextView alphaLabel;
        TextView nameView;
        RelativeLayout alphaLayout;
        RelativeLayout itemLayout;

        public ViewHolder(View view) {
                avatar = ((RoundImageView) (view.findViewById(R.id.contactIcon)));
                alphaLabel = ((TextView) view.findViewById(R.id.tv_contact_list_item_alpha));
                nameView = ((TextView) view.findViewById(R.id.tv_name));
                checkBox = ((CheckBox) view.findViewById(R.id.cb_check));
                alphaLayout = ((RelativeLayout) view.findViewById(R.id.ll_contact_list_item_alpha));
                itemLayout = ((RelativeLayout) view.findViewById(R.id.re_item_all));
            }
    }

}
