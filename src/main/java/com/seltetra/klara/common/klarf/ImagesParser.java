package com.seltetra.klara.common.klarf;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  This class is used to parse the String Image List . This is used to Parse the required data from the String that
 *  contains the values of the image list. It requires the complete string as initial parameter and after calling
 *  parse() method it will return a two dimensioanl array of objects with first dimension corresponds to rows and
 *  second dimension is the collection of columns.
 */

public class ImagesParser {

  private String        srcStr;
  private int           imagesCount;

  /*
    Creates a instance of the ImagesParser class and sets the source String
    that is to be parsed, containing the values for the image list.
    eg.
      Images 3 {"file1" "TIFF" 1 "something", 5 "somethingelse",
        3 "2x"};
      or
      Images 3 {"file1" "TIFF" 1 "something" 5 "somethingelse"
        3 "2x"};
  */
  public ImagesParser(String srcStr) {
    this.srcStr =srcStr.trim();
  }

  /**
   *   This method will return an integer containing the Value of number of Images in Image_List.
   *
   * @return int
   */
  public int getImagesCount() {
    return imagesCount;
  }

  /**
  * This method will return the 2 Dimensional String containing the name of Image and its properties. 
   *
   * @return Object[][]
   * @exception Exception
   */
  public Object[][] parse() throws Exception {
    // parseMain must run first. It sets imagesCount, which sizes data, and cuts srcStr down to the
    // list body.
    parseMain();
    // Each comma-separated group is one row. The sample in main gives {ImageFile2, JPG, 3, 1}, {2,
    // 3x}, {52, 5x}. More groups than the count overflow data, and fewer leave trailing rows null.
    StringTokenizer tokenizer =new StringTokenizer(srcStr, ",");
    Object[][] data           =new Object[imagesCount][];
    int count                 =0;
    while (tokenizer.hasMoreElements()) {
      data[count++] =parseSub(tokenizer.nextToken());
    }
    return data;
  }

  private void parseMain() throws IllegalArgumentException {
    //      Eliminate the first part of the source string
    String[] arr =parseMainString(srcStr);
    if (arr == null || arr.length != 3) {
      throw new IllegalArgumentException("Illegal format of the source string: " + srcStr);
    }
    // A count token that is not an integer throws NumberFormatException.
    imagesCount      =new Integer(arr[1]).intValue();
    srcStr           =arr[2];
    // Commas are left in place because parse() splits rows on them.
    char[] trimmer = { '{', '}', ';' };
    srcStr           =replaceChars(srcStr, trimmer, ' ');
  }

  // Splits off the first two blank-separated tokens; the rest goes to the last slot
  public static String[] parseMainString(String srcStr) {
    String[] arr = new String[3];
    int nextIndex =0;
    int i;
    for (i = 0; i < 2; i++) {
      srcStr = srcStr.trim();
      // With fewer than two blanks, indexOf gives -1 and substring throws. "Images 3 {..};" splits
      // into "Images", "3" and " {..};", and the last part keeps its leading blank.
      nextIndex = srcStr.indexOf(' ');
      arr[i] = srcStr.substring(0, nextIndex);
      srcStr = srcStr.substring(nextIndex);
    }
    arr[i] = srcStr;
    return arr;
  }

  // Splits into blank-separated or quoted tokens, with the quotes removed
  public static String[] parseSub(String subStr) {

    subStr = subStr.trim();
    Vector   buffer     =new Vector();
    int      nextCharIndex     =0;
    char     nextChar          = ' ';
    char[]   trimmer     = { '"' };
    try {
      while (nextCharIndex >= 0) {
        subStr = subStr.trim();

        // A quoted token runs to its closing quote, and any other token runs to the next blank.
        // Quotes become blanks and are then trimmed away.
        if (subStr.charAt(0) == '"')
          nextChar='"';
        else
          nextChar =' ';
        nextCharIndex =0;
        nextCharIndex = subStr.indexOf(nextChar, nextCharIndex + 1);
        if (nextCharIndex < 0 && nextChar == ' ')
          nextCharIndex = subStr.length();
        String temp = subStr.substring(0, nextCharIndex);
        if (temp == null) break;
        temp =replaceChars(temp, trimmer, ' ');
        buffer.add(temp);
        nextCharIndex++;
        // When the text runs out, charAt or substring throws. That ends the loop, and the tokens
        // gathered so far are returned.
        subStr =subStr.substring(nextCharIndex);
      }

    } catch (Exception exp) {}

    String[] arr =new String[0];
    
    return(String[]) buffer.toArray(arr);
  }

  /**
   * The result is trimmed, so "{ a, b };" with { } ; becomes "a, b".
   */
  public static String replaceChars(String s, char[] source, char dest) {
    for (int i =0; i < source.length; i++)
      s =s.replace(source[i], dest);
    return s.trim();
  }

  public static void main(String[] argv) throws Exception {
    ImagesParser parser =new ImagesParser("Images    3    {     \"ImageFile2\" \"JPG\" 3 \"1\",2 \"3x\", 52 \"5x\"};");
    Object[][] arr      =parser.parse();
    for (int i = 0; i < arr.length; i++) {
      System.out.println("Row: " + i);
      for (int j = 0; j < arr[i].length; j++){
        System.out.println("Item("+j+") : "+arr[i][j]);
      }
    }
  }
}
