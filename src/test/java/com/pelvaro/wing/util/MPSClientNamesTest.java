/*
 * Tests MPSClientNames: random unique names, names taken from each token type, shortening a long
 * domain and user with a checksum suffix, and the validity checks. Together the cases fix 20
 * characters as the longest accepted name.
 */
package com.pelvaro.wing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.pelvaro.authentication.tokens.AccessToken;
import com.pelvaro.authentication.tokens.GuestToken;
import com.pelvaro.authentication.tokens.SimpleSIDToken;
import com.pelvaro.authentication.tokens.UPNCredentials;
import com.pelvaro.authentication.tokens.UserDomainPasswordCredentials;
import com.pelvaro.authentication.tokens.WindowsToken;

public class MPSClientNamesTest {

    @Test
    public void uniqueNameIsValid() {
        String name = MPSClientNames.generateUnique();
        // A unique name is 20 characters: the WI_ prefix plus 17 more.
        assertEquals(20, name.length());
        assertTrue(name.startsWith("WI_"));
        assertTrue(MPSClientNames.isValidUniqueName(name));
        assertFalse(MPSClientNames.isValidUniqueName("WI_a+b"));
        // This is 21 characters, one more than the 20 a generated name has, so it is invalid.
        assertFalse(MPSClientNames.isValidUniqueName("WI_abcdefghijklmnopqr"));
    }

    @Test
    public void nameFromEachKindOfToken() {
        // The result is DOMAIN-USER, upper-cased.
        assertEquals("CORP-ANN", MPSClientNames.fromAccessToken(new UserDomainPasswordCredentials("ann", "corp")));
        // A UPN has no separate domain, so the name starts with "-" followed by the whole
        // upper-cased UPN.
        assertEquals("-ANN@CORP.COM", MPSClientNames.fromAccessToken(new UPNCredentials("ann@corp.com")));
        assertEquals("WIN-BOB", MPSClientNames.fromAccessToken(new WindowsToken("bob", "win")));
        assertEquals("SID-CY", MPSClientNames.fromAccessToken(new SimpleSIDToken("cy", "sid")));
        // A guest gets anon plus 1 to 16 digits instead of its user identity.
        assertTrue(MPSClientNames.fromAccessToken(new GuestToken()).matches("anon\\d{1,16}"));
        AccessToken own = new AccessToken() {
            public String getUserIdentity() {
                return "dee";
            }
        };
        // A token type with no special case gives an empty domain and the upper-cased user
        // identity.
        assertEquals("-DEE", MPSClientNames.fromAccessToken(own));
    }

    @Test
    public void longNamesAreCutWithChecksum() {
        // An 11-character domain and an 18-character user do not fit, so they are cut to 5 and 8
        // characters. Adding two dashes and a 5-character checksum gives 20 characters.
        assertEquals("ENGIN-ALEXANDR-gc3kp", MPSClientNames.fromUserAndDomain("alexandra.longname", "engineering"));
        // a long domain gives the room a short user leaves
        assertEquals("ENGINEERIN-ANN-", MPSClientNames.fromUserAndDomain("ann", "engineering.example").substring(0, 15));
        // a long user takes the room a short domain leaves
        assertEquals("AB-ALEXANDRA.", MPSClientNames.fromUserAndDomain("alexandra.longname", "ab").substring(0, 13));
        // 19 characters still fit uncut
        assertEquals("DOMAIN-USERNAME1234", MPSClientNames.fromUserAndDomain("username1234", "domain"));
        // Null user and domain give just the separator.
        assertEquals("-", MPSClientNames.fromUserAndDomain(null, null));
    }

    @Test
    public void clientNameChecks() {
        assertTrue(MPSClientNames.isValid("CORP-ANN"));
        assertFalse(MPSClientNames.isValid("CORP/ANN"));
        assertFalse(MPSClientNames.isValid("CORP\tANN"));
        assertFalse(MPSClientNames.isValid(""));
        // 21 characters is one over the limit.
        assertFalse(MPSClientNames.isValid("ABCDEFGHIJKLMNOPQRSTU"));
    }
}
