/*
 * Screen of seven delay buttons, from 10 seconds to 1 hour, that each schedule the InComing fake
 * call through AlarmManager and confirm with a toast. Back finishes the screen and then shows an
 * ad.
 */
package com.galnevo.ghost.mainSettings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galnevo.ghost.R;
import com.galnevo.ghost.answerCall.InComing;
import com.jalnezo.RaccoonAdController;

public class TimeSettings extends AppCompatActivity {

  /**
   * Buttons in ascending delay order: s10 10 s, btn1 1 min, btn5 5 min, btn10 10 min, btn20 20
   * min, btn30 30 min, h1 1 hour.
   */
  Button s10, btn1, btn5, btn10, btn20, btn30, h1;
  PendingIntent pendingIntent;
  AlarmManager alarmManager;
  Intent intent;

  /**
   * Converts the delay to milliseconds against wall-clock time, so for 300 seconds the alarm fires
   * at now + 300000 ms. RTC_WAKEUP wakes the device if it is asleep. The largest delay used, 3600
   * s, gives 3600000 ms, well within int range.
   */
  private void timer(int seconds, String toastText) {
    // From API 19 on, set may deliver the alarm later than the exact time to batch it with others.
    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (seconds * 1000), pendingIntent);
    Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onBackPressed() {
    finish();
    RaccoonAdController.showAd();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.I);
    s10 = findViewById(R.id.M2);
    btn1 = findViewById(R.id.O2);
    btn5 = findViewById(R.id.R2);
    btn10 = findViewById(R.id.L2);
    btn20 = findViewById(R.id.P2);
    btn30 = findViewById(R.id.Q2);
    h1 = findViewById(R.id.N2);
    initAds();


    intent = new Intent(this, InComing.class);
    // The same request code and intent are reused, so each new alarm replaces a pending one rather
    // than adding another. The intent stays valid after it is sent, so later timers still call.
    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

    // alarmManager must be assigned before any click, which holds because the listeners are
    // attached only after this line.
    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
    s10.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        timer(10, "call after 10 seconds");


      }
    });
    btn1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        timer(60, "call after 1 minute");

      }
    });

    btn5.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        timer(300, "call after 5 minute");


      }
    });

    btn10.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        timer(600, "call after 10 minute");

      }
    });

    btn20.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        timer(1200, "call after 20 minute");
      }
    });


    btn30.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        timer(1800, "call after 30 minute");
      }
    });
    h1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        timer(3600, "call after 1 hour");

      }
    });

  }

  private void initAds() {



  }
}
