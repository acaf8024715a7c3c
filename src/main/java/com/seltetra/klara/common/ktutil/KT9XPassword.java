/*
 * Shows a supervisor login window and blocks the constructing thread until a valid user name and
 * password are entered. The constructor builds and centres the frame, then waits. actionPerformed
 * runs when OK is pressed or Enter is hit in the password field. It checks the entry against the
 * database and sets the shared passwordOK flag, which ends the wait. Cancel or closing the window
 * ends the whole process instead of returning.
 */
package com.seltetra.klara.common.ktutil;

import com.seltetra.klara.common.dbutil.ConnectionPool;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class KT9XPassword implements ActionListener {
   /**
    * Static and volatile so the waiting thread sees the write made on the event thread. It is
    * never reset, so once one login has succeeded, any later construction returns without waiting.
    */
   public static volatile boolean passwordOK = false;
   /**
    * Set only when the constructor runs on the event dispatch thread. actionPerformed exits it
    * after a good login.
    */
   private SecondaryLoop waitLoop = null;
   final JFrame frame = new JFrame("Supervisor Password");
   JPasswordField passwordField = new JPasswordField(15);
   JTextField userField = new JTextField(15);

   public KT9XPassword () {
      JLabel userLabel = new JLabel("User:", SwingConstants.RIGHT);
      JLabel passwordLabel = new JLabel("Password:", SwingConstants.RIGHT);
      passwordField.setEchoChar('#');   //Mask for password
      passwordField.addActionListener(this);

      //Create a panel that uses GridLayout.
      JPanel userPasswordPanel = new JPanel(new GridLayout(2,2));
      userPasswordPanel.setBorder(BorderFactory.createEmptyBorder(10,50,10,50));
      userLabel.setLabelFor(userField);
      passwordLabel.setLabelFor(passwordField);
      userPasswordPanel.add(userLabel);
      userPasswordPanel.add(userField);
      userPasswordPanel.add(passwordLabel);
      userPasswordPanel.add(passwordField);

      JPanel okPanel = new JPanel();

      JButton okButton = new JButton("OK");
      okButton.addActionListener(this);
      okPanel.add(okButton);

      JButton cancelButton = new JButton("Cancel");
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // Exit status 9 tells a cancelled login apart from closing the window, which exits
            // with 0.
            System.exit(9);
         }
      });
      okPanel.add(cancelButton);

      //Put everything together, using the content pane's BorderLayout.
      JPanel contentPane = new JPanel(new BorderLayout());

      contentPane.add(userPasswordPanel, BorderLayout.NORTH);
      contentPane.add(okPanel, BorderLayout.SOUTH);
      frame.setContentPane(contentPane);

      frame.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            System.exit(0);
         }
      });

      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      // Packing first fixes the preferred size that the centring below reads back.
      frame.pack();

      Rectangle rect = frame.getBounds();
      int width = (int)rect.getWidth();
      int height = (int)rect.getHeight();

      // Centres the frame. For example, a 1920x1080 screen and a 400x120 frame give x = 760 and y
      // = 480.
      int x = (screen.width - width)/2;
      int y = (screen.height - height)/2;
      frame.setBounds(x, y, width, height);

      frame.setVisible(true);

      // On the event thread a plain sleep would freeze the window. A secondary loop keeps events
      // flowing while this call blocks until waitLoop.exit is called.
      if (EventQueue.isDispatchThread()) {
         waitLoop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
         if (!passwordOK)
            waitLoop.enter();
      }

      // Off the event thread the flag is polled once a second. An interruption ends the wait
      // early, and the window is then disposed even though passwordOK is false.
      while (!passwordOK) {
         try {
            Thread.sleep(1000);
         }
         catch (Exception e) {
            break;
         }
      }
      frame.dispose(); // Get rid of password window
   }

   public void actionPerformed(ActionEvent e) {
      String password = new String(passwordField.getPassword());
      String userName = userField.getText();

      if (isPasswordCorrect(password, userName)) {
         passwordOK = true;
         if (waitLoop != null)
            waitLoop.exit();
      }
      else {
         // A failed check leaves the window open for another try.
         KlaraOptionPane.showMessageDialog(frame, "Invalid user name or password. Try again.", "Error Message", JOptionPane.ERROR_MESSAGE);
      }
   }

   private static boolean isPasswordCorrect(String password, String userName) {
      String storedPassword = null;
      Connection con = null;
      String query = null;
      Statement stmt = null;
      ResultSet rs = null;

      /* Check for approved login IDs */
      if (!(userName.equals("kla_fieldservice") || userName.equals("sl3_supervisor")))
         return false;

      try {
         try {
            con = ConnectionPool.getInstance().getConnection();
         }
         catch (Exception excep) {
            KlaraOptionPane.showMessageDialog(null, "Cannot access database.", "Database Error", JOptionPane.ERROR_MESSAGE);
            // A missing connection is reported and counted as a failed login, so the window stays
            // open.
            return false;
         }

         stmt = con.createStatement();
         query = "select " + "distinct USER_PASSWORD from T_USER where USER_NAME = '" + userName + "'";
         rs = stmt.executeQuery(query);
         // If several passwords match, the last row read wins. No row leaves storedPassword null,
         // which fails the check below.
         while (rs.next()) {
            storedPassword = rs.getString("USER_PASSWORD");
         }
      }
      catch (SQLException sqle) {
         System.out.println("SQLException in KT9XPassword: " + sqle);
         KT9XException k9e = new KT9XException(1, sqle, "Cannot read USER_PASSWORD from T_USER");
         k9e.put("query", query);
         k9e.put("userName", userName);
         ErrLog.out(k9e);
         KlaraOptionPane.showMessageDialog(null, "Cannot load passwords. Please insure proper installation.", "OK", JOptionPane.OK_OPTION);
         // A read failure is logged with the query and user name, and then ends the process with
         // status 1.
         System.exit(1);
      }
      finally {
         try {
            if (stmt != null)
               stmt.close();
            if (rs != null)
               rs.close();
            // Runs on every path that reaches this finally, returning the connection to the pool.
            ConnectionPool.getInstance().returnConnection(con);
         }
         catch (SQLException sqe) {
            ;
         }
      }
      // The comparison ignores case, so a password that differs only in letter case is accepted.
      if (storedPassword == null || !storedPassword.equalsIgnoreCase(password))
         return false;
      else
         return true;
   }
}
