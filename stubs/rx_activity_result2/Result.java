// Stand-in for RxActivityResult's Result (rx_activity_result2, not served): the result code and data an Intent
// started for a result gave back to the screen T.
package rx_activity_result2;

import android.content.Intent;

public class Result<T> {
    private final int resultCode;
    private final Intent data;

    Result(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
