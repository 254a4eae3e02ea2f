/*
 * Finds FunctionAActivity's twelve view fields by id in its window and assigns them, and sends
 * clicks on btnEdit and btnAddContact to the activity's onViewClicked. unbind nulls all twelve
 * fields and removes the two listeners, and can run only once per binding.
 */
package com.garlara.blwatch.view.function.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.widget.ToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class FunctionAActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the binding is already released, and a second unbind
   * then throws.
   */
  private FunctionAActivity target;

  private View btnEditView;

  private View btnAddContactView;

  @UiThread
  public FunctionAActivity_ViewBinding(FunctionAActivity target) {
    // Lookups go through the window's decor view, so the activity's layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionAActivity_ViewBinding(final FunctionAActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // ivTopBarLeft gets no listener here; the activity closes itself through
    // ToolBar.setOnLeftImageListener instead.
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.ivTopBarLeft, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tvTopBarTitle, "field 'tvTopBarTitle'", TextView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tvTopBarRight, "field 'tvTopBarRight'", TextView.class);
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.ivTopBarRight, "field 'ivTopBarRight'", ImageView.class);
    // The raw view is kept in btnEditView so its listener can be removed later, after the
    // activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddContact, "field 'btnAddContact' and method 'onViewClicked'");
    target.btnAddContact = Utils.castView(view, R.id.btnAddContact, "field 'btnAddContact'", Button.class);
    btnAddContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lnheader = Utils.findRequiredViewAsType(source, R.id.lnheader, "field 'lnheader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before touching the views means an exception partway through still
    // leaves the binding marked as released.
    FunctionAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvNum = null;
    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.btnEdit = null;
    target.mListView = null;
    target.btnAddContact = null;
    target.lnheader = null;

    // Both views are non-null here because the constructor either assigns them or throws.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnAddContactView.setOnClickListener(null);
    btnAddContactView = null;
  }
}
