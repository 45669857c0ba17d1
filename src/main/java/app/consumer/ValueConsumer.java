package app.consumer;

import app.spinner.RefreshListener;

/**
 * A receiver of the refresh layout's pull: the layout holds it as its RefreshListener.
 */
public interface ValueConsumer extends RefreshListener {
}
