package com.fenvalix.projectmanager.projectmessage.creditlevy.adapter;

import android.app.Activity;

import com.fenvalix.projectmanager.adapter.ReimbursementImageAdapter;

/**
 * Thumbnail grid of the pictures being attached, with a trailing add cell; tapping one offers to delete it.
 */
public class AddCreditLevyImageAdapter extends ReimbursementImageAdapter {

    public AddCreditLevyImageAdapter(Activity context) {
        super(context);
    }
}
