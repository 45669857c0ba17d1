package app.webview;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * SplashActivity's empty companion. The constructor takes a marker argument and does nothing.
 */
public final class SplashActivityCompanion {
   public SplashActivityCompanion(DefaultConstructorMarker marker) {
   }
}
