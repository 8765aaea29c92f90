// Stands in for Material Components' MaterialButton (its resources need aapt2): an outlined
// button whose icon tint and stroke colour can be set.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    private final GradientDrawable outline = new GradientDrawable();
    private final int strokeWidth;

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The stroke is one dp, rounded and at least 1 px, so density 2.625 gives 3. The library
        // reads its stroke width from the style instead.
        strokeWidth = Math.max(1, Math.round(density));
        outline.setCornerRadius(20f * density);
        // Outlined style: the stroke is the text colour at 30% alpha.
        outline.setStroke(strokeWidth, getCurrentTextColor() & 0xFFFFFF | 0x4D000000);
        setBackground(outline);
        setAllCaps(false);
    }

    public void setIconTint(ColorStateList tint) {
        setCompoundDrawableTintList(tint);
    }

    public void setStrokeColor(ColorStateList color) {
        outline.setStroke(strokeWidth, color);
    }
}
