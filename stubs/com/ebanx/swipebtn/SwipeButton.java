// Small replacement for the swipe button library, which is not served: a labelled bar that, swiped
// across more than half its width, reports onStateChange(true) to its listener.
package com.ebanx.swipebtn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class SwipeButton extends TextView {

  private OnStateChangeListener listener;
  private float downX;

  public SwipeButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnStateChangeListener(OnStateChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
    } else if (event.getAction() == MotionEvent.ACTION_UP
        && event.getX() - downX > getWidth() / 2f && listener != null) {
      listener.onStateChange(true);
    }
    return true;
  }
}
