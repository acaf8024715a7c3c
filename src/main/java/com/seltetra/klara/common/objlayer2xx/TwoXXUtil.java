package com.seltetra.klara.common.objlayer2xx;

import com.seltetra.klara.common.ktutil.NameValuePair;
import com.seltetra.klara.common.ktutil.ParseUtil;

import java.util.StringTokenizer;

public class TwoXXUtil extends ParseUtil {

  /**
   * Parses an IR name-value pair.
   * Remove any surrounding whitespace, then
   * the part up to a space or : is the name and
   * the rest up to ; or a newline is the value,
   * with leading spaces and colons removed.
   * @param line String A single line from the IR.
   * @return NameValuePair
   */
  public static NameValuePair parseIRNameValue(String line) {


    // The name ends at the first space or colon. For example, "Name : 12 ;" gives name "Name" and
    // value "12".
    line = line.trim();
    StringTokenizer tok = new StringTokenizer(line, " :");
    String name = tok.nextToken();
    name = name.trim();
    // The line must contain a value after the name; otherwise nextToken throws
    // NoSuchElementException.
    String value = tok.nextToken(";\n");
    value = value.trim();

    // Removes the separator left before the value, such as ": " in the example above.
    while(value.length() > 0 && (value.charAt(0) == ' ' || value.charAt(0) == ':' ) )
    {
      value = value.substring( 1 );
    }
    NameValuePair nvp = new NameValuePair(name, value);
    return nvp;
  }

}
