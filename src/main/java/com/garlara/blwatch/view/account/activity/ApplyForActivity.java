package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseCommonActivity;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Applies to the admin of a watch that is already bound: the relation is picked next, and the
 * bind request sent with an admin present (AddNumActivity) is the application the admin confirms.
 */
public class ApplyForActivity extends BaseCommonActivity {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.tvBindCode)
    TextView tvBindCode;
    private String mBindSno;

    /**
     * Started from AddWatchNeedPermissionDialog on AddWatchActivity; the serial it verified is the
     * one applied for.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, ApplyForActivity.class);
        intent.putExtra("bindSno", ((AddWatchActivity) context).getSno());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(getString(R.string.apply_for)).setOnLeftImageListener(this::finish);
        mBindSno = getIntent().getStringExtra("bindSno");
        tvBindCode.setText(mBindSno);
    }

    @OnClick(R.id.btnCommit)
    public void onViewClicked() {
        EditRelationActivity.startAction(this, true, mBindSno, true);
        finish();
    }
}
