/*
 * Base chat adapter whose two layouts come from the caller: item type 0 (TYPE_MSG_FROM) uses
 * from_layout and type 1 (TYPE_MSG_TO) uses to_layout, and subclasses bind each row.
 */
package com.garlara.blwatch.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlara.blwatch.model.bean.ChatLogList;

import java.util.List;

public abstract class TalkAdapter extends BaseMultiItemQuickAdapter<ChatLogList.DataBean,BaseViewHolder> {
    /**
     * Each item's type must equal one of these two values to find its layout.
     */
    public static final int TYPE_MSG_FROM=0;
    public static final int TYPE_MSG_TO=1;
    public TalkAdapter(List<ChatLogList.DataBean> data, int from_layout, int to_layout) {
        super(data);
        addItemType(TYPE_MSG_FROM, from_layout);
        addItemType(TYPE_MSG_TO, to_layout);
    }
}
