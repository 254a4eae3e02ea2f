/*
 * Holds the reply listing an account's messages. Each entry carries a type, a read flag, a status
 * and a sender phone. Each entry also has a local checked flag and maps its type to one of the two
 * list view types in MsgInfo.
 */
package com.garlara.blwatch.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garlara.code.http.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Messages of the account: guardian applications (type 0) and watch alarms.
 */
public class MsgListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message; statusX of an application is 0 pending, 1 accepted, 2 rejected.
     */
    public static class DataBean implements MultiItemEntity, Serializable {
        private int id;
        private int type;
        /**
         * Gson maps the JSON key "status" onto this field, so renaming the field leaves the
         * mapping intact.
         */
        @SerializedName("status")
        private int statusX;
        private int isRead;
        private String phone;
        /**
         * Boxed, so it is null when the reply omits it, and unboxing that null value throws.
         */
        private Long createTime;
        /**
         * Only setChecked changes this flag in the shown code, and it starts false.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getPhone() {
            return phone;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * An application (type 0) uses view type MsgInfo.TYPE[1], which is 1. Every other type,
         * for example an alarm of type 3, uses TYPE[0], which is 0.
         */
        @Override
        public int getItemType() {
            return type == 0 ? MsgInfo.TYPE[1] : MsgInfo.TYPE[0];
        }
    }
}
