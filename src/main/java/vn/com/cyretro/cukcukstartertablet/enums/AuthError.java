/*
 * Maps numeric authentication error codes to named constants and back: each constant stores its
 * code, and getAuthServiceError reverses the mapping.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum AuthError {
    InvalidUser(1),
    EmptyCompanyCode(2),
    ParamInvalid(3),
    NotExitsCompanyCode(4),
    InvalidEmail(6),
    InvalidDevice(14),
    DeviceDeActive(15),
    Exception(2000);

    int errorCode;

    AuthError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Reverse lookup by switch. Codes with no constant, such as 5 or 7, fall through and return
     * null, so callers must check the result.
     */
    public static AuthError getAuthServiceError(int errorCode) {
        switch (errorCode) {
            case 1:
                return InvalidUser;
            case 2:
                return EmptyCompanyCode;
            case 3:
                return ParamInvalid;
            case 4:
                return NotExitsCompanyCode;
            case 6:
                return InvalidEmail;
            case 14:
                return InvalidDevice;
            case 15:
                return DeviceDeActive;
            case 2000:
                return Exception;

        }
        return null;
    }
}
