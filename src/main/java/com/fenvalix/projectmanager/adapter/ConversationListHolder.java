/*
 * Renders one row of a conversation list from an io.rong.imlib Conversation, always showing the
 * conversation title. Group conversations get a fixed group icon and a line with the formatted
 * received time. Private conversations get the portrait loaded by Glide as a circle, with a
 * default photo on error, plus any mention text from the latest message. initView looks up the
 * views and wires the row click, which passes the bound conversation and adapter position to
 * mOnItemClickListener inherited from BaseHolder.
 */
package com.fenvalix.projectmanager.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.GlideCircleTransform;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConversationListHolder extends BaseHolder<Conversation> implements View.OnClickListener {


    private static final String TAG = "TAG";
    private ImageView iv_list_head;
    private TextView item_group_list_name;
    private TextView item_group_list_man;
    private TextView item_group_list_time;
    private RelativeLayout rl_group_item;
    private TextView tv_list_nick;
    /**
     * Formats in the device's default time zone and locale into 19 characters: year-month-day, a
     * space, then hour:minute:second on a 24-hour clock.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ConversationListHolder(View view) {
        super(view);
    }


    @Override
    public void setData(Conversation mData) {
        super.setData(mData);
        String title = mData.getConversationTitle();
        MessageContent latestMessage = mData.getLatestMessage();

        item_group_list_name.setText(title);

        // Types other than GROUP and PRIVATE change only the title; the icon and second line keep
        // whatever an earlier bind on this holder set.
        if (mData.getConversationType() == Conversation.ConversationType.GROUP) {
            //如果为群聊列表
            Glide.clear(iv_list_head);
            iv_list_head.setImageDrawable(null);
            iv_list_head.setBackgroundResource(R.mipmap.ql_icon_ql);
            // getReceivedTime is in milliseconds since the epoch, which is what Date expects.
            long receivedTime = mData.getReceivedTime();
            Date date = new Date(receivedTime);
            String receivedTimeStr = sdf.format(date);
            item_group_list_man.setText("创建时间：" + receivedTimeStr);
        } else if (mData.getConversationType() == Conversation.ConversationType.PRIVATE) {
            //如果是单聊列表
            Glide.with(HongYouApplication.getInstance().getApplicationContext())
                    .load(mData.getPortraitUrl())
                    .transform(new GlideCircleTransform(HongYouApplication.getInstance().getApplicationContext()))
                    .error(R.mipmap.userdefaultphoto)
                    .crossFade()
                    .into(iv_list_head);
            // The second line shows mention info only when the latest message carries it. Otherwise
            // it is left empty.
            item_group_list_man.setText("");
            // Both the message and its mention info may be null; either leaves the second line
            // empty.
            if (latestMessage != null) {
                if (latestMessage.getMentionedInfo() != null) {
                    String mentionedContent = latestMessage.getMentionedInfo().getMentionedContent();
                    item_group_list_man.setText(mentionedContent);
                }
            }
        }
    }

    @Override
    public void initView(View v) {
        iv_list_head = (ImageView) v.findViewById(R.id.iv_list_head);//图标
        item_group_list_name = (TextView) v.findViewById(R.id.item_group_list_name);//群名字
        item_group_list_man = (TextView) v.findViewById(R.id.item_group_list_man);//创建人
        item_group_list_time = (TextView) v.findViewById(R.id.item_group_list_time);//创建时间
        rl_group_item = (RelativeLayout) v.findViewById(R.id.rl_group_item);//item
        tv_list_nick = (TextView) v.findViewById(R.id.tv_list_nick);

        // Only the rl_group_item container is clickable in this holder; the other views are
        // display-only.
        rl_group_item.setOnClickListener(this);

        Log.d(TAG, "initView() called with: v = [" + v + "]");
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick() called with: v = [" + v + "]");
        switch (v.getId()) {
            //点item出去
            case R.id.rl_group_item:
                // A null listener ignores the tap; getAdapterPosition reports the row's current
                // adapter position at tap time, not its position when bound.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, mData, getAdapterPosition());
                break;
            default:
                break;
        }
    }
}
