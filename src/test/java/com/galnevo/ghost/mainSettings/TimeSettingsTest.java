/*
 * Robolectric tests of the timer screen. Each of seven buttons schedules a single RTC_WAKEUP alarm
 * a fixed number of seconds past the click; its pending intent targets InComing, and a matching
 * toast appears. A second test fires the alarm, sets it again and fires again.
 */
package com.galnevo.ghost.mainSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.galnevo.ghost.R;
import com.galnevo.ghost.answerCall.InComing;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimeSettingsTest {

  @Test
  public void eachButtonSetsOneWakeUpAlarmThatFarAheadForTheCall() {
    TimeSettings screen = Robolectric.buildActivity(TimeSettings.class).setup().get();
    ShadowAlarmManager alarms = shadowOf(screen.getSystemService(AlarmManager.class));
    int[] buttons = {R.id.M2, R.id.O2, R.id.R2, R.id.L2, R.id.P2, R.id.Q2, R.id.N2};
    int[] seconds = {10, 60, 300, 600, 1200, 1800, 3600};
    String[] toasts = {"10 seconds", "1 minute", "5 minute", "10 minute", "20 minute", "30 minute", "1 hour"};
    for (int i = 0; i < buttons.length; i++) {
      long before = System.currentTimeMillis();
      screen.findViewById(buttons[i]).performClick();
      long after = System.currentTimeMillis();
      // The count stays 1 across all seven clicks, so each click must replace the earlier alarm
      // rather than add another.
      assertEquals(1, alarms.getScheduledAlarms().size());
      ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
      assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
      // Subtracting the delay gives when the alarm was set, which must fall between the clock
      // readings around the click; a click at t on the 60-second button is due at t + 60000 ms.
      long from = alarm.getTriggerAtMs() - seconds[i] * 1000L;
      assertTrue(before <= from && from <= after);
      assertEquals(InComing.class.getName(),
          shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
      assertEquals("call after " + toasts[i], ShadowToast.getTextOfLatestToast());
    }
  }

  @Test
  public void aTimerSetAfterTheFirstCallStillCalls() throws Exception {
    TimeSettings screen = Robolectric.buildActivity(TimeSettings.class).setup().get();
    ShadowAlarmManager alarms = shadowOf(screen.getSystemService(AlarmManager.class));
    screen.findViewById(R.id.M2).performClick();
    alarms.getNextScheduledAlarm().operation.send();
    screen.findViewById(R.id.M2).performClick();
    // There is no assertion: the test passes only if neither send throws, such as
    // PendingIntent.CanceledException for a cancelled intent.
    alarms.getNextScheduledAlarm().operation.send();
  }
}
