// Stand-in for the b4acardview library, which no registry serves: gives a view ripple touch
// feedback.
package com.intellvold.b4acardview;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;

public class b4acardview {
    private BA ba;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
    }

    /** A ripple over the bitmap (or over nothing) on touch, the view clickable and raised. */
    public void SetViewClickable(View view, Bitmap bitmap, float elevation) {
        BitmapDrawable content = bitmap == null ? null : new BitmapDrawable(ba.context.getResources(), bitmap);
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(0x40000000), content, new ColorDrawable(Color.WHITE)));
        view.setClickable(true);
        view.setElevation(elevation);
    }
}
