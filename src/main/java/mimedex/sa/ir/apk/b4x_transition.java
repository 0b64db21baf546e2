package mimedex.sa.ir.apk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/**
 * Static code module that slides one page's root over another. "TOP" moves upward, any other
 * direction downward, as animations._anim_ziro reads "TOP".
 */
public class b4x_transition {
private static b4x_transition mostCurrent = new b4x_transition();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/** The slide takes as long as the 200 ms the callers wait before switching pages. */
public static int _duration = 200;
/** Puts _toroot one page away, above _fromroot, and slides it into place. */
public static String  _preparetransition_slidein(BA _ba,B4XViewWrapper.XUI _xui,float _width,float _height,B4XViewWrapper _fromroot,B4XViewWrapper _toroot,String _direction) throws Exception{
_toroot.setVisible(true);
// Brought to front so the incoming page slides over _fromroot, not under it.
_toroot.BringToFront();
// "TOP" starts one height below the screen (top = _height) and slides up. Other directions start
// one height above.
_toroot.setTop((int) (_direction.equals("TOP") ? _height : -_height));
// Ends at 0,0 at full size, covering _fromroot exactly.
_toroot.SetLayoutAnimated(_duration,0,0,(int) _width,(int) _height);
return "";
}
/**
 * Shows _toroot in place and slides a picture of _fromroot away, so _fromroot itself can be
 * closed at once.
 */
public static String  _preparetransition_slideout(BA _ba,B4XViewWrapper.XUI _xui,float _width,float _height,B4XViewWrapper _fromroot,B4XViewWrapper _toroot,String _direction) throws Exception{
_toroot.setVisible(true);
Bitmap picture = Bitmap.createBitmap((int) _width,(int) _height,Bitmap.Config.ARGB_8888);
// The picture is taken now, so _fromroot can be hidden or removed while its image slides.
_fromroot.getObject().draw(new Canvas(picture));
final ImageView image = new ImageView(_ba.context);
image.setImageBitmap(picture);
final ViewGroup parent = (ViewGroup) _fromroot.getObject().getParent();
// The image is added to _fromroot's parent at 0,0 so it sits where _fromroot was.
parent.addView(image,new android.widget.AbsoluteLayout.LayoutParams((int) _width,(int) _height,0,0));
ConcreteViewWrapper moving = new ConcreteViewWrapper();
moving.setObject(image);
// "TOP" slides the picture up to -_height. Other directions slide it down to _height.
moving.SetLayoutAnimated(_duration,0,(int) (_direction.equals("TOP") ? -_height : _height),(int) _width,(int) _height);
// Removed once the slide is over, so no finished picture stays in the parent.
image.postDelayed(() -> parent.removeView(image),_duration);
return "";
}
}
