package com.seltetra.klara.common.ktutil;

import java.util.StringTokenizer;

/**
 * Parse utility functions. Common functions used for parsing lines from profile
 * files.
 */
public class ParseUtil
{
    
    /**
     * Extracts string between two quotes in a string. If string does not contain
     * a quote it is returned unchanged; an unterminated quote is an error.
     * 
     */ 
    public static String extractString(String str, int lineNo)
        throws ErrorReadingFileException
    {
        // Only the first quoted section counts: x = "ab" "cd" yields ab. Unquoted input is
        // returned untrimmed.
        String result;
        int beginIndex = str.indexOf("\"");
        
        if (beginIndex != -1)
        {
            int endIndex = str.indexOf("\"", beginIndex + 1);
            
            if (endIndex != -1)
            {
                result = str.substring(beginIndex + 1, endIndex);
            }
            else
            {
                throw new ErrorReadingFileException("Invalid string", lineNo);
            
            }
        } // else assume str is just a string value without quotes.
        else
            result = str;
            
        return result;
    }
 
    /**
     * Returns true if first token of str equals string YES else false
     */
    public static boolean parseBoolean(String str)
    {
        // The test is case-sensitive, so "yes" is false. Blank input throws
        // NoSuchElementException.
        str = str.trim();
        StringTokenizer tok = new StringTokenizer(str, " ,\n");
        String result = tok.nextToken();
        
        if (result.equals("YES"))
            return true;
        else
            return false;
    }

    /**
     * Returns the first word in a string as a long.
     */
    public static long parselong(String str)
    {
        str = str.trim();
        StringTokenizer tok = new StringTokenizer(str, " ,\n");
        String resultStr = tok.nextToken();
        
        try
        {
            // Parsed as a double and then cast, which truncates toward zero: "3.9" gives 3 and
            // "-3.9" gives -3. A result of 0 cannot be told apart from a failed parse. Blank input
            // throws before the try.
            long result = (long) KTUtil.todouble(resultStr);
            return result;
        } // Cannot be converted to a valid long - return 0.
        catch(Exception e)
        {
            return 0;
        }  
    }

    
    /**
     * Returns the first word in a string as a real.
     */
    public static double parseReal(String str)
    {
        str = str.trim();
        StringTokenizer tok = new StringTokenizer(str, " ,\n");
        String resultStr = tok.nextToken();
        
        try
        {
            // Blank input throws NoSuchElementException from nextToken, outside the try.
            double result = KTUtil.todouble(resultStr);
            return result;
        } // Cannot be converted to a valid double - return 0.0.
        catch(Exception e)
        {
            return 0.0;
        }  
    }    
    
    /**
     * Parses assignment of the form token = value where value can be a single token
     * or a complete line. Returns a NameValuePair where name = token and
     * value = value.
     */

    public static NameValuePair parsePPAssignment(String str)
    {
        // Without an '=' the whole trimmed line is the name and the value is "". Blank input
        // throws from the first nextToken.
        StringTokenizer tok = new StringTokenizer(str, "=");

        // Parse the name
        String name = tok.nextToken();
        name = name.trim();

        // Parse the value and drop the leading "=".
        String value = "";
        try
        {
            // Switching the delimiter to newline returns the rest of the line starting at the '='.
            // The value keeps any further '=' and needs its first character dropped. Example:
            // "gain = 1.5," gives name gain and value 1.5.
            value = tok.nextToken("\n");
            value = value.substring(1);
            value = value.trim();
            
            if(value.endsWith(","))
                value = value.substring(0, value.length()-1);

        } // In case value is "" then nextToken will fail. 
        catch(Exception e)
        {
        }
        return new NameValuePair(name, value);
    }

    /**
     * Parses a string of the form real1, real2 where real1 and real2 are real numbers
     * in string format. Returns a Coordinate with both values multiplied by 1000
     * and truncated to integers.
     */
    public static Coordinate parseRealPair(String str, int lineNo)
        throws Exception
    {
        str = str.trim();
        int beginIndex1 = 0;
        // The search starts at 1, so position 0 is never taken as the separator. A comma anywhere
        // wins over a space: "1.5 ,2" splits at the comma.
        int endIndex1 = str.indexOf(",", 1);
        
        // Allow either a comma or a space to separate the coordinates
        if(endIndex1 == -1)
            endIndex1 = str.indexOf(" ", 1);
            
        if (endIndex1 != -1)
        {
            // Parse the first coordinate
            String coord1 = str.substring(beginIndex1, endIndex1);
            coord1 = coord1.trim();

            int beginIndex2 = endIndex1 + 1;
            String coord2 = str.substring(beginIndex2);
            coord2 = coord2.trim();

            try
            {
                double double1 = KTUtil.todouble(coord1);
                double1 = double1 * 1000;
                double double2 = KTUtil.todouble(coord2);
                double2 = double2 * 1000;
 
                // Values are scaled by 1000 and truncated toward zero: "1.25, -0.0019" gives
                // (1250, -1).
                Coordinate result = new Coordinate((int) double1, (int) double2);
                return result;
            }
            catch (Exception excep)
            {
                // Number errors are rethrown with the trimmed line text.
                throw new ErrorReadingFileException(str, lineNo);
            }
        }
        else
            throw new ErrorReadingFileException(str, lineNo);
    }

    /**
     * Parses a string of the form int1, int2 where int1 and int2 are integer numbers
     * in string format. Returns a Coordinate.
     */
    public static Coordinate parseIntPair(String str, int lineNo)
            throws Exception
    {
        str = str.trim();
        int beginIndex1 = 0;
        // The separator search follows the same rules as parseRealPair, with no scaling.
        int endIndex1 = str.indexOf(",", 1);
        
        // Allow either a comma or a space to separate the coordinates
        if(endIndex1 == -1)
            endIndex1 = str.indexOf(" ", 1);

        if (endIndex1 != -1)
        {
            // Parse the first coordinate
            String coord1 = str.substring(beginIndex1, endIndex1);
            coord1 = coord1.trim();

            int beginIndex2 = endIndex1 + 1;
            String coord2 = str.substring(beginIndex2);
            coord2 = coord2.trim();

            try
            {
                int int1 = KTUtil.toInt(coord1);
                int int2 = KTUtil.toInt(coord2);
                Coordinate result = new Coordinate(int1, int2);

                return result;
            }
            catch (Exception excep)
            {
                throw new ErrorReadingFileException(str, lineNo);
            }
        }
        else
            throw new ErrorReadingFileException(str, lineNo);
    }

    /**
     * Parses a string of the form [real1, real2] where real1 and real2 are real numbers in string format.
     * Returns a Coordinate with real1 and real2 multiplied by 1000 and truncated to integers.
     */
    public static Coordinate parseRealPairInSquareBraces(String str,
            int lineNo) throws ErrorReadingFileException
    {
        int beginIndex1 = str.indexOf("[");

        if (beginIndex1 != -1)
        {
            int endIndex1 = str.indexOf(",", beginIndex1 + 1);

            if (endIndex1 != -1)
            {
                // Parse the first coordinate
                String coord1 = str.substring(beginIndex1 + 1, endIndex1);
                int beginIndex2 = endIndex1 + 1;
                // A missing "]" gives -1, and substring then throws
                // StringIndexOutOfBoundsException rather than ErrorReadingFileException.
                int endIndex2 = str.indexOf("]", beginIndex2);
                String coord2 = str.substring(beginIndex2, endIndex2);

                try
                {
                    double double1 = KTUtil.todouble(coord1);
                    double1 = double1 * 1000;
                    double double2 = KTUtil.todouble(coord2);
                    double2 = double2 * 1000;

                    // Example: "[1.5,2]" gives (1500, 2000).
                    Coordinate result = new Coordinate((int) double1, (int) double2);
                    return result;
                }
                catch (Exception excep)
                {
                    throw new ErrorReadingFileException(str, lineNo);
                }
            }
            else
            {
                throw new ErrorReadingFileException("Invalid real pair", lineNo);
            }
        }
        else
        {
            throw new ErrorReadingFileException("Invalid real pair", lineNo);
        }
    }

    /**
     * Drops the first word, which ends at a space or colon, and returns the rest up to the first
     * ';' or newline. A colon separator is kept: "Name value;" gives "value", but "Name: value;"
     * gives ": value". A single word throws NoSuchElementException.
     */
    public static String extractAllButFirst(String str)
    {
       str = str.trim();
       StringTokenizer tok = new StringTokenizer(str, " :");
       tok.nextToken(); 
       String result = tok.nextToken(";\n");
       result = result.trim();
       
       return result;
    }
    
    // If beginning and end quotes present then remove them
    public static String removeQuotesIfPresent(String str)
    {
        // Each end is handled on its own, so a one-sided quote is still removed, and a lone quote
        // becomes empty.
        if(str.startsWith("\""))
            str = str.substring(1);
            
        if(str.endsWith("\""))
            str = str.substring(0, str.length()-1);
            
        return str;
    }
    
    public static String removeTrailingSemiColon(String str)
    {
        if(str.length() == 0)
            return(str);
            
        // Only one semicolon is removed: "a;;" becomes "a;".
        if (str.endsWith(";"))
            str = str.substring(0, str.length() - 1);
            
        return str;
            
    }
}
