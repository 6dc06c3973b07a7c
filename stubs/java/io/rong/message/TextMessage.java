// Stand-in for RongCloud IM's TextMessage (io.rong.message): a plain text message typed in a conversation.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {

    private final String content;

    public TextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getDisplayText() {
        return content;
    }
}
