package app.webview;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The constructor takes a marker argument and does nothing.
 */
public final class ResourceStub {
   public ResourceStub(DefaultConstructorMarker marker) {
   }
}
