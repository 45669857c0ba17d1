/*
 * Computes a value from a supplied function on first request and caches it, using the
 * UNINITIALIZED sentinel so that a computed null still counts as set. The value field is volatile
 * so the unlocked first read sees a completed write. If the initializer throws, the value stays
 * unset and the next call tries again.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class SynchronizedLazy implements Serializable {
   public Function0 initializer;
   public volatile Object value;
   public final Object lock;

   public SynchronizedLazy(Function0 initializer) {
      this.initializer = initializer;
      this.value = Sentinel.UNINITIALIZED;
      this.lock = this;
   }

   // Double-checked: the initializer runs at most once and is released afterwards
   public final Object getValue() {
      Object currentValue = this.value;
      if (currentValue != Sentinel.UNINITIALIZED) {
         return currentValue;
      } else {
         Object result;
         synchronized (this.lock) {
            result = this.value;
            // Rechecked under the lock because another thread may have finished initializing
            // between the unlocked read and acquiring the lock.
            if (result == Sentinel.UNINITIALIZED) {
               Function0 initializerFunction = this.initializer;
               Intrinsics.checkNotNull(initializerFunction);
               result = initializerFunction.invoke();
               this.value = result;
               this.initializer = null;
            }
         }

         return result;
      }
   }

   @Override
   public String toString() {
      String text;
      if (this.value != Sentinel.UNINITIALIZED) {
         // Only reached once a value exists, so getValue returns it without running the
         // initializer.
         text = String.valueOf(this.getValue());
      } else {
         text = "Lazy value not initialized yet.";
      }

      return text;
   }
}
