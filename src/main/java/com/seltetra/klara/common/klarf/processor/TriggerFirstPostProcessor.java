/*
 * Post-processor selected by TriggerFirst: validate and process both return false, and attachments
 * are ignored.
 */
package com.seltetra.klara.common.klarf.processor;

public class TriggerFirstPostProcessor extends AbstractPostProcessor
{

	public TriggerFirstPostProcessor()
	{
	}

	public boolean validate()
	{
		return false;
	}

	public boolean process()
	{
		return false;
	}

	@Override
	public int getType()
	{
		return TIGGER_FIRST;
	}

	public String getName()
	{
		return "TriggerFirstProcessor";
	}

	@Override
	public void addAttachment(Object obj)
	{
	}
}
