/*
 * Holds the views of one principal row, found once when the holder is created so that binding does
 * not search the layout again.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.PrincipalListBean;

import java.util.List;

public class SetPrincipalViewHolder extends RecyclerView.ViewHolder{

    public TextView name,head;
    public ImageView ivHead;
    public LinearLayout layout;
    private List<PrincipalListBean.DataBean> customerList;

    public SetPrincipalViewHolder(View itemView,List<PrincipalListBean.DataBean> data) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.tv1);
        head = (TextView) itemView.findViewById(R.id.btn_head);
        ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
        layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
        // Stores the reference the adapter passes, so this is the adapter's own list and not a
        // snapshot.
        customerList = data;
    }
}
