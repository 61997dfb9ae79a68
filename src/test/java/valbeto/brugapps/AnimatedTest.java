/*
 * Drives the animated widget with id 5 bound to animated_BR. An update broadcast draws the first
 * frame and schedules an alarm about two seconds out, and starting the service with that alarm's
 * saved intent swaps frames. A disable broadcast stops the service and leaves no alarm. A tap on
 * pMain starts the service, which opens widgetconfig4. Frames are told apart by the colour of
 * pixel (0,0) of the gat image.
 */
package valbeto.brugapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The animated widget and the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AnimatedTest {
	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		// Every media file reports a 300 ms duration, so playback completes in the simulated
		// player.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		Host.widgets().bindAppWidgetId(5, Host.provider(animated.animated_BR.class));
	}

	private int frame() {
		return ((BitmapDrawable) ((ImageView) Host.widgets().getViewFor(5).findViewById(R.id.gat)).getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void framesAlternateEveryTwoSeconds() {
		Host.broadcast(new animated.animated_BR(), animated.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
		assertEquals(0xFFFAFAFA, frame());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(Host.app().getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The alarm must fall 2000 ms ahead, within a tolerance of 1000 ms.
		assertEquals(2000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 1000);
		Host.start(animated.class, shadowOf(alarm.operation).getSavedIntent());
		assertEquals(0xFF0A0A0A, frame());
		// The same saved intent flips the frame back, so two frames alternate.
		Host.start(animated.class, shadowOf(alarm.operation).getSavedIntent());
		assertEquals(0xFFFAFAFA, frame());
	}

	@Test
	public void disabledStopsAndCancelsTheNextFrame() {
		Host.broadcast(new animated.animated_BR(), animated.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
		Host.broadcast(new animated.animated_BR(), animated.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertEquals(animated.class.getName(), shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
		// Once disabled, no further frame alarm remains scheduled.
		assertNull(shadowOf(Host.app().getSystemService(AlarmManager.class)).getNextScheduledAlarm());
	}

	@Test
	public void tapOpensWidgetconfig4WithItsLayout() {
		Host.broadcast(new animated.animated_BR(), animated.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
		Host.widgets().getViewFor(5).findViewById(R.id.pMain).performClick();
		// The tap's intent is handed to the service, and the service starts the activity that is
		// read next.
		Host.start(animated.class, shadowOf(Host.app()).getNextStartedService());
		Intent open = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(widgetconfig4.class.getName(), open.getComponent().getClassName());
		widgetconfig4 screen = Robolectric.buildActivity(widgetconfig4.class, open).setup().get();
		Host.idle();
		// Each view of the animat layout must be shown and have a non-zero width.
		for (int id : new int[] { R.id.panel2, R.id.title, R.id.gatet, R.id.gathd, R.id.texte, R.id.button1, R.id.label1, R.id.inst })
			assertTrue(screen.findViewById(id).isShown() && screen.findViewById(id).getWidth() > 0);
		// The gatet view comes out square.
		assertEquals(screen.findViewById(R.id.gatet).getWidth(), screen.findViewById(R.id.gatet).getHeight());
	}
}
