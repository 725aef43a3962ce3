package vn.com.cyretro.cukcukstartertablet.entity.reponse;

/**
 * Reply of the token endpoint; UserInfo is the JSON of the signed-in UserEntity.
 */
public class LoginResponse {
    private String access_token;
    private String refresh_token;
    private String UserInfo;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getUserInfo() {
        return UserInfo;
    }
}
