/*
 * Binds a list of HiddenContacts to list rows and reuses recycled rows. The list is held by
 * reference and replaced as a whole through setData, which also refreshes the view.
 */
package app.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetra.wechathiddenset.R;
import com.torvetra.wechathiddenset.bean.HiddenContacts;

import java.util.ArrayList;

/**
 * 伪装联系人列表：头像、伪装昵称、原昵称和删除按钮（布局里 onClick="deleteContacts"，tag 是集合下标）
 */
public class HiddenContactsAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<HiddenContacts> data;

    public HiddenContactsAdapter(Context context, ArrayList<HiddenContacts> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(ArrayList<HiddenContacts> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift or setData swaps the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hidden_contacts, parent, false);
        }
        HiddenContacts contacts = data.get(position);
        ImageView photo = (ImageView) convertView.findViewById(R.id.iv_photo);
        // A recycled row can still show the previous contact's photo, so the image is cleared when
        // this contact has none. Photos are decoded from their file paths on every bind.
        if (contacts.getPhoto() != null) {
            photo.setImageBitmap(BitmapFactory.decodeFile(contacts.getPhoto()));
        } else {
            photo.setImageDrawable(null);
        }
        ((TextView) convertView.findViewById(R.id.tv_nickname)).setText(contacts.getNickname());
        ((TextView) convertView.findViewById(R.id.tv_nickname_origin)).setText(contacts.getNicknameOrigin());
        // The tag is set on every bind, so a recycled row's delete button reports its current
        // position rather than the position it was first created for.
        convertView.findViewById(R.id.bt_delete).setTag(position);
        return convertView;
    }
}
