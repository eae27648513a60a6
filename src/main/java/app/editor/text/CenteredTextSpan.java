/*
 * Replaces a run of text with a slot of fixed width and draws that run in black, centred in the
 * slot.
 */
package app.editor.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class CenteredTextSpan extends ReplacementSpan {
    private int width;

    public CenteredTextSpan(int width) {
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(Color.BLACK);
        // The horizontal start is x plus half the spare width, so x 10, width 100 and text 40 give
        // 40. Vertical centring uses the canvas height, not top or bottom.
        canvas.drawText(text, start, end, Math.abs(Math.round(x + (width - paint.measureText(text, start, end)) / 2)), (int) (canvas.getHeight() / 2 - (paint.descent() + paint.ascent()) / 2), paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return width;
    }
}
