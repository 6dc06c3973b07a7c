// Stand-in for RongCloud IM kit's ConversationFragment (io.rong.imkit.fragment): the conversation that the
// hosting activity's rong://<package>/conversation/<type>?targetId=... intent names, with its messages and
// an input that sends text messages as the signed-in user.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private ListView messageList;
    private EditText input;
    private final Runnable showAgain = new Runnable() {
        @Override
        public void run() {
            showMessages();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Uri uri = getActivity() == null ? null : getActivity().getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (t.getName().equals(uri.getLastPathSegment())) {
                    type = t;
                }
            }
            if (getActivity() != null && uri.getQueryParameter("title") != null) {
                getActivity().setTitle(uri.getQueryParameter("title"));
            }
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new ListView(inflater.getContext());
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(inflater.getContext());
        input = new EditText(inflater.getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (targetId != null && !TextUtils.isEmpty(text)) {
                    // The message is stored at once, with no send callback and no failed state.
                    // RongCloud's kit sends it through its server and marks messages that fail.
                    RongIM.getInstance().sendMessage(type, targetId, new TextMessage(text));
                    input.setText("");
                    showMessages();
                }
            }
        });
        bar.addView(send);
        root.addView(bar);
        showMessages();
        RongIM.getInstance().watchUserInfo(showAgain, true);
        return root;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().watchUserInfo(showAgain, false);
        super.onDestroyView();
    }

    private void showMessages() {
        List<String> rows = new ArrayList<>();
        if (targetId != null) {
            for (RongIM.Message message : RongIM.getInstance().getMessages(type, targetId)) {
                UserInfo sender = message.senderUserId == null ? null : RongIM.getInstance().getUserInfo(message.senderUserId);
                String name = sender != null ? sender.getName() : message.senderUserId;
                rows.add(name + "：" + message.content.getDisplayText());
            }
        }
        messageList.setAdapter(new ArrayAdapter<>(messageList.getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
