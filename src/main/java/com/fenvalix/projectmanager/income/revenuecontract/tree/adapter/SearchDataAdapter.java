/*
 * Shows BillBean rows in a RecyclerView and keeps a Boolean selection flag for each row in a
 * parallel list. setData replaces the rows and resets every flag to false. It has to run before
 * rows are bound or setSelectedPosition is called, because it is what creates the flag list.
 * setSelectedPosition toggles flags either freely or as a single choice, depending on canChoseAll.
 * Taps on a row's chose area or location area are not handled here; they are passed as the row
 * position to the registered MyItemClickListener.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.income.revenuecontract.tree.bean.BillBean;

import java.util.ArrayList;
import java.util.List;

public class SearchDataAdapter extends RecyclerView.Adapter<SearchDataAdapter.NewFinancePayVH> {
	private List<BillBean.RowsBean> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;
	private MyItemClickListener mItemClickListener;
	/**
	 * Holds one flag per row of mDatas at the same index; getSelectedPosition hands out this live
	 * list rather than a copy.
	 */
	private List<Boolean> selectedPosition;
	private boolean canChoseAll;


	public SearchDataAdapter(List<BillBean.RowsBean> datas, Context context, boolean canChoseAll) {
		mDatas = datas;
		mContext = context;
		this.canChoseAll = canChoseAll;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public NewFinancePayVH onCreateViewHolder(ViewGroup parent,
											  int viewType) {
		View view = mInflater.inflate(R.layout.item_search_data, parent, false);
		NewFinancePayVH holder = new NewFinancePayVH(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final NewFinancePayVH holder, final int position) {
		holder.tv_name.setText(mDatas.get(position).getName());
		// An empty work content hides the remark line; because holders are reused, the else branch
		// has to make it visible again.
		if ("".equals(mDatas.get(position).getWorkContent())) {
			holder.tv_remark.setVisibility(View.GONE);
		} else {
			holder.tv_remark.setVisibility(View.VISIBLE);
			holder.tv_remark.setText(mDatas.get(position).getWorkContent());
		}
		// Every selection change ends in notifyDataSetChanged, so this line redraws each row's
		// icon from its current flag.
		if (selectedPosition.get(position)) {
			holder.iv_chose.setImageResource(R.mipmap.re_icon_select);
		} else {
			holder.iv_chose.setImageResource(R.mipmap.re_icon_unselect);
		}

		holder.ll_chose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This reports the position captured at bind time; the full rebind after every
				// data or selection change keeps that value in step with the list.
				mItemClickListener.onImageClick(position);
			}
		});

		holder.ll_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mItemClickListener.onLocationClick(position);
			}
		});


	}

	public void setData(List<BillBean.RowsBean> datas) {
		mDatas = datas;
		// Rebuilds the flags to match the new row count, so earlier selections are dropped; an
		// empty list yields an empty flag list.
		selectedPosition = new ArrayList<>();
		for (int x = 0; x < mDatas.size(); x++) {
			selectedPosition.add(false);
		}
		notifyDataSetChanged();
	}


	@Override
	public int getItemCount() {
		return mDatas.size();
	}


	public static class NewFinancePayVH extends RecyclerView.ViewHolder {

		private ImageView iv_chose;
		private TextView tv_name;
		private TextView tv_remark;
		private LinearLayout ll_chose;
		private LinearLayout ll_location;

		public NewFinancePayVH(View itemView) {
			super(itemView);
			itemView.requestLayout();
			ll_chose = (LinearLayout) itemView.findViewById(R.id.ll_chose);
			iv_chose = (ImageView) itemView.findViewById(R.id.iv_chose);
			ll_location = (LinearLayout) itemView.findViewById(R.id.ll_location);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
		}

	}

	//item 里面有多个按钮需要监听
	public interface MyItemClickListener {
		public void onImageClick(int position);

		public void onLocationClick(int position);

	}

	public void setSelectedPosition(int position) {
		// In multi-select mode a tap only flips that one row's flag.
		if (canChoseAll) {
			if (selectedPosition.get(position)) {
				selectedPosition.set(position, false);
			} else {
				selectedPosition.set(position, true);
			}
		} else {
			// In single-select mode, tapping the selected row clears it, while tapping another row
			// sets that row and clears all others; for example, flags [true,false,false] with
			// position 2 become [false,false,true].
			if (selectedPosition.get(position)) {
				selectedPosition.set(position, false);
			} else {
				for (int x = 0; x < selectedPosition.size(); x++) {
					if (x == position) {
						selectedPosition.set(x, true);
					} else {
						selectedPosition.set(x, false);
					}
				}

			}

		}

		notifyDataSetChanged();
	}

	public List<Boolean> getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * 设置item点击的回调接口；
	 */
	public void setOnItemClickListener(MyItemClickListener listener) {
		mItemClickListener = listener;
	}


}
