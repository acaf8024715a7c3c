package com.seltetra.klara.common.objlayerall.ebar;

import java.io.Serializable;
import java.util.Vector;

/**
 * Barcodes of one tape unit by position. Index DRIVE_SLOT (0) is the drive, MIN_SLOT to MAX_SLOT
 * (1 to 9) are storage slots, and CLEANER_SLOT (10) is the cleaner. An empty string marks an empty
 * position.
 */
public class SlotsInfo extends java.lang.Object implements Serializable
{
    public static final int MAX_SLOT            = 9;
    public static final int MIN_SLOT            = 1;
    public static final int DRIVE_SLOT          = 0;
    /**
     * Derived from MAX_SLOT, so the cleaner index always sits right after the last storage slot: 9
     * + 1 = 10.
     */
    public static final int CLEANER_SLOT        = MAX_SLOT + 1;
    
    public static final String NO_LABEL_STR                = "No Label";
    
    /**
     * Counts non-empty barcodes held in the drive or a storage slot. The cleaner is never
     * counted, and replacing a filled position lowers it before the new barcode is counted.
     */
    int count = 0;
    /**
     * Set while the drive holds a non-empty barcode, so getOccupiedSlotsCount(false) can subtract
     * the drive from count.
     */
    boolean isAvailableInDrive = false;
    
    String[] barcodes;
    
    public SlotsInfo()
    {
        super();
        
        // Length is CLEANER_SLOT + 1 = 11, so indices 0 to 10 are all valid.
        barcodes = new String[CLEANER_SLOT + 1];
        
        // Every entry starts as "" so the equals checks below never meet null on an unfilled
        // position.
        for(int i = DRIVE_SLOT; i <= CLEANER_SLOT; i++)
        {
            barcodes[i] = "";
        } // End for(...)
        
    } // End SlotsInfo() - Constructor
    
    /**
     * slotNumber must lie in 0 to CLEANER_SLOT or the array store throws. barcode must not be
     * null, because equals is called on it after it is stored.
     */
    public void put(int slotNumber, String barcode)
    {
        if ((!barcodes[slotNumber].equals("")) && (slotNumber != CLEANER_SLOT))
        {
            count--;
            if (slotNumber == DRIVE_SLOT)
            {
                isAvailableInDrive = false;
            } // End if(...)
        } // End if(...)
        barcodes[slotNumber] = barcode;
        
        // Each non-empty put adds one; the barcode it replaces was already taken off above.
        if (    (!barcode.equals(""))
                &&
                (slotNumber != DRIVE_SLOT)
                &&
                (slotNumber != CLEANER_SLOT)
           )
        {
            count++;
        } // End if(...)
        else if (   (!barcode.equals(""))
                    &&
                    (slotNumber == DRIVE_SLOT)
                    &&
                    (slotNumber != CLEANER_SLOT)
                )
        {
            // The drive is counted as well; isAvailableInDrive lets callers leave it out later.
            isAvailableInDrive = true;
            count++;
        } // End if(...)
        
    } // End put(...)
    
    /**
     * Returns the first position 0 to MAX_SLOT whose barcode equals the trimmed argument, or -1.
     * The cleaner is not searched, stored barcodes are compared untrimmed, "" matches the first
     * empty position, and a null argument throws.
     */
    public int getSlotNumber(String barCode)
    {
        for(int i = DRIVE_SLOT; i <= MAX_SLOT; i++)
        {
            if (barcodes[i].equals(barCode.trim()))
            {
                return i;
            } // End if(...)
            
        } // End for(...)
        return -1;
        
    } // End getSlotNumber(...)
    
    public String getBarcode(int slotNumber)
    {
        return barcodes[slotNumber];
        
    } // End getBarcode(...)
    
    public String getTapesBarcodeInDrive()
    {
        return barcodes[DRIVE_SLOT];
        
    } // End getTapesBarcodeInDrive()
    
    public String getCleanerTapesBarcode()
    {
        return barcodes[CLEANER_SLOT];
        
    } // End getCleanerTapesBarcode()
    
    /**
     * Builds comma-separated positions in ascending order, cleaner excluded. Example: drive, slot
     * 2 and slot 5 filled gives "0,2,5", or "2,5" without the drive; nothing filled gives "".
     */
    public String getOccupiedSlotsInOrder(boolean includeDrive)
    {
        String slotCSV = "";
        String delimiter = "";
        
        for(int i = DRIVE_SLOT; i <= MAX_SLOT; i++)
        {
            if (!barcodes[i].equals(""))
            {
                if (i == DRIVE_SLOT)
                {
                    if (includeDrive)
                    {
                        // The drive is index 0 and is visited first, so slotCSV is still empty and
                        // assigning loses nothing.
                        slotCSV = i + "";
                        // delimiter is set only after the first entry, so the result never starts
                        // with a comma.
                        delimiter = ",";
                    } // End if(...)
                } // End if(...)
                else
                {
                    slotCSV = slotCSV + delimiter + i;
                    delimiter = ",";
                } // End else(...)
            } // End if(...)
            
        } // End for(...)
        return slotCSV;
        
    } // End getOccupiedSlotsInOrder(...)
    
    /**
     * Same walk as getOccupiedSlotsInOrder but emits barcodes, e.g. "A1,B2,C5". A comma inside a
     * barcode is not escaped.
     */
    public String getBarcodesInOrder(boolean includeDrive)
    {
        String slotCSV = "";
        String delimiter = "";
        
        for(int i = DRIVE_SLOT; i <= MAX_SLOT; i++)
        {
            if (!barcodes[i].equals(""))
            {
                if (i == DRIVE_SLOT)
                {
                    if (includeDrive)
                    {
                        slotCSV = barcodes[i] + "";
                        delimiter = ",";
                    } // End if(...)
                        
                } // End if(...)
                else
                {
                    slotCSV = slotCSV + delimiter + barcodes[i];
                    delimiter = ",";
                } // End else(...)
            } // End if(...)
            
        } // End for(...)
        return slotCSV;
        
    } // End getBarcodesInOrder(...)
    
    /**
     * Returns null, not an empty array, when nothing is occupied.
     */
    public int[] getOccupiedSlotsArray(boolean includeDrive)
    {
        int cntRunner = 0;
        int cnt = getOccupiedSlotsCount(includeDrive);
        
        if (cnt == 0)
        {
            return null;
        } // End if(...)
        
        // Sized from count rather than by scanning, so it holds exactly as many entries as count
        // reports.
        int[] slotsArray = new int[cnt];
        
        for(int i = DRIVE_SLOT; i <= MAX_SLOT; i++)
        {
            if (!barcodes[i].equals(""))
            {
                if (i == DRIVE_SLOT)
                {
                    if (includeDrive)
                    {
                        slotsArray[cntRunner++] = i;
                    } // End if(...)
                } // End if(...)
                else
                {
                    slotsArray[cntRunner++] = i;
                } // End else(...)
            } // End if(...)
            
        } // End for(...)
        return slotsArray;
        
    } // End getOccupiedSlotsArray(...)
    
    /**
     * Same order and null-when-empty rule as getOccupiedSlotsArray, but returns the barcodes.
     */
    public String[] getBarCodesArray(boolean includeDrive)
    {
        int cntRunner = 0;
        int cnt = getOccupiedSlotsCount(includeDrive);
        
        if (cnt == 0)
        {
            return null;
        } // End if(...)
        
        String[] barcodeArray = new String[cnt];
        
        for(int i = DRIVE_SLOT; i <= MAX_SLOT; i++)
        {
            if (!barcodes[i].equals(""))
            {
                if (i == DRIVE_SLOT)
                {
                    if (includeDrive)
                    {
                        barcodeArray[cntRunner++] = barcodes[i];
                    } // End if(...)
                } // End if(...)
                else
                {
                    barcodeArray[cntRunner++] = barcodes[i];
                } // End else(...)
            } // End if(...)
            
        } // End for(...)
        return barcodeArray;
        
    } // End getBarCodesArray(...)
    
    /**
     * Never returns null: an empty Vector stands for no occupied slot.
     */
    public Vector getBarCodesVector(boolean includeDrive)
    {
        String[] barcodes = getBarCodesArray(includeDrive);
        Vector v = new Vector();
        // getBarCodesArray returns null when no slot is occupied
        if (barcodes == null) {
            return v;
        }
        for (int i = 0; i < barcodes.length; i++) {
            v.addElement(barcodes[i]);
        }
        return v;

    } // End getBarCodesVector(...)

    /**
     * Example: drive plus slots 2 and 5 gives count 3, which returns 3 with the drive and 2
     * without. With no drive tape both calls give the same value.
     */
    public int getOccupiedSlotsCount(boolean includeDrive)
    {
        int countToReturn = 0;
        
        if (includeDrive)
        {
            countToReturn = count;
        } // End if(...)
        else if (isAvailableInDrive)
        {
            countToReturn = count - 1;
        } // End else(...)
        else
        {
            countToReturn = count;
        } // End else(...)
        return countToReturn;
        
    } // End getOccupiedSlotsCount(...)
    
    /**
     * Searches MIN_SLOT to MAX_SLOT only, so the drive and cleaner are never offered. -1 means all
     * nine slots hold a barcode.
     */
    public int getFirstFreeSlot()
    {
        int freeSlot = -1;
        
        for(int i = MIN_SLOT; i <= MAX_SLOT; i++)
        {
            if (barcodes[i].equals(""))
            {
                freeSlot = i;
                break;
            } // End if(...)
        }
        
        return freeSlot;
    } // End getFirstFreeSlot()
    
    /**
     * Only the drive is filled, so count is 1. The counts print 0 and 1, getBarCodesArray(false)
     * is null, and printing an array shows its reference, not its contents.
     */
    public static void main(String[] args)
    {
        SlotsInfo slotsInfo = new SlotsInfo();
        slotsInfo.put(0, "A000001");
        slotsInfo.put(1, "");
        slotsInfo.put(2, "");
        slotsInfo.put(3, "");
        slotsInfo.put(4, "");
        slotsInfo.put(5, "");
        slotsInfo.put(6, "");
        slotsInfo.put(7, "");
        slotsInfo.put(8, "");
        slotsInfo.put(9, "");
        slotsInfo.put(10, "");
        
        System.out.println("Count without Drive: " + slotsInfo.getOccupiedSlotsCount(false));
        System.out.println("Count with Drive: " + slotsInfo.getOccupiedSlotsCount(true));
        
        String[] occBarcodes = slotsInfo.getBarCodesArray(false);
        System.out.println("Array without Drive: " + occBarcodes);
        
        occBarcodes = slotsInfo.getBarCodesArray(true);
        System.out.println("Array with Drive: " + occBarcodes);
        
        System.out.println(slotsInfo.getOccupiedSlotsInOrder(true));
        System.out.println(slotsInfo.getOccupiedSlotsInOrder(false));

        
        System.out.println(slotsInfo.getBarcodesInOrder(true));
        System.out.println(slotsInfo.getBarcodesInOrder(false));
        
        
    } // End main(...)
    
} // End SlotsInfo - Class
