/*
 * Lists a project's documents and lets the user open a file already on the device or pass the tap
 * on when it is not. Each row shows the document's name, size, extension and creator.
 * onBindViewHolder checks whether name.extension exists in dir to pick the row's label and
 * background. Tapping rlPro opens an existing file with a FileOpenUtil Intent chosen by suffix;
 * otherwise the tap goes to mItemClickListener so the caller can act on a missing file. setDatas
 * swaps the list without notifying, so the caller must refresh the adapter afterwards.
 */
package com.fenvalix.projectmanager.adapter;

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
import com.fenvalix.projectmanager.presenter.ProjectDocumentPresenter;
import com.fenvalix.projectmanager.utils.FileOpenUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

/**
 * 项目文档列表/文档下载
 */

public class ProjectDocumentAdapter extends RecyclerView.Adapter<ProjectDocumentAdapter.ProjectDocumentVH> {
    private List<ProjectDocumentList.BodyBean.ProjectFileModelsBean> mDatas;
    private ProjectDocumentVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Folder under external storage where files are looked up and opened. It ends with a slash so
     * that dir + fileName forms a full path.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    private ProjectDocumentPresenter documentPresenter;

    public ProjectDocumentAdapter(List<ProjectDocumentList.BodyBean.ProjectFileModelsBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    //创建 ViewHolder 调用次数是根据具体占满多少个屏幕来确定的
    @Override
    public ProjectDocumentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_document, parent, false);
        ProjectDocumentVH holder = new ProjectDocumentVH(view, mItemClickListener);
        return holder;
    }

    /**
     * Replaces the list by reference only. No notify call is made, so the caller must call
     * notifyDataSetChanged or a similar method for the view to update.
     */
    public void setDatas(List<ProjectDocumentList.BodyBean.ProjectFileModelsBean> list) {
        this.mDatas = list;
    }

    //绑定数据 调用次数是根据具体数据量 能否一屏全部展示 无下拉滑动加载数据
    @Override
    public void onBindViewHolder(ProjectDocumentVH holder, final int position) {
        holder.documentTv.setText(mDatas.get(position).getFileName());
        // The local file name is the document name plus its extension: name report with extension
        // pdf gives report.pdf. The same string is used for the existence check and for opening
        // the file.
        final String fileName = mDatas.get(position).getFileName() + "." + mDatas.get(position).getFileExtends();
        // Checked on every bind, so a file saved since the last bind switches the row to 下载完成 once
        // the row is rebound. Both branches set text and background because holders are recycled.
        if (isFileExist(fileName)) {
            holder.downloadTv.setText("下载完成");
            holder.rlPro.setBackgroundResource(R.color.slight_blue);
        } else {
            holder.downloadTv.setText("下载查看");
            holder.rlPro.setBackgroundResource(R.color.white);
        }
        holder.fileSizeShowTv.setText("大小：" + mDatas.get(position).getFileSize());
        holder.fileFormatShowTv.setText("格式:" + mDatas.get(position).getFileExtends());
        holder.fileCreateShowTv.setText("创建人：" + mDatas.get(position).getCreateName());
        // A new click listener is attached on each bind, replacing the one from the holder's
        // previous row. It captures this bind's fileName and position.
        holder.rlPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file's presence is checked again at tap time, so a file removed after
                // binding falls through to the listener instead of being opened.
                if (isFileExist(fileName) && fileName != null) {
                    // Matching below is case-sensitive. A suffix outside the listed ones, or
                    // written in upper case, makes the tap do nothing.
                    String fileSuffix = getSuffix(fileName);
                    if ("doc".equals(fileSuffix) || "docx".equals(fileSuffix)) {
                        mContext.startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
                    } else if ("xlsx".equals(fileSuffix) || "xls".equals(fileSuffix)) {
                        mContext.startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
                    } else if ("jpg".equals(fileSuffix) || "png".equals(fileSuffix)) {
                        mContext.startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
                    } else if ("ppt".equals(fileSuffix) || "pptx".equals(fileSuffix)) {
                        mContext.startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
                    } else if ("txt".equals(fileSuffix)) {
                        mContext.startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
                    } else if ("pdf".equals(fileSuffix)) {
                        mContext.startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
                    } else if ("chm".equals(fileSuffix)) {
                        mContext.startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
                    }
                } else {
                    // This listener is read when the tap happens, unlike the holder's own
                    // mListener, which is fixed when the holder is created.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            }
        });


    }

    /**
     * Returns the text after the last dot, or an empty string when there is no dot or the only dot
     * is the first character. For report.final.docx the last dot gives docx; for .pdf the index is
     * 0, so the result is empty.
     */
    private String getSuffix(String fileName) {
        int idx = fileName.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = fileName.substring(idx + 1);
        }
        return extention;
    }
    //文件是否已下载到本地目录
    private boolean isFileExist(String fileName) {
        // File(dir, fileName) joins the folder and the name, so the lookup matches the path dir +
        // fileName used when opening.
        File file = new File(dir, fileName);
        return file.exists();
    }
    //得到总的数据条目
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(ProjectDocumentVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class ProjectDocumentVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView documentTv;
        private TextView downloadTv;
        private TextView fileSizeShowTv;
        private TextView fileFormatShowTv;
        private TextView fileCreateShowTv;
        private RelativeLayout rlPro;
        private MyItemClickListener mListener;

        public ProjectDocumentVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The whole item view reports taps through mListener, which is captured here. Taps
            // that land on rlPro go to the listener set in onBindViewHolder instead, since that
            // child handles them.
            itemView.setOnClickListener(this);
            documentTv = (TextView) itemView.findViewById(R.id.tv_document);
            downloadTv = (TextView) itemView.findViewById(R.id.tv_download);
            fileSizeShowTv = (TextView) itemView.findViewById(R.id.tv_file_size_show);
            fileFormatShowTv = (TextView) itemView.findViewById(R.id.tv_file_format_show);
            fileCreateShowTv = (TextView) itemView.findViewById(R.id.tv_create_show);
            rlPro = (RelativeLayout)itemView.findViewById(R.id.rl);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int position);
        }
    }

}
