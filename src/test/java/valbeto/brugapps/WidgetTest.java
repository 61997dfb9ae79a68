/*
 * Runs every test once per widget; each parameter row pairs a service class with its broadcast
 * receiver, the shared-preferences store it reads and the simple name of its configuration
 * activity. The tests bind widget ids to the receiver's provider and send broadcasts through the
 * receiver so the service starts with the intent it requested. They then check the drawn views,
 * the next alarm, started activities, toasts and log lines. setUp clears the process statics
 * first, so each run begins like a fresh process with no running service.
 */
package valbeto.brugapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The two countdown widgets, each through its own service, receiver and store. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WidgetTest {
	/**
	 * The test name shows the first parameter, the service class.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> widgets() {
		return Arrays.asList(new Object[][] { { advancedwidget2.class, new advancedwidget2.advancedwidget2_BR(), "statemanager2", "widgetconfig2" },
				{ advancedwidget3.class, new advancedwidget3.advancedwidget3_BR(), "statemanager3", "widgetconfig3" } });
	}

	private final Class<? extends android.app.Service> service;
	private final BroadcastReceiver receiver;
	private final String store;
	private final String config;

	public WidgetTest(Class<? extends android.app.Service> service, BroadcastReceiver receiver, String store, String config) {
		this.service = service;
		this.receiver = receiver;
		this.store = store;
		this.config = config;
	}

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
		// Gives any data source the service passes to MediaPlayer a 300 ms length and no
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/**
	 * Binding makes the shadow manager hold these ids for the provider, so getViewFor returns what
	 * the service last drew for each.
	 */
	private void place(int... ids) {
		for (int id : ids)
			Host.widgets().bindAppWidgetId(id, Host.provider(receiver.getClass()));
	}

	/**
	 * With no arguments the extra is an empty array, not missing.
	 */
	private Intent update(int... ids) {
		return new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
	}

	/**
	 * The top-left pixel of the gat image tells the tests which stored image a widget shows.
	 */
	private static int color(View widget) {
		Bitmap b = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.gat)).getDrawable()).getBitmap();
		return b.getPixel(0, 0);
	}

	@Test
	public void updateShowsStoredImageAndDaysAndSchedulesNext() throws Exception {
		place(7, 8);
		// Only widget 7 gets stored settings; widget 8 falls back to the defaults.
		Host.app().getSharedPreferences(store, 0).edit().putString("imatge_7", "3").putString("temps_7", "true").commit();
		Host.broadcast(receiver, service, update(7, 8));
		TextView label7 = Host.widgets().getViewFor(7).findViewById(R.id.Label1);
		assertEquals(View.VISIBLE, label7.getVisibility());
		assertTrue(label7.getText().toString(), label7.getText().toString().matches("\\d+ days"));
		assertEquals(View.GONE, Host.widgets().getViewFor(8).findViewById(R.id.Label1).getVisibility());
		// 0xFF1E3CC8 is expected for image "3", and 0xFFC81E1E for widget 8 with no stored image.
		assertEquals(0xFF1E3CC8, color(Host.widgets().getViewFor(7)));
		assertEquals(0xFFC81E1E, color(Host.widgets().getViewFor(8)));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(Host.app().getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The next update is expected about 5000 ms ahead, within 1000 ms either way.
		assertEquals(5000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 1000);
		// the alarm's start updates again
		Host.app().getSharedPreferences(store, 0).edit().putString("imatge_8", "2").commit();
		// Replays the alarm's saved intent with an alarm count. The service is still running, so
		// it gets the intent without being created again.
		Host.start(service, shadowOf(alarm.operation).getSavedIntent().putExtra(Intent.EXTRA_ALARM_COUNT, 1));
		assertEquals(0xFF1E8C28, color(Host.widgets().getViewFor(8)));
	}

	@Test
	public void idsComeFromTheIdThenTheArrayThenTheHost() throws Exception {
		// With no ids in the broadcast and none bound, the service is expected to log that it
		// found none.
		Host.broadcast(receiver, service, update());
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("No AppWidget Ids found!")));
		place(7, 8, 9);
		// The single id 9 wins over the array {7, 8}, so only 9 is drawn.
		Host.broadcast(receiver, service, update(7, 8).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9));
		assertNull(Host.widgets().getViewFor(7));
		assertNotNull(Host.widgets().getViewFor(9));
		// With no single id, the array is used: 7 is drawn and 8 still is not.
		Host.broadcast(receiver, service, update(7));
		assertNotNull(Host.widgets().getViewFor(7));
		assertNull(Host.widgets().getViewFor(8));
		// An empty array falls back to all ids bound on the host, which finally draws 8.
		Host.broadcast(receiver, service, update());
		assertNotNull(Host.widgets().getViewFor(8));
	}

	@Test
	public void tapOpensTheConfigurationOfThatWidget() throws Exception {
		place(7, 8);
		Host.broadcast(receiver, service, update(7, 8));
		// The click fires the widget's pending intent, which queues a service start; Host.start
		// then delivers it.
		Host.widgets().getViewFor(7).findViewById(R.id.pMain).performClick();
		Intent tap = shadowOf(Host.app()).getNextStartedService();
		Host.start(service, tap);
		Intent open = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, open.getAction());
		assertEquals("valbeto.brugapps." + config, open.getComponent().getClassName());
		// The extra must carry the tapped widget's id, 7, not the other placed id.
		assertEquals(7, open.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertTrue(open.hasExtra("startedManually"));
	}

	@Test
	public void tapAfterAnUpdateOfSeveralWidgetsOnlyWarns() throws Exception {
		place(7, 8);
		Host.broadcast(receiver, service, update(7, 8));
		shadowOf(Host.app()).clearNextStartedActivities();
		// Invokes the static click sub by reflection with no arguments, as a tap right after one
		// update drew two widgets.
		service.getMethod("_pmain_click2").invoke(null);
		assertEquals("Event fired from more than one widget?", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(Host.app()).getNextStartedActivity());
	}

	@Test
	public void optionsChangeRefreshesAndDisabledStops() throws Exception {
		place(7);
		// Sends the options-change action straight to the service for widget 7; it should log,
		// redraw 7 and not stop.
		Host.start(service, new Intent("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS").setClass(Host.app(), service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Settings of Widget changed")));
		assertNotNull(Host.widgets().getViewFor(7));
		assertNull(shadowOf(Host.app()).getNextStoppedService());
		// After the disabled broadcast the service is expected to stop itself.
		Host.broadcast(receiver, service, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertEquals(service.getName(), shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
	}
}
