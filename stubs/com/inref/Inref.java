// Stand-in for the conversion-tracking service, which can't be had here: it sends nothing.
package com.inref;

import android.content.Context;

public class Inref {

  public Inref(Context context) {
  }

  public void sendConversion(String url) {
  }
}
