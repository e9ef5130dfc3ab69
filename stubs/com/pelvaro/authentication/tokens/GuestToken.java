// Stand-in: the authentication library this token type belongs to is not part of this
// project, and sign-in is not rebuilt here. Only the members that MPSClientNames calls.
package com.pelvaro.authentication.tokens;

/**
 * The token of a guest, who has no user name.
 */
public class GuestToken implements AccessToken {

    /** @see AccessToken#getUserIdentity() */
    public String getUserIdentity() {
        return "guest";
    }

}
