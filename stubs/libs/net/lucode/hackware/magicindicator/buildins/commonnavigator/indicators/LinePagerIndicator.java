// Stand-in for MagicIndicator's LinePagerIndicator: a line at the bottom under the current title, sliding as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub has no wrap-content mode, no start or end interpolators and no
 * xOffset, so the line moves linearly, and its MODE_EXACTLY is 1 where the library's is 2.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is lineWidth long, centred under the title. */
    public static final int MODE_EXACTLY = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<Rect> titleBounds = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }

    /**
     * Only the first colour is used; the library blends from one page's colour to the next as the
     * pager moves.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors.length > 0 ? colors[0] : 0);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.offset = 0;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    private float left(int index) {
        Rect r = titleBounds.get(index);
        return mode == MODE_EXACTLY ? r.exactCenterX() - lineWidth / 2 : r.left;
    }

    private float right(int index) {
        Rect r = titleBounds.get(index);
        return mode == MODE_EXACTLY ? r.exactCenterX() + lineWidth / 2 : r.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds.isEmpty()) {
            return;
        }
        int current = Math.min(position, titleBounds.size() - 1);
        int next = Math.min(current + 1, titleBounds.size() - 1);
        float l = left(current) + (left(next) - left(current)) * offset;
        float r = right(current) + (right(next) - right(current)) * offset;
        float bottom = getHeight() - yOffset;
        lineRect.set(l, bottom - lineHeight, r, bottom);
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
