// Stand-in: the authentication library this token type belongs to is not part of this
// project, and sign-in is not rebuilt here. Only the members that MPSClientNames calls.
package com.pelvaro.authentication.tokens;

/**
 * The token of a user signed in to a Windows domain.
 */
public class WindowsToken implements AccessToken {

    private String user;
    private String domain;

    /**
     * @param user the short user name
     * @param domain the short domain name
     */
    public WindowsToken(String user, String domain) {
        this.user = user;
        this.domain = domain;
    }

    /**
     * @return the short user name
     */
    public String getShortUserName() {
        return user;
    }

    /**
     * @return the short domain name
     */
    public String getShortDomain() {
        return domain;
    }

    /** @see AccessToken#getUserIdentity() */
    public String getUserIdentity() {
        return domain + "\\" + user;
    }

}
