/*
 * Robolectric tests of the main screen. They check that the package's launch intent resolves to
 * MainActivity, that three buttons start InComing, TimeSettings and Setting, that the press
 * leading to Setting uses up a loaded ad, and that a menu item shares a store link through a
 * chooser. Each test builds its own activity with setup(), which runs create, start and resume.
 * Started intents are read back from the shadow one at a time.
 */
package com.galnevo.ghost;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import java.time.Duration;

import com.galnevo.ghost.answerCall.InComing;
import com.galnevo.ghost.mainSettings.Setting;
import com.galnevo.ghost.mainSettings.TimeSettings;
import com.jalnezo.RaccoonAdController;
import com.jalnezo.sdk.RaccoonAds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /** The README's start command: the launcher intent that the manifest declares brings up the app. */
  @Test
  public void launcherIntentStartsTheApp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The class comes from the intent the package manager resolves, not from a hard-coded name, so
    // the test fails if the manifest's launcher entry points elsewhere; asSubclass throws
    // ClassCastException if that class is not an Activity.
    Class<? extends Activity> screen =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity started = Robolectric.buildActivity(screen, launch).setup().get();
    assertEquals(MainActivity.class, started.getClass());
    System.out.println("Started " + started.getTitle() + " (" + launch.getComponent().flattenToShortString() + ")");
  }

  @Test
  public void buttonsOpenTheirScreensAndSettingsShowsAnAd() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Idling moves the main looper's clock 241 seconds and runs every task due by then.
    // RaccoonAdControllerTest expects the first cache one second after ready and later ones within
    // 240 seconds, so an ad is loaded before the Setting press.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(241)); // an ad is loaded by then
    ShadowActivity shadow = shadowOf(main);
    main.findViewById(R.id.U2).performClick();
    // getNextStartedActivity removes each intent as it returns it, so each assertion sees only the
    // start caused by the click just before it.
    assertEquals(InComing.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    main.findViewById(R.id.tf).performClick();
    assertEquals(TimeSettings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    assertTrue(RaccoonAds.isLoaded());
    // Only this press is expected to show the ad. RaccoonAds.show clears isLoaded and calls
    // adOpened at once, but posts adClosed, so adState is still 1 because the looper is not idled
    // again.
    main.findViewById(R.id.vd).performClick();
    assertEquals(Setting.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    assertFalse(RaccoonAds.isLoaded());
    assertEquals(1, RaccoonAdController.adState);
  }

  @Test
  public void shareItemOpensAChooserOfTheStoreLink() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertTrue(shadowOf(main).clickMenuItem(R.id.n0));
    Intent chooser = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser carries the actual send intent in EXTRA_INTENT, as Intent.createChooser builds
    // it.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals(main.getString(R.string.I0), send.getStringExtra(Intent.EXTRA_SUBJECT));
    // The text must hold the app id as a query value followed by a space, so a link to another
    // package, or one that ends the text, fails.
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("?id=" + BuildConfig.APPLICATION_ID + " "));
  }
}
