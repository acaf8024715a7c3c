/*
 * Reads and writes one uniformity block of a version-dependent binary stream. The constructor
 * consumes, in a fixed order, a counted list of samples, one or more data blocks, then optional
 * coverage samples, map samples and a note. writeCDUniformity emits the same sections in the same
 * order and tests the same version ranges, so the reader and writer stay aligned. Nested sample
 * objects read and write their own bytes from the shared stream. In the ranges where block
 * payloads are skipped on read, only the compression value and info string of each block are kept.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Vector;

public class CDUniformity 
{
	
    /**
     * Holds CduSample objects. The writer loops over sampleCount rather than the size of this
     * vector, so the two must agree.
     */
    private Vector  cduSample		 		  = new Vector();
    private int     sampleCount;
    private int 	irVersion;
    /**
     * Bytes of the last block read through the int-sized branch. Earlier blocks are kept only in
     * their LcduData entries.
     */
    private byte []	lcduData;
    private int 	lcduDataCount;
    private Vector  cellCoverage 	 		  = new Vector();
    private int 	cellCoverSampleCount;
    private int     lcduFullSize;
    private int     lcduCompressed;
    private int 	slMapSampleCount;
    private Vector  slMapSample 			  = new Vector();
    private String  note					  = "";
    /**
     * Defaults to 1 so that versions without a stored block count still read and write exactly one
     * block.
     */
    private int 	lcduCount			  	  = 1;
    /**
     * Holds one LcduData per block, in stream order. It is indexed up to lcduCount when writing.
     */
    private Vector 	lcduDataVector 			  = new Vector();   

    
	public CDUniformity()
	{
	}
	
	/**
	 * CDUniformity - constructor
	 * 
	 * @param dis DataInputStream
	 * @throws Exception
	 */
	public CDUniformity(DataInputStream dis, int irVer) throws Exception
	{
		LcduData lCDUData 		= null;
		sampleCount             = dis.readInt();
		irVersion				= irVer;
		
		for ( int i = 0; i < sampleCount; i++ )
		{
		    cduSample.addElement(new CduSample(dis, irVer));
		}
		
		// The block count is present only for versions 704 to 749 and from 761 up. For example,
		// 710 reads a count, while 755 keeps the default of 1.
		if (irVersion >= 761 ||
				(irVersion >= 704 && irVersion < 750) )
		{
			lcduCount			= dis.readInt();
		}
		
		for ( int j = 0; j < lcduCount; j++ )
		{
			lCDUData 				= new LcduData();
			
			// Below 631, a block carries no payload or size fields, only the info string when that
			// applies.
			if(irVersion >= 631)
			{
				// The int-sized payload is used below 706 and from 750 to 765. For example, 700
				// and 760 take this branch, while 710 and 770 take the long-sized skip branch.
				if(irVersion < 766 &&
						(irVersion < 706 || irVersion >= 750) ) 
				{
					// The byte count is stored as the full size first. It is replaced at the read
					// below when compression fields are present.
					lcduDataCount		= dis.readInt();
					lCDUData.setFullSize(lcduDataCount);
					
					lcduData  		    = readBytes(dis, lcduDataCount);
					lCDUData.setLcduData(lcduData);
				}
				else
				{
					/*
					 * The data is read and discarded for these versions;
					 * only the info string that follows is kept.
					 */				
					long lcduDataCountLong        = dis.readLong(); 
					// Skips the payload one byte at a time. A zero or negative long count skips
					// nothing.
					for(long i = 0; i < lcduDataCountLong; i++)
					{
						dis.readByte(); 
					}
				}
				
				// Compression fields exist from 662 up and from 642 to 649.
				if(irVersion >= 662 ||
						(irVersion >= 642 && irVersion < 650) )
				{
					lcduCompressed			= dis.readInt();
					lCDUData.setCompressed(lcduCompressed);
					
					if(irVersion < 766 &&
							(irVersion < 706 || irVersion >= 750) ) 
					{
						lcduFullSize			= dis.readInt();
						lCDUData.setFullSize(lcduFullSize);
					}
					else
					{
						// In the skip ranges the full size is a long and is discarded, so the
						// LcduData keeps its own default full size.
						dis.readLong();
					}
				}
			}
		
			if (irVersion >= 761 ||
					(irVersion >= 704 && irVersion < 750) )
				{
					String info 			= KTUtil.byteReader(dis);
					lCDUData.setInfo(info);			
				}
			
			lcduDataVector.addElement(lCDUData);
		}
		
		// Coverage samples appear from 345 to 599, from 645 to 649, and from 657 up.
		if((irVersion >= 345 && irVersion < 600)||
				irVersion >= 657 ||
				(irVersion >= 645 && irVersion < 650 ))
		{
		    cellCoverSampleCount    = dis.readInt();
		
		    for ( int i = 0; i < cellCoverSampleCount; i++ )
		    {
		        cellCoverage.addElement(new CellCoverSample(dis,irVer));
		    }
		}
		// Map samples appear from 345 to 599 and from 700 up.
		if((irVersion >= 345 && irVersion < 600)||
                irVersion >= 700 )
        {
		    slMapSampleCount        = dis.readInt();
		
		    for ( int i = 0; i < slMapSampleCount; i++ )
		    {
		        slMapSample.addElement(new SlMapSample(dis,irVer));
		    }
        }
		
		if(irVersion >= 753 )
        {
			note = KTUtil.byteReader(dis);
        }
	}
	
	/**
	 * Reads exactly count bytes in chunks of up to 8192, because a single read may return fewer
	 * bytes. For count 20000 with full reads, it takes 8192, 8192 and 3616 bytes. Capping the
	 * initial capacity keeps a large declared size from being allocated before the data arrives. A
	 * stream that ends early throws EOFException.
	 */
	private static byte [] readBytes(DataInputStream dis, int count) throws IOException
	{
		if (count < 0)
		{
			throw new IOException("Invalid LCDU data size: " + count);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(count, 8192));
		byte [] buf = new byte[8192];
		int remaining = count;
		while (remaining > 0)
		{
			int n = dis.read(buf, 0, Math.min(buf.length, remaining));
			if (n < 0)
			{
				throw new EOFException();
			}
			out.write(buf, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
	
	/**
	 * The layout is chosen by the stored irVersion, while irVer is only handed to the nested
	 * sample writers. Call this on an object built by the stream constructor or filled to match.
	 */
	public void writeCDUniformity(DataOutputStream dos, int irVer) throws Exception
	{
		byte [] temp	   		   = null;
		CduSample sample 		   = null;
		LcduData lCDUData		   = null;
		CellCoverSample coverage   = null;
		SlMapSample slMap 		   = null;
		
		dos.writeInt(sampleCount);
		for(int i = 0; i < sampleCount; i++)
		{
			sample 				   = (CduSample)cduSample.elementAt(i);
			sample.writeCduSampleToStream(dos, irVer);
		}
		
		if (irVersion >= 761 ||
				(irVersion >= 704 && irVersion < 750) )
			{
				dos.writeInt(lcduCount);
			}
		
		for(int j = 0; j < lcduCount; j++)
		{
			lCDUData				= (LcduData)lcduDataVector.elementAt(j);
			
			if(irVersion >= 631)
			{
				// temp is dereferenced only in the int-sized branch, so it may be null for the
				// skip ranges.
				temp 				= lCDUData.getLcduData();
				
				if(irVersion < 766 &&
						(irVersion < 706 || irVersion >= 750) ) 
				{
					// Writes the length as an int, then the bytes one by one, which matches what
					// readBytes consumes.
					dos.writeInt(temp.length);
					for(int i = 0; i < temp.length; i++)
					{
						dos.writeByte(temp[i]);
					}
				}
				else
				{
					// No data is kept for these versions, so an empty block is written.
					dos.writeLong(0);
				}
				
				if(irVersion >= 662 ||
						(irVersion >= 642 && irVersion < 650) )
				{
					dos.writeInt(lCDUData.getCompressed());
					if(irVersion < 766 &&
							(irVersion < 706 || irVersion >= 750) ) 
					{
						dos.writeInt(lCDUData.getFullSize());
					}
					else
					{
						// Writes the stored full size widened to a long, in the slot the reader
						// skips.
						dos.writeLong(lCDUData.getFullSize());
					}
				}
			}
			if (irVersion >= 761 ||
					(irVersion >= 704 && irVersion < 750) )
			{
				// A null info is written as a zero length with no bytes. Otherwise the length is
				// written as an int, then the low byte of each char.
				if(lCDUData.getInfo() == null)
				{
					dos.writeInt(0);
					dos.writeBytes("");						
				}
				else
				{
					dos.writeInt(lCDUData.getInfo().length());
					dos.writeBytes(lCDUData.getInfo());						
				}					
			}
		}

		if((irVersion >= 345 && irVersion < 600)||
				irVersion >= 657 || 
				(irVersion >= 645 && irVersion < 650 ))
		{
			// cellCoverSampleCount must not exceed the size of cellCoverage.
			dos.writeInt(cellCoverSampleCount);
			for( int i = 0; i < cellCoverSampleCount; i++)
			{
				coverage = (CellCoverSample)cellCoverage.elementAt(i);				
				coverage.writeCellCoverSample(dos,irVer);
			}			
		}
		
		if((irVersion >= 345 && irVersion < 600)||
                irVersion >= 700 )
        {
		    dos.writeInt(slMapSampleCount);
		    for( int i = 0; i < slMapSampleCount; i++)
		    {
		        slMap = (SlMapSample)slMapSample.elementAt(i);          
		        slMap.writeSlMapSampleToStream(dos,irVer);
		    }
        }
		
		// The note uses the same length-prefixed form as info, with null written as empty.
		if(irVersion  >= 753)
		{
			if(note == null)
			{
				dos.writeInt(0);
				dos.writeBytes("");						
			}
			else
			{
				dos.writeInt(note.length());
				dos.writeBytes(note);						
			}						
		}

	}
	
    /**
     * Returns the live vector, so changes to it affect what gets written.
     */
    public Vector getCduSample()
	{
		return cduSample;
	}

	public void setCduSample(Vector newCduSample) 
	{
		this.cduSample = newCduSample;
	}
    
    public int getSampleCount()
	{
		return sampleCount;
	}

	public void setSampleCount(int newSampleCount) 
	{
		this.sampleCount = newSampleCount;
	}

	public int getIrVersion()
	{
		return irVersion;
	}

	public void setIrVersion(int irVersion)
	{
		this.irVersion = irVersion;
	}

	/**
	 * Only the bytes of the last int-sized block are returned here.
	 */
	public byte [] getLcduData()
	{
		return lcduData;
	}

	public void setLcduData(byte [] lcduData)
	{
		this.lcduData = lcduData;
	}

	public int getLcduDataCount()
	{
		return lcduDataCount;
	}

	public void setLcduDataCount(int lcduDataCount)
	{
		this.lcduDataCount = lcduDataCount;
	}

	public Vector getCellCoverage()
	{
		return cellCoverage;
	}

	public void setCellCoverage(Vector cellCoverage)
	{
		this.cellCoverage = cellCoverage;
	}

	public int getCellCoverSampleCount()
	{
		return cellCoverSampleCount;
	}

	public void setCellCoverSampleCount(int cellCoverSampleCount)
	{
		this.cellCoverSampleCount = cellCoverSampleCount;
	}

	public int getLcduFullSize()
	{
		return lcduFullSize;
	}

	public void setLcduFullSize(int lcduFullSize)
	{
		this.lcduFullSize = lcduFullSize;
	}

	public int getLcduCompressed()
	{
		return lcduCompressed;
	}

	public void setLcduCompressed(int lcduCompressed)
	{
		this.lcduCompressed = lcduCompressed;
	}
}
