/*
 * Turns decoded defect images into grayscale BufferedImages and either stores them as numbered
 * TIFF files through JAI or pushes them into an ImageIterator. createTiffFiles works on the Vector
 * held by the instance. createTiffFilesFromImageVector works on the Vector passed to it and needs
 * setImageIterator to have been called first. Serialization uses default field handling.
 */
package com.seltetra.klara.common.klarf;

import java.awt.Point;
import java.awt.image.BandedSampleModel;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferShort;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.media.jai.JAI;

public class KlarfTiffFileCreator implements Serializable {


    /**
     * Elements are KlarfDefectImage or null, and null slots are skipped.
     */
    private Vector imageVector = new Vector();
    private ImageIterator iterator;

    public KlarfTiffFileCreator() {
    }


    public KlarfTiffFileCreator(Vector imgVector) {
        imageVector = imgVector;
    }


    public void createTiffFiles(String imgFile) throws Exception {

        // Files are named by position in the Vector, so a null at index 2 leaves no 2.tif;
        // numbering is not compacted: imgFile/0.tif, imgFile/1.tif, and so on.
        for (int img = 0; img < imageVector.size(); img++) {
            if (imageVector.elementAt(img) != null) {
                KlarfDefectImage defectImage = (KlarfDefectImage) imageVector.elementAt(img);
                BufferedImage bufferedImage = defectImage.getBuffedImage();
                JAI.create("filestore", bufferedImage, imgFile + "/" + img + ".tif", "TIFF");
            }
        }
    }


    public void createTiffFilesFromImageVector(Vector imgVector, int defectID,
                                               Vector tiffFileNamesVector, File dirPath) throws Exception {
        int width, height;
        // Each non-null image becomes a single-band raster over its own sample array, which must
        // hold at least width*height samples; for example, a 100x50 image needs 5000.
        for (int ii = 0; ii < imgVector.size(); ii++) {
            KlarfDefectImage defectImage = (KlarfDefectImage) imgVector.elementAt(ii);
            if (defectImage == null) {
                continue;
            }
            width = defectImage.getImageWidth();
            height = defectImage.getImageHeight();
            // 16-bit samples go into a TYPE_USHORT_GRAY image, so stored shorts read as unsigned
            // 0..65535; otherwise 8-bit bytes go into TYPE_BYTE_GRAY.
            if (defectImage.isShortImagedata()) {
                short[] shortImageData = defectImage.getImageShortData();
                defectImage.getSurfaceID();
                System.out.println("isShortImagedata");
                BandedSampleModel bsm = new BandedSampleModel(DataBuffer.TYPE_SHORT, width, height, 1);
                DataBufferShort dataBufferShort = new DataBufferShort(shortImageData, shortImageData.length);

                // new Point() puts the raster origin at 0,0, matching the BufferedImage that
                // setData copies into.
                WritableRaster writableRaster = Raster.createWritableRaster(bsm, dataBufferShort, new Point());
                BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_USHORT_GRAY);
                bufferedImage.setData(writableRaster);
                // Images reach the iterator in Vector order, one per non-null entry.
                iterator.pushImage(bufferedImage);
            } else {
                if (defectImage != null) {
                    byte[] imageData = defectImage.getImageData();
                    defectImage.getSurfaceID();
                    BandedSampleModel bsm = new BandedSampleModel(DataBuffer.TYPE_BYTE, width, height, 1);
                    DataBufferByte dataBufferByte = new DataBufferByte(imageData, imageData.length);

                    WritableRaster writableRaster = Raster.createWritableRaster(bsm, dataBufferByte, new Point());
                    BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
                    bufferedImage.setData(writableRaster);
                    iterator.pushImage(bufferedImage);
                }
            }
        }
    }

    public void setImageVector(Vector newImageVector) {
        imageVector = newImageVector;
    }

    /**
     * Returns the held Vector of KlarfDefectImage entries, not a single image.
     */
    public Vector getBuffedImage() {
        return imageVector;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
    }

    public void setImageIterator(ImageIterator iterator) {
        this.iterator = iterator;
    }
}
