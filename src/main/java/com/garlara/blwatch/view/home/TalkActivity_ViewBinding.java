package com.garlara.blwatch.view.home;

import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.Utils;

import com.garlara.blwatch.R;
import com.garlara.blwatch.base.BaseLceRecyclerViewFragment_ViewBinding;
import com.garlara.blwatch.widget.ToolBar;

/**
 * Binds the toolbar on top of the base class bindings and passes touches on the record button to
 * onTouch.
 */
public class TalkActivity_ViewBinding extends BaseLceRecyclerViewFragment_ViewBinding {
  private TalkActivity target;

  private View tvSendView;

  @UiThread
  public TalkActivity_ViewBinding(TalkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkActivity_ViewBinding(final TalkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", ToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onTouch'");
    tvSendView = view;
    // Press, move and release all reach onTouch; its result tells whether the touch was consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    TalkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;

    tvSendView.setOnTouchListener(null);
    tvSendView = null;

    super.unbind();
  }
}
