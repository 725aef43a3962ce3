/*
 * Response codes mapped between numeric values and named constants in both directions: getValue
 * encodes each constant with a switch, and getCapacity decodes a number back. The numbers fall
 * into two groups: small ones, 0 to 6 plus 99, and a block from 1412 to 1425. Both switches must
 * be edited together when a constant is added, or encoding and decoding drift apart.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum ResponseCode {
    /**
     * Declaration order differs from the codes: ResetVersion is declared before Other yet has code
     * 4, while Other has 3, so ordinal() cannot stand in for getValue().
     */
    None,
    ForceUpgrade,
    TokenInvalid,
    ResetVersion,
    ChangeServerDeviceID,
    Other,
    ParamInvalid,
    ErrorService,
    ErrorSynData,
    ErrorPaser,
    Success,
    ErrorDeleteAfterUpload,
    LoginFaild,
    NEW_BRANCH_OUT_SYNC,
    OFFLINE_OUT_SYNC,
    INACTION,
    NOT_ALLOW_QUICK_SERVICE,
    NOT_ALLOW_QUICK_SERVICE_OFFLINE,
    NOT_SAME_BRANCH,
    LOGIN_MODE,
    DELETE_DATA_USER;

    /**
     * Every constant has a case, so the starting 0 is returned only for None itself. A constant
     * added without a case would encode as 0, the same as None.
     */
    public int getValue() {
        int value = 0;
        switch (this) {
            case None:
                value = 0;
                break;
            case ForceUpgrade:
                value = 1;
                break;
            case TokenInvalid:
                value = 2;
                break;
            case Other:
                value = 3;
                break;
            case ResetVersion:
                value = 4;
                break;
            case ChangeServerDeviceID:
                value = 5;
                break;
            case INACTION:
                value = 6;
                break;
            case ParamInvalid:
                // ParamInvalid stands apart from the other small codes at 99.
                value = 99;
                break;
            case ErrorService:
                // From here on the codes use the 1412 to 1425 block, with Success at 1412. No
                // constant has 1414.
                value = 1416;
                break;
            case ErrorSynData:
                value = 1417;
                break;
            case ErrorPaser:
                value = 1415;
                break;
            case Success:
                value = 1412;
                break;
            case ErrorDeleteAfterUpload:
                value = 1413;
                break;
            case LoginFaild:
                value = 1418;
                break;
            case NEW_BRANCH_OUT_SYNC:
                value = 1419;
                break;
            case OFFLINE_OUT_SYNC:
                value = 1420;
                break;
            case NOT_ALLOW_QUICK_SERVICE:
                value = 1421;
                break;
            case NOT_ALLOW_QUICK_SERVICE_OFFLINE:
                value = 1422;
                break;
            case NOT_SAME_BRANCH:
                value = 1423;
                break;
            case LOGIN_MODE:
                value = 1424;
                break;
            case DELETE_DATA_USER:
                value = 1425;
                break;
        }
        return value;
    }


    /**
     * Inverse of getValue: for example, 1412 returns Success and 1421 returns
     * NOT_ALLOW_QUICK_SERVICE. Codes with no case, such as 7 or 1414, fall back to None rather
     * than null, so an unknown code cannot be told apart from a real 0.
     */
    public static ResponseCode getCapacity(int code) {
        switch (code) {
            case 0:
                return None;
            case 1:
                return ForceUpgrade;
            case 2:
                return TokenInvalid;
            case 3:
                return Other;
            case 4:
                return ResetVersion;
            case 5:
                return ChangeServerDeviceID;
            case 6:
                return INACTION;
            case 99:
                return ParamInvalid;
            case 1416:
                return ErrorService;
            case 1417:
                return ErrorSynData;
            case 1415:
                return ErrorPaser;
            case 1413:
                return ErrorDeleteAfterUpload;
            case 1412:
                return Success;
            case 1418:
                return LoginFaild;
            case 1419:
                return NEW_BRANCH_OUT_SYNC;
            case 1420:
                return OFFLINE_OUT_SYNC;
            case 1421:
                return NOT_ALLOW_QUICK_SERVICE;
            case 1422:
                return NOT_ALLOW_QUICK_SERVICE_OFFLINE;
            case 1423:
                return NOT_SAME_BRANCH;
            case 1424:
                return LOGIN_MODE;
            case 1425:
                return DELETE_DATA_USER;
        }
        return None;
    }

}
