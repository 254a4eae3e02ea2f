/*
 * Connects MainActivity to its home-screen layout and later takes that connection down again. The
 * constructor finds each required view under a root view and stores most of them in the activity's
 * fields. It gives nine clickable views a listener that calls the activity's single onViewClicked
 * with the clicked view. It also keeps its own reference to each clickable view, so that unbind,
 * which may run only once, can detach those listeners after nulling the activity's fields.
 */
package com.garlara.blwatch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the home screen views and routes clicks on the tabs, the top bar entries and the
 * wait-confirm actions to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. Unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * The fields ending in View hold the clickable views so that unbind can remove their listeners;
   * views that only receive a field need no such handle.
   */
  private View ivMsgStatusView;

  private View llFunctionView;

  private View tvTabAView;

  private View tvTabBView;

  private View tvTabCView;

  private View ivSwitchView;

  private View tvReBindView;

  private View llMineView;

  private View tvLoginOutView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is missing
    // under source or the view has another type, so a layout change that drops an id breaks here
    // rather than later.
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.rvWaitConfirmHint = Utils.findRequiredViewAsType(source, R.id.rvWaitConfirmHint, "field 'rvWaitConfirmHint'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mBaiduMap, "field 'mMapView'", MapView.class);
    // vCenterPoint is kept as a plain View with no cast, so any view type in the layout satisfies
    // it.
    target.vCenterPoint = Utils.findRequiredView(source, R.id.vCenterPoint, "field 'vCenterPoint'");
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvConnectionStatus = Utils.findRequiredViewAsType(source, R.id.tvConnectionStatus, "field 'tvConnectionStatus'", TextView.class);
    target.tvStepUnm = Utils.findRequiredViewAsType(source, R.id.tvStepUnm, "field 'tvStepUnm'", TextView.class);
    target.tvEllectricQuantity = Utils.findRequiredViewAsType(source, R.id.tvEllectricQuantity, "field 'tvEllectricQuantity'", TextView.class);
    // A view that is both a field and a click source is found once, then cast for the field and
    // kept here; the description names both uses so that a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.ivMsgStatus, "field 'ivMsgStatus' and method 'onViewClicked'");
    target.ivMsgStatus = Utils.castView(view, R.id.ivMsgStatus, "field 'ivMsgStatus'", ImageView.class);
    ivMsgStatusView = view;
    // All nine listeners forward to the same onViewClicked with the clicked view p0, so
    // MainActivity must tell the sources apart by that view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddrs = Utils.findRequiredViewAsType(source, R.id.tvAddrs, "field 'tvAddrs'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llFunction, "field 'llFunction' and method 'onViewClicked'");
    target.llFunction = Utils.castView(view, R.id.llFunction, "field 'llFunction'", LinearLayout.class);
    llFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabA, "field 'tvTabA' and method 'onViewClicked'");
    target.tvTabA = Utils.castView(view, R.id.tvTabA, "field 'tvTabA'", TextView.class);
    tvTabAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabB, "field 'tvTabB' and method 'onViewClicked'");
    target.tvTabB = Utils.castView(view, R.id.tvTabB, "field 'tvTabB'", TextView.class);
    tvTabBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabC, "field 'tvTabC' and method 'onViewClicked'");
    target.tvTabC = Utils.castView(view, R.id.tvTabC, "field 'tvTabC'", TextView.class);
    tvTabCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomBlock = Utils.findRequiredViewAsType(source, R.id.llBottomBlock, "field 'llBottomBlock'", LinearLayout.class);
    target.tvChatNum = Utils.findRequiredViewAsType(source, R.id.tvChatNum, "field 'tvChatNum'", TextView.class);
    // tvReBind, llMine and tvLoginOut have no field in MainActivity; only their listener is set
    // and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tvReBind, "method 'onViewClicked'");
    tvReBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMine, "method 'onViewClicked'");
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginOut, "method 'onViewClicked'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding's reference is cleared before anything else, so a repeated unbind throws instead
    // of clearing twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields this class assigned are nulled; the three listener-only views never had an
    // activity field.
    target.rlTopBar = null;
    target.rlMain = null;
    target.rvWaitConfirmHint = null;
    target.mMapView = null;
    target.vCenterPoint = null;
    target.ivPortrait = null;
    target.tvNickName = null;
    target.tvConnectionStatus = null;
    target.tvStepUnm = null;
    target.tvEllectricQuantity = null;
    target.ivMsgStatus = null;
    target.tvAddrs = null;
    target.tvTime = null;
    target.llFunction = null;
    target.tvTabA = null;
    target.tvTabB = null;
    target.tvTabC = null;
    target.ivSwitch = null;
    target.llBottomBlock = null;
    target.tvChatNum = null;

    // Removing the listeners drops the anonymous listeners, which reference the activity, from
    // views that could outlive it.
    ivMsgStatusView.setOnClickListener(null);
    ivMsgStatusView = null;
    llFunctionView.setOnClickListener(null);
    llFunctionView = null;
    tvTabAView.setOnClickListener(null);
    tvTabAView = null;
    tvTabBView.setOnClickListener(null);
    tvTabBView = null;
    tvTabCView.setOnClickListener(null);
    tvTabCView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    tvReBindView.setOnClickListener(null);
    tvReBindView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}
