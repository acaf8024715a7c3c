package com.seltetra.klara.common.objlayerSLX;

import com.seltetra.klara.common.enc.CryptoUtil;
import com.seltetra.klara.common.ktutil.Format;
import com.seltetra.klara.common.ktutil.KTUtil;
import com.seltetra.klara.common.ktutil.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * This is the class Image,which has the following data members,image width
 * image height,pixelDataSize,imageVersion description and imageData.
 * 
 */
public class Image implements Serializable {
	//
	// Finals
	//
	public static final boolean SAVE_DB = false;

	private int magicCookie = MagicCookie.MAGIC_COOKIE_IMAGE;

	/**
	 * The version of this image; the upper 16 bits of the stored value hold
	 * the encryption version.
	 */
	private int imageVersion;

	private int compress;

	/**
	 * The width of this data.
	 */
	private int width;

	/**
	 * The height of this data.
	 */
	private int height;

	/**
	 * The length of data in bytes.
	 */
	private int pixelDataSize;

	/**
	 * Arbitrary text string associated with this image.
	 */
	private String description;

	/**
	 * The byte array containing the image data.
	 */
	private byte[] imageData;

	/**
	 * the rleCompressor class object.
	 */
	private RleCompressor rle;

	/**
	 * The length in bytes of the stored image data block.
	 */
	private int writeLen;

	/**
	 * Encryption version of the image, taken from the upper 16 bits of the
	 * stored version, else 0.
	 */
	private int encrVer;

	/**
	 * Indicates whether the image data is encrypted (1) or not.
	 */
	private int encrypting;

	private Vector supportingDataVector;

	private int pixSizeNm;
	
	/**
	 * Number of leading bytes that are encrypted in compressed image data.
	 */
	private int comprEncrLen = 32;
	
	private boolean isCompressed = false;
	/**
	 * Number of supporting data blocks.
	 */
	private short sdBlocks;
	
	private boolean swaped = false;

	// if the file is encrypted, this value should set to true
	private boolean isdecrypt = false;

	private int unEncryptedBytes;

	private int encryptedBytes;

	private CryptoUtil cryptoUtil;
	
	//
	// Parsed out from the image description
	//
	private String type;

	private String name;

	private int feType;

	private int detectionIdx = -1; // Note: Detection index is ZERO based.

	private String viewAlias;

	private String pixelSize;

	private int bitDepth;

	private int focusOffset;

	private int planeId;

	private String lightMode;

	private int mode;

	private String imageDescription; // LNI image description

	private int iRVersion;
	
	private Recipe recipe;
	
	private ImageType imageType;
	
	int klarfImageId;
	
	private int sincHs, sincRes;
	
	private double[] sincArray;
	
	private SLXDefect slxDefect;
	
	private boolean lazyDecompress; 
	
	private boolean needDecompress;
	
	private boolean hasImageData;

	/**
	 * Default constructor
	 */
	public Image() throws Exception {
		int imageDataSize = width * height;
		imageData = new byte[imageDataSize];
	}

	/**
	 * Overload constructor
	 * 
	 * @param width
	 *            image width
	 * @param height
	 *            image height
	 */
	public Image(int width, int height) throws Exception {
		int imageDataSize = width * height;
	}
	
	public Image(DataInputStream dis, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil, int irVersion) throws Exception {
		this(dis, readImageData, decrypt, cryptoUtil, irVersion, null, null);
	}

	public Image(DataInputStream dis, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil, int irVersion, SLXDefect slxDefect) throws Exception {
		this(dis, readImageData, decrypt, cryptoUtil, irVersion, null, null, slxDefect);
	}

	public Image(DataInputStream dis, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil, int irVersion, 
			Recipe recipe, ImageType imageType) throws Exception {
		this(dis, readImageData, decrypt, cryptoUtil, irVersion, recipe, imageType,null);
	}
	
	public Image(DataInputStream dis, boolean readImageData, boolean decrypt, CryptoUtil cryptoUtil, int irVersion, 
			Recipe recipe, ImageType imageType, SLXDefect slxDefect) throws Exception {
		this.recipe = recipe;
		this.imageType = imageType;
		this.cryptoUtil = cryptoUtil;
		this.slxDefect = slxDefect;

		lazyDecompress = Boolean.getBoolean("SLXDefect.image.lazyDecompress");
		this.needDecompress = false;
		
		hasImageData = readImageData;
		verifyMagicCookie(dis.readInt());
		// Save the IR Version during image creation from the binary data block.
		iRVersion = irVersion;
		// Get the version information.
		imageVersion = dis.readInt();
		// Strip off the encryption version.
		encrVer = imageVersion & 0xffff0000;
		if (encrVer > 0)
			imageVersion = imageVersion & 0x0000ffff;

		if (imageVersion == 7)
			isCompressed = true;
		if (isCompressed) {

			width = dis.readInt();
			height = dis.readInt();

			pixelDataSize = dis.readInt();

			setDescription(KTUtil.byteReader(dis));
			if ((iRVersion > 340 && iRVersion < 600)
					|| iRVersion >= 660) {
				this.initMultiPassMultiPlaneImageType();
			}

			pixSizeNm = dis.readInt();
			writeLen = dis.readInt();
			if (readImageData) {
				int pixels = pixelCount();
				imageData = readBlock(dis, writeLen);
				// This is version 7 data. Only the first 32 bytes of the
				// data are encrypted, so only those are decrypted, and only
				// when decryption is requested.
				byte[] tImageData = new byte[writeLen];
				if (decrypt && imageData.length >= 32) {
					tImageData = cryptoUtil.decrypt(imageData, this.comprEncrLen);
					this.isdecrypt = true;
					for (int i = 0; i < 32; i++) {
						imageData[i] = tImageData[i];
					}
				}
				
				tImageData = null;
				
				// The image is compressed in a byte array. 
				// With lazy decompression it is only decompressed when actually needed.
				if (this.lazyDecompress)
					this.needDecompress = true;
				else {
					byte[] tmpImageData = new byte[pixels];
					try {
						// Decompress the bytes
						Inflater decompresser = new Inflater(false);
						decompresser.setInput(imageData, 0, imageData.length);
						decompresser.inflate(tmpImageData);
						decompresser.end();
					} catch (Exception e) {
						Log.out(1, "Error while uncompressing image data.");
						// Kept as read (e.g. still encrypted): written back unchanged,
						// and getImageData reports the error.
						this.needDecompress = true;
					}
					if (!this.needDecompress)
						this.imageData = tmpImageData;
				}
			} else {
				dis.skipBytes(writeLen);
			}
			if (imageVersion >= 6) {
				supportingDataVector = new Vector();
				readSupportingData(dis, imageVersion);
			}
		} else {
			// get compression type
			if ((imageVersion <= 2) && (imageVersion <= 6))
				compress = dis.readInt();

			if (imageVersion > 3)
				encrypting = dis.readInt();

			width = dis.readInt();
			height = dis.readInt();

			pixelDataSize = dis.readInt();

			setDescription(KTUtil.byteReader(dis));
			if ((iRVersion > 340 && iRVersion < 600)
					|| iRVersion >= 660) {
				this.initMultiPassMultiPlaneImageType();
			}

			if (imageVersion >= 6)
				pixSizeNm = dis.readInt();

			if (imageVersion >= 3) // space for all the data blocks...
				writeLen = dis.readInt();

			if (readImageData && imageVersion < 3)
				imageData = new byte[writeLen];

			if (!decrypt && imageVersion >= 3 && readImageData)
				imageData = readBlock(dis, writeLen);
			else if (imageVersion >= 3 && readImageData) {
				if (imageVersion >= 4 && encrypting == 1 && writeLen > 0) {
					unEncryptedBytes = writeLen % 8;
					encryptedBytes = writeLen - unEncryptedBytes;
					if (unEncryptedBytes > 0) {
						imageData = readBlock(dis, writeLen);
						isdecrypt = true;
						byte[] unEncryptedByteArray = new byte[unEncryptedBytes];
						int tmpUnEcryptedByes = encryptedBytes;
						for (int imgData = 0; imgData < unEncryptedBytes; imgData++) {
							unEncryptedByteArray[imgData] = imageData[tmpUnEcryptedByes];
							tmpUnEcryptedByes++;
						}
						// This is decryption, not encryption: the array holds
						// the decrypted leading bytes.
						byte[] encryptedByteArray = cryptoUtil.decrypt(imageData, encryptedBytes);
						try {
							System.arraycopy(encryptedByteArray, 0, imageData,	0, encryptedByteArray.length);
							System.arraycopy(unEncryptedByteArray, 0, imageData, encryptedByteArray.length, unEncryptedByteArray.length);
						} catch (Exception e) {
							Log.out(1, "System.arraycopy Error");
							throw e;//rethrow
						}
					} else {
						imageData = readBlock(dis, writeLen);
						imageData=cryptoUtil.decrypt(imageData, writeLen);//decrypt the image
						isdecrypt = true;
					}
				} else {
					imageData = readBlock(dis, writeLen);
				}
			} else
				dis.skipBytes(writeLen);

			if (imageVersion >= 6) {
				supportingDataVector = new Vector();
				readSupportingData(dis, imageVersion);
			}

			// only used when image version <=2
			if (imageVersion <= 2) {
				if (compress == 0) {
					int imageDataSize = pixelCount();
					if (readImageData) {
						imageData = readBlock(dis, imageDataSize);
					} else {
						dis.skipBytes(imageDataSize);
					}
				} else
		
				{
					if (width * height != 0)
						rle = new RleCompressor(dis);
				}
		
				
			}
		}
	}

	/**
	 * Method writeImageToStream
	 * 
	 * Write the Image object into the data stream.
	 * 
	 */
	public void writeImageToStream(DataOutputStream dos)
			throws Exception {
		if (imageVersion == 7) {
			dos.writeInt(magicCookie);
			dos.writeInt(imageVersion | encrVer);
			dos.writeInt(width);
			dos.writeInt(height);
			dos.writeInt(pixelDataSize);
			if (description == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(description.length());
				dos.writeBytes(description);
			}
			dos.writeInt(pixSizeNm);

			byte[] tmpImageData = null;
			if (imageData != null && imageData.length != 0) {
				if (needDecompress) {
					// The image data is still kept compressed.
					tmpImageData = imageData.clone();
				} else {
					// Compress the bytes
					Deflater decompresser = new Deflater();
					decompresser.setInput(imageData);
					decompresser.finish();
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] compressedBuffer = new byte[imageData.length];
					int compressedDataLength = 0;
					while (!decompresser.finished()) {
						int count = decompresser.deflate(compressedBuffer);
						bos.write(compressedBuffer, 0, count);
						compressedDataLength += count;
					}
					decompresser.end();
					if (compressedDataLength != writeLen) {
					}

					tmpImageData = bos.toByteArray();
				}
				// This is version 7 data. Only the first 32 bytes of the
				// data are encrypted, and only when the data was decrypted
				// on reading.
				byte[] tImageData = new byte[tmpImageData.length];
				if (isdecrypt && tmpImageData.length >= 32) {
					tImageData = cryptoUtil.encrypt(tmpImageData, this.comprEncrLen);
					for (int i = 0; i < 32; i++) {
						tmpImageData[i] = tImageData[i];
					}
				}

			}

			dos.writeInt(tmpImageData == null ? 0 : tmpImageData.length);
			if (tmpImageData != null) {
				// Write out the compressed image
				dos.write(tmpImageData);
			}

			if (imageVersion >= 6)
				witeSupportingData(dos, imageVersion);
			
		} else {
			// write the file header which is common to any type of file..
			dos.writeInt(magicCookie);
			dos.writeInt(imageVersion | encrVer);

			// get compression type
			if (imageVersion <= 2) // This constant specifies the image
				// compression type.
				dos.writeInt(compress);

			if (imageVersion > 3)
				dos.writeInt(encrypting);

			dos.writeInt(width);
			dos.writeInt(height);
			dos.writeInt(pixelDataSize);
			if (description == null) {
				dos.writeInt(0);
				dos.writeBytes("");
			} else {
				dos.writeInt(description.length());
				dos.writeBytes(description);
			}

			if (imageVersion >= 6)
				dos.writeInt(pixSizeNm);

			if (imageVersion >= 3) // Length of the image data block
				dos.writeInt(imageData == null ? 0 : writeLen);

			if (imageVersion >= 3) {
				if (!isdecrypt) {
					if (imageData != null && imageData.length != 0) {
						dos.write(imageData);
					}
				}
				else {
					if (imageVersion >= 4 && encrypting == 1 && writeLen > 0) {
						if (unEncryptedBytes > 0) {
							// encrypt the leading bytes and write the tail as it is
							byte[] unEncryptedByteArray = new byte[unEncryptedBytes];
							int tmpUnEcryptedByes = encryptedBytes;
							for (int imgData = 0; imgData < unEncryptedBytes; imgData++) {
								unEncryptedByteArray[imgData] = imageData[tmpUnEcryptedByes];
								tmpUnEcryptedByes++;
							}
							byte[] encryptedByteArray = cryptoUtil.encrypt(imageData, encryptedBytes);
							byte[] tmpImageData = new byte[imageData.length];
							try {
								System.arraycopy(encryptedByteArray, 0, tmpImageData,	0, encryptedByteArray.length);
								System.arraycopy(unEncryptedByteArray, 0, tmpImageData, encryptedByteArray.length, unEncryptedByteArray.length);
							} catch (Exception e) {
								Log.out(1, "System.arraycopy Error");
								throw e;//rethrow
							}
							dos.write(tmpImageData);
						}
						else
							dos.write(cryptoUtil.encrypt(imageData, writeLen));//encrypt the image
					} else {
						if (imageData != null && imageData.length != 0)
							dos.write(imageData);
					}
				}
				if (imageVersion >= 6)
					witeSupportingData(dos, imageVersion);
			}

			// only used when image version <=2
			if (imageVersion <= 2) {
				if (imageData != null && imageData.length != 0) {
					//write the uncompressed image data
					if (compress != 1) {
						dos.write(imageData);
					}
				}

				//write the Rle compress image
				if (compress == 1) {//RLE compression
					if (width * height != 0)
						rle.writeRleCompressorToStream(dos);
				}
			}
		}
	}

	/**
	 * Overload constructor, used to generate empty images
	 * <p>
	 * 
	 * @param emptyImage
	 *            The width and height of the image and the value of every pixel
	 */
	public Image(int emptyImage) throws Exception {
		imageVersion = 2;
		compress = 0;
		width = emptyImage;
		height = emptyImage;
		pixelDataSize = 32;
		setDescription("Empty Image");
		int imageDataSize = width * height;
		imageData = new byte[imageDataSize];
		for (int imgData = 0; imgData < imageDataSize; imgData++) {
			imageData[imgData] = (byte) emptyImage;
		}
	}

	// Reads the supporting data blocks that follow the image data.
	private void readSupportingData(DataInputStream dis, int imageVersion)
			throws Exception {
		sdBlocks = dis.readShort();
		for (int i = 0; i < sdBlocks; i++) {
			int sizeOfSupportingData = dis.readInt();
			byte[] supportingData = readBlock(dis, sizeOfSupportingData);
			supportingDataVector.addElement(supportingData);
		}
	}

	// Reads a data block of the given length, growing the buffer only as
	// the bytes actually arrive from the stream.
	private static byte[] readBlock(DataInputStream dis, int len) throws IOException {
		if (len < 0)
			throw new IOException("Invalid data block length: " + len);
		int chunk = Math.min(len, 65536);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(chunk);
		byte[] buffer = new byte[chunk];
		int remaining = len;
		while (remaining > 0) {
			int count = dis.read(buffer, 0, Math.min(remaining, buffer.length));
			if (count < 0)
				throw new EOFException("Unexpected end of data block, expected " + len + " bytes");
			bos.write(buffer, 0, count);
			remaining -= count;
		}
		return bos.toByteArray();
	}

	// Returns width * height, rejecting negative or overflowing sizes.
	private int pixelCount() throws IOException {
		long count = (long) width * height;
		if (width < 0 || height < 0 || count > Integer.MAX_VALUE)
			throw new IOException("Invalid image size: " + width + "x" + height);
		return (int) count;
	}

	private void witeSupportingData(DataOutputStream dos, int imageVersion)
			throws Exception {
		dos.writeShort(sdBlocks);
		byte[] supportingData = null;
		for (int i = 0; i < supportingDataVector.size(); i++) {
			supportingData = (byte[]) supportingDataVector.elementAt(i);
			dos.writeInt(supportingData.length);
			dos.write(supportingData);
		}
	}
	
	public String createKey(String keyMaterial) {
		return "";
	}	

	/**
	 * Method Image.getMagicCookie
	 * 
	 * Get the Magic number for this object.
	 * 
	 */
	public int getMagicCookie() {
		return magicCookie;
	}

	/**
	 * Method verifyMagicCookie
	 * 
	 * This method will check whether the magic number matches against the
	 * reading value.
	 * 
	 */
	public void verifyMagicCookie(int magicCookieImage) throws Exception {
		if (magicCookieImage != magicCookie) {
			throw new Exception("This is not a Image file, actual:"
					+ magicCookieImage + ", expect:" + magicCookie);
		}
	}

	/**
	 * Get the version number of this object.
	 * 
	 * @return int This method returns an integer for the version number of the
	 *         image object.
	 */
	public int getImageVersion() {
		return imageVersion;
	} // End of ImageGetVersion

	/**
	 * Set the version number of this object.
	 * 
	 * @param version
	 *            The version number to set this object to.
	 */
	public void setImageVersion(int version) {
		imageVersion = version;
	} // End of ImageSetVersion

	public int getCompress() {
		return compress;
	}

	public void setCompress(int compress) {
		this.compress = compress;
	}

	/**
	 * Get the image width of this object.
	 * 
	 * @return int This method returns an integer for the image width of the
	 *         image object.
	 */
	public int getWidth() {
		return width;
	} // End of ImageGetWidth

	/**
	 * Set the image width of this object.
	 * 
	 * @param width
	 *            The image width to set this object to.
	 */
	public void setWidth(int width) {
		this.width = width;
	} // End of ImageSetWidth

	/**
	 * Get the height of this object.
	 * 
	 * @return int This method returns an integer for the height of the image
	 *         object.
	 */
	public int getHeight() {
		return height;
	} // End of ImageGetHeight

	/**
	 * Set the height of this object.
	 * 
	 * @param height
	 *            The height to set this object to.
	 */
	public void setHeight(int height) {
		this.height = height;
	} // End of ImageSetHeight

	/**
	 * Get the pixelDataSize of this object.
	 * 
	 * @return int This method returns an integer for the pixelDataSize of the
	 *         image object.
	 */
	public int getPixelDataSize() {
		return pixelDataSize;
	} // End of ImageGetPixelDataSize

	/**
	 * Set the pixelDataSize for this object.
	 * 
	 * @param pixelDataSize
	 *            The pixelDataSize to set this object to.
	 */
	public void setPixelDataSize(int pixelDataSize) {
		this.pixelDataSize = pixelDataSize;
	} // End of ImageSetPixelDataSize

	/**
	 * Get the description of this object.
	 * 
	 * @return String This method returns an String for the image object.
	 */
	public String getDescription() {
		return description;
	} // End of ImageGetDescription

	/**
	 * Set the description of this object.
	 * 
	 * @param description
	 *            The description to set this object to.
	 */
	public void setDescription(String description) {
		this.description = description;
	} // End of ImageSetDescription

	/**
	 * Get the imageData of this object.
	 * 
	 * @return the image data, decompressed if it is still kept compressed
	 */
	public byte[] getImageData() {
		// Only decompress when the data is still kept compressed.
		if (!this.needDecompress) {
			return this.imageData;
		}
		
		// Decompress on the fly.
		byte[] tmpImageData = new byte[getWidth() * getHeight()];
		try {
			// Decompress the bytes
			Inflater decompresser = new Inflater(false);
			decompresser.setInput(imageData, 0, imageData.length);
			decompresser.inflate(tmpImageData);
			decompresser.end();			
		} catch (Exception e) {
			Log.out(1, "Error while uncompressing image data. caused by "
					+ e.getMessage());
			throw new IllegalStateException("Error while uncompressing image data.", e);
		}
		
		return tmpImageData;
	} // End of ImageGetImageData

	public void setData(byte[] imageData) {
		this.imageData = imageData;
	}

	/**
	 * Get the RleCompressor Object of this object.
	 * 
	 * @return RleCompressor The object of RleCompressor
	 */
	public RleCompressor getRle() {
		return rle;
	}

	/**
	 * Set RleCompressor Object for this object.
	 * 
	 * @param rleComp
	 *            the object of RleCompressor
	 */
	public void setRleCompressObject(RleCompressor rleComp) {
		this.rle = rleComp;
	} // End of ImageSetRleCompressObject

	/*
	 * Create Image Object for Version7
	 */
	public void ImageV7(DataInputStream dis, boolean readImageData,
			boolean decrypt) throws Exception {

		boolean skipOver = true;

		// Strip off the encryption version.
		encrVer = (imageVersion) & 0xffff0000;
		if (encrVer != 0)
			imageVersion = imageVersion & 0x0000ffff;
		boolean isCompressed = false;
		if (imageVersion >= 7)
			isCompressed = true;
		if (isCompressed) {

			width = dis.readInt();
			height = dis.readInt();

			pixelDataSize = dis.readInt();

			setDescription(KTUtil.byteReader(dis));
			if ((iRVersion > 340 && iRVersion < 600)
					|| iRVersion >= 660) {
				this.initMultiPassMultiPlaneImageType();
			}

			pixSizeNm = dis.readInt();
			writeLen = dis.readInt();
			imageData = readBlock(dis, writeLen);
		}

		if (imageVersion >= 6) {
			supportingDataVector = new Vector();
			readSupportingData(dis, imageVersion);
		}
	}

	public void printImages() {
		Log.out(1, "Image ver " + imageVersion + " " + "Image width " + width + "Image height " + height);
		Log.out(1, "EncrVer " + encrVer + "Image Version " + imageVersion +
							" Image Size " + (width * height));
	}

	public void writeImagesToFile(DataOutputStream dos) throws Exception {
		if (imageData != null && (width * height) != 0) {
			dos.writeInt(width);
			dos.writeInt(height);
			dos.write(imageData);
		}
	}

	public int getEncrVer() {
		return encrVer;
	}

	public void setEncrVer(int newEencrVer) {
		this.encrVer = newEencrVer;
	}

	public int getEncrypting() {
		return encrypting;
	}

	public void setEncrypting(int ifEncrypting) {
		this.encrypting = ifEncrypting;
	}

	public int getWriteLen() {
		return writeLen;
	}

	public void setWriteLen(int writeLen) {
		this.writeLen = writeLen;
	}

	public Vector getSupportingDataVector() {
		return this.supportingDataVector;
	}

	public void setSupportingDataVector(Vector newSupportingDataVector) {
		this.supportingDataVector = newSupportingDataVector;
	}

	public int getPixSizeNm() {
		return this.pixSizeNm;
	}

	public void setPixSizeNm(int newPixSizeNm) {
		this.pixSizeNm = newPixSizeNm;
	}

	public void setImageData(byte[] newImageData) {
		this.imageData = newImageData;
	}

	/*
	 * Returns the name given by the Name= entry of the description field, or
	 * the whole description if there is no such entry.
	 */
	public String getLNIImageTypeString() {
		String imageTypeString = this.description;
		StringTokenizer token = new StringTokenizer(imageTypeString, " ");
		String str;
		int i = 0;
		while (token.hasMoreTokens()) {
			str = token.nextToken();
			if (str.startsWith("Name=")) {
				str = str.substring(6);
				int length = str.length();
				imageTypeString = str.substring(0, length - 1);
				break;
			}
			i++;
		}
		return imageTypeString;

	}

	/**
	 * Method isSwaped
	 * 
	 * Method used to check whether the image array has been swapped around to
	 * reflect new 0,0 start point specification for all resource image data.
	 * 
	 */
	public boolean isSwaped() {
		return swaped;
	}

	/**
	 * Method setSwaped
	 * 
	 * Set status of this image in terms of it's 0,0 point
	 * 
	 */
	public void setSwaped(boolean swap) {
		swaped = swap;
	}

	public void initMultiPassMultiPlaneImageType() throws Exception {
		String imageTypeString = this.description;
		StringTokenizer token = new StringTokenizer(imageTypeString, " ");
		String str;
		int i = 0;
		while (token.hasMoreTokens()) {
			str = token.nextToken();
			if (str.startsWith("Type=")) {
				str = str.substring(6);
				int length = str.length();
				type = str.substring(0, length - 1);
			} else if (str.startsWith("Name=")) {
				str = str.substring(6);
				int length = str.length();
				name = str.substring(0, length - 1);
			} else if (str.startsWith("feType=")) {
				str = str.substring(7);
				int length = str.length();
				Integer integer = new Integer(str.substring(1, length - 1));
				feType = integer.intValue();
			} else if (str.startsWith("DetectionIdx=")) {
				str = str.substring(13);
				int length = str.length();
				Integer integer = new Integer(str.substring(1, length - 1));
				
				// Note: Detection index is ZERO based.
				if (integer.intValue() == -1)
					detectionIdx = 0;
				else
					detectionIdx = integer.intValue();
			} else if (str.startsWith("ViewAlias=")) {
				str = str.substring(11);
				int length = str.length();
				viewAlias = str.substring(0, length - 1);
			} else if (str.startsWith("PixelSize=")) {
				str = str.substring(11);
				int length = str.length();
				pixelSize = str.substring(0, length - 1);
			} else if (str.startsWith("BitDepth=")) {
				str = str.substring(9);
				int length = str.length();
				Integer integer = new Integer(str.substring(1, length - 1));
				bitDepth = integer.intValue();
			} else if (str.startsWith("FocusOffset=")) {
				str = str.substring(13);
				int length = str.length();
				Integer integer = new Integer(str.substring(0, length - 1));
				focusOffset = integer.intValue();
			} else if (str.startsWith("PlaneId=")) {
				str = str.substring(8);
				int length = str.length();
				Integer integer = new Integer(str.substring(1, length - 1));
				planeId = integer.intValue();
			} else if (str.startsWith("LightMode=")) {
				str = str.substring(11);
				int length = str.length();
				lightMode = str.substring(0, length - 1);
	
				if (lightMode.equalsIgnoreCase("ReflectedPrime"))
					lightMode = "Reflected";
	
				if (lightMode.equalsIgnoreCase("TransmittedPrime"))
					lightMode = "Transmitted";
			} else if (str.startsWith("Mode=")) {
				str = str.substring(5);
				int length = str.length();
				Integer integer = new Integer(str.substring(1, length - 1));
				mode = integer.intValue();
			}
			i++;
		}
	
		if (type != null && feType >= 200) {
			name += lightMode + "Plane" + planeId + "Pass" + detectionIdx;
		}
	}

	public void printLniImageType() {
		System.out.println("imageDescription = " + imageDescription);
		System.out.println(" type =  " + type);
		System.out.println(" Name =  " + name);
		System.out.println(" feType =  " + feType);
		System.out.println(" DetectionIdx =  " + detectionIdx);
		System.out.println(" PixelSize =  " + pixelSize);
		System.out.println(" bitDepth =  " + bitDepth);
		System.out.println(" focusOffset =  " + focusOffset);
		System.out.println(" PlaneId =  " + planeId);
		System.out.println(" LightMode =  " + lightMode);
		System.out.println(" Mode =  " + mode);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFeType() {
		return feType;
	}

	public void setFeType(int feType) {
		this.feType = feType;
	}

	public int getDetectionIdx() {
		return detectionIdx;
	}

	public void setDetectionIdx(int detectionIdx) {
		this.detectionIdx = detectionIdx;
	}

	public int getIntFocusOffset() {
		return focusOffset;
	}

	public void setIntFocusOffset(int focusOffset) {
		this.focusOffset = focusOffset;
	}

	public int getPlaneId() {
		return planeId;
	}

	public void setPlaneId(int planeId) {
		this.planeId = planeId;
	}

	public String getLightMode() {
		return lightMode;
	}

	public void setLightMode(String lightMode) {
		this.lightMode = lightMode;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setPixelSize(String pixelSize) {

	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getViewAlias() {
		return viewAlias;
	}

	public void setViewAlias(String viewAlias) {
		this.viewAlias = viewAlias;
	}

	public int getBitDepth() {
		return bitDepth;
	}

	public void setBitDepth(int bitDepth) {
		this.bitDepth = bitDepth;
	}

	public int getFocusOffset() {
		return focusOffset;
	}

	public void setFocusOffset(int focusOffset) {
		this.focusOffset = focusOffset;
	}

	public String getImageDescription() {
		return imageDescription;
	}

	public void setImageDescription(String imageDescription) {
		this.imageDescription = imageDescription;
	}

	public String getPixelSize() {
		return pixelSize;
	}
	
	/*
	 * Resamples this gray level image according to the given zoom ratio,
	 * using a windowed sinc filter when sinc is true.
	 */
	public void upsampleImage(float zoom, boolean sinc) throws Exception {
		initSinc(); //don't bother to check if zoom > 1
		
		int w = this.getWidth(), h = this.getHeight();
		Image16 dest = new Image16(w, h);
		Image16 src = new Image16(w, h, getImageData());

		float iz = 1f/zoom;
		Log.out(10,"iz ="+iz);
		float sx, sy;
		float sx0, sy0;
		Format format3f = new Format("%.3f");
		sx0 = (float) ((1f - iz)*(w - 1)*0.5);
		sy0 = (float) ((1f - iz)*(h - 1)*0.5);
		String tempStr = " "+format3f.format(sx0);
		Float newFloat = new Float(tempStr);
		sx0 = newFloat.floatValue();
		tempStr = " "+format3f.format(sy0);
		newFloat = new Float(tempStr);
		sy0 = newFloat.floatValue();
		Log.out(10," newFloat sx0 = "+sx0);
		Log.out(10," newFloat sy0 = "+sy0);
		
		if (sinc) {
			int origSincHs = sincHs;
			if (sx0 < sincHs-1 || sy0 < sincHs-1) {
				int hs = (int) ( Math.min(sx0, sy0) + 1 );
				if ( hs > 0 ) {
					sincHs = hs;
					Log.out(1,"upsImage: setting sincHs to "+sincHs);
					initSinc();
				} else {
					Log.out(1,"upsImage: invalid image/filter size");
				}
			}

			int hs = sincHs;
			double [][] row = new double [h][w];
		    
			for (int y=0; y<h; y++) {
				int x0, x1;
				sx = sx0;
				double sum, norm;
				for (int dx=0; dx < w; dx++) {
					x0 = (int) sx - hs +1;  x1 = x0 + hs*2;
					sum = 0; norm = 0;
					for (int x=x0; x < x1; x++) {
						if (zoom == 1d && x >= w) {
							break;
						}
						double coef = windowedSinc(x-sx);
						sum += src.getImageDataAt(x, y) * coef;
						norm += coef;
					}
					row[y][dx] = sum/norm;
					sx += iz;
				}
			}
		    
			for (int x=0; x<w; x++) {
				int y0, y1; 
				sy = sy0;
				double sum, norm;
				for (int dy=0; dy < h; sy += iz, dy++) {
					y0 = (int)sy - hs + 1; y1 = y0 + hs*2;
					sum = 0; norm = 0;
					for (int y=y0; y < y1; y++) {
						if (zoom == 1d && y >= h) break;
						double coef = windowedSinc(y-sy);
						sum += row[y][x] * coef;
						norm += coef;
					}
					dest.setImageData(x, dy, (short)(int) Math.max(0,Math.min(255, sum/norm+0.5)));
				}
			}
			
			// When the image data is kept compressed, compress the result
			// again to save memory.
			byte[] tmpImageData = new byte[dest.getData().length];
			for (int i = 0; i < dest.getData().length; i++) {
				tmpImageData[i] = (byte) dest.getData()[i];
			}
			if (needDecompress) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				Deflater compressor = new Deflater();
				compressor.setInput(tmpImageData);
				compressor.finish();
				byte[] buffer = new byte[1024];
				while (!compressor.finished()) {     
				      int count = compressor.deflate(buffer);   
				      bos.write(buffer, 0, count);
				  } 
				compressor.end();
				this.imageData = bos.toByteArray();
				bos.close();
			}
			else {
				this.imageData = tmpImageData;
			}
			
			if (origSincHs != sincHs) {
				sincHs = origSincHs;
				Log.out(10," restore sincHs to "+sincHs);
				initSinc();
			}
		} else {
			sy = sy0;
			for (int y=0; y<h; y++, sy+=iz) {
				sx = sx0;
				for (int x=0; x < w; x++, sx+=iz) {
				}
			}
		}
		sincArray = null;
	}

	public void initSinc() {
		if (sincArray != null) return;
		sincHs = 6;
		sincRes = 1000;
		double dx = 1d/sincRes;
		sincArray = new double [(sincHs+1)*sincRes];
		for (int i=0; i < (sincHs+1)*sincRes; i++) {
			double x = i*dx;
			double coef = sinc(Math.PI*x);
			coef *= ( 0.54 - 0.46*Math.cos( 2*Math.PI*((x - sincHs)/(2*sincHs)) ) );
			sincArray[i] = coef;
		}
	}      

	double sinc(double x) {
		return (x == 0.0) ? 1.0 : Math.sin(x)/x;
	}

	double windowedSinc(double x) {
		return sincArray[(int)(Math.abs(x)*sincRes)];
	}

	/**
	 * @return true if the image has imageData else false;
	 */
	public boolean getHasImageData() {
		return hasImageData;
	}

	public void setHasImageData(boolean hasImageData) {
		this.hasImageData = hasImageData;
	}

	/**
	 * @param needDecompress true to need decompress else false
	 */
	public void setNeedDecompress(boolean needDecompress) {
		this.needDecompress = needDecompress;
	}

	/**
	 * @return true if there is a need to decompress.
	 */
	public boolean getNeedDecompress() {
		return this.needDecompress;
	}
}
