/*
 * Robolectric tests of the ad controller's cache timing and of the ad shown on back from four
 * screens. Before each test, reflection resets the private static pending flag and MainActivity is
 * created. Any ad still loaded is then shown and closed, so isLoaded starts false.
 */
package com.jalnezo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import com.galnevo.ghost.MainActivity;
import com.galnevo.ghost.answerCall.Answer;
import com.galnevo.ghost.answerCall.InComing;
import com.galnevo.ghost.mainSettings.Setting;
import com.galnevo.ghost.mainSettings.TimeSettings;
import com.jalnezo.sdk.RaccoonAds;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RaccoonAdControllerTest {

  private final ShadowLooper looper = shadowOf(getMainLooper());
  private MainActivity main;

  @Before
  public void startTheAppAfresh() throws Exception {
    // The first ready of the process is marked in a static, which earlier tests have used up.
    Field pending = RaccoonAdController.class.getDeclaredField("pending");
    pending.setAccessible(true);
    pending.set(null, true);
    main = Robolectric.buildActivity(MainActivity.class).create().get();
    RaccoonAdController.showAd(); // takes whatever ad an earlier test left loaded
    // idle() runs tasks due now, such as a posted adClosed, without moving the clock, so the
    // delays below count from here.
    looper.idle();
  }

  @Test
  public void firstCacheOneSecondAfterReadyThenEvery150To240Seconds() {
    looper.idleFor(Duration.ofMillis(999));
    assertFalse(RaccoonAds.isLoaded());
    looper.idleFor(Duration.ofMillis(1));
    assertTrue(RaccoonAds.isLoaded());
    RaccoonAdController.showAd();
    looper.idle();
    // No ad may load for 150 s less 1 ms after the show, yet one must within 91 s more, placing
    // the next cache between 150 and 240.999 seconds.
    looper.idleFor(Duration.ofSeconds(150).minusMillis(1));
    assertFalse(RaccoonAds.isLoaded());
    looper.idleFor(Duration.ofSeconds(91));
    assertTrue(RaccoonAds.isLoaded());
  }

  @Test
  public void backFromEachScreenShowsTheLoadedAd() {
    // Sound is switched off for the InComing screen in the loop; this test registers no ringtone
    // media with ShadowMediaPlayer.
    main.getSharedPreferences(Setting.MY_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("phoneSound", false).commit();
    for (Class<? extends Activity> screen : List.of(Setting.class, TimeSettings.class, InComing.class, Answer.class)) {
      looper.idleFor(Duration.ofSeconds(241));
      assertTrue(RaccoonAds.isLoaded());
      Robolectric.buildActivity(screen).setup().get().onBackPressed();
      // The screen name is the failure message. RaccoonAds.show calls adOpened at once but posts
      // adClosed, so adState is 1 until the idle below runs it.
      assertEquals(screen.getName(), 1, RaccoonAdController.adState);
      looper.idle();
      assertEquals(0, RaccoonAdController.adState);
    }
  }
}
