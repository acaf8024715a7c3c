/*
 * Shows a non-modal message dialog titled "Message" from its own thread. It then sleeps about one
 * second before hiding and disposing the dialog.
 */
package com.seltetra.klara.common.ktutil;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class TransientDialogThread extends Thread {
  Component parentComponent;
  String message;
  JDialog dialog;
  public TransientDialogThread(Component pComponent, String msg)
  {

  	parentComponent = pComponent;
  	message = msg;
  }
  public synchronized void run()
  {
    JOptionPane optionPane = new JOptionPane(message);
    dialog = optionPane.createDialog(parentComponent, "Message");
    dialog.setModal(false);
    dialog.setVisible(true);
    try
    {
    	Thread.sleep(1000);
    	dialog.setVisible(false);
    	dialog.dispose();
    }
    catch(Exception excep)
    {
    }
	}
}
