// Stand-in for android-pickers by addappcn (not served here): only the members this app calls.
package cn.addapp.pickers.common;

/** Color and alpha (0-255) of the two lines framing a wheel's selected row. */
public class LineConfig {
    private int color = 0xFF83CDE6;
    private int alpha = 220;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }
}
