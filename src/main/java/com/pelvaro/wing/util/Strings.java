package com.pelvaro.wing.util;

import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Useful String manipulating routines.
 */
public final class Strings {

    /**
     * Constant used as a parameter for pad(...)
     */
    private static final boolean PAD_LEFT = true;
 
    /**
     * Constant used as a parameter for pad(...)
     */
    private static final boolean PAD_RIGHT = false;
 
    private Strings() {
        // prevent instantiation
    }

   /**
     * @return <CODE>true</CODE> if both values are <CODE>null</CODE>
     * or <CODE>value1</CODE> and <CODE>value2</CODE> are equal; <CODE>false</CODE>
     * otherwise.
     */
    public static boolean equals(String value1, String value2) {
        if (value1 == null) {
            return value2 == null;
        } else {
            return value1.equals(value2);
        }
    }

    /**
     * @return <CODE>true</CODE> if both values are <CODE>null</CODE> or
     * <CODE>value1</CODE> and <CODE>value2</CODE> are equal ignoring case; <CODE>false</CODE> otherwise.
     */
    public static boolean equalsIgnoreCase(String value1, String value2) {
        if (value1 == null) {
            return value2 == null;
        } else {
            return value1.equalsIgnoreCase(value2);
        }
    }

    /**
     * @return  The string split according on <CODE>delim</CODE>.
     *          returns a string array with no size limit.
     */
    public static String[] split(String str, char delim) {
        // A limit of 0 means no cap, so every delimiter splits and an empty trailing part is kept:
        // "a,b," gives ["a", "b", ""].
        return split(str, delim, 0);
    }

    /**
     * Splits string <CODE>str</CODE> according to delimiter <CODE>delim</CODE>.
     *
     * @param str  the string to split.
     * @param delim the delimiter character.
     * @param limit the maximum size of the returned array. If <CODE>limit</CODE> = 0 the
     * returned array is not restricted in size.
     * @return  a string array of parts of str split by <CODE>delim</CODE>.
     */
    public static String[] split(String str, char delim, int limit) {
        // The limit also sizes the list, so a negative limit is rejected here by ArrayList with
        // IllegalArgumentException. A null str throws NullPointerException at the first indexOf.
        List l = new ArrayList(limit == 0 ? 10 : limit);

        int idx = 0;
        // cnt is one more than the number of parts added so far, so the loop adds at most limit -
        // 1 parts and the rest of the string becomes the final element below. Example: "a,b,c,d"
        // with limit 3 gives ["a", "b", "c,d"]. Limit 1 skips the loop and returns the whole
        // string. A negative idx means the last part is already added, which also ends the loop.
        for (int cnt = 1; idx >= 0 && cnt != limit; cnt++) {
            int tmp = str.indexOf(delim, idx);
            if (tmp >= 0) {
                l.add(str.substring(idx, tmp));
                idx = tmp + 1;
            } else {
                l.add(str.substring(idx));
                // A negative idx records that the whole string has been consumed, so the tail
                // below is not added a second time.
                idx = tmp;
            }
        }

        // when the limit was reached, the last element holds the rest
        // of the string
        if (idx >= 0) {
            l.add(str.substring(idx));
        }

        return (String[]) l.toArray(new String[0]);
    }

    /**
     * This method splits the user-supplied string into tokens (the same way
     * the StringTokenizer does), but it preserves the quoted tokens. That is,
     * if the string contains sections that are delimited with the given
     * <code>quote</code> character, they are interpreted as single
     * tokens in the string.
     * <p>
     * Either the <i>delim</i> or the <i>quote</i> characters (or both) can
     * appear inside the quoted sections.
     *
     * The delimiters outside quoted sections are returned as tokens; the
     * quote characters are <b>not</b> returned as tokens.
     *
     * @param str The string to tokenize. Cannot be <code>null</code> or empty.
     *
     * @param delim A list of delimiters. Cannot be <code>null</code> or empty.
     *
     * @param quote The quote character. Cannot be contained in the
     *      <i>delim</i> characters after the first position.
     *
     * @return An array of tokenized strings, never <code>null</code>
     *
     * @exception IllegalArgumentException Thrown if <i>str</i> or <i>delim</i>
     *     are <code>null</code> or empty, if <i>quote</i> is contained in the
     *     <i>delim</i> characters after the first position, or if a quoted
     *     section is not terminated.
     */
    public static String[] tokenizeWithQuotedSections(String str, String delim, char quote) {
        // indexOf finds only the first occurrence, so a quote at index 0 of delim passes this
        // check; such a quote still acts as a quote below, since it is tested as one first.
        if ((isEmpty(str)) || (isEmpty(delim)) ||
            (delim.indexOf(quote) > 0))
        {
            throw new IllegalArgumentException("Empty or incorrect parameters");
        }

        // now use the standard StringTokenizer to do the job
        StringTokenizer st = new StringTokenizer(str, delim + quote, true);
        List tokens = new LinkedList();
        String quoteString = String.valueOf(quote);
            
        // The quote is also passed as a delimiter, and delimiters are returned, so each quote
        // arrives as its own one-character token. Example: a "b c" d with delim " " and quote '"'
        // gives ["a", " ", "b c", " ", "d"].
        while (st.hasMoreTokens()) {
            String currToken = st.nextToken();
            if (!currToken.equals(quoteString)) {
                // not a quote, let's put it in the list
                tokens.add(currToken);
            } else {
                // this is the beginning of a quoted string, let's continue
                StringWriter sw = new StringWriter();
                boolean quotedSectionEnded = false;
                // Inside a quoted section, delimiter tokens are copied into the section instead of
                // being returned. The next quote ends the section, and two adjacent quotes yield
                // an empty-string token.
                while (st.hasMoreElements() && !quotedSectionEnded) {
                    currToken = st.nextToken();
                    if (!currToken.equals(quoteString)) {
                        // the quoted section continues...
                        sw.write(currToken);
                    } else {
                        // the quoted section ended here
                        quotedSectionEnded = true;
                        tokens.add(sw.toString());
                    }
                }
                // Running out of tokens before a closing quote rejects the whole input instead of
                // returning the tokens found so far.
                if (!quotedSectionEnded) {
                    throw new IllegalArgumentException(
                        "Unterminated quoted section. Found so far: " + sw.toString());
                }
            }
        }

        return (String[]) tokens.toArray(new String[0]);
    }

    /**
     * This method counts (and returns the total number of occurrences of)
     * the specific substring in the given string. If there are no
     * occurrences of the substring, it returns zero.
     *
     * @param source The source string to process. Cannot be NULL.
     * @param substring The substring to search for. Cannot be NULL.
     * @return The total number of substring occurrences.
     */
    public static int count(String source, String substring) {
        int count = 0;
        int position = 0;

        while (position != -1)
        {
            position = source.indexOf(substring, position);
            if (position != -1)
            {
                ++count;
                // Advancing by the match length counts only non-overlapping occurrences: "aaaa"
                // with "aa" gives 2, not 3.
                position += substring.length();
            }
        }

        return count;
    }

    /**
     * This method find the earliest occurrence of any of the characters in
     * <code>chars</code> in the given string. If there are no
     * occurrences of the characters, or either argument is NULL, it returns -1.
     *
     * @param source The source string to process.
     * @param chars The list of characters to look for.
     * @return The position of the earliest char occurence.
     */
    public static final int indexOfAny(String source, String chars)
    {
        if (source == null || chars == null) {
            return -1;
        }

        int earliest = -1;

        // Each char is searched for across the whole source and the smallest hit is kept: "hello"
        // with "ol" gives 2. An empty chars gives -1.
        for (int i = 0; i < chars.length(); i++) {
            int test = source.indexOf(chars.charAt(i));
         
            if (test >= 0 && (earliest == -1 || earliest > test)) {
                earliest = test;
            }
        }

        return earliest;
    }

    /**
     * This method globally substitutes substring <code>substr</code> with
     * substring <code>substist</code> in the source.
     *
     * @param source The source string to process. Cannot be NULL.
     * @param substr The substring to be replaced. Cannot be NULL.
     * @param substist The replacement substring. Cannot be NULL.
     * @return A source string where all occurrences of <code>substr</code>
     * are substituted with <code>substist</code>.
     * @see #replaceFirst
     */
    public static final String replace(String source, String substr, String substist)
    {
        return replace(source, substr, substist, true);
    }

    /**
     * This method substitutes the first occurrence of substring
     * <code>substr</code> with substring <code>substist</code> in the source string.
     *
     * @param source The source string to process. Cannot be NULL.
     * @param substr The substring to be replaced. Cannot be NULL.
     * @param substist The replacement substring. Cannot be NULL.
     * @return A source string where the first occurrence of <code>substr</code> is
     * substituted with <code>substist</code>.
     * @see #replace
     */
    public static final String replaceFirst(String source, String substr, String substist)
    {
        return replace(source, substr, substist, false);
    }

    /**
     * Converts a String to an array of bytes using UTF-16 Little Endian encoding.
     */
    public static byte[] toUTF16LEBytes(String s) {
        if (s == null) {
            return null;
        }
        int length = s.length();
        byte[] result = new byte[length * 2];
        int i = 0;
        for (; i < length; i++) {
            // Low byte first, then high byte: 'A' (0x0041) becomes 0x41, 0x00. Every char,
            // including each half of a surrogate pair, takes exactly two bytes, so the result
            // length is 2 * s.length().
            result[i * 2] = (byte) (s.charAt(i) & 0xff);
            result[i * 2 + 1] = (byte) ((s.charAt(i) >> 8) & 0xff);
        }
        return result;
    }

    /**
     * Convert an array of bytes to a String using UTF-16 Little Endian encoding.
     */
    public static String fromUTF16LEBytes(byte[] b) {
        if (b == null) {
            return null;
        }
        // An odd trailing byte is dropped: 5 bytes give 2 chars.
        int length = b.length / 2;
        StringBuffer sb = new StringBuffer(length);
        int i = 0;
        for (; i < length; i++) {
            sb.append((char) ((b[i * 2] & 0xff) | ((b[i * 2 + 1] & 0xff) << 8)));
        }
        return new String(sb);
    }

    /**
     * This method trims all leading and trailing substrings in the source string
     * that are equal to the <code>trimstr</code>.
     *
     * @param source The source string to process. If <code>null</code>,
     * <code>null</code> is returned.
     * @param trimstr A substring to trim. If <code>null</code>, the source is
     * returned unchanged.
     * @return Trimmmed string.
     */
    public static final String trim(String source, String trimstr) {
        if (source == null) {
            return null;
        }
        if (trimstr == null) {
            return source;
        }

        int start = 0;
        int end   = source.length();

        String current = source.substring(start, end);
        // Each pass strips one trimstr from each end that still has one, and both tests use the
        // same current string. Example: "--a--" with "-" takes two passes to give "a".
        while (current.startsWith(trimstr) || current.endsWith(trimstr)) {
            if (current.startsWith(trimstr)) start += trimstr.length();
            if (current.endsWith(trimstr)) end -= trimstr.length();

            // The matches at the two ends can overlap: "aaa" with "aa" moves start to 2 and end to
            // 1, and without this check substring(2, 1) would throw. A source made only of repeats
            // of trimstr also ends here as "".
            if (start >= end) {
                current = "";
                break;
            } else {
                current = source.substring(start, end);
            }
        }

        return current;
    }

    /**
     * This method trims all leading and trailing characters in the source
     * string that are contained in <code>trimstr</code>.
     *
     * @param source The source string to process. If <code>null</code>,
     * <code>null</code> is returned.
     * @param trimstr The characters to trim. If <code>null</code>, the source
     * is returned unchanged.
     * @return Trimmmed string.
     */
    public static final String trim(String source, char[] trimstr) {
        if (source == null) {
            return null;
        }
        if (trimstr == null) {
            return source;
        }

        char[] chars = source.toCharArray();

        int start = 0;
        for (; start < chars.length; start++) {
            if (!CtxArrays.contains(trimstr, chars[start])) {
                break;
            }
        }

        int end;
        // end never goes below start. If every char is trimmed, start equals chars.length and the
        // result is substring(length, length), which is "". An empty source gives substring(0, 0).
        for (end = chars.length - 1; end > start; end--) {
            if (!CtxArrays.contains(trimstr, chars[end])) {
                break;
            }
        }

        return source.substring(start, end + 1);
    }

    /**
     * Checks if the <code>str</code> string contains only digits of <code>radix</code>.
     * If <code>str</code> is <code>null</code> returns <code>false</code>.
     *
     * Binary    radix=2
     * Octal     radix=8
     * Decimal   radix=10
     * Hex       radix=16
     *
     * @param str The string to check.
     * @param radix The digit radix.
     * @return <code>true</code> if the string contains only digits; <code>false</code>
     *          otherwise.
     */
    public static boolean isDigits(String str, int radix) {
        if (str == null) {
            return false;
        }

        // An empty string contains no non-digit, so it returns true. Character.digit also accepts
        // non-ASCII digit characters. It returns -1 for a radix outside
        // Character.MIN_RADIX..MAX_RADIX, so any non-empty string then fails.
        for (int i = 0; i < str.length(); i++) {
            if (Character.digit(str.charAt(i), radix) < 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Unlike isDigits, this accepts a leading minus sign and rejects values outside the long
     * range: "-5" is true and "9223372036854775808" is false. Null and empty give false.
     */
    public static boolean isLong(String str, int radix) {
        if (isEmpty(str)) {
            return false;
        }

        try {
            Long.parseLong(str, radix);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Checks if the <code>str</code> string is <code>null</code> or empty.
     */
    public static boolean isEmpty(String str) {
        return (str == null) || (str.length() == 0);
    }

    /**
     * Determines whether a string contains only whitespace or is null or empty.
     * @ param str the string to check
     * @ return true if str is null or empty, or if str contains only whitespace chars.
     */
    public static boolean isEmptyOrWhiteSpace(String str) {
        // String.trim drops every char up to U+0020, so a string made only of control characters
        // such as "\t\n" also counts as empty here.
        return ( Strings.isEmpty(str) || str.trim().length() < 1 );
    }

    /**
     * Ensures that its argument is non-null: if the input is null, returns
     * an empty string.
     *
     * @return the original string, if non-null; an empty string otherwise.
     */
    public static String ensureNonNull(String str) {
        return (ensureNonNull (str, ""));
    }

    /**
     * Ensures that its argument is non-null: if the input is null, returns
     * a default string.
     *
     * @return the original string, if non-null; defaultValue otherwise.
     */
    public static String ensureNonNull (
                String str,
                String defaultValue)
    {
        // a null defaultValue would break the non-null guarantee
        if (defaultValue == null) {
            throw new IllegalArgumentException ("Cannot supply null as defaultValue");
        }

        return (str != null ? str : defaultValue);
    }

    /**
     * Performs the actual substitution of all, or only the first occurrence
     * of the <code>substr</code> string with the <code>substist</code> string.
     *
     * @param source The source string to process. Cannot be NULL.
     * @param substr The substring to be replaced. Cannot be NULL.
     * @param substist The replacement substring. Cannot be NULL.
     * @param doGlobally If <code>true</code>, performs global substitution
     * of all occurrences, otherwise substitutes only the first occurrence.
     * @return A source string where the <code>substr</code> is substituted with
     * the <code>substist</code> all, or only the first, occurrences of it.
     */
    private static final String replace(
        String source,
        String substr,
        String substist,
        boolean doGlobally)
    {

        // fromIndex skips past the inserted text, so that text is never searched again. This keeps
        // a replacement that contains substr from matching itself forever. Example: replacing "a"
        // with "ab" in "aXa" gives "abXab" in two passes.
        int fromIndex = 0;

        while (true) {
            int index = source.indexOf(substr, fromIndex);

            if (index >= 0) {
                source = new StringBuffer(source.substring(0, index)).append(substist).append(source.substring(index + substr.length())).toString();
                fromIndex = index + substist.length();
            }

            // When doGlobally is false, the loop ends after the first search, whether or not it
            // matched.
            if (!doGlobally || index < 0) {
                break;
            }
        }

        return source;
    }

    /**
     * Checks whether this string contains only allowed characters.
     *
     * @param string The text to check
     *
     * @param allowLetters whether all letters are allowed (according to
     *   Character.isLetter())
     *
     * @param allowDigits whether all digits are allowed (according to
     *   Character.isDigit())
     *
     * @param allowOtherAscii whether the ASCII letters (A-Z, a-z) are allowed
     *
     * @param allowedCharacters a set of characters that are allowed in
     *   this string. These characters are checked first, so it is possible
     *   that one of the three allow* flags is <code>false</code> and still this
     *   identifier will contain some of its characters. For instance, to
     *   validate an identifier made of letters, digits and the '-' character,
     *   these parameters will be:
     *   <table><tr><td><code>allowLetters</code></td>         <td>true</td></tr>
     *               <tr><td><code>allowDigits</code></td>          <td>true</td></tr>
     *               <tr><td><code>allowOtherAscii</code></td>      <td>false</td></tr>
     *                  <tr><td><code>allowedCharactersStr</code></td><td>'-' (minus)</td></tr></table>
     *
     * @return <code>true</code> if all characters in <code>string</code> are
     *  allowed as per the parameters above or <code>string</code> is
     *  <code>null</code>, <code>false</code> if not.
     */
    public static final boolean isValidString(String string
                                     ,boolean allowLetters
                                     ,boolean allowDigits
                                     ,boolean allowOtherAscii
                                     ,String  allowedCharactersStr)
    {
        boolean retVal = true;
        int index;

        // null string is allowed
        if ( string == null ) {
            return true;
        }

        if ( allowedCharactersStr == null ) {
            allowedCharactersStr = "";
        }
    
        index = 0;
        // Checking stops at the first character that no rule allows. An empty string returns true.
        while (retVal && index < string.length()) {
            char ch = string.charAt(index);
            index++;
    
            boolean blAllowedCharacter = allowedCharactersStr.indexOf(ch) != -1;
    
            boolean isLetterLower =
               ((ch >= 'a') && (ch <= 'z'));
            boolean isLetterUpper =
               ((ch >= 'A') && (ch <= 'Z'));
            boolean isLetterAscii = isLetterLower || isLetterUpper;
    
            // Character.isLetter and isDigit also accept non-ASCII letters and digits. So
            // allowLetters admits more than allowOtherAscii, which covers only A-Z and a-z.
            boolean isLetter = Character.isLetter(ch);
            boolean isDigit = Character.isDigit(ch);
           
            retVal = ((blAllowedCharacter) ||
                ((allowLetters && isLetter) || (allowDigits && isDigit) || (allowOtherAscii && isLetterAscii)));
        }

        return retVal;
    }

    public static final boolean doesNotHaveCharacterClasses(String source,
                                                            byte[] charClasses)
    {
        // Both public callers pass null for the extra allowed characters, so only each char's
        // Character.getType class decides the result.
        return (restrictCharacterClasses(source, charClasses, false, null));
    }

    public static final boolean onlyHasCharacterClasses(String source,
                                                        byte[] charClasses)
    {
        return (restrictCharacterClasses(source, charClasses, true, null));
    }

    /**
     * findSuccess selects the mode. With true, every char must match one of the classes
     * (onlyHasCharacterClasses). With false, no char may match any of them
     * (doesNotHaveCharacterClasses).
     */
    private static final boolean restrictCharacterClasses(String source,
                                                          byte[] charClasses,
                                                          boolean findSuccess,
                                                          String  allowedCharactersStr)

    {
        boolean retVal = true;

        // A null source or a null or empty class list passes in both modes. An empty source passes
        // too, since the loop below never runs.
        if (source == null || charClasses == null ||
            charClasses.length == 0)
        {
            return true;
        }

        if ( allowedCharactersStr == null ) {
            allowedCharactersStr = "";
        }

        int index = 0; 
        while (retVal && index < source.length()) {
            char ch = source.charAt(index);
            index++;

            // Each char starts at !findSuccess and flips to findSuccess at its first matching
            // class. The outer loop continues only while the result is true, so "only has" stops
            // at the first unmatched char and "does not have" stops at the first matched one.
            retVal = !findSuccess;
            int classIndex = 0;

            while (retVal == !findSuccess && classIndex < charClasses.length) {
                if ( charClasses[classIndex] == Character.getType(ch) ||
                        allowedCharactersStr.indexOf(ch) != -1 ) {
                    retVal = findSuccess;
                }
                classIndex++;
            }
        }

        return retVal;
    }

    /**
     * This method allows to scan through the given source string and
     * replace any characters of the given <code>dissallowedCharacterClasses</code>
     * with the <code>replacementChar</code>.
     * 
     * If any character in an <code>okCharacters</code> contains a character in 
     * the <code>dissallowedCharacterClasses</code> it is not replaced.
     *
     * @param source A source string to scan. Can be null.
     * 
     * @param dissallowedCharacterClasses A list of <i>dissallowed</i> character 
     *      classes. Can be null.
     * 
     * @param okCharacters If there is a character of an 
     *      OK character in the <code>dissallowedCharacterClasses</code>, it
     *      is not replaced.
     * 
     * @param replacementChar The replacement character.
     * 
     * @return A scanned source string where the characters of the
     *      <code>dissallowedCharacterClasses</code> (excluding the 
     *      <code>okCharacters</code>) are repalced by a 
     *      <code>replacementChar</code>. If <code>source</code> is 
     *      <code>null</code> then this method returns <code>null</code>, and 
     *      if <code>dissallowedCharacterClasses</code> is <code>null</code>
     *      then this methods returns <code>source</code>.
     */
    public static String replaceUnsafeCharacters(String source, 
                                          byte[] dissallowedCharacterClasses,
                                          char[] okCharacters, 
                                          char replacementChar) {
        if (source == null) {
              return null;
        } 

        if (dissallowedCharacterClasses == null) {
              return source;
        }

        // Chars are replaced one for one in a copy, so the result always has the source's length.
        // An empty class list returns an equal string.
        char[] string = source.toCharArray();

        for (int i = 0; i < string.length; i++) {
            boolean okChar = false;
            // okCharacters are checked first, so they are kept even when their class is
            // disallowed. A null list protects no character.
            if (okCharacters != null) {
                for (int j = 0; j < okCharacters.length; j++) {
                    if (string[i] == okCharacters[j]) {
                        okChar = true;
                        break;
                    }
                }
            }
            if (!okChar) {
                int charType = Character.getType(string[i]);
                for (int j = 0; j < dissallowedCharacterClasses.length; j++) {
                    if ( charType == dissallowedCharacterClasses[j]) {
                        string[i] = replacementChar;
                        break;
                    }
                }
            }
        }

        return new String(string);
    }


    /**
     * Checks whether the string contains any control characters.
     */
    public static boolean hasControlChars(String in) {
        // Character.CONTROL includes tab, line feed and carriage return, so ordinary multi-line
        // text reports true. A null input gives false.
        return !Strings.doesNotHaveCharacterClasses(in, new byte[] {
            Character.CONTROL
        });
    }

    /**
     * One-way encode a string using the MD5 algorithm.
     * If the MD5 algorithm is not supported for some reason,
     * return null.
     *
     * @param input   the string to hash
     * @return a one-way hash of the given input
     */
    public static String getCryptoHash(String input) {
        MessageDigest md = null;
        try {
            // Every Java platform must support MD5, so the null result is not expected in
            // practice.
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // null is returned below
        }

        if (md != null) {
            // getBytes uses the platform default charset, so the same non-ASCII input can hash
            // differently on JVMs with different defaults. A null input throws
            // NullPointerException. The 16-byte digest is encoded as text before it is returned.
            byte[] hashval = md.digest(input.getBytes());
            return (new String(Base64.getEncoder().encode(hashval)));
        } else {
            return null;
        }
    }

   /**
     * Returns TRUE iff the search string occurs in the source string.
     *
     * @param source The source string. If NULL, false is returned.
     * @param search The search string. If NULL, false is returned.
     * @return <code>true</code> iff the search string occurs in the source string.
     */
    public static boolean contains(String source, String search)
    {
        if (source == null || search == null) {
            return false;
        }

        // An empty search string counts as found, even in an empty source.
        return (search.equals("") || source.indexOf(search) != -1);
    }

    /**
     * Pads the left of a string with a programmer-defined filler character
     * to total size specified by the passed-in <code>size</code> parameter.
     * If the <code>source</code> string is larger than <code>size</code>, it
     * will be returned unchanged.
     *
     * @param source The source string. Can be null.
     *
     * @param filler The filler character to use.
     *
     * @param size The size of the resultant String
     *
     * @return The padded string (with the original on the right)
     *
     * @throws IllegalArgumentException If <code>size</code> < 1.
     */    
    public static String padLeft(String source, char filler, int size) {
        return pad(source, filler, size, PAD_LEFT);
    }

    /**
     * Pads the right of a string with a programmer-defined filler character
     * to the total size specified by the passed
     * in <code>size</code> parameter. If the <code>source</code> string is larger 
     * than <code>size</code> it will be returned unchanged.
     *
     * @param source The source string. Can be null.
     *
     * @param filler The filler character to use.
     *
     * @param size The size of the resultant String
     *
     * @return The padded string (with the original on the left)
     *
     * @throws IllegalArgumentException If <code>size</code> < 1.
     */
    public static String padRight(String source, char filler, int size) {
        return pad(source, filler, size, PAD_RIGHT);
    } 
    
    /**
     * Pads a string (on either side) with a programmer-defined filler
     * character to a total size specified by the passed-in <code>size</code> parameter.
     * If the <code>source</code> string is larger than <code>size</code>, it
     * will be returned unchanged.
     *
     * @param source The source string. Can be null.
     *
     * @param filler The filler character to use.
     *
     * @param size The size of the resultant string
     *
     * @param padLeft Set to true to pad on the left, false to pad on the right.
     *
     * @return The padded string, with the original either on the left or
     * right, depending on the <code>padLeft</code> parameter.
     *
     * @throws IllegalArgumentException If <code>size</code> < 1.
     */
    private static String pad(String source, char filler, int size, 
                              boolean padLeft) {
        // The size check comes first, so a size of 0 throws even for a null source.
        if (size <= 0) {
            throw new IllegalArgumentException("size must be greater than 0");
        }
            
        if (source == null) {
            source = "";
        } else if (source.length() >= size) {
            // A source that is already long enough is returned as it is and never truncated.
            return source;
        }

        StringBuffer result = new StringBuffer(source);
        // Example: padLeft("7", '0', 3) gives "007". A null source becomes size copies of the
        // filler.
        while (result.length() < size) {
            if (padLeft) {
                result.insert(0, filler);
            } else {
                result.append(filler);
            }
        }
        return result.toString();
    }

    public static byte[] parseIpAddress(String ipAddress)
    {
        if (ipAddress == null) {
            return null;
        }

        byte[] addrParts = new byte[4];
        // split keeps empty parts, so "1..2.3" sends "" to parseInt, and a trailing dot produces
        // five parts; both cases return null.
        String[] tokens = split(ipAddress, '.');

        if (tokens.length != 4) {
            return null;
        }

        try {
            for (int i = 0; i < tokens.length; i++) {
                // Each part is read as decimal, so a leading zero does not mean octal: "010" gives
                // 10.
                int temp = Integer.parseInt(tokens[i]);
                if (temp < 0 || temp > 255) {
                    return null;
                }
                // Values above 127 wrap to negative bytes, so 255 is stored as -1; mask with 0xff
                // to recover it.
                addrParts[i] = (byte) temp;
            }
        } catch (NumberFormatException e) {
            return null;
        }

        return addrParts;
    }

    public static boolean isValidIpAddress(String ipAddress)
    {
        // Accepts exactly the inputs that parseIpAddress accepts.
        byte[] addrParts = parseIpAddress(ipAddress);
        return (addrParts != null);
    }
}
