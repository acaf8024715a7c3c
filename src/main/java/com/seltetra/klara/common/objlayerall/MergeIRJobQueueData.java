/*
 * Job queue data whose setMasterID also prefixes the id and a space onto params str1, so 7 turns
 * "a.ir" into "7 a.ir".
 */
package com.seltetra.klara.common.objlayerall;

public class MergeIRJobQueueData extends JobQueueData
{
 public MergeIRJobQueueData() 
 {
   super();
 }
 
 public void setMasterID(int id)
 {
   super.setMasterID(id);
     StringBuffer sb = new StringBuffer(getParamsObject().str1);        
     sb.insert(0, id + " ");
     getParamsObject().str1 = sb.toString();
 }
}
