/*
 * Binds tree Node rows for the TreeRecyclerAdapter base class, which supplies the visible nodes,
 * the expand icons and setChecked. Each row is indented by node level, shows a checkbox mirroring
 * node.isChecked, and takes a type image from the node's type string. When hasChoosed is not null,
 * it has the last word on checkbox visibility: a node whose code occurs in it loses its checkbox,
 * and any other node shows one.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.revenuecontract.tree.util.Node;

import java.util.List;

public class SimpleTreeRecyclerAdapter extends TreeRecyclerAdapter {
	/**
	 * Matched with String.contains, so a code counts as chosen wherever it appears inside this
	 * string, including inside a longer code.
	 */
	private String hasChoosed;

	public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context,
									 List<Node> datas, int defaultExpandLevel, int iconExpand,
									 int iconNoExpand, boolean canChoseAll, String hasChoosed) {
		super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand, canChoseAll);
		this.hasChoosed = hasChoosed;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MyHoder holder = new MyHoder(View.inflate(mContext, R.layout.tree_data_list_item, null));
		return holder;
	}

	@Override
	public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, int position, final boolean canChoseAll) {
		final MyHoder viewHolder = (MyHoder) holder;
		// The indent grows by 30 pixels per level; for example, level 2 gives a left padding of
		// 60.
		viewHolder.ll_item.setPadding(node.getLevel() * 30, 0, 0, 0);
		// CheckBox has already toggled itself by the time onClick runs, so its new state goes to
		// setChecked together with the canChoseAll mode.
		viewHolder.cb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setChecked(node, viewHolder.cb.isChecked(), canChoseAll);

			}
		});

		// Set on every bind because a reused holder may still show the previous node's state.
		if (node.isChecked()) {
			viewHolder.cb.setChecked(true);
		} else {
			viewHolder.cb.setChecked(false);
		}
		// An icon of -1 means the node has no expand icon; INVISIBLE keeps the icon's space so
		// labels stay aligned.
		if (node.getIcon() == -1) {
			viewHolder.icon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setImageResource(node.getIcon());
		}
		//是否有复选框
		if (node.isChooseStatus() && node.isCanChoose()) {
			viewHolder.cb.setVisibility(View.VISIBLE);
		} else {
			viewHolder.cb.setVisibility(View.INVISIBLE);
		}
		// Two specific type strings get their own image and hide the feature line; any other type
		// shows its work content when that content is non-empty.
		if (node.getType().equals("项")) {
			viewHolder.iv_image.setVisibility(View.VISIBLE);
			viewHolder.ll_feature.setVisibility(View.GONE);
			viewHolder.iv_image.setImageResource(R.mipmap.icon_xiang);
		} else if (node.getType().equals("部")) {
			viewHolder.iv_image.setVisibility(View.VISIBLE);
			viewHolder.ll_feature.setVisibility(View.GONE);
			viewHolder.iv_image.setImageResource(R.mipmap.icon_bu);
		} else {
			if (node.getWorkContent().equals("")) {
				viewHolder.ll_feature.setVisibility(View.GONE);
			} else {
				viewHolder.ll_feature.setVisibility(View.VISIBLE);
				viewHolder.tv_workContent.setText(node.getWorkContent());
			}
			viewHolder.iv_image.setVisibility(View.VISIBLE);
			viewHolder.iv_image.setImageResource(R.mipmap.icon_qing);
		}
		viewHolder.label.setText(node.getName());
		try {
			// This runs last, so it overrides the visibility chosen above from chooseStatus and
			// canChoose; when hasChoosed is null, that earlier choice stands. Any exception raised
			// here is caught and ignored, leaving the visibility as it was last set.
			if (hasChoosed != null) {
				if (hasChoosed.contains(node.getCode())) {
					viewHolder.cb.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.cb.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {

		}
	}

	class MyHoder extends RecyclerView.ViewHolder {
		public ImageView icon;
		public CheckBox cb;
		public TextView label;
		public ImageView iv_image;
		public LinearLayout ll_feature;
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

}
