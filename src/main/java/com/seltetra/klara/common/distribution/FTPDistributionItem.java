package com.seltetra.klara.common.distribution;

/**
 * FTPDistributionItem.java
 * This class holds information related to FTP Distribution item.
 */

public class FTPDistributionItem extends DistributionItem {

    /**
     * Fields start as "" and the setters accept null; the getters turn null back into "".
     */
    private String hostName = "";
    private String userName = "";
    private String passWord = "";
    private String fileName = "";

    /**
     * Constructor
     */
    public FTPDistributionItem() {
        setDistributionType(FTP_DISTRIBUTION);
    }

    /**
     * Gets the file name.
     * @return the file name.
     */
    public String getFileName() {
        // Because null becomes "" here, equals, toString and clone never see null fields.
        if (fileName == null) {
            fileName = "";
        }
        return fileName;
    }

    /**
     * Sets the file name.
     * @param fileName the file name.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Gets the host name.
     * @return the host name.
     */
    public String getHostName() {
        if (hostName == null) {
            hostName = "";
        }
        return hostName;
    }

    /**
     * Sets the host name.
     * @param hostName the host name.
     */
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /**
     * Gets the password.
     * @return the password.
     */
    public String getPassWord() {
        if (passWord == null) {
            passWord = "";
        }

        return passWord;
    }

    /**
     * Sets the password.
     * @param passWord the password.
     */
    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * Gets the user name.
     * @return the user name.
     */
    public String getUserName() {
        if (userName == null) {
            userName = "";
        }
        return userName;
    }

    /**
     * Sets the user name.
     * @param userName the user name.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Compares two objects.
     * @return true if they are equal else false.
     */
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof FTPDistributionItem) {
            FTPDistributionItem ftpObj = (FTPDistributionItem)obj;
            // Equal only when host, user, password and file name all match exactly,
            // case-sensitively; mark, order and profile id are ignored.
            isEqual = (this.getHostName().equals(ftpObj.getHostName()) &&
                       this.getUserName().equals(ftpObj.getUserName()) &&
                       this.getPassWord().equals(ftpObj.getPassWord()) &&
                       this.getFileName().equals(ftpObj.getFileName()));
        }

        return isEqual;
    }

    /**
     * Clones the FTPDistributionItem object
     * @returns the cloned object
     */
    public Object clone() throws CloneNotSupportedException {
        FTPDistributionItem distItem = new FTPDistributionItem();
        // Copies through the getters, so a null field becomes "" in the clone.
        distItem.setFileName(getFileName());
        distItem.setHostName(getHostName());
        distItem.setPassWord(getPassWord());
        distItem.setUserName(getUserName());
        distItem.setItemListOrder(getItemListOrder());        
        distItem.setMark(getMark());
        distItem.setProfileId(getProfileId());
        return distItem;
    }

    /**
     * Returns host, file and user name, with the password masked.
     * @return the description of this item.
     */
    public String toString() {
        StringBuffer toStringBuff = new StringBuffer();
        toStringBuff.append(getHostName() + "    ");
        toStringBuff.append(getFileName() + "    ");
        toStringBuff.append(getUserName() + "    ");
        // One "*" per password character, e.g. a 6-character password shows as "******".
        for (int i = 0; i < getPassWord().length(); i++) {
            toStringBuff.append("*");
        }

        return toStringBuff.toString();

    }

}
