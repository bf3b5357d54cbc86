/*
 * Routes process lifecycle events to AppOpenAdResumeManager. Only ON_START is forwarded, to
 * onMoveToForeground, and catch-all dispatches are ignored.
 */
package com.bramerel.imageslideshow.photovideomaker.utils.admanager;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter for androidx.lifecycle.
 */
public class AppOpenAdResumeManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenAdResumeManager mReceiver;

  public AppOpenAdResumeManager_LifecycleAdapter(AppOpenAdResumeManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The manager has no catch-all handler, so an onAny pass has nothing to call.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With no logger the method always runs. With a logger, it runs only if approveCall accepts
      // this method name and call type 1.
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
    }
  }
}
