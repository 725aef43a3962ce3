package vn.com.cyretro.cukcukstartertablet.worker.database;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.DatabaseManager;

/**
 * Each test starts on a fresh copy of the asset database, opened and handed to the DL singletons
 * the way the app does after login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DLTestBase {

    @Before
    public void openDatabase() {
        DatabaseManager.getInstance().initDaos();
    }
}
