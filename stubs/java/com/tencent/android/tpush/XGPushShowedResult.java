// Stand-in for Tencent push (com.tencent.android.tpush): a notification the push service showed.
package com.tencent.android.tpush;

/**
 * The type of {@link XGPushBaseReceiver#onNotifactionShowedResult}. The stand-in push service shows
 * no notifications of its own, so none is ever delivered.
 */
public class XGPushShowedResult {
}
