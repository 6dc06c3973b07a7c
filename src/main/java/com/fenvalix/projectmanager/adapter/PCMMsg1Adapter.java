/*
 * Shows PCM function entries as icon-and-label rows and can also download a file to external
 * storage. onBindViewHolder sets each row's label from the function name and loads its icon with
 * Glide. Two names get bundled mipmap icons; every other name gets an image fetched from the
 * stored manage URL joined with the entry's url. Data comes from the constructor or from setData,
 * and taps reach the listener stored before holders were created. downPic is separate from
 * binding: it requests a URL through Retrofit and streams a 200 response into a named file.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.bean.PCMData;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SDFileHelper;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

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

public class PCMMsg1Adapter extends RecyclerView.Adapter<PCMMsg1Adapter.PCMMsgVH> {
    private Context mContext;
    private List<PCMData.BodyBean> mDatas;
    private LayoutInflater mInflater;
    private PCMMsgVH.MyItemClickListener mItemClickListener;
    private SDFileHelper helper;

    /**
     * This constructor leaves the list null, so getItemCount reports zero until setData supplies
     * one.
     */
    public PCMMsg1Adapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        helper = new SDFileHelper(mContext);
    }

    public PCMMsg1Adapter(List<PCMData.BodyBean> datas, Context context, RecyclerView rv) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);

    }

    public void setData(List<PCMData.BodyBean> datas) {
        // Only swaps the reference; the caller must call a notify method afterwards for the rows
        // to change.
        this.mDatas = datas;
    }


    @Override
    public PCMMsgVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_basic_msg1, parent, false);
        PCMMsgVH holder = new PCMMsgVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(PCMMsgVH holder, int position) {
        holder.basicTv.setText(mDatas.get(position).getFunctionName());
        String url = mDatas.get(position).getUrl();


        // The base comes from SPTool under MANAGE_URL, with HYConstant.DEFAULT_WEB as the
        // fallback, and is joined by plain concatenation with no separator. A base B and a url
        // x.png give Bx.png, so one of the two must carry the slash.
        String httpFile = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;

        // Entries need a non-null function name, since equals is called on it.
        if (mDatas.get(position).getFunctionName().equals("预警中心")) {
            // DiskCacheStrategy.NONE keeps Glide from writing the image to its disk cache, so a
            // rebind loads it again unless the memory cache still holds it.
            Glide.with(mContext).load(R.mipmap.icon_pcm_yujing).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.basicIcon);
        } else if (mDatas.get(position).getFunctionName().equals("质量评定")) {
            Glide.with(mContext).load(R.mipmap.icon_zhiliangpingding).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.basicIcon);
        } else {
            Glide.with(mContext).load(httpFile).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.basicIcon); }
    }


    /**
     * Looks for a file with the given name inside HYConstant.FILE_DIR and returns true only when
     * it exists.
     */
    private boolean isFileExist(String date) {
        boolean isExist = true;
        String filepath = HYConstant.FILE_DIR + File.separator + date;
        File file = new File(filepath);
        if (!file.exists()) {
            isExist = false;
        }
        return isExist;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(PCMMsgVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class PCMMsgVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView basicTv;
        private ImageView basicIcon;
        private MyItemClickListener mListener;

        public PCMMsgVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            basicIcon = (ImageView) itemView.findViewById(R.id.iv_cost_apply);
            basicTv = (TextView) itemView.findViewById(R.id.tv_cost_play);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The index is read at tap time and can be RecyclerView.NO_POSITION while the row
                // is being removed or the data changed before layout.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }

    /**
     * to 下载图片
     *
     * @param fileName
     * @param url
     */
    public void downPic(String fileName, String url) {
        // Files go to a fixed folder under external storage, which is created along with its
        // parents if missing.
        final String FILE_DIR = Environment.getExternalStorageDirectory() + "/hongyou/";
        File file1 = new File(FILE_DIR);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        final File file = new File(FILE_DIR + fileName);
        // A new Retrofit and OkHttpClient are built on every call, with 90-second connect, read
        // and write limits.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS).build();
        HYService api = builder.client(client).baseUrl(HYConstant.BASE_URL).build().create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only status 200 writes the file; any other code just closes the body if there is
                // one, and nothing is saved.
                if (response.code() == 200) {
                    // On Android, Retrofit delivers onResponse on the main thread by default, so
                    // the copy runs on its own thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink bs = null;
                            try {
                                try {
                                    // An existing file with this name is overwritten; if the copy
                                    // fails part-way, the partial file is removed.
                                    bs = Okio.buffer(Okio.sink(file));
                                    bs.writeAll(response.body().source());
                                } catch (Exception e) {

                                    e.printStackTrace();
                                    file.delete();
                                } finally {
                                    // The body is closed whether or not the copy succeeded, and
                                    // the sink after it; a failed sink close also removes the
                                    // file.
                                    response.body().close();
                                    if (bs != null) {
                                        try {
                                            bs.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            file.delete();
                                        }
                                    }
                                }
                            } catch (Exception e1) {
                                // Catches anything thrown from the finally block, such as closing
                                // the body, so the background thread ends without an uncaught
                                // exception.
                                e1.printStackTrace();
                            }
                        }
                    }.start();
                } else if (response.body() != null) {
                    response.body().close();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

}
