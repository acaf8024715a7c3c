/*
 * Carries one layer entry, made of a layer name, a path and four int settings, between a binary
 * stream and a database statement. The stream constructor reads the two strings through
 * KTUtil.byteReader and then the ints. writeMLDBToStream writes them back in that order, each
 * string as an int length followed by its characters as single bytes. addToDBMLDataBase binds the
 * same values, together with a caller-given id and recipe id, to an INSERT statement that it
 * prepares only when the caller passes none.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;

public class MLDatabase
implements Serializable {
    private String layerName;
    private String mlDataBasePath;
    private int layerID;
    private int required;
    private int color;
    private int fill;

    public MLDatabase() {
    }

    /**
     * MLDatabase constructor
     *
     * @param dis DataInputStream
     * @param recipeVersion Recipe Version
     * @throws Exception
     */
    public MLDatabase(DataInputStream dis, int recipeVersion) throws Exception {
        // The two strings come before the four ints, the same order writeMLDBToStream uses.
        setLayerName(KTUtil.byteReader(dis));
        setMLDataBasePath(KTUtil.byteReader(dis));
        this.layerID = dis.readInt();
        this.required = dis.readInt();
        this.color = dis.readInt();
        this.fill = dis.readInt();
    }

    public String getMLDataBasePath() {
        return this.mlDataBasePath;
    }

    public void setMLDataBasePath(String mlDataBasePath) {
        this.mlDataBasePath = mlDataBasePath;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public String getLayerName() {
        return this.layerName;
    }

    public void setLayerID(int layerID) {
        this.layerID = layerID;
    }

    public int getLayerID() {
        return this.layerID;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public int getRequired() {
        return this.required;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return this.color;
    }

    public void setFill(int fill) {
        this.fill = fill;
    }

    public int getFill() {
        return this.fill;
    }

    /**
     * Both ids come from the caller; none is generated here. The method binds eight parameters and
     * returns the statement so the caller can pass it back on the next call. c.commit() runs only
     * when commit is true.
     */
    public PreparedStatement addToDBMLDataBase(Connection c, boolean commit, int mldbID, int recipeId,
                                               PreparedStatement preparedStmtMLDB, int recipeVersion) throws Exception {
        if (preparedStmtMLDB == null) {
            preparedStmtMLDB = c.prepareStatement(
                "INSERT INTO T_SLX_RCP_ML_DATABASE(ML_DB_ID, PP_ID, LAYER_NAME,  ML_DATABASE_PATH, LAYER_ID, " +
                "REQUIRED, COLOR, FILL )" + "VALUES(?, ?, ?, ?, ?, ?, ?, ?)");
        }

        // i runs from 1 to 8 in step with the columns ML_DB_ID through FILL; moving a bind moves
        // its value into another column.
        int i = 1;
        preparedStmtMLDB.setInt(i++, mldbID);
        preparedStmtMLDB.setInt(i++, recipeId);
        preparedStmtMLDB.setString(i++, getLayerName());
        preparedStmtMLDB.setString(i++, getMLDataBasePath());
        preparedStmtMLDB.setInt(i++, getLayerID());
        preparedStmtMLDB.setInt(i++, getRequired());
        preparedStmtMLDB.setInt(i++, getColor());
        preparedStmtMLDB.setInt(i++, getFill());

        if (commit) {
            c.commit();
        }
        return preparedStmtMLDB;
    }

    /**
     * MLDatabase write
     *
     * @param dos DataOutputStream
     * @param version Recipe Version
     * @throws Exception
     */
    public void writeMLDBToStream(DataOutputStream dos, int version) throws Exception {
        // A null string and an empty one produce the same bytes: an int 0 and nothing after it.
        if (this.layerName == null) {
            dos.writeInt(0);
            dos.writeBytes("");
        } else {
            // length() counts chars, and writeBytes writes one byte per char, keeping only the low
            // eight bits, so the prefix matches the bytes written. A 5-char name takes 4 + 5 = 9
            // bytes.
            dos.writeInt(this.layerName.length());
            dos.writeBytes(this.layerName);
        }
        if (this.mlDataBasePath == null) {
            dos.writeInt(0);
            dos.writeBytes("");
        } else {
            dos.writeInt(this.mlDataBasePath.length());
            dos.writeBytes(this.mlDataBasePath);
        }

        dos.writeInt(getLayerID());
        dos.writeInt(getRequired());
        dos.writeInt(getColor());
        dos.writeInt(getFill());
    }
}
