/*
 * Static helpers for servlet pages: three read request parameters and one writes a not-found
 * notice into a page. getParameter and getRequiredParameter join all values of a repeated
 * parameter with commas and trim only the ends of the joined string. They differ only when the
 * parameter is absent: the first returns "" and the second throws an Exception. getParameters
 * keeps the values apart and trims each one.
 */
package com.seltetra.klara.common.htmlutil;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class HTMLUtil {
    public static String getParameter(HttpServletRequest request, String parameterName) {
        String[] inputValues = request.getParameterValues(parameterName);
        if (inputValues == null)
            return "";
        String val = "";
        // Example: the values " a" and "b " join to " a,b ", and the trim gives "a,b"; spaces next
        // to an inner comma are kept.
        for (int i = 0; i < inputValues.length; i++) {
            val += inputValues[i];
            if ( i != inputValues.length - 1 )
        	val +=",";
        }
        val = val.trim();
        return val;
    }
    
    public static Vector getParameters(HttpServletRequest request, String parameterName)
    {
        String[] inputValues = request.getParameterValues( parameterName );
        if( inputValues == null )
            return new Vector();

        Vector result = new Vector();
        for (int i = 0; i < inputValues.length; i++) {
            // The trimmed value is written back into the array from getParameterValues before it
            // is added, so the Vector keeps request order.
            inputValues[i] = inputValues[i].trim();
            result.addElement(inputValues[i]);
        }
        return result;
    }

    public static String getRequiredParameter(HttpServletRequest request, String parameterName) throws Exception {
        String[] inputValues = request.getParameterValues(parameterName);
        if (inputValues == null)
            throw new Exception("Parameter " + parameterName + " is not present.");
        // An empty array is treated the same as an absent parameter, so a required parameter never
        // comes back as a join of zero values.
        if( inputValues.length == 0 )
            throw new Exception("Parameter " + parameterName + " is not present.");
        String val = "";
        for (int i = 0; i < inputValues.length; i++) {
            val += inputValues[i];
            if (i != inputValues.length - 1)
                val += ",";
        }
        val = val.trim();
        return val;
    }
    
    
    public static void writeDocumentNotFound(HTMLpage page){
        HTMLtable table = new HTMLtable();
        HTMLtr tr_notfound = new HTMLtr(table);
        HTMLtd td_col1_notfound = new HTMLtd(tr_notfound);
        HTMLtext caption = new HTMLtext(td_col1_notfound, "KT9x - Document Not Found");
        caption.setFontSize("5");
        caption.setFontBold();
        caption = new HTMLtext(table, "The document you requested is not found.");
        caption.setFontSize("3");
        page.addToCenterTableAsARow(table);
    }
}
