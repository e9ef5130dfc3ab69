// Stand-in: the authentication library this token type belongs to is not part of this
// project, and sign-in is not rebuilt here. Only the members that MPSClientNames calls.
package com.pelvaro.authentication.tokens;

/**
 * Credentials given as a user principal name, such as user@example.com.
 */
public class UPNCredentials implements AccessToken {

    private String upn;

    /**
     * @param upn the user principal name
     */
    public UPNCredentials(String upn) {
        this.upn = upn;
    }

    /**
     * @return the user principal name
     */
    public String getUPN() {
        return upn;
    }

    /** @see AccessToken#getUserIdentity() */
    public String getUserIdentity() {
        return upn;
    }

}
