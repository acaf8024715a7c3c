/*
 * Wraps a response in a serializable envelope: a module number, a type byte and a serializable
 * result. ERROR_MESSAGE and RESULT are the two type values defined here. setResponseType stores
 * any byte, and no setter checks its input, although two of them declare IllegalArgumentException.
 */
package com.seltetra.klara.common.objlayerall;

import java.io.Serializable;

public class ResponseObject implements java.io.Serializable
{
	public static final byte ERROR_MESSAGE=1;
	public static final byte RESULT=2;
		
	protected int module;
	protected byte responseType;
	protected Serializable result;

	/**
	 * This constructor leaves module 0, the type 0 (which matches neither defined constant) and
	 * the result null.
	 */
	public ResponseObject()
	{}//ResponseObject
	
	public ResponseObject(int module,byte responseType,Serializable result)
		throws IllegalArgumentException
	{
		setModule(module);
		setResponseType(responseType);
		
		setResult(result);
	}//ResponseObject
	
	public void setModule(int module)
		throws IllegalArgumentException
	{
		this.module=module;
	}//setModule
	
	public int getModule()
	{
		return module;
	}//getModule
	
	public void setResponseType(byte responseType)
		throws IllegalArgumentException
	{
		this.responseType=responseType;
	}//setResponseType
	
	public byte getResponseType()
	{
		return responseType;
	}//getResponseType
	
	public void setResult(Serializable result)
	{
		this.result=result;
	}//setResult
	
	public Serializable getResult()
	{
		return result;
	}//getResult
}
