/*
 * Carries styling values for a native ad's title, body, button and hint text, each as a background
 * drawable, typeface, color and size, plus a background for the close control. Values are read
 * through the getters and assembled through the nested Builder.
 */
package com.garvovo.platforms.admob.ads.style;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public class AdStyle {

    /**
     * Fields the builder does not set keep Java defaults: null for drawables and typefaces, and
     * zero for colors and sizes.
     */
    private ColorDrawable titleBackground;
    private Typeface titleTypeface;
    private int titleColor;
    private float titleSize;

    private ColorDrawable bodyBackground;
    private Typeface bodyTypeface;
    private int bodyColor;
    private float bodySize;

    private ColorDrawable buttonBackground;
    private Typeface buttonTypeface;
    private int buttonColor;
    private float buttonSize;

    private ColorDrawable hintBackground;
    private Typeface hintTypeface;
    private int hintColor;
    private float hintSize;

    private ColorDrawable closeBackground;

    public ColorDrawable getTitleBackground() {
        return titleBackground;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public Typeface getTitleTypeface() {
        return titleTypeface;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public ColorDrawable getCloseBackground() {
        return closeBackground;
    }

    public ColorDrawable getBodyBackground() {
        return bodyBackground;
    }

    public float getBodySize() {
        return bodySize;
    }

    public Typeface getBodyTypeface() {
        return bodyTypeface;
    }

    public int getBodyColor() {
        return bodyColor;
    }

    public ColorDrawable getButtonBackground() {
        return buttonBackground;
    }

    public float getButtonSize() {
        return buttonSize;
    }

    public Typeface getButtonTypeface() {
        return buttonTypeface;
    }

    public int getButtonColor() {
        return buttonColor;
    }

    public ColorDrawable getHintBackground() {
        return hintBackground;
    }

    public float getHintSize() {
        return hintSize;
    }

    public Typeface getHintTypeface() {
        return hintTypeface;
    }

    public int getHintColor() {
        return hintColor;
    }

    /**
     * The builder changes one AdStyle, created in its constructor, instead of copying values into
     * a new object at the end.
     */
    public static class Builder {
        private AdStyle style;

        public Builder() {
            style = new AdStyle();
        }

        public Builder setCloseBackground(ColorDrawable closeBackground) {
            style.closeBackground = closeBackground;
            return this;
        }

        /**
         * Returns the same instance the builder holds, so calling a setter after build also
         * changes the style already handed out, and two build calls return one shared object.
         */
        public AdStyle build() {
            return style;
        }

    }
}
