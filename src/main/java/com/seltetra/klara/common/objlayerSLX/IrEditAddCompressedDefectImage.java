/*
 * Reads and writes one record that attaches a compressed image to a defect: defect id, image type,
 * XML parameter string and an Image, in that fixed order. The constructor consumes the fields from
 * a stream, and the writer emits them in the same order, with the Image writing its own bytes.
 */
package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.KTUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class IrEditAddCompressedDefectImage 
{
	private int defId;
	private int imageType;
	private String xmlParams;
	private Image image;
	
	/**
	 * Reads must keep the writer's order. The flags, cryptoUtil and version are passed through to
	 * Image.
	 */
	public IrEditAddCompressedDefectImage(DataInputStream inIr, boolean readImageData, boolean dencrypt, CryptoUtil cryptoUtil, int iredVersion) throws Exception
	{
		defId = inIr.readInt();
		imageType = inIr.readInt();
		xmlParams = KTUtil.byteReader(inIr);
		image = new Image(inIr, readImageData, dencrypt, cryptoUtil, iredVersion);
	}

	public void writeIrEditAddCompressedDefectImage(DataOutputStream outIr) throws Exception
	{
        outIr.writeInt(defId);
        outIr.writeInt(imageType);
        // A null string is written as length 0 with no bytes. writeBytes keeps only the low byte
        // of each char.
        if(xmlParams == null)
        {
            outIr.writeInt(0);
            outIr.writeBytes("");
        }
        else
        {
        	outIr.writeInt(xmlParams.length());
            outIr.writeBytes(xmlParams);
        }
		image.writeImageToStream(outIr);
	}
	
	public int getDefId() {
		return defId;
	}

	public void setDefId(int defId) {
		this.defId = defId;
	}

	public int getImageType() {
		return imageType;
	}

	public void setImageType(int imageType) {
		this.imageType = imageType;
	}

	public String getXmlParams() {
		return xmlParams;
	}

	public void setXmlParams(String xmlParams) {
		this.xmlParams = xmlParams;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}
}
