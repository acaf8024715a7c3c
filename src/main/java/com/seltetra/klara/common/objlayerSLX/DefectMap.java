/*
 * Holds a set of defect types in one int, where type n is bit n, and reduces it to a single type
 * by a fixed priority order. That order puts the D:D and D:DB pattern types before the
 * contamination, Ursa and Tiger types. Static helpers turn a type number into one of three label
 * styles, map between priorities and types, and build a defect's display name. A non-empty user
 * classification wins; otherwise the system type is named, read as a bit set from IR version 100
 * on and as a plain type number below it.
 */
package com.seltetra.klara.common.objlayerSLX;

public class DefectMap {

    /**
     * Bit set of defect types; bit n set means type n is present.
     */
    private int aDefectType;

    /**
     * Takes the defect's type value as the bit set itself.
     */
    public DefectMap(SLXDefect aDefect) {
        aDefectType = aDefect.getDefectType();
    }

    public DefectMap(int defectType) {
        aDefectType = defectType;
    }

    public int getDefectType() {
        return aDefectType;
    }

    // Returns the highest-priority defect type whose bit is set, or 0 if none is
    public int defectMap() {
        int priority;

        // Example: with bits 1 and 18 set, this returns 18 at priority 0. With bits 1 and 5 set,
        // no type from priorities 0 to 12 is present, so it returns 1 at priority 13.
        for (priority = 0; priority < 32; priority++) {
            int dt = priorityToDefectType(priority);
            if (hasDefectType(dt)) {
                return dt;
            }
        }
        return 0;
    }

    /**
     * Java uses only the low five bits of an int shift count, so types are meaningful from 0 to
     * 31, and 32 would test bit 0.
     */
    public boolean hasDefectType(int defectType) {
        return (aDefectType & (1 << defectType)) != 0;
    }

    /**
     * Replaces the whole set so that only this type remains, unlike addDefectType.
     */
    public void defectType(int defectType) {
        aDefectType = (1 << defectType);
    }

    public void addDefectType(int defectType) {
        aDefectType |= (1 << defectType);
    }

    public void removeDefectType(int defectType) {
        aDefectType &= ~(1 << defectType);
    }

    public void clearDefectType() {
        aDefectType = 0;
    }

    /**
     * With spaces false, abrev is ignored and the unspaced name is returned. Types 0, 26 and
     * anything above 31 give Unknown in every style.
     */
    public static String defectTypeStr(int type, boolean spaces, boolean abrev) {
        if (spaces) {
            if (abrev) {
                return (type == 1 ? "On Clear"
                        : type == 2 ? "Dim Clear"
                        : type == 9 ? "On Atten"
                        : type == 10 ? "Dim Atten"
                        : type == 3 ? "On Edge"
                        : type == 4 ? "Pin Hole"
                        : type == 11 ? "Atten Pin"
                        : type == 5 ? "Bright"
                        : type == 6 ? "On Chrome"
                        : type == 7 ? "Dim Chrome"
                        : type == 8 ? "Ursa"
                        : type == 12 ? "Ursa Chrome"
                        : type == 13 ? "Ursa Chrome Pell"
                        : type == 14 ? "Ursa Glass"
                        : type == 15 ? "Ursa Glass Pell"
                        : type == 16 ? "DD Pattern"
                        : type == 17 ? "DD Pattern Pin"
                        : type == 18 ? "DD Pattern Massive"
                        : type == 19 ? "DD Pattern Clipped"
                        : type == 24 ? "DD Refl Pattern"
                        : type == 25 ? "DD Refl Pattern Pin"
                        : type == 20 ? "DDB Pattern"
                        : type == 21 ? "DDB Pinhole/Dot"
                        : type == 22 ? "DDB Massive"
                        : type == 23 ? "DDB Clipped"
                        : type == 27 ? "DDB Corner"
                        : type == 28 ? "DDB LineEnd"
                        : type == 29 ? "Tiger CP Abs"
                        : type == 30 ? "Tiger Glass Abs"
                        : type == 31 ? "Tiger Golden"
                        : "Unknown");
            } else {
                return (type == 1 ? "Contam On Clear"
                        : type == 2 ? "Dim Clear"
                        : type == 9 ? "Contam On Atten"
                        : type == 10 ? "Dim Attenuator"
                        : type == 3 ? "Contam On Edge"
                        : type == 4 ? "Pin Hole"
                        : type == 11 ? "Attenuator Pin Hole"
                        : type == 5 ? "Bright"
                        : type == 6 ? "Contam On Chrome"
                        : type == 7 ? "Dim Chrome"
                        : type == 8 ? "Ursa"
                        : type == 12 ? "Ursa Chrome"
                        : type == 13 ? "Ursa Chrome Pellicle"
                        : type == 14 ? "Ursa Glass"
                        : type == 15 ? "Ursa Glass Pellicle"
                        : type == 16 ? "D:D Pattern"
                        : type == 17 ? "D:D Pattern Pinhole/Dot"
                        : type == 18 ? "D:D Pattern Massive"
                        : type == 19 ? "D:D Pattern Clipped"
                        : type == 24 ? "D:D Refl Pattern"
                        : type == 25 ? "D:D Refl Pinhole/Dot"
                        : type == 20 ? "D:DB Pattern"
                        : type == 21 ? "D:DB Pinhole/Dot"
                        : type == 22 ? "D:DB Massive"
                        : type == 23 ? "D:DB Clipped"
                        : type == 27 ? "D:DB Corner"
                        : type == 28 ? "D:DB LineEnd"
                        : type == 29 ? "Tiger Chrome PellAbs"
                        : type == 30 ? "Tiger GlassAbs"
                        : type == 31 ? "Tiger Golden"
                        : "Unknown");
            }

        }

        return (type == 1 ? "ContamOnClear"
                : type == 2 ? "DimClear"
                : type == 9 ? "ContamOnAttenuator"
                : type == 10 ? "DimAttenuator"
                : type == 3 ? "ContamOnEdge"
                : type == 4 ? "PinHole"
                : type == 11 ? "AttenuatorPinHole"
                : type == 5 ? "Bright"
                : type == 6 ? "ContamOnChrome"
                : type == 7 ? "DimChrome"
                : type == 8 ? "Ursa"
                : type == 12 ? "UrsaChrome"
                : type == 13 ? "UrsaChromePellicle"
                : type == 14 ? "UrsaGlass"
                : type == 15 ? "UrsaGlassPellicle"
                : type == 16 ? "UpaPattern"
                : type == 17 ? "UpaPinholeDot"
                : type == 18 ? "PatternMassive"
                : type == 19 ? "PatternClipped"
                : type == 24 ? "UpaRfPatternDD"
                : type == 25 ? "UpaRfPinholeDotDD"
                : type == 20 ? "UpaDDBPattern"
                : type == 21 ? "UpaDDBPinHoleDot"
                : type == 22 ? "PatternDDBMassive"
                : type == 23 ? "PatternDDBClipped"
                : type == 27 ? "UpaDDBCorner"
                : type == 28 ? "UpaDDBLineEnd"
                : type == 29 ? "TigerChromePellAbs"
                : type == 30 ? "TigerGlassAbs"
                : type == 31 ? "TigerGolden"
                : "Unknown");
    }

    /**
     * Priorities 12, 30 and 31, and any out-of-range priority, yield 0. Since defectMap also
     * returns 0 when nothing matches, a set bit 0 never changes its result.
     */
    public static int priorityToDefectType(int priority) {
        return (priority == 0 ? 18
                : priority == 1 ? 19
                : priority == 2 ? 16
                : priority == 3 ? 24
                : priority == 4 ? 17
                : priority == 5 ? 25
                : priority == 6 ? 22
                : priority == 7 ? 23
                : priority == 8 ? 27
                : priority == 9 ? 28
                : priority == 10 ? 20
                : priority == 11 ? 21
                : priority == 13 ? 1
                : priority == 14 ? 2
                : priority == 15 ? 9
                : priority == 16 ? 10
                : priority == 17 ? 3
                : priority == 18 ? 4
                : priority == 19 ? 11
                : priority == 20 ? 5
                : priority == 21 ? 6
                : priority == 22 ? 7
                : priority == 23 ? 12
                : priority == 24 ? 13
                : priority == 25 ? 14
                : priority == 26 ? 15
                : priority == 27 ? 29
                : priority == 28 ? 30
                : priority == 29 ? 31
                : 0);
    }

    /**
     * Inverse of priorityToDefectType for the 29 listed types; any other type, including 0 and 26,
     * gives -1. It is an instance method but reads no instance state.
     */
    public int defectTypeToPriority(int type) {
        return (type == 18 ? 0
                : type == 19 ? 1
                : type == 16 ? 2
                : type == 24 ? 3
                : type == 17 ? 4
                : type == 25 ? 5
                : type == 22 ? 6
                : type == 23 ? 7
                : type == 27 ? 8
                : type == 28 ? 9
                : type == 20 ? 10
                : type == 21 ? 11
                : type == 1 ? 13
                : type == 2 ? 14
                : type == 9 ? 15
                : type == 10 ? 16
                : type == 3 ? 17
                : type == 4 ? 18
                : type == 11 ? 19
                : type == 5 ? 20
                : type == 6 ? 21
                : type == 7 ? 22
                : type == 12 ? 23
                : type == 13 ? 24
                : type == 14 ? 25
                : type == 15 ? 26
                : type == 29 ? 27
                : type == 30 ? 28
                : type == 31 ? 29
                : -1);
    }

    /**
     * A null or empty user classification falls through to the system name, so only a non-empty
     * user string overrides it.
     */
    public static String slxDefectStringName(SLXDefect aDefect, int iRVersion) {

        if (aDefect.getUserClassificationString() != null && aDefect.getUserClassificationString().length() != 0) {
            return aDefect.getUserClassificationString();
        } else {
            return slxSystemDefectClassStringName(aDefect.getDefectType(), iRVersion);
        }

    }

    /**
     * From IR version 100 the value is read as a bit set: 262144 (bit 18) names D:D Pattern
     * Massive, and 1 (bit 0) names Unknown. Below 100 it is a plain type number, so 1 names Contam
     * On Clear and 262144 names Unknown. Both paths use the spaced, unabbreviated labels.
     */
    public static String slxSystemDefectClassStringName(int autoSLXDefectType, int iRVersion) {

        String defectClass = "";

        if (iRVersion >= 100) {
            DefectMap aDefectMap = new DefectMap(autoSLXDefectType);
            defectClass = defectTypeStr(aDefectMap.defectMap(), true, false);
        } else {
            defectClass = defectTypeStr(autoSLXDefectType, true, false);
        }

        return defectClass;

    }
}
