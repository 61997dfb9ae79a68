/*
 * Builds the main activity under Robolectric, lets the tasks it posted run, then walks its whole
 * view tree, printing each named view and collecting it by name, and checks that the principal
 * views are shown with a width and that the title text matches.
 */
package valbeto.brugapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/** The launcher screen; also the start command: it launches main and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Recurses depth first; only views whose id is above 0x7f000000, the app package's resource
	 * ids, are printed and recorded under their entry name. Each such view indents its children
	 * two more spaces, while unnamed framework containers pass their indent through unchanged.
	 */
	static void describe(View v, String indent, LinkedHashMap<String, View> views) {
		if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
			String name = v.getResources().getResourceEntryName(v.getId());
			views.put(name, v);
			System.out.println(indent + name + " " + v.getClass().getSimpleName() + " at " + v.getLeft() + "," + v.getTop() + " size " + v.getWidth() + "x" + v.getHeight()
					+ (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				describe(((ViewGroup) v).getChildAt(i), indent + (v.getId() > 0x7f000000 ? "  " : ""), views);
	}

	@Test
	public void mainShowsPrincipalLayout() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Runs the tasks posted during setup before any size or text is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		LinkedHashMap<String, View> views = new LinkedHashMap<>();
		System.out.println("Screen of main (" + activity.getTitle() + "):");
		describe(activity.getWindow().getDecorView(), "  ", views);
		// The view's name is the failure message; a name absent from the tree fails with a
		// NullPointerException instead.
		for (String name : new String[] { "panel2", "title", "gatet", "gathd", "texte", "button1", "label1", "inst" })
			assertTrue(name, views.get(name).isShown() && views.get(name).getWidth() > 0);
		assertEquals("Christmas widget", ((TextView) views.get("title")).getText().toString());
	}
}
