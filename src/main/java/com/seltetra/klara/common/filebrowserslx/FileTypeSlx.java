/*
 * Defines the fixed set of SLX file types, each with a display name and a key, and builds ordered
 * lists of them. Every list method builds a fresh Vector through fillIRS and fillRecipes, so
 * callers may change the result without affecting later calls; the key variants map such a list
 * through getKeysVector.
 */
package com.seltetra.klara.common.filebrowserslx;

import java.io.Serializable;
import java.util.Vector;

public class FileTypeSlx  implements Serializable {

    /**
     * Orders by display name but tests equality by key, so two entries can sort as equal yet not
     * be equal, or be equal yet sort apart.
     */
    public static class FileType implements Comparable {
        private String displayName;
        private String key;

        public FileType(String displayName, String key) {
            this.displayName = displayName;
            this.key = key;
        }

        public String toString() {
            return displayName;
        }

        /**
         * Compares against the other object's toString, which for a FileType is its display name;
         * a null argument throws NullPointerException.
         */
        public int compareTo(Object o) {
            return displayName.compareTo(o.toString());
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getKey() {
            return key;
        }

        public boolean equals(Object another) {
            if (!(another instanceof FileType))
                return false;
            FileType o2 = (FileType) another;
            // A null key on either side makes the result false, even when an entry is compared
            // with itself.
            if ((o2.key == null) || (key == null))
                return false;
            return key.equals(o2.key);
        }
    }

    public final static FileType SL3_IR = new FileType("SL3 IR", "SL3_IR");
    public final static FileType SL3_RECIPE = new FileType("SL3_RECIPE", "SL3_RECIPE");
    public final static FileType SLF_IR = new FileType("SLF IR", "SLF_IR");
    public final static FileType SLF_RECIPE = new FileType("SLF RECIPE", "SLF_RECIPE");
    public final static FileType TeraScan_IR = new FileType("TeraScan IR", "TeraScan_IR");
    public final static FileType TeraScan_RECIPE = new FileType("TeraScan RECIPE ", "TeraScan_RECIPE");

    public final static FileType SIX_XX_IR = new FileType("6XX IR", "6XX_IR");
    public final static FileType SIX_XX_RECIPE = new FileType("6XX RECIPE ", "6XX_RECIPE");
    public final static FileType Backup = new FileType("Backup", "Backup");

    /**
     * Returns 8 entries, all the IR types and then all the recipe types in the order fillIRS and
     * fillRecipes add them, or 9 with Backup appended last.
     */
    public static Vector getAllSLXFileTypes(boolean includeBackup) {
        Vector types = new Vector();
        fillIRS(types);
        fillRecipes(types);
        if (includeBackup) {
            types.add(Backup);
        }
        return types;
    }

    public static Vector gettAllSLXFileTypeKeys(boolean includeBackup) {
        return getKeysVector(getAllSLXFileTypes(includeBackup));
    }

    public static Vector getAllSLXIRTypes() {
        Vector types = new Vector();
        fillIRS(types);
        return types;
    }

    public static Vector getAllSLXIRTypeKeys() {
        return getKeysVector(getAllSLXIRTypes());
    }

    public static Vector getAllSLXRecipeTypes() {
        Vector types = new Vector();
        fillRecipes(types);
        return types;
    }

    public static Vector getAllSLXRecipeKeys() {
        return getKeysVector(getAllSLXRecipeTypes());
    }

    /**
     * Keeps the input order and trims each key; getAllSLXIRTypeKeys, for example, yields SL3_IR,
     * SLF_IR, TeraScan_IR, 6XX_IR.
     */
    private static Vector getKeysVector(Vector types) {
        Object[] objArr = types.toArray();
        Vector keys = new Vector();
        if (objArr != null && objArr.length > 0) {
            for (int i = 0; i < objArr.length; i++) {
                keys.addElement(((FileType) objArr[i]).getKey().trim());
            }
        }
        return keys;
    }

    /**
     * Sets the IR order SL3, SLF, TeraScan, 6XX that every list method follows; fillRecipes uses
     * the same order for recipes.
     */
    private static void fillIRS(Vector types) {
        types.add(SL3_IR);
        types.add(SLF_IR);
        types.add(TeraScan_IR);
        types.add(SIX_XX_IR);
    }

    private static void fillRecipes(Vector types) {
        types.add(SL3_RECIPE);
        types.add(SLF_RECIPE);
        types.add(TeraScan_RECIPE);
        types.add(SIX_XX_RECIPE);
    }


}
