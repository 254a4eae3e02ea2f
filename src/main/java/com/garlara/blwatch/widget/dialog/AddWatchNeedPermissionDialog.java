/*
 * A dialog fragment that offers to open ApplyForActivity: it supplies its layout id through
 * getResoureId, sends taps on both its apply button and its cancel text to one handler, and closes
 * after either tap.
 */
package com.garlara.blwatch.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import com.garlara.blwatch.R;
import com.garlara.blwatch.view.account.activity.ApplyForActivity;

public class AddWatchNeedPermissionDialog extends BaseDialogFragment {

    private static final String TAG = "AddWatchNeedPermissionDialog";

    /**
     * Creates the dialog and shows it under a fixed tag, returning the instance so the caller can
     * keep or dismiss it.
     */
    public static AddWatchNeedPermissionDialog show(FragmentManager fragmentManager) {

        AddWatchNeedPermissionDialog permissionDialog = new AddWatchNeedPermissionDialog();
        permissionDialog.show(fragmentManager, TAG);
        return permissionDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    protected int getResoureId() {
        return R.layout.dialog_add_watch_need_permission;
    }


    /**
     * Only btnApplyFor starts ApplyForActivity; tvCancle has no case, so it just falls through to
     * dismiss.
     */
    @OnClick({R.id.btnApplyFor, R.id.tvCancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnApplyFor:
                ApplyForActivity.startAction(getActivity());
                break;
        }
        // Runs after every handled tap, so opening the apply screen also closes this dialog.
        dismiss();
    }
}
