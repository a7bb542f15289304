// Part of the stand-in for the swipe button library, which is not served: see SwipeButton.
package com.ebanx.swipebtn;

public interface OnStateChangeListener {
  void onStateChange(boolean active);
}
