/*
 * Places a title, a central panel2 with a left and a right control beside it, two full-width
 * buttons below, and, inside panel2's frame, gat, texte, countdown, check and counter. Every value
 * comes from the screen width and height, and each later view reads dimensions already assigned to
 * views above it, so reordering the steps would make them read stale sizes. The panel2 children
 * are placed from panel2's width and height only, while left, right, button1 and share use its
 * left and top on the screen. Text sizes use height times a factor times 84/(100*scale).
 */
package valbeto.brugapps.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_layout1 {

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
			int width,
			int height,
			float scale) {
		// Only the scale rate is set here; every view this method touches then gets explicit
		// values below.
		LayoutBuilder.setScaleRate(0.3);
		
// Example used below: width 400, height 800, scale 2; the title is 64 high, 360 wide, at top 24
// and left 20.
views.get("title").vw.setHeight( 
			(int)((0.08 * height) ));
views.get("title").vw.setWidth( 
			(int)((0.9 * width) ));
views.get("title").vw.setTop( 
			(int)((0.03 * height) ));
views.get("title").vw.setLeft( 
			(int)((0.5 * width - (views.get("title").vw.getWidth() / 2)) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("title").vw).setTextSize(
			(float)(views.get("title").vw.getHeight() * 0.7 * ((84.0) / (100.0 * scale))) );
// panel2's height is tied to the screen width rather than the height: width 400 gives 240 wide by
// 292 high, left 80, top 24 + 64 + 12 = 100.
views.get("panel2").vw.setHeight( 
			(int)((0.73 * width) ));
views.get("panel2").vw.setWidth( 
			(int)((0.6 * width) ));
views.get("panel2").vw.setLeft( 
			(int)((0.5 * width - (views.get("panel2").vw.getWidth() / 2)) ));
views.get("panel2").vw.setTop( 
			(int)((views.get("title").vw.getTop() + (views.get("title").vw.getHeight() + 0.015 * height)) ));
		
// left and right are each a quarter of panel2's height and a sixth of its width, vertically
// centred on it: 73 by 40 at top about 210.
views.get("left").vw.setHeight( 
			(int)((views.get("panel2").vw.getHeight() / 4.0) ));
views.get("left").vw.setWidth( 
			(int)((views.get("panel2").vw.getWidth() / 6.0) ));
views.get("left").vw.setTop( 
			(int)((views.get("panel2").vw.getTop() + ((views.get("panel2").vw.getHeight() / 2) - (views.get("left").vw.getHeight() / 2))) ));
// left ends 0.03*width short of panel2's left edge: 80 - 12 - 40 = 28; right mirrors this on the
// other side at 80 + 240 + 12 = 332.
views.get("left").vw.setLeft( 
			(int)((views.get("panel2").vw.getLeft() - 0.03 * width - views.get("left").vw.getWidth()) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("left").vw).setTextSize(
			(float)(views.get("left").vw.getHeight() * 0.5 * ((84.0) / (100.0 * scale))) );
views.get("right").vw.setHeight( 
			(int)((views.get("panel2").vw.getHeight() / 4.0) ));
views.get("right").vw.setWidth( 
			(int)((views.get("panel2").vw.getWidth() / 6.0) ));
views.get("right").vw.setTop( 
			(int)((views.get("panel2").vw.getTop() + ((views.get("panel2").vw.getHeight() / 2) - (views.get("right").vw.getHeight() / 2))) ));
views.get("right").vw.setLeft( 
			(int)((views.get("panel2").vw.getLeft() + (views.get("panel2").vw.getWidth() + 0.03 * width)) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("right").vw).setTextSize(
			(float)(views.get("right").vw.getHeight() * 0.5 * ((84.0) / (100.0 * scale))) );
views.get("button1").vw.setHeight( 
			(int)((0.1 * height) ));
views.get("button1").vw.setWidth( 
			(int)((0.8 * width) ));
// button1 hangs 0.01*height under panel2 (top 100 + 292 + 8 = 400), and share follows 0.005*height
// under button1, at 484.
views.get("button1").vw.setTop( 
			(int)((views.get("panel2").vw.getTop() + (views.get("panel2").vw.getHeight() + 0.01 * height)) ));
views.get("button1").vw.setLeft( 
			(int)((0.5 * width - (views.get("button1").vw.getWidth() / 2)) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("button1").vw).setTextSize(
			(float)(views.get("button1").vw.getHeight() * 0.42 * ((84.0) / (100.0 * scale))) );
views.get("share").vw.setHeight( 
			(int)((0.1 * height) ));
views.get("share").vw.setWidth( 
			(int)((0.8 * width) ));
views.get("share").vw.setTop( 
			(int)((views.get("button1").vw.getTop() + (views.get("button1").vw.getHeight() + 0.005 * height)) ));
views.get("share").vw.setLeft( 
			(int)((0.5 * width - (views.get("share").vw.getWidth() / 2)) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("share").vw).setTextSize(
			(float)(views.get("share").vw.getHeight() * 0.42 * ((84.0) / (100.0 * scale))) );
// gat is a square of 82% of panel2's width, 196 for a 240 panel, with top 7 and left 120 - 98 = 22
// in panel2's frame.
views.get("gat").vw.setHeight( 
			(int)((views.get("panel2").vw.getWidth() - views.get("panel2").vw.getWidth() * 0.18) ));
views.get("gat").vw.setWidth( 
			(int)((views.get("panel2").vw.getWidth() - views.get("panel2").vw.getWidth() * 0.18) ));
views.get("gat").vw.setTop( 
			(int)((views.get("panel2").vw.getWidth() * 0.03) ));
views.get("gat").vw.setLeft( 
			(int)((views.get("panel2").vw.getWidth() / 2.0 - (views.get("gat").vw.getWidth() / 2)) ));
// texte takes what is left of panel2's height after fixed shares of its width: 292 - 204 - 7.2 -
// 36 gives 44; it sits just under gat at 7 + 196 + 2.4, about 205.
views.get("texte").vw.setHeight( 
			(int)((views.get("panel2").vw.getHeight() - (views.get("panel2").vw.getWidth() - views.get("panel2").vw.getWidth() * 0.15) - views.get("panel2").vw.getWidth() * 0.03 - views.get("panel2").vw.getWidth() * 0.15) ));
views.get("texte").vw.setWidth( 
			(int)((views.get("panel2").vw.getWidth() - views.get("panel2").vw.getWidth() * 0.08) ));
views.get("texte").vw.setLeft( 
			(int)((views.get("panel2").vw.getWidth() / 2.0 - (views.get("texte").vw.getWidth() / 2)) ));
views.get("texte").vw.setTop( 
			(int)((views.get("gat").vw.getTop() + (views.get("gat").vw.getHeight() + views.get("panel2").vw.getWidth() * 0.01)) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("texte").vw).setTextSize(
			(float)(views.get("texte").vw.getHeight() * 0.45 * ((84.0) / (100.0 * scale))) );
// countdown is built the same way with 0.17 instead of 0.15, giving 40 high, full panel width, and
// starts where texte ends, at 249.
views.get("countdown").vw.setHeight( 
			(int)((views.get("panel2").vw.getHeight() - (views.get("panel2").vw.getWidth() - views.get("panel2").vw.getWidth() * 0.15) - views.get("panel2").vw.getWidth() * 0.03 - views.get("panel2").vw.getWidth() * 0.17) ));
views.get("countdown").vw.setWidth( 
			(int)((views.get("panel2").vw.getWidth()) ));
views.get("countdown").vw.setLeft( 
			(int)((views.get("panel2").vw.getWidth() / 2.0 - (views.get("countdown").vw.getWidth() / 2)) ));
views.get("countdown").vw.setTop( 
			(int)((views.get("texte").vw.getTop() + views.get("texte").vw.getHeight()) ));
// check is centred in countdown's frame with the same height (top 0) and 0.08 of panel2's width
// removed: 220 wide at left 10.
views.get("check").vw.setHeight( 
			(int)((views.get("countdown").vw.getHeight() * 1.0) ));
views.get("check").vw.setWidth( 
			(int)((views.get("countdown").vw.getWidth() - views.get("panel2").vw.getWidth() * 0.08) ));
views.get("check").vw.setLeft( 
			(int)((views.get("countdown").vw.getWidth() / 2.0 - (views.get("check").vw.getWidth() / 2)) ));
views.get("check").vw.setTop( 
			(int)((views.get("countdown").vw.getHeight() / 2.0 - (views.get("check").vw.getHeight() / 2)) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("check").vw).setTextSize(
			(float)(views.get("check").vw.getHeight() * 0.55 * ((84.0) / (100.0 * scale))) );
// counter is pinned to gat's bottom-right corner: 196/7 = 28 high and 196/2.3 = 85 wide give top
// 175 and left 133; its text size follows check's height.
views.get("counter").vw.setHeight( 
			(int)((views.get("gat").vw.getHeight() / 7.0) ));
views.get("counter").vw.setWidth( 
			(int)((views.get("gat").vw.getWidth() / 2.3) ));
views.get("counter").vw.setTop( 
			(int)((views.get("gat").vw.getTop() + (views.get("gat").vw.getHeight() - views.get("counter").vw.getHeight())) ));
views.get("counter").vw.setLeft( 
			(int)((views.get("gat").vw.getLeft() + (views.get("gat").vw.getWidth() - views.get("counter").vw.getWidth())) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("counter").vw).setTextSize(
			(float)(views.get("check").vw.getHeight() * 0.5 * ((84.0) / (100.0 * scale))) );

	}
}
