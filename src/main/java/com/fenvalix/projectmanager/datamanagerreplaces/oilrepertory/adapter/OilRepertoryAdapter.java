/*
 * Feeds a RecyclerView list of oil stock rows. Position 0 is a header row of fixed column labels,
 * and every later position shows the data item one index earlier. Each data row shows the name
 * (joined with the material model when there is one), unit, price, valid stock and a computed
 * amount. That amount is written back into the item's total price. Clicks pass from the view
 * holder to the listener given to setOnItemClickListener.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.OilRepertoryBean;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.utils.NumberUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OilRepertoryAdapter extends RecyclerView.Adapter<OilRepertoryAdapter.OilRepertoryVH> {
	/**
	 * Held by reference, so clearData also empties the list the caller passed in.
	 */
	private List<OilRepertoryBean.BodyBean.ListsBean> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;

	private OilRepertoryVH.MyItemClickListener mItemClickListener;


	public OilRepertoryAdapter(List<OilRepertoryBean.BodyBean.ListsBean> data, Context context) {
		mDatas = data;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
	}

	public void clearData() {
		mDatas.clear();// 清空原有数据
		// After clearing, getItemCount returns 0, so the header row disappears as well.
		notifyDataSetChanged();// 刷新
	}


	@Override
	public OilRepertoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_inventory_statistic,parent,false);
		// The holder keeps the listener that is current at creation, so setOnItemClickListener
		// must be called before holders are created to reach every row.
		final OilRepertoryVH holder = new OilRepertoryVH(view, mItemClickListener);
		return holder;

	}

	@Override
	public void onBindViewHolder(OilRepertoryVH holder, int position) {
		// The header labels are written first on every bind. Holders are recycled, so each data
		// row overwrites all five views, and position 0 resets them back to the labels.
		holder.name.setText("油料");
		holder.unit.setText("单位");
		holder.price.setText("单价");
		holder.startTv.setText("有效库存");
		holder.money.setText("金额合计");
		// Position p shows mDatas item p - 1; for example, position 3 shows item 2.
		if (position != 0) {
			// An empty material model shows the name alone; otherwise the row shows "name_model".
			if ("".equals(CheckNullUtil.checkStringNull(mDatas .get(position -1).getMaterialmodel()))) {
				holder.name.setText(mDatas .get(position -1).getName());
			} else {
				holder.name.setText(mDatas.get(position -1).getName()+"_"+CheckNullUtil.checkStringNull(mDatas .get(position -1).getMaterialmodel()));
			}
			holder.unit.setText(mDatas .get(position -1).getUnit());
			holder.price.setText(mDatas .get(position -1).getPrice());
			holder.startTv.setText(String.valueOf(mDatas .get(position -1).getValidatestock()));
			// If price or validatestock does not parse as a float, "0" is shown. Price "2.5" and stock
			// "4" give 10.0, formatted by NumberUtils; a zero product shows "0".
			try {
				holder.money.setText(Float.parseFloat(mDatas .get(position -1).getPrice()) * Float.parseFloat(mDatas .get(position -1).getValidatestock())==0?"0":NumberUtils.doubleToString(Float.parseFloat(mDatas .get(position -1).getPrice()) * Float.parseFloat(mDatas .get(position -1).getValidatestock())));
			} catch (NumberFormatException | NullPointerException e) {
				holder.money.setText("0");
			}
			// Stores the shown amount, including "0" after a parse failure, in the item's total
			// price, but only once the row has been bound.
			mDatas.get(position -1).setTotalprice(holder.money.getText().toString());
		}
	}

	@Override
	public int getItemCount() {
		// 首行为表头
		return (mDatas == null || mDatas.size() == 0) ? 0 : mDatas.size() + 1;
	}

	public void setOnItemClickListener(OilRepertoryVH.MyItemClickListener listener) {
		mItemClickListener = listener;
	}

	/**
	 * Scales the item view, finds the five column views and registers itself as the row's click
	 * handler.
	 */
	public static class OilRepertoryVH extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		private MyItemClickListener mListener;
		private TextView name;
		private TextView unit;
		private TextView price;
		private TextView startTv;
		private TextView money;

		public OilRepertoryVH(View itemView, MyItemClickListener listener) {
			super(itemView);
			AutoUtils.autoSize(itemView);
			itemView.requestLayout();
			this.mListener = listener;
			itemView.setOnClickListener(this);

			name =   itemView.findViewById(R.id.tv_bill_name);
			unit =   itemView.findViewById(R.id.tv_unit);
			price =   itemView.findViewById(R.id.tv_price);
			// onBindViewHolder writes the valid stock column into startTv.
			startTv =   itemView.findViewById(R.id.tv_bill_worker);
			money =   itemView.findViewById(R.id.tv_money);

		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// The reported position counts the header row, so data item index is position - 1
				// and a header click reports 0.
				mListener.onItemClick(v, getPosition());
			}
		}


		public interface MyItemClickListener {
			public void onItemClick(View view, int postion);
		}
	}
}
