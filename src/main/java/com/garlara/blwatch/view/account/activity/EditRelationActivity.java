/*
 * Lets the user pick a relation label from a grid, either as the first step of adding a number or
 * to return a changed relation to the caller. onCreate reads the mode from the intent extras and
 * builds the grid from the relations string array. A tap marks one item checked and records its
 * label and index, and a tap on the custom item opens a dialog for free text. editDone, bound to
 * the toolbar's right text, then either moves on to AddNumActivity or returns the choice as a
 * result.
 */
package com.garlara.blwatch.view.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseCommonActivity;
import com.garlara.blwatch.model.bean.RelationInfo;
import com.garlara.blwatch.utils.Utils;
import com.garlara.blwatch.view.function.activity.AddNumActivity;
import com.garlara.blwatch.view.function.activity.FunAXActivity;
import com.garlara.blwatch.widget.ToolBar;
import com.garlara.blwatch.widget.dialog.InputRelationDialog;
import com.garlara.code.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EditRelationActivity extends BaseCommonActivity {

    @BindView(R.id.toolBar)
    ToolBar toolBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * True in add mode, where the list keeps the last array entry and the toolbar reads next step
     * instead of done.
     */
    private boolean mIsAdd = false;
    private String mRelation;
    private String mBindSno = null;
    private boolean mHasAdmin = false;
    /**
     * Read from the "type" extra, which startAction never sets, so it is 0 unless another caller
     * supplies it. A value of 1 forces edit mode and makes the custom dialog return at once.
     */
    private int mType;
    /**
     * Index of the selected item, sent together with the relation as "position".
     */
    private int mPostions;

    public static void startAction(Context mContext, boolean isAdd, String bindSno, boolean hasAdmin) {
        Intent intent = new Intent(mContext, EditRelationActivity.class);
        intent.putExtra("editType", isAdd);
        intent.putExtra("bindSno", bindSno);
        intent.putExtra("hasAdmin", hasAdmin);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_relation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsAdd = getIntent().getBooleanExtra("editType", false);
        mType = getIntent().getIntExtra("type", 0);
        mBindSno = getIntent().getStringExtra("bindSno");
        mHasAdmin = getIntent().getBooleanExtra("hasAdmin", false);
        if (mType == 1) {
            mIsAdd = false;
        }
        toolBar.setTitle(getString(R.string.edit_relation)).setOnLeftImageListener(() -> finish())
                .setOnRightTextListener(mIsAdd ? getString(R.string.next_step) : getString(R.string.done), () -> editDone());
        initRecyclerViewData();
    }

    private void initRecyclerViewData() {
        rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));

        List<RelationInfo> relationInfos = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.relations);
        // Add mode shows every array entry and edit mode drops the last one, so 8 entries give 8
        // items or 7.
        for (int i = 0; i < (mIsAdd ? strings.length : (strings.length - 1)); i++) {
            RelationInfo relationInfo = new RelationInfo();
            relationInfo.setIcon(Utils.getDefaultHeadByType(i));
            relationInfo.setName(strings[i]);
            relationInfos.add(relationInfo);
        }

        RelationAdapter relationAdapter = new RelationAdapter(relationInfos);
        rv.setAdapter(relationAdapter);

        relationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The label is read from the local array, so text typed into the dialog replaces the
            // entry used here.
            mRelation = strings[position];
            mPostions = position;
            List<RelationInfo> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(position == i);
            }

            // Both modes reach the same array index, the second to last. With 8 entries, add mode
            // has 8 items and opens the dialog at 8 - 2 = 6, and edit mode has 7 items and opens
            // it at 7 - 1 = 6.
            if (position == (adapter.getItemCount() - (mIsAdd ? 2 : 1))) {
                InputRelationDialog relationDialog = InputRelationDialog.show(getSupportFragmentManager());
                relationDialog.setOnClickListener(new InputRelationDialog.OnClickListener() {
                    @Override
                    public void onConfirm(String editText) {
                        strings[position] = editText;
                        mRelation=strings[position];
                        if (mType == 1) {
                            Intent intent = new Intent(EditRelationActivity.this, FunAXActivity.class);
                            intent.putExtra("position", mPostions);
                            intent.putExtra("relation", mRelation);
                            // In type 1 the typed relation is returned straight away with result
                            // code 170, without waiting for the toolbar button.
                            setResult(170, intent);
                            finish();
                        }


                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            // Redraws all items so the check state and name colour move to the tapped one.
            relationAdapter.notifyDataSetChanged();
        });
    }

    private class RelationAdapter extends BaseQuickAdapter<RelationInfo, BaseViewHolder> {

        public RelationAdapter(@Nullable List<RelationInfo> data) {
            super(R.layout.item_relation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RelationInfo item) {
            helper.setImageResource(R.id.ivIcon, item.getIcon())
                    .setGone(R.id.ivCheckIcon, item.isChecked())
                    .setText(R.id.tvName, item.getName())
                    .setTextColor(R.id.tvName, item.isChecked() ? Color.parseColor("#0195FF") : Color.parseColor("#494949"));
        }
    }

    private void editDone() {
        // Nothing is sent until a relation has been tapped; until then a toast asks for one.
        if (mRelation != null) {
            if (mIsAdd) {
                Intent intent = new Intent(this, AddNumActivity.class);
                intent.putExtra("position", mPostions);
                intent.putExtra("relation", mRelation);
                // The bind sno and admin flag are forwarded only when a bind sno came in.
                if (mBindSno != null) {
                    intent.putExtra("bindSno", mBindSno);
                    intent.putExtra("hasAdmin", mHasAdmin);
                }
                startActivity(intent);
                finish();
            } else {
                // Edit mode hands the position and relation back to the caller under result code
                // 170.
                Intent intent = new Intent(this, FunAXActivity.class);
                intent.putExtra("position", mPostions);
                intent.putExtra("relation", mRelation);
                setResult(170, intent);
                finish();
            }
        } else {
            ToastUtils.show(getString(R.string.should_select_relation_type));
        }
    }
}
