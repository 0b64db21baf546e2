// Stand-in for the B4A runtime's ViewWrapper, which no registry serves: a view placed by absolute
// left, top, width and height (AbsoluteLayout parameters), with click events and animations.
package anywheresoftware.b4a.objects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.WeakHashMap;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    private static final WeakHashMap<View, Animator> layoutAnimations = new WeakHashMap<>();

    /** The view that Initialize creates; null for wrappers that only wrap existing views. */
    protected T createView(Context context) {
        return null;
    }

    /** Creates the view; a click on it raises eventName_click when that sub exists. */
    public void Initialize(final BA ba, String eventName) {
        setObject(createView(ba.context));
        final String click = eventName.toLowerCase(BA.cul) + "_click";
        if (ba.subExists(click))
            getObject().setOnClickListener(v -> ba.raiseEvent(v, click));
    }

    private AbsoluteLayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof AbsoluteLayout.LayoutParams)
            return (AbsoluteLayout.LayoutParams) lp;
        View v = getObject();
        return new AbsoluteLayout.LayoutParams(lp == null ? v.getWidth() : lp.width, lp == null ? v.getHeight() : lp.height,
                v.getLeft(), v.getTop());
    }

    public int getLeft() {
        return params().x;
    }

    public int getTop() {
        return params().y;
    }

    public int getWidth() {
        int w = params().width;
        return w >= 0 ? w : getObject().getWidth();
    }

    public int getHeight() {
        int h = params().height;
        return h >= 0 ? h : getObject().getHeight();
    }

    public void setLeft(int left) {
        setLayout(left, getTop(), params().width, params().height);
    }

    public void setTop(int top) {
        setLayout(getLeft(), top, params().width, params().height);
    }

    public void setHeight(int height) {
        setLayout(getLeft(), getTop(), params().width, height);
    }

    private void setLayout(int left, int top, int width, int height) {
        View v = getObject();
        Animator running = layoutAnimations.remove(v);
        if (running != null)
            running.cancel();
        v.setTranslationX(0);
        v.setTranslationY(0);
        v.setScaleX(1);
        v.setScaleY(1);
        v.setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    /**
     * Moves the view to its new place and size at once (the getters return them from now on) and
     * shows the move from the old place over the duration.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        final View v = getObject();
        final float dx = getLeft() - left, dy = getTop() - top;
        final float sx = width > 0 ? getWidth() / (float) width : 1, sy = height > 0 ? getHeight() / (float) height : 1;
        setLayout(left, top, width, height);
        if (duration <= 0)
            return;
        v.setPivotX(0);
        v.setPivotY(0);
        ValueAnimator a = ValueAnimator.ofFloat(1, 0);
        a.setDuration(duration);
        a.addUpdateListener(an -> {
            float f = (Float) an.getAnimatedValue();
            v.setTranslationX(dx * f);
            v.setTranslationY(dy * f);
            v.setScaleX(1 + (sx - 1) * f);
            v.setScaleY(1 + (sy - 1) * f);
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layoutAnimations.remove(v);
            }
        });
        layoutAnimations.put(v, a);
        a.start();
    }

    /** Fades the view in or out over the duration; hidden at the end of a fade-out. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        final View v = getObject();
        v.animate().cancel();
        if (duration <= 0) {
            v.setAlpha(1);
            setVisible(visible);
        } else if (visible) {
            if (v.getVisibility() != View.VISIBLE) {
                v.setAlpha(0);
                v.setVisibility(View.VISIBLE);
            }
            v.animate().alpha(1).setDuration(duration);
        } else {
            v.animate().alpha(0).setDuration(duration).withEndAction(() -> {
                v.setVisibility(View.GONE);
                v.setAlpha(1);
            });
        }
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }
}
