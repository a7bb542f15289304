/*
 * Robolectric tests of the answered-call screen. They check a seconds timer shown as mm:ss that
 * advances with the main looper's clock and stops once the activity is destroyed, an end button
 * that returns to MainActivity, and a recreate that does not finish the call.
 */
package com.galnevo.ghost.answerCall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import java.time.Duration;

import com.galnevo.ghost.MainActivity;
import com.galnevo.ghost.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnswerTest {

  /**
   * As a field initializer this runs once per test method, so every test gets a fresh, set-up
   * Answer.
   */
  private final Answer answer = Robolectric.buildActivity(Answer.class).setup().get();

  @Test
  public void showsTheCallTimeAsSecondsPass() {
    TextView timer = answer.findViewById(R.id.ff);
    // The first 10 ms lets an initial posted update run, so 00:00 shows before a whole second
    // passes; each further second adds one.
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
    assertEquals("00:00", timer.getText().toString());
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("00:01", timer.getText().toString());
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("00:02", timer.getText().toString());
  }

  @Test
  public void endCallOpensTheMainScreen() {
    answer.findViewById(R.id.V2).performClick();
    assertEquals(MainActivity.class.getName(),
        shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void endingTheCallStopsTheTimer() {
    ActivityController<Answer> call = Robolectric.buildActivity(Answer.class).setup();
    TextView timer = call.get().findViewById(R.id.ff);
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
    // Destroying after the first update and then idling two seconds checks that no pending tick
    // still writes the view; a running timer would show 00:02.
    call.pause().stop().destroy();
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals("00:00", timer.getText().toString());
  }

  @Test
  public void rotatingKeepsTheCallOpen() {
    ActivityController<Answer> call = Robolectric.buildActivity(Answer.class).setup();
    Answer before = call.get();
    // recreate tears the activity down and builds a new one; the old instance must not have called
    // finish during that teardown.
    call.recreate();
    assertFalse(before.isFinishing());
  }
}
