/*
 * Runs the configuration screen for a home-screen widget. The user steps through twelve asset
 * images numbered 1 to 12 with the left and right buttons, each with a caption from a string map,
 * and can switch on a days-until-Christmas counter. Pressing button1 stores the choice per widget
 * id through statemanager3, starts the advancedwidget3 service and exits. The lifecycle methods at
 * the top create processBA once per process, poll until the layout has a size, then raise the
 * globals, activity_create and activity_resume events, whose names match the underscore-prefixed
 * static handlers further down. Those handlers share state through static fields and through
 * mostCurrent, the running instance that holds the views; for images 4, 10 and 12, button1 first
 * asks for a wish text and saves only on a second press.
 */
package valbeto.brugapps;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class widgetconfig3 extends Activity implements B4AActivity {
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler reaches its views
	 * and strings through it, so it is null between onPause and the next onResume.
	 */
	public static widgetconfig3 mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width and reset by each onCreate, so
	 * afterFirstLayout runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process. It decides
	 * whether onCreate builds processBA, and it is passed to activity_create as the firsttime
	 * flag.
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
     * Holds an instance that paused without finishing. The next onCreate finishes it when it is a
     * different activity, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
        /**
         * Filled by _process_globals with RESULT_CANCELED and RESULT_OK; both are 0 until that
         * runs.
         */
        public static int _activity_result_canceled = 0;
        public static int _activity_result_ok = 0;
        // id of the widget being configured
        public static int _widgetid = 0;
        public static String _apptitle = "";
        public static String _exit_menu = "";
        public static String _about_menu = "";
        public static String _yestext = "";
        public static String _notext = "";
        public static String _asktext = "";
        public static String _ratetext = "";
        public static String _rateittext = "";
        /**
         * Number of the shown image, 1 to 12 once create and resume have run. It names the asset
         * file, such as 7.png, and picks the caption key; 4, 10 and 12 mark the images that take a
         * wish text.
         */
        public static int _imageindex = 0;
        public static String _prefix = "";
        public static String _textkey = "";
        public static String _descrip = "";
        public static String _oktext = "";
        public static String _wishtext = "";
        /**
         * Fallback captions for images 10, 12 and 4, read from j_text, l_text and d_text.
         * _activity_resume shows them when no wish text is stored for the widget.
         */
        public static String _defaulttextten = "";
        public static String _defaulttexttwelve = "";
        public static String _defaulttextfour = "";
        // true once the wish text has been entered
        public static boolean _textedited = false;
        // whether the days-left counter is shown
        public static boolean _showcounter = false;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.IntentWrapper _startintent = null;
    public anywheresoftware.b4a.admobwrapper.AdViewWrapper _ad = null;
    public anywheresoftware.b4a.phone.Phone _phone1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _gat = null;
public anywheresoftware.b4a.objects.ButtonWrapper _left = null;
public anywheresoftware.b4a.objects.ButtonWrapper _right = null;
public anywheresoftware.b4a.objects.LabelWrapper _texte = null;
public anywheresoftware.b4a.objects.LabelWrapper _title = null;
public anywheresoftware.b4a.objects.collections.Map _strings = null;
public uk.co.martinpearman.b4a.androidresources.AndroidResources _resources = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
public anywheresoftware.b4a.objects.ButtonWrapper _share = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check = null;
public anywheresoftware.b4a.objects.LabelWrapper _counter = null;
public valbeto.brugapps.main _main = null;
public valbeto.brugapps.util _util = null;
public valbeto.brugapps.advancedwidget2 _advancedwidget2 = null;
public valbeto.brugapps.advancedwidget3 _advancedwidget3 = null;
public valbeto.brugapps.widgetconfig2 _widgetconfig2 = null;
public valbeto.brugapps.statemanager2 _statemanager2 = null;
public valbeto.brugapps.statemanager3 _statemanager3 = null;
public valbeto.brugapps.animated _animated = null;
public valbeto.brugapps.widgetconfig4 _widgetconfig4 = null;
public valbeto.brugapps.widgetconfig5 _widgetconfig5 = null;
public valbeto.brugapps.animated2 _animated2 = null;

/**
 * Calls the static initializeProcessGlobals of the package's main class through reflection, using
 * only the package name. Any lookup or invocation failure is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static Class<?> getObject() {
		return widgetconfig3.class;
	}
/**
 * Cached results of the subExists lookups for activity_keypress and activity_keyup. Each is null
 * until the first matching key event, then kept for the instance.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Only the first instance in the process builds processBA and loads its event subs. Later
        // instances reuse it and finish a stale paused instance instead.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "valbeto.brugapps", "valbeto.brugapps.widgetconfig3");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The stale instance is finished only when it is still alive and is not this same
			// activity.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (widgetconfig3).");
				p.finish();
			}
		}
		mostCurrent = this;
        // The shared reference stays empty until afterFirstLayout stores a weak reference to the
        // new activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout, polled every 5 ms, runs afterFirstLayout for this instance.
		afterFirstLayout = false;
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls through the main handler until the layout has a width, then runs afterFirstLayout once
	 * on the current instance. It stops quietly if layout has already happened or no instance is
	 * current.
	 */
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet, so the same runnable is
			// posted again after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so the layout keeps that fixed size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters here. The activityBA and the activity wrapper are built first, then process
	 * globals and globals reset the fields, then activity_create loads the layout. Resume is
	 * raised only after that, since _activity_resume reads the views that create bound.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "valbeto.brugapps", "valbeto.brugapps.widgetconfig3");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter to 0 before the layout is loaded.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first run and CREATE passes this activity's
        // objects. The activity wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "valbeto.brugapps.widgetconfig3", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (widgetconfig3) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as firsttime and then cleared, so every later create in this process
        // sees false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent may have changed while activity_create ran; for example, onPause sets it to
		// null. Resume is then skipped for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (widgetconfig3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection and any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		// With no items added, no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Called through reflection because the method exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener raises <eventName>_click with the item title as sender. The lowercased
			// names exit and about give exit_click and about_click, which match _exit_click and
			// _about_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
       	super.onWindowFocusChanged(hasFocus);
       	// The focus event is raised only when such a sub exists.
       	if (processBA.subExists("activity_windowfocuschanged"))
       	    processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	/**
    	 * Holds the lowercased event name for one menu item and reports the click as consumed
    	 * after raising the event.
    	 */
    	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Looked up once and cached in onKeySubExist.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, the back key is handled in a runnable posted to the main
            // handler and reported as consumed at once. Other keys are handled inline.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
            	HandleKeyDelayed hk = new HandleKeyDelayed();
            	hk.kc = keyCode;
            	BA.handler.post(hk);
            	return true;
            }
			// If the handler did not consume the key, it falls through to the default handling.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result consumes the key; false on back finishes the activity; false on
		 * any other key is passed on. _activity_keypress returns true for every back press, so
		 * back never reaches finish here.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern for key up: the lookup is cached and a null or true result consumes the
        // key.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Later calls to getIntent return the newest intent. _startintent keeps the one that
		// activity_create read.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before afterFirstLayout has run, so no pause
        // event is raised then.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (widgetconfig3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is the isFinishing flag, which is true when the activity is being finished
        // rather than sent to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that ResumeMessage and the handlers can tell that no instance is active.
        mostCurrent = null;
        // A finishing activity is not kept. One going to the background is kept so a later
        // onCreate can finish it.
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
		// Set back before the resume message is posted so that ResumeMessage finds this instance.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
     /**
      * Raises activity_resume later through the main handler, but only if the activity it was
      * built for is still mostCurrent.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// Skipped when a pause or a newer instance replaced mostCurrent between the post and
			// the run.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (widgetconfig3) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results of started activities are handed on to processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises globals, handled by _globals, which builds new view wrappers and resets the
		// per-activity fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Shows a message box with the creator text under the app title.
 */
public static String  _about_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(("Creator: Sample Studio"+"\n"+"info@studio.example"),mostCurrent._apptitle,mostCurrent.activityBA);
 return "";
}
/**
 * Runs after _globals, which resets _imageindex to 0. On a later create _imageindex stays 0 until
 * activity_resume reads the stored image.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Banner height in pixels, set only when the ad is added.
int _h = 0;
// Locks the screen to portrait.
mostCurrent._phone1.SetScreenOrientation(processBA,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
if (_firsttime) { 
_imageindex = (int) (1);
 };
mostCurrent._activity.LoadLayout("layout1",mostCurrent.activityBA);
// The banner is added only when the device layout height is above 450.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height>450) { 
mostCurrent._ad.Initialize2(mostCurrent.activityBA,"Ad","YOUR_AD_UNIT_ID",mostCurrent._ad.SIZE_SMART_BANNER);
// Screens below an approximate size of 6 get a phone-size banner: 32 dip when 100%x is wider than
// 100%y, otherwise 50 dip. Larger screens get 90 dip. On a portrait phone 100%x is less than
// 100%y, so _h is 50 dip.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
// wide screen
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
// tablet
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The banner spans the full width at the bottom. Its top is 100%y minus _h, so with 100%y of 800
// and _h of 100 it starts at 700.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_h);
mostCurrent._ad.LoadAd();
 };
// Defaults are put first so every key exists even when the resources supply nothing. a_text to
// l_text default to empty captions.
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
// replace the defaults with the application's string resources
mostCurrent._strings = mostCurrent._resources.GetApplicationStrings(mostCurrent._strings);
// The checkbox, title, button and share labels take their text from the merged map.
mostCurrent._check.setText(mostCurrent._strings.Get((Object)("resta_text")));
mostCurrent._activity.setTitle(mostCurrent._strings.Get((Object)("title_text")));
mostCurrent._title.setText(mostCurrent._strings.Get((Object)("title_text")));
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
mostCurrent._share.setText(mostCurrent._strings.Get((Object)("share_text")));
mostCurrent._exit_menu = BA.ObjectToString(mostCurrent._strings.Get((Object)("exit_text")));
mostCurrent._about_menu = BA.ObjectToString(mostCurrent._strings.Get((Object)("about_text")));
mostCurrent._yestext = BA.ObjectToString(mostCurrent._strings.Get((Object)("yes_text")));
mostCurrent._notext = BA.ObjectToString(mostCurrent._strings.Get((Object)("no_text")));
mostCurrent._asktext = BA.ObjectToString(mostCurrent._strings.Get((Object)("ask_exit")));
mostCurrent._ratetext = BA.ObjectToString(mostCurrent._strings.Get((Object)("rate_text")));
mostCurrent._rateittext = BA.ObjectToString(mostCurrent._strings.Get((Object)("rateit_text")));
mostCurrent._apptitle = BA.ObjectToString(mostCurrent._strings.Get((Object)("title_text")));
mostCurrent._oktext = BA.ObjectToString(mostCurrent._strings.Get((Object)("ok_text")));
mostCurrent._wishtext = BA.ObjectToString(mostCurrent._strings.Get((Object)("wish_text")));
// Captions j_text, l_text and d_text belong to images 10, 12 and 4, the wish images.
mostCurrent._defaulttextten = BA.ObjectToString(mostCurrent._strings.Get((Object)("j_text")));
mostCurrent._defaulttexttwelve = BA.ObjectToString(mostCurrent._strings.Get((Object)("l_text")));
mostCurrent._defaulttextfour = BA.ObjectToString(mostCurrent._strings.Get((Object)("d_text")));
// The menu events are exit and about, handled by _exit_click and _about_click.
mostCurrent._activity.AddMenuItem(mostCurrent._exit_menu,"exit");
mostCurrent._activity.AddMenuItem(mostCurrent._about_menu,"about");
// Kept so that _activity_resume and _button1_click can return it as the activity result and check
// it for the startedManually extra.
mostCurrent._startintent = mostCurrent._activity.GetStartingIntent();
anywheresoftware.b4a.keywords.Common.Log("Action: "+mostCurrent._startintent.getAction());
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._startintent));
anywheresoftware.b4a.keywords.Common.Log("Data: "+mostCurrent._startintent.GetData());
anywheresoftware.b4a.keywords.Common.Log("Extra: "+mostCurrent._startintent.ExtrasToString());
// The widget id is taken only from a configure intent that carries appWidgetId. Otherwise
// _widgetid keeps its earlier value, such as 0 at start or -1 after a save.
if (mostCurrent._startintent.getAction().equals("android.appwidget.action.APPWIDGET_CONFIGURE") && mostCurrent._startintent.HasExtra("appWidgetId")) { 
_widgetid = (int) (BA.ObjectToNumber(mostCurrent._startintent.GetExtra("appWidgetId")));
 };
_textedited = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Handles only the back key, which shows the exit dialog; the switch maps CANCEL to 0, POSITIVE to
 * 1 and NEGATIVE to 2. CANCEL returns true and keeps the activity, POSITIVE finishes and exits the
 * application, and NEGATIVE opens this package's store page. Every back press returns true; other
 * keys return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _handled = false;
int _answer = 0;
anywheresoftware.b4a.objects.IntentWrapper _market = null;
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._asktext,mostCurrent._ratetext,mostCurrent._yestext,mostCurrent._notext,mostCurrent._rateittext,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_answer,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
return true;
 }
case 1: {
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
case 2: {
_market = new anywheresoftware.b4a.objects.IntentWrapper();
_market.Initialize("android.intent.action.VIEW","market://details?id=valbeto.brugapps");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_market.getObject()));
 break; }
}
;
_handled = anywheresoftware.b4a.keywords.Common.True;
 }
;
return _handled;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reports cancel by default, so leaving without pressing button1 returns RESULT_CANCELED. button1
 * sets OK before finishing.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._activity.SetActivityResult(_activity_result_canceled,mostCurrent._startintent);
// The stored index is read as text with a default of 1 and parsed as a double. A value saved as 7
// yields 7, and a missing setting gives image 1.
_imageindex = (int) (Double.parseDouble(mostCurrent._statemanager3._getsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),"1")));
// button1 stores the counter flag as the text of a boolean, so the checkbox is checked only when
// the stored text matches the text of True.
if (mostCurrent._statemanager3._getsetting(mostCurrent.activityBA,"temps_"+BA.NumberToString(_widgetid),"0").equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._check.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._check.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
// descripcio sets the caption for the image first; for the wish images it is replaced below.
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,"","descripcio");
mostCurrent._gat.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_imageindex)+".png").getObject());
// For images 10, 12 and 4, the button asks for a wish. The caption is the stored desitg_<id> text
// or, when that is empty, the image's default caption.
if (_imageindex==10 || _imageindex==12 || _imageindex==4) { 
mostCurrent._button1.setText(mostCurrent._wishtext);
mostCurrent._descrip = mostCurrent._statemanager3._getsetting(mostCurrent.activityBA,"desitg_"+BA.NumberToString(_widgetid),"");
if (mostCurrent._descrip.equals("")) { 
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
mostCurrent._texte.setText(mostCurrent._descrip);
 };
 };
return "";
}
/**
 * Takes one of two paths. For images other than 4, 10 and 12, it saves the image index and counter
 * flag for the widget, notifies the widget and exits. For the wish images, the first press shows
 * an input dialog and the second press also saves the wish, then does the same.
 */
public static String  _button1_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in2 = null;
anywheresoftware.b4a.agraham.dialogs.InputDialog _input = null;
// The index is handed to advancedwidget3 directly as well as through the saved setting.
mostCurrent._advancedwidget3._imageindex = _imageindex;
// Replaces the canceled result that _activity_resume set.
mostCurrent._activity.SetActivityResult(_activity_result_ok,mostCurrent._startintent);
if (_imageindex!=10 && _imageindex!=12 && _imageindex!=4) { 
mostCurrent._statemanager3._setsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),BA.NumberToString(_imageindex));
mostCurrent._statemanager3._setsetting(mostCurrent.activityBA,"temps_"+BA.NumberToString(_widgetid),BA.ObjectToString(_showcounter));
// Settings are written with _save before any service is started.
mostCurrent._statemanager3._save(mostCurrent.activityBA);
// When the starting intent carries startedManually, an APPWIDGET_UPDATE_OPTIONS intent with the
// widget id is sent straight to the advancedwidget3 component in this package.
if (mostCurrent._startintent.HasExtra("startedManually")) { 
_in2 = new anywheresoftware.b4a.objects.IntentWrapper();
_in2.Initialize("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS","");
_in2.SetComponent(mostCurrent._util._getpackagename(mostCurrent.activityBA)+"/.advancedwidget3");
_in2.PutExtra("appWidgetId",(Object)(_widgetid));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(_in2.getObject()));
 };
// The id is set to -1 once saved, before the service is started and the app exits.
_widgetid = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._advancedwidget3.getObject()));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
// Second press on a wish image. The wish is saved only when it is non-empty, so an empty entry
// leaves any earlier desitg_<id> in place.
if (_textedited==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._descrip.equals("") == false) { 
mostCurrent._statemanager3._setsetting(mostCurrent.activityBA,"desitg_"+BA.NumberToString(_widgetid),mostCurrent._descrip);
 };
mostCurrent._statemanager3._setsetting(mostCurrent.activityBA,"imatge_"+BA.NumberToString(_widgetid),BA.NumberToString(_imageindex));
mostCurrent._statemanager3._setsetting(mostCurrent.activityBA,"temps_"+BA.NumberToString(_widgetid),BA.ObjectToString(_showcounter));
mostCurrent._statemanager3._save(mostCurrent.activityBA);
if (mostCurrent._startintent.HasExtra("startedManually")) { 
_in2 = new anywheresoftware.b4a.objects.IntentWrapper();
_in2.Initialize("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS","");
_in2.SetComponent(mostCurrent._util._getpackagename(mostCurrent.activityBA)+"/.advancedwidget3");
_in2.PutExtra("appWidgetId",(Object)(_widgetid));
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(_in2.getObject()));
 };
_widgetid = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartService(mostCurrent.activityBA,(Object)(mostCurrent._advancedwidget3.getObject()));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
// First press: textedited can only still be false here, since the branch above exits when it is
// true.
if (_textedited==anywheresoftware.b4a.keywords.Common.False) { 
_input = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_input.setInput("");
_input.setHint(mostCurrent._descrip);
_input.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
// The input is read right after Show returns. The hint is the current caption, drawn in a
// translucent orange with ARGB 196, 255, 140, 0.
_input.Show("",mostCurrent._wishtext,mostCurrent._oktext,"","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._descrip = _input.getInput();
// The entered text becomes both _descrip and the shown caption, and the button switches to the
// update text for the second press.
mostCurrent._texte.setText(mostCurrent._descrip);
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
_textedited = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * Works out the days to the next 25 December and shows or hides the counter label. The new state
 * is read from the checkbox itself and stored in _showcounter.
 */
public static String  _check_checkedchange(boolean _checked) throws Exception{
String _daystext = "";
int _daysleft = 0;
int _currentyear = 0;
long _nextchristmas = 0L;
long _christmas = 0L;
_daystext = BA.ObjectToString(mostCurrent._strings.Get((Object)("dies_text")));
_currentyear = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The date string is in month/day/year order, so it relies on the DateTime date format matching
// that order.
_christmas = anywheresoftware.b4a.keywords.Common.DateTime.DateParse("12/25/"+BA.NumberToString(_currentyear));
if (_christmas>=anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
// Days left are the tick difference divided by TicksPerDay, plus one, cast down. At noon on 20
// December the difference to 25 December at midnight is 4.5 days, which gives 5.
_daysleft = (int) ((_christmas-anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)+1);
 }else {
// Christmas of this year has passed, count to next year's
_currentyear = (int) (_currentyear+1);
_nextchristmas = anywheresoftware.b4a.keywords.Common.DateTime.DateParse("12/25/"+BA.NumberToString(_currentyear));
_daysleft = (int) ((_nextchristmas-anywheresoftware.b4a.keywords.Common.DateTime.getNow())/(double)(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)+1);
 };
if (mostCurrent._check.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._counter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_showcounter = mostCurrent._check.getChecked();
 }else {
// On 25 December itself, this year's date has already passed at midnight, so the count above would
// point to next year; the label shows 0 instead.
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==25 && anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow())==12) { 
mostCurrent._counter.setText("0 "+_daystext);
 }else {
mostCurrent._counter.setText(BA.NumberToString(_daysleft)+" "+_daystext);
 };
mostCurrent._counter.setVisible(anywheresoftware.b4a.keywords.Common.True);
_showcounter = mostCurrent._check.getChecked();
 };
return "";
}
/**
 * Images 1 to 12 map to keys a_text to l_text. Any other _imageindex leaves _prefix as it was.
 */
public static String  _descripcio() throws Exception{
if (_imageindex==1) { 
mostCurrent._prefix = "a_";
 };
if (_imageindex==2) { 
mostCurrent._prefix = "b_";
 };
if (_imageindex==3) { 
mostCurrent._prefix = "c_";
 };
if (_imageindex==4) { 
mostCurrent._prefix = "d_";
 };
if (_imageindex==5) { 
mostCurrent._prefix = "e_";
 };
if (_imageindex==6) { 
mostCurrent._prefix = "f_";
 };
if (_imageindex==7) { 
mostCurrent._prefix = "g_";
 };
if (_imageindex==8) { 
mostCurrent._prefix = "h_";
 };
if (_imageindex==9) { 
mostCurrent._prefix = "i_";
 };
if (_imageindex==10) { 
mostCurrent._prefix = "j_";
 };
if (_imageindex==11) { 
mostCurrent._prefix = "k_";
 };
if (_imageindex==12) { 
mostCurrent._prefix = "l_";
 };
// The key is the prefix plus text, so image 4 reads d_text; the caption is whatever the map holds
// for that key.
mostCurrent._textkey = mostCurrent._prefix+"text";
mostCurrent._texte.setText(mostCurrent._strings.Get((Object)(mostCurrent._textkey)));
return "";
}
/**
 * Same dialog and choices as the back key; CANCEL returns the text of True.
 */
public static String  _exit_click() throws Exception{
int _answer = 0;
anywheresoftware.b4a.objects.IntentWrapper _market = null;
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(mostCurrent._asktext,mostCurrent._ratetext,mostCurrent._yestext,mostCurrent._notext,mostCurrent._rateittext,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
switch (BA.switchObjectToInt(_answer,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE)) {
case 0: {
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }
case 1: {
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 break; }
case 2: {
_market = new anywheresoftware.b4a.objects.IntentWrapper();
_market.Initialize("android.intent.action.VIEW","market://details?id=valbeto.brugapps");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_market.getObject()));
 break; }
}
;
return "";
}
/**
 * Creates new wrappers for the views and the string map and resets the per-activity fields. It
 * runs before activity_create, which then loads the layout into these wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._startintent = new anywheresoftware.b4a.objects.IntentWrapper();
mostCurrent._ad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._phone1 = new anywheresoftware.b4a.phone.Phone();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._gat = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._left = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._right = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._texte = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._apptitle = "";
mostCurrent._exit_menu = "";
mostCurrent._about_menu = "";
mostCurrent._strings = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._resources = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
mostCurrent._exit_menu = "";
mostCurrent._about_menu = "";
mostCurrent._yestext = "";
mostCurrent._notext = "";
mostCurrent._asktext = "";
mostCurrent._ratetext = "";
mostCurrent._rateittext = "";
mostCurrent._bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The index stays 0 until activity_create or _activity_resume sets it.
_imageindex = (int) (0);
mostCurrent._prefix = "";
mostCurrent._textkey = "";
mostCurrent._descrip = "";
mostCurrent._oktext = "";
mostCurrent._wishtext = "";
mostCurrent._defaulttextten = "";
mostCurrent._defaulttexttwelve = "";
mostCurrent._defaulttextfour = "";
mostCurrent._share = new anywheresoftware.b4a.objects.ButtonWrapper();
_textedited = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._check = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_showcounter = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._counter = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _left_click() throws Exception{
// Steps back one image and wraps from 1 to 12. At 1 the index becomes 0, fails the check, and
// 12.png is shown with the index set to 12.
_imageindex = (int) (_imageindex-1);
if (_imageindex>=1) { 
mostCurrent._gat.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_imageindex)+".png").getObject());
 }else {
mostCurrent._gat.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"12.png").getObject());
_imageindex = (int) (12);
 };
// Caption and button text follow the new image; the wish images 4, 10 and 12 show the wish prompt
// on the button.
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,"","descripcio");
if (_imageindex!=10 && _imageindex!=12 && _imageindex!=4) { 
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
 }else {
mostCurrent._button1.setText(mostCurrent._wishtext);
 };
return "";
}
/**
 * Result codes are copied from Activity, and the widget id starts at 0.
 */
public static String  _process_globals() throws Exception{
_activity_result_canceled = android.app.Activity.RESULT_CANCELED;
_activity_result_ok = android.app.Activity.RESULT_OK;
_widgetid = (int) (0);
return "";
}
public static String  _right_click() throws Exception{
// Steps forward and wraps from 12 to 1: 13 fails the check, so 1.png is shown and the index is set
// to 1.
_imageindex = (int) (_imageindex+1);
if (_imageindex<=12) { 
mostCurrent._gat.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_imageindex)+".png").getObject());
 }else {
mostCurrent._gat.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1.png").getObject());
_imageindex = (int) (1);
 };
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,"","descripcio");
if (_imageindex!=10 && _imageindex!=12 && _imageindex!=4) { 
mostCurrent._button1.setText(mostCurrent._strings.Get((Object)("update_text")));
 }else {
mostCurrent._button1.setText(mostCurrent._wishtext);
 };
return "";
}
/**
 * Builds a 350 by 385 picture and shares it as a PNG file.
 */
public static String  _share_click() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _playbitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _imagbitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _newbitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
com.madelephantstudios.MESShareLibrary.MESShareLibrary _mess = null;
_playbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_playbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png");
_imagbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imagbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.NumberToString(_imageindex)+".png");
_newbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// rect covers the whole 350 by 385 canvas and rect2 the top 350 by 350 square. play.png is
// stretched over all of it, then the chosen image covers the square, leaving a 35 pixel strip at
// the bottom.
_rect.Initialize((int) (0),(int) (0),(int) (350),(int) (385));
_rect2.Initialize((int) (0),(int) (0),(int) (350),(int) (350));
_newbitmap.InitializeMutable((int) (350),(int) (385));
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas.Initialize2((android.graphics.Bitmap)(_newbitmap.getObject()));
_canvas.DrawBitmap((android.graphics.Bitmap)(_playbitmap.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect.getObject()));
_canvas.DrawBitmap((android.graphics.Bitmap)(_imagbitmap.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rect2.getObject()));
// The app title goes at the bottom left with baseline 383, inside the strip. When the box is
// checked, the counter line is centred at x 175 with baseline 362.
_canvas.DrawText(mostCurrent.activityBA,mostCurrent._apptitle,(float) (3),(float) (383),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
if (mostCurrent._check.getChecked()) { 
_canvas.DrawText(mostCurrent.activityBA,mostCurrent._check.getText()+": "+mostCurrent._counter.getText(),(float) (175),(float) (362),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (18),anywheresoftware.b4a.keywords.Common.Colors.Blue,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
 };
// Any earlier file of the same name is deleted, then the canvas bitmap is written at quality 100
// to the default external folder.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"valbeto.png")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"valbeto.png");
 };
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"valbeto.png",anywheresoftware.b4a.keywords.Common.False);
_canvas.getBitmap().WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_mess = new com.madelephantstudios.MESShareLibrary.MESShareLibrary();
// The file is shared by a file URI with type image/png. The text is the app title, a full stop and
// the current caption.
_mess.sharebinary(mostCurrent.activityBA,"file://"+anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal()+"/valbeto.png","image/png","Christmas Widget",mostCurrent._apptitle+". "+mostCurrent._texte.getText());
return "";
}
}
