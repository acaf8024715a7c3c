/*
 * Paged list of JobDescription entries; the constructors set the start index and page size, which
 * default to index 1 and 20 rows.
 */
package com.seltetra.klara.common.objlayerall;

public class JobSelectionListResult extends SelectionListResult {

    private static final int FETCH_SIZE_DEFAULT = 20;
    private static final int START_INDEX_DEFAULT = 1;

    public JobSelectionListResult() {
        fetchSize = FETCH_SIZE_DEFAULT;
        currentStartIndex = START_INDEX_DEFAULT;
    }

    public JobSelectionListResult(int startIndex, int fetchSize) {
        this.fetchSize = fetchSize;
        this.currentStartIndex = startIndex;
    }

    public JobSelectionListResult(int startIndex) {
        this(startIndex, FETCH_SIZE_DEFAULT);
    }

    public void addJobDescriptionData(JobDescription data) {
        addElement(data);
    }

    /**
     * Casts the stored element, so anything other than a JobDescription at that index throws
     * ClassCastException.
     */
    public JobDescription getJobDescriptionAt(int index) {
        return (JobDescription)elementAt(index);
    }
    
}
