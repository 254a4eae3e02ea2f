/*
 * Confirm dialog whose title and message travel in the fragment arguments. show packs both strings
 * into a Bundle, commits the dialog and returns it for setOnClickListener. onViewCreated reads the
 * strings back into the bound views. onViewClicked tells the listener which button was tapped and
 * then dismisses, so the listener has to be set before a tap.
 */
package com.garlara.blwatch.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;

/**
 * Confirm dialog with a title, a message, and cancel and confirm buttons; either button closes it
 * after telling the listener.
 */
public class WarnDialog extends BaseDialogFragment {

    private static final String TAG = "WarnDialog";

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    private OnClickListener mOnClickListener;

    /**
     * Passing the strings as arguments rather than fields keeps them when the fragment is
     * recreated. The keys "title" and "content" must match the ones onViewCreated reads.
     */
    public static WarnDialog show(FragmentManager fragmentManager, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);

        WarnDialog warnDialog = new WarnDialog();
        warnDialog.setArguments(bundle);
        warnDialog.show(fragmentManager, TAG);
        return warnDialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has bound tvTitle and tvContent. A null string shows an
        // empty line.
        tvTitle.setText(getArguments().getString("title"));
        tvContent.setText(getArguments().getString("content"));
    }

    @Override
    protected int getResoureId() {
        return R.layout.dialog_warn;
    }

    /**
     * One handler serves both ids and tells them apart by view.getId().
     */
    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                mOnClickListener.onCancel();
                break;
            case R.id.tvConfirm:
                mOnClickListener.onConfirm();
                break;
        }
        // The dialog closes after either button, once the listener has run.
        dismiss();
    }

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
