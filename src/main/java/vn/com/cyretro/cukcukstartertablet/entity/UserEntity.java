/*
 * Signed-in user record. Only UserName and Email have setters. The other fields are read-only here
 * and get their values when the object is built from its stored JSON.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

/**
 * The signed-in user, kept as JSON in the EMPLOYEE_INFO preference.
 */
public class UserEntity {
    private String UserID;
    private String UserName;
    private String FullName;
    private String Email;
    private String FileResourceID;

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFullName() {
        return FullName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFileResourceID() {
        return FileResourceID;
    }
}
