package vn.com.cyretro.cukcukstartertablet.entity.request;

/**
 * Error reply of the token endpoint, e.g. {"error": "2"}.
 */
public class ErrorBody {
    private String error;

    public String getError() {
        return error;
    }
}
