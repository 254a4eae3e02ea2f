/*
 * Fills the recyclerView field of a BaseLceRecyclerViewFragment from a view tree and clears it on
 * unbind. The two-argument constructor takes the root view to search.
 */
package com.garlara.blwatch.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlara.blwatch.R;

/**
 * Binds the list of BaseLceRecyclerViewFragment; the screens' bindings extend it.
 */
public class BaseLceRecyclerViewFragment_ViewBinding implements Unbinder {
  private BaseLceRecyclerViewFragment target;

  @UiThread
  public BaseLceRecyclerViewFragment_ViewBinding(BaseLceRecyclerViewFragment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLceRecyclerViewFragment_ViewBinding(BaseLceRecyclerViewFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field when the tree has no recyclerView id or that view is
    // not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLceRecyclerViewFragment target = this.target;
    // A second unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
