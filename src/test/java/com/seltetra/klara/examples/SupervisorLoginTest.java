package com.seltetra.klara.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltetra.klara.common.ktutil.KT9XPassword;
import com.seltetra.klara.testsupport.TestEnv;
import com.seltetra.klara.testsupport.Tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/**
 * the KT9XPassword dialog, driven through its Swing components on the display (DISPLAY,
 * e.g. the Xvfb on :99), checks the password against T_USER.
 */
public class SupervisorLoginTest {

	@Test
	public void refusesOtherUsersAndAcceptsTheSupervisorPassword() throws Exception {
		Assume.assumeTrue(System.getenv("DISPLAY") != null && !GraphicsEnvironment.isHeadless());
		TestEnv.database();
		String userId = Tools.sql("select nvl(max(USER_ID), 0) + 1 from T_USER");
		Tools.sql("insert into T_USER (USER_ID, USER_NAME, USER_PASSWORD) values (?, ?, ?)", userId, "sl3_supervisor", "Secret15");
		try {
			KT9XPassword.passwordOK = false;
			Thread dialog = new Thread(KT9XPassword::new);
			dialog.start();
			JFrame frame = (JFrame) waitForWindow("Supervisor Password");

			// The password is right, but sl3_user is not a supervisor.
			login(frame, "sl3_user", "Secret15");
			JDialog error = (JDialog) waitForWindow("Error Message");
			JOptionPane pane = find(error, JOptionPane.class, null);
			assertEquals("Invalid user name or password. Try again.", pane.getMessage());
			SwingUtilities.invokeAndWait(error::dispose);
			assertFalse(KT9XPassword.passwordOK);

			login(frame, "sl3_supervisor", "secret15");
			dialog.join(10000);
			assertTrue(KT9XPassword.passwordOK);
			assertFalse(dialog.isAlive());
			assertFalse(frame.isDisplayable());
		} finally {
			Tools.sql("delete from T_USER where USER_ID = ?", userId);
		}
	}

	/** Types user and password and presses OK; an error dialog may open, so this does not wait. */
	private static void login(JFrame frame, String user, String password) {
		SwingUtilities.invokeLater(() -> {
			find(frame, JTextField.class, null).setText(user);
			find(frame, JPasswordField.class, null).setText(password);
			find(frame, JButton.class, "OK").doClick();
		});
	}

	private static Window waitForWindow(String title) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && title.equals(w instanceof JFrame ? ((JFrame) w).getTitle()
						: w instanceof JDialog ? ((JDialog) w).getTitle() : null)) {
					return w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("No window " + title);
	}

	/** The first component of the type (exactly that class), and with that text for buttons. */
	private static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component child : root.getComponents()) {
			if (child.getClass() == type && (text == null || text.equals(((JButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
