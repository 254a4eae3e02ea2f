/*
 * Dialog fragment with a relation text field and cancel and confirm buttons. show creates it,
 * commits it under TAG and returns it so the caller can attach a listener. onViewClicked reports
 * the tap to that listener and then dismisses, so the listener has to be set before either button
 * is tapped.
 */
package com.garlara.blwatch.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.garlara.blwatch.R;

/**
 * Asks for a custom relation name; confirm hands the trimmed text to the listener.
 */
public class InputRelationDialog extends BaseDialogFragment {

    private static final String TAG = "InputRelationDialog";

    @BindView(R.id.edRelation)
    EditText edRelation;

    private OnClickListener mOnClickListener;

    /**
     * show only commits a fragment transaction, so the bound views such as edRelation exist only
     * after the fragment's view is created.
     */
    public static InputRelationDialog show(FragmentManager fragmentManager) {
        InputRelationDialog relationDialog = new InputRelationDialog();
        relationDialog.show(fragmentManager, TAG);
        return relationDialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected int getResoureId() {
        return R.layout.dialog_input_relation;
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                mOnClickListener.onCancel();
                break;
            case R.id.tvConfirm:
                // For example, "  Uncle  " reaches onConfirm as "Uncle", and an empty field gives
                // an empty string.
                mOnClickListener.onConfirm(edRelation.getText().toString().trim());
                break;
        }
        // Either button closes the dialog, but only after the listener has been told.
        dismiss();
    }

    public interface OnClickListener {
        void onConfirm(String relation);

        void onCancel();
    }
}
