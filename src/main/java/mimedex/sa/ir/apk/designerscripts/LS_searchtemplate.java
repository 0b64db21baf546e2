/*
 * Sets the search template's scale rate and scales every view, with no individual positioning.
 */
package mimedex.sa.ir.apk.designerscripts;

public class LS_searchtemplate{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, 
java.util.Map<String, Object> props, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
int w, int h, float sW) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// This runs after setScaleRate so the views are scaled with the 0.3 rate.
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}
}
