/*
 * Holds integer resource ids for views, as mutable static fields.
 */
package app.webview;

public abstract class IdRes {
   public static int errorLayout = 2131230899;
   public static int progressBar = 2131231075;
   public static int retryButton = 2131231082;
   public static int swipeRefresh = 2131231151;
   public static int webView = 2131231215;
}
