package app.result;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives an activity result, a ResultData from the launcher's contract.
 */
public interface ResultCallback extends ActivityResultCallback<Object> {
}
