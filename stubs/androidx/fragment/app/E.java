package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.result.ResultData;

/**
 * Replacement under stubs/: the activity result contract that the app calls as E(int), a name no
 * served package has. Mode 2, the only one the app uses, starts the given intent as it is and
 * returns the result as a ResultData.
 */
public final class E extends ActivityResultContract<Intent, Object> {
    public E(int mode) {
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return new ResultData(resultCode, intent);
    }
}
