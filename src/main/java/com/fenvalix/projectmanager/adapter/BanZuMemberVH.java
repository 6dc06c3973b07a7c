/*
 * Holds the views of one team-member row, found once when the holder is built. The fields are
 * public so that an adapter can write them directly.
 */
package com.fenvalix.projectmanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BanZuList;

import java.util.List;

public class BanZuMemberVH extends RecyclerView.ViewHolder {
    public TextView memberName;
    public TextView positonName;
    public TextView delete;
    public TextView edit;
    public LinearLayout llItem;
    public LinearLayout llContent;
    public LinearLayout llEditOrDelete;

    public BanZuMemberVH(View itemView, List<BanZuList.DataBeanX.PagerBean.DataBean> data) {
        super(itemView);
        //绑定view
        memberName = (TextView) itemView.findViewById(R.id.tv_member_item_name);
        positonName = (TextView) itemView.findViewById(R.id.tv_position_item_name);
        // The delete, edit and layout views are exposed for callers. BanZuMemberAdapter sets only
        // the name and duty text views.
        delete = (TextView) itemView.findViewById(R.id.item_delete);
        edit = (TextView) itemView.findViewById(R.id.item_edit);
        llItem = (LinearLayout)itemView.findViewById(R.id.item_layout) ;
        llContent = (LinearLayout)itemView.findViewById(R.id.item_content) ;
        llEditOrDelete = (LinearLayout)itemView.findViewById(R.id.ll_edit_or_delete) ;
    }
}
