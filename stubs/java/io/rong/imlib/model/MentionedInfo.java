// Stand-in for RongCloud IM's MentionedInfo (io.rong.imlib.model): the "@someone" part of a message.
package io.rong.imlib.model;

public class MentionedInfo {

    private final String mentionedContent;

    public MentionedInfo(String mentionedContent) {
        this.mentionedContent = mentionedContent;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }
}
