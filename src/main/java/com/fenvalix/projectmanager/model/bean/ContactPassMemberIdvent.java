/*
 * Wraps one ArrayList of ContactListBean.PersonalInfoBean entries, kept by reference as passed to
 * the constructor or setter, so later changes to that list show through here.
 */
package com.fenvalix.projectmanager.model.bean;

import java.util.ArrayList;

public class ContactPassMemberIdvent {
    private ArrayList<ContactListBean.PersonalInfoBean> ids;

    public ContactPassMemberIdvent(ArrayList<ContactListBean.PersonalInfoBean> ids) {
        this.ids = ids;
    }

    public ArrayList<ContactListBean.PersonalInfoBean> getIds() {
        return ids;
    }

    public void setIds(ArrayList<ContactListBean.PersonalInfoBean> ids) {
        this.ids = ids;
    }
}
