/*
 * Robolectric tests of the incoming-call screen. They cover the caller shown from saved
 * preferences or defaults, ringtone and vibration and their switches, accept and decline swipes,
 * back, a timeout, the early close while adState is 1, and player release. setUp registers the raw
 * ringtone with ShadowMediaPlayer and records every player created, which ringing() and the
 * release test read. Preferences are written before ring() builds the activity.
 */
package com.galnevo.ghost.answerCall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.galnevo.ghost.MainActivity;
import com.galnevo.ghost.R;
import com.jalnezo.RaccoonAdController;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class InComingTest {

  private final List<MediaPlayer> players = new ArrayList<>();
  private SharedPreferences prefs;

  @Before
  public void setUp() {
    Context app = RuntimeEnvironment.getApplication();
    // ShadowMediaPlayer fails on a data source it holds no info for; the info gives a 1000 ms
    // duration and no preparation delay.
    ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.e),
        new ShadowMediaPlayer.MediaInfo(1000, 0));
    // Players are kept in creation order, so get(0) is the first player the activity makes and
    // get(1) the next.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    prefs = app.getSharedPreferences(InComing.MY_PREFS_NAME, Context.MODE_PRIVATE);
    // adState is static and outlives a single test, so it is reset to 0, under which the screen
    // rings.
    RaccoonAdController.adState = 0;
  }

  private static InComing ring() {
    return Robolectric.buildActivity(InComing.class).setup().get();
  }

  private boolean ringing() {
    return players.stream().anyMatch(MediaPlayer::isPlaying);
  }

  private static boolean vibrating(InComing call) {
    return shadowOf(call.getSystemService(Vibrator.class)).isVibrating();
  }

  private static void assertCaller(InComing call, String name, String number, int photo) {
    assertEquals(name, ((TextView) call.findViewById(R.id.df)).getText().toString());
    assertEquals(number, ((TextView) call.findViewById(R.id.ef)).getText().toString());
    // getCreatedFromResId gives the drawable's source resource, so photo must be a drawable id
    // such as R.drawable.bg_3, not the stored index 3.
    assertEquals(photo, shadowOf(((ImageView) call.findViewById(R.id.X6)).getDrawable()).getCreatedFromResId());
  }

  private static void swipe(View button) {
    button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    // From a DOWN at x 0, the UP lands one pixel past the width, beyond the half-width SwipeButton
    // needs before it reports onStateChange(true); with width 0, x 1 still exceeds 0.
    button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, button.getWidth() + 1, 0, 0));
  }

  private static String nextScreen(InComing call) {
    return shadowOf(call).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void showsTheSavedCallerAndRingsAndVibrates() {
    prefs.edit().putString("name", "Alice").putString("number", "0123").putInt("photoUri", 3).commit();
    InComing call = ring();
    assertCaller(call, "Alice", "0123", R.drawable.bg_3);
    assertTrue(ringing());
    assertTrue(vibrating(call));
  }

  @Test
  public void showsTheDefaultsAndStaysStillWithSoundAndVibrationOff() {
    prefs.edit().putBoolean("phoneSound", false).putBoolean("phoneVibration", false).commit();
    InComing call = ring();
    assertCaller(call, call.getString(R.string.j2), call.getString(R.string.k2), R.drawable.bg_1);
    assertFalse(ringing());
    assertFalse(vibrating(call));
  }

  @Test
  public void acceptOpensAnswerAndEndsTheCall() {
    InComing call = ring();
    swipe(call.findViewById(R.id.Be));
    assertEquals(Answer.class.getName(), nextScreen(call));
    assertTrue(call.isFinishing());
  }

  @Test
  public void declineOpensTheMainScreenAndStopsTheRing() {
    InComing call = ring();
    swipe(call.findViewById(R.id.Ce));
    assertEquals(MainActivity.class.getName(), nextScreen(call));
    assertTrue(call.isFinishing());
    assertFalse(ringing());
  }

  @Test
  public void backStopsTheRing() {
    InComing call = ring();
    call.onBackPressed();
    assertTrue(call.isFinishing());
    assertFalse(ringing());
  }

  @Test
  public void unansweredCallEndsAfter30Seconds() {
    InComing call = ring();
    // Not finishing at 29 seconds but finishing at 30 bounds the timeout to more than 29 and at
    // most 30 seconds.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
    assertFalse(call.isFinishing());
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(call.isFinishing());
  }

  @Test
  public void callWhileAnAdIsOpenClosesWithoutRinging() {
    RaccoonAdController.adState = 1;
    // Only create() runs; the activity is expected to be finishing and silent after onCreate
    // alone.
    InComing call = Robolectric.buildActivity(InComing.class).create().get();
    assertTrue(call.isFinishing());
    assertFalse(ringing());
    assertFalse(vibrating(call));
  }

  @Test
  public void resumingAndClosingReleaseThePlayers() {
    ActivityController<InComing> call = Robolectric.buildActivity(InComing.class).setup();
    // A pause and resume is expected to release the first player to END and ring with a second
    // one; the final destroy must release that second player too.
    call.pause().resume();
    assertTrue(ringing());
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    call.pause().stop().destroy();
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
  }
}
