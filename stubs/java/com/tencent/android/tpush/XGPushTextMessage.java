// Stand-in for Tencent push (com.tencent.android.tpush): a pass-through (text) push message.
package com.tencent.android.tpush;

/**
 * A text message delivered to {@link XGPushBaseReceiver#onTextMessage}.
 */
public class XGPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;

    XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage [title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
