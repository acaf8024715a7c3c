/*
 * Exports profiles from T_XLINK_PROFILE to XML files, either a single profile chosen by id or
 * every profile into a directory. For each row it builds a ProfileId element whose attributes copy
 * the row's columns. It then hands that element, the document and the same connection to the
 * reticle, stepper, cull, distribution, distribution item and wafer parameter classes in turn. The
 * finished tree is written with a default Transformer. Connections come from the shared
 * ConnectionPool and are returned in finally blocks. Exceptions raised while building or writing
 * are printed or logged rather than passed to the caller.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.ktutil.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLProfileGenerator {

    /**
     * The profile id comes from the first argument. It falls back to 1 when the argument is
     * missing or not a number, because the empty catch covers both cases. The output path is built
     * from the id, so id 7 writes test_7.xml under c:\kla.
     */
    public static void main (String args[]) throws Exception
    {
        int profileId = 1;
        try {
        profileId = Integer.parseInt(args[0]);
        }
        catch (Exception exp) {}
        XMLProfileGenerator.xmlProfileGenerator(profileId, "c:\\kla\\test_" + profileId + ".xml");
    }

    /**
     * Returns fileName whether or not the file was written, because every Exception is caught and
     * printed. When no row has profileId, the loop body never runs and the file holds only an
     * empty XMLProfile element.
     */
    public static String xmlProfileGenerator (int profileId, String fileName) throws Exception
    {
        PreparedStatement prepStatement =null;
        ResultSet resultSet = null;
        String queryString = null;
        Connection c = null;

        try {
            c = ConnectionPool.getInstance().getConnection();
            System.out.println("System connection established.");
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbf.newDocumentBuilder();
            // All matching rows share this one document, whereas the directory variant below
            // builds a fresh document for each row.
            Document doc = builder.newDocument();
            Element root = doc.createElement("XMLProfile");
            doc.appendChild(root);

            queryString = "SELECT * FROM T_XLINK_PROFILE WHERE XLINK_PROFILE_ID = "+ profileId;
            prepStatement = c.prepareStatement(queryString);
            resultSet = prepStatement.executeQuery();

            while (resultSet.next()) {

                String profileName = resultSet.getString("PROFILE_NAME");
                int reticleId = resultSet.getInt("XLINK_RETICLE_ID");
                int stepperId = resultSet.getInt("XLINK_STEPPER_ID");
                int cullId = resultSet.getInt("XLINK_CULL_ID");
                int distId = resultSet.getInt("XLINK_DISTRIBUTION_ID");
                int waferId = resultSet.getInt("XLINK_WAFER_ID");
                int profileType = resultSet.getInt("PROFILE_TYPE");

                // Every profile column becomes an attribute of this element. The single-newline
                // text nodes only separate pieces of the serialized text; they carry no data.
                Element proRoot = doc.createElement("ProfileId");
                proRoot.setAttribute( "ProfileId",""+profileId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "profileName",""+profileName);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "ReticleId", ""+reticleId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "StepperId", ""+stepperId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "CullId", ""+cullId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "DistId", ""+distId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "WaferId", ""+waferId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "ProfileType", ""+profileType);

                // Each parameter reader gets the linked id read above, together with proRoot and
                // doc, in a fixed order: reticle, stepper, cull, distribution, distribution items,
                // wafer. The item reader is built without an id, so distId is passed to its method
                // instead.
                KlarfReticleParam rp  = new KlarfReticleParam(reticleId );
                rp.xmlIntializeFromDB(c, proRoot, doc);

                KlarfStepperParam sp = new KlarfStepperParam(stepperId );
                sp.xmlIntializeFromDB(c, proRoot, doc);

                KlarfCullParam cp = new KlarfCullParam( cullId );
                cp.xmlIntializeFromDB(c, proRoot, doc);

                KlarfDistributionParam dp = new KlarfDistributionParam( distId );
                dp.xmlIntializeFromDB(c, proRoot, doc);

                KlarfDistributionParamItem dpi = new KlarfDistributionParamItem();
                dpi.xmlIntializeFromDB(c, proRoot, doc, distId);

                KlarfWaferParam wp = new KlarfWaferParam(waferId);
                wp.xmlIntializeFromDB(c, proRoot, doc);
                // proRoot is attached only after every reader has finished. If any reader fails,
                // control goes to the outer catch and no file is written.
                root.appendChild(proRoot);
            }


            try
            {
                DOMSource staffDom = new DOMSource(root);
                FileOutputStream fos = null;
                DataOutputStream dos = null;
                try {
                    File file = new File(fileName);
                    // A path that names an existing directory is rejected before FileOutputStream
                    // opens it. The exception reaches the outer catch and is only printed.
                    if ((file.isDirectory())) {
                        throw  new Exception("The specified path \"" 
                                                                 + fileName + "\"" + "is not a valid file.");
                    }
                    fos = new FileOutputStream(file);
                    dos = new DataOutputStream(fos);
                    StreamResult sr = new StreamResult(dos);
                    Transformer transformer = TransformerFactory.newInstance().newTransformer();
                    transformer.transform(staffDom, sr);
                }
                finally {
                    if (dos != null)    {
                        // Closing the DataOutputStream also closes the FileOutputStream it wraps.
                        dos.close();
                    }
                }
            } catch (TransformerException te) {
                    // A serialization failure is only logged, and the method still goes on to log
                    // and return fileName.
                    Log.out(1, "XML TransformerException "+te.getMessage());
            }
            finally {
            if (prepStatement !=null)
                prepStatement.close();
            }
        }
        catch (Exception e) {
            System.out.println("Failed XML Generation"+e.getMessage());
        }
        finally {
            ConnectionPool.getInstance().returnConnection(c);
        }

        Log.out(1, "XML ProfileGenerator fileName "+fileName);
        return fileName;
    }


    /**
     * Writes every profile to its own file in directory, named from the type label and the profile
     * name. The first exception other than a TransformerException ends the whole export, so later
     * profiles are not written. A TransformerException only loses the file being written.
     */
    public static void xmlProfileGenerator (String directory)  throws Exception
    {
        PreparedStatement prepStatement =null;
        ResultSet resultSet = null;
        String queryString = null;
        Connection c = null;

        // A trailing slash is added when it is missing, so "out" and "out/" both lead to
        // "out/R2R_Name.xml". An empty directory string makes substring throw before any
        // connection is taken.
        if (!directory.substring(directory.length()-1).equals("/")) directory = directory + "/";

        try {
            c = ConnectionPool.getInstance().getConnection();
            System.out.println("System connection established.");


            // There is no type filter and no ORDER BY, so files are written in whatever order the
            // rows arrive. Two profiles with the same type and name map to the same path, and the
            // later one overwrites the earlier one.
            queryString = "SELECT * FROM T_XLINK_PROFILE";
            prepStatement = c.prepareStatement(queryString); 
            resultSet = prepStatement.executeQuery();

            while (resultSet.next()) {

                // Each profile gets a fresh document, so every file holds exactly one ProfileId
                // element.
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = dbf.newDocumentBuilder();
                Document doc = builder.newDocument();
                Element root = doc.createElement("XMLProfile");
                doc.appendChild(root);


                String profileName = resultSet.getString("PROFILE_NAME");
                int reticleId = resultSet.getInt("XLINK_RETICLE_ID");
                int stepperId = resultSet.getInt("XLINK_STEPPER_ID");
                int cullId = resultSet.getInt("XLINK_CULL_ID");
                int distId = resultSet.getInt("XLINK_DISTRIBUTION_ID");
                int waferId = resultSet.getInt("XLINK_WAFER_ID");
                int profileType = resultSet.getInt("PROFILE_TYPE");
                int profileId = resultSet.getInt("XLINK_PROFILE_ID");

                Element proRoot = doc.createElement("ProfileId");
                proRoot.setAttribute( "ProfileId",""+profileId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "profileName",""+profileName);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "ReticleId", ""+reticleId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "StepperId", ""+stepperId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "CullId", ""+cullId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "DistId", ""+distId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "WaferId", ""+waferId);
                proRoot.appendChild(doc.createTextNode("\n"));
                proRoot.setAttribute( "ProfileType", ""+profileType);

                KlarfReticleParam rp  = new KlarfReticleParam(reticleId );
                rp.xmlIntializeFromDB(c, proRoot, doc);

                KlarfStepperParam sp = new KlarfStepperParam(stepperId );
                sp.xmlIntializeFromDB(c, proRoot, doc);

                KlarfCullParam cp = new KlarfCullParam( cullId );
                cp.xmlIntializeFromDB(c, proRoot, doc);

                KlarfDistributionParam dp = new KlarfDistributionParam( distId );
                dp.xmlIntializeFromDB(c, proRoot, doc);

                KlarfDistributionParamItem dpi = new KlarfDistributionParamItem();
                dpi.xmlIntializeFromDB(c, proRoot, doc, distId);

                KlarfWaferParam wp = new KlarfWaferParam(waferId);
                wp.xmlIntializeFromDB(c, proRoot, doc);
                root.appendChild(proRoot);

                try {
                    DOMSource staffDom = new DOMSource(root);
                    FileOutputStream fos = null;
                    DataOutputStream dos = null;
                    try {
                        // getProfileType throws for a type outside 1 to 3. That exception is not a
                        // TransformerException, so it ends the export at this row.
                        String fileName = directory+""+getProfileType(profileType);
                        fileName = fileName + "_"+profileName+".xml";

                        // spaces in the file name are replaced by underscores
                        StringBuffer sb = new StringBuffer(directory);
                        // The replacement covers only the part after the directory. "out/R2W_Base
                        // Line.xml" becomes "out/R2W_Base_Line.xml".
                        for (int i=directory.length(); i< fileName.length();i++) {
                            if (fileName.charAt(i)== ' ') sb.append('_');
                            else sb.append(fileName.charAt(i));
                        }

                        File file = new File(sb.toString());

                        if ((file.isDirectory())) {
                            // The message shows fileName before the spaces were replaced, not the
                            // path that was actually checked.
                            throw  new Exception("The specified path \""+fileName + "\"" + "is not a valid file.");
                        }
                        fos = new FileOutputStream(file);
                        dos = new DataOutputStream(fos);
                        StreamResult sr = new StreamResult(dos);
                        Transformer transformer = TransformerFactory.newInstance().newTransformer();
                        transformer.transform(staffDom, sr);
                    }
                    finally {
                        if (dos != null)    {
                            dos.close();
                        }
                    }
                } catch (TransformerException te) {
                        Log.out(1, "XML TransformerException "+te.getMessage());
                }

            }
        }
        catch (Exception e) {
            System.out.println("Failed XML Generation"+e.getMessage());
            return;
        }
        finally {
            // Runs whether the loop finished or the catch returned early, so in both cases the
            // statement is closed and the connection goes back to the pool.
            if (prepStatement !=null)
            prepStatement.close();
            ConnectionPool.getInstance().returnConnection(c);
        }
    }

    /**
     * Maps 1, 2 and 3 to the same labels XLinkProfile uses for its R2R, R2W and W2R constants. For
     * any other value the number follows "The type" with no space between them, so 4 gives "The
     * type4 does not exist".
     */
    private static String getProfileType(int profileType) throws Exception {
        switch (profileType) {
             case 1: return "R2R";
             case 2: return "R2W";
             case 3: return "W2R";
             default: throw new Exception("The type"+profileType+" does not exist");
        }
    }
}
