package org.eclipse.tm.internal.terminal.provisional.api;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Logs to the file named by the system property terminal.log; logging is on while it is set.
 */
public final class Logger {

	private static final String LOG_PROPERTY = "terminal.log";

	private Logger() {
	}

	public static boolean isLogEnabled() {
		return System.getProperty(LOG_PROPERTY) != null;
	}

	/**
	 * Appends the message as one line to the log file.
	 */
	public static void log(String message) {
		String logFile = System.getProperty(LOG_PROPERTY);
		if (logFile == null)
			return;
		try (PrintStream logStream = new PrintStream(new FileOutputStream(logFile, true))) {
			logStream.println(message);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the message on one printable line: \b \t \n \f \r as those escapes, other control
	 * and non-ASCII characters as \xNN up to 0xff, else as a four-digit u escape.
	 */
	public static String encode(String message) {
		StringBuilder buf = new StringBuilder(message.length() + 32);
		for (char c : message.toCharArray()) {
			int escape = "\b\t\n\f\r".indexOf(c);
			if (escape >= 0)
				buf.append('\\').append("btnfr".charAt(escape));
			else if (c >= 0x0020 && c < 0x007f)
				buf.append(c);
			else if (c <= 0x00ff)
				buf.append(String.format("\\x%02x", (int) c));
			else
				buf.append(String.format("\\u%04x", (int) c));
		}
		return buf.toString();
	}
}
