/*
 * Holds integer resource ids for the main and splash layouts.
 */
package app.webview;

public abstract class LayoutRes {
   public static int activity_main = 2131427356;
   public static int activity_splash = 2131427357;
}
