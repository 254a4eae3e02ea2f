/*
 * Maps message-list items to layouts by item type: type MsgInfo.TYPE[0] uses item_msg and type
 * MsgInfo.TYPE[1] uses item_msg_apply_for, while subclasses bind each row.
 */
package com.garlara.blwatch.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlara.blwatch.R;
import com.garlara.blwatch.model.bean.MsgInfo;
import com.garlara.blwatch.model.bean.MsgListBean;

import java.util.ArrayList;

public abstract class MsgAdapter extends BaseMultiItemQuickAdapter<MsgListBean.DataBean, BaseViewHolder> {
    public MsgAdapter(ArrayList<MsgListBean.DataBean> data) {
        super(data);
        addItemType(MsgInfo.TYPE[0], R.layout.item_msg);
        addItemType(MsgInfo.TYPE[1], R.layout.item_msg_apply_for);
    }
}
