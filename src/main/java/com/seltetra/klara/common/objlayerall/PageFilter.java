package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;
import java.util.Vector;

/**
 * Paging settings: start element, item count and the selected PageSize. The field defaults give
 * size 100, but the no-argument constructor sets size to 500 from PS_500.
 */
public class PageFilter implements Serializable {

    /**
     * PS_ALL uses -1 as its size to mean no limit. canReadFurther checks for it before comparing
     * counts.
     */
    public static final PageSize PS_ALL = new PageSize(-1, "All");
    public static final PageSize PS_100 = new PageSize(100, "100");
    public static final PageSize PS_500 = new PageSize(500, "500");
    public static final PageSize PS_1000 = new PageSize(1000, "1,000");
    public static final PageSize PS_5000 = new PageSize(5000, "5,000");
    public static final PageSize PS_10000 = new PageSize(10000, "10,000");

    protected int startElement = 1;
    protected int size = 100;
    protected PageSize selectedPageSize = PageFilter.PS_500;

    /**
     * Parameterized Constructor -  start element and size
     * <code>constructor</code> method.
     *
     * @param               startElement
     * @param               size
     */
    public PageFilter(int startElement, int size) {
        // The selected page size follows the given size, so canReadFurther stops at that size.
        this.setStartElement(startElement);
        this.setSize(size);
        this.setSelectedPageSize(new PageSize(size, String.valueOf(size)));
    }
    
    /**
     * Parameterized Constructor -  start element and page size object
     * <code>constructor</code> method.
     *
     * @param startElement
     * @param pageSize
     */
    public PageFilter(int startElement, PageSize pageSize) {
        this.setStartElement(startElement);
        // The size is copied once. Later changes to the PageSize's size are not reflected here,
        // but canReadFurther reads the PageSize directly.
        this.setSize(pageSize.getSize());
        this.setSelectedPageSize(pageSize);
    }
    /**
     * @return  Returns the selected page size.
     */
    public PageSize getSelectedPageSize() {
        return selectedPageSize;
    }
    /**
     * @param selectedPageSize The page size to set.
     */
    public void setSelectedPageSize(PageSize selectedPageSize) {
        this.selectedPageSize = selectedPageSize;
    }

    /**
     * Default Constructor
     * <code>constructor</code> method.
     */
    public PageFilter() {
        selectedPageSize = PS_500;
        size = selectedPageSize.getSize();
    }

   /**
    * @return Returns the startElement.
    */
   public int getStartElement() {
       return startElement;
   }
   /**
    * @param startElement The startElement to set.
    */
   public void setStartElement(int startElement) {
       this.startElement = startElement;
   }
   /**
    * @return Returns the size.
    */
   public int getSize() {
       return size;
   }
   /**
    * @param size The size to set.
    */
   public void setSize(int size) {
       this.size = size;
   }

   /**
    * 
    * This method check whether we can further read items depending on the
    * page filter option selected.
    * 
    * @param currentSize
    * @return boolean
    */
   public boolean canReadFurther(int currentSize){
       boolean canRead = false;
       // PageSize.equals compares only sizes, so any PageSize of size -1 counts as All.
       if (selectedPageSize != null && selectedPageSize.equals(PS_ALL)) {
           canRead = true;
       } else {
           // Limits by the selected PageSize, not the size field. With PS_100, 99 items read gives
           // true and 100 gives false.
           canRead = ((currentSize) < selectedPageSize.getSize());
       }
       return canRead;
   }

   /**
    * Returns the vector of {@link PageFilter.PageSize} objects for different pages
    * 
    * @return Vector
    */
   public static Vector getPagesVector() {
       return getPagesVector(false);
   }


   /**
    * Returns the vector of {@link PageFilter.PageSize} objects for different pages
    * 
    * @param isAllPagesRequired
    * @return Vector
    */
   public static Vector getPagesVector(boolean isAllPagesRequired) {
       // Sizes are added in ascending order, with PS_ALL last and only on request. Each call
       // builds a new Vector, so callers may modify it.
       Vector pages = new Vector();
       pages.addElement(PS_100);
       pages.addElement(PS_500);
       pages.addElement(PS_1000);
       pages.addElement(PS_5000);
       pages.addElement(PS_10000);
       
       if(isAllPagesRequired){
           pages.addElement(PS_ALL);
       }
       return pages;
   }
   
 /**
    * This class maintains a page size and display name of that page.
    * 
    */
   public static class PageSize implements Serializable {
      
	private int size;
       private String displayName = null;
       public PageSize(int size, String displayName) {
           super();
           this.displayName = displayName;
           this.size = size;
       }
       /**
       * @return Returns the displayName.
       */
      public String getDisplayName() {
          return displayName;
      }
      /**
       * @param displayName The displayName to set.
       */
      public void setDisplayName(String displayName) {
          this.displayName = displayName;
      }
      /**
       * @return Returns the size.
       */
      public int getSize() {
          return size;
      }
      /**
       * @param size The size to set.
       */
      public void setSize(int size) {
          this.size = size;
      }
      
      /* (non-Javadoc)
       * @see java.lang.Object#toString()
       */
      public String toString() {
          return displayName;
      }
      
      
      /* (non-Javadoc)
       * @see java.lang.Object#equals(java.lang.Object)
       */
      public boolean equals(Object ps) {
          boolean isEqual = false;
          isEqual = (((PageSize)ps).size == this.size);
          return isEqual;
      }
   }
   
}
