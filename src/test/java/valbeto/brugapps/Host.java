package valbeto.brugapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

import anywheresoftware.b4a.BA;

/** The host's part in the tests: a new process, widgets placed on the home screen, broadcasts and dialog answers. */
class Host {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Robolectric keeps static fields between tests; a new process starts without them. */
	static void newProcess() throws Exception {
		for (Class<?> c : new Class<?>[] { main.class, widgetconfig2.class, widgetconfig3.class, widgetconfig4.class, advancedwidget2.class, advancedwidget3.class, animated.class }) {
			set(c, "processBA", null);
			try {
				set(c, "isFirst", true);
			} catch (NoSuchFieldException e) {
				// a service
			}
		}
		set(main.class, "processGlobalsRun", false);
		BA.applicationContext = null;
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	static ShadowAppWidgetManager widgets() {
		return shadowOf(AppWidgetManager.getInstance(app()));
	}

	static ComponentName provider(Class<?> receiver) {
		return new ComponentName(app(), receiver);
	}

	/** The broadcast reaches the receiver, then the service starts with the intent it asked for. */
	static <T extends Service> T broadcast(BroadcastReceiver receiver, Class<T> service, Intent broadcast) {
		shadowOf(app()).clearStartedServices();
		receiver.onReceive(app(), broadcast);
		return start(service, shadowOf(app()).getNextStartedService());
	}

	static <T extends Service> T start(Class<T> service, Intent intent) {
		return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Presses a button of the next dialog once it is shown; run before the call that shows it. */
	static void answer(int button) {
		new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
	}

	static AlertDialog lastDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
