/*
 * Draws a solid horizontal divider over a light grey background. Its colour comes from lineColor,
 * with the same rgba, "#" and black fallback rules as the dashed divider, and its length from
 * lineWidth.
 */
package com.norsarix.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norsarix.utils.ColorUtils;

public class DividingLineView extends View {

    /**
     * The line is drawn at lineHeight / 2 with integer division, so 10 gives y 5 and 5 gives y 2;
     * left at 0, the line sits on the top edge.
     */
    int lineHeight;
    public String lineColor;
    /**
     * The end x of the line in pixels, starting from x 0; the default 0 draws a line of zero
     * length.
     */
    public int lineWidth;

    public DividingLineView(Context context) {
        super(context);
    }

    public DividingLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DividingLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DividingLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //父布局底色
        canvas.drawColor(Color.parseColor("#f7f7f7"));

        // A stroke width of 5 px is enough for drawLine, which uses the stroke width even with the
        // default paint style.
        Paint paint = new Paint();
        //线宽度
        paint.setStrokeWidth(5);
        //线颜色
        if (lineColor != null && lineColor.contains("rgba")) {
            int[] ints = ColorUtils.getIntArgb(lineColor);
            paint.setColor(Color.argb(ints[0], ints[1], ints[2], ints[3]));
        } else if (lineColor != null && lineColor.contains("#")) {
            paint.setColor(Color.parseColor(lineColor));
        } else {
            paint.setColor(Color.BLACK);
        }

        //在高度中间绘制横线
        canvas.drawLine(0, lineHeight / 2, lineWidth, lineHeight / 2, paint);

    }
}
