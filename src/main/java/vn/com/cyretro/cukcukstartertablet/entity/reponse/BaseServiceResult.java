package vn.com.cyretro.cukcukstartertablet.entity.reponse;

/**
 * Reply of most server calls. ErrorType 0 means no error.
 */
public class BaseServiceResult {
    private boolean Success;
    private int ErrorType;
    private String Data;

    public boolean isSuccess() {
        return Success;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public String getData() {
        return Data;
    }
}
