package com.seltetra.klara.examples;

import com.seltetra.klara.common.ktutil.KT9XPassword;

/**
 * Supervisor login dialog: opens the "Supervisor Password" dialog and returns once user
 * kla_fieldservice or sl3_supervisor has entered the password T_USER holds for that user; Cancel
 * ends the program with exit code 9. Needs a display (e.g. DISPLAY=:99, the Xvfb of setup.sh).
 */
public class SupervisorLoginExample {

	public static void main(String[] args) {
		new KT9XPassword();
		System.out.println("Supervisor password accepted");
	}
}
