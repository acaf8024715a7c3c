/*
 * Fallback post-processor: validate always returns false, process reports success without changing
 * anything, and attachments are ignored.
 */
package com.seltetra.klara.common.klarf.processor;

public class DefaultPostProcessor extends AbstractPostProcessor
{

    public DefaultPostProcessor()
    {
    }

    public boolean validate()
    {
        return false;
    }

    public boolean process()
    {
        return true;
    }

    public int getType()
    {
        return PostProcessor.DEFAULT;
    }

    public String getName()
    {
        return "DefaultProcessor";
    }

    @Override
    public void addAttachment(Object obj)
    {
    }
}
