package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongIMActivity extends BaseActivity {


    @BindView(R.id.rl_create_group)
    RelativeLayout rl_create_group;

    @BindView(R.id.rl_group)
    RelativeLayout rl_group;

    @BindView(R.id.search)
    ClearEditText search;

    @BindView(R.id.rl_task)
    RelativeLayout rl_task;

    @BindView(R.id.rl_read)
    RelativeLayout rl_read;


    @BindView(R.id.rl_inform)
    RelativeLayout rl_inform;

    /**
     * Together with rl1 and rl2, hidden by init when the caller passed from "HomeOneFragment";
     * none of the three gets a click listener.
     */
    @BindView(R.id.rl0)
    RelativeLayout rl0;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;


    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Bound as a TextView; setListeners gives it no listener.
     */
    @BindView(R.id.iv_icon_set)
    TextView iv_icon_set;

    /**
     * Value of the launching intent's "from" extra, or null when absent; compared with
     * "HomeOneFragment" in init and with "RongIM" on back navigation.
     */
    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rongim;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void findViews() {

    }

    @Override
    public void click(View v) {
        // Ids without a case fall through and do nothing.
        switch (v.getId()){
            case R.id.rl_inform:
                // The three MainActivity rows differ only in the "from" value they pass, which is
                // the row's id name, and each finishes this activity after starting MainActivity.
                Intent intent22 = new Intent(this,MainActivity.class);
                intent22.putExtra("from","rl_inform");
                startActivity(intent22);
                moveBack();
                break;
            case R.id.rl_task:
                Intent intent3 = new Intent(this,MainActivity.class);
                intent3.putExtra("from","rl_task");
                startActivity(intent3);
                moveBack();
                break;
            case R.id.rl_read:
                Intent intent4 = new Intent(this,MainActivity.class);
                intent4.putExtra("from","rl_read");
                startActivity(intent4);
                moveBack();
                break;
            case R.id.rl_create_group:
                // Group creation goes through ContactActivity with a Bundle carrying type "part"
                // and this activity's name as "from"; this screen stays open underneath.
                Intent intent0 = new Intent(this,ContactActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type","part");
                bundle.putString("from","RongIMActivity");
                intent0.putExtras(bundle);
                startActivity(intent0);
                break;
            case R.id.rl_group:
                Intent intent1 = new Intent(this,GroupListActivity.class);
                intent1.putExtra("from","group");
                startActivity(intent1);
                break;
            case R.id.search:
                // Tapping the search field opens GroupListActivity with from "search", the same
                // screen rl_group opens with "group".
                Intent intent2 = new Intent(this,GroupListActivity.class);
                intent2.putExtra("from","search");
                startActivity(intent2);
                break;
            case R.id.iv_back:
                // MainActivity is started first only when opened with from "RongIM"; otherwise the
                // activity just finishes.
                if("RongIM".equals(from)){
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                moveBack();
                break;
        }
    }

    @Override
    protected void initDialog() {

    }

    /**
     * Single exit path used by click() and onKeyDown; it only finishes the activity.
     */
    private void moveBack() {
        finish();
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // from stays null when there is no intent or no extra; the comparisons below put the
        // constant first, so a null from simply fails to match.
        if(intent!=null){
            from = intent.getStringExtra("from");
        }
        try{
                if("HomeOneFragment".equals(from)){
                    rl0.setVisibility(View.GONE);
                    rl1.setVisibility(View.GONE);
                    rl2.setVisibility(View.GONE);
                }
                // The returned status is discarded; if this call throws, initConversationList is
                // skipped and the catch logs the exception.
                RongIMClient.getInstance().getCurrentConnectionStatus();
                // Any exception from the IM client or the fragment setup is logged, and the
                // screen stays up with an empty container.
                initConversationList();
        }catch (Exception e){
            Log.e("TAG", "initConversationList failed", e);
        }

    }


    /**
     * Connects with the given token and builds the conversation list only after onSuccess;
     * onTokenIncorrect does nothing and onError logs the numeric error code.
     */
    private void connectRongIM(String token) {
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

                Log.d("TAG","--failed"+errorCode.getValue());
            }
        });
    }


    private void initConversationList() {


            ConversationListFragment fragment = new ConversationListFragment();
            Uri uri;
            uri = Uri
                    .parse("rong://" + getApplicationInfo().packageName)
                    .buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(io.rong.imlib.model.Conversation.ConversationType.PRIVATE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")
                    .build();
            fragment.setUri(uri);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();

            // replace, not add: each call leaves a single list fragment in the container.
            transaction.replace(R.id.fragments_container, fragment);
            // commit() schedules the transaction rather than running it at once, so the fragment
            // is attached after this method returns.
            transaction.commit();

            // Both switches are set on the shared RongIM instance each time the list is built.
            RongIM.getInstance().enableNewComingMessageIcon(true);
            RongIM.getInstance().enableUnreadMessageIcon(true);

    }



    @Override
    protected void setListeners() {
        // rl0, rl1, rl2 and iv_icon_set are bound but not registered here, so these seven views
        // are the ones wired to click().
        iv_back.setOnClickListener(this);
        rl_create_group.setOnClickListener(this);
        rl_group.setOnClickListener(this);
        search.setOnClickListener(this);
        rl_inform.setOnClickListener(this);
        rl_task.setOnClickListener(this);
        rl_read.setOnClickListener(this);
    }

    /**
     * The Back key takes the same path as the back icon and finishes the activity. Other keys
     * get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode != KeyEvent.KEYCODE_BACK){
            return super.onKeyDown(keyCode, event);
        }
        if("RongIM".equals(from)){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        moveBack();


        // super.onKeyDown is skipped for Back, so finishing here replaces the default back
        // handling.
        return false;
    }
}
