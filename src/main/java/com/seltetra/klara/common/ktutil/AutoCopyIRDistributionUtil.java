/*
 * Parses one distribution item, a space-separated line giving a delivery type and its settings,
 * into fields that callers then read through the getters. setDistributionItem takes the first
 * token as the type. For LocalFile the next token is the directory; for FTP the next four are
 * host, directory, user and password, in that order. The setters let callers fill or override any
 * field directly.
 */
package com.seltetra.klara.common.ktutil;

import java.util.StringTokenizer;

/**
 * Distribution items are:
 * Example item:
 * LocalFile /opt/tmp
 * FTP host directory user password
 * distributionItem is a space delimited string that contains a type of distribution
 * (LocalFile or FTP) followed by necessary information.
*/

public class AutoCopyIRDistributionUtil {
    private String distributionType = "";
    private String hostName = "";
    private String directoryName = "";
    private String userName = "";
    /**
     * Starts as null, unlike the other fields, so getPassword returns null until an FTP item with
     * a fourth setting, or setPassword, supplies one.
     */
    private String password;

    public static final String LOCAL_FILE_DISTRIBUTION_TYPE = "LocalFile";
    public static final String FTP_DISTRIBUTION_TYPE = "FTP";
    public static final String SACE_DELIM = " ";

    public AutoCopyIRDistributionUtil() {
    }

    /**
     * A field is assigned only when its token is there and is never cleared, so a second, shorter
     * item on the same instance keeps values from the first. Example: "FTP hostA /incoming user1
     * pw1" sets all five fields, while "FTP hostA" sets only type and host. A null item throws
     * NullPointerException at trim.
     */
    public void setDistributionItem(String distributionItem) {
        distributionItem = distributionItem.trim();
        StringTokenizer stringTokenizer = new StringTokenizer(distributionItem, SACE_DELIM);
        if (stringTokenizer.hasMoreTokens()) {
            distributionType = stringTokenizer.nextToken();
        }
        // The match is exact and case-sensitive, so any other type, "ftp" included, is stored but
        // sets no other field.
        if (distributionType.equals(LOCAL_FILE_DISTRIBUTION_TYPE)) {
            //Handle special case of local file
            if (stringTokenizer.hasMoreTokens()) {
                directoryName = stringTokenizer.nextToken();
            }
        } else if (distributionType.equals(FTP_DISTRIBUTION_TYPE)) {
            if (stringTokenizer.hasMoreTokens()) {
                hostName = stringTokenizer.nextToken();
            }
            if (stringTokenizer.hasMoreTokens()) {
                directoryName = stringTokenizer.nextToken();
            }
            if (stringTokenizer.hasMoreTokens()) {
                userName = stringTokenizer.nextToken();
            }
            if (stringTokenizer.hasMoreTokens()) {
                password = stringTokenizer.nextToken();
            }
        } 
    }    

    public String getDistributionType() {
        return distributionType;
    }
    
    public void setDistributionType(String distributionType) {
        this.distributionType = distributionType;
    }
  
    public String getHostName() {
        return hostName;
    }
    
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
    
    public String getDirectoryName() {
        return directoryName;
    }
    
    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }
    
    public String getUserName() {
        return userName;
    }
    
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    public String getPassword() {
        return password;
    }
    
    public void setPassword(String password) {
        this.password = password;
    }
}
