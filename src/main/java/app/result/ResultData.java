package app.result;

import android.content.Intent;

/**
 * An activity's result code and the data it returned (null when it returned none).
 */
public final class ResultData {
    public final int resultCode;
    public final Intent data;

    public ResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
