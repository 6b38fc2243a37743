// Stand-in for the SeekArc library's view, which is not served: the app only shows it as a
// spinner, so it draws a plain ring.
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SeekArc extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(46, 125, 50));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStrokeWidth(radius / 8f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 7f / 8f, paint);
    }
}
