/*
 * Acts as the view half of ProPhotosContract, with ProPhotoPresenter doing the loading, uploading
 * and deleting. The presenter reads its inputs from projectId(), getFile() and forDelPath(), whose
 * values are set before each presenter call. Results come back through onFilesArrived,
 * uploadSucceed, onDelFileSucceed or onFailed. A picked picture is first copied to the cache
 * directory and stored in file, and a long-press delete stores the photo's path in delPath. Both
 * successes reload the whole list, which replaces urls, the only data the grid adapter reads.
 */
package com.fenvalix.projectmanager.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProSceneFiles;
import com.fenvalix.projectmanager.presenter.ProPhotoPresenter;
import com.fenvalix.projectmanager.presenter.contract.ProPhotosContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目跟进记录: the project's scene photos ("projectId" in the arguments) in a grid. A photo opens
 * full screen, a long press deletes it, and the add button uploads a picked picture.
 */
public class ProjectFollowUpRecordsFragment extends BaseFragment implements ProPhotosContract.View {

    /**
     * ButterKnife fills these fields from the layout, which is why initViews is empty here.
     */
    @BindView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Request code that lets onActivityResult tell the picker's answer apart from other results.
     */
    private static final int PICK_PHOTO = 1;

    private ProPhotoPresenter presenter;
    private int projectId;
    /**
     * The picture awaiting upload. It is set just before uploadProPhoto and cleared on success,
     * and after a failure it still points at the last copy.
     */
    private File file;
    /**
     * Path of the photo chosen for deletion, returned by forDelPath.
     */
    private String delPath;
    /**
     * Paths as received from onFilesArrived. address() turns each one into a full link only when
     * it is loaded or viewed.
     */
    private final ArrayList<String> urls = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProPhotoPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivAddPicture.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_follow_up_records;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            // Missing arguments leave projectId at 0.
            projectId = getArguments().getInt("projectId");
        }
        // Three columns, matching the width / 3 used for each cell's height, so the cells come out
        // square.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv.setAdapter(new PhotoAdapter());
        // Initial load. The grid stays empty until onFilesArrived fills urls.
        presenter.getSceneFiles();
    }

    @Override
    protected void setCodeBack() {

    }

    private String address(String url) {
        // Prefixes the saved MANAGE_URL, or HYConstant.DEFAULT_WEB when none is saved. Example:
        // base B and path p give B + p, with no separator added between them.
        return SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.iv_add_picture) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a Uri are ignored, so no upload starts.
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            InputStream in = null;
            OutputStream out = null;
            try {
                // The current time in milliseconds gives each pick a new file name, so an earlier
                // copy is not overwritten.
                File picture = new File(getActivity().getCacheDir(), "scene_" + System.currentTimeMillis() + ".jpg");
                in = getActivity().getContentResolver().openInputStream(data.getData());
                out = new FileOutputStream(picture);
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read reports the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // Both streams are closed here, before the upload, so the whole picture is on
                // disk. The finally block closes them again, which Closeable allows without
                // effect.
                in.close();
                out.close();
                file = picture;
                // The upload is requested only once file points at the finished copy, because the
                // presenter gets the picture from getFile.
                presenter.uploadProPhoto();
            } catch (Exception e) {
                // Any failure in the try block ends in this toast, including one thrown by the
                // upload call itself.
                ToastUtil.showToast(getContext(), "图片读取失败");
            } finally {
                // Closes whatever was opened when an exception skipped the closes above.
                closeQuietly(in);
                closeQuietly(out);
            }
        }
    }

    /**
     * A close that accepts null and swallows IOException, so cleanup cannot mask the outcome of
     * the copy.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Before the grid is laid out its width is 0, and such cells fall back to WRAP_CONTENT
            // height. For example, a 900 px wide grid gives cells 300 px tall.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
            // An anonymous holder is enough because each cell is only the ImageView in itemView.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // Glide loads into the recycled view, replacing whatever image a previous position
            // left there.
            Glide.with(getActivity()).load(address(urls.get(position))).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds full links for every photo so the viewer can page through all of
                    // them, starting at the tapped one.
                    ArrayList<String> all = new ArrayList<>();
                    for (String url : urls) {
                        all.add(address(url));
                    }
                    Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                    intent.putStringArrayListExtra("url", all);
                    // The position is read when the click happens, not when the cell was bound,
                    // because the bound position can go stale after the list changes.
                    intent.putExtra("position", holder.getAdapterPosition());
                    startActivity(intent);
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The path is captured when the dialog opens, so confirming deletes the photo
                    // that was pressed even if the list reloads meanwhile.
                    final String url = urls.get(holder.getAdapterPosition());
                    new AlertDialog.Builder(getContext()).setMessage("是否删除该照片")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // delPath is set first so that forDelPath returns this photo
                                    // when the deletion is requested.
                                    delPath = url;
                                    presenter.delSceneFile();
                                }
                            }).setNegativeButton("取消", null).show();
                    // Returning true consumes the long press, so the click listener does not fire
                    // as well.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }

    @Override
    public int projectId() {
        return projectId;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public String forDelPath() {
        return delPath;
    }

    @Override
    public void uploadSucceed() {
        // Clearing file makes getFile return null until the next pick.
        file = null;
        presenter.getSceneFiles();
    }

    @Override
    public void onFilesArrived(List<ProSceneFiles.BodyBean> bean) {
        // The list is replaced, not merged, so each reload mirrors the latest result, and a null
        // list counts as empty.
        urls.clear();
        if (bean != null) {
            for (ProSceneFiles.BodyBean item : bean) {
                urls.add(item.getUrl());
            }
        }
        // The placeholder shows only when there are no photos, including after a null response.
        ivNoData.setVisibility(urls.isEmpty() ? View.VISIBLE : View.GONE);
        rv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void onDelFileSucceed() {
        // A delete is followed by a full reload rather than removing the item locally.
        presenter.getSceneFiles();
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }
}
