package vn.com.cyretro.printerlib.interfaces;

/**
 * Reports the steps of a connection to a printer. Each method gets the printer address (IP, MAC
 * or device name).
 */
public interface IConnectCallback {
    void onStartConnecting(String address);

    void onConnectionSuccess(String address);

    void onConnectionFailed(String address, String error);

    void onConnectionCancelled(String address);
}
