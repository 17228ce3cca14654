/*
 * Vertical index strip showing a common entry followed by the letters A to Z. A size change splits
 * the height into equal slots, and onDraw centres each label in its slot. On touch down or move,
 * the finger's y picks a slot, which is highlighted, shown in an optional hint view and passed to
 * the listener. Lifting or cancelling clears the highlight and hides the hint.
 */
package com.tools.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tools.app.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideIndexBar extends View {

    private static final String[] LETTERS = {
            "常", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    /**
     * Mutable copy of the labels; all slot math uses its size, which is 27 entries.
     */
    private final List<String> items = new ArrayList<>(Arrays.asList(LETTERS));
    /**
     * Overwritten with 12dp in pixels by initPaints.
     */
    private int textSize = 36; // 默认字体大小
    private int normalColor = Color.parseColor("#6D7F95"); // 默认普通颜色
    private int selectedColor = Color.parseColor("#0975F4"); // 默认选中颜色

    private Paint normalPaint, selectedPaint;
    private TextView hintView;
    private IndexChangeListener listener;
    private int selectedIndex = -1;
    private int viewHeight, viewWidth;
    private float itemHeight, startY;

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        textSize = DensityUtils.dp2px(12f);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(normalColor);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(selectedColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < items.size(); i++) {
            String letter = items.get(i);
            // Both paints share one text size, so the normal paint's metrics and width also place
            // the selected letter.
            Paint.FontMetrics fm = normalPaint.getFontMetrics();
            float x = (viewWidth - normalPaint.measureText(letter)) / 2;
            // The baseline centres the glyph box in the slot: slot middle plus half of bottom
            // minus top, minus bottom. For example, with itemHeight 37, top -30 and bottom 8, slot
            // 0 gives 18.5+19-8=29.5, plus startY.
            float y = itemHeight * i + (itemHeight / 2 + (fm.bottom - fm.top) / 2 - fm.bottom) + startY;
            canvas.drawText(letter, x, y, (i == selectedIndex) ? selectedPaint : normalPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // 整数除法，剩余的像素由 startY 居中分配
        itemHeight = viewHeight / items.size();
        // For example, a 1000px view gives 1000/27=37 per slot, and startY is (1000-999)/2=0.5.
        startY = (viewHeight - itemHeight * items.size()) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int size = items.size();
                // Truncation picks the slot; a y above or below the strip is clamped to the first
                // or last entry.
                int index = (int) (y / itemHeight);
                if (index < 0) {
                    index = 0;
                } else if (index >= size) {
                    index = size - 1;
                }
                // Selection, hint and redraw change only when a listener is set and the slot
                // differs from the current one, so moving within one slot fires nothing.
                if (listener != null && index >= 0 && index < size && index != selectedIndex) {
                    selectedIndex = index;
                    if (hintView != null) {
                        hintView.setVisibility(VISIBLE);
                        hintView.setText(items.get(index));
                    }
                    listener.onIndexChanged(items.get(index), index);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // -1 means no letter is highlighted, so the next down event reports again even on
                // the same slot.
                selectedIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Returning true consumes every event, so move and up events keep arriving after down.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface IndexChangeListener {
        void onIndexChanged(String word, int position);
    }

    public SideIndexBar setOnIndexChangeListener(IndexChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The hint view is shown with the current letter while touching and hidden on release; the
     * setter returns this so calls can be chained.
     */
    public SideIndexBar setHintView(TextView view) {
        this.hintView = view;
        return this;
    }
}
