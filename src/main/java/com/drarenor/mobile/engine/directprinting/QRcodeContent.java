/*
 * Settings for one QR code to print: data fixed at construction, orientation, error correction
 * level, mask number, module size and reference point. The defaults are horizontal, the standard
 * level, mask 8 and module size 6.
 */
package com.drarenor.mobile.engine.directprinting;

/**
 * One QR code item. ZebraPrintContent turns it into a BARCODE QR (or VBARCODE QR) block ending
 * with ENDQR.
 */
public class QRcodeContent implements Content {

	/**
	 * 打印内容
	 */
	private String _content = "";

	/**
	 * 二维码方向
	 */
	public enum QRcodeOrientation {
		Horizontal,
		Vertical
	}

	private QRcodeOrientation _orientation = QRcodeOrientation.Horizontal;

	/**
	 * 纠错级别: H, Q, M, L
	 */
	public enum ErrorCorrectionLevel {
		/// 超高可靠 (H)
		UltraHighReliabilityLevel,
		/// 高可靠 (Q)
		HighReliabilityLevel,
		/// 标准 (M)
		StandardLevel,
		/// 高密度 (L)
		HighDensityLevel
	}

	private ErrorCorrectionLevel _errorCorrectionLevel = ErrorCorrectionLevel.StandardLevel;

	/**
	 * 掩膜编码 0-8, 8 means no mask digit is written
	 */
	private int _maskNumber = 8;

	/**
	 * 模块大小 1-32
	 */
	private int _unit = 6;

	/**
	 * 二维码参照点X
	 */
	private int _x = 0;

	/**
	 * 二维码参照点Y
	 */
	private int _y = 0;

	/**
	 * 定义
	 * @param content 要打印的二维码数据
	 */
	public QRcodeContent(String content) {
		// Null data is refused; empty data is kept.
		if (null == content)
			throw new IllegalArgumentException();
		_content = content;
	}

	public void setOrientation(QRcodeOrientation orientation) {
		_orientation = orientation;
	}

	public QRcodeOrientation getOrientation() {
		return _orientation;
	}

	public void setErrorCorrectionLevel(ErrorCorrectionLevel level) {
		_errorCorrectionLevel = level;
	}

	public ErrorCorrectionLevel getErrorCorrectionLevel() {
		return _errorCorrectionLevel;
	}

	/**
	 * 掩膜编码 0-8
	 */
	public void setMaskNumber(int maskNumber) {
		// Accepts 0 to 8 inclusive, so the default of 8 can be set back after choosing another
		// mask. Values such as 9 or -1 throw and keep the old value.
		if (maskNumber < 0 || maskNumber > 8)
			throw new IllegalArgumentException();
		_maskNumber = maskNumber;
	}

	public int getMaskNumber() {
		return _maskNumber;
	}

	/**
	 * 模块大小 1-32
	 */
	public void setUnit(int unit) {
		// The module size must be 1 to 32; 0 or 33 throws and leaves it unchanged.
		if (unit < 1 || unit > 32)
			throw new IllegalArgumentException();
		_unit = unit;
	}

	public int getUnit() {
		return _unit;
	}

	/**
	 * X and Y accept any int, negative values included.
	 */
	public void setX(int x) {
		_x = x;
	}

	public int getX() {
		return _x;
	}

	public void setY(int y) {
		_y = y;
	}

	public int getY() {
		return _y;
	}

	/**
	 * 打印内容
	 */
	public String getContent() {
		return _content;
	}
}
