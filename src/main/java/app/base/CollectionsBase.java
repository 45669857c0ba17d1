package app.base;

/**
 * Common base of the collection helper classes.
 */
public abstract class CollectionsBase {
}
