// Stand-in for the android.king.signature pad (not served here): only the members this app calls.
package android.king.signature.config;

/** Settings the app may change before opening a paint screen. */
public class PenConfig {
    /** Color of the paint screens' action texts; the app sets it to its theme color. */
    public static int THEME_COLOR = 0xFF0C53AB;

    private PenConfig() {
    }
}
