package com.seltetra.klara.common.ktutil;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JDialog;

/**
 * Implements a workaround for a dialog focus problem on SunOS 5.6.
 * <p>
 * The problem is: If a component from a modal dialog is selected, the
 * <code>Window</code> that is obscured by the modal dialog loses focus and has
 * to be explicitly selected again.
 * <p>
 * The workaround: Really LET GO of the original modal dialog and create a new
 * one when this object is shown via <code>setVisible(true)</code>. When the
 * dialog is to go away via <code>setVisible(false)</code> throw away the new
 * dialog, copy relevant properties of it into the original and return control
 * to the original.
 */
public class KlaraDialog extends JDialog {

    /**
     * The first show displays this dialog itself. Every later show builds a replacement JDialog
     * instead.
     */
    private boolean isFirstTime = true;

    // Keep track if the underlying component is this or currentDialog
    private JDialog currentDialog = null;

    // focus listener for the always focus mode
    private FocusListener fl = null;

    /**
     * Creates a <code>KlaraDialog</code> with no title and that is not modal.
     */
    public KlaraDialog() {
        super();
    }

    /**
     * Creates a non-modal <code>KlaraDialog</code> with no title.
     * 
     * @param owner
     */
    public KlaraDialog(Frame owner) {
        super(owner);
    }

    /**
     * Creates a <code>KlaraDialog</code> with no title and with the specified
     * modality.
     * 
     * @param owner
     * @param modal
     */
    public KlaraDialog(Frame owner, boolean modal) {
        super(owner, modal);
        if (modal) {
            makeAlwaysFocus();
        }
    }

    /**
     * Creates a non-modal <code>KlaraDialog</code> with the specified title.
     * 
     * @param owner
     * @param title
     */
    public KlaraDialog(Frame owner, String title) {
        super(owner, title);
    }

    /**
     * Creates a <code>KlaraDialog</code> with the specified title and with the
     * specified modality.
     * 
     * @param owner
     * @param title
     * @param modal
     */
    public KlaraDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        if (modal) {
            makeAlwaysFocus();
        }
    }

    /**
     * Creates a <code>KlaraDialog</code> with no title and that is not modal.
     * 
     * @param owner
     */
    public KlaraDialog(Dialog owner) {
        super(owner);
    }

    /**
     * Creates a <code>KlaraDialog</code> with no title and with the specified
     * modality.
     * 
     * @param owner
     * @param modal
     */
    public KlaraDialog(Dialog owner, boolean modal) {
        super(owner, modal);
        if (modal) {
            makeAlwaysFocus();
        }
    }

    /**
     * Creates a non-modal <code>KlaraDialog</code> with the specified title.
     * 
     * @param owner
     * @param title
     */
    public KlaraDialog(Dialog owner, String title) {
        super(owner, title);
    }

    /**
     * Creates a <code>KlaraDialog</code> with the specified title and with the
     * specified modality.
     * 
     * @param owner
     * @param title
     * @param modal
     */
    public KlaraDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        if (modal) {
            makeAlwaysFocus();
        }
    }

    /**
     * On the first call this dialog is shown. On later calls a new JDialog is created with the
     * same owner, title and modality, and it takes over this dialog's content pane, size, location
     * and close operation.
     */
    private void showSunOSWorkaround() {
        if (isFirstTime) {
            // currentDialog could be this!
            currentDialog = this;
            super.setVisible(true);
            isFirstTime = false;
        } else {
            JDialog newDialog = null;
            String title = getTitle();
            boolean isModal = isModal();
            Window owner = getOwner();
            if (owner instanceof Dialog) {
                newDialog = new JDialog((Dialog) owner, title, isModal);
            } else {
                // Any owner that is not a Dialog is cast to Frame. Owners of other Window types
                // are not handled here.
                newDialog = new JDialog((Frame) owner, title, isModal);
            }
            currentDialog = newDialog;
            final JDialog replacement = newDialog;
            // A replacement hidden by its own close button is handed back to this dialog.
            replacement.addComponentListener(new ComponentAdapter() {
                public void componentHidden(ComponentEvent event) {
                    if (currentDialog == replacement) {
                        KlaraDialog.this.setVisible(false);
                    }
                }
            });
            // The same components move into the new dialog, so they are not rebuilt for each show.
            newDialog.setContentPane(getContentPane());
            // Properties are copied before the dialog is shown, so it opens at the last size and
            // position.
            copyProperties(this, newDialog);
            // For a modal dialog this call blocks until the replacement is hidden.
            newDialog.setVisible(true);
        }
    }

    /**
     * Shows or hides this <code>KlaraDialog</code> depending on the value of
     * parameter <code>visible</code>. This overriding implementation provides the
     * workaround for SunOS 5.6.
     * 
     * @param visible
     */
    public void setVisible(boolean visible) {
        // The workaround applies only on SunOS 5.6. Everywhere else this behaves as a plain
        // JDialog.
        if (isWorkaroundRequired()) {
            setVisibleSunOSWorkaround(visible);
        } else {
            super.setVisible(visible);
        }
    }

    /**
     * Hiding works in one of two ways. If this dialog is current, it is hidden normally. If a
     * replacement is current, the replacement is hidden, its state is copied back, and it is
     * disposed. If nothing was ever shown, hiding does nothing.
     */
    private void setVisibleSunOSWorkaround(boolean visible) {
        if (visible) {
            showSunOSWorkaround();
        } else {
            if (currentDialog != null) {
                if (currentDialog == this) {
                    super.setVisible(visible);
                } else {
                    currentDialog.setVisible(visible);
                    if (!visible) {
                        // Size and location are copied back before disposal, so the next
                        // replacement starts where the user left this one.
                        copyProperties(currentDialog, this);
                        currentDialog.dispose();
                        // Clearing currentDialog makes a later dispose() fall through to
                        // super.dispose().
                        currentDialog = null;
                    }
                }
            }
        }
    }

    /**
     * Disposes all the resources that have been allocated to this
     * <code>KlaraDialog</code>. This includes the workaround.
     */
    public void dispose() {
        // For a Window, getParent() returns the owner. If the owner is a KlaraDialog, its
        // always-focus listener is restored here, because makeAlwaysFocus removed it.
        Container parent = getParent();
        if (parent instanceof KlaraDialog) {
            if (((KlaraDialog) parent).fl != null) {
                parent.removeFocusListener(((KlaraDialog) parent).fl);
                parent.addFocusListener(((KlaraDialog) parent).fl);
            }
            System.out.println(getTitle() + " is disposing...");
        }

        if (isWorkaroundRequired()) {
            disposeSunOSWorkaround();
        } else {
            super.dispose();
        }
    }

    /**
     * On SunOS 5.6 the size is the content pane's preferred size plus fixed padding, not the
     * normal pack result.
     */
    public void pack() {
        if (isWorkaroundRequired()) {
            // 10, 60 - fixed padding for the SunOS workaround
            Dimension dim = getContentPane().getPreferredSize();
            // For example, a preferred size of 300x200 becomes 310x260.
            dim = new Dimension(dim.width + 10, dim.height + 60);
            setSize(dim);
        } else {
            super.pack();
        }
    }

    /**
     * When a replacement is current, the replacement is disposed and then this dialog as well.
     */
    private void disposeSunOSWorkaround() {
        if (currentDialog != null) {
            if (currentDialog == this) {
                super.dispose();
            } else {
                // throw away currentDialog
                currentDialog.dispose();
                currentDialog = null;
                super.dispose();
            }
        } else {
            // dialog was never shown or already hidden
            super.dispose();
        }
    }

    /**
     * Only size, location and the default close operation are carried between the two dialogs.
     */
    private void copyProperties(JDialog source, JDialog dest) {
        dest.setSize(source.getSize());
        dest.setLocation(source.getLocation());
        dest.setDefaultCloseOperation(source.getDefaultCloseOperation());
    }

    private boolean isWorkaroundRequired() {
        String osName = System.getProperty("os.name");
        String osVersion = System.getProperty("os.version");
        // Both values must match exactly, ignoring case. For example, version "5.6.1" does not
        // trigger the workaround. A missing property compares false.
        return ("SunOS".equalsIgnoreCase(osName) && "5.6".equalsIgnoreCase(osVersion));
    }

    /**
     * This is called only for modal dialogs. The owner KlaraDialog's listener is removed so that
     * the two dialogs do not both pull focus back. dispose() re-adds it.
     */
    private void makeAlwaysFocus() {
        // create a focus listener to force focus again if it is lost
        fl = new FocusListener() {
            public void focusGained(FocusEvent event) {
            }

            public void focusLost(FocusEvent event) {
                System.out.println(getTitle() + " is aqcuring the foucs... ");
                // Whenever focus is lost, it is requested again and the dialog is raised.
                requestFocus();
                toFront();
            }
        };
        
        // remove the current focus listenrs from parent
        Container parent = getParent();
        if (parent instanceof KlaraDialog) {
            if (((KlaraDialog) parent).fl != null) {
                parent.removeFocusListener(((KlaraDialog) parent).fl);
            }
        }

        // add new focus listener
        addFocusListener(fl);
    }
}
