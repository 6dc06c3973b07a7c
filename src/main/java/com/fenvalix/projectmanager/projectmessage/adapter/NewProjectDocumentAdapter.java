/*
 * Supplies the RecyclerView rows for a project's file list: each row shows a file name and a line
 * of size, creation time and creator. Tapping the rl area checks for a local copy under dir. If
 * one exists, it starts the matching FileOpenUtil intent chosen by extension; if not, it forwards
 * the tap to the item listener. The same listener is also handed to each ProjectDocumentVH when
 * the holder is created, and the holder reports taps on the whole row through it.
 */
package com.fenvalix.projectmanager.projectmessage.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

public class NewProjectDocumentAdapter extends RecyclerView.Adapter<NewProjectDocumentAdapter.ProjectDocumentVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ProjectDocumentList.BodyBean.ProjectFileModelsBean> mDatas;
    /**
     * Listener shared by two paths: the holder copies it when it is created and calls it for
     * whole-row taps, while the rl handler reads this field at tap time. Set it before rows are
     * created, or holders made earlier keep a null copy and their row taps do nothing.
     */
    private ProjectDocumentVH.MyItemClickListener mItemClickListener;
    /**
     * Local copies are looked up and opened directly under this directory, with no further
     * subfolders.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    public NewProjectDocumentAdapter(List<ProjectDocumentList.BodyBean.ProjectFileModelsBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ProjectDocumentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_document, parent, false);
        ProjectDocumentVH holder = new ProjectDocumentVH(view, mItemClickListener);
        return holder;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView; the caller must call a
     * notify method for rows to redraw, although getItemCount sees the new list at once.
     */
    public void setDatas(List<ProjectDocumentList.BodyBean.ProjectFileModelsBean> list){
        this.mDatas = list;
    }

    @Override
    public void onBindViewHolder(ProjectDocumentVH holder, final int position) {
        holder.documentTv.setText(mDatas.get(position).getFileName());
        // The local name is the name, a dot, then the extension: name "plan" with extension "pdf"
        // gives "plan.pdf", looked up as dir + "plan.pdf".
        final String fileName = mDatas.get(position).getFileName() + "." + mDatas.get(position).getFileExtends();
       if (isFileExist(fileName)){
           // 本地存在此文件
       }
        // Three spaces separate size, creation time and the creator text, which reads "created by"
        // around the creator name.
        holder.fileSizeShowTv.setText(mDatas.get(position).getFileSize() + "   " + mDatas.get(position).getCreateAt() + "   由" + mDatas.get(position).getCreateName() + "创建");
        holder.rlPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Existence is checked again at tap time, so a file saved after the row was bound
                // opens without a rebind.
                if (isFileExist(fileName)){
                    if (fileName!=null){
                        // The suffix is taken after the last dot of the built name, so with a
                        // dot-free extension it equals that field. Matching is exact and
                        // case-sensitive, so "PDF", or any extension not listed here, starts no
                        // activity.
                        String substring = getSuffix(fileName);
                        if ("doc".equals(substring) || "docx".equals(substring)) {
                            mContext.startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
                            return;
                        } else if ("xlsx".equals(substring) || "xls".equals(substring)) {
                            mContext.startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
                            return;
                        }else if ("jpg".equals(substring) || "png".equals(substring)) {
                            mContext.startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
                            return;
                        }else if ("ppt".equals(substring) || "pptx".equals(substring)) {
                            mContext.startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
                            return;
                        }else if ("txt".equals(substring)) {
                            mContext.startActivity(FileOpenUtil.getTextFileIntent(dir + fileName,false));
                        }else if ("pdf".equals(substring)) {
                            mContext.startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
                        }else if ("chm".equals(substring)) {
                            mContext.startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
                        }
                    }
                }else {
                    // With no local copy, the tap goes to the listener along with the position
                    // captured when this row was bound; if no listener is set, the tap does
                    // nothing.
                    if (mItemClickListener != null){
                        mItemClickListener.onItemClick(v,position);
                    }
                }
            }
        });
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or the only dot is at index
     * 0: "a.b.docx" gives "docx", ".docx" gives "".
     */
    private String getSuffix(String name){
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row until a list
        // is supplied.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ProjectDocumentVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }


    /**
     * Caches the row's views and, through its own click handler, reports taps on the whole row to
     * the listener it was given at creation.
     */
    public static class ProjectDocumentVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView documentTv;
        private TextView downloadTv;
        private TextView fileFormatShowTv;
        private TextView fileSizeShowTv;
        private TextView fileCreateShowTv;
        private RelativeLayout rlPro;

        public ProjectDocumentVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // The row is resized by AutoUtils before its children are looked up, and requestLayout
            // schedules a layout pass so the new sizes apply.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();

            mListener = listener;
            itemView.setOnClickListener(this);
            documentTv = (TextView) itemView.findViewById(R.id.tv_document);
            fileSizeShowTv = (TextView) itemView.findViewById(R.id.tv_file_size_show);
            rlPro = itemView.findViewById(R.id.rl);
        }


        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Unlike the rl handler, which uses the bind-time position, this reports the
                // holder's position at the moment of the tap.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
