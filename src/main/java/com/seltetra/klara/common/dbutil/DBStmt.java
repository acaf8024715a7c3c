/*
 * Base for the statement builders: it holds the table name and two parallel vectors of column
 * names and values, and binds values to a PreparedStatement by position. The addCol overloads push
 * a name and a value together, and addToVector wraps primitives as Byte, Short or Integer so
 * setValuesIntoPreparedStatement can later pick the matching setter from the runtime type.
 * Subclasses build the SQL text and then call the binder with placeholders in the same order the
 * values were added.
 */
package com.seltetra.klara.common.dbutil;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Vector;

public class DBStmt {

    /**
     * An empty name makes the subclasses' execute methods throw before preparing anything.
     */
    String table = "";
    /**
     * Entry i of colNames belongs to entry i of colValues; only the paired addCol methods keep the
     * two in step.
     */
    Vector colNames = new Vector();
    Vector colValues = new Vector();


    public DBStmt(String newTable) {
        table = newTable;
    }

    public synchronized void addCol(String columnName, String value)
    {
        colNames.addElement(columnName);
        addToVector(colValues, value);
    }

    public synchronized void addCol(String columnName, byte b)
    {
        colNames.addElement(columnName);
        addToVector(colValues, b);
    }
    public synchronized void addCol(String columnName, short s)
    {
        colNames.addElement(columnName);
        addToVector(colValues, s);
    }


    public synchronized void addCol(String columnName, java.sql.Date date)
    {
        colNames.addElement(columnName);
        addToVector(colValues, date);
    }

    public synchronized void addCol(String columnName, java.util.Calendar calendar)
    {
        // A Calendar is stored as a Timestamp, so it binds with setTimestamp and keeps the time of
        // day, unlike a java.sql.Date.
        Timestamp timestamp = KTUtil.toTimestamp(calendar);
        colNames.addElement(columnName);
        addToVector(colValues, timestamp);
    }


    public synchronized void addCol(String columnName, int i)
    {
        colNames.addElement(columnName);
        addToVector(colValues, i);
    }



    void addToVector(Vector v, String str)
    {
        v.addElement(str);
    }

    void addToVector(Vector v, java.sql.Date date)
    {
        v.addElement(date);
    }

    void addToVector(Vector v, Timestamp timestamp)
    {
        v.addElement(timestamp);
    }

    void addToVector(Vector v, byte b)
    {
        // Boxing is required because Vector holds objects, and the wrapper type is what the binder
        // later switches on.
        v.addElement(new Byte(b));
    }

    void addToVector(Vector v, short s)
    {
        v.addElement(new Short(s));
    }

    void addToVector(Vector v, int i)
    {
        v.addElement(new Integer(i));
    }


    //All the values has to be prepared in the exact order
    // in the statement (we do not have the facility
    // for specifying which prepared statement corresponds to
    // which place holder)
    int setValuesIntoPreparedStatement(int idx, PreparedStatement preparedStatement, Vector v)
        throws Exception
    {

        // Binds each value at the next position, moving idx up by one for each.
        for (int i = 0; i < v.size(); i++) {
            Object obj = v.elementAt(i);

            // A null element matches none of the instanceof checks, so a null String or Date added
            // earlier ends in "Invalid Object type".
            if (obj instanceof Byte) {
                Byte b = (Byte)obj;
                preparedStatement.setByte(idx++, b.byteValue());
            }

            else if (obj instanceof Short) {
                Short s = (Short)obj;
                preparedStatement.setShort(idx++, s.shortValue());
            }

            else if (obj instanceof Integer) {
                Integer ii = (Integer)obj;
                preparedStatement.setInt(idx++, ii.intValue());
            }

            else if (obj instanceof String) {
                String s = (String)obj;
                preparedStatement.setString(idx++, s);
            }
            else if (obj instanceof java.sql.Date) {
                java.sql.Date date = (java.sql.Date)obj;
                preparedStatement.setDate(idx++, date);
            }
            else if (obj instanceof Timestamp) {
                Timestamp timestamp = (Timestamp)obj;
                preparedStatement.setTimestamp(idx++, timestamp);
            }
            else {
                throw new Exception("Invalid Object type");
            }
        }
        // Returns the next free position, e.g. starting at 1 with two values binds 1 and 2 and
        // returns 3, so a second call can continue the numbering.
        return idx;

    }


}
