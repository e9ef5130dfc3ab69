// Stand-in: the authentication library this token type belongs to is not part of this
// project, and sign-in is not rebuilt here. Only the members that MPSClientNames calls.
package com.pelvaro.authentication.tokens;

/**
 * Credentials given as a user name and a domain.
 */
public class UserDomainPasswordCredentials implements AccessToken {

    private String user;
    private String domain;

    /**
     * @param user the user name
     * @param domain the domain name
     */
    public UserDomainPasswordCredentials(String user, String domain) {
        this.user = user;
        this.domain = domain;
    }

    /**
     * @return the user name
     */
    public String getUser() {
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
