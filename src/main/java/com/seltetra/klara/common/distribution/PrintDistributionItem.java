package com.seltetra.klara.common.distribution;

/**
 * PrintDistributionItem.java
 * This class holds the printer of a print distribution.
 */
public class PrintDistributionItem extends DistributionItem {

    private String printerName = null;

    /**
     * Constructor
     */
    public PrintDistributionItem() {
        setDistributionType(PRINT_DISTRIBUTION);
    }

    /**
     * Gets the printer name.
     * @return the printer name.
     */
    public String getPrinterName() {
        return printerName;
    }

    /**
     * Sets the printer name.
     * @param printerName the printer name.
     */
    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }
}
