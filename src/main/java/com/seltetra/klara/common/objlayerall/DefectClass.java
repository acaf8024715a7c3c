package com.seltetra.klara.common.objlayerall;

import com.seltetra.klara.common.ktutil.InvalidDefectClassException;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.objlayerSLX.DefectType;
import com.seltetra.klara.common.objlayercommon.Defect;

/**
 * Used as a Wrapper for the GUI classes if anything pertaining to defect class is required.
 *
 */

public class DefectClass {

    /**
     * Any exception from the 2XX/3XX lookup sends the name to the SLX lookup. That lookup may
     * register an unknown name as a new SLX user class.
     */
    public static int getDefectClassId(String kt200DefectClassName) throws InvalidDefectClassException {
        /** first try the name as a 2XX/3XX defect class, otherwise look it up as an SLX defect class
         */
        int result = 0;
        boolean isKT200Class = true;
        try {
            result = KTUtil.get2XXOr3XXDefectClassId(kt200DefectClassName);
        } catch (Exception excep) {
            isKT200Class = false;
        }
        if (isKT200Class)
            return result;
        else {
            // SLX defect class is returned
            result = getSLXDefectClassId(kt200DefectClassName);
            return result;
        }
    }

    //mcType 2, 3for KT GEN class defCl
//               4,5,7 for SLX def cls
    public static int getDefectClassId(String kt200DefectClassName, short mcType) throws InvalidDefectClassException {
        int result = 0;
        // Machine types other than 2, 3, 4, 5 and 7 fall through and return 0 without a lookup.
        switch (mcType) {
            case 2:
            case 3:
                result = KTUtil.get2XXOr3XXDefectClassId(kt200DefectClassName);
                return result;
            case 4:
            case 5:
            case 7:
                result = getSLXDefectClassId(kt200DefectClassName);
                return result;
        }

        return result;
    }

    //mcType 2, 3for KT GEN class defCl
    //               4,5,7 for SLX def cls
    public static String getDefectClassName(int defectClassId, short mcType) throws InvalidDefectClassException {
        String result = "";
        // Other machine types return an empty string.
        switch (mcType) {
            case 2:
            case 3:
                result = KTUtil.get2XXOr3XXDefectClassName(defectClassId);
                return result;
            case 4:
            case 5:
            case 7:
                result = getSLXDefectClassName(defectClassId);
                return result;
        }

        return result;
    }

    //mcType 2, 3for KT GEN class defCl
//               4,5,7 for SLX def cls
    public static String getDefectClassName(int userClaaId, int systemClassId, short mcType) throws InvalidDefectClassException, Exception {
        String result = "";
        // For types 2 and 3 only systemClassId is used, and userClaaId is ignored. Other types
        // return an empty string.
        switch (mcType) {
            case 2:
            case 3:
                result = KTUtil.get2XXOr3XXDefectClassName(systemClassId);
                return result;
            case 4:
            case 5:
            case 7:
                //check from the user class first.
                result = DefectType.getSLXUserDefectClassName(userClaaId);

                //if user class is unclassified then check for the system class
                if (result.equals("unclassified"))
                    result = DefectType.getSLXSystemDefectClassName(systemClassId);

                return result;
        }

        return result;
    }


    public static String getSLXDefectClassName(int defectClassId) throws InvalidDefectClassException {
        try {
            // Any exception from the user class lookup, not only a missing id, makes the same id
            // be looked up as a system class.
            String result = DefectType.getSLXUserDefectClassName(defectClassId);
            return result;
        } catch (Exception excep) {
            String result = DefectType.getSLXSystemDefectClassName(defectClassId);
            return result;
        }
    }

    public static int getSLXDefectClassId(String defectClassName) throws InvalidDefectClassException {
        /**
         * first check for user defect class and then for system defect class.
         **/
        int id = -1;
        try {
            id = DefectType.getSLXUserDefectClassId(defectClassName);
        } catch (Exception excep) {
            try {
                id = DefectType.getSLXSystemDefectClassId(defectClassName);
            } catch (Exception e) {
                //add the unknown class as a new user class and use its id.
                try {
                    id = DefectType.addNewSLXUserClassID(defectClassName);
                } catch (Exception exp) {
                    if (exp instanceof InvalidDefectClassException)
                        throw (InvalidDefectClassException) exp;
                    throw new RuntimeException(exp);
                }
            }
        }
        return id;
    }

    /**
     * this functions checks if the defectclass is found in sys class or user class and returns whether it is a
     * system class, a user class or both
     */
    public static short isUserOrSystemClass(String defectClassName, short mcType) throws Exception {
        // Types 2 and 3 always give SYSTEM_CLASS without looking the name up. For SLX types both
        // lookups always run, so a name found in both gives USER_AND_SYSTEM_CLASS.
        switch (mcType) {
            case 2:
            case 3:
                return Defect.SYSTEM_CLASS;

            case 4:
            case 5:
            case 7:
                boolean isUser = false, isSystem = false;
                try {
                    DefectType.getSLXUserDefectClassId(defectClassName);
                    isUser = true;
                } catch (Exception excep) {
                }

                try {
                    DefectType.getSLXSystemDefectClassId(defectClassName);
                    isSystem = true;
                } catch (Exception excep) {
                }
                if (isUser && isSystem) {
                    return Defect.USER_AND_SYSTEM_CLASS;
                } else if (isUser) {
                    return Defect.USER_CLASS;
                } else if (isSystem) {
                    return Defect.SYSTEM_CLASS;
                } else
                    throw new Exception("Invalid Defect Class Name");
        }
        throw new Exception("Invalid machine type");
    }

}
