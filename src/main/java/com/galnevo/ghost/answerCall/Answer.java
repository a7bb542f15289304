/*
 * Screen shown after the fake call is accepted, with a call-duration label that counts up once per
 * second until the screen is destroyed. Back finishes the screen and then shows an ad. The hang-up
 * icon opens the home screen and shows an ad.
 */
package com.galnevo.ghost.answerCall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galnevo.ghost.MainActivity;
import com.galnevo.ghost.R;
import com.jalnezo.RaccoonAdController;

import java.util.Locale;

public class Answer extends AppCompatActivity {
  /**
   * Seconds elapsed since the screen opened; it starts at 0, and the runnable reads it before
   * incrementing it.
   */
  private long time;
  private ImageView stopCall;
  final Handler handler = new Handler();
  private TextView timer;

  @Override
  public void onBackPressed() {
    finish();
    RaccoonAdController.showAd();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.C);

    stopCall = findViewById(R.id.V2);
    stopCall.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v1) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        RaccoonAdController.showAd();

      }
    });


    timer = findViewById(R.id.ff);
    // Updates the call duration once per second
    handler.postDelayed(new Runnable() {
      public void run() {
        // Hours are dropped from the display: at time 3725, 3725 % 3600 = 125, giving min 2 and
        // sec 5, so the label reads 02:05.
        long min = (time % 3600) / 60;
        long sec = time % 60;
        String sTime = String.format(Locale.US, "%02d:%02d", min, sec);


        time++;
        timer.setText(sTime);
        handler.postDelayed(this, 1000);
      }
    }, 10);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the runnable from re-posting itself and touching the label after destruction.
    handler.removeCallbacksAndMessages(null);
    // Destroying this screen, other than for a configuration change, also finishes every activity
    // beneath it in the task.
    if (!isChangingConfigurations()) finishAffinity();

  }
}
