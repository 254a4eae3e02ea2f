package com.garlara.blwatch.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.garlara.blwatch.R;

/**
 * Waiting indicator shown while a request or a long job runs; the caller dismisses it.
 */
public class LoadingDialog extends BaseDialogFragment {

    private static final String TAG = "LoadingDialog";

    public static LoadingDialog show(FragmentManager fragmentManager) {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(fragmentManager, TAG);
        return loadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    protected int getResoureId() {
        return R.layout.dialog_loading;
    }
}
