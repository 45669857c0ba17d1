/*
 * Marker objects compared by identity; the kind 1 instance prints as kotlin.Unit, and any other
 * kind uses the default Object text.
 */
package app.util;

public final class Sentinel {
   public static final Sentinel UNINITIALIZED = new Sentinel(0);
   public static final Sentinel UNIT = new Sentinel(1);
   public final int kind;

   public Sentinel(int kind) {
      this.kind = kind;
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 1:
            return "kotlin.Unit";
         default:
            return super.toString();
      }
   }
}
