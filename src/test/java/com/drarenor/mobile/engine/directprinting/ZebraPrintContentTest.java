/*
 * Checks the command text that ZebraPrintContent builds from a PrintContent. The text is a fixed
 * header, then one block per content in list order, then PRINT, with FORM before it on label
 * paper. Defaults show up as omitted or fixed fields. An unknown barcode type makes toCommand
 * throw.
 */
package com.drarenor.mobile.engine.directprinting;

import static org.junit.Assert.assertEquals;

import com.drarenor.mobile.engine.directprinting.accesses.ZebraPrintContent;

import java.util.Arrays;

import org.junit.Test;

public class ZebraPrintContentTest {

	/**
	 * The header does not depend on the contents; every expected string starts with it.
	 */
	private static final String HEAD = "! 0 200 200 200 1 \r\nIN-DOTS \nENCODING BIG5 \n";

	@Test
	public void textBarcodeAndQRcodeGiveOneBlockEach() throws Exception {
		TextContent text = new TextContent("Hi");
		text.setWidth(2);
		text.setX(10);
		text.setY(20);
		BarcodeContent barcode = new BarcodeContent("12345");
		barcode.setBarcodeType("Code 128");
		barcode.setY(40);
		QRcodeContent qrcode = new QRcodeContent("http://a");
		qrcode.setErrorCorrectionLevel(QRcodeContent.ErrorCorrectionLevel.HighReliabilityLevel);
		qrcode.setMaskNumber(3);
		qrcode.setUnit(4);
		qrcode.setX(5);
		qrcode.setY(90);
		PrintContent print = new PrintContent(Arrays.<Content>asList(text, barcode, qrcode));
		// A width of 2 adds "SETMAG 2 1" before TEXT at 10 20. The high-reliability level with
		// mask 3 gives "Q3A," and unit 4 gives "U 4". The defaults in the next test give "MA," and
		// "U 6", and TEXT at 0 0 with no SETMAG.
		assertEquals(HEAD
				+ "SETMAG 2 1\r\nTEXT 0 2 10 20 Hi\r\n"
				+ "BARCODE 128 1 1 50 0 40 12345 \r\n"
				+ "BARCODE QR 5 90 M 2 U 4 \r\nQ3A,http://a\r\nENDQR\n"
				+ "PRINT \r\n", new ZebraPrintContent(print).toCommand());
	}

	@Test
	public void labelPaperEndsWithFormThenPrint() throws Exception {
		PrintContent print = new PrintContent(Arrays.<Content>asList(new TextContent("A"), new QRcodeContent("B")));
		print.setPaperType(PrintContent.PaperType.Label);
		assertEquals(HEAD + "TEXT 0 2 0 0 A\r\n" + "BARCODE QR 0 0 M 2 U 6 \r\nMA,B\r\nENDQR\n"
				+ "FORM \r\n PRINT \r\n", new ZebraPrintContent(print).toCommand());
	}

	@Test
	public void unknownBarcodeTypeThrows() {
		BarcodeContent barcode = new BarcodeContent("1");
		barcode.setBarcodeType("Code 11");
		// try/catch is used here because the AssertionError thrown on the next line is an Error,
		// not an Exception, so the catch cannot swallow it.
		try {
			new ZebraPrintContent(new PrintContent(Arrays.<Content>asList(barcode))).toCommand();
			throw new AssertionError("no exception");
		} catch (Exception e) {
			assertEquals("barcodeType is Wrong", e.getMessage());
		}
	}
}
