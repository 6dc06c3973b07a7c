/*
 * Shows each string in one item_name_text row. A recycled row keeps its layout and only gets new
 * text. The item id is simply the position.
 */
package com.fenvalix.projectmanager.mask.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;

import java.util.List;

/**
 * Plain list of choices for the pick-one dialogs (fee types, "新建日程" …); the ListView's item
 * click tells which one was picked.
 */
public class HomeChooseCommunityAdapter extends BaseAdapter {
    private List<String> mDatas;
    private LayoutInflater mInflater;

    public HomeChooseCommunityAdapter(List<String> datas, Context context) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows, and getItem and getView
        // are never reached with it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent for its layout parameters but not attached; the ListView
            // adds the row itself.
            convertView = mInflater.inflate(R.layout.item_name_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(mDatas.get(position));
        return convertView;
    }
}
