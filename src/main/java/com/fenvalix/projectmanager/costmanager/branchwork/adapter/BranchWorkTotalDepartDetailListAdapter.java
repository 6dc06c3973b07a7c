/*
 * Adapter for a department's detail list that stores a list of ItemBillsBean but binds none of it.
 * Every row gets the same fixed labels and the icon_bm image in the item_profession_labor_list
 * layout. The row count is fixed at three. Row taps still go, with the tapped position, to a
 * MyItemClickListener that each holder receives when it is created.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;

import java.util.List;

public class BranchWorkTotalDepartDetailListAdapter extends RecyclerView.Adapter<BranchWorkTotalDepartDetailListAdapter.BranchWorkVH> {


    private List<ItemBillActionListBean.BodyBean.ItemBillsBean> mDatas;
    private LayoutInflater mInflater;
    private BranchWorkVH.MyItemClickListener mItemClickListener;
    private Context mContext;


    public BranchWorkTotalDepartDetailListAdapter(List<ItemBillActionListBean.BodyBean.ItemBillsBean> datas, Context context) {
        // The list is kept in the field, but neither onBindViewHolder nor getItemCount reads it.
        mDatas = datas;
        mContext = context;
        //获取全局的LayoutInflater对象
        mInflater = LayoutInflater.from(mContext);


    }


    @Override
    public BranchWorkVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder looks up its views by the ids in this layout; any view missing from it makes
        // the matching field null.
        View view = mInflater.inflate(R.layout.item_profession_labor_list, parent, false);
        BranchWorkVH holder = new BranchWorkVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BranchWorkVH holder, int position) {
        //每行只显示固定的标签，不绑定数据
        holder.title.setText("部: ");
        // Only title, the three label views and the icon are set on each bind; the holder's other
        // text views show the layout's own text.
        holder.tv_type.setText("投标量：");
        holder.tv_unit.setText("实际量：");
        holder.tv_supplier.setText("单位：");
        holder.iv_image.setImageResource(R.mipmap.icon_bm);

    }

    @Override
    public int getItemCount() {
        //固定显示三行
        return 3;
    }

    public void setOnItemClickListener(BranchWorkVH.MyItemClickListener listener) {
        // Holders capture the listener when they are built, so set it before the list is first
        // laid out.
        this.mItemClickListener = listener;
    }


    public static class BranchWorkVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView title;
        private TextView time;
        private TextView person;
        private TextView money;
        private TextView tv_supplier;
        private TextView tv_unit;
        private TextView tv_type;
        private TextView remark;
        private ImageView iv_image;

        public BranchWorkVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_supplier = (TextView) itemView.findViewById(R.id.tv_supplier);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            // The value views are stored under field names that do not match their ids:
            // tv_type_show in money, tv_unit_show in person, tv_supplier_show in time.
            money = (TextView) itemView.findViewById(R.id.tv_type_show);
            person = (TextView) itemView.findViewById(R.id.tv_unit_show);
            title = (TextView) itemView.findViewById(R.id.tv_approve_name);
            time = (TextView) itemView.findViewById(R.id.tv_supplier_show);
            remark = (TextView) itemView.findViewById(R.id.tv_reason);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Taps are ignored when the holder was built without a listener.
                mListener.onItemClick(v, getPosition());
            }
        }

        //自定义监听接口
        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }


}
