/*
 * Renders each department tree row with an indent, an optional icon, a checkbox and a name, on top
 * of the tree logic in TreeRecyclerAdapter. A checkbox tap posts that row's Node on the EventBus
 * default instance. The InviteDepartTreeFragment subscriber then sets the checked flags and
 * refreshes the list, and each later bind re-reads those flags. The preset department is selected
 * by simulating one tap on its checkbox.
 */
package com.fenvalix.projectmanager.invite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.dataacquisition.tree.adapter.TreeRecyclerAdapter;
import com.fenvalix.projectmanager.dataacquisition.tree.util.Node;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Department tree adapter that can preselect one department. On the first bind of the node whose
 * id equals departId, it clicks that row's checkbox once, right after that layout pass.
 */
public class InviteDepartTreeRecyclerAdapter extends TreeRecyclerAdapter {
    /**
     * Department to preselect, or -1 for none. It is reset to -1 after its first match, so the
     * automatic tap happens at most once per adapter even if that row is bound again.
     */
    private int departId = -1;

    /**
     * @param defaultExpandLevel 默认展开几级树
     * @param departId           需要自动选中的部门id，-1表示不选中
     */
    public InviteDepartTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                                           int iconExpand, int iconNoExpand, boolean canChoseAll, int departId, boolean isPlan) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand, canChoseAll, isPlan);
        this.departId = departId;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 所有item使用同一个布局
        MyHoder viewHolder = new MyHoder(View.inflate(mContext, R.layout.tree_data_list_item, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, final int position, boolean canChoseAll, boolean isPlan) {
        final MyHoder viewHolder = ((MyHoder) holder);
        //绑定id 图标 名称

        viewHolder.ll_item.setPadding(60 * node.getOrderId(), 0, 0, 0);
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at this bind, so the posted node is whatever
                // mNodes holds at that index when the tap happens.
                EventBus.getDefault().post(mNodes.get(position));
            }
        });
        // Holders are recycled, so the checked state must be set on every bind in both directions;
        // otherwise a reused checkbox keeps the previous row's tick.
        if (node.isChecked()) {
            viewHolder.cb.setChecked(true);
        } else {
            viewHolder.cb.setChecked(false);
        }
        // The default visibility is set first, then the icon is hidden when the node's icon equals
        // -1.
        viewHolder.icon.setVisibility(View.VISIBLE);
        viewHolder.iv_image.setVisibility(View.INVISIBLE);
        if (node.getIcon() != -1) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        } else {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }
        viewHolder.cb.setVisibility(View.VISIBLE);
        viewHolder.label.setText(node.getName());

        // 首次绑定到预设部门时自动选中一次; the click runs after this layout pass, since the
        // fragment's subscriber refreshes the list, which RecyclerView refuses during layout.
        if (departId != -1 && departId == node.getId()) {
            viewHolder.cb.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.cb.performClick();
                }
            });
            // Cleared at once, before the posted click runs, so a rebind during the same layout
            // pass cannot queue a second click.
            departId = -1;
        }
    }

    class MyHoder extends RecyclerView.ViewHolder {
        public CheckBox cb;                //复选框
        public TextView label;             //名称
        public LinearLayout ll_feature;    //item
        public ImageView icon;            // 图标
        public ImageView iv_image;
        public LinearLayout ll_item;
        public TextView tv_workContent;

        public MyHoder(View itemView) {
            super(itemView);
            cb = (CheckBox) itemView.findViewById(R.id.cb_select_tree);
            label = (TextView) itemView.findViewById(R.id.id_treenode_label);
            ll_feature = (LinearLayout) itemView.findViewById(R.id.ll_feature);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_workContent = (TextView) itemView.findViewById(R.id.tv_workContent);
        }
    }

    public interface Choosed {
        void choose(Node chosed, boolean isDepartType, int orderId);
    }

}
