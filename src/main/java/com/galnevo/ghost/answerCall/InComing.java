/*
 * Fake incoming-call screen that reads the caller's name, number, photo and sound and vibration
 * switches from the preferences file that Setting writes, then rings and vibrates while
 * RaccoonAdController.adState is 0. Swiping accept opens Answer and closes this screen and those
 * beneath it, while swiping cancel returns to the home screen and stops ringing. Without an
 * answer, a 30-second countdown ends the task. Pausing or stopping the screen silences sound and
 * vibration through finishPlayer.
 */
package com.galnevo.ghost.answerCall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ebanx.swipebtn.OnStateChangeListener;
import com.ebanx.swipebtn.SwipeButton;
import com.galnevo.ghost.MainActivity;
import com.galnevo.ghost.R;
import com.jalnezo.RaccoonAdController;
import com.jalnezo.sdk.RaccoonAds;

public class InComing extends AppCompatActivity {

  private TextView nameUser, numberUser;
  public static final String MY_PREFS_NAME = "MyPrefsFile";
  private MediaPlayer mPlayer;
  private Vibrator vibration;
  /**
   * Boxed values filled by initSharedPreferences; reading them before that call would unbox null.
   */
  private Boolean vibrationOn, soundOn;
  private ImageView iCall;

  /**
   * Stops sound and vibration only when adState is 0. That is the only case in which onCreate
   * starts them and assigns vibration.
   */
  private void finishPlayer() {
    if (RaccoonAdController.adState == 0) {
      if (mPlayer != null) {
        if (mPlayer.isPlaying()) {
          mPlayer.stop();
        }
      }

      if (vibrationOn) {
        vibration.cancel();
      }
    }
  }

  private void initSharedPreferences() {
    SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

    String aName = prefs.getString("name", getString(R.string.j2));
    String aNumber = prefs.getString("number", getString(R.string.k2));
     vibrationOn = prefs.getBoolean("phoneVibration", true);
    soundOn = prefs.getBoolean("phoneSound", true);
    nameUser.setText(aName);
    numberUser.setText(aNumber);

    iCall = findViewById(R.id.X6);
    // Photo index 1 to 8 picks drawable bg_1 to bg_8; for example 3 looks up bg_3. A name with no
    // matching drawable gives identifier 0.
    int photoNumber = prefs.getInt("photoUri", 1);
    String photoName = "bg_" + photoNumber;
    int imageResource = getResources().getIdentifier(photoName, "drawable", getPackageName());
    iCall.setImageResource(imageResource);
  }

  private void killApp() {
    finishAffinity();
  }

  @Override
  public void onBackPressed() {
    finishPlayer();
    finish();
    RaccoonAdController.showAd();

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (RaccoonAdController.adState==1)
      onBackPressed();

    setContentView(R.layout.E);
    // These flags let the call screen appear over the lock screen, wake the display and keep it on
    // while ringing.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

    nameUser = findViewById(R.id.df);
    numberUser = findViewById(R.id.ef);

    SwipeButton mAcceptBtn = findViewById(R.id.Be);
    // Answer is started before this screen and the activities beneath it are closed with
    // finishAffinity.
    mAcceptBtn.setOnStateChangeListener(active -> {
      startActivity(new Intent(getApplicationContext(), Answer.class));
      finish();

      killApp();
    });

    SwipeButton mCancelBtn = findViewById(R.id.Ce);
    mCancelBtn.setOnStateChangeListener(new OnStateChangeListener() {
      @Override
      public void onStateChange(boolean active) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);

        if (RaccoonAds.isLoaded()) {
          startActivity(intent);
          finish();

        } else {

          startActivity(intent);
          finish();
        }
        finishPlayer();
      }
    });

    initSharedPreferences();

    // The player is created whatever adState is, so onDestroy has one to release unless create
    // returned null.
    mPlayer = MediaPlayer.create(this, R.raw.e);

    Log.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ INCOMING ", "DEBUG " + RaccoonAdController.adState);

    if (RaccoonAdController.adState == 0) {
      if (soundOn) {
        mPlayer.setVolume(50, 50);
        mPlayer.start();
      }

      // Pre-Oreo pattern: wait 0 ms, vibrate 500 ms, pause 1000 ms, and repeat index 0 loops it
      // until cancel. On Oreo and later only a single 500 ms pulse fires.
      long pattern[] = {0, 500, 1000};


      vibration = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        if (vibrationOn) {
          vibration.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        }
      } else {
        if (vibrationOn) {
          vibration.vibrate(pattern, 0);
        }


      }

      // Ends the fake call after 30 seconds without an answer
      new CountDownTimer(30000, 1000) {

        public void onTick(long millisUntilFinished) {


        }

        public void onFinish() {
          finish();
          killApp();

        }

      }.start();
    }

  }


  @Override
  public void onPause() {
    super.onPause();
    finishPlayer();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mPlayer != null) {
      // A stopped MediaPlayer cannot simply be started again, so the old one is released and a
      // fresh one is created. This restart does not check adState.
      if (!mPlayer.isPlaying()) {
        if (soundOn) {
          mPlayer.release();
          mPlayer = MediaPlayer.create(this, R.raw.e);
          mPlayer.start();
        }
      }


    }
  }


  @Override
  public void onStop() {
    super.onStop();
    finishPlayer();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPlayer != null) {
      mPlayer.release();
    }
  }

}
