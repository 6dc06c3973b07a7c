/*
 * Shows each employee's name and department in rows grouped into sections. The section lists
 * arrive already grouped, and the adapter only reads them. Section headers take a letter from
 * NUMBER by section index, shifted by one when the first section holds favourites, and a section
 * with no rows hides its header text.
 */
package com.fenvalix.projectmanager.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.AllEmployeeBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.widget.SectionedBaseAdapter;

import java.util.List;

/**
 * All employees grouped by initial, A to Z then '#', for the pinned-header list. With
 * hasCollection the first section holds the favourite (收藏) contacts.
 */
public class AllEmployeeAdapter extends SectionedBaseAdapter {

    /**
     * There are 27 header labels. Without favourites, section 0 shows 'A' and section 26 shows
     * '#'. With favourites, section 1 shows 'A' and section 27 shows '#'. More sections than
     * labels runs past the end of this array.
     */
    private static final char[] NUMBER = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};

    private Context context;
    /**
     * One inner list per section, kept as passed in, so later changes to the caller's lists show
     * up on the next redraw.
     */
    private List<List<AllEmployeeBean.BodyBean.ListBean>> resource;
    private boolean hasCollection;

    public AllEmployeeAdapter(Context context, List<List<AllEmployeeBean.BodyBean.ListBean>> resource, boolean hasCollection) {
        this.context = context;
        this.resource = resource;
        this.hasCollection = hasCollection;
    }

    @Override
    public AllEmployeeBean.BodyBean.ListBean getItem(int section, int position) {
        return resource.get(section).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // The id is only the position inside the section, so rows in different sections share ids.
        return position;
    }

    @Override
    public int getSectionCount() {
        return resource.size();
    }

    @Override
    public int getCountForSection(int section) {
        return resource.get(section).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and filled again. Only a missing convertView inflates a new
        // item_contact_list layout.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contact_list, null);
        }
        AllEmployeeBean.BodyBean.ListBean bean = getItem(section, position);
        ((TextView) convertView.findViewById(R.id.item_contact_list_name)).setText(CheckNullUtil.checkStringNull(bean.getName()));
        ((TextView) convertView.findViewById(R.id.item_contact_list_apartment)).setText("部门 : " + CheckNullUtil.checkStringNull(bean.getDepartName()));
        // The last row of each section hides its divider.
        convertView.findViewById(R.id.item_contact_list_line)
                .setVisibility(position == getCountForSection(section) - 1 ? View.INVISIBLE : View.VISIBLE);
        // The rb view of the row layout stays hidden in this list.
        convertView.findViewById(R.id.rb).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // A new header is inflated on every call, and convertView is ignored.
        View layout = View.inflate(context, R.layout.section_head, null);
        TextView textView = (TextView) layout.findViewById(R.id.section_head_text);
        if (hasCollection && section == 0) {
            textView.setText("收藏");
        } else {
            textView.setText(String.valueOf(NUMBER[hasCollection ? section - 1 : section]));
        }
        if (getCountForSection(section) == 0) {
            textView.setVisibility(View.GONE);
        }
        return layout;
    }
}
