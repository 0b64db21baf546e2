/*
 * Vertically places the error page's center panel from the layout height after setting the scale
 * rate.
 */
package mimedex.sa.ir.apk.designerscripts;

public class LS_errorpage{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, 
java.util.Map<String, Object> props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
int w, int h, float sW) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// The panel's midpoint sits at 45% of h, so with h=1000 and height 200 the top becomes
// 450-100=350.
views.get("pnl_centerpanel_errp").vw.setTop((int)(h*0.45 - views.get("pnl_centerpanel_errp").vw.getHeight()/2));

}
}
