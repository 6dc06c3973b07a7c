// Stand-in for RongCloud IM's MessageContent (io.rong.imlib.model): the body of a message.
package io.rong.imlib.model;

public abstract class MessageContent {

    private MentionedInfo mentionedInfo;

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** The text a conversation shows for this message. */
    public abstract String getDisplayText();
}
