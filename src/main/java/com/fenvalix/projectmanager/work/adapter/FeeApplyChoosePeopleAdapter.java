/*
 * Lets the user pick people for a fee application from the CheckFeeApproveBean body list, by
 * single or multiple choice. The first person's type sets the mode. "1" means single choice,
 * tracked by the position in clickTemp and the id in selectId, which is captured while binding.
 * Any other type means multiple choice, tracked in arrays. setSeclection updates this state, the
 * rows must then be rebound to show it, and getArrays turns the state into an id string.
 */
package com.fenvalix.projectmanager.work.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.zhy.autolayout.utils.AutoUtils;

public class FeeApplyChoosePeopleAdapter extends RecyclerView.Adapter<FeeApplyChoosePeopleAdapter.LoginAddressVH> {
    // 上下文
    private Context mContext;
    private LayoutInflater mInflater;
    private CheckFeeApproveBean mDatas;
    private int count;
    /**
     * Holds one slot per person: the user id when chosen, 0 when not, so a user id of 0 reads as
     * unchosen. Only multiple choice uses it.
     */
    int[] arrays;
    /**
     * Holds the single-choice id as text. It is written in onBindViewHolder whenever the clickTemp
     * row is bound, and is null until then.
     */
    String selectId;

    public FeeApplyChoosePeopleAdapter(CheckFeeApproveBean datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The constructor dereferences datas and its body, so both must be non-null. arrays keeps
        // this length from then on.
        arrays = new int[mDatas.getBody().size()];
        // In multiple choice the first person starts selected too.
        if (arrays.length > 0 && !"1".equals(mDatas.getBody().get(0).getType())) {
            arrays[0] = mDatas.getBody().get(0).getUserId();
        }
    }

    /**
     * Holds the last position passed to setSeclection. It starts at 0, so in single choice the
     * first person is drawn as chosen.
     */
    private int clickTemp = 0;

    public void setSeclection(int position) {
        // In multiple choice the slot toggles. With ids [11,12,13] and arrays [11,0,0],
        // setSeclection(2) gives [11,0,13], and setSeclection(0) then gives [0,0,13]. Out-of-range
        // positions are skipped, and the range test runs first, so an empty list never reaches
        // get(0).
        if (position >= 0 && position < arrays.length && !"1".equals(mDatas.getBody().get(0).getType())) {
            arrays[position] = arrays[position] == 0 ? mDatas.getBody().get(position).getUserId() : 0;
        }
        // clickTemp is updated in both modes, even for an out-of-range position. No notify call is
        // made, so the caller must rebind the rows.
        this.clickTemp = position;
    }


    // 事件回调监听
    private LoginAddressVH.MyItemClickListener mItemClickListener;

    @Override
    public LoginAddressVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_set_login_address, parent, false);
        LoginAddressVH holder = new LoginAddressVH(view, mItemClickListener);
        return holder;
    }

    /**
     * 返回选择id
     */
    public String getArrays() {
        String a;
        // An empty body has no type to read the mode from, so the result is "".
        if (mDatas.getBody().isEmpty()) {
            return "";
        }
        // Multiple choice joins the filled slots in position order: [11,0,13] gives "11,13", and
        // no filled slot gives "".
        if (!"1".equals(mDatas.getBody().get(0).getType())) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < arrays.length; i++) {
                if (arrays[i] != 0) {
                    sb.append(arrays[i] + ",");
                }
            }
            if (sb.length() > 0) {
                // Drops the comma left after the last id.
                sb.deleteCharAt(sb.lastIndexOf(","));
            }
            a = sb.toString();
        } else {
            // Single choice: while selectId is still null, the first person's id is returned.
            // After setSeclection, the result changes only once the new clickTemp row has been
            // bound.
            if (selectId == null) {
                return String.valueOf(mDatas.getBody().get(0).getUserId());
            } else {
                return selectId;
            }
        }

        return a;
    }
    /**
     * Returns the chosen position, not a user id.
     */
    public int getSelectedId(){
        return clickTemp;
    }

    @Override
    public void onBindViewHolder(LoginAddressVH holder, int position) {
        //单选
        if ("1".equals(mDatas.getBody().get(0).getType())) {
            // Binding the chosen row also records its id for getArrays.
            if (clickTemp == position) {
                holder.ivSelect.setBackgroundResource(R.mipmap.lginset_selected);
                holder.rlBackground.setBackgroundResource(R.drawable.rb_home_replace_stroke);
                selectId = mDatas.getBody().get(position).getUserId() + "";
            } else {
                // Unchosen rows reset both views to white, so a recycled row loses an earlier
                // highlight.
                holder.ivSelect.setBackgroundResource(R.color.white);
                holder.rlBackground.setBackgroundResource(R.color.white);
            }
            //末位为添加按钮
            if (position == mDatas.getBody().size()) {
                holder.tvCompanyName.setText("");
                holder.rlBackground.setBackgroundResource(R.mipmap.lginset_add);
                holder.rlBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                holder.tvCompanyName.setText(mDatas.getBody().get(position).getName());
            }
        } else {
            if (arrays[position] != 0) {
                // A filled slot is drawn selected; clicks flip the slot in setSeclection.
                holder.ivSelect.setBackgroundResource(R.mipmap.lginset_selected);
                holder.rlBackground.setBackgroundResource(R.drawable.rb_home_replace_stroke);
            } else {
                // An empty slot is drawn plain.
                holder.ivSelect.setBackgroundResource(R.color.white);
                holder.rlBackground.setBackgroundResource(R.color.white);
            }

            //末位为添加按钮
            if (position == mDatas.getBody().size()) {
                holder.tvCompanyName.setText("");
                holder.rlBackground.setBackgroundResource(R.mipmap.lginset_add);
                holder.rlBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                holder.tvCompanyName.setText(mDatas.getBody().get(position).getName());
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count equals the body size. A null datas gives 0.
        return mDatas == null ? 0 : mDatas.getBody().size();
    }

    // 设置单击事件监听
    public void setOnItemClickListener(LoginAddressVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    public static class LoginAddressVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        // 创建事件监听接口
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        private ImageView ivSelect;
        private ImageView ivCompanyLogo;
        private TextView tvCompanyName;
        private RelativeLayout rlBackground;

        public LoginAddressVH(View itemView, LoginAddressVH.MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            mListener = listener;
            itemView.setOnClickListener(this);

            ivSelect = (ImageView) itemView.findViewById(R.id.iv_selected);
            ivCompanyLogo = (ImageView) itemView.findViewById(R.id.iv_company_logo);
            tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            rlBackground = (RelativeLayout) itemView.findViewById(R.id.rl_background);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Sends the holder's current position. With a null listener a click does nothing.
                mListener.onItemClick(v, getPosition());
            }
        }

        private LoginAddressVH.MyItemClickListener mListener;

    }
}
