// Stand-in for the B4A runtime's Msgbox: shows a dialog and, like B4A's modal dialogs, returns only
// once one of its buttons was pressed, running the main thread's messages meanwhile.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog visible;

	/** Shows the dialog and waits for a button; the result is that button's DialogInterface constant. */
	public static int show(BA ba, AlertDialog.Builder builder, String positive, String cancel, String negative, Bitmap icon, View content) {
		final int[] result = { DialogInterface.BUTTON_NEUTRAL };
		final boolean[] done = { false };
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
				done[0] = true;
			}
		};
		if (positive.length() > 0)
			builder.setPositiveButton(positive, listener);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, listener);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, listener);
		if (icon != null)
			builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		if (content != null)
			builder.setView(content);
		builder.setCancelable(false);
		// A dialog closed without a button (the activity paused) answers CANCEL.
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				done[0] = true;
			}
		});
		visible = builder.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!done[0]) {
				Message m = (Message) next.invoke(queue);
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		visible = null;
		return result[0];
	}

	public static void dismiss(boolean notUsed) {
		if (visible != null)
			visible.dismiss();
	}
}
