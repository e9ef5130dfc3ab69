// Stand-in: the authentication library this token type belongs to is not part of this
// project, and sign-in is not rebuilt here. Only the members that MPSClientNames calls.
package com.pelvaro.authentication.tokens;

/**
 * A signed-in user's token.
 */
public interface AccessToken {

    /**
     * @return the identity of the user the token stands for
     */
    public String getUserIdentity();

}
