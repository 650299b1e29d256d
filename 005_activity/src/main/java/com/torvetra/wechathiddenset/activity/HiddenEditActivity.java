/*
 * Shows one disguise contact, passed in the hidden_contacts intent extra, and lets the user change
 * its nickname, district, signature and gender. On save it writes them back through
 * HiddenContactsManager.updateHiddenContacts, which finds the row by the unchanged
 * nickname_origin. Both the back view and the save button close the screen. Only save sets
 * RESULT_OK, so the caller can tell whether its list needs reloading.
 */
package com.torvetra.wechathiddenset.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvetra.wechathiddenset.R;
import com.torvetra.wechathiddenset.bean.HiddenContacts;

import app.util.HiddenContactsManager;

/**
 * 编辑一个伪装联系人（意图参数 hidden_contacts），保存后返回 RESULT_OK
 */
public class HiddenEditActivity extends Activity implements View.OnClickListener {

    private HiddenContacts contacts;
    private EditText nicknameEdit;// 伪装昵称
    private EditText districtEdit;// 伪装地区
    private EditText autographEdit;// 伪装个性签名
    private RadioGroup genderGroup;// 伪装性别：1-男，2-女

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_edit);
        // The extra is required: without it, contacts stays null and the next line throws a
        // NullPointerException.
        contacts = (HiddenContacts) getIntent().getSerializableExtra("hidden_contacts");
        ((TextView) findViewById(R.id.tv_nickname_origin)).setText(contacts.getNicknameOrigin());
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        districtEdit = (EditText) findViewById(R.id.et_district);
        autographEdit = (EditText) findViewById(R.id.et_autograph);
        genderGroup = (RadioGroup) findViewById(R.id.rg_gender);
        nicknameEdit.setText(contacts.getNickname());
        districtEdit.setText(contacts.getDistrict());
        autographEdit.setText(contacts.getPersonalAutograph());
        // Gender 1 checks male and 2 checks female; any other value, such as 0, leaves no button
        // checked.
        if (contacts.getGender() == 1) {
            genderGroup.check(R.id.rb_male);
        } else if (contacts.getGender() == 2) {
            genderGroup.check(R.id.rb_female);
        }
        findViewById(R.id.hidden_edit_back).setOnClickListener(this);
        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_save) {
            // Only the nickname is trimmed, so " 赵六 " is saved as "赵六", while the district and
            // signature keep their spaces.
            contacts.setNickname(nicknameEdit.getText().toString().trim());
            contacts.setDistrict(districtEdit.getText().toString());
            contacts.setPersonalAutograph(autographEdit.getText().toString());
            int checked = genderGroup.getCheckedRadioButtonId();
            // With no button checked, getCheckedRadioButtonId gives -1, which is saved as gender
            // 0.
            contacts.setGender(checked == R.id.rb_male ? 1 : checked == R.id.rb_female ? 2 : 0);
            HiddenContactsManager.updateHiddenContacts(this, contacts);
            setResult(RESULT_OK);
        }
        // Runs for both the back view and save, so either tap closes the editor.
        finish();
    }
}
