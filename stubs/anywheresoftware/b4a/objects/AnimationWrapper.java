// Stand-in for the B4A runtime's AnimationWrapper, which no registry serves: a view animation that
// raises <eventName>_animationend when it ends.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationWrapper extends AbsObjectWrapper<Animation> {
    /** Scales the view from (fromX, fromY) to (toX, toY) around its centre. */
    public void InitializeScaleCenter(final BA ba, String eventName, float fromX, float fromY, float toX, float toY, View view) {
        Animation a = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        final String end = eventName.toLowerCase(BA.cul) + "_animationend";
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (ba.subExists(end))
                    ba.raiseEvent(AnimationWrapper.this, end);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setObject(a);
    }

    public void setDuration(long duration) {
        getObject().setDuration(duration);
    }

    public void setRepeatCount(int count) {
        getObject().setRepeatCount(count);
    }

    public void Start(View view) {
        view.startAnimation(getObject());
    }
}
