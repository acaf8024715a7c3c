package com.seltetra.klara.common.ktutil;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Klara's entry point for message dialogs; each call is handed on to JOptionPane.
 */
public class KlaraOptionPane {

	public static void showMessageDialog(Component parentComponent, Object message) {
		JOptionPane.showMessageDialog(parentComponent, message);
	}

	public static void showMessageDialog(Component parentComponent, Object message, String title,
			int messageType) {
		JOptionPane.showMessageDialog(parentComponent, message, title, messageType);
	}
}
