package app.spinner;

/**
 * The refresh layout's listener. SwipeRefreshAnimationListener reloads the page through it.
 */
public interface RefreshListener {
}
