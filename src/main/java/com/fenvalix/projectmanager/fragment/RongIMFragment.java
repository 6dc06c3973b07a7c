/*
 * Shows the Rong IM conversation list inside this fragment, with shortcut rows for creating a
 * group, opening the group list or search, and opening the notice, task and approval screens.
 * ButterKnife fills the @BindView fields in onCreateView, and the listener and init code
 * dereference those fields, so they rely on that binding. init loads the list as a child fragment
 * of fragments_container, and click routes each tapped row to an activity or to FragmentFactory.
 * MainActivity's back presses are sent to moveBack, which exits only on a second press within two
 * seconds, using a Timer that onDestroy cancels.
 */
package com.fenvalix.projectmanager.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.ContactActivity;
import com.fenvalix.projectmanager.activity.GroupListActivity;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.notice.NoticeListFragment;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.approve.NewApproveListFragment;
import com.fenvalix.projectmanager.work.worktask.NewWorkTaskFragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Timer;
import java.util.TimerTask;

public class RongIMFragment extends BaseFragment {

    @BindView(R.id.rl_create_group)
    RelativeLayout rlCreateGroup;
    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.iv_group)
    ImageView ivGroup;
    @BindView(R.id.tv_group_new)
    TextView tvGroupNew;
    @BindView(R.id.tv_group_processing)
    TextView tvGroupProcessing;
    @BindView(R.id.tv_title_group)
    TextView tvTitleGroup;
    @BindView(R.id.rl_inform)
    RelativeLayout rlInform;
    @BindView(R.id.iv_inform)
    ImageView ivInform;
    @BindView(R.id.tv_inform_new)
    TextView tvInformNew;
    @BindView(R.id.tv_inform_processing)
    TextView tvInformProcessing;
    @BindView(R.id.tv_title_inform)
    TextView tvTitleInform;
    @BindView(R.id.rl_task)
    RelativeLayout rlTask;
    @BindView(R.id.iv_task)
    ImageView ivTask;
    @BindView(R.id.tv_task_new)
    TextView tvTaskNew;
    @BindView(R.id.tv_task_processing)
    TextView tvTaskProcessing;
    @BindView(R.id.tv_title_task)
    TextView tvTitleTask;
    @BindView(R.id.rl_read)
    RelativeLayout rlRead;
    @BindView(R.id.iv_read)
    ImageView ivRead;
    @BindView(R.id.tv_read_new)
    TextView tvReadNew;
    @BindView(R.id.tv_read_processing)
    TextView tvReadProcessing;
    @BindView(R.id.tv_title_read)
    TextView tvTitleRead;
    @BindView(R.id.fragments_container)
    FrameLayout fragmentsContainer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * The title id comes from the imkit R class, not from the app R class imported above.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    TextView ivIconSet;

    private FragmentActivity activity;
    private String from;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 设置监听器
     */
    @Override
    protected void setListeners() {

        // Registers this fragment as the click listener for the shortcut rows and the search box,
        // whose ids are the ones handled by the switch in click.
        ivBack.setOnClickListener(this);
        rlCreateGroup.setOnClickListener(this);
        rlGroup.setOnClickListener(this);
        search.setOnClickListener(this);

        rlInform.setOnClickListener(this);
        rlTask.setOnClickListener(this);
        rlRead.setOnClickListener(this);
    }

    /**
     * 显示导航栏
     */
    @Override
    protected void initViews() {
        isShowNavigation(true);
    }

    /**
     * 获取布局资源文件
     */
    @Override
    protected int getFragmentLayoutId() {
        // The layout must contain every id bound with @BindView above, since ButterKnife throws
        // when a required view is missing.
        return R.layout.activity_rongim;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void init() {
        // The back arrow is hidden on this screen; the back key is handled by moveBack instead.
        ivBack.setVisibility(View.GONE);

        Intent intent = new Intent();
        if (intent != null) {
            from = intent.getStringExtra("from");
        }

        activity = getActivity();
        RongIMClient.getInstance().getCurrentConnectionStatus();
        initConversationList();

    }

    /**
     * 连接融云
     */
    private void connectRongIM(String token) {
        // On a successful connection the conversation list is loaded. On an error, only the
        // numeric error code is logged.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userid) {
                initConversationList();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("TAG", "--failed" + errorCode.getValue());
            }
        });
    }

    /**
     * 加载会话列表ConversationListFragment
     */
    private void initConversationList() {
        ConversationListFragment fragment = new ConversationListFragment();
        // The host is the app package name taken from the application context, and the path is
        // conversationlist. Each conversation type name becomes a query key, and its true or false
        // value sets aggregation, so only system conversations are grouped.
        Uri uri = Uri.parse("rong://" + HongYouApplication.getInstance().getBaseContext().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //私聊会话，不聚合
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组会话，不聚合
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//讨论组会话，不聚合
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统会话，聚合
                .build();

        fragment.setUri(uri);
        // The child transaction runs only while this fragment is attached. Otherwise the new list
        // fragment is built and dropped, and the unread icons are not enabled.
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // add places a new ConversationListFragment in the container on every call rather than
            // replacing one already there.
            transaction.add(R.id.fragments_container, fragment);
            transaction.commit();

            RongIM.getInstance().enableNewComingMessageIcon(true);
            RongIM.getInstance().enableUnreadMessageIcon(true);
        }

    }

    /**
     * @param v 点击控件的对象
     */
    @Override
    public void click(View v) {
        // Each branch either starts an activity with extras that tell it where it came from, or
        // opens a new fragment instance through FragmentFactory with this fragment as the second
        // argument.
        switch (v.getId()) {

            case R.id.rl_create_group: {
                Intent intent = new Intent(getActivity(), ContactActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "part");
                bundle.putString("from", "RongIMActivity");
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            case R.id.rl_group: {
                Intent intent = new Intent(getActivity(), GroupListActivity.class);
                // The group row and the search box open the same GroupListActivity and differ only
                // in the from extra, group versus search.
                intent.putExtra("from", "group");
                startActivity(intent);
            }
            break;

            case R.id.search: {
                Intent intent = new Intent(getActivity(), GroupListActivity.class);
                intent.putExtra("from", "search");
                startActivity(intent);
            }
            break;

            case R.id.rl_inform: {
                // A fresh fragment is made on each tap, so repeated taps hand FragmentFactory a
                // new instance each time.
                NoticeListFragment noticeListFragment = new NoticeListFragment();//公告
                FragmentFactory.addFragment(noticeListFragment, this);
            }
            break;

            case R.id.rl_task: {
                NewWorkTaskFragment newWorkTaskFragment = new NewWorkTaskFragment();
                FragmentFactory.addFragment(newWorkTaskFragment, this);
            }
            break;

            case R.id.rl_read: {
                NewApproveListFragment newApproveListFragment = new NewApproveListFragment();
                FragmentFactory.addFragment(newApproveListFragment, this);
            }
            break;
        }
    }

    /**
     * 设置默认的回退键
     */
    @Override
    protected void setCodeBack() {
        // Replaces MainActivity's back handler with one that calls moveBack; onHiddenChanged calls
        // this again each time the fragment becomes visible.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    /**
     * Set by the first back press and cleared by the timer thread two seconds later. It is
     * volatile because the UI thread reads it while the Timer thread writes it.
     */
    private volatile Boolean isQuit = false;
    /**
     * One Timer per fragment instance; once onDestroy cancels it, any further schedule call would
     * throw IllegalStateException.
     */
    private Timer timer = new Timer();

    /**
     * 双击返回键退出
     */
    private void moveBack() {
        // Example: presses at 0 s and 1.5 s exit the app. Presses at 0 s and 2.5 s show the toast
        // twice, because the reset task ran at 2 s in between.
        if (!isQuit) {
            isQuit = true;
            ToastUtil.showToast(getActivity(), "再按一次返回键退出");
            TimerTask task;
            task = new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            };
            timer.schedule(task, 2000);
        } else {
            HongYouApplication.getInstance().exitApp();
        }
    }

    /**
     * 显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible matters: the navigation and the back handler are restored,
        // and hiding does nothing.
        if (!hidden) {
            isShowNavigation(true);
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer thread and drops any pending reset task before the fragment
        // goes away.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view created by the base class; without this they
        // stay null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
