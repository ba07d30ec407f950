/*
 * Routes lifecycle events to AppOpenAds. Only ON_START is passed on, as a call to onStart, and the
 * catch-all pass where onAny is true is ignored. When a logger is supplied, onStart runs only if
 * the logger approves the call.
 */
package com.garvovo.platforms.admob.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAds_LifecycleAdapter implements GeneratedAdapter {

  final AppOpenAds owner;

  AppOpenAds_LifecycleAdapter(AppOpenAds receiver) {
    this.owner = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        this.owner.onStart();
      }
    }
  }
}
