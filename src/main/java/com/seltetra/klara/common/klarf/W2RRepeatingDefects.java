package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Log;

import java.util.Vector;

/**
 * <p>Title: W2RRepeatingDefects</p>
 * <p>Description: </p>
 * <p>KLARF_GUI</p>
 */

public class W2RRepeatingDefects {

	/**
	 * Holds the KlarfDefect objects found so far. findRepeatingDefects appends to it and never
	 * clears it, so results from repeated calls accumulate.
	 */
	private Vector repeatingDefects;
	
	public W2RRepeatingDefects(){
		
		repeatingDefects = new Vector();
		
	}

	public Vector getRepeatingDefects() {
		return repeatingDefects;
	}

	public void setRepeatingDefects(Vector repeatingDefects) {
		this.repeatingDefects = repeatingDefects;
	}
	
	/**
	 * Finds repeating defects among all W2R defect points.
	 * 
	 * @param totalW2RDefects A vector of {@link KlarfDefect}.
	 * @param alignmentTolerance Alignment tolerance value, in the same units as 
	 * 		{@link KlarfDefect#xRel} and {@link KlarfDefect#yRel}.
	 */
	
	
	public void findRepeatingDefects(Vector totalW2RDefects, double alignmentTolerance){
		
		// Every pair (i, j) with i != j is compared, so a defect is never matched against itself
		// and a lone defect is not added.
		for(int i=0; i<totalW2RDefects.size(); i++){
			KlarfDefect w2rDefectSet1 = (KlarfDefect) totalW2RDefects.elementAt(i);
			for(int j=0; j<totalW2RDefects.size(); j++){
				KlarfDefect w2rDefectSet2 = (KlarfDefect) totalW2RDefects.elementAt(j);
				// Only defects with the same die index are compared by position.
				if (i != j && w2rDefectSet1.getXIndex()== w2rDefectSet2.getXIndex() &&
						w2rDefectSet1.getYIndex()== w2rDefectSet2.getYIndex()){
					double xDif = Math.abs(w2rDefectSet1.getXRel() - w2rDefectSet2.getXRel());
					double yDif = Math.abs(w2rDefectSet1.getYRel() - w2rDefectSet2.getYRel());
					if (xDif <= alignmentTolerance && yDif <= alignmentTolerance){
						// The duplicate check compares only xRel and yRel against the stored
						// defects and ignores the die index.
						if(findIfDefectIsAdded( alignmentTolerance,w2rDefectSet2)){
							repeatingDefects.addElement(w2rDefectSet1);
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * helper method for findRepeatingDefects(...)
	 *
	 * @param alignmentTolerance alignment tolerance value, in the same units as 
	 * 		{@link KlarfDefect#xRel} and {@link KlarfDefect#yRel}.
	 * @param w2rDefect a Repeating Defect :  {@link KlarfDefect}.
	 * @return boolean true if no defect within the tolerance is in the Repeating Defects Vector yet, otherwise false
	 */
	
	public boolean findIfDefectIsAdded(double alignmentTolerance, KlarfDefect w2rDefect ){
		boolean add = true;
	
		for(int j=0; j<repeatingDefects.size(); j++){
			KlarfDefect w2rDefectRD = (KlarfDefect) repeatingDefects.elementAt(j);
			double xDif = Math.abs(w2rDefectRD.getXRel() - w2rDefect.getXRel());
			double yDif = Math.abs(w2rDefectRD.getYRel() - w2rDefect.getYRel());
			
			if (xDif <= alignmentTolerance && yDif <= alignmentTolerance){
				add = false;
				break;
			}
			
		}
		
		return add;
	}
	
	/**
	 * Prints the Repeating Defects
	 *  
	 */
	public void printRepeatingDefects() {
		for(int j=0; j<repeatingDefects.size(); j++){
			KlarfDefect w2rDefectRD = (KlarfDefect) repeatingDefects.elementAt(j);
			Log.out(1,"w2rDefectRD"+ w2rDefectRD.getXRel()+" "+w2rDefectRD.getYRel()+"  "+ w2rDefectRD.getXIndex()+" "+w2rDefectRD.getYIndex());
    		
		}
	}
	
	
	
}
