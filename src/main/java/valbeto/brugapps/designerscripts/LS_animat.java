/*
 * Sizes, positions and sets text sizes for a fixed group of named views, computing every value
 * from the screen width and height and, for text, from the scale. Later views read back dimensions
 * already given to earlier ones (title feeds gatet, label1 feeds button1, panel2 feeds gathd and
 * texte), so the order of the calls matters. Each name must be present in the map, since a missing
 * key makes get return null and the call on it fail.
 */
package valbeto.brugapps.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_animat {

	public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
			int width,
			int height,
			float scale) {
		// Scaling is configured and applied to the whole map before any explicit assignment, so
		// every size or position set below replaces the scaled value for that property.
		LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

// panel2 covers the whole screen: left is 0.5*width - width/2, which is 0, and top is 0.
views.get("panel2").vw.setWidth( 
			(int)((1.0 * width) ));
views.get("panel2").vw.setHeight( 
			(int)((1.0 * height) ));
views.get("panel2").vw.setLeft( 
			(int)((0.5 * width - (views.get("panel2").vw.getWidth() / 2)) ));
views.get("panel2").vw.setTop( 
			(int)((0.0 * height) ));
		
// Text size is the view height times a factor times 84/(100*scale); with height 800 and scale 2
// the title is 80 high and gets 80*0.6*0.42, about 20.2.
views.get("title").vw.setHeight( 
			(int)((0.1 * height) ));
views.get("title").vw.setWidth( 
			(int)((0.9 * width) ));
views.get("title").vw.setTop( 
			(int)((0.01 * height) ));
views.get("title").vw.setLeft( 
			(int)((1.0 * width / 2.0 - (views.get("title").vw.getWidth() / 2)) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("title").vw).setTextSize(
			(float)(views.get("title").vw.getHeight() * 0.6 * ((84.0) / (100.0 * scale))) );
// Height is read back from the width just set, so gatet is square: width 400 gives 260 by 260,
// with top 8 + 80 + 8 = 96.
views.get("gatet").vw.setWidth( 
			(int)((0.65 * width) ));
views.get("gatet").vw.setHeight( 
			(int)((views.get("gatet").vw.getWidth()) ));
views.get("gatet").vw.setLeft( 
			(int)((1.0 * width / 2.0 - (views.get("gatet").vw.getWidth() / 2)) ));
views.get("gatet").vw.setTop( 
			(int)((views.get("title").vw.getTop() + (views.get("title").vw.getHeight() + 0.01 * height)) ));
// gathd is a square of panel2's width, placed from panel2's own width and height, not its left and
// top; with a 400x800 panel its top is 800/2.2 - 200, about 163.
views.get("gathd").vw.setWidth( 
			(int)((views.get("panel2").vw.getWidth()) ));
views.get("gathd").vw.setHeight( 
			(int)((views.get("panel2").vw.getWidth()) ));
views.get("gathd").vw.setLeft( 
			(int)((views.get("panel2").vw.getWidth() / 2.0 - (views.get("gathd").vw.getWidth() / 2)) ));
views.get("gathd").vw.setTop( 
			(int)((views.get("panel2").vw.getHeight() / 2.2 - (views.get("gathd").vw.getHeight() / 2)) ));
// texte is one sixth of panel2's height and ends at 98% of it: height 800 gives 133 high at top
// 651; its text size follows the title height.
views.get("texte").vw.setHeight( 
			(int)((views.get("panel2").vw.getHeight() / 6.0) ));
views.get("texte").vw.setWidth( 
			(int)((views.get("panel2").vw.getWidth() * 0.9) ));
views.get("texte").vw.setTop( 
			(int)((views.get("panel2").vw.getHeight() * 0.98 - views.get("texte").vw.getHeight()) ));
views.get("texte").vw.setLeft( 
			(int)((views.get("panel2").vw.getWidth() / 2.0 - (views.get("texte").vw.getWidth() / 2)) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("texte").vw).setTextSize(
			(float)(views.get("title").vw.getHeight() * 0.8 * ((84.0) / (100.0 * scale))) );
// button1's height is set here, ahead of its other properties, because label1's text size below
// reads it.
views.get("button1").vw.setHeight( 
			(int)((0.11 * height) ));
views.get("label1").vw.setHeight( 
			(int)((0.17 * height) ));
views.get("label1").vw.setWidth( 
			(int)((0.9 * width) ));
// The 0.12*height kept under label1 equals the 0.01 gap plus button1's 0.11 height, so with height
// 800 label1 sits at 568, button1 at 712, and button1 ends at 800.
views.get("label1").vw.setTop( 
			(int)((1.0 * height - 0.12 * height - views.get("label1").vw.getHeight()) ));
views.get("label1").vw.setLeft( 
			(int)((0.5 * width - (views.get("label1").vw.getWidth() / 2)) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("label1").vw).setTextSize(
			(float)(views.get("label1").vw.getHeight() * 0.4 * ((84.0) / (100.0 * scale))) );
((LayoutBuilder.DesignerTextSizeMethod) views.get("label1").vw).setTextSize(
			(float)(views.get("button1").vw.getHeight() * 0.4 * ((84.0) / (100.0 * scale))) );
views.get("button1").vw.setWidth( 
			(int)((0.9 * width) ));
views.get("button1").vw.setTop( 
			(int)((views.get("label1").vw.getTop() + (views.get("label1").vw.getHeight() + 0.01 * height)) ));
views.get("button1").vw.setLeft( 
			(int)((0.5 * width - (views.get("button1").vw.getWidth() / 2)) ));
((LayoutBuilder.DesignerTextSizeMethod) views.get("button1").vw).setTextSize(
			(float)(views.get("button1").vw.getHeight() * 0.4 * ((84.0) / (100.0 * scale))) );
// inst keeps a width-to-height ratio of 1.245 and is centred; width 400 gives 380 by about 305.
views.get("inst").vw.setWidth( 
			(int)((0.95 * width) ));
views.get("inst").vw.setHeight( 
			(int)((0.95 * width / 1.245) ));
views.get("inst").vw.setTop( 
			(int)((0.5 * height - (views.get("inst").vw.getHeight() / 2)) ));
views.get("inst").vw.setLeft( 
			(int)((0.5 * width - (views.get("inst").vw.getWidth() / 2)) ));

	}
}
