/*
 * Shows a selectable list of people from ApproveWorkerPeopleListBean and highlights the row at
 * clickTemp. When the highlighted row is bound, its id is recorded in selectId. getArrays returns
 * that id, or the first person's id if no highlighted row has been bound yet. setSeclection only
 * stores the new position, so the rows must be bound again before the highlight and selectId
 * change.
 */
package com.fenvalix.projectmanager.approve.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;

public class ApproveChoosePeopleAdapter extends RecyclerView.Adapter<ApproveChoosePeopleAdapter.LoginAddressVH> {

    /**
     * The constructor calls getBody().size(), so it needs a non-null bean with a non-null body.
     */
    private ApproveWorkerPeopleListBean mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private LoginAddressVH.MyItemClickListener mItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted until setSeclection changes it.
     */
    private int clickTemp = 0; //标记点击的位置
    private int count;

    /**
     * Sized to the body length at construction and never resized afterwards.
     */
    int[] arrays;

    /**
     * Set only while the highlighted row is being bound, and null until that happens.
     */
    String selectId;

    public ApproveChoosePeopleAdapter(ApproveWorkerPeopleListBean datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        arrays = new int[mDatas.getBody().size()];
    }

    /**
     * Doesn't notify the adapter. For example, after setSeclection(2) the highlight and selectId
     * move only once row 2 is bound again, and the old row keeps its look until it is bound again
     * too.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    @Override
    public LoginAddressVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_set_login_address, parent, false);
        LoginAddressVH holder = new LoginAddressVH(view, mItemClickListener);
        return holder;
    }

    /**
     * Example: with clickTemp 2 and row 2 already bound, this returns body item 2's id. Before any
     * such bind it returns item 0's id, and get(0) throws on an empty body.
     */
    public String getArrays() {

        if (selectId == null){
            return String.valueOf(mDatas.getBody().get(0).getId());
        }else {
            return selectId;
        }

    }

    @Override
    public void onBindViewHolder(LoginAddressVH holder, int position) {

        // Both branches set the backgrounds because holders are recycled; without the else, a
        // reused row would keep the selected look.
        if (clickTemp == position) {
            holder.ivSelect.setBackgroundResource(R.mipmap.lginset_selected);
            holder.rlBackground.setBackgroundResource(R.drawable.rb_home_replace_stroke);
            selectId = String.valueOf(mDatas.getBody().get(position).getId());
        }else {
            holder.ivSelect.setBackgroundResource(R.color.white);
            holder.rlBackground.setBackgroundResource(R.color.white);
        }

        if (position == mDatas.getBody().size()) {
            holder.tvCompanyName.setText("");
            holder.rlBackground.setBackgroundResource(R.mipmap.lginset_add);
            holder.rlBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else {
            holder.tvCompanyName.setText(mDatas.getBody().get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null bean counts as zero rows.
        return mDatas == null ? 0 : mDatas.getBody().size();
    }

    public static class LoginAddressVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private MyItemClickListener mListener;

        private TextView tvCompanyName;
        private ImageView ivSelect;    //是否选中
        private ImageView ivCompanyLogo;
        private RelativeLayout rlBackground;//整体变色

        public LoginAddressVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();

            mListener = listener;
            itemView.setOnClickListener(this);

            ivSelect = itemView.findViewById(R.id.iv_selected);
            ivCompanyLogo = itemView.findViewById(R.id.iv_company_logo);
            tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            rlBackground = itemView.findViewById(R.id.rl_background);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    /**
     * Must be called before the first holders are created if every row is to report taps.
     */
    public void setOnItemClickListener(LoginAddressVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }
}
