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
import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;

import anywheresoftware.b4a.BA;

/** The host's part in the tests: a new process, widgets placed on the home screen, broadcasts and dialog answers. */
class Host {
	private static final HashMap<Class<?>, ServiceController<?>> services = new HashMap<>();

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Robolectric keeps static fields between tests; a new process starts without them. */
	static void newProcess() throws Exception {
		services.clear();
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

	/** A service that runs gets the intent; one that does not is created first. */
	static <T extends Service> T start(Class<T> service, Intent intent) {
		ServiceController<?> running = services.get(service);
		if (running == null) {
			running = Robolectric.buildService(service, intent).create();
			services.put(service, running);
		}
		return service.cast(running.withIntent(intent).startCommand(0, 1).get());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Runs once the dialog that a later call shows waits for an answer. */
	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	/** Presses a button of the dialog that the next call shows. */
	static void answer(int button) {
		post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick());
	}

	static AlertDialog lastDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
