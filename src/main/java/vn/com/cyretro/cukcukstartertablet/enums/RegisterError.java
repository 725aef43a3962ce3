/*
 * Numeric errors from a registration service mapped to named constants, each storing its code,
 * with a reverse lookup.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum RegisterError {
    /**
     * Declaration order does not follow code order: VerifyCodeInvalid is 5 while TokenInvalid is
     * 3.
     */
    ParamInvalid(1),
    VerifyCodeInvalid(5),
    TokenInvalid(3),
    Exception(2000),
    SessionTimeOut(2001),
    AccessDenial(403),
    CompanyCodeExist(404),
    CompanyIsActive(405),
    CompanyCodeNotExist(406);

    int errorCode;

    RegisterError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Unlisted codes, for example 2 or 4, return null, so callers must check the result before
     * use.
     */
    public static RegisterError getRegisterServiceError(int errorCode) {
        switch (errorCode) {
            case 1:
                return ParamInvalid;
            case 3:
                return TokenInvalid;
            case 5:
                return VerifyCodeInvalid;
            case 403:
                return AccessDenial;
            case 404:
                return CompanyCodeExist;
            case 405:
                return CompanyIsActive;
            case 406:
                return CompanyCodeNotExist;
            case 2000:
                return Exception;
            case 2001:
                return SessionTimeOut;
            default:
                return null;
        }
    }
}
