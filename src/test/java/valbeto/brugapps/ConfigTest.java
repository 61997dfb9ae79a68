/*
 * Runs each test twice, once with widgetconfig2 and once with widgetconfig3, each paired with its
 * preferences store and widget service. Each test opens the screen with an APPWIDGET_CONFIGURE
 * intent for widget id 7. It checks the texts and the chosen image (by the pixel at (0,0)), the
 * arrow and checkbox behaviour, saving into imatge_7, temps_7 and desitg_7, how the widget and a
 * reopened screen read those values, sharing, and the back-key and menu dialogs. Host.newProcess
 * in setUp and between phases gives each phase fresh process state.
 */
package valbeto.brugapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuItemImpl;

import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The configuration screens of the two countdown widgets. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ConfigTest {
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		// Each row gives the screen class, its preferences file, and the widget service that it
		// updates.
		return Arrays.asList(new Object[][] { { widgetconfig2.class, "statemanager2", "advancedwidget2" }, { widgetconfig3.class, "statemanager3", "advancedwidget3" } });
	}

	private final Class<? extends Activity> screen;
	private final String store;
	private final String widget;
	private Activity activity;

	public ConfigTest(Class<? extends Activity> screen, String store, String widget) {
		this.screen = screen;
		this.store = store;
		this.widget = widget;
	}

	@Before
	public void setUp() throws Exception {
		Host.newProcess();
	}

	private void open(Intent intent) {
		activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Host.idle lets posted work, such as the first-layout poll, run before the checks.
		Host.idle();
	}

	private Intent configure(int id) {
		return new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
	}

	private TextView text(int id) {
		return activity.findViewById(id);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private int imageColor() {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.gat)).getDrawable()).getBitmap().getPixel(0, 0);
	}

	private SharedPreferences stored() {
		return Host.app().getSharedPreferences(store, 0);
	}

	@Test
	public void opensWithTextsStoredChoicesAndCanceledResult() {
		open(configure(7));
		// 1 is SCREEN_ORIENTATION_PORTRAIT.
		assertEquals(1, activity.getRequestedOrientation());
		assertEquals("Christmas widget", text(R.id.title).getText().toString());
		assertEquals("Update widget", text(R.id.button1).getText().toString());
		assertEquals("Share?", text(R.id.share).getText().toString());
		assertEquals("days left", text(R.id.check).getText().toString());
		assertEquals("A cat by the fire", text(R.id.texte).getText().toString());
		assertEquals(0xFFC81E1E, imageColor());
		assertFalse(((CheckBox) activity.findViewById(R.id.check)).isChecked());
		// Until the user saves, the result stays RESULT_CANCELED, which tells the host not to
		// place the widget.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertEquals("Exit", menu.getItem(0).getTitle().toString());
		assertEquals("About", menu.getItem(1).getTitle().toString());
		View root = (View) activity.findViewById(R.id.title).getParent();
		// The last child of the root must sit flush with the bottom and span the full width.
		View ad = ((android.view.ViewGroup) root).getChildAt(((android.view.ViewGroup) root).getChildCount() - 1);
		assertEquals(root.getHeight(), ad.getBottom());
		assertEquals(root.getWidth(), ad.getWidth());
	}

	@Test
	public void arrowsWrapAroundWithDescriptionsAndWishPrompt() {
		open(configure(7));
		// Left from the starting image wraps to the last one, which swaps the button for the wish
		// prompt.
		click(R.id.left);
		assertEquals(0xFF141E5A, imageColor());
		assertEquals("Happy New Year!", text(R.id.texte).getText().toString());
		assertEquals("What do you wish?", text(R.id.button1).getText().toString());
		click(R.id.right);
		assertEquals(0xFFC81E1E, imageColor());
		assertEquals("Update widget", text(R.id.button1).getText().toString());
		// Two steps right from the starting image reach the next description.
		click(R.id.right);
		assertEquals("A cat in the snow", text(R.id.texte).getText().toString());
	}

	@Test
	public void checkboxShowsAndHidesTheCounter() {
		open(configure(7));
		CheckBox check = activity.findViewById(R.id.check);
		check.setChecked(true);
		assertEquals(View.VISIBLE, text(R.id.counter).getVisibility());
		assertTrue(text(R.id.counter).getText().toString().matches("\\d+ days"));
		check.setChecked(false);
		assertEquals(View.GONE, text(R.id.counter).getVisibility());
	}

	@Test
	public void saveStoresTheChoicesForTheWidgetAndExits() throws Exception {
		// This start carries startedManually=1.
		open(configure(7).putExtra("startedManually", 1));
		click(R.id.right);
		((CheckBox) activity.findViewById(R.id.check)).setChecked(true);
		shadowOf(Host.app()).clearStartedServices();
		click(R.id.button1);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// One step right from the start is stored as "2", and the checked box as "true".
		assertEquals("2", stored().getString("imatge_7", null));
		assertEquals("true", stored().getString("temps_7", null));
		// Saving first sends APPWIDGET_UPDATE_OPTIONS for id 7 to the widget's service, then
		// starts that service again.
		Intent options = shadowOf(Host.app()).getNextStartedService();
		assertEquals("android.appwidget.action.APPWIDGET_UPDATE_OPTIONS", options.getAction());
		assertEquals(7, options.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		assertEquals("valbeto.brugapps." + widget, options.getComponent().getClassName());
		assertEquals("valbeto.brugapps." + widget, shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// Saving both finishes the screen and kills the process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// the widget reads what the screen stored, and so does the screen reopened for that id
		Host.newProcess();
		Host.widgets().bindAppWidgetId(7, new android.content.ComponentName(Host.app(), "valbeto.brugapps." + widget + "$" + widget + "_BR"));
		// Replaying the saved options intent in a new process shows that the widget draws from the
		// stored preferences alone.
		Host.start(Class.forName("valbeto.brugapps." + widget).asSubclass(android.app.Service.class), options);
		View placed = Host.widgets().getViewFor(7);
		assertEquals(0xFF1E8C28, ((BitmapDrawable) ((ImageView) placed.findViewById(R.id.gat)).getDrawable()).getBitmap().getPixel(0, 0));
		// temps_7 "true" makes Label1 visible on the widget.
		assertEquals(View.VISIBLE, placed.findViewById(R.id.Label1).getVisibility());
		Host.newProcess();
		open(configure(7));
		assertEquals(0xFF1E8C28, imageColor());
		assertTrue(((CheckBox) activity.findViewById(R.id.check)).isChecked());
		assertEquals(View.VISIBLE, text(R.id.counter).getVisibility());
	}

	private void answerWish(String wish) {
		// Posting the answer runs it after the click that follows has opened the wish dialog; it
		// fills the text box and presses OK.
		Host.post(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(wish);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		});
	}

	@Test
	public void wishImageAsksThenSavesAndAnEmptyWishKeepsTheEarlierOne() throws Exception {
		// Image "4" is the wish image, stored here with the wish "Snow".
		stored().edit().putString("imatge_7", "4").putString("desitg_7", "Snow").commit();
		open(configure(7));
		assertEquals("Snow", text(R.id.texte).getText().toString());
		answerWish("");
		// An empty answer keeps "Snow". The first click only asks, so the screen stays open; the
		// second click saves.
		click(R.id.button1);
		assertEquals("Update widget", text(R.id.button1).getText().toString());
		assertFalse(activity.isFinishing());
		click(R.id.button1);
		assertEquals("Snow", stored().getString("desitg_7", null));
		assertTrue(activity.isFinishing());
		Host.newProcess();
		open(configure(7));
		answerWish("A sled");
		click(R.id.button1);
		// A non-empty answer replaces the shown text before anything is saved.
		assertEquals("A sled", text(R.id.texte).getText().toString());
		click(R.id.button1);
		assertEquals("A sled", stored().getString("desitg_7", null));
	}

	@Test
	public void shareSendsTheDrawnCard() throws Exception {
		open(configure(7));
		click(R.id.share);
		Intent chooser = shadowOf(Host.app()).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The card is written as valbeto.png in the app's external files directory and shared by
		// file URI.
		java.io.File file = new java.io.File(Host.app().getExternalFilesDir(null), "valbeto.png");
		assertEquals("file://" + file.getAbsolutePath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
		Bitmap card = BitmapFactory.decodeFile(file.getPath());
		// The shared card measures 350 by 385 pixels.
		assertEquals(350, card.getWidth());
		assertEquals(385, card.getHeight());
	}

	@Test
	public void backAsksToExitStayOrRate() {
		open(configure(7));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Each answer is queued before the back key opens the dialog. Neutral stays on the screen,
		// negative opens the store page, and positive exits and kills the process.
		Host.answer(DialogInterface.BUTTON_NEUTRAL);
		Host.idle();
		assertEquals("Exit program?", shadowOf(Host.lastDialog()).getMessage().toString());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.answer(DialogInterface.BUTTON_NEGATIVE);
		Host.idle();
		assertEquals("market://details?id=valbeto.brugapps", shadowOf(Host.app()).getNextStartedActivity().getDataString());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		Host.idle();
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void menuExitAndAbout() {
		open(configure(7));
		Menu menu = shadowOf(activity).getOptionsMenu();
		// The answer is queued before the menu item opens its dialog; About shows the creator
		// text, and Exit then finishes the screen.
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		((MenuItemImpl) menu.getItem(1)).invoke();
		assertTrue(shadowOf(Host.lastDialog()).getMessage().toString().startsWith("Creator:"));
		Host.answer(DialogInterface.BUTTON_POSITIVE);
		((MenuItemImpl) menu.getItem(0)).invoke();
		assertEquals("Exit program?", shadowOf(Host.lastDialog()).getMessage().toString());
		assertTrue(activity.isFinishing());
	}
}
