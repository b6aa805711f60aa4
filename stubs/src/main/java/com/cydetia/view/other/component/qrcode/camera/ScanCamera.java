// Stand-in for the device camera and its QR decoder: no camera here, so the decoded text is handed in through decode().
package com.cydetia.view.other.component.qrcode.camera;

public class ScanCamera {

	public interface DecodeListener {
		void onDecoded(String text);
	}

	private static DecodeListener listener;

	/** Starts the preview; decoded codes go to the listener until close(). */
	public static void open(DecodeListener decodeListener) {
		listener = decodeListener;
	}

	public static void close() {
		listener = null;
	}

	/** A code the camera read: its text goes to the open scanner, if any. */
	public static void decode(String text) {
		if (listener != null) {
			listener.onDecoded(text);
		}
	}
}
