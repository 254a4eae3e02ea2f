/*
 * Profile screen that shows the stored login's phone, portrait and nickname, and links to the
 * account screens. The click handler routes seven view ids; most open another screen and keep this
 * one on the back stack. The watch-number row goes through a WarnDialog instead. The displayed
 * data is read from ShareManager on every onResume rather than once at creation, so it is
 * refreshed each time the screen comes back to the foreground.
 */
package com.garlara.blwatch.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseCommonActivity;
import com.garlara.blwatch.model.bean.LoginInfo;
import com.garlara.blwatch.utils.ShareManager;
import com.garlara.blwatch.view.account.activity.AddWatchActivity;
import com.garlara.blwatch.view.account.activity.BindAndUnbindActivity;
import com.garlara.blwatch.view.account.activity.ChangeWatchActivity;
import com.garlara.blwatch.view.account.activity.MineDataActivity;
import com.garlara.blwatch.view.account.activity.SettingActivity;
import com.garlara.blwatch.view.account.activity.WatchNumActivity;
import com.garlara.blwatch.widget.dialog.WarnDialog;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineActivity extends BaseCommonActivity {
    @BindView(R.id.tvWatchNum)
    TextView tvWatchNum;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvNickName)
    TextView tvNickName;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    /**
     * Only calls super; the views are filled in onResume instead.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ivBack, R.id.llToMineData, R.id.tvAddWatch, R.id.tvSwitch, R.id.rlBindUnbind, R.id.rlWatchNum, R.id.rlSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llToMineData:
                MineDataActivity.startAction(this);
                break;
            case R.id.tvAddWatch:
                AddWatchActivity.startAction(this);
                break;
            case R.id.tvSwitch:
                ChangeWatchActivity.startAction(this);
                break;
            case R.id.rlBindUnbind:
                BindAndUnbindActivity.startAction(this);
                break;
            // The braces scope the dialog variable to this case; the break after the block still
            // ends it.
            case R.id.rlWatchNum: {
                // The dialog is shown with a null title and content.
                WarnDialog dialog = WarnDialog.show(getSupportFragmentManager(), null, null);
                dialog.setOnClickListener(new WarnDialog.OnClickListener() {
                    @Override
                    public void onConfirm() {
                        WatchNumActivity.startAction(MineActivity.this);
                        // Unlike the other entries, confirming here also finishes this screen, so
                        // back from WatchNumActivity skips it.
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            break;
            case R.id.rlSetting:
                SettingActivity.startAction(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting from null means missing login info falls through to the same fallbacks as a
        // missing field.
        String phone = null;
        String head = null;
        String name = null;
        LoginInfo logininfo = ShareManager.getLoginInfo();
        if (logininfo != null) {
            phone = logininfo.getPhone();
            head = logininfo.getHead();
            name = logininfo.getName();
        }
        // When the portrait URL is null, nothing is loaded and the view keeps its current image.
        // Otherwise Glide shows the placeholder while loading, the default portrait if the load
        // fails, and decodes at 100 by 100 pixels.
        if (head != null) {
            Glide.with(this)
                    .load(head)
                    .apply(new RequestOptions()
                            .error(R.drawable.ic_portrait_default)
                            .placeholder(R.drawable.placeholder)
                            .override(100, 100))
                    .into(ivPortrait);
        }
        // The phone number fills the watch-number field; a null phone shows the data-is-empty
        // string.
        if (phone != null) {
            tvWatchNum.setText(phone);
        } else {
            tvWatchNum.setText(getString(R.string.data_is_empty));
        }
        // A null name falls back to the same data-is-empty string.
        if (name != null) {
            tvNickName.setText(name);
        } else {
            tvNickName.setText(getString(R.string.data_is_empty));
        }
    }
}
