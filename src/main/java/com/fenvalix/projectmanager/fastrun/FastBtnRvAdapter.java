/*
 * Feeds a RecyclerView of quick-action buttons, each labelled with its function name and given an
 * icon chosen by that exact name. The adapter keeps the caller's list and inflates one item layout
 * per holder. Taps reach a listener that each holder captures when it is created. downPic builds a
 * separate Retrofit client, fetches a url and writes the response body to a file in a hongyou
 * folder under external storage, on a background thread.
 */
package com.fenvalix.projectmanager.fastrun;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SDFileHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FastBtnRvAdapter extends RecyclerView.Adapter<FastBtnRvAdapter.FastVH> {
    private List<FastRunBtnBean.BodyBean> mDatas;
    /**
     * Each holder captures this listener when it is created. setOnItemClickListener must therefore
     * be called before the RecyclerView creates holders, or holders created earlier keep the old
     * value, possibly null.
     */
    private FastVH.MyItemClickListener mItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;

    public FastBtnRvAdapter(List<FastRunBtnBean.BodyBean> fastbeanList, Context context) {
        this.mDatas = fastbeanList;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        // The helper field is declared below the constructor but is assigned here.
        helper = new SDFileHelper(mContext);

    }

    private SDFileHelper helper;

    /**
     * Only the list reference is replaced; nothing calls notifyDataSetChanged, so the caller must
     * notify the adapter for the RecyclerView to redraw.
     */
    public void setData(List<FastRunBtnBean.BodyBean> fastbeanList) {
        mDatas = fastbeanList;
    }


    @Override
    public FastVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_message_one_rv, parent, false);
        FastVH holder = new FastVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(FastVH holder, int position) {
        holder.basicText.setText(mDatas.get(position).getFunctionName());
        // Icons are matched on the exact Chinese function name. Any name not listed clears the
        // icon.
        switch (mDatas.get(position).getFunctionName()) {
            case "二维码采集":
                holder.basicIcon.setImageResource(R.mipmap.home_ewm);
                break;
            case "工日采集":
                holder.basicIcon.setImageResource(R.mipmap.home_gr);
                break;
            case "设备采集":
                holder.basicIcon.setImageResource(R.mipmap.home_sb);
                break;
            case "工程量":
                holder.basicIcon.setImageResource(R.mipmap.home_gc);
                break;
            case "车辆采集":
                holder.basicIcon.setImageResource(R.mipmap.home_cl);
                break;
            case "施工日志":
                holder.basicIcon.setImageResource(R.mipmap.u_home_sgrz);
                break;
            case "工作报告":
                holder.basicIcon.setImageResource(R.mipmap.home_gzbg);
                break;
            case "规费管理":
                holder.basicIcon.setImageResource(R.mipmap.u_home_gf);
                break;
            case "税金管理":
                holder.basicIcon.setImageResource(R.mipmap.u_home_sj);
                break;
            case "签到":
                holder.basicIcon.setImageResource(R.mipmap.u_home_qd);
                break;
            case "审批":
                holder.basicIcon.setImageResource(R.mipmap.u_home_sp);
                break;
            case "工长报告单采集":
                holder.basicIcon.setImageResource(R.mipmap.u_home_sjcj);
                break;
            case "现场消耗":
                holder.basicIcon.setImageResource(R.mipmap.home_cj);
                break;
            case "库存消耗":
                holder.basicIcon.setImageResource(R.mipmap.pcm_kcxh);
                break;
            case "分部分项":
                holder.basicIcon.setImageResource(R.mipmap.home_fb);
                break;
            case "措施项目":
                holder.basicIcon.setImageResource(R.mipmap.u_home_csxm);
                break;
            case "其他项目":
                holder.basicIcon.setImageResource(R.mipmap.home_qt);
                break;
            case "管理费用":
                holder.basicIcon.setImageResource(R.mipmap.u_home_glfy);
                break;
            case "设置":
                holder.basicIcon.setImageResource(R.mipmap.home_sz);
                break;
            default:
                // Holders are recycled, so without this reset an unlisted name would show the icon
                // left from the item previously bound to the holder.
                holder.basicIcon.setImageDrawable(null);
                break;
        }
    }


    /**
     * 检查文件是否存在
     */
    private boolean isFileExist(String versionName) {
        // Returns true only if a file or directory exists at HYConstant.FILE_DIR joined with the
        // given name.
        String filePath = HYConstant.FILE_DIR + File.separator + versionName;
        File f = new File(filePath);

        return f.exists();
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null list and the list's size otherwise.
        return mDatas == null ? 0 : (mDatas != null ? mDatas.size() : 0);
    }

    public void setOnItemClickListener(FastVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class FastVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView basicText;
        private ImageView basicIcon;
        private MyItemClickListener mListener;

        public FastVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            basicIcon = (ImageView) itemView.findViewById(R.id.fragment_home_icon);
            basicText = (TextView) itemView.findViewById(R.id.fragment_home_text);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item was removed
            // before the click is handled, and that value reaches the listener as it is.
            if (mListener != null) mListener.onItemClick(v, getAdapterPosition());
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }


    public void downPic(final String fileName, String url) {
        // 保存目录
        String filePath = Environment.getExternalStorageDirectory() + "/hongyou/";

        final File file = new File(filePath + fileName);
        // 构建 Retrofit
        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);

        // 自定义下载图片client端属性
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();
        // 使用自定义的okhttpclient发送请求
        Retrofit retrofit1 = retrofit.client(okHttpClient).baseUrl(HYConstant.BASE_URL).build();
        HYService hyService = retrofit1.create(HYService.class);
        Call<ResponseBody> upData = hyService.upData(url);

        // enqueue returns immediately. On Android, Retrofit delivers the callback on the main
        // thread, so the file write below is moved to a new thread to keep disk and network reads
        // off the UI thread.
        upData.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {

                //判断是否成功
                int code = response.code();
                // Only HTTP 200 is saved. Other 2xx codes such as 204 or 206 fall to the else
                // branches, which only close the body.
                if (code == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            //将文件保存成本地图片
                            BufferedSink sink = null;

                            try {
                                sink = Okio.buffer(Okio.sink(file));
                                // The body's source is streamed into the file without being loaded
                                // into memory first.
                                sink.writeAll(response.body().source());

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Removes the partly written file so that a failed copy leaves no
                                // truncated file behind.
                                file.delete();
                            } finally {
                                // The sink is closed even when the copy fails; a partly written
                                // file is removed.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }.start();

                } else if (response.body() != null) {
                    // In Retrofit a non-2xx response has a null body and a non-null errorBody.
                    // This branch therefore catches 2xx codes other than 200, and the next branch
                    // closes the error body.
                    response.body().close();
                } else if (response.errorBody() != null) {
                    response.errorBody().close();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });


    }
}
