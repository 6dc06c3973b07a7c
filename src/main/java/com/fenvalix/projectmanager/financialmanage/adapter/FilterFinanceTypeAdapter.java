/*
 * Shows a list of filter option names where each row is toggled on or off independently, so
 * several can be selected at once. The constructor builds a parallel list of Boolean flags, all
 * starting false, and getView reads the flag at its position to choose text color, background and
 * bold. setSelectedPosition flips one flag and redraws, and callers read the choices back by index
 * through getSelectedPosition.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;

import java.util.ArrayList;
import java.util.List;

public class FilterFinanceTypeAdapter extends BaseAdapter {

    private List<String> list;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * One flag per entry of list at the same index, sized once in the constructor, so the option
     * list must keep its length while the adapter is in use.
     */
    private List<Boolean> selectedPosition;

    public FilterFinanceTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        selectedPosition = new ArrayList<>();
        for (int x = 0; x < list.size(); x++) {
            selectedPosition.add(false);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its TextView cached in a ViewHolder tag, while a reused row
        // just fetches the cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_finance_type_item, null);
            holder = new ViewHolder();
            holder.nameTV = (TextView) convertView.findViewById(R.id.left_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set color, background and bold together, because a reused row still
        // carries the styling of the option it showed before.
        if (this.selectedPosition.get(position)) {
            holder.nameTV.setTextColor(context.getResources().getColor(R.color.handle_now));
            TextPaint tp = holder.nameTV.getPaint();
            holder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.finance_type_filter_select_yes));
            tp.setFakeBoldText(true);
        } else {
            holder.nameTV.setTextColor(context.getResources().getColor(R.color.color_89));
            TextPaint tp = holder.nameTV.getPaint();
            holder.nameTV.setBackground(context.getResources().getDrawable(R.drawable.finance_type_filter_select_no));
            tp.setFakeBoldText(false);
        }

        holder.nameTV.setText(list.get(position));


        return convertView;
    }

    private class ViewHolder {
        TextView nameTV;
    }

    /**
     * Toggles rather than sets: calling it three times with position 2 leaves flag 2 false, then
     * true, then false.
     */
    public void setSelectedPosition(int position) {
        if (this.selectedPosition.get(position)) {
            this.selectedPosition.set(position, false);
        } else {
            this.selectedPosition.set(position, true);
        }


        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own flag list, so changes made through it show up in getView after the
     * next refresh.
     */
    public List<Boolean> getSelectedPosition() {
        return this.selectedPosition;
    }
}
