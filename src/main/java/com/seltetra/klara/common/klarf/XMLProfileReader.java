/*
 * Imports a profile from an XML file into the database and returns the new profile id. The parser
 * is set up so that it neither resolves external entities nor loads DTDs. The root element
 * supplies the profile name, the profile type and a distribution item count. Through one pooled
 * connection, the reticle, stepper, cull, wafer and distribution parameter objects each write
 * their rows from the same root. One row is written per distribution item, then a profile row
 * references every parameter id. Everything is committed once at the end. checkProfileName picks
 * which profile insert is used.
 */
package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.dbutil.ConnectionPool;
import com.seltetra.klara.common.ktutil.Log;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLProfileReader
{

    /**
     * Runs an import of a fixed local file path and discards the returned id.
     */
    public static void main(String argv[])
    throws Exception
    {
        readXML("c:\\bankphones.txt");
    }

    /**
     * Parse errors, a missing ProfileId or XLINK_DISTRIBUTION_ITEM_LIST element, and non-numeric
     * type or count values all throw before a connection is taken. Failures after that point are
     * caught, and the method returns -1 instead.
     */
    public static int readXML(String uri)
        throws Exception
    {
        Log.out(1, "readXML method called");
        Document doc = null;
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities or DTDs from the imported file
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        dbf.setExpandEntityReferences(false);
        DocumentBuilder builder = dbf.newDocumentBuilder();
        try
        {
            // The parser's own exception is printed, then replaced by one that names the file.
            doc = builder.parse(new File(uri));
        }
        catch(Exception e)
        {
            System.err.println(e);
            throw new Exception("The given file " + uri + " is not in proper format.");
        }
        Element root = doc.getDocumentElement();
        NodeList profileId = root.getElementsByTagName("ProfileId");
        Element profile = (Element)profileId.item(0);
        String profileName = profile.getAttribute("profileName");
        String profileType = profile.getAttribute("ProfileType").trim();
        // After trimming, ProfileType must parse as a short, or a NumberFormatException is thrown.
        Short profType = new Short(profileType);
        KlarfReticleParam rp = new KlarfReticleParam();
        KlarfStepperParam sp = new KlarfStepperParam();
        KlarfCullParam cp = new KlarfCullParam();
       
        KlarfDistributionParam dp=new KlarfDistributionParam(-1);
        KlarfDistributionParamItem dpi=new KlarfDistributionParamItem();
        NodeList distItemListNode=root.getElementsByTagName("XLINK_DISTRIBUTION_ITEM_LIST");
		Element distItemListElem=(Element)distItemListNode.item(0);
		String distItemListString=distItemListElem.getAttribute("DISTRIBUTION_ITEM_LIST").trim();
		// The count sets how many item rows are written. For example, "3" writes items with
		// indexes 0, 1 and 2, while zero or a negative number writes none.
		Integer distItemList=new Integer(distItemListString);
		int itemList=distItemList.intValue();
		
        KlarfWaferParam wp = new KlarfWaferParam();
        XLinkProfile xlinkProfile=null;
        Connection c=null;

        try {
            c = ConnectionPool.getInstance().getConnection();
            System.out.println("System connection established.");
            rp.xmlAddToDB(c, root);
            sp.xmlAddToDB(c, root);
            cp.xmlAddToDB(c, root);           
            wp.xmlAddToDB(c, root);
            // The distribution id is read after this insert, so every item row and the profile row
            // can reference it.
            dp.xmlAddToDB(c, root);
            // One item object is reused for every index; what separates the rows is the index and
            // the distribution id passed in.
            for(int i=0;i<itemList;i++)
            	dpi.xmlAddToDB(c, root,dp.getId(),i);
          
            // Each id comes from its parameter object after that object's insert, so the profile
            // links to the rows just written.
            xlinkProfile = new XLinkProfile(-1,
                profileName,
                "Imported Profile",
                profType.shortValue(), rp.getId(), sp.getId(), cp.getId(), dp.getId(), wp.getId());
            // If a profile with the same trimmed name already exists, addToDBNameCheck is used
            // instead of addToDB.
            if(checkProfileName(profileName, c))
                xlinkProfile.addToDBNameCheck(c);
            else
                xlinkProfile.addToDB(c);
            // The commit happens only after all parameter, item and profile rows have been
            // written.
            c.commit();
            Log.out(1, "Imported XML :" + xlinkProfile.getId() + ": " + xlinkProfile.getName() + ":" + xlinkProfile.getReticleParamId() + " " + xlinkProfile.getCullParamId() + " " + xlinkProfile.getStepperParamId() + " " + xlinkProfile.getWaferParamId() + " " + xlinkProfile.getDistributionParamId() + " " + xlinkProfile.getType());
            
            System.out.println("xlinkProfile.getId() "+xlinkProfile.getId());
        } 
        catch (Exception e)
        {
            
        	System.out.println("Failed Parsing XML"+e);
            // Setting this to null makes the method return -1.
            xlinkProfile = null;
        } 
        finally
        {
            // The connection goes back to the pool on both success and failure.
            if(c != null)
                ConnectionPool.getInstance().returnConnection(c);
            
        }
        return xlinkProfile != null ? xlinkProfile.getId() : -1 ;
        
    }

    /**
     * Trims the name and returns true if T_XLINK_PROFILE holds any row with exactly that
     * PROFILE_NAME. The result set and statement are closed on both branches.
     */
    public static boolean checkProfileName(String name, Connection c)
        throws Exception
    {
        boolean flag = false;
        name=name.trim();
        String queryString = "SELECT * FROM  T_XLINK_PROFILE  WHERE PROFILE_NAME=?";
        PreparedStatement statement = c.prepareStatement(queryString);
        statement.setString(1, name);
        ResultSet resultSet = statement.executeQuery();
        if(resultSet.next())
        {
            resultSet.close();
            statement.close();
            flag = true;
            return flag;
        } else
        {
            resultSet.close();
            statement.close();
            return flag;
        }
    }
}
