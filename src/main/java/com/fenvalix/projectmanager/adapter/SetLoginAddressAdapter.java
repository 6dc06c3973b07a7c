/*
 * Lists address entries by name and marks one of them as selected with an icon. The selected index
 * lives in clickTemp, which starts at 0, so the first row is marked before any choice is made.
 * setSeclection changes the index without redrawing, so the caller must notify the adapter
 * afterwards. Row taps go from each holder to the listener set by setOnItemClickListener. Holders
 * receive that listener when they are created, so it must be set before rows are built.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SetLoginAddressAdapter extends RecyclerView.Adapter<SetLoginAddressAdapter.LoginAddressVH> {
    private List<ProInfo.UrlsBean> mDatas;
    private Context mContext;
    private LoginAddressVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    /**
     * Index of the marked row. It is not checked against the list size, so a value outside the
     * list marks no row.
     */
    private int clickTemp = 0;

    public SetLoginAddressAdapter(List<ProInfo.UrlsBean> datas, Context context, RecyclerView addressRv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public LoginAddressVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_set_login_address, parent, false);
        LoginAddressVH holder = new LoginAddressVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(LoginAddressVH holder, final int position) {
        // The selected row gets the check image. Every other row has its icon and background
        // painted white, which also clears a mark left on a recycled holder.
        if (clickTemp == position) {
            holder.ivSelect.setBackgroundResource(R.mipmap.lginset_selected);
        } else {
            holder.rlBackground.setBackgroundResource(R.color.white);
            holder.ivSelect.setBackgroundResource(R.color.white);
        }
        // The name is bound for every row, selected or not.
        holder.tvCompanyName.setText(mDatas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(LoginAddressVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class LoginAddressVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private ImageView ivSelect;
        private TextView tvCompanyName;
        private RelativeLayout rlBackground;

        public LoginAddressVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            ivSelect = (ImageView) itemView.findViewById(R.id.iv_selected);
            tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            rlBackground = (RelativeLayout) itemView.findViewById(R.id.rl_background);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {

            void onItemClick(View view, int postion);
        }
    }
}
