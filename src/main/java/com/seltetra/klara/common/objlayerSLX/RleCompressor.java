/*
 * Holds one compressed image block: a magic cookie, an algorithm code, a length and the raw bytes,
 * read from and written to a data stream in that order. The stream constructor rejects a wrong
 * cookie before it reads the other fields.
 */
package com.seltetra.klara.common.objlayerSLX;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class RleCompressor implements Serializable{
	
	/**
	 * Initialized before any constructor body runs, so the stream constructor compares against
	 * MagicCookie.MAGIC_COOKIE_RLE; only the package-private constructor stores a different value.
	 */
	private int magicCookie=MagicCookie.MAGIC_COOKIE_RLE;
	private int compressionAlg;
	private int length;
	private byte[] imageBytes;
	
	public RleCompressor(){
		
	}
	
	public RleCompressor(DataInputStream dis) throws Exception{
			verifyMagicCookie(dis.readInt());	
			compressionAlg=dis.readInt();
			length=dis.readInt();
			if(length<0){
				throw new Exception("Invalid compressed image length "+length);
			}
			imageBytes=readImageBytes(dis,length);
	}
	
	/**
	 * Chunks of at most 8192 bytes let memory grow only as data arrives: count 20000 reads 8192,
	 * 8192, then 3616, and a stream shorter than count ends in EOFException.
	 */
	private static byte[] readImageBytes(DataInputStream dis, int count) throws IOException{
		ByteArrayOutputStream bos=new ByteArrayOutputStream(Math.min(count,8192));
		byte[] buf=new byte[8192];
		int remaining=count;
		while(remaining>0){
			int chunk=Math.min(remaining,buf.length);
			dis.readFully(buf,0,chunk);
			bos.write(buf,0,chunk);
			remaining-=chunk;
		}
		return bos.toByteArray();
	}
	
	public void writeRleCompressorToStream(DataOutputStream dos) throws Exception{
		dos.writeInt(magicCookie);
		dos.writeInt(compressionAlg);
		// The length field is written, not imageBytes.length, so keep the two equal; imageBytes
		// must be non-null here.
		dos.writeInt(length);
		if(imageBytes.length!=0)
			dos.write(imageBytes);
	}
	
	RleCompressor(int mCookie, int compressAlg, int arrayLength, byte[] imgBytes){
		magicCookie=mCookie;
		compressionAlg=compressAlg;
		length=arrayLength;
		imageBytes=imgBytes;
	}

	public int getMagicCookie(){
		return magicCookie;
	}
	
	public void verifyMagicCookie(int mCookie) throws Exception{
		if(magicCookie!=mCookie){
			throw new Exception("This is not a compressed image");
		}
	}
	
	public int getcompressionAlg(){
		return compressionAlg;
	}
	 
	public void setcompressionAlg(int compreessAlg){
		compressionAlg=compreessAlg;
	}
	
	public int getLength(){
		return length;
	}
	
	public void setLength(int setLength){
		this.length=setLength;
	}
	
	public byte[] getImageBytes(){
		return imageBytes;
	}
	
	public void setImageBytes(byte[] imgBytes){
		imageBytes=imgBytes;
	}
	public void printRleCompressor(){
		System.out.println("Rle magic "+magicCookie);
		System.out.println("Rle cAlg "+compressionAlg);
		System.out.println("Rle length "+length);

	}
	

}
