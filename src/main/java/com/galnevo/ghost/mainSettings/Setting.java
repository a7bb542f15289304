/*
 * Settings screen for the fake caller: name, number, sound and vibration switches and a choice of
 * eight photos, all stored in the MyPrefsFile preferences that InComing reads. Saved values, or
 * defaults, are loaded into the views on creation. A photo choice is written as soon as the radio
 * selection changes. Text and switches are written by saveSettings on back press and again on
 * destruction.
 */
package com.galnevo.ghost.mainSettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.galnevo.ghost.R;
import com.jalnezo.RaccoonAdController;

public class Setting extends AppCompatActivity {

  /**
   * Must match InComing.MY_PREFS_NAME, and the keys name, number, phoneSound, phoneVibration and
   * photoUri must match too, for the call screen to see these settings.
   */
  public static final String MY_PREFS_NAME = "MyPrefsFile";
  private EditText ent_Name, ent_Number;
  private Switch sw_Sound, sw_Vibration;
  private RadioGroup radioGroup;


  private void initSharedPreferences() {
    SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
    String aName = prefs.getString("name", getString(R.string.j2));
    String aNumber = prefs.getString("number", getString(R.string.k2));
    boolean aSound = prefs.getBoolean("phoneSound", true);
    boolean aVibration = prefs.getBoolean("phoneVibration", true);

    sw_Sound.setChecked(aSound);
    sw_Vibration.setChecked(aVibration);
    ent_Name.setText(aName);
    ent_Number.setText(aNumber);


    // Stored index 1 to 8 maps to one radio button each; any other value leaves the group with no
    // button checked.
    int idx = prefs.getInt("photoUri", 1);
    if (idx == 1) {
      radioGroup.check(R.id.lc);

    }
    if (idx == 2) {
      radioGroup.check(R.id.mc);
    }
    if (idx == 3) {
      radioGroup.check(R.id.nc);
    }
    if (idx == 4) {
      radioGroup.check(R.id.oc);
    }

    if (idx == 5) {
      radioGroup.check(R.id.pc);
    }
    if (idx == 6) {
      radioGroup.check(R.id.qc);
    }
    if (idx == 7) {
      radioGroup.check(R.id.rc);

    }

    if (idx == 8) {
      radioGroup.check(R.id.sc);

    }

  }

  @Override
  public void onBackPressed() {
    finish();
    saveSettings();
    RaccoonAdController.showAd();
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.G);
    initAds();
    ent_Name = findViewById(R.id.V4);
    ent_Number = findViewById(R.id.W4);
    sw_Sound = findViewById(R.id.De);
    sw_Vibration = findViewById(R.id.Ee);
    radioGroup = findViewById(R.id.tc);
    // Loading before the listener is attached means the radioGroup.check calls above do not
    // trigger writes back to preferences.
    initSharedPreferences();


    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

      // One editor is created with the listener and reused; each apply commits only the photo
      // index just put.
      SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();

      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
          case R.id.lc: {
            editor.putInt("photoUri", 1);
            editor.apply();
            break;
          }
          case R.id.mc: {
            editor.putInt("photoUri", 2);
            editor.apply();
            break;
          }
          case R.id.nc: {
            editor.putInt("photoUri", 3);
            editor.apply();
            break;
          }
          case R.id.oc: {
            editor.putInt("photoUri", 4);
            editor.apply();
            break;
          }
          case R.id.pc: {
            editor.putInt("photoUri", 5);
            editor.apply();
            break;
          }
          case R.id.qc: {
            editor.putInt("photoUri", 6);
            editor.apply();
            break;
          }
          case R.id.rc: {
            editor.putInt("photoUri", 7);
            editor.apply();
            break;
          }
          case R.id.sc: {
            editor.putInt("photoUri", 8);
            editor.apply();
            break;
          }
        }
      }
    });

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    saveSettings();


  }

  /**
   * Writes the current view contents asynchronously with apply and leaves the photo index to the
   * radio listener. It is called from both onBackPressed and onDestroy, so leaving by back saves
   * twice with the same values.
   */
  public void saveSettings() {

    SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
    editor.putString("name", ent_Name.getText().toString());
    editor.putString("number", ent_Number.getText().toString());
    editor.putBoolean("phoneSound", sw_Sound.isChecked());
    editor.putBoolean("phoneVibration", sw_Vibration.isChecked());

    editor.apply();
  }

  private void initAds() {




  }
}
