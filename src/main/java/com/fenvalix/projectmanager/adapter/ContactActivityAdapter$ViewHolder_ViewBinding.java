/*
 * Binds the six view fields of ContactActivityAdapter.ViewHolder to views found in a row by
 * resource id, and clears them again in unbind.
 */
package com.fenvalix.projectmanager.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ContactActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactActivityAdapter.ViewHolder target;

  @UiThread
  public ContactActivityAdapter$ViewHolder_ViewBinding(ContactActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or is not of the given
    // class, and the quoted field name appears in that error.
    target.itemContactListName = Utils.findRequiredViewAsType(source, R.id.item_contact_list_name, "field 'itemContactListName'", TextView.class);
    target.itemContactListApartment = Utils.findRequiredViewAsType(source, R.id.item_contact_list_apartment, "field 'itemContactListApartment'", TextView.class);
    target.itemContactListTel = Utils.findRequiredViewAsType(source, R.id.item_contact_list_tel, "field 'itemContactListTel'", TextView.class);
    target.itemContactListJob = Utils.findRequiredViewAsType(source, R.id.item_contact_list_job, "field 'itemContactListJob'", TextView.class);
    target.itemContactListLine = Utils.findRequiredViewAsType(source, R.id.item_contact_list_line, "field 'itemContactListLine'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.rb, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivityAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views after unbinding.
    target.itemContactListName = null;
    target.itemContactListApartment = null;
    target.itemContactListTel = null;
    target.itemContactListJob = null;
    target.itemContactListLine = null;
    target.radioButton = null;
  }
}
