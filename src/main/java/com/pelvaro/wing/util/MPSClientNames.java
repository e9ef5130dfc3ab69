package com.pelvaro.wing.util;

import com.pelvaro.authentication.tokens.AccessToken;
import com.pelvaro.authentication.tokens.GuestToken;
import com.pelvaro.authentication.tokens.SimpleSIDToken;
import com.pelvaro.authentication.tokens.UPNCredentials;
import com.pelvaro.authentication.tokens.UserDomainPasswordCredentials;
import com.pelvaro.authentication.tokens.WindowsToken;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Random;

/**
 * Utility class for generating clientnames that are unique but don't depend on users designating a 
 * clientname manually.
 */
public final class MPSClientNames {
    /**
     * Upper limit on client name length. It is enforced by isValid and isValidUniqueName and
     * matched by every generator here.
     */
    public static final int MAX_LEN = 20;
    private static final Random rng = new SecureRandom();
    private static final String BAD_CLIENTNAME_CHARS = "\"/\\[]:;|=,+*?<>";

    private MPSClientNames() { } // uninstantiable

    public static final String generateUnique() {
        // 15 bytes are a multiple of 3, so Base64 yields exactly 20 characters with no padding.
        final byte[] bytes = new byte[15];
        rng.nextBytes(bytes);
        
        final String text = new String(Base64.getEncoder().encode(bytes));
        final StringBuffer buf = new StringBuffer(text);
        // '+' and '/' from the Base64 alphabet are swapped for '-' and '_'. Both of those are in
        // the extra characters passed by isValidUniqueName, while '+' and '/' are in
        // BAD_CLIENTNAME_CHARS.
        for(int i = 0;i<buf.length();i++)
        {
        	switch(buf.charAt(i))
        	{
        	case '+':
        		buf.setCharAt(i, '-');
        		break;
        	case '/':
        		buf.setCharAt(i, '_');
        		break;
        	}
        }
        // "WI_" plus 17 encoded characters gives exactly MAX_LEN (20) characters.
        return "WI_" + buf.toString().substring(0, 17);
    }

    public static String fromAccessToken(final AccessToken token) {
        if (token instanceof GuestToken)
            return forGuestUser();
        else if (token instanceof UserDomainPasswordCredentials) {
            final UserDomainPasswordCredentials domainToken = (UserDomainPasswordCredentials) token;
            return fromUserAndDomain(domainToken.getUser(), domainToken.getDomain());            
        } else if (token instanceof UPNCredentials) {
            final UPNCredentials upnToken = (UPNCredentials) token;
            // UPN tokens have no separate domain, so the result starts with "-".
            return fromUserAndDomain(upnToken.getUPN(), "");            
        } else if (token instanceof WindowsToken) {
            final WindowsToken winToken = (WindowsToken) token;
            return fromUserAndDomain(winToken.getShortUserName(), winToken.getShortDomain());            
        } else if (token instanceof SimpleSIDToken) {
            final SimpleSIDToken sidToken = (SimpleSIDToken) token;
            return fromUserAndDomain(sidToken.getShortUserName(), sidToken.getDomain());            
        } else {
            return fromUserAndDomain(token.getUserIdentity(), ""); 
        }
    }

    /** Builds "DOMAIN-USER" in upper case; if too long, truncates both parts and appends
     * a short checksum of the full names to keep the result unique.
     * @param userName username, null is treated as empty
     * @param domainName domain name, null is treated as empty
     */
    public static String fromUserAndDomain(String userName, String domainName) {
        boolean doHash = false;
        StringBuffer buf = new StringBuffer(MAX_LEN);
        int sum0 = 0;
        int sum1 = 0;
        int sum2 = 0;
        
        if(null == userName) { userName = ""; }
        if(null == domainName) { domainName = ""; }        
        
        final String userUpper = userName.toUpperCase();
        final String domainUpper = domainName.toUpperCase();
        
        final int userLen = userUpper.length();
        final int domainLen = domainUpper.length();

        int userPrefixLen;        
        int domainPrefixLen;  

        // The strict "<" leaves room for the '-' separator. A combined length of 19 gives a
        // 20-character name.
        if(userLen + domainLen < MAX_LEN) {
            userPrefixLen = userLen;
            domainPrefixLen = domainLen;            
        } else {
            doHash = true;
            // longer than roughly MAX_LEN, so truncate.
            
            final int CHOPPED_LEN = MAX_LEN - 7;
            final int MAX_DOMAIN_LEN = CHOPPED_LEN / 2 - 1;
            final int MAX_USER_LEN = CHOPPED_LEN / 2 + 2;
            
            if(domainLen > MAX_DOMAIN_LEN && userLen > MAX_USER_LEN) {
                domainPrefixLen = MAX_DOMAIN_LEN;
                userPrefixLen = MAX_USER_LEN;
            } else if (domainLen > MAX_DOMAIN_LEN) {
                // Fill it up with the user name bits, and the extra that isn't used by the domain
                userPrefixLen = userLen;
                // Here the user part is at most 8 characters, so the domain receives the rest of
                // the 13. For example, user 6 gives domain 7.
                domainPrefixLen = CHOPPED_LEN - userLen;
            } else {
                // Fill it up with the domain name bits, and the extra that isn't used by the user
                domainPrefixLen = domainLen;
                // Here the domain part is at most 5 characters and the user part receives the
                // rest. For example, domain 3 gives user 10.
                userPrefixLen = CHOPPED_LEN - domainLen;
            }
        }
                
        buf.append(domainUpper.substring(0, domainPrefixLen));
        buf.append('-');
        buf.append(userUpper.substring(0, userPrefixLen));
        if(doHash) {
            
            // Append a checksum of the full names to keep truncated names unique
            buf.append('-');
            
            // note that the String index is a character, and at this point, will be a unicode char,
            // so we fold the top bits into the low byte
            {
                for(int i = 0; i < userLen; i++) {
                    final int charBits = userUpper.charAt(i);
                    // The high byte is XORed into the low byte. For example, 0x0130 becomes
                    // 0x01^0x30 = 0x31.
                    int ourInt = (charBits ^ (charBits >>> 8)) & 0xFF;
                    if(ourInt < 0) {
                        ourInt += 256;
                    }
                    sum0 = sum0 ^ ourInt;
                    sum1 = sum1 + ourInt;
                    // This adds the number of set bits in the low 8 bits.
                    sum2 = sum2 + ((ourInt & (0x0001 << 0)) >>> 0) + ((ourInt & (0x0001 << 1)) >>> 1) + ((ourInt & (0x0001 << 2)) >>> 2) + ((ourInt & (0x0001 << 3)) >>> 3)
                            + ((ourInt & (0x0001 << 4)) >>> 4) + ((ourInt & (0x0001 << 5)) >>> 5) + ((ourInt & (0x0001 << 6)) >>> 6) + ((ourInt & (0x0001 << 7)) >>> 7);

                }
            }

            {
                // Domain characters are summed without the fold used for user characters. Changing
                // either loop changes every truncated name produced here.
                for(int i = 0; i < domainLen; i++) {
                    int charBits = domainUpper.charAt(i);
                    if(charBits < 0) {
                        charBits += 256;
                    }
                    sum0 = sum0 ^ charBits;
                    sum1 = sum1 + charBits;
                    sum2 = sum2 + ((charBits & (0x0001 << 0)) >>> 0) + ((charBits & (0x0001 << 1)) >>> 1) + ((charBits & (0x0001 << 2)) >>> 2) + ((charBits & (0x0001 << 3)) >>> 3)
                            + ((charBits & (0x0001 << 4)) >>> 4) + ((charBits & (0x0001 << 5)) >>> 5) + ((charBits & (0x0001 << 6)) >>> 6) + ((charBits & (0x0001 << 7)) >>> 7);
                }
            }
            // Encode the sum0/sum1/sum2 values as five characters of 5 bits each.
            buf.append(fivebitsToChar((sum0 & 0xF8) >>> 3)).append(
                    fivebitsToChar(((sum0 & 0x07) + ((sum1 & 0xC0) >>> 3)))).append(fivebitsToChar(((sum1 & 0x3E) >>> 1))).append(
                            fivebitsToChar(((sum1 & 0x01) + ((sum2 & 0xF0) >>> 3)))).append(fivebitsToChar(((sum2 & 0x0F))));
            
        }        
        return buf.toString();
    }

    public static String forGuestUser() {
        // The name is "anon" plus millisecond digits, so two guests in the same millisecond get
        // the same name.
        String nowStr = "" + System.currentTimeMillis();
        final int nowLen = nowStr.length();
        
        final int MIN_LEN = 5; // anon -- with room for at least one digit
        
        // Truncation keeps the trailing, fastest-changing digits. For example, 17 digits gives
        // substring(1), keeping 16, and "anon" plus 16 digits is 20 characters.
        if(nowLen + MIN_LEN > MAX_LEN) { 
            // longer than roughly MAX_LEN, so truncate.
            nowStr = nowStr.substring(nowLen + MIN_LEN - MAX_LEN - 1);
        }
        
        return "anon" + nowStr;
    }

    public static boolean isValid(String clientName) {
    	if ((clientName == null) || (clientName.length() < 1) || (clientName.length() > MAX_LEN)) {
			return false;
		}
		boolean containsNoneOf = Strings.indexOfAny(clientName, BAD_CLIENTNAME_CHARS) == -1;
		if (!containsNoneOf)
			return false;
		
		if (Strings.hasControlChars(clientName)) {
			return false;
		}
		
		return true;
	}

	public static boolean isValidUniqueName(String clientName) {
		if ((clientName == null) || (clientName.length() < 1) || (clientName.length() > MAX_LEN)) {
			return false;
		} else {
			// The extra characters "_-" match those that generateUnique emits after replacing '+'
			// and '/'.
			return Strings.isValidString(clientName, false, true, true, "_-");			
		}
	}
    
    // Maps 0-25 to 'a'-'z' and higher values to digits
    private static char fivebitsToChar(final int input) {
        // Checksum inputs never exceed 31 here, so only 'a'-'z' and '0'-'5' are produced.
        final int i = input & 0x3F;
        if(i < 26) {
            return (char) ('a' + i);
        } else {
            return (char) ('0' + (i - 26));
        }
    }
    
}
