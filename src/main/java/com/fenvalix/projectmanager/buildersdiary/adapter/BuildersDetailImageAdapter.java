package com.fenvalix.projectmanager.buildersdiary.adapter;

import android.app.Activity;

import com.fenvalix.projectmanager.adapter.ReimbursementDetailAdapter;

import java.util.List;

/**
 * Read-only thumbnail grid of a diary's pictures, starting with the given paths; a tap goes to the
 * ClickListener.
 */
public class BuildersDetailImageAdapter extends ReimbursementDetailAdapter {

    public BuildersDetailImageAdapter(Activity context, List<String> imagePathList) {
        super(context);
        notifyDataSetChanged(imagePathList);
    }
}
