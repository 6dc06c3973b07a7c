// Stand-in for RongCloud IM kit's ConversationListFragment (io.rong.imkit.fragment): lists the conversations
// of the types the rong://.../conversationlist uri names, newest first, each with its title and latest
// message; a tap opens the conversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment {

    private Uri uri;
    private ListView listView;
    private final List<Conversation> conversations = new ArrayList<>();

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = conversations.get(position);
                if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                    RongIM.getInstance().startGroupChat(getActivity(), conversation.getTargetId(), conversation.getConversationTitle());
                } else {
                    RongIM.getInstance().startPrivateChat(getActivity(), conversation.getTargetId(), conversation.getConversationTitle());
                }
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // A type is listed when the uri's query names it, whatever its value, and no type is
            // folded into one aggregated row, unlike the kit, where true aggregates that type;
            // with no uri every type is listed.
            if (uri == null || uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        conversations.clear();
        conversations.addAll(RongIM.getInstance().getConversationList(types));
        List<String> rows = new ArrayList<>();
        for (Conversation conversation : conversations) {
            String title = conversation.getConversationTitle() == null ? conversation.getTargetId() : conversation.getConversationTitle();
            rows.add(conversation.getLatestMessage() == null ? title : title + "\n" + conversation.getLatestMessage().getDisplayText());
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
