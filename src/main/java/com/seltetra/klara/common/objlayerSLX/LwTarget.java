/*
 * Holds one target point with a width and three int settings, and moves them between a binary
 * stream, a database insert and plain accessors. The stream constructor and writeLwTarget share
 * one 24-byte layout: x and y ints, a float width, then orientation, tone and feature ints, so the
 * two must change together. addToDB inserts the same values together with the ids the caller
 * passes and a newly drawn id. It reuses a prepared statement the caller hands back across calls.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.Coordinate;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;

public class LwTarget
implements Serializable {
    private Coordinate targetPt;
    private float targetWidth;
    private int targetOrientation;
    private int targetTone;
    private int targetFeature;

    public LwTarget() {
    }

    /**
     * LwTarget - LwTargetPts Construct
     *
     * @param dis DataInputStream
     * @param rcpVersion RecipeVersion
     * @throws Exception
     */
    public LwTarget(DataInputStream dis, int rcpVersion) throws Exception {
        // Java evaluates arguments left to right, so the first int read becomes x and the second
        // y.
        this.targetPt = new Coordinate(dis.readInt(), dis.readInt());
        this.targetWidth = dis.readFloat();
        this.targetOrientation = dis.readInt();
        this.targetTone = dis.readInt();
        this.targetFeature = dis.readInt();
    }

    /**
     * targetPt must be set, by the stream constructor or setCDPName, or the getX call below throws
     * a NullPointerException. c.commit() runs only when commit is true; otherwise ending the
     * transaction is left to the caller.
     */
    public PreparedStatement addToDB(Connection c, int lmCalPtID, int inspAreaID,
                                     boolean commit, PreparedStatement preparedStmtLwTarget) throws Exception {
        // A statement is prepared only when none is passed in; otherwise the one passed in is
        // reused, and the returned statement is the one that ran.
        if (preparedStmtLwTarget == null) {
            preparedStmtLwTarget = c.prepareStatement(
                    "INSERT INTO T_SLX_RCP_LW_TARGET(LW_TARGET_ID, LM_CAL_PT_ID, INSPECTION_AREA_ID, LW_TARGET_PT_X, "
                    +
                    "LW_TARGET_PT_Y, TARGET_WIDTH, TARGET_ORIENTATION, TARGET_TONE, TARGET_FEATURE )" +
                    "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)");
        }

        int i = 1;
        // Each call asks KTUtil.getNextVal again for the LW_TARGET_ID value; the object keeps no
        // id of its own.
        int lithoTargetID = KTUtil.getNextVal(c, "S_SLX_RCP_LITHO_MODEL");
        // i advances once per bind, so the binds must follow the INSERT's column order: id,
        // LM_CAL_PT_ID, INSPECTION_AREA_ID, x, y, width, orientation, tone, feature.
        preparedStmtLwTarget.setInt(i++, lithoTargetID);
        preparedStmtLwTarget.setInt(i++, lmCalPtID);
        preparedStmtLwTarget.setInt(i++, inspAreaID);
        preparedStmtLwTarget.setInt(i++, targetPt.getX());
        preparedStmtLwTarget.setInt(i++, targetPt.getY());
        preparedStmtLwTarget.setFloat(i++, targetWidth);
        preparedStmtLwTarget.setInt(i++, targetOrientation);
        preparedStmtLwTarget.setInt(i++, targetTone);
        preparedStmtLwTarget.setInt(i++, targetFeature);

        preparedStmtLwTarget.executeUpdate();

        if (commit) {
            c.commit();
        }
        return preparedStmtLwTarget;
    }

    public Coordinate getTargetPt() {
        return this.targetPt;
    }

    /**
     * Sets targetPt, which getTargetPt returns and which addToDB and writeLwTarget both read.
     */
    public void setCDPName(Coordinate targetPt) {
        this.targetPt = targetPt;
    }

    /**
     * The int argument widens to the float field, so a fractional width can come only from the
     * stream constructor.
     */
    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public float getTargetWidth() {
        return this.targetWidth;
    }

    public void setTargetFeature(int targetFeature) {
        this.targetFeature = targetFeature;
    }

    public int getTargetFeature() {
        return this.targetFeature;
    }

    public void setTargetOrientation(int targetOrientation) {
        this.targetOrientation = targetOrientation;
    }

    public int getTargetOrientation() {
        return this.targetOrientation;
    }

    public void setTargetTone(int targetTone) {
        this.targetTone = targetTone;
    }

    public int getTargetTone() {
        return this.targetTone;
    }

    /**
     * LwTarget write
     *
     * @param dos DataOutputStream
     * @param version RecipeVersion
     * @throws Exception
     */
    public void writeLwTarget(DataOutputStream dos, int version) throws Exception {
        // Writes in exactly the order the stream constructor reads, and needs targetPt to be
        // non-null.
        dos.writeInt(this.targetPt.getX());
        dos.writeInt(this.targetPt.getY());
        dos.writeFloat(this.targetWidth);
        dos.writeInt(this.targetOrientation);
        dos.writeInt(this.targetTone);
        dos.writeInt(this.targetFeature);
    }
}
