/*
 * Home screen with three buttons that open the fake-call, settings and call-timer screens, plus an
 * options menu whose one handled item shares a store link. On creation it builds the ad controller
 * and sends a conversion request through Inref. Only the settings button goes through
 * openActivity, so only that path also shows an ad.
 */
package com.galnevo.ghost;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.inref.Inref;
import com.galnevo.ghost.answerCall.InComing;
import com.galnevo.ghost.mainSettings.Setting;
import com.galnevo.ghost.mainSettings.TimeSettings;
import com.jalnezo.RaccoonAdController;

public class MainActivity extends AppCompatActivity {


  /**
   * Starts the target screen first and then asks for an ad, so the ad request comes after the new
   * screen is launched.
   */
  private void openActivity(Intent intent) {
    startActivity(intent);
    RaccoonAdController.showAd();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.H);
    Toolbar toolbar = findViewById(R.id.yf);
    Button call = findViewById(R.id.U2);
    Button time_btn = findViewById(R.id.tf);
    Button settings = findViewById(R.id.vd);
    setSupportActionBar(toolbar);
   initAds();

    settings.setOnClickListener(v -> openActivity(new Intent(getApplicationContext(), Setting.class)));
    call.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), InComing.class)));
    time_btn.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), TimeSettings.class)));


    // The request is issued from onCreate, so it is made again whenever this activity is
    // recreated.
    Inref inref = new Inref(this);
    inref.sendConversion("https://api.tracking.example/conversion?clickid=");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.c, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.n0) {
      try {
        String shareAppName = getResources().getString(R.string.I0);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareAppName);
        // The message is the app name, a recommendation line and a store URL built from the
        // running package name, each ending with a newline.
        String shareMessage = shareAppName + "\n" + "I recommend this developer.\n";
        shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, shareAppName));
      } catch (Exception e) {
        e.toString();
      }

      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void initAds() {
    new RaccoonAdController(this);

  }
}
