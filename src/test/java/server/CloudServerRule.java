package server;

import java.net.BindException;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

import vn.com.cyretro.cukcukstartertablet.base.AppConfig;
import vn.com.cyretro.cukcukstartertablet.enums.BuildType;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/**
 * A fresh stand-in cloud server for each test, and the app's own settings that select it (AppConfig.enabled off,
 * BUILD_TYPE = MOBILE_TEST, clients rebuilt).
 */
public class CloudServerRule extends ExternalResource {
    private CloudServer server;

    /** Waits (up to two minutes) while another test run holds port 80. */
    @Override
    protected void before() throws Throwable {
        for (int i = 0; server == null; i++) {
            try {
                server = CloudServer.start();
            } catch (BindException busy) {
                if (i == 600) throw busy;
                Thread.sleep(200);
            }
        }
        AppConfig.enabled = false;
        PrefsManager.getInstance().putInt("BUILD_TYPE", BuildType.MOBILE_TEST.getValue());
        AppUtils.resetNetworkWorkers();
    }

    @Override
    protected void after() {
        server.stop();
        AppConfig.enabled = true;
    }

    /** The last verify code the server sent by SMS to this phone, read from its log. */
    public static String lastCode(String phone) throws Exception {
        String code = null;
        for (String line : Files.readAllLines(CloudServer.LOG.toPath())) {
            if (line.startsWith("SMS to " + phone + ": verify code ")) code = line.substring(line.length() - 4);
        }
        return code;
    }
}
