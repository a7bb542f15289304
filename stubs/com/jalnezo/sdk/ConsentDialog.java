// Stand-in for the ad SDK's consent dialog, which is not needed here: show() shows nothing.
package com.jalnezo.sdk;

import android.content.Context;

public class ConsentDialog {

  public void show() {
  }

  public static class Builder {

    public Builder withContext(Context context) {
      return this;
    }

    public Builder ifNeeded() {
      return this;
    }

    public ConsentDialog build() {
      return new ConsentDialog();
    }
  }
}
