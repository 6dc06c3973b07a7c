/*
 * Lists contract document templates and marks each one as downloaded or not by checking for a
 * matching local file. The local name comes from the server URL with every "/" turned into "_",
 * placed in one folder under external storage. Tapping a downloaded file opens it through a
 * FileOpenUtil intent picked by its extension. Tapping a file that is not there goes to the
 * listener's onItemClick. The holder also forwards taps on the whole item view to the listener it
 * was given at creation.
 */
package com.fenvalix.projectmanager.bargain.profession.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDocumentBean;
import com.fenvalix.projectmanager.utils.FileOpenUtil;

import java.io.File;
import java.util.List;

public class ProfessionBargainDocumentAdapter extends RecyclerView.Adapter<ProfessionBargainDocumentAdapter.ProfessionBargainDocumentVH> {
    private Context mContext;
    private List<MaterialBargainDocumentBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private ProfessionBargainDocumentVH.MyItemClickListener mItemClickListener;

    /**
     * Computed once per adapter; the existence check and the open path both join this folder with
     * the flattened name, so the two must stay in step.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/" + "hongyou" + "/";


    public ProfessionBargainDocumentAdapter(List<MaterialBargainDocumentBean.BodyBean.ListBean> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ProfessionBargainDocumentAdapter.ProfessionBargainDocumentVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = mInflater.inflate(R.layout.item_document, parent, false);

        ProfessionBargainDocumentAdapter.ProfessionBargainDocumentVH vh = new ProfessionBargainDocumentAdapter.ProfessionBargainDocumentVH(v, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ProfessionBargainDocumentAdapter.ProfessionBargainDocumentVH holder, final int position) {

        holder.documentTv.setText(mDatas.get(position).getFormworkname());
        String fileName = mDatas.get(position).getFormworkurl();
        if (fileName != null) {
            // Flattens the URL into one file name, so a URL such as "files/contract/a.pdf" is
            // looked up as "files_contract_a.pdf" directly inside dir.
            if (fileName.contains("/")) {
                fileName = fileName.replace("/", "_");
            }
        }

        // The check runs on every bind, so once a download finishes, a rebind switches the label
        // to "下载完成" and the background to slight_blue.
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


        // A final copy is needed because the anonymous click handler captures it.
        final String finalFileName = fileName;
        holder.rlPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is checked again at tap time because it may have been downloaded or
                // removed since the row was bound; a null name already makes isFileExist return
                // false.
                if (isFileExist(finalFileName) && finalFileName != null) {
                    String suffix = getSuffix(finalFileName);
                    // Extensions are matched case-sensitively against lowercase values; a file
                    // like "a.PDF" or an unlisted type matches no branch, so the tap does nothing.
                    if ("doc".equals(suffix) || "docx".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getWordFileIntent(dir + finalFileName));
                    } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getExcelFileIntent(dir + finalFileName));
                    } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getImageFileIntent(dir + finalFileName));
                    } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getPptFileIntent(dir + finalFileName));
                    } else if ("txt".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getTextFileIntent(dir + finalFileName, false));
                    } else if ("pdf".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getPdfFileIntent(dir + finalFileName));
                    } else if ("chm".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getChmFileIntent(dir + finalFileName));
                    }
                } else {
                    // Files that are not yet on the device go to the listener with the bind-time
                    // position; with no listener set, the tap is ignored.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }

            }
        });
    }

    /**
     * Returns the text after the last dot, e.g. "files_a.docx" gives "docx". idx must be above 0,
     * so a name with no dot or a name like ".pdf" gives "".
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
     * Looks the flattened name up directly inside dir, with no subfolders.
     */
    private boolean isFileExist(String fileName) {
        // 没有文件地址时视为未下载
        if (fileName == null) {
            return false;
        }
        File file = new File(dir, fileName);
        return file.exists();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return mDatas == null || mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Takes taps on the whole item view and reports the holder's current position at tap time,
     * unlike the bind-time position used by the rlPro handler.
     */
    public static class ProfessionBargainDocumentVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView documentTv;
        private TextView downloadTv;
        private TextView fileSizeShowTv;
        private TextView fileFormatShowTv;
        private TextView fileCreateShowTv;
        private MyItemClickListener mListener;
        private RelativeLayout rlPro;

        public ProfessionBargainDocumentVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            // Holds the listener set before this holder was created; a listener set later through
            // setOnItemClickListener reaches only the rlPro handlers, not holders that already
            // exist.
            mListener = listener;
            itemView.setOnClickListener(this);
            documentTv = (TextView) itemView.findViewById(R.id.tv_document);
            downloadTv = itemView.findViewById(R.id.tv_download);
            fileSizeShowTv = itemView.findViewById(R.id.tv_file_size_show);
            fileFormatShowTv = itemView.findViewById(R.id.tv_file_format_show);
            fileCreateShowTv = itemView.findViewById(R.id.tv_create_show);
            rlPro = (RelativeLayout) itemView.findViewById(R.id.rl);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * This is the callback for rows whose file is not yet on the device, and for taps on the
         * item view itself.
         */
        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }

    /**
     * The listener is read at tap time by the rlPro handlers and copied into each holder when
     * onCreateViewHolder runs.
     */
    public void setOnItemClickListener(ProfessionBargainDocumentVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
