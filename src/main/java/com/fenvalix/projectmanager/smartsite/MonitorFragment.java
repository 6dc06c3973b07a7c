/*
 * Shows the live feeds of a project's site cameras in a scrolling column and plays only the ones
 * on screen. init sets up the video SDK and asks the presenter for data, and smartDataArrived
 * builds one item view and one EZPlayer for each non-null camera, starting the first three. The
 * eZPlayer and players lists and the children of detailItems stay in step by index. Once scrolling
 * has paused for 500 ms, the scroll listener uses them to start visible players and stop hidden
 * ones. Tapping an item opens MonitorFullActivity, onResume restarts flagged players, and
 * onDestroy releases them all.
 */
package com.fenvalix.projectmanager.smartsite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.AllVideosBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.adapter.MonitorAdapter;
import com.fenvalix.projectmanager.smartsite.contract.MonitorContract;
import com.fenvalix.projectmanager.smartsite.presenter.MonitorPresenter;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

import io.rong.imkit.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目监控
 */
public class MonitorFragment extends BaseFragment implements MonitorContract.View, View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private RecyclerView rv_vedio;
    private RelativeLayout ll_no_data;
    /**
     * Holds one inflated item per non-null camera, so child i pairs with eZPlayer entry i and
     * players entry i.
     */
    private LinearLayout detailItems;
    private ScrollView sv_view;
    private MonitorPresenter presenter;
    private List<AllVideosBean.ListBean> mSmartData;
    private MonitorAdapter adapter;
    private LayoutInflater inflater;
    private String imageUrl;
    private String projectId;
    private String accessToken = "";
    /**
     * Players in the order they were created in smartDataArrived, one for each detailItems child.
     */
    private List<EZPlayer> eZPlayer;
    private boolean isResumePlay = false;
    /**
     * Flags set to true when this fragment has started player i; splashhandler and onResume read
     * them to decide what to start.
     */
    private List<Boolean> players;
    private int select = 0;
    private boolean sIsScrolling;
    /**
     * Read from the arguments and only forwarded to MonitorFullActivity.
     */
    private boolean isShijiazhuang;

    public MonitorFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MonitorPresenter();
        return presenter;
    }

    @Override
    @SuppressLint("NewApi")
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        // API 23 and up can listen on the ScrollView itself; older versions use the tree observer,
        // which fires for any scroll in the view tree. Both branches do the same debounce.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sv_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Each scroll event records its time and posts a check for 500 ms later, so a
                    // run of scroll events queues many checks.
                    mill = System.currentTimeMillis();
                    scrollHandler.postDelayed(new splashhandler(), 500);
                }
            });
        }else{
            sv_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    mill = System.currentTimeMillis();
                    scrollHandler.postDelayed(new splashhandler(), 500);
                }
            });
        }
    }

    /**
     * 最近一次滚动的时间，滚动停止 500 毫秒后才切换播放状态
     */
    private long mill;

    /**
     * Runs the delayed scroll checks.
     */
    private final Handler scrollHandler = new Handler();

    /**
     * Debounced visibility check: only a run that starts 500 ms or more after the last scroll
     * acts. Example: scrolls at 1000 and 1300 post runs at 1500 and 1800; at 1500 only 200 ms have
     * passed, so that run does nothing, and at 1800 the gap is 500 and the players are updated.
     */
    class splashhandler implements Runnable {
        public void run() {
            System.currentTimeMillis();
            if (System.currentTimeMillis() - mill >= 500) {
                for (int i = 0; i < detailItems.getChildCount(); i++) {
                    if (isCanShow(detailItems.getChildAt(i))) {
                        // Skips items already flagged as playing, so a visible stream is not
                        // restarted on every check.
                        if (!players.get(i)) {
                            // The spinner is shown here and hidden by the player's handler when it
                            // receives message 102.
                            ProgressBar pro_bar = (ProgressBar) detailItems.getChildAt(i).findViewById(com.fenvalix.projectmanager.R.id.pro_bar);
                            pro_bar.setVisibility(View.VISIBLE);
                            eZPlayer.get(i).startRealPlay();
                            players.set(i,true);
                        }
                    }else {
                        // Every item that is not visible is stopped and unflagged, whether or not
                        // it was playing.
                        eZPlayer.get(i).stopRealPlay();
                        players.set(i,false);
                    }
                }
            }
        }
    }


    @Override
    protected void initViews() {
        isShowNavigation(false);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        iv_back = (ImageView) rootView.findViewById(com.fenvalix.projectmanager.R.id.iv_back);
        rv_vedio = (RecyclerView) rootView.findViewById(com.fenvalix.projectmanager.R.id.rv_vedio);
        ll_no_data = (RelativeLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.ll_no_data);
        detailItems = (LinearLayout) rootView.findViewById(com.fenvalix.projectmanager.R.id.detail_items);
        sv_view = (ScrollView) rootView.findViewById(com.fenvalix.projectmanager.R.id.sv_view);
    }


    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_monitor;
    }

    @Override
    public void onClick(View view) {
        if (view == iv_back) {
            moveBack();
        }
    }

    /**
     * Fragment arguments must exist and carry "project"; otherwise getArguments returns null and
     * the next lines throw. The SDK is initialised here, before smartDataArrived sets the access
     * token on it.
     */
    @Override
    protected void init() {
        EZUIKit.initWithAppKey(getActivity().getApplication(), "YOUR_EZVIZ_APP_KEY");
        Bundle arguments = getArguments();
        projectId = arguments.getString("project");
        isShijiazhuang = arguments.getBoolean("isShijiazhuang");
        inflater = LayoutInflater.from(getActivity());
        tv_title.setText("视频监控");
        players = new ArrayList<>();
        eZPlayer = new ArrayList<>();
        // Relies on createPresenter having already set presenter; the answer comes back through
        // smartDataArrived.
        presenter.getSmartData();
    }

    /**
     * 智能工地数据接口返回数据回调
     */
    @Override
    public void smartDataArrived(AllVideosBean data) {
        // The token is stored as well as set on the SDK, because item clicks pass it on to the
        // full-screen activity.
        mSmartData = data.getList();
        accessToken = data.getAccessToken();
        EZUIKit.setAccessToken(accessToken);
        // An empty list only shows the no-data view and creates no players, so every index-based
        // loop later runs zero times.
        if (mSmartData.size() < 1) {
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.GONE);
            for (int i = 0; i < mSmartData.size(); i++) {
                AllVideosBean.ListBean listBean = mSmartData.get(i);
                // Null entries are skipped, so item positions match mSmartData positions only when
                // no entry is null; finalI always refers to mSmartData.
                if (listBean != null) {
                    LinearLayout layout = (LinearLayout) inflater.inflate(com.fenvalix.projectmanager.R.layout.item_monitor, null);
                    EZUIPlayer mEZUIPlayer = (EZUIPlayer) layout.findViewById(com.fenvalix.projectmanager.R.id.player_ui);
                    LinearLayout ll_parent = (LinearLayout) layout.findViewById(com.fenvalix.projectmanager.R.id.ll_parent);
                    ImageView view = (ImageView) layout.findViewById(com.fenvalix.projectmanager.R.id.iv_background);
                    ImageView iv_start = (ImageView) layout.findViewById(com.fenvalix.projectmanager.R.id.iv_start);
                    TextView tv_name = (TextView) layout.findViewById(com.fenvalix.projectmanager.R.id.tv_name);
                    SurfaceView sv_view = (SurfaceView) layout.findViewById(com.fenvalix.projectmanager.R.id.sv_view);
                    ProgressBar pro_bar = (ProgressBar) layout.findViewById(com.fenvalix.projectmanager.R.id.pro_bar);
                    tv_name.setText(mSmartData.get(i).getCameraName());
                    final int finalI = i;
                    iv_start.setVisibility(View.GONE);
                    mEZUIPlayer.setVisibility(View.GONE);
                    // A separate native player is made per camera from its serial number; each is
                    // drawn on its own item's SurfaceView.
                    EZPlayer player = EZOpenSDK.getInstance().createPlayer(mSmartData.get(i).getSerialNum(), 1);
                    player.setHandler(new Handler() {
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                // Message 102 only hides the item's spinner; all other player
                                // messages are ignored.
                                case 102:
                                    pro_bar.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    player.setSurfaceHold(sv_view.getHolder());
                    eZPlayer.add(player);
                    // Only the first three items start at once. With five cameras, items 0 to 2
                    // play and 3 and 4 stay flagged false until a scroll check finds them visible.
                    if (i<3) {
                        players.add(true);
                        pro_bar.setVisibility(View.VISIBLE);
                        player.startRealPlay();
                    } else {
                        players.add(false);
                    }
                    ll_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), MonitorFullActivity.class);
                            intent.putExtra("position", finalI);
                            // The cast requires the list returned by the bean to be serializable
                            // at run time, or putExtra fails.
                            intent.putExtra("data", (Serializable) mSmartData);
                            intent.putExtra("accessToken", accessToken);
                            intent.putExtra("isShijiazhuang",isShijiazhuang);
                            intent.putExtra("projectId",projectId);
                            startActivity(intent);
                        }
                    });
                    // Plays the camera's network address in the embedded EZUIPlayer, with the
                    // black overlay from initProgressBar shown while it loads.
                    iv_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EZUIPlayer mEZUIPlayer = (EZUIPlayer) layout.findViewById(com.fenvalix.projectmanager.R.id.player_ui);
                            ImageView view = (ImageView) layout.findViewById(com.fenvalix.projectmanager.R.id.iv_background);
                            ImageView view2 = (ImageView) layout.findViewById(com.fenvalix.projectmanager.R.id.iv_start);
                            mEZUIPlayer.setLoadingView(initProgressBar());
                            mEZUIPlayer.setUrl(mSmartData.get(finalI).getNetworkAddress());
                            mEZUIPlayer.startPlay();
                        }
                    });
                    // Added in the same pass as the eZPlayer and players entries, which keeps the
                    // three aligned by index.
                    detailItems.addView(layout);
                }
            }
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press to moveBack, the same path as the back button.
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
        // Re-registers the back callback each time the fragment is shown again.
        if (!hidden) {
            setCodeBack();
        }
    }

    /**
     * fragment后退
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    /**
     * 设置监控器状态
     */
    @Override
    public void onResume() {
        // Restarts every player flagged as playing and shows its spinner; players that a scroll
        // check has stopped stay stopped.
        super.onResume();
        if (isResumePlay) {
            isResumePlay = false;
        }
        for (int i=0;i<players.size();i++){
            if (players.get(i)){
                ProgressBar pro_bar= (ProgressBar)detailItems.getChildAt(i).findViewById(com.fenvalix.projectmanager.R.id.pro_bar);
                pro_bar.setVisibility(View.VISIBLE);
                eZPlayer.get(i).startRealPlay();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending scroll checks are dropped first, so none can start a player after it has been
        // released below.
        scrollHandler.removeCallbacksAndMessages(null);
        for (int i=0;i<eZPlayer.size();i++){
            eZPlayer.get(i).stopRealPlay();
            eZPlayer.get(i).release();
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * showLoading and hideLoading show and cancel the same dialog from the base fragment.
     */
    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }


    @Override
    public String getProjectId() {
        return projectId;
    }

    /**
     * Builds the loading view for EZUIPlayer: a full-size black layout with the app's progress
     * drawable spinning in its centre.
     */
    private View initProgressBar() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(lp);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar mProgressBar = new ProgressBar(getContext());
        mProgressBar.setIndeterminateDrawable(getContext().getResources().getDrawable(com.fenvalix.projectmanager.R.drawable.progress));
        relativeLayout.addView(mProgressBar, rlp);
        return relativeLayout;
    }

    /**
     * 判断控件是否在可视区
     */
    private boolean isCanShow(View view) {
        // getLocalVisibleRect overwrites the rect with the part of the view that is not clipped
        // and returns true if any part is visible, so a partly visible item counts as shown.
        Rect scrollBounds = new Rect();
        sv_view.getHitRect(scrollBounds);
        return view.getLocalVisibleRect(scrollBounds);
    }
}
