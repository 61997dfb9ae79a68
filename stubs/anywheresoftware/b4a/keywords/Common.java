// Stand-in for the B4A runtime's Common keywords: written from this project's callers, each member
// does its work on Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = null;

	public static class DateTime {
		public static final long TicksPerDay = 86400000L;

		public static long getNow() {
			return System.currentTimeMillis();
		}

		/** Dates are read as MM/dd/yyyy, at midnight of this device's time zone. */
		public static long DateParse(String date) throws ParseException {
			// The pattern is fixed in this stub, whereas B4A parses with the current
			// DateTime.DateFormat, which is MM/dd/yyyy only by default.
			return new SimpleDateFormat("MM/dd/yyyy", BA.cul).parse(date).getTime();
		}

		private static int get(long ticks, int field) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(ticks);
			return c.get(field);
		}

		public static int GetYear(long ticks) {
			return get(ticks, Calendar.YEAR);
		}

		public static int GetMonth(long ticks) {
			return get(ticks, Calendar.MONTH) + 1;
		}

		public static int GetDayOfMonth(long ticks) {
			return get(ticks, Calendar.DAY_OF_MONTH);
		}
	}

	public static class Colors {
		public static final int Black = Color.BLACK;
		public static final int Blue = Color.BLUE;

		public static int ARGB(int alpha, int red, int green, int blue) {
			return Color.argb(alpha, red, green, blue);
		}
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	public static class DialogResponse {
		public static final int POSITIVE = -1;
		public static final int CANCEL = -3;
		public static final int NEGATIVE = -2;
	}

	public static class LayoutValues {
		public int Width, Height;
		public float Scale;

		public double getApproximateScreenSize() {
			return Math.sqrt(Width * Width + Height * Height) / 160 / Scale;
		}
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void Msgbox(String message, String title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		return Msgbox.show(ba, new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title), positive, cancel, negative, icon, null);
	}

	/** An Intent as it is, a module class, or a module's name ("" is the calling module). */
	private static Intent getComponentIntent(BA ba, Object component) {
		if (component instanceof Intent)
			return (Intent) component;
		if (component instanceof Class)
			return new Intent(ba.context, (Class<?>) component);
		String name = "".equals(component) ? ba.className : ba.context.getPackageName() + "." + component;
		return new Intent().setClassName(ba.context, name);
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = getComponentIntent(ba, activity);
		if (ba.activity == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		ba.context.startService(getComponentIntent(ba, service));
	}

	/** An alarm starts the service at the given time. */
	/** The alarm's start of a service; StartServiceAt sets it and CancelScheduledService drops it. */
	private static PendingIntent scheduledStart(BA ba, Object service) {
		return PendingIntent.getService(ba.context, 1, getComponentIntent(ba, service), PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) {
		AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, scheduledStart(ba, service));
	}

	public static void CancelScheduledService(BA ba, Object service) {
		((AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE)).cancel(scheduledStart(ba, service));
	}

	public static void StopService(BA ba, Object service) {
		ba.context.stopService(getComponentIntent(ba, service));
	}

	/** Calls a sub of the calling module, the only component this project passes. */
	public static Object CallSubNew(BA ba, Object component, String sub) {
		// The component is passed only as the sender; the sub is looked up among ba's own subs,
		// unlike B4A's CallSub, which runs the sub in the component it names.
		return ba.raiseEvent(component, sub);
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		BitmapWrapper b = new BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static List ArrayToList(Object array) {
		List list = new List();
		list.Initialize();
		for (int i = 0; i < java.lang.reflect.Array.getLength(array); i++)
			list.Add(java.lang.reflect.Array.get(array, i));
		return list;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	/** Ends the process, as B4A does. */
	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
