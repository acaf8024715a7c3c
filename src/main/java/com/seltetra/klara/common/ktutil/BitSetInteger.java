package com.seltetra.klara.common.ktutil;

/* Class to find the number of bits set to 1 for a given integer
 * Input: Integer
 * Output: Integer of number of bits set to 1.
 * */
 
public class BitSetInteger {

	public BitSetInteger() {
    }
    
    /**
     * Counts 1 bits in the low eight bits, e.g. 5 (binary 101) gives 2. Values above 128 throw;
     * 128 itself gives 1.
     */
    public int findBitsSet(int Value)  throws Exception {
          int temp = 0;
          int counter = 0;
       	try{
              if(Value > 128){
                    throw new Exception("Number larger then the 128");                    
              }
              else{
             	// Eight halvings are enough for any value up to 128.
             	for(int i=0; i<8; i++){
                   if(Value != 0){
                  	    temp = Value % 2;
                  	    Value = Value/2;
                  	    counter = counter + temp;
            	   }
             	}
            }
       	}
       	catch(ArithmeticException ae) {
       		System.out.println("findBitsSet"+ae.getClass()+"--"+ae.getMessage());
       	}
         return counter;
    }
}
