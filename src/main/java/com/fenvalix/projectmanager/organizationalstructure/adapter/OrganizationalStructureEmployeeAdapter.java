/*
 * Shows the employees of a department as rows with a round Glide-loaded avatar, the name, a
 * head-of-department tag, and an edit area on the right. Setting justLook hides that edit area on
 * every row bound afterwards. Clicks are taken on two inner areas, the content block and the edit
 * block, and both go to the same listener along with the clicked view. The listener tells the two
 * apart by that view.
 */
package com.fenvalix.projectmanager.organizationalstructure.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrganizationalStructureEmployeeAdapter extends RecyclerView.Adapter<OrganizationalStructureEmployeeAdapter.OrganizationalStructureEmployeeVH> {

    /**
     * Given to holders when they are created. Call setOnItemClickListener before the first layout,
     * because existing holders keep the listener they already have.
     */
    private OrganizationalStructureEmployeeVH.MyItemClickListener mItemClickListener;
    private List<DepartmentTreeBean.UserListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * False by default, so the edit area shows until setJustLook(true) is called. Rows already on
     * screen change only when they are bound again.
     */
    private boolean justLook = false;

    public OrganizationalStructureEmployeeAdapter(List<DepartmentTreeBean.UserListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * Affects only binds after this call. Follow it with a notify call to update rows that are
     * already shown.
     */
    public void setJustLook(boolean par) {
        justLook = par;
    }

    @Override
    public OrganizationalStructureEmployeeVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_organizational_structure_employee, parent, false);
        OrganizationalStructureEmployeeVH holder = new OrganizationalStructureEmployeeVH(view, mItemClickListener);
        return holder;
    }


    @Override
    public void onBindViewHolder(OrganizationalStructureEmployeeVH holder, int position) {
        //判断是否显示头像
        holder.headIv.setVisibility(View.VISIBLE);
        holder.headBtn.setVisibility(View.GONE);
        DepartmentTreeBean.UserListBean userListBean = mDatas.get(position);
        // A null entry leaves every view except the two avatar views above untouched.
        if (userListBean != null) {
            String name = userListBean.getName();
            holder.employeeName.setText(name);
            // Only getIsHead() == 1 shows the tag. For a department named "X", the tag reads
            // "X负责人". Any other value hides the tag, so a recycled row drops an earlier one.
            if (userListBean.getIsHead() == 1) {
                holder.adminNameBtn.setVisibility(View.VISIBLE);
                holder.adminNameBtn.setText(mDatas.get(position).getDepartName() + "负责人");
            } else {
                holder.adminNameBtn.setVisibility(View.GONE);
            }
            if (justLook) {
                holder.llEdit.setVisibility(View.GONE);// 右侧的编辑
            } else {
                holder.llEdit.setVisibility(View.VISIBLE);
            }

            String webHeadPortrait = mDatas.get(position).getWebHeadPortrait();  // 头像URL地址
            // The avatar URL is the base stored under MANAGE_URL, or HYConstant.DEFAULT_WEB if
            // none is stored, followed directly by the bean's path. If loading fails, the default
            // photo is shown.
            String preUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
            Glide.with(mContext)
                    .load(preUrl + webHeadPortrait)
                    .transform(new GlideCircleTransform(mContext))
                    .error(R.mipmap.userdefaultphoto)  // 加载失败时的图片
                    .crossFade()
                    .into(holder.headIv);

            // The divider is hidden only for the last row; for 2 rows, position 0 shows it and
            // position 1 does not.
            if (position == mDatas.size() - 1) {
                holder.tv_cut_off.setVisibility(View.GONE);
            } else {
                holder.tv_cut_off.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    // 自定义监听器
    public void setOnItemClickListener(OrganizationalStructureEmployeeVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }


    public static class OrganizationalStructureEmployeeVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView employeeName;
        private Button adminNameBtn;
        private ImageView headIv;
        private TextView headBtn;
        private TextView tv_cut_off;
        private LinearLayout llEdit;
        private LinearLayout ll_content;

        public OrganizationalStructureEmployeeVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);  //这里加上下面一句才行   （这里itemView是子类的地方）
            itemView.requestLayout();
            mListener = listener;
            employeeName = (TextView) itemView.findViewById(R.id.tv_employee_name);
            adminNameBtn = (Button) itemView.findViewById(R.id.btn_people_number);
            headIv = (ImageView) itemView.findViewById(R.id.iv_head);
            headBtn = (TextView) itemView.findViewById(R.id.btn_head);
            tv_cut_off = (TextView) itemView.findViewById(R.id.tv_cut_off);
            llEdit = (LinearLayout) itemView.findViewById(R.id.ll_edit);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            // Listeners are set on the two inner areas, not on the item view, so taps elsewhere in
            // the row report nothing.
            llEdit.setOnClickListener(this);
            ll_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The view passed on is llEdit or ll_content, whichever was tapped, together with
                // the holder's position at the time of the tap.
                mListener.onItemClick(v, getPosition());
            }

        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

    }
}
