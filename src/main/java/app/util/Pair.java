/*
 * Holds two values in final fields and compares by value; equals and hashCode both treat null
 * components as matching null and hashing to zero, which keeps the two consistent.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair implements Serializable {
      public final Object first;
      public final Object second;

      public Pair(Object first, Object second) {
         this.first = first;
         this.second = second;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (other instanceof Pair) {
            Pair pair = (Pair)other;
            if (Intrinsics.areEqual(this.first, pair.first) && Intrinsics.areEqual(this.second, pair.second)) {
               return true;
            }
         }

         return false;
      }

      @Override
      public int hashCode() {
         int firstHash;
         if (this.first == null) {
            firstHash = 0;
         } else {
            firstHash = this.first.hashCode();
         }

         int secondHash;
         if (this.second == null) {
            secondHash = 0;
         } else {
            secondHash = this.second.hashCode();
         }

         // Example: hashes 2 and 5 combine to 2 * 31 + 5 = 67; the multiplication may overflow and
         // wrap, which still yields a usable hash.
         return (firstHash * 31) + secondHash;
      }

      @Override
      public String toString() {
         // Renders as (first, second), for example (a, 1).
         return "(" + this.first + ", " + this.second + ')';
      }
   }
