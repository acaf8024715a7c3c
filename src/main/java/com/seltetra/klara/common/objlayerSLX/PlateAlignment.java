/*
 * Holds a plate recipe's alignment data: a method code and, for each align point, align, DB-align
 * and pixel-size coordinates, two images and two light-mode ints, plus two acquisition
 * descriptors, macro brightness and contrast, a parameter string and an integrity value. The data
 * can be read from a versioned binary stream, written back with the same version gates, inserted
 * into the recipe alignment tables, or partly reloaded from them. The point count is numValidAlign
 * from version 110 on and a fixed 3 before that. The stream and database code use thresholds 104,
 * 110, 206, 241, 600 and 762 to decide which fields are present.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.EnvironList;
import com.seltetra.klara.common.ktutil.KT9XException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;
import com.seltetra.klara.common.ktutil.LogInfo;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import oracle.sql.BLOB;

public class PlateAlignment implements Serializable {

  /**
   * Method code; setAlignMethod accepts 0 through PlateAlignMethod.METHODS.
   */
  private int alignMethod;
  /**
   * Point count for version 110 and later; older data always has 3 points and leaves this at 0.
   */
  private int numValidAlign;
  private Coordinate[] alignPointArray;
  /**
   * Only read, written or stored for version 110 and later; older rows carry 0,0 in the database.
   */
  private Coordinate[] dBAlignArray;
  private Coordinate[] pixelSizeArray;
  /**
   * Indexed [point][0 or 1], two images per point.
   */
  private Image[][] alignImagesArray;
  private int highMacroBright;
  private int highMacroContrast;
  private int integrityCk;
  /**
   * Length-prefixed string that only exists in streams from version 762 on.
   */
  private String parameters;
  /**
   * Indexed [point][image]; it starts empty so getLightModeString works before any data is loaded.
   */
  private int[][] lightModeArray = new int[0][0];
  /**
   * Fixed at two slots; the stream constructor fills both only for version 206 and later,
   * otherwise they stay null.
   */
  private AcqDescr[] acqDescrArray = new AcqDescr[ 2 ];


  public PlateAlignment() {
  }

  /**
   * Reads fields in the order that writePlateAlignmentToStream writes them. For example, version
   * 105 reads the method, then 3 points, each with align and pixel-size coordinates and two images
   * each followed by a light mode, and nothing after that.
   */
  public PlateAlignment(DataInputStream dis, int version, boolean dbImageGet, boolean decrypt, CryptoUtil cryptoUtil) throws Exception {
    alignMethod = dis.readInt();
    // Streams older than 110 have no count, so numValidAlign stays 0 and the point count falls
    // back to 3.
    if ( version>= 110 ) numValidAlign = dis.readInt();
    int indexPlateAlign = 0;
    if ( version >= 110 ) {
      indexPlateAlign = numValidAlign;
    } else {
      indexPlateAlign = 3;
    }
    alignPointArray = new Coordinate[indexPlateAlign];
    dBAlignArray = new Coordinate[indexPlateAlign];
    pixelSizeArray = new Coordinate[indexPlateAlign];
    alignImagesArray = new Image[indexPlateAlign][2];
    // Replaced even for versions below 104, where no light modes are read and every entry stays 0.
    lightModeArray = new int[indexPlateAlign][2];
    for( int pA = 0; pA < indexPlateAlign; pA ++ ) {
      alignPointArray[ pA ] = new Coordinate( dis.readInt(), dis.readInt() );
      if ( version >= 110 ) {
        dBAlignArray[ pA ] = new Coordinate( dis.readInt(), dis.readInt() );
      }
      pixelSizeArray[ pA ] = new Coordinate( dis.readInt(), dis.readInt() );
      for( int pAI = 0; pAI < 2; pAI ++ ) {
        // Image reads its own bytes from the same stream, so the light-mode int for that image
        // comes right after them.
        alignImagesArray[ pA ][ pAI ] = new Image( dis, dbImageGet, decrypt, cryptoUtil, version );
        if ( version >= 104 ) {
          lightModeArray[ pA ][ pAI ] = dis.readInt();
        }
      }
    }
    if ( version >= 206 ) {
      for ( int AcqI = 0; AcqI < acqDescrArray.length; AcqI++ ) {
        acqDescrArray[AcqI] = new AcqDescr( dis, version );
      }
    }
    if ( version >= 241 ){
       highMacroBright = dis.readInt();
       highMacroContrast = dis.readInt();
    }
     // The parameter string is read before integrityCk even though its gate is higher; the writer
     // uses the same order, and both must stay matched.
     if (version >=762) {
         parameters = KTUtil.byteReader(dis);
     }
    if ( version >= 600 ) {
      integrityCk = dis.readInt() ;
    }

  }

  /**
   * The string form is what is stored in the LIGHT_MODE_STR column.
   */
  public String getLightModeString(){
    return (KTUtil.arrayToStringConv(lightModeArray));
  }

  /**
   * Inverse of getLightModeString; initializeFromDB uses it to rebuild lightModeArray from the
   * stored column.
   */
  public void setLightMode(String lightModeString) throws Exception {

    lightModeArray = KTUtil.strTo2IntArrayConv(lightModeString);
  }

  /**
   * Inserts the alignment row, then, when one_x_image is on, writes every non-empty image into its
   * ALIGN_IMAGES blob plus one index row per image, then one row per align point, then the
   * acquisition descriptors for recipeVersion 206 and later. It commits after each step only when
   * commit is true.
   */
  public void addToDB(Connection c, boolean commit, int recipeId, int recipeVersion) throws Exception {
    PreparedStatement preparedStatement = null;
    PreparedStatement preparedStmtAlignPts = null;
    PreparedStatement preparedStmtAlignImg = null;
    PreparedStatement preparedStmtLightMode = null;
    PreparedStatement prepStmtAcqDescr = null;
    String isOneXImage = "true";
    String insertQuery = "";
    int alignIndex = 0;

    //get isOneXImage flag from config.prop
    try {
      // Any failure here, such as a missing variable, a missing file or a read error, leaves the
      // flag at "true".
      Properties prop = new Properties();
      FileInputStream inFile = new FileInputStream(EnvironList.getEnv("SYS_CONFIG_BASE_DIR") + "/config.prop");
      prop.load(inFile);
      inFile.close();
      isOneXImage = prop.getProperty("one_x_image", "true");
    } catch (Exception e) {
      isOneXImage = "true";
    }

    try {

      // If one_x_image is true, the align images are stored in the ALIGN_IMAGES blob
      if (isOneXImage.equalsIgnoreCase("true")) {
        // empty_blob() creates a locator that the SELECT FOR UPDATE below can write into.
        insertQuery = "INSERT INTO  T_SLX_RCP_ALIGNMENT(PP_ID, METHOD_ENUM, NUM_VALID_ALIGN, LIGHT_MODE_STR, " +
            "ALIGN_IMAGES )  " +
            "VALUES ( ?, ?, ?, ?, empty_blob())";
      } else {
        insertQuery = "INSERT INTO  T_SLX_RCP_ALIGNMENT(PP_ID, METHOD_ENUM, NUM_VALID_ALIGN, LIGHT_MODE_STR )  " +
            "VALUES ( ?, ?, ?, ?)";
      }

      preparedStatement = c.prepareStatement(insertQuery);
      int i = 1;
      preparedStatement.setInt(i++, recipeId);
      preparedStatement.setInt(i++, alignMethod);
      preparedStatement.setInt(i++, numValidAlign);
      preparedStatement.setString(i++, getLightModeString());

      preparedStatement.executeUpdate();
      preparedStatement.close();
      preparedStatement = null;
      if (commit) {
        c.commit();
      }

      //Start Update T_SLX_RCP_ALIGNMENT blob data
      if (isOneXImage.equalsIgnoreCase("true")) {

        ResultSet rs = null;
        PreparedStatement stmt = null;
        BLOB blob = null;

        try {

          // This turns off auto-commit so the FOR UPDATE row lock is held while the blob is
          // written. The connection stays in manual-commit mode after this method returns.
          c.setAutoCommit(false);

          String query =
              "SELECT ALIGN_IMAGES FROM T_SLX_RCP_ALIGNMENT WHERE PP_ID =" + recipeId + " FOR UPDATE";
          stmt = c.prepareStatement(query);
          rs = stmt.executeQuery();

          if (rs.next()) {
            blob = (BLOB) rs.getObject("ALIGN_IMAGES");
          }

          OutputStream outputStream = null;

          if (blob != null) {
            outputStream = blob.setBinaryStream(0);
          }

          BufferedOutputStream bos = new BufferedOutputStream(outputStream);
          DataOutputStream dos = new DataOutputStream(bos);

          int width = 0;
          int height = 0;
          int indexPlateAlign = 0;

          if ( recipeVersion >= 110 ) {
            indexPlateAlign = numValidAlign;
          } else {
            indexPlateAlign = 3;
          }
          int offset = 0;
          int imageTypeID = 0;

          // Images are written back to back in point order, then image order, and each written
          // image gets one index row holding its starting offset.
          for (int pA = 0; pA < indexPlateAlign; pA++) {
            for (int pAI = 0; pAI < 2; pAI++) {
              Image alignImage = alignImagesArray[pA][pAI];
              width = alignImage.getWidth();
              height = alignImage.getHeight();
              // Zero-size images are skipped completely: no bytes, no index row, and the offset
              // does not advance.
              if (width * height > 0) {
                dos.write(alignImage.getImageData());

                // These checks map points 0 to 3 to type IDs as pA*2+pAI+1; for example, point 2,
                // image 1 gives 6.
                if ((pA == 0) && (pAI == 0)) {
                  imageTypeID = 1;
                }

                if ((pA == 0) && (pAI == 1)) {
                  imageTypeID = 2;
                }

                if ((pA == 1) && (pAI == 0)) {
                  imageTypeID = 3;
                }

                if ((pA == 1) && (pAI == 1)) {
                  imageTypeID = 4;
                }

                if ((pA == 2) && (pAI == 0)) {
                  imageTypeID = 5;
                }

                if ((pA == 2) && (pAI == 1)) {
                  imageTypeID = 6;
                }
                if ((pA == 3) && (pAI == 0)) {
                  imageTypeID = 7;
                }
                if ((pA == 3) && (pAI == 1)) {
                  imageTypeID = 8;
                }
                // The pixel size is passed as a fixed 125 for every image.
                preparedStmtAlignImg = addToDBAlignImage(c, commit, recipeId, width, height, 125, imageTypeID,
                    offset,
                    preparedStmtAlignImg);
                // Offsets add up width*height; for example, two 100x50 images get offsets 0 and
                // 5000.
                offset = offset + width * height;
              }
            }

          }

          // Closing flushes the buffered bytes into the blob; before the close, part of the data
          // may still sit in the buffer.
          dos.close();
          bos.close();

          if (outputStream != null) {
            outputStream.close();
          }

        } catch (Exception e) {
          // Rethrows with only the message, so the original exception type and stack trace are
          // lost to callers.
          throw new Exception(e.getMessage());

        } finally {
          if (stmt != null) {
            stmt.close();
          }
          if (preparedStmtAlignImg != null) {
            preparedStmtAlignImg.close();
          }
        }

      }

      if (commit) {
        c.commit();
      }
      Log.out(10, "inserted into Plate Alignment");


      try {
        if ( recipeVersion < 110 )
          alignIndex = 3;
        else
        if ( recipeVersion >= 110 )
          alignIndex = numValidAlign;
        // Uses the same 3-or-numValidAlign point count as the blob loop, so it must be kept the
        // same here.
        for( int pAI = 0; pAI < alignIndex; pAI++ )
          preparedStmtAlignPts = addToDBAlignPoints( c, commit, pAI, recipeId, preparedStmtAlignPts, recipeVersion );

        Log.out(10, "inserted into Align Points ");
      } finally {
        if (preparedStmtAlignPts != null) {
          preparedStmtAlignPts.close();
          preparedStmtAlignPts = null;
        }
        if (preparedStmtLightMode != null) {
          preparedStmtLightMode.close();
          preparedStmtLightMode = null;
        }


      }
    } finally {
      if ( preparedStatement != null ) {
        preparedStatement.close();
        preparedStatement = null;
      }
    }
    // Each descriptor is saved with its index, 0 or 1, and reuses one statement, which the finally
    // block closes.
    if ( recipeVersion >= 206 ) {
      try {
        for(int acqID = 0; acqID < acqDescrArray.length; acqID++)
          prepStmtAcqDescr = acqDescrArray[ acqID ].addToDBAcqDescr(c, recipeId, commit, acqID, prepStmtAcqDescr);
        if( commit ) c.commit();
      } finally {
        if( prepStmtAcqDescr != null ) prepStmtAcqDescr.close();
      }
    }
  }

  /**
   * Inserts the row for point pAI with an ID taken from sequence S_SLX_RCP_ALIGN_POINT. The
   * statement is prepared on the first call and returned so the caller can reuse it and later
   * close it.
   */
  private PreparedStatement addToDBAlignPoints(Connection c, boolean commit, int pAI, int recipeId,
                                               PreparedStatement preparedStmtAlignPts, int recipeVersion) throws Exception {
    if (preparedStmtAlignPts == null) {


      preparedStmtAlignPts = c.prepareStatement("INSERT INTO T_SLX_RCP_ALIGN_POINT" +
          "(ALIGN_POINT_ID,ALIGN_POINT_X, ALIGN_POINT_Y, DB_ALIGN_X, DB_ALIGN_Y, PIXEL_SIZE_X, " +
          "PIXEL_SIZE_Y,PP_ID ) " +
          "VALUES(?, ?, ?, ?, ?, ?, ?, ?)");
    }

    // IDs rise in insert order, and initializeFromDB sorts by ALIGN_POINT_ID, so points reload in
    // the same order they were saved.
    int tmp = KTUtil.getNextVal(c, "S_SLX_RCP_ALIGN_POINT");
    int i = 1;
    preparedStmtAlignPts.setInt(i++, tmp);
    preparedStmtAlignPts.setInt(i++, alignPointArray[pAI].getX());
    preparedStmtAlignPts.setInt(i++, alignPointArray[pAI].getY());

    if ( recipeVersion >= 110 ) {
      preparedStmtAlignPts.setInt(i++, dBAlignArray[pAI].getX());
      preparedStmtAlignPts.setInt(i++, dBAlignArray[pAI].getY());
    } else {
      // Recipes older than 110 have no DB-align data, so 0,0 is stored in its place.
      preparedStmtAlignPts.setInt(i++, 0);
      preparedStmtAlignPts.setInt(i++, 0);
    }

    preparedStmtAlignPts.setInt(i++, pixelSizeArray[pAI].getX());
    preparedStmtAlignPts.setInt(i++, pixelSizeArray[pAI].getY());

    preparedStmtAlignPts.setInt(i++, recipeId);
    preparedStmtAlignPts.executeUpdate();
    if (commit) {
      c.commit();
    }
    return (preparedStmtAlignPts);
  }

  // Inserts one row describing an align image (size, type and offset into
  // the ALIGN_IMAGES blob) into T_SLX_ALIGN_IMAGE
  private PreparedStatement addToDBAlignImage(Connection c, boolean commit, int recipeId, int width, int height,
                                              int pixelSize, int imageTypeID, int offset, PreparedStatement preparedStmtAlignImge) throws Exception {
    // Prepared once and returned so the caller's loop reuses it; the caller closes it.
    if (preparedStmtAlignImge == null) {
      preparedStmtAlignImge =
          c.prepareStatement("INSERT INTO T_SLX_ALIGN_IMAGE" +
              "(PP_ID, SLX_ALIGN_IMAGE_ID, SLX_IMAGE_TYPE_ID, SLX_ALIGN_IMAGE_HEIGHT," +
              " SLX_ALIGN_IMAGE_WIDTH, SLX_ALIGN_IMAGE_OFFSET, SLX_ALIGN_PIXEL_SIZE ) " +
              "VALUES(?, ?, ?, ?, ?, ?, ?)");
    }

    int tmp = KTUtil.getNextVal(c, "S_SLX_ALIGN_IMAGE");
    int i = 1;
    preparedStmtAlignImge.setInt(i++, recipeId);
    preparedStmtAlignImge.setInt(i++, tmp);
    preparedStmtAlignImge.setInt(i++, imageTypeID);
    // The column list has HEIGHT before WIDTH, so the binds follow that order.
    preparedStmtAlignImge.setInt(i++, height);
    preparedStmtAlignImge.setInt(i++, width);
    preparedStmtAlignImge.setInt(i++, offset);
    preparedStmtAlignImge.setInt(i++, pixelSize);
    preparedStmtAlignImge.executeUpdate();
    if (commit) {
      c.commit();
    }
    return (preparedStmtAlignImge);
  }


  /**
   * Loads the method, point count, light modes and per-point coordinates for a recipe. Images
   * become empty Image objects, and acquisition descriptors, macro values, parameters and
   * integrityCk are not touched. If there is no alignment row, no field changes.
   */
  public void initializeFromDB(Connection c, int recipeId,int recipeVersion) throws Exception {
    Statement statement = null;
    Statement statement1 = null;
    try {
      statement = c.createStatement();
      statement1 = c.createStatement();
      String queryString = "SELECT * FROM T_SLX_RCP_ALIGNMENT   WHERE PP_ID = " + recipeId;
      String queryString1 = "SELECT * FROM T_SLX_RCP_ALIGN_POINT WHERE PP_ID = " + recipeId +
          " ORDER BY ALIGN_POINT_ID";
      ResultSet resultSet = statement.executeQuery(queryString);
      // Uses two statements so both result sets can stay open and be read together.
      ResultSet resultSet1 = statement1.executeQuery(queryString1);
      if (resultSet.next()) {
        alignMethod = resultSet.getInt("METHOD_ENUM");
        if ( recipeVersion >= 110 ) numValidAlign = resultSet.getInt("NUM_VALID_ALIGN");

        int indexPlateAlign = 0;
        // Uses the same point-count rule as the stream and addToDB: numValidAlign from 110 on,
        // otherwise 3.
        if ( recipeVersion >= 110 ) indexPlateAlign = numValidAlign; else indexPlateAlign = 3;

        alignPointArray = new Coordinate[indexPlateAlign];
        dBAlignArray = new Coordinate[indexPlateAlign];
        pixelSizeArray = new Coordinate[indexPlateAlign];
        alignImagesArray = new Image[indexPlateAlign][2];

        String temp = resultSet.getString("LIGHT_MODE_STR");
        setLightMode(temp);


        // Placeholders are sized by the stored light-mode string, so its dimensions must not
        // exceed the point count and 2, or the array write fails.
        for (int i = 0; i < lightModeArray.length; i++) {
          for (int j=0; j < lightModeArray[i].length; j++) {
            alignImagesArray[i][j] = new Image();
          }
        }

        // Stops at the end of the rows or the end of the points, whichever comes first; if rows
        // are fewer than points, the remaining entries stay null.
        for (int pAI = 0; resultSet1.next() && (pAI < indexPlateAlign); pAI++) {
          alignPointArray[pAI] = new Coordinate();
          alignPointArray[pAI].setX((int) resultSet1.getLong("ALIGN_POINT_X"));
          alignPointArray[pAI].setY((int) resultSet1.getLong("ALIGN_POINT_Y"));
          // if recipe before 1.10, DB_ALIGN_X and DB_ALIGN_Y is 0 since this
          // is set to 0 when inserting into the DB
          if ( recipeVersion >= 110 ) {
            dBAlignArray[pAI] = new Coordinate();
            dBAlignArray[pAI].setX( resultSet1.getInt( "DB_ALIGN_X" ) );
            dBAlignArray[pAI].setY( resultSet1.getInt( "DB_ALIGN_Y" ) );
          }
          pixelSizeArray[pAI] = new Coordinate();
          pixelSizeArray[pAI].setX(resultSet1.getInt("PIXEL_SIZE_X"));
          pixelSizeArray[pAI].setY(resultSet1.getInt("PIXEL_SIZE_Y"));
        }
        resultSet.close();
        resultSet1.close();
        resultSet = null;
        resultSet1 = null;
      }
    } finally {
      if (statement != null) {
        statement.close();
      }
      if (statement1 != null) {
        statement1.close();
      }
    }
  }

  /**
   * Writes the layout that the stream constructor reads. The loop uses alignPointArray.length, not
   * numValidAlign, so the two must match for version 110 and later, and must equal 3 before that,
   * or the stream cannot be read back. Every point needs non-null coordinates and images.
   */
  public void writePlateAlignmentToStream(DataOutputStream dos, int version) throws Exception {
    dos.writeInt(alignMethod);
    if ( version >= 110 ) dos.writeInt( numValidAlign );
    for (int pA = 0; pA < alignPointArray.length; pA++) {
      dos.writeInt(alignPointArray[pA].getX());
      dos.writeInt(alignPointArray[pA].getY());
      if ( version >= 110 ) {
        dos.writeInt( dBAlignArray[pA].getX() );
        dos.writeInt( dBAlignArray[pA].getY() );
      }
      dos.writeInt(pixelSizeArray[pA].getX());
      dos.writeInt(pixelSizeArray[pA].getY());
      for (int pAI = 0; pAI < 2; pAI++) {
        alignImagesArray[pA][pAI].writeImageToStream(dos);
        if ( version >= 104 ) {
          // From version 104 on, lightModeArray must have an entry for every [point][0..1].
          dos.writeInt( lightModeArray[ pA ][ pAI ] );
        }
      }
    }
   if (version >= 206) {
     // Calls each slot, so both descriptors must be non-null for version 206 and later.
     for (int AcqI = 0; AcqI < acqDescrArray.length; AcqI++) {
       acqDescrArray[AcqI].writeAcqDescrToStream(dos, version);
     }
   }
     if (version >= 241){
        dos.writeInt (highMacroBright );
        dos.writeInt (highMacroContrast);
     }
    if (version >= 762) {
       // A null value is written as length 0 followed by no bytes.
       if(parameters==null)  {
          dos.writeInt(0);
          dos.writeBytes("");
       }
       else  {
          // writeBytes writes one byte per char, keeping only the low 8 bits, so length() equals
          // the number of bytes written.
          dos.writeInt( parameters.length());
          dos.writeBytes(parameters);
       }
    }

     // Written last, after the parameter string, to match the read order.
     if ( version >= 600 ) {
      dos.writeInt( integrityCk ) ;
     }

  }

  public int getAlignMethod() {
    return alignMethod;
  }

  /**
   * The upper bound check includes METHODS itself, so 0 through 4 are accepted; other values raise
   * KT9XException carrying the value under "Plate Alignment".
   */
  public void setAlignMethod(int setAlignMethod) throws Exception {
    if ((setAlignMethod > PlateAlignMethod.METHODS) || (setAlignMethod < 0)) {
      KT9XException kt9xExp = new KT9XException(1, null,
          " Wrong Plate Alignment Method ");
      kt9xExp.put("Plate Alignment", setAlignMethod);
      throw kt9xExp;
    }
    alignMethod = setAlignMethod;
  }

  public Coordinate[] getAlignPointsArray() {
    return alignPointArray;
  }

  /**
   * When the property is missing, the "Value" default fails the TRUE test and align points are
   * returned; 3 is the FULL_DB_ALIGN code.
   */
  public Coordinate[] getAlignPointsArrayXLink() {
    // DB align points are returned when CATS alignment coordinates are enabled and the method is FULL_DB_ALIGN
    String catsAlignCord = LogInfo.props.getProperty("CATS_Alignment_Coordinates", "Value");
    catsAlignCord = catsAlignCord.trim();
    if (catsAlignCord.equalsIgnoreCase("TRUE") && alignMethod==3 ){
      return dBAlignArray;
    }else{
      return alignPointArray;
    }
  }

  public void setAlignPointsArray(Coordinate[] setAlignPointsArray) {
    alignPointArray = setAlignPointsArray;
  }

  public Coordinate[] getPixelPointsArray() {
    return pixelSizeArray;
  }

  public void setPixelPointsArray(Coordinate[] setPixelPointsArray) {
    pixelSizeArray = setPixelPointsArray;
  }

  public Image[][] getImagesArray() {
    return alignImagesArray;
  }

  public void setImagesArray(Image setImagesArray[][] ) {
    alignImagesArray = setImagesArray;
  }

  public int[][] getLightModeArray() {
    return lightModeArray;
  }

  /**
   * The writer indexes this as [point][0..1] from version 104 on.
   */
  public void setLightModeArray( int[][] setLightModeArray ){
    lightModeArray = setLightModeArray;
  }

  public Coordinate[] getDBAlignArray() {
    return dBAlignArray;
  }

  /**
   * From version 110 on, the writer and addToDB read one entry per point.
   */
  public void setDBAlignArray( Coordinate[] newDBAlignArray ) {
    dBAlignArray = newDBAlignArray;
  }

  /**
   * Does not resize the arrays; the database code uses this count, but the writer uses the array
   * length, so the two must be kept equal.
   */
  public void setNumValidAlign( int numValidAlign ) {
    this.numValidAlign = numValidAlign;
  }

  public int getNumValidAlign() {
    return numValidAlign;
  }

  public AcqDescr[] getAcqDescrArray() {
    return acqDescrArray;
  }

  /**
   * The writer and addToDB go through the full length and call every entry.
   */
  public void setAcqDescrArray(AcqDescr[] acqDescrArray) {
    this.acqDescrArray = acqDescrArray;
  }

  public int getHighMacroBright(){
    return highMacroBright;
  }

  public void setHighMacroBright( int newHighMacroBright ){
    highMacroBright= newHighMacroBright;
  }

  public int getHighMacroContrast(){
    return highMacroContrast;
  }

  public void setHighMacroContrast( int newHighMacroContrast ){
    highMacroContrast= newHighMacroContrast;
  }

  public int getIntegrityCk() {
    return integrityCk;
  }

  public void setIntegrityCk( int newIntegrityCk) {
    integrityCk = newIntegrityCk;
  }

  /**
   * Reads and writes the same field as getAlignPointsArray and setAlignPointsArray.
   */
  public Coordinate[] getAlignPointArray() {
    return alignPointArray;
  }

  public void setAlignPointArray(Coordinate[] alignPointArray) {
    this.alignPointArray = alignPointArray;
  }

  /**
   * Reads and writes the same field as getDBAlignArray and setDBAlignArray.
   */
  public Coordinate[] getdBAlignArray() {
    return dBAlignArray;
  }

  public void setdBAlignArray(Coordinate[] dBAlignArray) {
    this.dBAlignArray = dBAlignArray;
  }

  /**
   * Reads and writes the same field as getPixelPointsArray and setPixelPointsArray.
   */
  public Coordinate[] getPixelSizeArray() {
    return pixelSizeArray;
  }

  public void setPixelSizeArray(Coordinate[] pixelSizeArray) {
    this.pixelSizeArray = pixelSizeArray;
  }

  /**
   * Reads and writes the same field as getImagesArray and setImagesArray.
   */
  public Image[][] getAlignImagesArray() {
    return alignImagesArray;
  }

  public void setAlignImagesArray(Image[][] alignImagesArray) {
    this.alignImagesArray = alignImagesArray;
  }
  public String getParameters() {
  return parameters;
  }

  public void setParameters(String parameters) {
    this.parameters = parameters;
  }

}
