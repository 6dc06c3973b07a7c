/*
 * Fills an expandable list in which group i is titled by group_list entry i and its children are
 * the HolidayListBean items at index i of item_list. When type is 0 (statistics), each group shows
 * a headcount from actual_count and each child shows a user name with a count. Any other type
 * (sign in/out) shows the number of children in each group, and each child shows date ranges or a
 * sign date with its weekday. The from string decides whether the repair-card button appears and
 * which host fragment opens the add or edit fragment. setData swaps in new children and the start
 * and end time strings that those fragments receive.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.intelligencereports.PersonalStatisticsFragment;
import com.fenvalix.projectmanager.model.bean.MonthlyStatisticBean;
import com.fenvalix.projectmanager.sign.SignFragment;
import com.fenvalix.projectmanager.sign.repaircard.AddRepairCardFragment;
import com.fenvalix.projectmanager.sign.repaircard.EditRepairCardFragment;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {


    private static final String TAG = "MyExpandableListViewAda";

    /**
     * Only 0 selects the statistics layout; any other value takes the sign-page branches.
     */
    private int type = 0;//0:代表统计页面  1：代表签入签出页面
    /**
     * Must run parallel to group_list. A null entry counts as a group with no children.
     */
    List<List<MonthlyStatisticBean.HolidayListBean>> item_list;
    private List<String> group_list;
    private Context context;

    /**
     * The host fragment. It is cast to PersonalStatisticsFragment when from is
     * "MonthStatisticsFragment", and its parent is cast to SignFragment when from is
     * "SignFragment".
     */
    private Fragment MyFragment;
    /**
     * Both times are split on spaces, and the part after the first space becomes the repair-card
     * time. startTime is used for late arrivals, endTime for missing cards and early leaves.
     */
    private String startTime;
    private String endTime;

    /**
     * With this constructor type stays 0 and from and the fragment stay null, so the button's
     * visibility is left as inflated or recycled.
     */
    public MyExpandableListViewAdapter(Context context, List<String> group_list, List<List<MonthlyStatisticBean.HolidayListBean>> item_list) {
        this.context = context;
        this.group_list = group_list;
        this.item_list = item_list;
    }


    /**
     * Per-group headcounts for statistics mode, indexed like group_list. While this is null, the
     * group count text is not set in that mode.
     */
    private List<Integer> actual_count;
    private String from;

    public MyExpandableListViewAdapter(Context context, List<String> group_list
            , List<List<MonthlyStatisticBean.HolidayListBean>> item_list, int type, Fragment fragment, String from) {
        this.context = context;
        this.MyFragment = fragment;
        this.group_list = group_list;
        this.item_list = item_list;
        this.type = type;
        this.from = from;

    }

    /**
     * Only the children and times are replaced; group_list stays the same, so the new item_list
     * must line up with it.
     */
    public void setData(List<List<MonthlyStatisticBean.HolidayListBean>> item_list, String StartTime, String endTime) {
        this.item_list = item_list;
        this.startTime = StartTime;
        this.endTime = endTime;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list. New counts appear on the next redraw, such as the one setData
     * triggers.
     */
    public void setActualCount(List<Integer> aCount) {
        this.actual_count = aCount;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return item_list.get(groupPosition) == null ? 0 : item_list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for an empty group instead of indexing into it.
        return item_list.get(groupPosition).size() == 0 ? null : item_list.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so the first child of each group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Each row's views are looked up once and cached in a GroupHolder stored as the view's
        // tag, which recycled rows then reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_group, null);
            groupHolder = new GroupHolder();
            groupHolder.groupName = (TextView) convertView.findViewById(R.id.tv_title_group);
            groupHolder.groupArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            groupHolder.groupCount = (TextView) convertView.findViewById(R.id.tv_late_number_show);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // An index past the end of group_list or actual_count is caught here, leaving that row
        // partly bound instead of crashing.
        try {
            groupHolder.groupName.setText(group_list.get(groupPosition));

            //设置出勤的字体颜色
            if (getChildrenCount(groupPosition) != 0) {
                // Blue means the group has children and grey means it is empty. In statistics mode
                // the branch below overrides this with actual_count.
                groupHolder.groupCount.setTextColor(ContextCompat.getColor(context, R.color.color_48a0ec));
            } else {
                groupHolder.groupCount.setTextColor(ContextCompat.getColor(context, R.color.color_898989));
            }

            if (type != 0) {
                // The five event titles (missing card, late, early leave, going out, leave) are
                // counted in times, and every other title in days. For example, the late group
                // with 3 children shows "3次".
                if (group_list.get(groupPosition).equals("缺卡") || group_list.get(groupPosition).equals("迟到") || group_list.get(groupPosition).equals("早退") || group_list.get(groupPosition).equals("外出") || group_list.get(groupPosition).equals("请假")) {
                    groupHolder.groupCount.setText(getChildrenCount(groupPosition) + "次");
                } else {
                    groupHolder.groupCount.setText(getChildrenCount(groupPosition) + "天");
                }

            } else {

                // Statistics mode ignores the child count. A headcount of 0, for example, shows a
                // grey "0人".
                if (actual_count != null) {
                    //设置颜色
                    if (actual_count.get(groupPosition) != 0) {
                        groupHolder.groupCount.setTextColor(ContextCompat.getColor(context, R.color.color_48a0ec));
                    } else {
                        groupHolder.groupCount.setTextColor(ContextCompat.getColor(context, R.color.color_898989));
                    }
                    groupHolder.groupCount.setText(actual_count.get(groupPosition) + "人");
                }
            }
            // The arrow icon follows the group's expanded or collapsed state.
            if (isExpanded) {
                groupHolder.groupArrow.setImageResource(R.mipmap.dk_icon_sh);
            } else {
                groupHolder.groupArrow.setImageResource(R.mipmap.dk_icon_zk);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        if (convertView == null) {
            // Each child row's views are cached in an ItemHolder in the same way as the group
            // rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_child, null);
            itemHolder = new ItemHolder();
            itemHolder.userName = (TextView) convertView.findViewById(R.id.tv_title_item);
            itemHolder.content = (TextView) convertView.findViewById(R.id.tv_content_item);
            itemHolder.tv_sign_buka = (TextView) convertView.findViewById(R.id.tv_sign_buka);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        try {
            // Final because the button's click listener below captures this bean.
            final MonthlyStatisticBean.HolidayListBean bean = item_list.get(groupPosition).get(childPosition);

            // From MonthStatisticsFragment the button is always hidden. From SignFragment it shows
            // only for absent, missing-card, late or early-leave states whose status is not "D".
            // Any other from value keeps whatever visibility the recycled view already had.
            if (from != null) {
                if (from.equals("MonthStatisticsFragment")) {
                    itemHolder.tv_sign_buka.setVisibility(View.GONE);
                } else if (from.equals("SignFragment")) {
                    if (bean.getState().equals("旷工") || bean.getState().equals("缺卡") || bean.getState().equals("迟到") || bean.getState().equals("早退")) {
                        if (bean.getStatus().equals("D")) {
                            itemHolder.tv_sign_buka.setVisibility(View.GONE);
                        } else {
                            itemHolder.tv_sign_buka.setVisibility(View.VISIBLE);
                        }
                    } else {
                        itemHolder.tv_sign_buka.setVisibility(View.GONE);
                    }

                }
            }

            //显示签卡跳转条目
            if (type != 0) {


                // Leave shows its range and state, and out, business trip, overtime and vacation
                // show their range only. Every other type shows the sign date with its weekday, or
                // the begin and end dates when there is no sign date.
                if (bean.getType().equals("请假")) {
                    itemHolder.userName.setText(bean.getStartTime() + "~" + bean.getEndTime());
                    itemHolder.content.setText(bean.getState());
                } else if (bean.getType().equals("外出") || bean.getType().equals("出差") || bean.getType().equals("加班") || bean.getType().equals("休假")) {
                    itemHolder.userName.setText(bean.getStartTime() + "~" + bean.getEndTime());
                    itemHolder.content.setText("");
                } else {
                    //SignDate不为空时就采用SignDate字段

                    if (TextUtils.isEmpty(bean.getSignDate())) {
                        itemHolder.userName.setText(bean.getBeginDate() + "~" + bean.getEndDate());
                    } else {
                        // getWeekFromDate parses with yyyy-MM-dd HH:mm, so signDate must match
                        // that pattern.
                        itemHolder.userName.setText(bean.getSignDate() + " (星期" + getWeekFromDate(bean.getSignDate()) + ")");
                    }
                    itemHolder.content.setText("");
                }

            } else {

                itemHolder.userName.setText(bean.getUserName());
                // The count is wrapped in a Double and truncated by intValue, so 2.7 shows as
                // "2次".
                itemHolder.content.setText(new Double(bean.getCount()).intValue() + "次");

            }

            // A new listener is attached on every bind so that the click uses this row's current
            // bean. Status "C" opens the edit fragment with the record ids; any other status opens
            // the add fragment.
            itemHolder.tv_sign_buka.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getStatus().equals("C")) {
                        EditRepairCardFragment editApproveFragment = new EditRepairCardFragment();
                        Bundle bund = new Bundle();
                        bund.putString("id", bean.getId());
                        bund.putString("belongId", bean.getBelongId());
                        bund.putString("approveName", bean.getState());
                        editApproveFragment.setArguments(bund);

                        //跳转签卡详情页面
                        if (from.equals("MonthStatisticsFragment")) {
                            FragmentFactory.addFragment(editApproveFragment, (PersonalStatisticsFragment) MyFragment);
                        } else if (from.equals("SignFragment")) {
                            FragmentFactory.addFragment(editApproveFragment, (SignFragment) MyFragment.getParentFragment());
                        }
                    } else {
                        AddRepairCardFragment fragment = new AddRepairCardFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("approveName", bean.getState());
                        bundle.putString("signId", bean.getId());
                        bundle.putString("belongId", bean.getBelongId());
                        // Absence takes the part of signDate before the first space. Missing-card,
                        // late and early-leave states take the part after the first space of
                        // endTime or startTime, so these rely on setData having run first. For
                        // example, a time string ending in " 18:00" passes "18:00". Other states
                        // put no time in the bundle.
                        if (bean.getState().equals("旷工")) {
                            bundle.putString("time", bean.getSignDate().split(" ")[0]);
                        } else if (bean.getState().equals("缺卡")) {
                            bundle.putString("time", endTime.split(" ")[1]);
                        } else if (bean.getState().equals("迟到")) {
                            bundle.putString("time", startTime.split(" ")[1]);
                        } else if (bean.getState().equals("早退")) {
                            bundle.putString("time", endTime.split(" ")[1]);
                        }
                        fragment.setArguments(bundle);
                        // The new fragment goes to the same host chosen for the edit case above.
                        if (from.equals("MonthStatisticsFragment")) {
                            FragmentFactory.addFragment(fragment, (PersonalStatisticsFragment) MyFragment);
                        } else if (from.equals("SignFragment")) {
                            FragmentFactory.addFragment(fragment, (SignFragment) MyFragment.getParentFragment());
                        }
                    }
                }
            });

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 根据日期获得星期
     *
     * @param sDate 格式为 yyyy-MM-dd HH:mm 的日期
     * @return 星期几的中文数字，空字符串时返回空
     */
    public static String getWeekFromDate(String sDate) {
        String week;
        if ("".equals(sDate)) {
            week = "";
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = null;
            try {
                date = df.parse(sDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar cd = Calendar.getInstance();
            cd.setTime(date);
            // 获取指定日期转换成星期几
            int mydate = cd.get(Calendar.DAY_OF_WEEK) - 1;
            String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
            // A guard so the array index can never be negative.
            if (mydate < 0) {
                mydate = 0;
            }
            week = weekDays[mydate];
        }
        return week;
    }


    /**
     * Cached views of a group row, stored as the row's tag.
     */
    class GroupHolder {
        TextView groupName;
        ImageView groupArrow;
        TextView groupCount;
    }

    /**
     * Cached views of a child row, stored as the row's tag.
     */
    class ItemHolder {
        TextView userName;
        TextView content;
        TextView tv_sign_buka;//补卡按钮
    }

}
