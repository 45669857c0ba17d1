/*
 * Holds integer resource ids for the app's colors, as mutable static fields.
 */
package app.webview;

public abstract class ColorRes {
   public static int background = 2131034141;
   public static int primary = 2131034864;
   public static int primary_dark = 2131034865;
   public static int text_primary = 2131034886;
   public static int text_secondary = 2131034887;
}
