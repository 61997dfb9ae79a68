// Stand-in for the B4A runtime's LayoutBuilder: loads a layout (here an Android XML layout in
// res/layout), binds its views to the module's fields and subs by name, and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	public interface DesignerTextSizeMethod {
		void setTextSize(float size);
	}

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** The XML layouts are made for the device's own size, so no view needs scaling at any rate. */
	public static void setScaleRate(double rate) {
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
	}

	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		Context ctx = ba.context;
		int first = parent.getChildCount();
		LayoutInflater.from(ctx).inflate(ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName()), parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++)
			bind(ba, parent.getChildAt(i), views);
		Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, parent.getWidth(), parent.getHeight(), Common.Density);
	}

	/** A view named v fills the module's field _v and raises its subs v_click and v_checkedchange. */
	private static void bind(final BA ba, View view, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		if (view.getId() != View.NO_ID) {
			final String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
			ViewWrapper<?> vw = null;
			Activity activity = ba.activity;
			Field field = null;
			try {
				field = activity == null ? null : activity.getClass().getField("_" + name);
			} catch (NoSuchFieldException e) {
				// a view that the module does not bind
			}
			if (field != null && ViewWrapper.class.isAssignableFrom(field.getType())) {
				vw = (ViewWrapper<?>) field.get(activity);
				if (vw == null) {
					vw = (ViewWrapper<?>) field.getType().getDeclaredConstructor().newInstance();
					field.set(activity, vw);
				}
			} else
				vw = view instanceof TextView ? new LabelWrapper() : new ViewWrapper<View>();
			vw.setObject(view);
			views.put(name, new ViewWrapperAndAnchor(vw));
			if (ba.subExists(name + "_click"))
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ba.raiseEvent(v, name + "_click");
					}
				});
			if (view instanceof CompoundButton && ba.subExists(name + "_checkedchange"))
				((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton b, boolean checked) {
						ba.raiseEvent(b, name + "_checkedchange", checked);
					}
				});
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(ba, ((ViewGroup) view).getChildAt(i), views);
	}
}
