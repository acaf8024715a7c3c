package com.seltetra.klara.common.klarf;

import com.seltetra.klara.common.ktutil.Log;

import java.awt.image.RenderedImage;
import java.util.Iterator;
import java.util.Vector;

/**
 * Passes images from a producer that calls pushImage to a consumer that iterates. Every method
 * synchronizes on this object.
 */
public class ImageIterator implements Iterator {

  /* Vector to hold the images */
  private Vector imgQueue    =new Vector();
  /* Flag to determine if the image reading was completed */
  private boolean imageReadNotCompleted =true;

  private int     counter            =0;
  private int     consumerCounter    =0;

  /**
   *  remove is not implemented.
   * 
   */
  public void remove() {}

  /**
   * if the Vector has some images, it will return true. Otherwise it will wait
   * until an image is pushed or the producer task has completed the writing,
   * and then returns whether an image is available.
   * 
   */
  public synchronized boolean hasNext() {
    if (imgQueue.size() > 0)
      return true;
    else {
      // The condition is re-checked after each wake, since notifyAll fires on every push. An
      // interrupt is printed and waiting resumes.
      while (imgQueue.size() == 0 && imageReadNotCompleted) {
        try {
          wait();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      if (imgQueue.size() > 0)
        return true;
      else
        return imageReadNotCompleted;
    }
  }

  /**
   * returns the element 
   * @return Object
   */
  public synchronized Object next() {
    // There is no empty check. If hasNext() has not returned true first, elementAt throws
    // ArrayIndexOutOfBoundsException.
    RenderedImage temp =(RenderedImage) imgQueue.elementAt(0);
    imgQueue.removeElementAt(0);
    consumerCounter++;
    return temp;
  }

  /**
   * pushes the image object to vector and notifies other waiting threads. if it
   * is null then the imageReadNotCompleted flag is false.
   * 
   * @param image
   */
  public synchronized void pushImage(RenderedImage image) {
    if (image != null) {
      counter++;
      imgQueue.add(image);
    } else {
      // A null image marks the end and is never queued.
      imageReadNotCompleted =false;
    }
    notifyAll();
  }

  /**
   * waits for all the images to be processed after the image reading process
   * is completed and then pushes the end of images notation.
   */
  public synchronized void finish() {
    // This polls every second because next() never notifies. wait() releases the lock so the
    // consumer can keep taking images.
    while (counter != consumerCounter) {
      try {
        wait(1000);
      } catch (Exception e) {
      }
    }
    pushImage(null);
    Log.out(1,"Number of images processed: "+counter);
  }

  /**
   * Returns the number of images received so far.
   * 
   * @return int
   */
  public synchronized int getCount() {
    return counter;
  }
}
