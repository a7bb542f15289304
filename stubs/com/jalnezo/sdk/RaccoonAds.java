// Stand-in for the ad SDK, which is not rebuilt: no network and no real ad. It reports to the
// listener on the main thread as the SDK would: sdkReady once initialized with a listener set,
// adLoaded after cache, and adOpened then adClosed when a loaded ad is shown.
package com.jalnezo.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RaccoonAds {

  private static boolean readyDue;
  private static boolean loaded;
  private static RaccoonAdListener listener;

  public static void initialize(Context context) {
    readyDue = true;
    reportReady();
  }

  public static void setAdListener(RaccoonAdListener adListener) {
    listener = adListener;
    reportReady();
  }

  // Ready comes after initialize returns, once a listener is set, to the listener set by then.
  private static void reportReady() {
    if (readyDue && listener != null) {
      readyDue = false;
      new Handler(Looper.getMainLooper()).post(() -> listener.sdkReady());
    }
  }

  public static void cache(Activity activity) {
    loaded = true;
    if (listener != null) {
      listener.adLoaded();
    }
  }

  public static boolean isLoaded() {
    return loaded;
  }

  public static void show() {
    if (!loaded) {
      return;
    }
    loaded = false;
    if (listener != null) {
      RaccoonAdListener shown = listener;
      shown.adOpened();
      new Handler(Looper.getMainLooper()).post(shown::adClosed);
    }
  }
}
