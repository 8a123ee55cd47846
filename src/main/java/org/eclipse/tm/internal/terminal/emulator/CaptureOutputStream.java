/*
 * Forwards each written byte to the wrapped stream one at a time. While capture is on, an escaped
 * copy also goes to a capture file opened in append mode, and when logging is enabled it goes to
 * the Logger too. The constructor opens the file through setCapturePath, which switches capture
 * on. setCapture(false) flushes and drops the capture stream, so nothing is captured until
 * setCapturePath opens a new one. If the file cannot be opened, System.err becomes the capture
 * stream.
 */
package org.eclipse.tm.internal.terminal.emulator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import org.eclipse.tm.internal.terminal.provisional.api.Logger;

public class CaptureOutputStream extends FilterOutputStream {

	private boolean capture = false;
	private File captureFilePath;
	private PrintStream captureStream;

	public CaptureOutputStream(String filePath, OutputStream out) {
		super(out);
		setCapturePath(filePath);
	}


	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		if (capture && captureStream != null) {
			captureStream.print(encode(new String(b, off, len)));
			captureStream.flush();
		}
		if (Logger.isLogEnabled())
			Logger.log("Received " + len + " bytes: '" + Logger.encode(new String(b, off, len)) + "'");

		// check the bounds, then pass the bytes on one at a time
		if ((off | len | (b.length - (len + off)) | (off + len)) < 0)
            throw new IndexOutOfBoundsException();
        // super.write(int) is FilterOutputStream's method, not this class's override, so no byte
        // is captured or logged twice. For off=2 and len=5 on a 6-byte array, b.length-(len+off)
        // is -1, so the OR above is negative and the check throws.
        for (int i = 0 ; i < len ; i++) {
            super.write(b[off + i]);
        }	
	}

	/**
	 * Only the low eight bits of b are captured, through the byte cast.
	 */
	public void write(int b) throws IOException {
		if (capture && captureStream != null) {
			byte[] buffer = new byte[1];
			buffer[0] = (byte) b;
			captureStream.print(encode(new String(buffer, 0, 1)));
			captureStream.flush();
		}
		if (Logger.isLogEnabled()) {
			byte[] buffer = new byte[1];
			buffer[0] = (byte) b;
			Logger.log("Received " + 1 + " bytes: '" + Logger.encode(new String(buffer, 0, 1)) + "'");
		}
		super.write(b);
	}

	protected void setCapture(boolean capture) {
		this.capture = capture;
		if (!capture && captureStream != null) {
			captureStream.flush();
			// System.err can be the fallback stream set by setCapturePath, and it is left open.
			if (captureStream != System.err)
				captureStream.close();
			captureStream = null;
		}
	}

	protected boolean isCapturingData() {
		return capture;
	}

	protected void setCapturePath(String filePath) {
		captureFilePath = new File(filePath);
		if (captureFilePath != null) {
			try {
				if (captureFilePath.exists() == false)
					captureFilePath.createNewFile();
				captureStream = new PrintStream(new FileOutputStream(captureFilePath, true));

				capture = true;
			} catch (Exception ex) {
				captureStream = System.err;
				captureStream.println("Exception when opening capture file " + getCaptureFilePath() + " -- logging to stderr!");
				ex.printStackTrace(captureStream);
			}
		}
	}

	protected String getCaptureFilePath() {
		return captureFilePath.getAbsolutePath();
	}

	private final String encode(String message) {
		boolean encoded = false;
		StringBuffer buf = new StringBuffer(message.length() + 32);

		for (int i = 0; i < message.length(); i++) {
			char c = message.charAt(i);
			switch (c) {
				case '\b' : buf.append('\\'); buf.append('b'); encoded = true; break; // backspace 
				case '\t' : buf.append(c); break; // Horizontal tab 
				case '\n' : buf.append(c); break; // Linefeed 
				case '\f' : buf.append('\\'); buf.append('f'); encoded = true; break; // Formfeed 
				case '\r' : buf.append(c); break; // Carriage return 
				case '\'' : buf.append(c); break; // single quote 
				case '\\' : buf.append(c); break; // backslash
				default :
					{
						// encode ASCII control chars and non-ASCII chars
						if (c <= 0x000f) { buf.append("\\x0" + Integer.toHexString(c)); encoded = true; }
						else if (c >= 0x0020 && c < 0x007f) buf.append(c);
						else if (c <= 0x00ff) { buf.append("\\x" + Integer.toHexString(c)); encoded = true; }
						else if (c <= 0x0fff) { buf.append("\\u0" + Integer.toHexString(c)); encoded = true; }
						else { buf.append("\\u" + Integer.toHexString(c)); encoded = true; }
				}
			}

		}
		// When nothing was escaped, the original string is returned and the buffer is discarded.
		if (encoded)
			return buf.toString();
		return message;
	}
}
