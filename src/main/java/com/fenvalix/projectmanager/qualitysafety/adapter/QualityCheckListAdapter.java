/*
 * Renders quality or safety inspection records in one item layout, choosing the data source by the
 * type flag: 0 reads qualityDatas and any other value reads safetyDatas. The constructor casts the
 * untyped list into one of the two fields according to type. Each setter swaps in a new list, sets
 * type and refreshes the whole view. getItemCount and onBindViewHolder both branch on the same
 * flag, so the list that matches type must be set before rows are requested. Clicks reach the
 * caller through the listener each holder captures when it is created.
 */
package com.fenvalix.projectmanager.qualitysafety.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.QualityCheckListBean;
import com.fenvalix.projectmanager.model.bean.SafetyCheckListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/*
 * 质量安全检查列表的适配器，type 为 0 时显示质量检查，否则显示安全检查
 */
public class QualityCheckListAdapter extends RecyclerView.Adapter<QualityCheckListAdapter.QualityCheckListVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    //定义和作用：用来传入数据的
    private List<QualityCheckListBean.BodyBean.ListBean> qualityDatas;
    private List<SafetyCheckListBean.BodyBean.ListBean> safetyDatas;
    /**
     * 0 selects quality records; 1 or any other value selects safety records.
     */
    private int type;
    /**
     * Read only in onCreateViewHolder. Changing it later does not reach holders that were already
     * built, which keep the listener they were given.
     */
    private QualityCheckListVH.MyItemClickListener mItemClickListener;

    /**
     * 定义方法：传递数据
     */
    public QualityCheckListAdapter(List<?> datas, Context context, int type) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.type = type;
        if (type == 0) {
            // The casts are unchecked and the element type is not verified here, so a list of the
            // wrong bean type fails only when onBindViewHolder reads an item. The list not chosen
            // stays null, and getItemCount counts it as empty.
            qualityDatas = (List<QualityCheckListBean.BodyBean.ListBean>) datas;
        } else {
            safetyDatas = (List<SafetyCheckListBean.BodyBean.ListBean>) datas;
        }

    }

    public void setQualityCheckDatas(List<QualityCheckListBean.BodyBean.ListBean> datas) {
        this.qualityDatas = datas;
        // Setting a list also switches the mode, so setQualityCheckDatas and setSafetyDatas each
        // undo the other's switch.
        type = 0;
        notifyDataSetChanged();
    }

    public void setSafetyDatas(List<SafetyCheckListBean.BodyBean.ListBean> datas) {
        this.safetyDatas = datas;
        type = 1;
        notifyDataSetChanged();
    }


    @Override
    public QualityCheckListVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        View view = mInflater.inflate(R.layout.item_quality_check_list, parent, false);
        QualityCheckListVH holder = new QualityCheckListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(QualityCheckListVH holder, int position) {
        if (type == 0) {
            String date = qualityDatas.get(position).getDate();
            // Maps the numeric check type to a label, followed by four spaces and the date. For
            // example, type 1 shows 项目部检查 and then the date, and any value outside 0 to 2 shows
            // 其他.
            switch (qualityDatas.get(position).getCheckedType()) {
                case 0:
                    holder.checkTypeTv.setText("施工队自检" + "    " + date);
                    break;
                case 1:
                    holder.checkTypeTv.setText("项目部检查" + "    " + date);
                    break;
                case 2:
                    holder.checkTypeTv.setText("公司检查" + "    " + date);
                    break;
                default:
                    holder.checkTypeTv.setText("其他" + "    " + date);
                    break;
            }
            // Only status 0 counts as passed and is shown in color_2d8de0; every other value shows
            // 不通过 in color_ec1b1b. Both branches set the color, because a recycled holder would
            // otherwise keep the previous row's color.
            switch (qualityDatas.get(position).getCheckedStatus()) {
                case 0:
                    holder.passTv.setText("通过");
                    holder.passTv.setTextColor(mContext.getResources().getColor(R.color.color_2d8de0));
                    break;
                default:
                    holder.passTv.setText("不通过");
                    holder.passTv.setTextColor(mContext.getResources().getColor(R.color.color_ec1b1b));
                    break;
            }
            holder.projectNameTv.setText(qualityDatas.get(position).getProjectName());
            holder.checkContentTv.setText(qualityDatas.get(position).getCheckedContent());
            holder.checkResultTv.setText(qualityDatas.get(position).getCheckedResult());
        } else {
            String date = safetyDatas.get(position).getDate();
            // Safety records already carry the check type as text, so it is shown as it is, with
            // no mapping.
            String checkType = safetyDatas.get(position).getCheckedType();
            holder.checkTypeTv.setText(checkType + "    " + date);
            switch (safetyDatas.get(position).getCheckedStatus()) {
                case 0:
                    holder.passTv.setText("通过");
                    holder.passTv.setTextColor(mContext.getResources().getColor(R.color.color_2d8de0));
                    break;
                default:
                    holder.passTv.setText("不通过");
                    holder.passTv.setTextColor(mContext.getResources().getColor(R.color.color_ec1b1b));
                    break;
            }
            holder.projectNameTv.setText(safetyDatas.get(position).getProjectName());
            holder.checkContentTv.setText(safetyDatas.get(position).getCheckedContent());
            holder.checkResultTv.setText(safetyDatas.get(position).getCheckedResult());
        }

    }

    @Override
    public int getItemCount() {
        if (type == 0) {
            // A null list gives zero rows, for example the list that the constructor did not
            // choose.
            return qualityDatas == null ? 0 : qualityDatas.size();
        } else {
            return safetyDatas == null ? 0 : safetyDatas.size();
        }

    }

    public void setOnItemClickListener(QualityCheckListVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /*
     * ViewHolder类：编写VH内部类实现viewholder的功能
     */
    public static class QualityCheckListVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        //在检查类型中添加日期
        private TextView checkTypeTv;
        //是否通过
        private TextView passTv;
        //检查的项目名称
        private TextView projectNameTv;
        //检查内容
        private TextView checkContentTv;
        //检查结果
        private TextView checkResultTv;

        public QualityCheckListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole row is the click target, not a single child view.
            itemView.setOnClickListener(this);
            projectNameTv = (TextView) itemView.findViewById(R.id.tv_project_name);
            checkTypeTv = (TextView) itemView.findViewById(R.id.tv_check_type);
            passTv = (TextView) itemView.findViewById(R.id.tv_pass);
            checkContentTv = (TextView) itemView.findViewById(R.id.tv_check_content_show);
            checkResultTv = (TextView) itemView.findViewById(R.id.tv_check_result_show);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read from the holder at click time, so it matches the row
                // currently bound to it rather than the row it was created for.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
