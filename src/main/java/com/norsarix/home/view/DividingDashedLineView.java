/*
 * Draws a horizontal dashed divider over a light grey background, coloured from the public
 * lineColor string, which the caller sets before the view is drawn. A string containing "rgba" is
 * parsed by ColorUtils, one containing "#" by Color.parseColor, and any other value, including
 * null, gives black.
 */
package com.norsarix.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.norsarix.utils.ColorUtils;

public class DividingDashedLineView extends View {

    public String lineColor;
    public int lineWidth;

    public DividingDashedLineView(Context context) {
        super(context);
    }

    public DividingDashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DividingDashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DividingDashedLineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //父布局底色
        canvas.drawColor(Color.parseColor("#f7f7f7"));

        Paint paint = new Paint();
        //虚线宽度
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        //虚线颜色

        if (lineColor != null && lineColor.contains("rgba")) {
            int[] ints = ColorUtils.getIntArgb(lineColor);
            paint.setColor(Color.argb(ints[0], ints[1], ints[2], ints[3]));
        } else if (lineColor != null && lineColor.contains("#")) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            paint.setColor(Color.parseColor(lineColor));
        } else {
            paint.setColor(Color.BLACK);
        }
        Path path = new Path();
        // The path runs along y 0 from x 12 to the screen width minus 24, so a 1080 px screen
        // gives a line from 12 to 1056, whatever the view's own width.
        path.moveTo(12, 0);
        path.lineTo(getContext().getResources().getDisplayMetrics().widthPixels - 24, 0);
        // Dashes are 8 px on and 8 px off, starting 1 px into the pattern.
        PathEffect effects = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);
        //虚线显示细节
        paint.setPathEffect(effects);
        //将路径绘制出来
        canvas.drawPath(path, paint);
    }
}
