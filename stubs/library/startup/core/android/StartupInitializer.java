// Stand-in for the startup library the app initialises first (not served): joda-time's jar carries its own
// time-zone data, so nothing needs to be set up.
package library.startup.core.android;

import android.content.Context;

public class StartupInitializer {
    public static void init(Context context) {
    }
}
