/*
 * Centers the splash logo panel, pins its image to the panel's corner, and stacks the title below
 * the panel.
 */
package mimedex.sa.ir.apk.designerscripts;

public class LS_splashpage{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, 
java.util.Map<String, Object> props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
int w, int h, float sW) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Horizontal midpoint at half of w, vertical midpoint at 38% of h.
views.get("pnllogo_app_sp").vw.setLeft((int)(w*0.5 - views.get("pnllogo_app_sp").vw.getWidth()/2));
views.get("pnllogo_app_sp").vw.setTop((int)(h*0.38 - views.get("pnllogo_app_sp").vw.getHeight()/2));
// Multiplying zero by sW keeps the image at the panel's origin.
views.get("img_logo_app_sp").vw.setLeft((int)((0)*sW));
views.get("img_logo_app_sp").vw.setTop((int)((0)*sW));
// This reads the panel top set above, so it must stay last; with top 330, height 140 and sW 1 the
// title top is 500.
views.get("lbl_title_sp").vw.setTop((int)(views.get("pnllogo_app_sp").vw.getTop()+views.get("pnllogo_app_sp").vw.getHeight()+(30.0)*sW));
}
}
