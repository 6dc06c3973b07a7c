/*
 * Binds a list of template records to rows of the item_document layout, showing name, size, format
 * and creator, and marks each row by whether a local copy exists. Each record's URL is flattened
 * into one file name under the dir folder, and onBindViewHolder checks that file to choose the
 * row's label and background. Tapping a row opens an existing file through the FileOpenUtil intent
 * that matches its extension. If the file is missing, the tap and its position go to the
 * registered MyItemClickListener instead.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.adapter;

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

public class BargainDocumentAdapter extends RecyclerView.Adapter<BargainDocumentAdapter.BargainDocumentVH> {

    private List<BargainDocumentBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private BargainDocumentVH.MyItemClickListener mItemClickListener;
    /**
     * Root folder for local copies. Every existence check and every opened path is dir plus the
     * flattened file name, so a file only counts as downloaded when it is saved under exactly that
     * folder and name.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";


    /**
     * The list is kept by reference. Changes made to it later show up only after the caller
     * notifies the adapter.
     */
    public BargainDocumentAdapter(List<BargainDocumentBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BargainDocumentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_document, parent, false);
        // The holder keeps the listener that is set at this moment. A listener set later through
        // setOnItemClickListener reaches only the row handler created in onBindViewHolder, not
        // holders that already exist.
        BargainDocumentVH holder = new BargainDocumentVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BargainDocumentVH holder, final int position) {
        holder.documentTv.setText(mDatas.get(position).getFormworkname());
        // Slashes become underscores, so the whole URL path maps to one file name directly inside
        // dir. For example, "upload/2/a.pdf" becomes "upload_2_a.pdf".
        String url = mDatas.get(position).getFormworkurl();
        if (url != null && url.contains("/")) {
            url = url.replace("/", "_");
        }
        final String fileName = url;
        // Existence is checked at bind time. A row changes its label and colour only when it is
        // bound again after the file appears.
        if (isFileExist(fileName)) {
            holder.downloadTv.setText("下载完成");
            holder.rlPro.setBackgroundResource(R.color.slight_blue);
        } else {
            holder.downloadTv.setText("下载查看");
            holder.rlPro.setBackgroundResource(R.color.white);

        }
        holder.fileSizeShowTv.setText("大小：" + mDatas.get(position).getFormworksize());

        holder.fileFormatShowTv.setText

                ("格式:" + mDatas.get(position).getFormworkextends());

        holder.fileCreateShowTv.setText("创建人：" + mDatas.get(position).getCreateName());
        // The handler captures the bind-time fileName and position, and repeats the existence
        // check at click time. A file saved after binding therefore opens, even though the row
        // still shows the download label.
        holder.rlPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFileExist(fileName) && fileName != null) {
                    // Matching is exact and case-sensitive: "a.PDF" yields "PDF", which matches no
                    // branch. Tapping an existing file with an upper-case or unlisted extension
                    // therefore does nothing.
                    String end = getSuffix(fileName);
                    if ("doc".equals(end) || "docx".equals(end)) {
                        mContext.startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
                    } else if ("xlsx".equals(end) || "xls".equals(end)) {
                        mContext.startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
                    } else if ("jpg".equals(end) || "png".equals(end)) {
                        mContext.startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));

                    } else if ("ppt".equals(end) || "pptx".equals(end)) {

                        mContext.startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
                    } else if ("txt".equals(end)) {

                        mContext.startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
                    } else if ("pdf".equals(end)) {

                        mContext.startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
                    } else if ("chm".equals(end)) {

                        mContext.startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
                    }

                } else {
                    // With no listener registered, tapping a row whose file is missing has no
                    // effect.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            }
        });
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or the dot is the first
     * character. For example, "a_b.docx" gives "docx" and ".pdf" gives "".
     */
    private String getSuffix(String filename) {
        String suffix = "";
        int pos = filename.lastIndexOf(".");
        if (pos > 0) {
            suffix = filename.substring(pos + 1);
        }
        return suffix;
    }


    /**
     * A null URL counts as not downloaded, so new File never receives a null child name.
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
        // A null list is shown as an empty one.
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(BargainDocumentVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Holds the row's views and registers itself as the click listener of the whole item view. On
     * a click it forwards the holder's position to the listener it was created with.
     */
    public static class BargainDocumentVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView documentTv;
        private TextView fileSizeShowTv;
        private TextView fileFormatShowTv;
        private TextView downloadTv;
        private TextView fileCreateShowTv;
        private RelativeLayout rlPro;
        private MyItemClickListener mListener;

        public BargainDocumentVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            documentTv = itemView.findViewById(R.id.tv_document);
            downloadTv = itemView.findViewById(R.id.tv_download);
            fileSizeShowTv = itemView.findViewById(R.id.tv_file_size_show);
            fileFormatShowTv = itemView.findViewById(R.id.tv_file_format_show);
            fileCreateShowTv = itemView.findViewById(R.id.tv_create_show);
            rlPro = itemView.findViewById(R.id.rl);
        }


        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read from the holder when the click happens, not captured at
                // bind time.
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * One callback serves both click paths: the item view click here, and the adapter's row
         * click when the file is missing.
         */
        public static interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
