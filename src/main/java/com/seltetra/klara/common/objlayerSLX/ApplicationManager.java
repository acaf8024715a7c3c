/*
 * Holds one shared flag saying whether the application runs standalone. The single instance is
 * created when the class loads and is reached through getInstance. The flag stays false until it
 * is set.
 */
package com.seltetra.klara.common.objlayerSLX;

public class ApplicationManager
{
	private static ApplicationManager appManager = new ApplicationManager();
	private boolean isStandalone = false;
	
	private ApplicationManager()
	{
	}
	public static synchronized ApplicationManager getInstance()
	{
		if(appManager == null)
		{
			appManager = new ApplicationManager();
		}
		
		return appManager;
	}
	public boolean isStandalone()
	{
		return isStandalone;
	}
	public void setStandalone(boolean isStandalone)
	{
		this.isStandalone = isStandalone;
	}
}
