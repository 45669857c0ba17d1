/*
 * Builds a map from a list of Pair elements, choosing a shared empty map, a single-entry map, or
 * an insertion-ordered LinkedHashMap presized by calculateCapacity so it does not rehash while
 * filling.
 */
package app.collections;

import app.base.CollectionsBase;
import app.util.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapUtilsKt extends CollectionsBase {
   public static final Map toMap(ArrayList list) {
      int size = list.size();
      Map result;
      switch(size) {
      case 0:
         result = EmptyReadOnlyMap.INSTANCE;
         break;
      case 1:
         Pair pair = (Pair)list.get(0);
         Intrinsics.checkNotNullParameter(pair, "pair");
         // The singleton map cannot be modified, unlike the LinkedHashMap returned for two or more
         // pairs.
         result = Collections.singletonMap(pair.first, pair.second);
         Intrinsics.checkNotNullExpressionValue(result, "singletonMap(...)");
         break;
      default:
         result = new LinkedHashMap(calculateCapacity(list.size()));
         Iterator iterator = list.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               break;
            }

            Object element = iterator.next();
            // A later pair with an equal first overwrites the earlier one, so the map can hold
            // fewer entries than the list.
            result.put(((Pair)element).first, ((Pair)element).second);
         }
      }

      return result;
   }

   // Initial capacity that holds expectedSize entries at the default load factor
   public static final int calculateCapacity(int expectedSize) {
      if (expectedSize < 0) {
         return expectedSize;
      } else if (expectedSize < 3) {
         return expectedSize + 1;
      } else {
         // Example: 12 gives 12 / 0.75 + 1 = 17; sizes of 2^30 and above saturate at
         // Integer.MAX_VALUE.
         return expectedSize < 1073741824 ? (int)((float)expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE;
      }
   }
}
