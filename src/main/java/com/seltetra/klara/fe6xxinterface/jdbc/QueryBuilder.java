/*
 * Turns recipe and IR lookup requests into SQL text over t_file_master, joined to t_slx_ir for IR
 * rows. Where a query holds ? placeholders, the matching get...QueryArgs method, called on the
 * same request, returns the values in placeholder order, so both must branch on the same tests.
 * Other filters are inlined as LIKE patterns by getRegexStringClause. Each builder collects
 * optional clauses, skips null ones and joins the rest with and. The class keeps no state, so one
 * instance can serve every call.
 */
package com.seltetra.klara.fe6xxinterface.jdbc;

import com.seltetra.klara.fe6xxinterface.common.dataclasses.IrDescriptor;
import com.seltetra.klara.fe6xxinterface.common.message.request.IRListRequest;
import com.seltetra.klara.fe6xxinterface.common.message.request.RecipeListRequest;
import com.seltetra.klara.fe6xxinterface.common.message.request.RetrieveBaseIRRequest;
import com.seltetra.klara.fe6xxinterface.common.message.request.RetrieveIRRequest;
import com.seltetra.klara.fe6xxinterface.common.message.request.RetrieveRecipeRequest;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class QueryBuilder {
    public QueryBuilder() {
    }

    public String buildRetrieveRecipeQuery(RetrieveRecipeRequest recipeRequest) {
        // One placeholder for the set name, bound by getRetrieveRecipeQueryArgs; the most recently
        // inserted row comes first. SET_NAME is aliased to NAME, the label
        // RecipeDescriptorRowMapper reads.
        String query = "select FM_ID,INSERTED_DATE_TIME , SET_NAME  as NAME, version, STORAGE_PATH  from t_file_master " +
                " where file_type like '%_RECIPE' and SET_NAME = ? " +
                " order by INSERTED_DATE_TIME desc";
        return query;
    }

    public Object[] getRetrieveRecipeQueryArgs(RetrieveRecipeRequest recipeRequest) {
        String recipeName = recipeRequest.getRecipeNameForQuery();
        Object[] queryArgs = new Object[1];
        queryArgs[0] = recipeName;
        return queryArgs;
    }

    /**
     * All filters here are inlined, so the query has no placeholders and needs no argument array.
     */
    public String buildRetrieveBaseIRQuery(RetrieveBaseIRRequest baseirRequest) {
        String query = " select  t1.Fm_ID  FM_ID , t1.SET_NAME  SET_NAME , t1.EXTENSION_NAME  EXTENSION_NAME , " +
                "t1.BARCODE BARCODE , t1.SYSTEM_NAME SYSTEM_NAME , t1.INSPECTION_START_DATETIME INSPECTION_START_DATETIME , t1.STORAGE_PATH STORAGE_PATH , " +
                "t1.REVIEW_ENDED_DATETIME REVIEW_ENDED_DATETIME , t2.BASE_INSPECTION_BOOL BASE_INSPECTION_BOOL , t2.PARAMETERS PARAMETERS  " +
                "from t_file_master t1 , t_slx_ir t2 " +
                "where t1.fm_ID = t2.fm_id  and t1.FILE_TYPE like '%_IR' ";

        // Slots are appended in index order and null ones are skipped; a blank or "*" barcode
        // yields null, leaving barcode unfiltered.
        String[] andClauses = new String[4];
        andClauses[0] = getRegexStringClause("t1.BARCODE", baseirRequest.getBarcode());

        String plateName = baseirRequest.getPlateName();
        String inspName = baseirRequest.getInspectionName();

        if (plateName != null) plateName = plateName.trim();
        if (inspName != null) inspName = inspName.trim();
        // A blank plate name does not mean any plate: it keeps only rows whose SET_NAME is null or
        // empty. Only "*" lifts the filter, because getRegexStringClause returns null for it.
        if ((plateName == null) || (plateName.length() == 0)) {
            andClauses[1] = "  ( t1.SET_NAME is null or t1.SET_NAME like '')";
        } else {
            andClauses[1] = getRegexStringClause("t1.SET_NAME", plateName);

        }
        // With no inspection name only empty or bare-marker extension names match; a given name is
        // tried with each base marker attached.
        if ((inspName == null) || (inspName.length() == 0)) {
            andClauses[2] = " ( t1.EXTENSION_NAME is null or t1.EXTENSION_NAME like '' or t1.EXTENSION_NAME like '@base@' or t1.EXTENSION_NAME like 'Base@' )";

        } else {
            andClauses[2] = getInspClauseForBaseIR("t1.EXTENSION_NAME", inspName);

        }
        andClauses[3] = "  t2.BASE_INSPECTION_BOOL = 1 ";

        String terminal = " and ";
        for (int i = 0; i < andClauses.length; i++) {
            if (andClauses[i] != null)
                query += terminal + andClauses[i];
        }

        query = query + " order by t1.INSPECTION_START_DATETIME desc";
        return query;
    }

    /**
     * Exact-match IR lookup with ? placeholders; getRetrieveIRQueryArgs must be called on the same
     * request to bind them.
     */
    public String buildRetrieveIRQuery(RetrieveIRRequest baseirRequest) {

        IrDescriptor irDesc = baseirRequest.getIrDescriptor();
        String query = " select  t1.Fm_ID  FM_ID , t1.SET_NAME  SET_NAME , t1.EXTENSION_NAME  EXTENSION_NAME , " +
                "t1.BARCODE BARCODE , t1.SYSTEM_NAME SYSTEM_NAME , t1.INSPECTION_START_DATETIME INSPECTION_START_DATETIME , t1.STORAGE_PATH STORAGE_PATH , " +
                "t1.REVIEW_ENDED_DATETIME REVIEW_ENDED_DATETIME , t2.BASE_INSPECTION_BOOL BASE_INSPECTION_BOOL , t2.PARAMETERS PARAMETERS  " +
                "from t_file_master t1 , t_slx_ir t2 " +
                "where FILE_TYPE like '%_IR' and  t1.fm_id = t2.fm_id  ";

        // A positive fmId identifies one row, so all other descriptor fields are ignored and a
        // single placeholder is emitted; zero or negative falls through to the field filters.
        if (irDesc.getFmId() > 0) {
            query = query + " and t1.fm_id = ?";
        } else {

            // Slot order fixes placeholder order and must match the order getRetrieveIRQueryArgs
            // adds values: plate, inspection, barcode, system, date. Blank fields leave null slots
            // and no placeholder.
            String[] andClauses = new String[5];
            andClauses[0] = getPreparedStatementStringClause("t1.SET_NAME", irDesc.getPlateName());

            String inspName = irDesc.getInspectionName();
            // If insptection is unknown, it is stored as blank, null or "Unknown"
            if ((inspName == null) || (inspName.length() == 0)) {
                // The length test is not trimmed, so a whitespace-only name takes the else branch,
                // where getPreparedStatementStringClause returns null and the inspection goes
                // unfiltered.
                andClauses[1] = " ( t1.EXTENSION_NAME is null or t1.EXTENSION_NAME like '' or t1.EXTENSION_NAME like 'Unknown' )";
            } else {
                andClauses[1] = getPreparedStatementStringClause("t1.EXTENSION_NAME", inspName);
            }
            andClauses[2] = getPreparedStatementStringClause("t1.BARCODE", irDesc.getBarcode());
            andClauses[3] = getPreparedStatementStringClause("t1.SYSTEM_NAME", irDesc.getSystemName());
            // Matches the start time exactly, not within a range; a null date adds no clause.
            andClauses[4] = getPreparedStatemnetDateClause("t1.INSPECTION_START_DATETIME", irDesc.getInspectionDateTime());

            String terminal = " and ";
            for (int i = 0; i < andClauses.length; i++) {
                if (andClauses[i] != null) {
                    query += terminal + andClauses[i];
                    terminal = " and ";
                }
            }
        }

        query = query + " order by t1.INSPECTION_START_DATETIME desc";
        return query;
    }

    /**
     * Uses the same blank tests as buildRetrieveIRQuery, so each ? it emits receives exactly one
     * value, in the same order.
     */
    public Object[] getRetrieveIRQueryArgs(RetrieveIRRequest baseirRequest) {

        IrDescriptor irDesc = baseirRequest.getIrDescriptor();
        Vector queryArgs = new Vector();

        if (irDesc.getFmId() > 0) {
            // Boxed so the Vector can hold it and it binds as an integer parameter.
            queryArgs.addElement(new Integer(irDesc.getFmId()));
        } else {
            if (isValidString(irDesc.getPlateName())) {
                queryArgs.addElement(irDesc.getPlateName());
            }
            // a blank name is matched by a literal clause in buildRetrieveIRQuery, so it binds no argument
            String inspName = irDesc.getInspectionName();
            if ((inspName == null) || (inspName.length() == 0)) {
                inspName = null;
            }
            if (isValidString(inspName)) {
                queryArgs.addElement(inspName);
            }
            if (isValidString(irDesc.getBarcode())) {
                queryArgs.addElement(irDesc.getBarcode());
            }

            if (isValidString(irDesc.getSystemName())) {
                queryArgs.addElement(irDesc.getSystemName());
            }
            if (irDesc.getInspectionDateTime() != null) {
                queryArgs.addElement(irDesc.getInspectionDateTime());
            }

        }


        //put all the query arguments and return
        return queryArgs.toArray();
    }

    /**
     * Returns column = ? for a non-null date, else null so the caller drops both the clause and
     * its argument.
     */
    private String getPreparedStatemnetDateClause(String columnName, Date dateTime) {
        String retStr = null;

        if (dateTime == null) {
            return null;
        }
        retStr = columnName+ "= ? ";

        return retStr;

    }

    /**
     * Lists distinct recipe names with '.rcp' appended, filtered by an optional name pattern and
     * optional time bounds; every value is inlined, so no argument array goes with it.
     */
    public String buildRecipeListQuery(RecipeListRequest recipeListRequest) {
        // Created per call, so it is never shared between threads; HH is a 24-hour field, giving
        // the layout the to_date mask below parses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String query = "select distinct SET_NAME||'.rcp' as SET_NAME, INSERTED_DATE_TIME  from T_FILE_MASTER where FILE_TYPE like '%_RECIPE' ";
        String clause;

        // The pattern is tested against the stored SET_NAME column, before '.rcp' is appended in
        // the select list; null for a blank or "*" name.
        clause = getRegexStringClause("SET_NAME", recipeListRequest.getRecipeFileName());
        if (clause != null) {
            query = query + " and " + clause;
        }
        // Start and end bounds are independent and both inclusive; either may be set alone.
        if (recipeListRequest.getStartTime() != null) {
            query += " and INSERTED_DATE_TIME >= to_date('" + sdf.format(new java.sql.Timestamp(recipeListRequest.getStartTime().getTime())) + "', 'yyyy-mm-dd HH24:mi:ss') ";

        }
        if (recipeListRequest.getEndTime() != null) {
            query += " and INSERTED_DATE_TIME <= to_date('" + sdf.format(new java.sql.Timestamp(recipeListRequest.getEndTime().getTime())) + "', 'yyyy-mm-dd HH24:mi:ss') ";
        }

        query += " order by SET_NAME ";
        return query;
    }


    /**
     * Values are inlined except the fmId or the date range, whose placeholders getIrListQueryArgs
     * binds.
     */
    public String buildIrListQuery(IRListRequest irListRequest) {
        String query = " select  t1.Fm_ID  FM_ID , t1.SET_NAME  SET_NAME , t1.EXTENSION_NAME  EXTENSION_NAME , " +
                "t1.BARCODE BARCODE , t1.SYSTEM_NAME SYSTEM_NAME , t1.INSPECTION_START_DATETIME INSPECTION_START_DATETIME , t1.STORAGE_PATH STORAGE_PATH , " +
                "t1.REVIEW_ENDED_DATETIME REVIEW_ENDED_DATETIME , t2.BASE_INSPECTION_BOOL BASE_INSPECTION_BOOL , t2.PARAMETERS PARAMETERS  " +
                "from t_file_master t1 , t_slx_ir t2 " +
                "where t1.fm_ID = t2.fm_id  ";

        // A positive fmId selects one row and ignores every other filter, including dates and the
        // base flag.
        if (irListRequest.getIrDescriptor().getFmId() > 0) {
            query += " and t1.fm_id = ?";
        } else {
            String[] andClauses = new String[6];
            // The between placeholders appear only when both dates are set; getIrListQueryArgs
            // tests the same pair, so a single date filters nothing.
            if ((irListRequest.getStartDate() != null) && (irListRequest.getEndDate() != null)) {
                andClauses[0] = " t1.FILE_TYPE like '%_IR' and t1.INSPECTION_START_DATETIME between ? and ?";
            } else {
                andClauses[0] = " t1.FILE_TYPE like '%_IR' ";

            }
            andClauses[1] = getRegexStringClause("t1.BARCODE", irListRequest.getIrDescriptor().getBarcode());
            andClauses[2] = getRegexStringClause("t1.SYSTEM_NAME", irListRequest.getIrDescriptor().getSystemName());
            String plateName = irListRequest.getIrDescriptor().getPlateName();

            String inspName = irListRequest.getIrDescriptor().getInspectionName();

            if (plateName != null) plateName = plateName.trim();
            if (inspName != null) inspName = inspName.trim();

            // isBaseIR of 0 lists ordinary inspections with 'Unknown' as the blank-name value; any
            // other value lists base inspections matched by the @base@ and Base@ markers.
            if (irListRequest.getIrDescriptor().getIsBaseIR() == 0) {

                if ((plateName == null) || (plateName.length() == 0)) {
                    andClauses[3] = "  ( t1.SET_NAME is null or t1.SET_NAME like '')";
                } else {
                    andClauses[3] = getRegexStringClause("t1.SET_NAME", plateName);

                }
                if ((inspName == null) || (inspName.length() == 0)) {
                    andClauses[4] = " ( t1.EXTENSION_NAME is null or t1.EXTENSION_NAME like '' or t1.EXTENSION_NAME like 'Unknown' )";

                } else {
                    andClauses[4] = getRegexStringClause("t1.EXTENSION_NAME", inspName);

                }
                andClauses[5] = "  t2.BASE_INSPECTION_BOOL = 0 ";


            } else {

                //In case it is a Base IR request
                if ((plateName == null) || (plateName.length() == 0)) {
                    andClauses[3] = "  ( t1.SET_NAME is null or t1.SET_NAME like '')";
                } else {
                    andClauses[3] = getRegexStringClause("t1.SET_NAME", plateName);

                }
                if ((inspName == null) || (inspName.trim().length() == 0)) {
                    andClauses[4] = " ( t1.EXTENSION_NAME is null or t1.EXTENSION_NAME like '' or t1.EXTENSION_NAME like '@base@' or t1.EXTENSION_NAME like 'Base@' )";

                } else {
                    andClauses[4] = getInspClauseForBaseIR("t1.EXTENSION_NAME", inspName);

                }
                andClauses[5] = "  t2.BASE_INSPECTION_BOOL = 1 ";

            }
            String terminal = " and ";
            for (int i = 0; i < andClauses.length; i++) {
                if (andClauses[i] != null) {
                    query += terminal + andClauses[i];
                }
            }
        }

        query += " order by t1.INSPECTION_START_DATETIME desc";
        return query;
    }


    /**
     * Binds only the fmId or both dates, the only placeholders buildIrListQuery can emit; with a
     * single date the array is empty.
     */
    public Object[] getIrListQueryArgs(IRListRequest irListRequest) {

        Vector queryArgs = new Vector();
        if (irListRequest.getIrDescriptor().getFmId() > 0) {
            queryArgs.addElement(irListRequest.getIrDescriptor().getFmId());
        } else {
            if ((irListRequest.getStartDate() != null) && (irListRequest.getEndDate() != null)) {
                queryArgs.addElement(irListRequest.getStartDate());
                queryArgs.addElement(irListRequest.getEndDate());


            }
        }

        return queryArgs.toArray();

    }

    /**
     * Returns column = ? for a usable value and null for a blank one, so callers add a clause and
     * its argument together or not at all.
     */
    public String getPreparedStatementStringClause(String columnName, String value) {
        if (isValidString(value) == false) {
            return null;
        }
        return columnName + " = ?";

    }

    /**
     * Inlines the value in quotes as an exact match; null for a blank value.
     */
    private String getStringClause(String columnName, String value) {
        if (isValidString(value) == false) {
            return null;
        }
        return columnName + "='" + value + "'";

    }

    /**
     * Null, empty and whitespace-only strings are invalid.
     */
    private boolean isValidString(String value) {
        if ((value == null) || (value.trim().length() == 0)) {
            return false;
        }
        return true;
    }

    /**
     * Turns * and ? wildcards into LIKE's % and _, returning null when there is nothing to filter.
     * Example: t1.BARCODE with "AB*12?" gives t1.BARCODE like 'AB%12_'.
     */
    public String getRegexStringClause(String columnName, String regExstr) {
        if (isValidString(regExstr) == false) {
            return null;
        }

        // Only a lone star after trimming is dropped; "**" still becomes like '%%'.
        if (regExstr.trim().equals("*")) // * matches everything, so drop it
        {
            return null;
        }

        // String.replace changes every occurrence, so each loop body runs at most once.
        while (regExstr.indexOf('*') >= 0) {
            regExstr = regExstr.replace('*', '%');
        }

        while (regExstr.indexOf('?') >= 0) {
            regExstr = regExstr.replace('?', '_');
        }
        // escape quotes so the value cannot end the SQL literal
        regExstr = regExstr.replace("'", "''");
        // Example: "it's*" becomes like 'it''s%'.
        return columnName + " like '" + regExstr + "'";
    }

    public String getInspClauseForBaseIR(String coulmName, String inspName)  // @base@ or Base@ can be a prefix or a postfix
    {

        String inspClause1, inspClause2, inspClause3, inspClause4, inspClause = null;
        if (inspName == null) return inspClause;

        if (inspName.trim().equals("*")) {
            inspClause = null;
        } else if (inspName.contains("Base@") || inspName.contains("@base@")) {
            inspClause = getRegexStringClause(coulmName, inspName);
        } else {
            inspClause1 = getRegexStringClause(coulmName, "@base@" + inspName);
            inspClause2 = getRegexStringClause(coulmName, inspName + "@base@");
            inspClause3 = getRegexStringClause(coulmName, "Base@" + inspName);
            inspClause4 = getRegexStringClause(coulmName, inspName + "Base@");
            inspClause = "( " + inspClause1 + " or " + inspClause2 + " or " + inspClause3 + " or " + inspClause4 + " )";
        }

        return inspClause;
    }

}
