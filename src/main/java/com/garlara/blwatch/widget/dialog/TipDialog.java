/*
 * A dialog fragment that shows one line of text. The static show method stores the text in the
 * fragment's arguments, and onViewCreated copies it into the bound title view.
 */
package com.garlara.blwatch.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garlara.blwatch.R;

public class TipDialog extends BaseDialogFragment {

    private static final String TAG = "TipDialog";

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * The text goes into the arguments Bundle rather than a field, because Android restores a
     * fragment's arguments when it recreates the fragment.
     */
    public static TipDialog show(String title, FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);

        TipDialog tipDialog = new TipDialog();
        tipDialog.setArguments(bundle);
        tipDialog.show(fragmentManager, TAG);
        return tipDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads back the key written by show. If the dialog was created without show, getArguments
        // can be null.
        tvTitle.setText(getArguments().getString("title"));
    }

    @Override
    protected int getResoureId() {
        return R.layout.dialog_tip;
    }
}
