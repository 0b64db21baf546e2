/*
 * Drives the animations, tools and setviews modules inside a launched main activity under
 * Robolectric, and checks their effects on views, the window and system-service shadows. Setup
 * pauses the Choreographer and builds a BA whose event target is Target, so events the modules
 * raise by name land in its counters. Each test calls the module subs with that BA and advances
 * the main looper through idle to let animations run. Every panel rests at top 200, the baseline
 * all top assertions measure from.
 */
package mimedex.sa.ir.apk;

import static org.junit.Assert.*;
import static mimedex.sa.ir.apk.animations.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Vibrator;
import android.view.*;
import android.view.animation.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;
import anywheresoftware.b4a.*;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Jobs 13 (animations) and 14 (tools, setviews) in the running app. */
@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    /**
     * Event sink for the BA. loadHtSubs keys these methods as tap_click and
     * anim_scaleclickend_animationend, and raiseEvent lower-cases the event name before looking it
     * up, so events raised in any case reach these counters.
     */
    public static class Target {
        int clicks, scaleEnds;
        public void _tap_click() { clicks++; }
        public void _anim_scaleclickend_animationend() { scaleEnds++; }
    }

    private main act;
    private BA ba;
    private final Target target = new Target();

    @Before
    public void launch() {
        act = AppJobsTest.launch(3000);
        ShadowChoreographer.setPaused(true); // frames follow the clock
        // The parent activityBA supplies context and activity. Target is not an Activity, so they
        // are kept, and htSubs stays null until loadHtSubs fills it.
        ba = new BA(act.activityBA, target, null, "test");
        ba.loadHtSubs(Target.class);
    }

    /**
     * Advances the main looper in steps of at most 10 ms instead of one jump; 25 ms runs as 10, 10
     * and 5.
     */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 10)
            ShadowLooper.idleMainLooper(Math.min(10, ms - t), TimeUnit.MILLISECONDS);
    }

    private static void eq(double e, double a) { assertEquals(e, a, 0.01); }

    // 100x50 at 10,200
    private PanelWrapper panel(boolean visible) {
        PanelWrapper p = new PanelWrapper();
        p.Initialize(ba, "");
        // Top 200 is the resting value: 170 is 30 above it, 150 and 250 are 50 off it, and 160 is
        // 40 above it.
        act._activity.AddView(p.getObject(), 10, 200, 100, 50);
        p.setVisible(visible);
        return p;
    }

    private ConcreteViewWrapper view(boolean visible) { return cv(panel(visible).getObject()); }

    private static ConcreteViewWrapper cv(View v) { return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v); }

    @Test
    public void animationsMoveScaleAndFadeTheirViews() throws Exception {
        ConcreteViewWrapper floor = view(true), floorEn = view(true), click = view(true), size = view(false), ziro = view(false);
        var fake = panel(false);
        _anim_floor(ba, floor, 400, 30);
        _anim_floorenable(ba, floorEn, 400, 30);
        _anim_scaleclick(ba, click, 300);
        _anim_scalesize(ba, size, 500, 2);
        _anim_ziro(ba, ziro, "TOP", 50, true, 300);
        _anim_zirofake(ba, fake, "BOTTOM", 40, 300, true);
        // The floor lift of 30 applies at once (200 - 30). idle(550) later brings the view back to
        // 200.
        assertEquals(170, floor.getTop());
        assertEquals(170, floorEn.getTop());
        assertEquals(300, click.getObject().getAnimation().getDuration());
        assertEquals(2, size.getObject().getAnimation().getRepeatCount());
        // An entering exact-TOP slide leaves the layout top alone and starts 50 px below through
        // translation, fully transparent.
        assertEquals(200, ziro.getTop());
        eq(50, ziro.getObject().getTranslationY());
        eq(0, ziro.getObject().getAlpha());
        assertEquals(200, fake.getTop());
        // BOTTOM on the fake variant starts 40 above. The call also inserts a white cover child as
        // wide as the panel and raised by 1000 dip.
        eq(-40, fake.getObject().getTranslationY());
        View cover = fake.getObject().getChildAt(0);
        assertEquals(Color.WHITE, ((ColorDrawable) cover.getBackground()).getColor());
        eq(Common.DipToCurrent(1000), cover.getElevation());
        assertEquals(100, cover.getLayoutParams().width);
        // 550 ms outlasts the longest duration used here (500), so every animation has finished.
        idle(550);
        assertEquals(200, floor.getTop());
        for (View v : new View[]{ziro.getObject(), fake.getObject()}) {
            eq(1, v.getAlpha());
            eq(0, v.getTranslationY());
        }
    }

    @Test
    public void floorRunsWhileVisibleFloorEnableWhileEnabled() throws Exception {
        ConcreteViewWrapper floor = view(true), floorEn = view(true);
        _anim_floor(ba, floor, 400, 30);
        _anim_floorenable(ba, floorEn, 400, 30);
        // Disabling the first view and hiding the second must not stop them. The floor repeats
        // while visible and the enable variant while enabled, so only the later changes let them
        // settle at 200.
        floor.getObject().setEnabled(false);
        floorEn.setVisible(false);
        idle(1050);
        assertEquals(170, floor.getTop());
        assertEquals(170, floorEn.getTop());
        floor.setVisible(false);
        floorEn.getObject().setEnabled(false);
        idle(1050);
        assertEquals(200, floor.getTop());
        assertEquals(200, floorEn.getTop());
    }

    @Test
    public void scalesGrowFromNothingAroundTheCentre() throws Exception {
        ConcreteViewWrapper click = view(true), size = view(false);
        _anim_scaleclick(ba, click, 300);
        _anim_scalesize(ba, size, 500, 0);
        // The hidden view is shown only after a delay: it is still hidden at 40 ms and visible by
        // 60 ms.
        idle(40);
        assertFalse(size.getVisible());
        for (View v : new View[]{click.getObject(), size.getObject()}) {
            var a = v.getAnimation();
            var t = new Transformation();
            float[] m = new float[9];
            // Width 100 puts the centre pivot at 50, so at scale 0 the matrix translation is 50 *
            // (1 - 0) = 50.
            a.initialize(100, 50, 100, 50);
            a.getTransformation(a.getStartTime(), t);
            t.getMatrix().getValues(m);
            eq(0, m[Matrix.MSCALE_X]);
            eq(50, m[Matrix.MTRANS_X]);
            // Integer half of the duration (150 or 250 ms), where the scale must reach 0.5.
            a.getTransformation(a.getStartTime() + a.getDuration() / 2, t);
            t.getMatrix().getValues(m);
            eq(0.5, m[Matrix.MSCALE_Y]);
        }
        idle(20);
        assertTrue(size.getVisible());
        // Exactly one AnimationEnd event under the anim_scaleclickend prefix reaches Target in
        // this time.
        idle(500);
        assertEquals(1, target.scaleEnds);
    }

    @Test
    public void ziroSlidesUpOnlyForExactTop() throws Exception {
        var v = view(false);
        // The direction check is case-sensitive: lower-case top starts the view 50 above, not
        // below as TOP did.
        _anim_ziro(ba, v, "top", 50, true, 300);
        assertEquals(200, v.getTop());
        eq(-50, v.getObject().getTranslationY());
    }

    @Test
    public void hidingFadesThenRestoresTheTop() throws Exception {
        var fake = panel(true);
        ConcreteViewWrapper[] all = {view(true), view(true), cv(fake.getObject())};
        // With visible false the subs hide the view: it moves 50 up for TOP, 50 down for BOTTOM
        // and 40 up for the fake, fades, and is then hidden with its top restored.
        _anim_ziro(ba, all[0], "TOP", 50, false, 300);
        _anim_ziro(ba, all[1], "BOTTOM", 50, false, 300);
        _anim_zirofake(ba, fake, "TOP", 40, 300, false);
        int[] moved = {150, 250, 160};
        idle(150);
        for (int i = 0; i < 3; i++) {
            assertEquals(moved[i], all[i].getTop());
            assertTrue(all[i].getVisible());
        }
        // At 350 ms in total, the 300 ms fades are over.
        idle(200);
        for (ConcreteViewWrapper v : all) {
            assertFalse(v.getVisible());
            assertEquals(200, v.getTop());
        }
        assertEquals(View.GONE, fake.getObject().getChildAt(0).getVisibility());
    }

    @Test
    public void toolsColourBarsHideKeyboardAndVibrate() throws Exception {
        Window w = act.getWindow();
        // Sets FLAG_TRANSLUCENT_STATUS first so the colour calls can be seen clearing it;
        // afterwards the mask 0x84000000 must hold only FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        w.addFlags(0x04000000);
        tools._setstatusbarcolor(ba, 0xFF112233);
        tools._setnavigationbarcolor(ba, 0xFF445566);
        assertEquals(0xFF112233, w.getStatusBarColor());
        assertEquals(0xFF445566, w.getNavigationBarColor());
        assertEquals(0x80000000, w.getAttributes().flags & 0x84000000);
        View decor = w.getDecorView();
        // 0x104 is LAYOUT_STABLE plus FULLSCREEN. true must OR in LIGHT_STATUS_BAR (0x2000) and
        // LIGHT_NAVIGATION_BAR (0x10) to give 0x2114, and false must clear just those two.
        decor.setSystemUiVisibility(0x104);
        tools._seticonbarscolor(ba, true);
        assertEquals(0x2114, decor.getSystemUiVisibility());
        tools._seticonbarscolor(ba, false);
        assertEquals(0x104, decor.getSystemUiVisibility());
        tools._vibration(ba, 120);
        assertEquals(120, shadowOf(act.getSystemService(Vibrator.class)).getMilliseconds());
        var imm = act.getSystemService(InputMethodManager.class);
        // Shows the keyboard first so hiding has a visible state to undo.
        imm.showSoftInput(new EditText(act), 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        tools._hide_keyboard(ba);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void setviewsLoadsFontsAddsRippleAndClips() throws Exception {
        font("semibold", setviews._font_yekanbakh_semibold);
        font("light", setviews._font_yekanbakh_light);
        font("extrablack", setviews._font_yekanbakh_extrablack);
        var parent = panel(true);
        // The ripple sub puts an overlay raised by 1000 dip at child 0, holding a label that fills
        // the 100x50 panel. A click on the label raises Tap_Click, which reaches target.clicks.
        setviews._ripple_effect(ba, parent, "Tap");
        var overlay = (ViewGroup) parent.getObject().getChildAt(0);
        eq(Common.DipToCurrent(1000), overlay.getElevation());
        var label = (TextView) overlay.getChildAt(0);
        var l = cv(label);
        assertArrayEquals(new int[]{0, 0, 100, 50}, new int[]{l.getLeft(), l.getTop(), l.getWidth(), l.getHeight()});
        assertTrue(label.getBackground() instanceof RippleDrawable);
        assertTrue(parent.getObject().getClipToOutline());
        label.performClick();
        assertEquals(1, target.clicks);
        var other = panel(true).getObject();
        setviews._setcircleclip(ba, AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), other));
        assertTrue(other.getClipToOutline());
    }

    private static void font(String name, TypefaceWrapper f) {
        // The Robolectric typeface shadow reports the asset path the typeface was created from as
        // its family name.
        assertEquals("yekanbakh-" + name + ".ttf", shadowOf(f.getObject()).getFontDescription().getFamilyName());
    }

    @Test
    public void rippleFailureIsKeptAsLastException() throws Exception {
        // An uninitialized PanelWrapper holds no view, so the sub must record the failure in
        // ba.lastException instead of throwing.
        setviews._ripple_effect(ba, new PanelWrapper(), "Tap");
        assertNotNull(ba.lastException);
    }
}
