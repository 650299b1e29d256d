/*
 * Carries one disguise contact as a plain bean. It is Serializable so a whole instance can travel
 * in an intent extra, which is how HiddenEditActivity receives it. nicknameOrigin identifies the
 * provider row: HiddenContactsManager updates and deletes by it, so changing it on a bean makes
 * later writes miss the original row.
 */
package com.torvetra.wechathiddenset.bean;

import java.io.Serializable;

/**
 * 一条伪装联系人，对应私密空间 wechat_hook 库 fake_contact_info 表的一行
 */
public class HiddenContacts implements Serializable {

    private String nicknameOrigin;// 原始昵称，行的标识
    private String nickname;// 伪装昵称
    private String district;// 伪装地区
    /**
     * 0, the value a new bean starts with, means no gender is chosen; HiddenEditActivity maps 1
     * and 2 to its two radio buttons.
     */
    private int gender;// 伪装性别
    private String photo;// 伪装头像的本地路径
    private String personalAutograph;// 伪装个性签名

    public String getNicknameOrigin() {
        return nicknameOrigin;
    }

    public void setNicknameOrigin(String nicknameOrigin) {
        this.nicknameOrigin = nicknameOrigin;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPersonalAutograph() {
        return personalAutograph;
    }

    public void setPersonalAutograph(String personalAutograph) {
        this.personalAutograph = personalAutograph;
    }
}
