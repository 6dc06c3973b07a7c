/*
 * Shows a list of template documents in a RecyclerView and lets each row either open a local copy
 * or ask the host to fetch it. Each row's remote url is flattened into one file name by turning
 * every "/" into "_". That name is looked up under the hongyou folder of external storage, which
 * decides the row's label, background and click action. When the file exists, a click on rlPro
 * picks a FileOpenUtil intent by extension and starts it through the stored Context; otherwise the
 * click goes to the MyItemClickListener with the row position. The listener should be set before
 * holders are created, since each holder keeps the one it was given.
 */
package com.fenvalix.projectmanager.bargain.build.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.BargainDocumentBean;
import com.fenvalix.projectmanager.utils.FileOpenUtil;

import java.io.File;
import java.util.List;

/**
 * 文档
 */

public class BargainDocumentAdapter extends RecyclerView.Adapter<BargainDocumentAdapter.BargainDocumentVH> {
    /**
     * Rows to show; a null list is treated as zero rows by getItemCount.
     */
    private List<BargainDocumentBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives clicks for rows whose file is not stored locally; it may stay null, and both click
     * paths check for that.
     */
    private BargainDocumentVH.MyItemClickListener mItemClickListener;
    /**
     * Folder searched for downloaded files; it ends with "/" so dir + fileName forms a full path
     * for the open intents.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    public BargainDocumentAdapter(List<BargainDocumentBean.BodyBean.ListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BargainDocumentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // parent.
        View view = mInflater.inflate(R.layout.item_document, parent, false);
        // The holder keeps the listener set at this moment, so a listener set later only reaches
        // clicks on rlPro.
        BargainDocumentVH holder = new BargainDocumentVH(view, mItemClickListener);
        return holder;
    }


    @Override
    public void onBindViewHolder(BargainDocumentVH holder, final int position) {
        holder.documentTv.setText(mDatas.get(position).getFormworkname());
        // The url is flattened to one local name, e.g. "docs/plan/a.docx" becomes
        // "docs_plan_a.docx"; a null url stays null and the row counts as not downloaded.
        String formworkurl = mDatas.get(position).getFormworkurl();
        if (formworkurl != null && formworkurl.contains("/")) {
            formworkurl = formworkurl.replace("/", "_");
        }
        final String fileName = formworkurl;
        // Both branches set label and background, so a recycled holder does not keep the previous
        // row's look.
        if (isFileExist(fileName)) {
            holder.downloadTv.setText("下载完成");
            holder.rlPro.setBackgroundResource(R.color.slight_blue);
        } else {
            holder.downloadTv.setText("下载查看");
            holder.rlPro.setBackgroundResource(R.color.white);
        }
        holder.fileSizeShowTv.setText("大小：" + mDatas.get(position).getFormworksize());
        holder.fileFormatShowTv.setText("格式:" + mDatas.get(position).getFormworkextends());
        holder.fileCreateShowTv.setText("创建人：" + mDatas.get(position).getCreateName());

        holder.rlPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Missing or null file: hand over to the listener and stop, so only an existing
                // file reaches the extension checks below.
                if (isFileExist(fileName) && fileName != null) {

                } else {
                    if (mItemClickListener != null)
                        mItemClickListener.onItemClick(v, position);
                    return;
                }
                // Matching is case-sensitive and has no fallback, so "PDF" or an unlisted
                // extension makes the click do nothing.
                String suffix = getSuffix(fileName);
                if ("doc".equals(suffix) || "docx".equals(suffix)) {
                    mContext.startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
                } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                    mContext.startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
                } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                    mContext.startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
                } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                    mContext.startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
                } else if ("txt".equals(suffix)) {
                    mContext.startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
                } else if ("pdf".equals(suffix)) {
                    mContext.startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
                } else if ("chm".equals(suffix)) {
                    mContext.startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
                }
            }
        });
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or the only dot is first,
     * e.g. "docs_plan_a.pdf" gives "pdf" and ".pdf" gives "".
     */
    private String getSuffix(String name) {
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * A null name counts as absent; otherwise the flattened name is resolved inside dir.
     */
    private boolean isFileExist(String fileName) {
        if (fileName == null) {
            return false;
        }
        File file = new File(dir, fileName);
        return file.exists();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ?
                0 : (mDatas == null ?
                0 : mDatas.size());
    }

    public void setOnItemClickListener(BargainDocumentVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Caches the row's views; clicks on the whole item view are forwarded to the listener given at
     * construction.
     */
    public static class BargainDocumentVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView documentTv;
        private TextView downloadTv;
        private TextView fileSizeShowTv;
        private TextView fileFormatShowTv;
        private TextView fileCreateShowTv;
        private RelativeLayout rlPro;
        private MyItemClickListener mListener;

        public BargainDocumentVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            documentTv = (TextView) itemView.findViewById(R.id.tv_document);
            downloadTv = (TextView) itemView.findViewById(R.id.tv_download);
            fileSizeShowTv = (TextView) itemView.findViewById(R.id.tv_file_size_show);
            fileFormatShowTv = (TextView) itemView.findViewById(R.id.tv_file_format_show);
            fileCreateShowTv = (TextView) itemView.findViewById(R.id.tv_create_show);
            rlPro = (RelativeLayout) itemView.findViewById(R.id.rl);
        }

        /**
         * Reports the holder's position from getPosition() to the listener, if one was given.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }
}
