/*
 * Shows each MeasureProjectTypeBean.ListBean name as a text cell and marks one cell as selected.
 * The selection is only an index held here: setSelectedPosition stores it, and getView compares
 * every position with it while filling the cell. The look therefore changes only when the views
 * are drawn again. A null list counts as empty.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MeasureProjectTypeBean;

import java.util.List;

/**
 * Grid of measure project names to pick from; the one at getSelectedPosition is highlighted, -1
 * means none.
 */
public class FilterProjectNameAdapter extends BaseAdapter {

    private List<MeasureProjectTypeBean.ListBean> mList;
    private LayoutInflater mInflater;
    /**
     * -1 matches no position, so nothing is highlighted until a position is set; an index past the
     * list likewise highlights nothing.
     */
    private int selectedPosition = -1;

    public FilterProjectNameAdapter(Context context, List<MeasureProjectTypeBean.ListBean> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only changes the selection; the caller notifies the adapter to redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list reports 0 items, so getItem and getView are not asked for any position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MeasureProjectTypeBean.ListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells come back with their old colours, so getView sets the text and both
        // colours every time. For example, with selection 2, only position 2 gets white text on
        // blue, and every other cell is reset to grey.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_name_text, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_item_name);
        name.setText(mList.get(position).getName());
        boolean selected = position == selectedPosition;
        name.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        name.setBackgroundColor(selected ? Color.parseColor("#1777CB") : Color.parseColor("#EEEEEE"));
        return convertView;
    }
}
