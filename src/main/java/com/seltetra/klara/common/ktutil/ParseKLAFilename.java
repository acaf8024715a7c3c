/*
 * Splits a KLA path into public fields by counting its '/'-separated parts. Four parts end in
 * timestamp.type, six end in timestamp.type after program and revision, and seven or more end in
 * (idNum)timestamp[.numDefects].type. The timestamp, read as seconds, becomes aDate, and the type
 * text sets the numeric fileType. A malformed name never throws: it only clears isValid, and any
 * fields parsed before the failure keep their values. toString prints every field for checking,
 * and main runs the parser on an argument or a sample name.
 */
package com.seltetra.klara.common.ktutil;

import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

//
// Takes a fully qualified KLA file name and parses it.
// /kla/series/setName/lvlName/program/revision/extension/(idNum)timestamp[.numDefects].type
// e.g. /kla/300/VT690/P186-SENSE-RTE63/D2DAOP320/1/RTE63/(4549)985804573.13
//

public class ParseKLAFilename
{
    /**
     * Stays true unless a missing token or a non-numeric timestamp ends the parse.
     */
    public boolean isValid = true;

    public String origFilename = null;
    public String fullyQualifiedFilename = null;
    public String series = null;
    public String setName = null;
    public String lvlName = null;
    public String extension = null;
    public String program = null;
    public String revision = null;
    public String idNum = null;
    public String timestamp = null;
    public String numDefects = null;
    public String typeStr = null;
    public Date   aDate = null;
    /**
     * Stays 0 when the type text matches none of the codes accepted for that path shape.
     */
    public short  fileType = 0;

    public ParseKLAFilename(String inFilename)
    {
        this.origFilename = inFilename;
        String workFilename = inFilename;
        
        // Strip off any leading /kla/
        if ( workFilename.startsWith("/kla/"))
        {
            // "/kla/" is removed before "../", so "/kla/../300/..." becomes "300/...", but
            // "../kla/..." keeps its "kla/" part.
            workFilename = workFilename.substring(5);
        }
        
        // Strip off any leading ../
        if ( workFilename.startsWith("../"))
        {
            workFilename = workFilename.substring(3);
        }
        
        // The path is rebuilt with a "/kla/" prefix, so "300/VT690/..." and "/kla/300/VT690/..."
        // give the same value.
        this.fullyQualifiedFilename = "/kla/" + workFilename;

        // StringTokenizer skips empty tokens, so doubled slashes count as one separator.
        StringTokenizer tokenizer = new StringTokenizer(workFilename, "/");
        try
        {
            // Decompose the string into individual elements
            this.series = tokenizer.nextToken();
            this.setName = tokenizer.nextToken();
            this.lvlName = tokenizer.nextToken();
            this.program = tokenizer.nextToken();
            // "_e_" marks an empty part in the path, and it is stored as an empty string.
            if (program.equals("_e_"))
                program = "";

            // Minimum name: series/setName/lvlName/timestamp.type

            if (!tokenizer.hasMoreElements())
            {

                // Here the fourth part holds timestamp.type. For example, "985804573.1" gives
                // timestamp "985804573", aDate at 985804573000 ms and fileType 1. A non-digit
                // timestamp throws NumberFormatException, which clears isValid.
                StringTokenizer tok     = new StringTokenizer(this.program, ".");
                this.timestamp          = tok.nextToken();
                this.aDate              = new Date(1000 * (new Long(this.timestamp)).longValue());
                this.typeStr            = tok.nextToken();
                // program is cleared because this part was really the timestamp.
                this.program            = null;

                if (this.typeStr.equals("1"))
                    this.fileType = 1;
                return;
            }

            this.revision = tokenizer.nextToken();
            if (this.revision.equals("_e_"))
                this.revision = "";
            this.extension = tokenizer.nextToken();

            // Timestamp file 
            //
            // series/setName/lvlName/program/revision/timestamp.type

            if (!tokenizer.hasMoreElements())
            {
                // With six parts the last one is timestamp.type. Types 3, 12 and 7 are recognised,
                // and any other type leaves fileType 0.
                StringTokenizer tok = new StringTokenizer(this.extension, ".");

                this.timestamp   = tok.nextToken();
                this.aDate       = new Date(1000 * (new Long(this.timestamp)).longValue()); 
                this.typeStr     = tok.nextToken();
                this.extension   = null;

                if (this.typeStr.equals("3"))
                {
                    this.fileType = 3;
                }
                else if (this.typeStr.equals("12"))
                {
                    this.fileType = 12;
                }
                else if (this.typeStr.equals("7"))
                {
                    this.fileType = 7;
                }
                return;
            }

            // Full name ending in (idNum)timestamp[.numDefects].type
            //
            // e.g. (4549)985804573.13

            String tail = tokenizer.nextToken();
            // The delimiters "(" ")" and "." split "(4549)985804573.13" into "4549", "985804573"
            // and "13". The leading "(" gives no empty token.
            tokenizer = new StringTokenizer(tail, "().");
            this.idNum = tokenizer.nextToken();
            this.timestamp          = tokenizer.nextToken();
            this.aDate = new Date(1000 * (new Long(this.timestamp)).longValue());            

            // In the sample only three tokens exist, so "13" is first read as numDefects and then
            // moved to typeStr below, with numDefects set to "0". "(4549)985804573.7.2" would keep
            // 7 defects and type 2.
            this.numDefects  = tokenizer.nextToken();

            // Without a defect count the last token is the type
            if ( tokenizer.hasMoreTokens())
                this.typeStr  = tokenizer.nextToken();
            else
            {
                this.typeStr      = this.numDefects;
                this.numDefects = "0";
            }

            // Parts after the seventh are never read. Types 12 and 7 are also accepted in the
            // six-part shape, while 3 and 1 are only accepted there and in the four-part shape.
            if (this.typeStr.equals("2"))
                this.fileType = 2;
            else if (this.typeStr.equals("4"))
                this.fileType = 4;
            else if (this.typeStr.equals("5"))
                this.fileType = 5;
            else if (this.typeStr.equals("6"))
                this.fileType = 6;
            else if (this.typeStr.equals("11"))
                this.fileType = 11;
            else if (this.typeStr.equals("12"))
                this.fileType = 12;
            else if (this.typeStr.equals("13"))
                this.fileType = 13;
            else if (this.typeStr.equals("7"))
                this.fileType = 7;
            else if (this.typeStr.equals("8"))
                this.fileType = 8;
            else
                this.fileType = 0;
        }
        catch (NumberFormatException nse)
        {
            // Both catches only clear isValid, so fields set before the failure keep their values.
            this.isValid = false;
        }
        catch (NoSuchElementException nse)
        {
            this.isValid = false;
        }
    }

    /**
     * Builds a comma-separated dump of every field, with fileType printed twice. A null program or
     * revision prints as "_e_", matching the input placeholder, but an empty one prints as
     * nothing.
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(this.origFilename);
        sb.append(",");
        sb.append(this.fullyQualifiedFilename);
        sb.append(",isValid=");
        sb.append(this.isValid);
        sb.append(",fileType=");
        sb.append(this.fileType);
        sb.append(",series=");
        sb.append(this.series);
        sb.append(",setName=");
        sb.append(this.setName);
        sb.append(",lvlName=");
        sb.append(this.lvlName);
        sb.append(",extension=");
        sb.append(this.extension);
        sb.append(",program=");
        sb.append(this.program == null ? "_e_" : this.program);
        sb.append(",revision=");
        sb.append(this.revision == null ? "_e_" : this.revision);
        sb.append(",idNum=");
        sb.append(this.idNum);
        sb.append(",timestamp=");
        sb.append(this.timestamp);
        sb.append(",numDefects=");
        sb.append(this.numDefects);
        sb.append(",fileType=");
        sb.append(this.fileType);
        sb.append(",Date=");
        sb.append(this.aDate);
        return sb.toString();
    }

    /**
     * Parses args[0] when given, otherwise each built-in sample, and prints the result.
     */
    public static void main(String[] args)
    {

        String names[] = 
        {
            "/kla/300/VT690/P186-SENSE-RTE63/D2DAOP320/1/RTE63/(4549)985804573.13",
        };

        if (args.length != 0)
        {
            ParseKLAFilename pfn = new ParseKLAFilename(args[0]);
            System.out.println(pfn.toString());
        }
        else
        {
            ParseKLAFilename pfn = null;
            for (int i = 0; i < names.length; i++)
            {
                pfn = new ParseKLAFilename(names[i]);
                System.out.println(pfn.toString());
                System.out.println(pfn.fullyQualifiedFilename);
            }
        }
    }
}
