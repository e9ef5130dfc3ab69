package com.pelvaro.wing.util;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Wrapper around a precompiled java.util.regex Pattern.
 *
 */
public class Regex {
	
	private Pattern javaPattern;
	
	/**
	 * Create a new regular expression.  Like reg-ex's, creating a precompiled
	 * pattern is faster than repeatedly matching against the same uncompiled
	 * pattern.
	 * @param pattern PERL-style regular expression
	 */
	public Regex(String pattern) {
		try {
			this.javaPattern = Pattern.compile(pattern);
		} catch (PatternSyntaxException e) {
			// Callers get a plain IllegalArgumentException that carries only the syntax error
			// message.
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * Test whether the input string contains a match for this regular expression.
	 * @param input string to compare against the pattern
	 * @return true if the input matches
	 */
	public boolean isMatch(String input) {
		// find() succeeds on a match anywhere in the input, not only on the whole string. Anchor
		// the pattern with ^ and $ to require a full match.
		return javaPattern.matcher(input).find();
	}
	
	/**
	 * Test whether the input string contains a match for the specific PERL-style
	 * regular expression pattern.
	 * @param pattern PERL-style regular expression
	 * @param input string to compare against the pattern
	 * @return true if the input matches
	 */
	public static boolean isMatch(String pattern, String input) {
		// The pattern is compiled again on every call. Keep a Regex instance when the same pattern
		// is reused.
		return (new Regex(pattern)).isMatch(input);
	}

	
}
