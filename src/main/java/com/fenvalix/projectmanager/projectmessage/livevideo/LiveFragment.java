/*
 * A screen listing project live cameras in a two-column grid, with a search box and
 * pull-to-refresh that both reload through LivePresenter. The presenter reads the search text back
 * through getSearchName and answers with dataArrived or onFailed; both end the refresh animation
 * and switch the empty placeholder. Tapping a camera opens a LiveVideoFragment for that project.
 * On Android 6.0 and later, it first asks for the phone state permission if that is not yet
 * granted.
 */
package com.fenvalix.projectmanager.projectmessage.livevideo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.LiveBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseFragment implements LiveContract.View, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(R.id.ll_no_data)
    RelativeLayout ll_no_data;
    /**
     * Request code checked in onRequestPermissionsResult to recognise the phone state permission
     * request.
     */
    public static final int REQUEST_READ_PHONE_STATE = 3;
    private LivePresenter presenter;
    private LiveAdapter adapter;
    /**
     * Shared with the adapter by reference until dataArrived replaces it; refresh clears it in
     * place so the grid empties at once.
     */
    private List<LiveBean.ProjectListCamerasBean> mdata;
    /**
     * Remembered on every tap so that, once permission is granted, onRequestPermissionsResult
     * opens the same camera.
     */
    private int selectPosition;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new LivePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the search text starts a new request immediately, with no delay
                // between keystrokes, so typing sends one request per edit.
                presenter.getData();
            }
        });
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing the list the adapter holds and notifying it empties the grid before
                // reloading. The refresh indicator is stopped later, in dataArrived or onFailed.
                mdata.clear();
                adapter.notifyDataSetChanged();
                presenter.getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

            }
        });
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    protected void init() {
        tvTitle.setText("项目直播");
        mdata = new ArrayList<>();
        adapter = new LiveAdapter(getContext(), mdata);
        // Two cameras per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new LiveAdapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectPosition = position;
                // Below API 23, permissions are granted at install time, so that branch opens the
                // video screen directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                    } else {
                        LiveVideoFragment fragment = new LiveVideoFragment();
                        Bundle bundle = new Bundle();
                        // The project id is passed as a string by concatenating it with an empty
                        // string, while the camera id stays an int, and the fixed type value
                        // project_video goes with them.
                        bundle.putString("project", mdata.get(position).getProjectId() + "");
                        bundle.putInt("id", mdata.get(position).getId());
                        bundle.putString("type", "project_video");
                        fragment.setArguments(bundle);
                        FragmentFactory.addFragment(fragment, LiveFragment.this);
                    }
                } else {
                    LiveVideoFragment fragment = new LiveVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("project", mdata.get(position).getProjectId() + "");
                    bundle.putInt("id", mdata.get(position).getId());
                    bundle.putString("type", "project_video");
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, LiveFragment.this);
                }
            }
        });
        presenter.getData();
    }

    @Override
    public void dataArrived(LiveBean data) {
        refresh.finishRefresh();
        // The response list replaces mdata, so mdata again points at the same list the adapter
        // receives through setData.
        mdata = data.getProjectListCameras();
        if (mdata.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
        adapter.setData(mdata);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                // An empty grantResults array means the request was interrupted, so it is treated
                // like a denial, and a toast asks the user to enable the permission by hand.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LiveVideoFragment fragment = new LiveVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("project", mdata.get(selectPosition).getProjectId() + "");
                    bundle.putInt("id", mdata.get(selectPosition).getId());
                    bundle.putString("type", "project_video");
                    fragment.setArguments(bundle);
                    FragmentFactory.addFragment(fragment, LiveFragment.this);
                } else {
                    ToastUtil.showToast(getContext(), "请手动开启获取手机信息权限");
                }

                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public String getSearchName() {
        return search.getText().toString();
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-registers the back handler with MainActivity each time the fragment becomes
            // visible again, so the back key calls moveBack for this screen.
            setCodeBack();
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void showLoading() {
        // The loading dialog comes from the base fragment, and hideLoading cancels that same
        // dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void onFailed(String msg) {
        refresh.finishRefresh();
        // On failure the current list is kept, and the placeholder shows only if that list is
        // empty.
        if (mdata.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
        }
        toastException(msg);
    }
}
