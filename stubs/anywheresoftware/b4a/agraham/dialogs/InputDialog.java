// Stand-in for the Dialogs library's InputDialog: a modal dialog with one text field.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private int inputType = 1;
	private String input = "";
	private String hint = "";
	private int hintColor;

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public String getInput() {
		return input;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setHintColor(int color) {
		this.hintColor = color;
	}

	/** Waits for a button; the text typed is then in Input. Returns a DialogResponse value. */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = new EditText(ba.context);
		edit.setInputType(inputType);
		edit.setText(input);
		edit.setHint(hint);
		edit.setHintTextColor(hintColor);
		int result = Msgbox.show(ba, new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title), positive, cancel, negative, icon, edit);
		input = edit.getText().toString();
		return result;
	}
}
