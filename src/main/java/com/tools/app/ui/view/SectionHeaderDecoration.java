/*
 * Draws group titles in a RecyclerView. getItemOffsets reserves a band above each position the
 * adapter marks as a header, and onDraw paints the title in that band. onDrawOver paints a sticky
 * title at the top for the first visible position, and that part only works with a
 * LinearLayoutManager. When the next item is a header, the sticky band shrinks with the first
 * item's bottom, so the incoming header seems to push it out.
 */
package com.tools.app.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.app.utils.DensityUtils;

/**
 * RecyclerView 分组标题固定悬浮的装饰类
 *
 */
public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height in pixels of both the reserved band and the sticky title, set to 40dp; the offsets
     * and both draw passes use it.
     */
    private int headerHeight;
    private Paint textPaint;
    private Paint bgPaint;
    private Rect textBounds;
    private SectionAdapter adapter;

    public SectionHeaderDecoration(SectionAdapter adapter) {
        this.adapter = adapter;
        headerHeight = DensityUtils.dp2px(40);
        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        bgPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#98A7BA"));
        textPaint.setTextSize(DensityUtils.dp2px(14));
        textPaint.setAntiAlias(true);
        textBounds = new Rect();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(parent.getChildCount()==0) return;
        // 只为headerView添加偏移
        int position = parent.getChildLayoutPosition(view);
        if (adapter.isHeader(position)) {
            // The offset goes on top only, so the band sits directly above the header item's view.
            outRect.set(0, headerHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if(parent.getChildCount()==0) return;
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // 遍历所有子View来绘制header
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildLayoutPosition(child);
            // 只为headerView绘制
            if (adapter.isHeader(position)) {
                // 判断header是否完整显示
                if (child.getTop() - headerHeight - parent.getPaddingTop() >= 0) {
                    // 绘制header背景
                    c.drawRect(left, child.getTop() - headerHeight, right, child.getTop(), bgPaint);
                    // 绘制分组标题文字
                    String headerText = adapter.getHeaderText(position);
                    textPaint.getTextBounds(headerText, 0, headerText.length(), textBounds);
                    // The baseline centres the text bounds in the band: band middle plus half the
                    // text height. For example, with a 120px band, top at 500 and text height 28,
                    // the baseline is 500-60+14=454.
                    c.drawText(headerText, left + DensityUtils.dp2px(15),
                            child.getTop() - headerHeight / 2f + textBounds.height() / 2f,
                            textPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if(parent.getChildCount()==0) return;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The sticky title needs findFirstVisibleItemPosition, so other layout managers get no
        // sticky title.
        if (!(layoutManager instanceof LinearLayoutManager)) return;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        final int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(firstVisiblePosition);
        // When no position is visible, no holder is found and nothing is drawn.
        if (holder == null) return;

        View firstVisibleItemView = holder.itemView;
        final int paddingLeft = parent.getPaddingLeft();
        final int paddingRight = parent.getWidth() - parent.getPaddingRight();
        final int clipBottom = parent.getPaddingTop();

        // 下一项是header时推高悬浮header
        if (adapter.isHeader(firstVisiblePosition + 1)) {
            // 绘制推高的header
            int offset = Math.min(headerHeight, firstVisibleItemView.getBottom() - parent.getPaddingTop());
            c.drawRect(paddingLeft, clipBottom, paddingRight, clipBottom + offset, bgPaint);
            // The text comes from the first visible position even when that item is not a header,
            // so getHeaderText must answer for any position.
            String headerText = adapter.getHeaderText(firstVisiblePosition);
            textPaint.getTextBounds(headerText, 0, headerText.length(), textBounds);
            c.drawText(headerText, paddingLeft + DensityUtils.dp2px(15),
                    clipBottom + offset - headerHeight / 2f + textBounds.height() / 2f,
                    textPaint);
        } else {
            // 绘制悬浮header背景
            c.drawRect(paddingLeft, clipBottom, paddingRight, clipBottom + headerHeight, bgPaint);
            String headerText = adapter.getHeaderText(firstVisiblePosition);
            textPaint.getTextBounds(headerText, 0, headerText.length(), textBounds);
            c.drawText(headerText, paddingLeft + DensityUtils.dp2px(15),
                    clipBottom + headerHeight / 2f + textBounds.height() / 2f,
                    textPaint);
        }
    }

    /**
     * Looks up by adapter position. isHeader may receive the position just after the first visible
     * one, which can equal the item count.
     */
    public interface SectionAdapter {
        boolean isHeader(int position);
        String getHeaderText(int position);
    }
}
