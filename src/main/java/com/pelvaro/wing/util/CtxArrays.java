package com.pelvaro.wing.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

/**
 * Utility methods for working with arrays.
 *
 */
public final class CtxArrays
{
    /**
     * Static utility only; never instantiated.
     */
    private CtxArrays()
    {
    }
    
    /**
     * Compares two arrays for equality.  Elements are compared using {@link Objects#equals}.
     * <br/><br/>
     * Null arrays are considered unequal to empty arrays.
     * 
     * @param array1 the first array to compare, or <code>null</code> to compare nulls
     * @param array2 the second array to compare, or <code>null</code> to compare nulls
     * @return <code>true</code> if the arrays have the same number of elements, and all elements between them are equal
     */
    public static boolean equals(Object[] array1, Object[] array2)
    {
        // Null handling: two nulls are equal, and one null is never equal to anything, including
        // an empty array. The length check must come before the loop so that indexing array2
        // cannot go out of bounds.
        if( array1 == null && array2 == null )
            return true;
        else if( array1 == null && array2 != null )
            return false;
        else if( array1 != null && array2 == null )
            return false;
        else if( array1.length != array2.length )
            return false;

        for( int i=0; i < array1.length; i++ )
        {
            // array1's element is passed first to Objects.equals.
            if( !Objects.equals(array1[i], array2[i]) )
                return false;
        }
        return true;
    }
    

    /**
     * Compares two byte arrays for equality.  Elements are compared using <code>==</code>.
     * <br/><br/>
     * Null arrays are considered unequal to empty arrays.
     * 
     * @param array1 the first array to compare, or <code>null</code> to compare nulls
     * @param array2 the second array to compare, or <code>null</code> to compare nulls
     * @return <code>true</code> if the arrays have the same number of elements, and all elements between them are equal
     */
    public static boolean equals(byte[] array1, byte[] array2)
    {
        // Same null and length rules as the Object[] overload. Bytes compare by value, so an
        // all-equal array of any length, including zero, returns true.
        if( array1 == null && array2 == null )
            return true;
        else if( array1 == null && array2 != null )
            return false;
        else if( array1 != null && array2 == null )
            return false;
        else if( array1.length != array2.length )
            return false;

        for( int i=0; i < array1.length; i++ )
        {
            if( array1[i] != array2[i] )
                return false;
        }
        return true;
    }


    /**
     * Compares two char arrays for equality.  Elements are compared using <code>==</code>.
     * <br/><br/>
     * Null arrays are considered unequal to empty arrays.
     * 
     * @param array1 the first array to compare, or <code>null</code> to compare nulls
     * @param array2 the second array to compare, or <code>null</code> to compare nulls
     * @return <code>true</code> if the arrays have the same number of elements, and all elements between them are equal
     */
    public static boolean equals(char[] array1, char[] array2)
    {
        // Same null and length rules as the Object[] overload; chars compare by value.
        if( array1 == null && array2 == null )
            return true;
        else if( array1 == null && array2 != null )
            return false;
        else if( array1 != null && array2 == null )
            return false;
        else if( array1.length != array2.length )
            return false;

        for( int i=0; i < array1.length; i++ )
        {
            if( array1[i] != array2[i] )
                return false;
        }
        return true;
    }
    
    
    /**
     * Breaks up a String array into multiple arrays, of at most <i>chunkSize</i> elements each.
     * The final chunk will contain the remaining elements.
     * 
     * @param strings an array of String objects to split into chunks
     * @param chunkSize the maximum size of each chunk
     * @return a newly allocated array of arrays, each containing at most <i>chunkSize</i> elements
     */
    public static String[][] chunk(String[] strings, int chunkSize)
    {
        // The size is checked before the null check, so a bad chunkSize throws even when strings
        // is null.
        if( chunkSize <= 0 )
            throw new IllegalArgumentException("chunk size must be greater than zero");
        if( strings == null )
            return null;
        
        // Ceiling division. For example, 10 elements with chunkSize 4 gives (10+3)/4 = 3 chunks of
        // 4, 4 and 2. An empty input gives 0 chunks and an empty outer array.
        int numChunks = (strings.length + (chunkSize-1)) / chunkSize;       
        String[][] result = new String[numChunks][];
        for( int chunkIndex=0; chunkIndex < numChunks; chunkIndex++ )
        {
            // Only the last chunk can be short. In the example above, chunk 2 takes min(10-8, 4) =
            // 2.
            int chunkSliceLength = Math.min(strings.length - (chunkIndex * chunkSize), chunkSize);
            result[chunkIndex] = new String[chunkSliceLength];
            
            for( int strIndex=0; strIndex < chunkSliceLength; strIndex++ )
            {
                // Element references are copied into new arrays; the String objects themselves are
                // shared with the input.
                result[chunkIndex][strIndex] = strings[(chunkIndex*chunkSize)+strIndex];
            }
        }
        return result;
    }
    
    
    /**
     * Breaks up a byte[] array into multiple arrays, of at most <i>chunkSize</i> elements each.
     * The final chunk will contain the remaining elements.
     * 
     * @param bytes a byte[] array of byte elements to split into chunks
     * @param chunkSize the maximum size of each chunk
     * @return a newly allocated array of arrays, each containing at most <i>chunkSize</i> elements
     */
    public static byte[][] chunk(byte[] bytes, int chunkSize)
    {
        if( chunkSize <= 0 )
            throw new IllegalArgumentException("chunk size must be greater than zero");
        if( bytes == null )
            return null;
        
        // Same ceiling division as the String overload. For example, 7 bytes with chunkSize 3
        // gives (7+2)/3 = 3 chunks of 3, 3 and 1.
        int numChunks = (bytes.length + (chunkSize-1)) / chunkSize;     
        byte[][] result = new byte[numChunks][];
        for( int chunkIndex=0; chunkIndex < numChunks; chunkIndex++ )
        {
            int chunkSliceLength = Math.min(bytes.length - (chunkIndex * chunkSize), chunkSize);
            result[chunkIndex] = new byte[chunkSliceLength];
            
            for( int byteIndex=0; byteIndex < chunkSliceLength; byteIndex++ )
            {
                result[chunkIndex][byteIndex] = bytes[(chunkIndex*chunkSize)+byteIndex];
            }
        }
        return result;
    }
    
    
    /**
     * Returns <code>true</code> if the array contains an element that is <i>equal</i> to the
     * specified element.  Elements are compared using {@link Objects#equals} with
     * the search element first.
     *
     * @param array the array of Objects to search, or <code>null</code>
     * @param search the object to compare against the elements of the array
     * @return <code>true</code> if the array contains the object, or <code>false</code> if array is null, empty or does not contain a match
     */
    public static boolean contains(Object[] array, Object search)
    {
        if( array != null )
        {
            for( int i=0; i < array.length; i++ )
            {
                // The search value goes first, as the method contract states. Callers relying on a
                // particular equals direction depend on this order.
                if( Objects.equals(search,array[i]) )
                    return true;
            }
        }
        return false;
    }


    
    /**
     * Returns <code>true</code> if the array contains the specified character.
     * Elements are compared using <code>==</code>.
     *
     * @param array the array of characters to search, or <code>null</code>
     * @param ch the character to compare against the elements of the array
     * @return <code>true</code> if the array contains the character, or <code>false</code> if array is null, empty or does not contain a match
     */
    public static boolean contains(char[] array, char ch)
    {
        // A null or empty array returns false.
        if( array != null )
        {
            for( int i=0; i < array.length; i++ )
            {
                if( ch == array[i] )
                    return true;
            }
        }
        return false;
    }
            

    /**
     * Returns <code>true</code> if the two arrays contain equivalent element sets.  Elements
     * are compared using the {@link Object#equals} method.  The two arrays are not required
     * to have the same length.
     * 
     * @param array1 the first array to compare, or null
     * @param array2 the second array to compare, or null
     * @return <code>true</code> if each array contains the same set of elements, or if the objects are identical 
     */
    public static boolean areEqualSets(Object[] array1, Object[] array2)
    {
        // Both null gives true; exactly one null gives false. As in equals, null is not treated as
        // an empty set.
        if( array1 == null || array2 == null )
            return array1 == array2;
        
        // The sets drop both duplicates and order, so {a, a, b} equals {b, a}. Elements need
        // consistent equals and hashCode for this to work.
        return new HashSet(Arrays.asList(array1)).equals(new HashSet(Arrays.asList(array2)));
    }
    
}
