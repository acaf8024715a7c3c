/*
 * Enum collection of three priority levels, Low, Medium and High, with short codes 1, 3 and 5,
 * shared through one instance created on the first getInstance call.
 */
package com.seltetra.klara.common.objlayerall;

public class PriorityOptionsEnum extends EnumCollection
{
   public static EnumElement LOW = new EnumElement("Low", (short)1);
   public static EnumElement MEDIUM = new EnumElement("Medium", (short)3);
   public static EnumElement HIGH = new EnumElement("High", (short)5);

   private static PriorityOptionsEnum priorityOptionsEnum= null;

   public static PriorityOptionsEnum getInstance()
   {
       if(priorityOptionsEnum == null){
           priorityOptionsEnum = new PriorityOptionsEnum();
       }
       return priorityOptionsEnum;
   }

    protected void initData()
    {
	  // Elements are registered in ascending code order.
	  addEnumElement(LOW);
	  addEnumElement(MEDIUM);
	  addEnumElement(HIGH);
    }
}
