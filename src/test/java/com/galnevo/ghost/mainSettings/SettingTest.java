/*
 * Robolectric tests of the settings screen against the preference file InComing also reads. The
 * form first shows string and switch defaults, then saved values. Each photo radio button saves
 * its 1-based position at once. Back saves the form, so an InComing built afterwards shows it.
 */
package com.galnevo.ghost.mainSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.galnevo.ghost.R;
import com.galnevo.ghost.answerCall.InComing;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

  private final SharedPreferences prefs =
      RuntimeEnvironment.getApplication().getSharedPreferences(Setting.MY_PREFS_NAME, Context.MODE_PRIVATE);

  private static Setting open() {
    return Robolectric.buildActivity(Setting.class).setup().get();
  }

  private static String text(android.app.Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTheDefaultsThenWhatIsSaved() {
    Setting setting = open();
    assertEquals(setting.getString(R.string.j2), text(setting, R.id.V4));
    assertEquals(setting.getString(R.string.k2), text(setting, R.id.W4));
    assertTrue(((Switch) setting.findViewById(R.id.De)).isChecked());
    assertTrue(((Switch) setting.findViewById(R.id.Ee)).isChecked());
    assertEquals(R.id.lc, ((RadioGroup) setting.findViewById(R.id.tc)).getCheckedRadioButtonId());

    // Only phoneSound is written, so phoneVibration must keep its default of on; photoUri 6 maps
    // to the sixth button in the order listed below.
    prefs.edit().putString("name", "Bob").putString("number", "42").putBoolean("phoneSound", false)
        .putInt("photoUri", 6).commit();
    setting = open();
    assertEquals("Bob", text(setting, R.id.V4));
    assertEquals("42", text(setting, R.id.W4));
    assertFalse(((Switch) setting.findViewById(R.id.De)).isChecked());
    assertTrue(((Switch) setting.findViewById(R.id.Ee)).isChecked());
    assertEquals(R.id.qc, ((RadioGroup) setting.findViewById(R.id.tc)).getCheckedRadioButtonId());
  }

  @Test
  public void choosingAPhotoSavesItAtOnce() {
    RadioGroup photos = open().findViewById(R.id.tc);
    int[] buttons = {R.id.lc, R.id.mc, R.id.nc, R.id.oc, R.id.pc, R.id.qc, R.id.rc, R.id.sc};
    // Going from the last button down makes every check a change of selection, including the first
    // button. That button is already checked on open, and RadioGroup ignores a check of the
    // current id, so checking it first would save nothing.
    for (int i = buttons.length - 1; i >= 0; i--) {
      photos.check(buttons[i]);
      assertEquals(i + 1, prefs.getInt("photoUri", 0));
    }
  }

  @Test
  public void backSavesTheFormForTheCallScreen() {
    Setting setting = open();
    ((EditText) setting.findViewById(R.id.V4)).setText("");
    ((EditText) setting.findViewById(R.id.W4)).setText("555");
    ((Switch) setting.findViewById(R.id.De)).setChecked(false);
    ((Switch) setting.findViewById(R.id.Ee)).setChecked(false);
    setting.onBackPressed();
    assertFalse(prefs.getBoolean("phoneSound", true));
    assertFalse(prefs.getBoolean("phoneVibration", true));

    InComing call = Robolectric.buildActivity(InComing.class).setup().get();
    assertEquals("", text(call, R.id.df));
    assertEquals("555", text(call, R.id.ef));
  }
}
