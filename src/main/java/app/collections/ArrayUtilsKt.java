/*
 * Copies part of one array into another at an offset, after checking that both arrays are
 * non-null.
 */
package app.collections;

import app.base.CollectionsBase;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtilsKt extends CollectionsBase {
   public static final void copyRange(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
      Intrinsics.checkNotNullParameter(array, "<this>");
      Intrinsics.checkNotNullParameter(destination, "destination");
      // The length is endIndex minus startIndex, so endIndex is exclusive and equal indices copy
      // nothing.
      System.arraycopy(array, startIndex, destination, destinationOffset, endIndex - startIndex);
   }
}
