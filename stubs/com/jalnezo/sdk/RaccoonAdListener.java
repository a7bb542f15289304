// Stand-in for the ad SDK's listener: the callbacks that RaccoonAdController implements.
package com.jalnezo.sdk;

public interface RaccoonAdListener {
  void sdkReady();

  void sdkFailed();

  void adLoaded();

  void adFailed();

  void adOpened();

  void adClosed();

  void adClicked();
}
