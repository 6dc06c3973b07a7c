/*
 * Shows a list of report file names in a RecyclerView and reacts to row taps according to the mode
 * string given at construction. In "add" mode a tap stores the row's position in PHOTO_POSITION
 * and opens a confirm dialog that is built once in the constructor. Confirming removes that entry
 * from the shared list and rebinds every row. In "detail" mode a tap is passed to the listener set
 * with setOnItemClickListener, which must be registered before the first tap. A tap in any other
 * mode does nothing.
 */
package com.fenvalix.projectmanager.financialmanage.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ReportBean;

import java.util.List;
import java.util.Random;

public class ReportFileAdapter extends RecyclerView.Adapter<ReportFileAdapter.NewFinancePayVH> {
    /**
     * The caller's list is kept by reference, not copied, so deletions from the dialog also change
     * the caller's list. setData swaps in a new list.
     */
    private List<ReportBean.BodyBean> mDatas;
    private MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    private Dialog mDeletePhotoDialog;
    /**
     * Position of the row whose deletion is pending. Each tap in "add" mode writes it, and the
     * dialog's confirm button reads it.
     */
    private int PHOTO_POSITION = 0;
    /**
     * Compared with "add" and "detail" on every tap, so it must not be null.
     */
    private String type;

    public ReportFileAdapter(List<ReportBean.BodyBean> data, Context context, String type) {
        this.mDatas = data;
        this.mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
        // initDialog briefly shows the dialog, so the context must be one that can host a dialog
        // window when the adapter is created.
        initDialog();
    }

    public void setData(List<ReportBean.BodyBean> data) {
        this.mDatas = data;
        // Rebinding every row also moves the hidden divider to the new last row.
        notifyDataSetChanged();
    }

    @Override
    public ReportFileAdapter.NewFinancePayVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_report_file, parent, false);
        ReportFileAdapter.NewFinancePayVH holder = new ReportFileAdapter.NewFinancePayVH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReportFileAdapter.NewFinancePayVH holder, final int position) {

        // Hides the divider under the last row only; with three items, only position 2 gets GONE.
        // The VISIBLE branch is needed because holders are recycled, and a holder last used for
        // the final row would otherwise keep its divider hidden.
        if (position == mDatas.size() - 1) {
            holder.tv_line.setVisibility(View.GONE);
        } else {
            holder.tv_line.setVisibility(View.VISIBLE);
        }

        holder.tv_name.setText(mDatas.get(position).getName());
        // The listener captures this bind's position. Each deletion calls notifyDataSetChanged,
        // which rebinds all rows with fresh positions.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (type.equals("add")) {
                    PHOTO_POSITION = position;
                    mDeletePhotoDialog.show();
                } else if (type.equals("detail")) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read here without a check.
        return mDatas.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    public static class NewFinancePayVH extends RecyclerView.ViewHolder {

        private TextView tv_name, tv_line;
        private LinearLayout ll_parent;

        public NewFinancePayVH(View itemView) {
            super(itemView);
            itemView.requestLayout();
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_line = itemView.findViewById(R.id.tv_line);
            ll_parent = itemView.findViewById(R.id.ll_parent);

        }
    }


    /**
     * Returns a number from 20 to 39 as a string: nextInt(20) gives 0 to 19, then 20 is added. For
     * example, 7 becomes "27".
     */
    private String testRandom(){
        Random random = new Random();
        return random.nextInt(20)+20+"";
    }


    private void initDialog() {

        View DialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_help_publish_file, null);
        assignDialogView(DialogView);
        mDeletePhotoDialog = new AlertDialog.Builder(mContext).create();
        // The dialog is shown before its content view is set, so that the dialog builds its own
        // layout first and the custom view then replaces it. Dismissing it right away leaves it
        // ready to show again.
        mDeletePhotoDialog.show();
        mDeletePhotoDialog.getWindow().setContentView(DialogView);
        mDeletePhotoDialog.dismiss();

    }

    private void assignDialogView(View DialogView) {
        TextView cancel = DialogView.findViewById(com.fenvalix.projectmanager.R.id.layout_dialog_help_publish_photo_cancel);
        TextView sure = DialogView.findViewById(R.id.layout_dialog_help_publish_photo_sure);
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeletePhotoDialog.cancel();
            }
        });
        //确定
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Removes the entry at the stored position. notifyDataSetChanged then rebinds all
                // rows, so later items move up by one.
                mDatas.remove(PHOTO_POSITION);
                notifyDataSetChanged();
                mDeletePhotoDialog.dismiss();

            }
        });

    }
}
