/*
 * Shows quality or safety check records as rows with a description, severity, category, check
 * source, creator, date and a status icon. Switches turn the numeric codes in each bean into fixed
 * Chinese labels. The type value given to the constructor picks which of two category label sets
 * is used. setQualitySafetyCheckDatas swaps the data and redraws every row, and row taps reach the
 * listener through the view holder, which takes the adapter's listener only when it is created.
 */
package com.fenvalix.projectmanager.newqualitysafety.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyCheckListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NewQualitySafetyCheckListAdapter extends RecyclerView.Adapter<NewQualitySafetyCheckListAdapter.QualitySafetyCheckListVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private QualitySafetyCheckListVH.MyItemClickListener mItemClickListener;
    private List<NewQualitySafetyCheckListBean.DataBeanX.DataBean> mDatas;
    /**
     * Fixed for the adapter's life: 0 selects the first set of category labels and any other value
     * selects the second set.
     */
    private int type;

    public NewQualitySafetyCheckListAdapter(List<NewQualitySafetyCheckListBean.DataBeanX.DataBean> datas, Context context, int type) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.type = type;
        this.mDatas = datas;
    }

    /**
     * Replaces the list reference without copying it and redraws all rows; passing null shows an
     * empty list because getItemCount treats null as zero.
     */
    public void setQualitySafetyCheckDatas(List<NewQualitySafetyCheckListBean.DataBeanX.DataBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();

    }


    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @Override
    public QualitySafetyCheckListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_quality_safety_check_list, parent, false);
        QualitySafetyCheckListVH holder = new QualitySafetyCheckListVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(QualitySafetyCheckListVH holder, final int position) {
        holder.tv_title.setText(mDatas.get(position).getDescription());
        // Only level codes 0 to 2 set text; any other code leaves whatever label the recycled row
        // last showed.
        switch (mDatas.get(position).getQuestionLevel()) {
            case 0:
                holder.tv_grade_show.setText("轻微问题");
                break;
            case 1:
                holder.tv_grade_show.setText("一般问题");
                break;
            case 2:
                holder.tv_grade_show.setText("严重问题");
                break;
        }
        // Both branches map question type codes 0 to 3, but the same code gives a different
        // category depending on type; for example, code 1 is 二次结构 when type is 0 and 防护措施
        // otherwise.
        if (type == 0) {
            switch (mDatas.get(position).getQuestionType()) {
                case 0:
                    holder.tv_classify_show.setText("主体结构");
                    break;
                case 1:
                    holder.tv_classify_show.setText("二次结构");
                    break;
                case 2:
                    holder.tv_classify_show.setText("装饰装修");
                    break;
                case 3:
                    holder.tv_classify_show.setText("机电设备");
                    break;
            }
        } else {
            switch (mDatas.get(position).getQuestionType()) {
                case 0:
                    holder.tv_classify_show.setText("施工人员");
                    break;
                case 1:
                    holder.tv_classify_show.setText("防护措施");
                    break;
                case 2:
                    holder.tv_classify_show.setText("机械设备");
                    break;
                case 3:
                    holder.tv_classify_show.setText("其他");
                    break;
            }
        }

        // Check type codes 0 to 3 each set a fixed label; any other code keeps the previous text,
        // as with the level switch.
        switch (mDatas.get(position).getCheckedType()) {
            case 0:
                holder.tv_type_show.setText("施工队自检");
                break;
            case 1:
                holder.tv_type_show.setText("项目部检查");
                break;
            case 2:
                holder.tv_type_show.setText("公司检查");
                break;
            case 3:
                holder.tv_type_show.setText("其他");
                break;
        }
        holder.tv_name_show.setText(mDatas.get(position).getCreateName());
        holder.tv_time_show.setText(mDatas.get(position).getFindDate());
        // Status "C" takes priority over the state field and shows its own icon whatever the state
        // is.
        if ("C".equals(mDatas.get(position).getStatus())) {
            holder.iv_state.setImageResource(R.mipmap.bg_icon_cg);

        } else if (!TextUtils.isEmpty(mDatas.get(position).getState())) {
            // State is a string code from "0" to "3", each with its own icon; a non-empty value
            // outside that range leaves the icon unchanged, while a null or empty state clears it.
            switch (mDatas.get(position).getState()) {
                case "0":
                    holder.iv_state.setImageResource(R.mipmap.list_icon_asjj);

                    break;
                case "1":
                    holder.iv_state.setImageResource(R.mipmap.list_icon_yqjj);

                    break;
                case "2":
                    holder.iv_state.setImageResource(R.mipmap.list_icon_wjj);
                    break;
                case "3":
                    holder.iv_state.setImageResource(R.mipmap.list_icon_yqwjj);
                    break;
            }
        } else {
            holder.iv_state.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(QualitySafetyCheckListVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class QualitySafetyCheckListVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_title;
        private TextView tv_classify_show;
        private TextView tv_grade_show;
        private TextView tv_type_show;
        private TextView tv_name_show;
        private TextView tv_time_show;
        private ImageView iv_state;
        private ImageView iv_status;
        private QualitySafetyCheckListVH.MyItemClickListener mListener;

        /**
         * The listener is fixed here at creation, so setOnItemClickListener only affects holders
         * created after it is called.
         */
        public QualitySafetyCheckListVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            tv_title = (TextView) itemView.findViewById(io.rong.imkit.R.id.tv_title);
            tv_grade_show = (TextView) itemView.findViewById(R.id.tv_grade_show);
            tv_classify_show = (TextView) itemView.findViewById(R.id.tv_classify_show);
            tv_type_show = (TextView) itemView.findViewById(R.id.tv_type_show);
            tv_name_show = (TextView) itemView.findViewById(R.id.tv_name_show);
            tv_time_show = (TextView) itemView.findViewById(R.id.tv_time_show);
            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the holder's position at tap time together with the clicked row view.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
