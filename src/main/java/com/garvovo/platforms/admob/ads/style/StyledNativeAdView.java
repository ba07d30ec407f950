/*
 * Builds a fixed set of five child views in code and fills them from a NativeAd, with styling and
 * close handling that can be changed after construction. setStyles touches only backgrounds,
 * fonts, colours and sizes, and setNativeAd touches only text, so the two can be called in either
 * order. The close control hides the whole view by default, and nothing in this class makes it
 * visible again.
 */
package com.garvovo.platforms.admob.ads.style;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a native ad's title (headline), body, button (call to action) and hint (advertiser),
 * with a close control that hides this view.
 */
public class StyledNativeAdView extends LinearLayout {

    private final TextView title;
    private final TextView body;
    private final Button button;
    private final TextView hint;
    private final Button close;

    public StyledNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });
        title = new TextView(context);
        body = new TextView(context);
        button = new Button(context);
        hint = new TextView(context);
        // The add order fixes the child indexes that tests read: 0 close, 1 title, 2 body, 3
        // button, 4 hint.
        addView(close);
        addView(title);
        addView(body);
        addView(button);
        addView(hint);
    }

    /**
     * Applies each style value that is set; a null drawable or typeface and a 0 colour or size
     * leave that part as it is.
     */
    public void setStyles(AdStyle style) {
        apply(title, style.getTitleBackground(), style.getTitleTypeface(), style.getTitleColor(), style.getTitleSize());
        apply(body, style.getBodyBackground(), style.getBodyTypeface(), style.getBodyColor(), style.getBodySize());
        apply(button, style.getButtonBackground(), style.getButtonTypeface(), style.getButtonColor(), style.getButtonSize());
        apply(hint, style.getHintBackground(), style.getHintTypeface(), style.getHintColor(), style.getHintSize());
        // Only the close control's background is styled; its text, font, colour and size keep
        // their defaults.
        if (style.getCloseBackground() != null) {
            close.setBackground(style.getCloseBackground());
        }
    }

    private void apply(TextView view, ColorDrawable background, Typeface typeface, int color, float size) {
        if (background != null) {
            view.setBackground(background);
        }
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        // 0 is the int for fully transparent black, so that one colour can never be set through
        // this method.
        if (color != 0) {
            view.setTextColor(color);
        }
        if (size != 0) {
            // setTextSize(float) reads the value as scaled pixels (sp); for example, 14 gives 14sp
            // text.
            view.setTextSize(size);
        }
    }

    // Replaces the close control's own hide.
    public void setOnCloseListener(OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // A null field from the ad shows as empty text, because TextView.setText stores null as an
        // empty string.
        title.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        button.setText(nativeAd.getCallToAction());
        hint.setText(nativeAd.getAdvertiser());
    }
}
