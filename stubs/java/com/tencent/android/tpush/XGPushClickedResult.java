// Stand-in for Tencent push (com.tencent.android.tpush): a notification the user tapped.
package com.tencent.android.tpush;

/**
 * A tapped notification, returned by {@link XGPushManager#onActivityStarted}.
 */
public class XGPushClickedResult {
    private final String title;
    private final String content;
    private final String customContent;

    XGPushClickedResult(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [title=" + title + ", content=" + content
                + ", customContent=" + customContent + "]";
    }
}
