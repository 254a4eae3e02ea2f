package com.garlara.blwatch.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseCommonActivity;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.account.activity.LoginActivity;
import com.tencent.android.tpush.XGPushManager;

/**
 * 登录状态异常提示
 */
public class AbnormalPopupActivity extends BaseCommonActivity {


    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.btnConfirm) Button btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.float_popup;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the status is 107, which has no case, so the layout's own text stays.
        int abnormalStatus = getIntent().getIntExtra("abnormal_status", 107);
        switch (abnormalStatus){
            // 106: 账号在其他设备登录
            case 106:
                tvContent.setText(R.string.user_login_other);
                break;
        }
    }

    @OnClick({R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // Removing the push account needs the uid, so it is skipped when no login info is
                // stored. Unregistering push and clearing the login always run.
                LoginInfo loginInfo = ShareManager.getLoginInfo();
                if (loginInfo != null) {
                    XGPushManager.delAccount(getApplicationContext(), String.valueOf(loginInfo.getUid()));
                }
                XGPushManager.unregisterPush(getApplicationContext());
                ShareManager.cleanLoginStatus();
                Intent intent = new Intent(this, LoginActivity.class);
                // Clearing the task removes every open screen, so Back cannot return to the
                // logged-out session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
