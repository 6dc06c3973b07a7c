/*
 * Lists contract documents and marks whether each is already stored in a "hongyou" folder on
 * external storage. The local name is the document's formworkurl with every "/" replaced by "_".
 * The row's label, its background and what a tap does all depend on whether that file exists.
 * Tapping a stored file starts a viewer intent from FileOpenUtil, chosen by the file's extension.
 * Tapping a missing file passes the tap to the adapter's listener. The holder also takes taps on
 * the item root through the listener it got when created.
 */
package com.fenvalix.projectmanager.bargain.transport.adapter;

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

public class TransportBargainDocumentAdapter extends RecyclerView.Adapter<TransportBargainDocumentAdapter.ProfessionBargainDocumentVH> {
    private List<MaterialBargainDocumentBean.BodyBean.ListBean> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private ProfessionBargainDocumentVH.MyItemClickListener mItemClickListener;

    /**
     * Base folder ending in "/", joined with the local file name both to test existence and to
     * build the open intents.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";


    public TransportBargainDocumentAdapter(List<MaterialBargainDocumentBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ProfessionBargainDocumentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_document, parent, false);
        ProfessionBargainDocumentVH holder = new ProfessionBargainDocumentVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProfessionBargainDocumentVH holder, final int position) {
        holder.documentTv.setText(mDatas.get(position).getFormworkname());

        //本地文件名为地址中的"/"替换成"_"
        String formworkurl = mDatas.get(position).getFormworkurl();
        if (formworkurl != null && formworkurl.contains("/")) {
            formworkurl = formworkurl.replace("/", "_");
        }
        final String fileName = formworkurl;

        // Checked on every bind, so a file saved since the last bind shows the completed label and
        // the slight_blue background once the row is rebound.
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

        // Existence is checked again at tap time, so the file's current state decides between
        // opening it and calling the listener.
        holder.rlPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Suffix matching is exact and case-sensitive. A stored file with any other
                // suffix, such as "zip" or "PDF", does nothing when tapped.
                if (isFileExist(fileName) && fileName != null) {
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
                } else {
                    // Missing files go to the adapter-level listener with the position from the
                    // last bind; with no listener set, the tap is ignored.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            }
        });
    }

    /**
     * Returns the text after the last dot. It returns "" when there is no dot or the only dot is
     * first. Example: "a_b.docx" gives "docx", while ".pdf" gives "" because idx is 0 and fails
     * idx > 0.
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
     * A null name returns false without touching the file system. Otherwise java.io.File joins dir
     * and the name and checks that the path exists.
     */
    private boolean isFileExist(String fileName) {
        if (fileName == null) {
            return false;
        }
        File file = new File(dir + "", fileName);
        return file.exists();
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when no list was given.
        return mDatas != null ? mDatas.size() : ((mDatas != null) ? mDatas.size() : 0);
    }

    public void setOnItemClickListener(ProfessionBargainDocumentVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Holds the document row's views and listens for taps on the item root. Taps inside rlPro go
     * to the listener set on rlPro in onBindViewHolder instead.
     */
    public static class ProfessionBargainDocumentVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView downloadTv;
        private TextView documentTv;
        private TextView fileSizeShowTv;
        private TextView fileFormatShowTv;
        private TextView fileCreateShowTv;
        private MyItemClickListener mListener;
        private RelativeLayout rlPro;

        public ProfessionBargainDocumentVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            // The listener passed here is the adapter field as it stood when the view was
            // inflated. Holders made before setOnItemClickListener keep null and ignore root taps.
            itemView.setOnClickListener(this);
            documentTv = (TextView) itemView.findViewById(R.id.tv_document);
            downloadTv = (TextView) itemView.findViewById(R.id.tv_download);

            fileSizeShowTv = (TextView) itemView.findViewById(R.id.tv_file_size_show);
            fileFormatShowTv = (TextView) itemView.findViewById(R.id.tv_file_format_show);
            fileCreateShowTv = (TextView) itemView.findViewById(R.id.tv_create_show);
            rlPro = (RelativeLayout) itemView.findViewById(R.id.rl);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reads the position when the tap happens, unlike rlPro's handler, which uses the
                // position captured at bind time.
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View v, int position);
        }
    }


}
