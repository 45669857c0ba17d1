package app.collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * The one shared empty map. It can't be changed, and it equals any other empty map.
 */
public final class EmptyReadOnlyMap extends AbstractMap {
    public static final EmptyReadOnlyMap INSTANCE = new EmptyReadOnlyMap();

    private EmptyReadOnlyMap() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }
}
