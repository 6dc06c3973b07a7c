/*
 * Feeds a sectioned contact picker in which contacts arrive already grouped into one list per
 * index letter A to Z plus '#'. Each section's header shows its letter, and each row shows name,
 * department, phone and job beside a radio button. Chosen contacts are collected in the list the
 * caller passed in, which getClickedItems returns. In single-choice mode a tap clears that list,
 * calls the CommonUpdateListener and adds the tapped bean; in multi-choice mode a tap toggles the
 * bean and adds or removes it. Each bean's checked flag carries its state across row recycling.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.CommonUpdateListener;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.widget.SectionedBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 类的描述 - 联系列表adapter
 */

public class ContactActivityAdapter extends SectionedBaseAdapter {
    private CommonUpdateListener commonListener;
    private Context context;
    /**
     * Must hold at least one list per entry of number, in the same order, since sections are
     * counted from number and each index is passed straight to get(section).
     */
    private List<ArrayList<ContactListBean.PersonalInfoBean>> contactBeanList = null;
    private ArrayList<ContactListBean.PersonalInfoBean> list = null;
    /**
     * Section labels: index 0 is 'A', 25 is 'Z' and 26 is '#', giving 27 sections.
     */
    private char[] number = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};
    /**
     * true gives single-choice taps, false gives multi-choice toggling.
     */
    private boolean isSimpleCheck;

    public ContactActivityAdapter(Context context, List<ArrayList<ContactListBean.PersonalInfoBean>> contactBeanList, ArrayList<ContactListBean.PersonalInfoBean> list, boolean isSimpleCheck) {
        this.context = context;
        this.contactBeanList = contactBeanList;
        this.list = list;
        this.isSimpleCheck = isSimpleCheck;
    }

    public void setListener(CommonUpdateListener listener) {
        this.commonListener = listener;
    }

    @Override
    public ContactListBean.PersonalInfoBean getItem(int section, int position) {
        return contactBeanList.get(section).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // Ids are positions within a section, so rows in different sections share ids.
        return position;
    }

    @Override
    public int getSectionCount() {
        return number.length;
    }

    @Override
    public int getCountForSection(int section) {
        return contactBeanList.get(section).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in the view's tag is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contact_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.radioButton.setVisibility(View.VISIBLE);
            final ContactListBean.PersonalInfoBean bean = contactBeanList.get(section).get(position);
            //判断radioButton的状态
        holder.radioButton.setChecked(bean.isChecked());

        // The divider is hidden only on the last row of its section; for a section of 3 rows,
        // position 2 hides it and positions 0 and 1 show it.
        if (position == contactBeanList.get(section).size() - 1) {
            holder.itemContactListLine.setVisibility(View.INVISIBLE);
        } else {
            holder.itemContactListLine.setVisibility(View.VISIBLE);
        }
        holder.itemContactListName.setText(CheckNullUtil.checkStringNull(bean.getName()));
        holder.itemContactListApartment.setText("部门 : " + CheckNullUtil.checkStringNull(bean.getDepartName()));
        holder.itemContactListTel.setText(CheckNullUtil.checkStringNull(bean.getMobilenumber()));
        String jobName = CheckNullUtil.checkStringNull(bean.getPosition());
        holder.itemContactListJob.setText("职务 : " + jobName);
        final  ViewHolder clickHolder=holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择item的逻辑
                if (isSimpleCheck) {
                    //如果是单选
                    list.clear();
                    // list.clear does not reset the checked flag of a bean chosen earlier; only
                    // the tapped bean is changed in this branch, after the listener call.
                    if (commonListener!=null){
                        commonListener.commonUpdate();
                    }
                    clickHolder.radioButton.setChecked(true);
                    bean.setChecked(clickHolder.radioButton.isChecked());
                    list.add(bean);
                } else {
                    //如果是多选
                    clickHolder.radioButton.setChecked(!clickHolder.radioButton.isChecked()?true:false);
                    bean.setChecked(clickHolder.radioButton.isChecked());
                    if (bean.isChecked()) {
                        list.add(bean);
                    } else {
                        // Entries with the same id as the unchecked bean are taken out of the
                        // chosen list.
                        for (int i = 0; i < list.size(); i++) {
                            ContactListBean.PersonalInfoBean personalInfoBean = list.get(i);
                            if (bean.getId() == personalInfoBean.getId()) {
                                list.remove(personalInfoBean);
                            }
                        }
                    }
                }
            }
        });
        return convertView;
    }

    //获取选中的item
    public ArrayList<ContactListBean.PersonalInfoBean> getClickedItems() {
        // Returns the adapter's own list, not a copy, so changes the caller makes to it change the
        // selection; a null list gives a fresh empty one.
        return list == null ? new ArrayList<ContactListBean.PersonalInfoBean>() : list;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // A new header is inflated on every call, ignoring convertView.
        View layout = View.inflate(context, R.layout.section_head, null);
        TextView textView = (TextView) layout.findViewById(R.id.section_head_text);
        textView.setText(String.valueOf(number[section]));
        // Empty sections still get a header view but hide its letter text.
        if (contactBeanList.get(section).size() == 0) {
            textView.setVisibility(View.GONE);
        }
        return layout;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are set once the holder
     * exists.
     */
    static class ViewHolder {
        @BindView(R.id.item_contact_list_name)
        TextView itemContactListName;//联系人名字
        @BindView(R.id.item_contact_list_apartment)
        TextView itemContactListApartment;//部门
        @BindView(R.id.item_contact_list_tel)
        TextView itemContactListTel;//联系人电话
        @BindView(R.id.item_contact_list_job)
        TextView itemContactListJob;//岗位
        @BindView(R.id.item_contact_list_line)
        TextView itemContactListLine;//分割线
        @BindView(R.id.rb)
        RadioButton radioButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
