// Stand-in for the android.king.signature pad (not served here): only the members this app calls.
package android.king.signature;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * PaintActivity whose pad shows a row of "lineLength" square cells (default 4) to write one
 * character in each, with a hint text of "fontSize" px; the grid is not saved.
 */
public class GridPaintActivity extends PaintActivity {

    @Override
    protected void drawGuide(Canvas canvas, Paint paint, int width, int height) {
        int cells = Math.max(1, getIntent().getIntExtra("lineLength", 4));
        float size = Math.min(width / (float) cells, height * 0.8f);
        float left = (width - size * cells) / 2, top = (height - size) / 2;
        for (int i = 0; i < cells; i++) {
            float l = left + i * size;
            canvas.drawRect(l, top, l + size, top + size, paint);
            // a centre cross helps keep the characters the same size
            canvas.drawLine(l + size / 2, top, l + size / 2, top + size, paint);
            canvas.drawLine(l, top + size / 2, l + size, top + size / 2, paint);
        }
        Paint hint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hint.setColor(0xFFBBBBBB);
        hint.setTextAlign(Paint.Align.CENTER);
        hint.setTextSize(getIntent().getIntExtra("fontSize", 40));
        canvas.drawText("请在格子中书写", width / 2f, Math.max(hint.getTextSize(), top - hint.getTextSize() / 2), hint);
    }
}
