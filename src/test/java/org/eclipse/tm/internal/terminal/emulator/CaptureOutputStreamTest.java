/*
 * Checks that a CaptureOutputStream passes every written byte on to the stream it wraps and also
 * appends it, escaped, to a capture file, unless capture is switched off or the file could not be
 * opened. A separate test checks that each write is logged through Logger while the terminal.log
 * property is set.
 */
package org.eclipse.tm.internal.terminal.emulator;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.eclipse.tm.internal.terminal.provisional.api.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CaptureOutputStreamTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void passesBytesOnAndAppendsThemEscapedToTheCaptureFile() throws Exception {
		File capture = tmp.newFile();
		Files.write(capture.toPath(), "old\n".getBytes());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		CaptureOutputStream stream = new CaptureOutputStream(capture.getPath(), out);
		// Offset 1 and length 4 take a, \f, \t and \1, so both dashes are left out.
		stream.write("-a\f\t\1-".getBytes(), 1, 4);
		stream.write('\b');
		assertEquals("a\f\t\1\b", out.toString());
		// The old line survives, so the file is appended to; the tab stays raw while \f, \1 and \b
		// become escapes.
		assertEquals("old\na\\f\t\\x01\\b", read(capture));
	}

	@Test
	public void setCaptureFalseStopsTheCopyButNotTheBytes() throws Exception {
		File capture = tmp.newFile();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		CaptureOutputStream stream = new CaptureOutputStream(capture.getPath(), out);
		assertTrue(stream.isCapturingData());
		stream.setCapture(false);
		stream.write("ab".getBytes(), 0, 2);
		stream.write('c');
		assertEquals("abc", out.toString());
		assertEquals("", read(capture));
	}

	@Test
	public void aPathThatCannotBeOpenedLeavesCaptureOffAndStderrOpen() throws Exception {
		// The parent folder does not exist, so the capture file cannot be opened.
		String path = new File(tmp.getRoot(), "missing/capture.txt").getPath();
		PrintStream err = System.err;
		ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errBytes));
		try {
			CaptureOutputStream stream = new CaptureOutputStream(path, new ByteArrayOutputStream());
			assertFalse(stream.isCapturingData());
			stream.setCapture(false);
			System.err.print("still open");
			// Turning capture off on a stream that never opened its file must leave System.err
			// usable.
			assertFalse(System.err.checkError());
		} finally {
			System.setErr(err);
		}
		assertTrue(errBytes.toString().endsWith("still open"));
	}

	@Test
	public void logsEachWriteWhileTerminalLogIsSet() throws Exception {
		File log = tmp.newFile();
		CaptureOutputStream stream = new CaptureOutputStream(tmp.newFile().getPath(), new ByteArrayOutputStream());
		// The property is set only after construction, so logging is decided on each write, and
		// the write made after it is cleared adds nothing to the log.
		System.setProperty("terminal.log", log.getPath());
		try {
			stream.write("a\n\1".getBytes(), 0, 3);
			stream.write('\r');
		} finally {
			System.clearProperty("terminal.log");
		}
		stream.write('x');
		String n = System.lineSeparator();
		assertEquals("Received 3 bytes: 'a\\n\\x01'" + n + "Received 1 bytes: '\\r'" + n, read(log));
		assertEquals("\\b\\t\\f~\\x7f\\xe9\\u20ac", Logger.encode("\b\t\f~\u007f\u00e9\u20ac"));
	}
}
