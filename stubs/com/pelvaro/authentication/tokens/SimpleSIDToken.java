// Stand-in: the authentication library this token type belongs to is not part of this
// project, and sign-in is not rebuilt here. Only the members that MPSClientNames calls.
package com.pelvaro.authentication.tokens;

/**
 * The token of a user known by a security identifier.
 */
public class SimpleSIDToken implements AccessToken {

    private String user;
    private String domain;

    /**
     * @param user the short user name
     * @param domain the domain name
     */
    public SimpleSIDToken(String user, String domain) {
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
     * @return the domain name
     */
    public String getDomain() {
        return domain;
    }

    /** @see AccessToken#getUserIdentity() */
    public String getUserIdentity() {
        return domain + "\\" + user;
    }

}
