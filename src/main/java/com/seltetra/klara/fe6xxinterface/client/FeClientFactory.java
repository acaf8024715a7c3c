/*
 * Maps a transaction code to a new client object for it, so every transaction gets its own
 * instance and therefore its own connection.
 */
package com.seltetra.klara.fe6xxinterface.client;

/**
 * This class creates an appropriate client object based on the Transaction Type passed to it.
 *
 */
public class FeClientFactory {

	/**
	 * These codes are what Fe6xxClient places in args[0] before calling getFeClient.
	 */
	public static final int  TRANSACTION_TYPE_STORE_IR                        = 1;
	public static final int  TRANSACTION_TYPE_STORE_RECIPE                    = 2;
	public static final int  TRANSACTION_TYPE_QUERY_IR                        = 3;
	public static final int  TRANSACTION_TYPE_QUERY_BASE_IR                   = 4;
	public static final int  TRANSACTION_TYPE_STORE_PLATE_EXPOSURE_LOG        = 5;
	public static final int  TRANSACTION_TYPE_QUERY_RCP                       = 6;
	public static final int  TRANSACTION_TYPE_DELETE_RCP                      = 7;
	
     
     private FeClientFactory() {}
     
     public static ClientInterface getFeClient(int type) {
        ClientInterface iface = null; 
     	switch(type) {
     	case TRANSACTION_TYPE_STORE_IR:iface = new FmStoreIr();break;
     	case TRANSACTION_TYPE_STORE_RECIPE:iface = new FmStoreRcp();break;
     	case TRANSACTION_TYPE_QUERY_IR:iface = new FmQueryIr();break;
     	case TRANSACTION_TYPE_QUERY_RCP:iface = new FmQueryRcp();break;
     	case TRANSACTION_TYPE_QUERY_BASE_IR: iface = new FmQueryBaseIr(); break;
     	// Store plate exposure log has no client here, so it returns null like an unknown code;
     	// unknown codes also print a message to standard error, and callers must check for null.
     	case TRANSACTION_TYPE_STORE_PLATE_EXPOSURE_LOG: break;
     	case TRANSACTION_TYPE_DELETE_RCP: iface = new FmDeleteRcp();break;
     	default: System.err.println("Invalid choice.");
     	}
     	return iface;
     }
     
}
