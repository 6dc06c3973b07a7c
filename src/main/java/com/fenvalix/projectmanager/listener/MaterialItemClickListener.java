/*
 * Callback that delivers the list position of a clicked material item.
 */
package com.fenvalix.projectmanager.listener;

public interface MaterialItemClickListener {
    void onMaterialItemClicked(int position);
}
