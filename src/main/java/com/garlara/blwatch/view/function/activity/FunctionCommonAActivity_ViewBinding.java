/*
 * Connects FunctionCommonAActivity to its layout. It looks up each annotated view field in a root
 * view and assigns it, then routes clicks on the query and delete buttons to onViewClicked. unbind
 * reverses all of this. The two button views are kept in fields so their listeners can be removed
 * later.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

public class FunctionCommonAActivity_ViewBinding implements Unbinder {
    private FunctionCommonAActivity target;

    private View btnQueryFeeView;
    private View btnDelView;

    @UiThread
    public FunctionCommonAActivity_ViewBinding(FunctionCommonAActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FunctionCommonAActivity_ViewBinding(final FunctionCommonAActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
        target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
        target.edphoneNumber = Utils.findRequiredViewAsType(source, R.id.edphoneNumber, "field 'edphoneNumber'", EditText.class);
        target.edPhoneSM = Utils.findRequiredViewAsType(source, R.id.edPhoneSM, "field 'edPhoneSM'", EditText.class);
        target.llQueryFee = Utils.findRequiredViewAsType(source, R.id.llQueryFee, "field 'llQueryFee'", LinearLayout.class);
        target.reList = Utils.findRequiredViewAsType(source, R.id.reList, "field 'reList'", RecyclerView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);

        btnQueryFeeView = Utils.findRequiredView(source, R.id.btnQueryFee, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // double tap cannot send two query or delete requests.
        btnQueryFeeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnDelView = Utils.findRequiredView(source, R.id.btnDel, "method 'onViewClicked'");
        btnDelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FunctionCommonAActivity target = this.target;
        // Calling unbind a second time throws. After the first call the activity's view fields are
        // null, and the buttons no longer call back into it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tvTopBarRight = null;
        target.edphoneNumber = null;
        target.edPhoneSM = null;
        target.llQueryFee = null;
        target.reList = null;
        target.rlBottom = null;
        target.checkbox = null;

        btnQueryFeeView.setOnClickListener(null);
        btnQueryFeeView = null;
        btnDelView.setOnClickListener(null);
        btnDelView = null;

    }
}
