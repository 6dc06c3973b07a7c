/*
 * Shows the user's one-to-one conversation partners with their latest message and its time. init
 * calls initUserInfo, which asks RongIM for all conversations, keeps the private ones in a map
 * keyed by target id and builds a comma-separated id string. MineMessagePresenter.getChatPeople
 * reads that string through getUserId_2. dataArrived then merges each returned person with their
 * conversation and hands the list to LocalMessageAdapter. Tapping an item opens a private chat
 * with that person.
 */
package com.fenvalix.projectmanager.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.adapter.LocalMessageAdapter;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ChatPeopleListBean;
import com.fenvalix.projectmanager.presenter.MineMessagePresenter;
import com.fenvalix.projectmanager.presenter.contract.MineMessageContract;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息 on the fragment_only_rv layout: the people of the user's one-to-one conversations, with
 * each one's latest message and its time.
 */
public class MineMessageActivity extends BaseActivity implements
        LocalMessageAdapter.CarMessageVH.MyItemClickListener,
        MineMessageContract.View {
    @BindView(com.fenvalix.projectmanager.R.id.fragment_alldata_search)
    EditText fragmentAlldataSearch;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
    RecyclerView rv;
    @BindView(com.fenvalix.projectmanager.R.id.refresh)
    MaterialRefreshLayout refresh;
    MineMessagePresenter presenter;
    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView ivBack;
    @BindView(com.fenvalix.projectmanager.R.id.iv_icon_set)
    ImageView ivIconSet;

    private List<ChatPeopleListBean.BodyBean> chatList;

    StringBuilder sb;
    private StringBuffer stringBuffer;
    /**
     * Keyed by conversation target id, which dataArrived matches against each person's id
     * converted to a string.
     */
    private final Map<String, Conversation> conversations = new HashMap<>();
    /**
     * Replaced on every dataArrived; onItemClick indexes it by position, so it must be the same
     * list the adapter shows.
     */
    private List<ChatPeopleListBean.BodyBean.PersonalInfosBean> people;

    /**
     * Uses the R imported from the IM library, unlike the other bindings, which name the app's R
     * in full.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void findViews() {

    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        tvTitle.setText("我的消息");
        rv.setLayoutManager(new LinearLayoutManager(this));
        initUserInfo();
    }

    /**
     * The ids of the people the user has one-to-one conversations with, each followed by a comma; once
     * the IM service answers, their names are asked for.
     */
    private void initUserInfo() {
        stringBuffer = new StringBuffer();
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                for (Conversation conversation : list) {
                    // Group and other conversation types are skipped.
                    if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                        conversations.put(conversation.getTargetId(), conversation);
                        stringBuffer.append(conversation.getTargetId()).append(",");
                    }
                }
                // Names are requested only when at least one private conversation exists, which
                // also keeps getUserId_2 from trimming an empty buffer.
                if (stringBuffer.length() > 0) {
                    presenter.getChatPeople();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(MineMessageActivity.this, "消息列表加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_only_rv;
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MineMessagePresenter();
        return presenter;
    }

    @Override
    public void onItemClick(View view, int postion) {
        // The position indexes people, the same list that was given to the adapter.
        ChatPeopleListBean.BodyBean.PersonalInfosBean person = people.get(postion);
        RongIM.getInstance().startPrivateChat(this, String.valueOf(person.getId()), person.getName());
    }


    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getUserId_2() {
        // Drops the trailing comma: for ids 12 and 34 the buffer holds "12,34," and this returns
        // "12,34".
        return stringBuffer.substring(0, stringBuffer.length() - 1);
    }

    @Override
    public void dataArrived(ChatPeopleListBean list) {
        people = list.getBody().getPersonalInfos();
        for (ChatPeopleListBean.BodyBean.PersonalInfosBean person : people) {
            Conversation conversation = conversations.get(String.valueOf(person.getId()));
            // Only a text message supplies preview content; for other message types the person's
            // content stays as the server sent it.
            if (conversation != null && conversation.getLatestMessage() instanceof TextMessage) {
                person.setContent(((TextMessage) conversation.getLatestMessage()).getContent());
            }
            if (conversation != null) {
                // The time comes from the conversation's received time whatever the message type.
                person.setTime(conversation.getReceivedTime());
            }
        }
        // A new adapter is built on each arrival, with this activity as its item click listener.
        LocalMessageAdapter adapter = new LocalMessageAdapter(this, people);
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);
    }
}
