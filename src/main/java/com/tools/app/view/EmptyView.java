/*
 * Builds its two children in code, icon first and tip below, in a vertical centred layout. The
 * setters write straight to those child views.
 */
package com.tools.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty state: an icon over a tip. With a retry listener set, a tap on the view calls it.
 */
public class EmptyView extends LinearLayout {
    private final ImageView iconView;
    private final TextView tipsView;
    /**
     * Kept so that getIcon can return the id last passed to setIcon; it stays 0 until then.
     */
    private int icon;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        addView(iconView);
        addView(tipsView);
    }

    public String getTips() {
        // Returns the text as a plain String, dropping any spans.
        return tipsView.getText().toString();
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    public void setTipsColor(int color) {
        tipsView.setTextColor(color);
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int resId) {
        icon = resId;
        iconView.setImageResource(resId);
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        // setOnClickListener(null) would leave the view clickable from an earlier listener, so
        // clickability is reset from the argument; passing null turns taps off.
        setClickable(listener != null);
    }
}
