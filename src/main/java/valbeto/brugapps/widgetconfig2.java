/*
 * Configuration screen for a home-screen widget. The user steps through twelve asset images
 * numbered 1 to 12, can switch on a countdown to 25 December, and can type a wish for images 4, 10
 * and 12. The choice is then saved under keys that carry the widget id, and the widget service is
 * started. The first half links Android lifecycle, menu and key callbacks to named subs through
 * processBA.raiseEvent. The underscore-prefixed static methods are those subs, and they read and
 * write the screen through the static mostCurrent instance and static fields. Creation runs in
 * this order: onCreate, WaitForLayout, afterFirstLayout, then the globals, activity_create and
 * activity_resume subs.
 */
package valbeto.brugapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each event sub below is static and reaches views through mostCurrent. A sub that runs while
 * mostCurrent is null (between onPause and the next onResume) would fail on view access.
 */
public class widgetconfig2 extends Activity implements B4AActivity{
	/**
	 * Points to the instance that is in the foreground. onCreate and onResume set it, and onPause
	 * clears it. Posted runnables compare against it to drop work meant for an instance that has
	 * since been replaced.
	 */
	public static widgetconfig2 mostCurrent;
	/**
	 * Set once the layout has a real size. WaitForLayout checks it so that a runnable still queued
	 * from an earlier onCreate does nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * Static, so it stays true only until the first completed afterFirstLayout in this process.
	 * Later instances skip creating processBA and get activity_create(false).
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * An instance that paused without finishing is kept here, held weakly so it can still be
     * collected. A later onCreate finishes it so that two copies never stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached result of subExists for activity_keypress. Null means not yet looked up. The
     * sub table does not change at run time, so one lookup is enough.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // processBA is shared by the process. It is built only on the first creation and loads the
        // event subs of this class.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "valbeto.brugapps", "valbeto.brugapps.widgetconfig2");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (widgetconfig2).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Clears the old activity link until afterFirstLayout installs the new activityBA. Code
        // that runs in between sees no activity.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Views cannot be sized until the first layout pass, so a poll starts in 5 ms instead of
		// running the create subs straight away.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Runs on the UI handler and reposts itself every 5 ms while the layout width is still 0. Once
	 * the width is known, it fixes the layout params to the measured size and calls
	 * afterFirstLayout once.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Turns the layout params into fixed pixel values. Views added by the subs then lay
			// out against a stable size rather than match-parent rules.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity BA and the activity wrapper, then raises globals, activity_create
	 * and activity_resume in that order. Any sub that reads views relies on _globals having
	 * created the wrappers first.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "valbeto.brugapps", "valbeto.brugapps.widgetconfig2");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering so that views loaded for this instance get ids from the same
        // starting point.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the SHELL and CREATE events are sent first, and the wrapper is set up
        // again afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "valbeto.brugapps.widgetconfig2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals of the main module are set up before this activity's own globals.
        // activity_create may read them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (widgetconfig2) Create, isFirst = " + isFirst + " **");
        // isFirst is passed before it is cleared. The create sub sees true only on the first
        // creation in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one. If another instance
		// became current meanwhile, the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (widgetconfig2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so this code still loads on API levels
        // below 11. On those levels the menu is built when it is opened. A failure is only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception e) {
                 e.printStackTrace();
             }
        }
	}
	/**
	 * Stores items from AddMenuItem. They become real menu entries only when onCreateOptionsMenu
	 * runs, which is why afterFirstLayout invalidates the menu.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false when no item was added shows no menu.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The listener raises "<eventName>_click" in lower case. For example, the item added
			// with event "exit" runs _exit_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
     
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
  	 super.onWindowFocusChanged(hasFocus);
     // The focus event is forwarded only if the sub exists, so no raise is attempted for a missing
     // handler.
     if (processBA.subExists("activity_windowfocuschanged"))
     	processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
  }
	
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			
			// The menu item title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return widgetconfig2.class;
	}
	/**
	 * Forwards every result to processBA, which sends it to whichever caller is waiting on that
	 * request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Runs the _globals sub, which creates fresh view wrappers and resets the module fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Calls initializeProcessGlobals on the package's main class by reflection. Any
			// failure, such as a missing class or method, becomes an unchecked RuntimeException.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Key presses go to activity_keypress only when that sub exists. Otherwise the platform's
	 * default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once, and the sub runs later from the
			// handler. The modal exit dialog in activity_keypress is therefore shown outside the
			// key dispatch.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// For any other key, the sub runs synchronously, and its result decides whether
				// the key is consumed.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Mirrors onKeyDown for key-up. A null or true result from activity_keyup consumes the event.
	 */
	@Override
	public boolean onKeyUp(int KeyCode, KeyEvent event) { 
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, KeyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(KeyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if the activity pauses before afterFirstLayout has run. Then no pause
        // event is raised and no state is changed.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (widgetconfig2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes queued ResumeMessage and WaitForLayout runnables skip this
        // instance.
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself. Posting the event from here as well would run it twice.
        if (activityBA != null) { //will skip first time
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}
    /**
     * Raises activity_resume from the handler. It does so only if the activity it was created for
     * is still mostCurrent, so a resume that is followed at once by a pause or a new instance is
     * dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (widgetconfig2) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
	/**
	 * Carries a key code so that key handling can run either at once (runDirectly) or posted to
	 * the handler (run).
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Calls activity_keypress. A result of null or true means the sub handled the key. A false
		 * result for Back finishes the activity. For any other key, false returns false, and the
		 * platform handles that key.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _activity_result_canceled = 0;
public static int _activity_result_ok = 0;
public anywheresoftware.b4a.objects.IntentWrapper _startintent = null;
/**
 * Id of the widget being configured. It is 0 from _process_globals, replaced from the configure
 * intent's extra, and set to -1 once a choice is saved.
 */
public static int _widgetid = 0;
public static String _apptitle = "";
public static String _exit_menu = "";
public static String _about_menu = "";
public static String _yestext = "";
public static String _notext = "";
public static String _askexittext = "";
public static String _ratetext = "";
public static String _rateittext = "";
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.phone.Phone _phone1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
/**
 * Number of the selected image, kept in 1..12 by the arrow subs. It also names the asset file, for
 * example 7 gives "7.png".
 */
public static int _imageindex = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _gat = null;
public anywheresoftware.b4a.objects.ButtonWrapper _left = null;
public anywheresoftware.b4a.objects.ButtonWrapper _right = null;
public static String _descripcioprefix = "";
public anywheresoftware.b4a.objects.LabelWrapper _texte = null;
public static String _textkey = "";
public anywheresoftware.b4a.objects.LabelWrapper _title = null;
public static String _usertext = "";
public static String _oktext = "";
public static String _wishtext = "";
/**
 * Text lookup table. It is filled with English defaults, then replaced by the result of
 * GetApplicationStrings.
 */
public anywheresoftware.b4a.objects.collections.Map _strings = null;
public static String _defaulttextten = "";
public static String _defaulttexttwelve = "";
public static String _defaulttextfour = "";
public uk.co.martinpearman.b4a.androidresources.AndroidResources _resources = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _share = null;
/**
 * False until the wish dialog has been shown. The first press of button1 on a wish image shows the
 * dialog, and the second press saves.
 */
public static boolean _textedited = false;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check = null;
/**
 * Copy of the checkbox state, set only in _check_checkedchange and written to the "temps_" setting
 * on save.
 */
public static boolean _countdownenabled = false;
public anywheresoftware.b4a.objects.LabelWrapper _counter = null;
public valbeto.brugapps.main _main = null;
public valbeto.brugapps.util _util = null;
public valbeto.brugapps.advancedwidget2 _advancedwidget2 = null;
public valbeto.brugapps.advancedwidget3 _advancedwidget3 = null;
public valbeto.brugapps.widgetconfig3 _widgetconfig3 = null;
public valbeto.brugapps.statemanager2 _statemanager2 = null;
public valbeto.brugapps.statemanager3 _statemanager3 = null;
public valbeto.brugapps.animated _animated = null;
public valbeto.brugapps.widgetconfig4 _widgetconfig4 = null;
public valbeto.brugapps.widgetconfig5 _widgetconfig5 = null;
public valbeto.brugapps.animated2 _animated2 = null;
/**
 * Shows a fixed message box titled with _apptitle, attached to the current activity.
 */
public static String  _about_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox("Creator: Example Studio\ncontact@studio.example",_apptitle,mostCurrent.activityBA);
return "";
}
/**
 * Locks portrait, loads the layout, adds a banner on tall screens, loads all texts, adds the two
 * menu items, and takes the widget id from the start intent.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _admobheight = 0;
mostCurrent._phone1.SetScreenOrientation(processBA,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
// The image starts at 1 only on the first creation. It is overwritten in any case from the saved
// setting in _activity_resume.
if (_firsttime==anywheresoftware.b4a.keywords.Common.True) { 
_imageindex = (int) (1);
 };
mostCurrent._activity.LoadLayout("layout1",mostCurrent.activityBA);
// A banner is added only when the device layout height is over 450.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height>450) { 
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",mostCurrent._adview1.SIZE_SMART_BANNER);
_admobheight = (int) (0);
// banner height depends on screen size and orientation
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// 100%x greater than 100%y means landscape. A small screen in landscape gets a 32 dip banner, a
// small screen in portrait gets 50 dip, and a screen size of 6 or more gets 90 dip.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_admobheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_admobheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
_admobheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner spans the full width, pinned to the bottom edge. For example, with a 50-pixel banner
// on an 800-pixel tall screen, its top is 750.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_admobheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_admobheight);
mostCurrent._adview1.LoadAd();
 };
// default texts, overridden by the application's string resources
mostCurrent._strings.Initialize();
mostCurrent._strings.Put((Object)("ask_exit"),(Object)("Exit program?"));
mostCurrent._strings.Put((Object)("yes_text"),(Object)("Yes"));
mostCurrent._strings.Put((Object)("no_text"),(Object)("No"));
mostCurrent._strings.Put((Object)("rateit_text"),(Object)("Like this App? rate it please"));
mostCurrent._strings.Put((Object)("rate_text"),(Object)("Rate It"));
mostCurrent._strings.Put((Object)("title_text"),(Object)("Christmas widget"));
mostCurrent._strings.Put((Object)("exit_text"),(Object)("Exit"));
mostCurrent._strings.Put((Object)("about_text"),(Object)("About"));
mostCurrent._strings.Put((Object)("update_text"),(Object)("Update widget"));
mostCurrent._strings.Put((Object)("a_text"),(Object)(""));
mostCurrent._strings.Put((Object)("b_text"),(Object)(""));
mostCurrent._strings.Put((Object)("c_text"),(Object)(""));
mostCurrent._strings.Put((Object)("d_text"),(Object)(""));
mostCurrent._strings.Put((Object)("e_text"),(Object)(""));
mostCurrent._strings.Put((Object)("f_text"),(Object)(""));
mostCurrent._strings.Put((Object)("g_text"),(Object)(""));
mostCurrent._strings.Put((Object)("h_text"),(Object)(""));
mostCurrent._strings.Put((Object)("i_text"),(Object)(""));
mostCurrent._strings.Put((Object)("j_text"),(Object)(""));
mostCurrent._strings.Put((Object)("k_text"),(Object)(""));
mostCurrent._strings.Put((Object)("l_text"),(Object)(""));
mostCurrent._strings.Put((Object)("ok_text"),(Object)("Ok"));
mostCurrent._strings.Put((Object)("wish_text"),(Object)("What do you wish?"));
mostCurrent._strings.Put((Object)("share_text"),(Object)("Share?"));
mostCurrent._strings.Put((Object)("dies_text"),(Object)("days"));
mostCurrent._strings.Put((Object)("resta_text"),(Object)("days left"));
// The map returned here replaces the defaults map, so every Get below reads the merged values.
mostCurrent._strings = mostCurrent._resources.GetApplicationStrings(mostCurrent._strings);
mostCurrent._activity.setTitle(mostCurrent._strings.Get((Object)("title_text")));
mostCurrent._check.setText(mostCurrent._strings.Get((Object)("resta_text")));
mostCurrent._title.setText(mostCurrent._strings.Get((Object)("title_text")));
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
mostCurrent._share.setText(mostCurrent._strings.Get((Object)("share_text")));
// Texts are copied into static fields, because dialogs and other subs read them later without
// going through the map.
_exit_menu = BA.ObjectToString(mostCurrent._strings.Get((Object)("exit_text")));
_about_menu = BA.ObjectToString(mostCurrent._strings.Get((Object)("about_text")));
_yestext = BA.ObjectToString(mostCurrent._strings.Get((Object)("yes_text")));
_notext = BA.ObjectToString(mostCurrent._strings.Get((Object)("no_text")));
_askexittext = BA.ObjectToString(mostCurrent._strings.Get((Object)("ask_exit")));
_ratetext = BA.ObjectToString(mostCurrent._strings.Get((Object)("rate_text")));
_rateittext = BA.ObjectToString(mostCurrent._strings.Get((Object)("rateit_text")));
_apptitle = BA.ObjectToString(mostCurrent._strings.Get((Object)("title_text")));
_oktext = BA.ObjectToString(mostCurrent._strings.Get((Object)("ok_text")));
_wishtext = BA.ObjectToString(mostCurrent._strings.Get((Object)("wish_text")));
_defaulttextten = BA.ObjectToString(mostCurrent._strings.Get((Object)("j_text")));
_defaulttexttwelve = BA.ObjectToString(mostCurrent._strings.Get((Object)("l_text")));
_defaulttextfour = BA.ObjectToString(mostCurrent._strings.Get((Object)("d_text")));
// Event names "exit" and "about" lead to _exit_click and _about_click through the menu listener.
mostCurrent._activity.AddMenuItem(_exit_menu,"exit");
mostCurrent._activity.AddMenuItem(_about_menu,"about");
mostCurrent._startintent = mostCurrent._activity.GetStartingIntent();
anywheresoftware.b4a.keywords.Common.Log("Action: "+mostCurrent._startintent.getAction());
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._startintent));
anywheresoftware.b4a.keywords.Common.Log("Data: "+mostCurrent._startintent.GetData());
anywheresoftware.b4a.keywords.Common.Log("Extra: "+mostCurrent._startintent.ExtrasToString());
// Only a widget-configure intent that carries "appWidgetId" sets the id. Any other start keeps the
// previous value.
if ((mostCurrent._startintent.getAction()).equals("android.appwidget.action.APPWIDGET_CONFIGURE") && mostCurrent._startintent.HasExtra("appWidgetId")) { 
_widgetid = (int) (BA.ObjectToNumber(mostCurrent._startintent.GetExtra("appWidgetId")));
 };
_textedited = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Returns true when the key is consumed. Back is always consumed: it shows the exit dialog, and
 * nothing below returns false for it.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
Object _result = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._askexittext,mostCurrent._ratetext,mostCurrent._yestext,mostCurrent._notext,mostCurrent._rateittext,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// The response is matched by its position among CANCEL, POSITIVE and NEGATIVE, which gives cases
// 0, 1 and 2.
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0:
if (true) return anywheresoftware.b4a.keywords.Common.True;
break;
case 1:
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break;
case 2:
// negative button opens the store page for rating
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id=valbeto.brugapps");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 break;
}
;
// A positive or negative answer also ends here. Only keys other than Back return false and reach
// default handling.
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Restores the saved image, the countdown checkbox and the wish text for the current widget id,
 * then shows them.
 */
public static String  _activity_resume() throws Exception{
// Sets the result to canceled first. Leaving without pressing button1 then reports a cancelled
// configuration, and only _button1_click switches it to OK.
mostCurrent._activity.SetActivityResult(_activity_result_canceled,mostCurrent._startintent);
// The setting is stored as text and parsed as a double before the cast. For example, "7" gives 7,
// and a widget with no saved entry gets "1".
_imageindex = (int) (Double.parseDouble(mostCurrent._statemanager2._getsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),"1")));
// "temps_" holds the string form of a boolean. The box is checked only when the stored text equals
// the string form of True, so the default "0" leaves it unchecked.
if ((mostCurrent._statemanager2._getsetting(mostCurrent.activityBA,"temps_"+BA.NumberToString(_widgetid),"0")).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._check.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._check.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// The description sub runs through CallSubNew, which looks it up by name.
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)(""),"descripcio");
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_imageindex)+".png").getObject()));
// images 4, 10 and 12 carry a wish text entered by the user
if (_imageindex==10 || _imageindex==12 || _imageindex==4) { 
mostCurrent._button1.setText(mostCurrent._wishtext);
// The saved wish wins. An empty entry falls back to the default text for that image, read from the
// j_, l_ or d_ strings.
mostCurrent._usertext = mostCurrent._statemanager2._getsetting(mostCurrent.activityBA,"desitg_"+BA.NumberToString(_widgetid),"");
if ((mostCurrent._usertext).equals("")) { 
if (_imageindex==10) { 
mostCurrent._texte.setText(mostCurrent._defaulttextten);
 };
if (_imageindex==12) { 
mostCurrent._texte.setText(mostCurrent._defaulttexttwelve);
 };
if (_imageindex==4) { 
mostCurrent._texte.setText(mostCurrent._defaulttextfour);
 };
 }else {
mostCurrent._texte.setText(mostCurrent._usertext);
 };
 };
return "";
}
/**
 * For ordinary images, one press saves and closes. For wish images, the first press asks for the
 * wish, and a second press saves and closes.
 */
public static String  _button1_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _request1 = null;
// The chosen image is also handed straight to advancedwidget2 through its imageIndex field.
mostCurrent._advancedwidget2.imageIndex = _imageindex;
mostCurrent._activity.SetActivityResult(_activity_result_ok,mostCurrent._startintent);
// Settings are written under keys with the widget id, for example "imatge_7" and "temps_7" for
// widget 7, then saved.
if (_imageindex!=10 && _imageindex!=12 && _imageindex!=4) { 
mostCurrent._statemanager2._setsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),BA.NumberToString(_imageindex));
mostCurrent._statemanager2._setsetting(mostCurrent.activityBA,"temps_"+BA.NumberToString(_widgetid),BA.ObjectToString(_countdownenabled));
mostCurrent._statemanager2._save(mostCurrent.activityBA);
// Only a start intent with the "startedManually" extra sends this update-options intent to the
// advancedwidget2 component with the widget id.
if (mostCurrent._startintent.HasExtra("startedManually")) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS","");
_in.SetComponent(mostCurrent._util._getpackagename(mostCurrent.activityBA)+"/.advancedwidget2");
_in.PutExtra("appWidgetId",(Object)(_widgetid));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(_in.getObject()));
 };
// The id is set to -1 before the widget service starts and the application exits.
_widgetid = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._advancedwidget2.getObject()));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
// True only after the wish dialog has run on an earlier press. An empty wish is not stored, so any
// earlier saved wish stays.
if (_textedited==anywheresoftware.b4a.keywords.Common.True) { 
if ((mostCurrent._usertext).equals("") == false) { 
mostCurrent._statemanager2._setsetting(mostCurrent.activityBA,"desitg_"+BA.NumberToString(_widgetid),mostCurrent._usertext);
 };
mostCurrent._statemanager2._setsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),BA.NumberToString(_imageindex));
mostCurrent._statemanager2._setsetting(mostCurrent.activityBA,"temps_"+BA.NumberToString(_widgetid),BA.ObjectToString(_countdownenabled));
mostCurrent._statemanager2._save(mostCurrent.activityBA);
if (mostCurrent._startintent.HasExtra("startedManually")) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS","");
_in.SetComponent(mostCurrent._util._getpackagename(mostCurrent.activityBA)+"/.advancedwidget2");
_in.PutExtra("appWidgetId",(Object)(_widgetid));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(_in.getObject()));
 };
_widgetid = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._advancedwidget2.getObject()));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
// first press asks for the wish text, the second one saves it
if (_textedited==anywheresoftware.b4a.keywords.Common.False) { 
_request1 = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_request1.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_request1.setInput("");
// The current wish is shown as the hint, and the input box starts empty.
_request1.setHint(mostCurrent._usertext);
_request1.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_request1.Show("",mostCurrent._wishtext,mostCurrent._oktext,"","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// The input is read right after Show returns, and the label and button are updated to match.
mostCurrent._usertext = _request1.getInput();
mostCurrent._texte.setText(mostCurrent._usertext);
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
_textedited = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Runs when the checkbox changes. It always computes the days left, but it shows the counter and
 * sets _countdownenabled only from the box's current state.
 */
public static String  _check_checkedchange(boolean _checked) throws Exception{
String _resta = "";
int _diesquedan = 0;
long _data = 0L;
int _any = 0;
// Unit word such as "days" that follows the number on the counter.
_resta = BA.ObjectToString(mostCurrent._strings.Get((Object)("dies_text")));
_diesquedan = 0;
_data = 0L;
// days left until the next 25 December
_any = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// DateParse uses month/day/year, so this is 25 December of the current year.
_data = anywheresoftware.b4a.keywords.Common.DateTime.DateParse("12/25/"+BA.NumberToString(_any));
if (_data>=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
// Milliseconds are divided into days, then 1 is added and the result truncated. For example, at
// 18:00 on 24 December, 6 hours is 0.25 days, which gives 1.25 and shows 1.
_diesquedan = (int) ((_data-anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)+1);
 }else {
// Once 25 December has started, the date parsed for this year is already past, so next year is
// used.
_any = (int) (_any+1);
_data = anywheresoftware.b4a.keywords.Common.DateTime.DateParse("12/25/"+BA.NumberToString(_any));
_diesquedan = (int) ((_data-anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)+1);
 };
if (mostCurrent._check.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._counter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_countdownenabled = mostCurrent._check.getChecked();
 }else {
// On 25 December the branch above would count to next year, so this case is shown as 0.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==25 && anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==12) { 
mostCurrent._counter.setText("0 "+_resta);
 }else {
mostCurrent._counter.setText(BA.NumberToString(_diesquedan)+" "+_resta);
 };
mostCurrent._counter.setVisible(anywheresoftware.b4a.keywords.Common.True);
_countdownenabled = mostCurrent._check.getChecked();
 };
return "";
}
/**
 * Maps image number to a string-key prefix, 1 to "a_" through 12 to "l_", and shows that text. For
 * example, image 5 gives key "e_text".
 */
public static String  _descripcio() throws Exception{
if (_imageindex==1) { 
mostCurrent._descripcioprefix = "a_";};
if (_imageindex==2) { 
mostCurrent._descripcioprefix = "b_";};
if (_imageindex==3) { 
mostCurrent._descripcioprefix = "c_";};
if (_imageindex==4) { 
mostCurrent._descripcioprefix = "d_";};
if (_imageindex==5) { 
mostCurrent._descripcioprefix = "e_";};
if (_imageindex==6) { 
mostCurrent._descripcioprefix = "f_";};
if (_imageindex==7) { 
mostCurrent._descripcioprefix = "g_";};
if (_imageindex==8) { 
mostCurrent._descripcioprefix = "h_";};
if (_imageindex==9) { 
mostCurrent._descripcioprefix = "i_";};
if (_imageindex==10) { 
mostCurrent._descripcioprefix = "j_";};
if (_imageindex==11) { 
mostCurrent._descripcioprefix = "k_";};
if (_imageindex==12) { 
mostCurrent._descripcioprefix = "l_";};
_textkey = mostCurrent._descripcioprefix+"text";
mostCurrent._texte.setText(mostCurrent._strings.Get((Object)(_textkey)));
return "";
}
/**
 * Same three-button dialog as the Back key. Here it runs from the menu, and any answer returns.
 */
public static String  _exit_click() throws Exception{
Object _result = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._askexittext,mostCurrent._ratetext,mostCurrent._yestext,mostCurrent._notext,mostCurrent._rateittext,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0:
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
break;
case 1:
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break;
case 2:
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id=valbeto.brugapps");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 break;
}
;
return "";
}
/**
 * Creates new view wrappers and clears the module strings and flags for each new activity
 * instance. The layout and activity_create then fill them.
 */
public static String  _globals() throws Exception{
mostCurrent._startintent = new anywheresoftware.b4a.objects.IntentWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._phone1 = new anywheresoftware.b4a.phone.Phone();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._gat = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._left = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._right = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._texte = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._title = new anywheresoftware.b4a.objects.LabelWrapper();
_apptitle = "";
_exit_menu = "";
_about_menu = "";
mostCurrent._strings = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._resources = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
_exit_menu = "";
_about_menu = "";
_yestext = "";
_notext = "";
_askexittext = "";
_ratetext = "";
_rateittext = "";
mostCurrent._bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imageindex = 0;
_descripcioprefix = "";
_textkey = "";
_usertext = "";
_oktext = "";
_wishtext = "";
_defaulttextten = "";
_defaulttexttwelve = "";
_defaulttextfour = "";
mostCurrent._share = new anywheresoftware.b4a.objects.ButtonWrapper();
_textedited = false;
mostCurrent._check = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_countdownenabled = false;
mostCurrent._counter = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Steps back through the images, wrapping from 1 to 12. For example, index 1 becomes 0, which
 * fails the test, so 12.png is shown.
 */
public static String  _left_click() throws Exception{
_imageindex = (int) (_imageindex-1);
if (_imageindex>=1) { 
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_imageindex)+".png").getObject()));
 }else {
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"12.png").getObject()));
_imageindex = (int) (12);
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)(""),"descripcio");
// Wish images show the wish prompt on the button, and the others show the update text.
if (_imageindex!=10 && _imageindex!=12 && _imageindex!=4) { 
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
 }else {
mostCurrent._button1.setText(mostCurrent._wishtext);
 };
return "";
}
/**
 * Runs once for the process through initializeProcessGlobals. It copies the platform result codes
 * and resets the widget id to 0.
 */
public static String  _process_globals() throws Exception{
_activity_result_canceled = android.app.Activity.RESULT_CANCELED;
_activity_result_ok = android.app.Activity.RESULT_OK;
_widgetid = (int) (0);
return "";
}
/**
 * Steps forward, wrapping from 12 to 1. For example, index 12 becomes 13, which fails the test, so
 * 1.png is shown.
 */
public static String  _right_click() throws Exception{
_imageindex = (int) (_imageindex+1);
if (_imageindex<=12) { 
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_imageindex)+".png").getObject()));
 }else {
mostCurrent._gat.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.png").getObject()));
_imageindex = (int) (1);
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)(""),"descripcio");
if (_imageindex!=10 && _imageindex!=12 && _imageindex!=4) { 
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
 }else {
mostCurrent._button1.setText(mostCurrent._wishtext);
 };
return "";
}
/**
 * Builds a 350x385 image, writes it as PNG to a fixed name in the default external folder, and
 * passes its file path to a share library.
 */
public static String  _share_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bb = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
com.madelephantstudios.MESShareLibrary.MESShareLibrary _sharelibrary = null;
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png");
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_imageindex)+".png");
_bb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// r1 covers the whole 350x385 bitmap, and r2 the top 350x350 square. The bottom 35 pixels stay
// free for text.
_r1.Initialize((int) (0),(int) (0),(int) (350),(int) (385));
_r2.Initialize((int) (0),(int) (0),(int) (350),(int) (350));
// mutable bitmap so the canvas can draw on it
_bb.InitializeMutable((int) (350),(int) (385));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bb.getObject()));
// The background image fills the whole bitmap, and the chosen image is drawn over its top square.
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmp1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
_cvs.DrawBitmap((android.graphics.Bitmap)(_bmp2.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r2.getObject()));
// The title is drawn left-aligned at x=3 and baseline 383, in the bottom strip.
_cvs.DrawText(mostCurrent.activityBA,_apptitle,(float) (3),(float) (383),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
if (mostCurrent._check.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
// Only when the countdown is on, "<check text>: <counter text>" is centred at x=175, which is half
// of 350, just above the title.
_cvs.DrawText(mostCurrent.activityBA,mostCurrent._check.getText()+": "+mostCurrent._counter.getText(),(float) (175),(float) (362),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (18),anywheresoftware.b4a.keywords.Common.Colors.Blue,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 };
// Any earlier file is deleted, and OpenOutput is called with append set to false.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"valbeto.png")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"valbeto.png");};
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"valbeto.png",anywheresoftware.b4a.keywords.Common.False);
// The canvas bitmap is written as PNG at quality 100, and the stream is closed before the path is
// shared.
_cvs.getBitmap().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_sharelibrary = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
_sharelibrary.sharebinary(mostCurrent.activityBA,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/valbeto.png","image/png","Christmas Widget",_apptitle+". "+mostCurrent._texte.getText());
return "";
}
}
