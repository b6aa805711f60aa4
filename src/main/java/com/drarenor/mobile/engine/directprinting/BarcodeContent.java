/*
 * Settings for one barcode to print: the data given at construction, orientation, barcode type
 * name, narrow bar width, ratio, height and reference point X/Y. Only the data, type and ratio are
 * checked; width, height and position accept any int.
 */
package com.drarenor.mobile.engine.directprinting;

import com.clk.StringHelper;

/**
 * One barcode item. ZebraPrintContent turns it into a BARCODE or VBARCODE line.
 */
public class BarcodeContent implements Content {

	/**
	 * 打印内容
	 */
	private String _content = "";

	/**
	 * 条码方向
	 */
	public enum BarcodeOrientation {
		Horizontal,
		Vertical
	}

	private BarcodeOrientation _orientation = BarcodeOrientation.Horizontal;

	/**
	 * 条码类型, a name listed in ZebraPrintContent, e.g. "Code 128"
	 */
	private String _barcodeType = "Code 128";

	/**
	 * 窄条宽度
	 */
	private int _width = 1;

	/**
	 * 宽窄比 0-4, 20-30
	 */
	private int _ratio = 1;

	/**
	 * 条码高度
	 */
	private int _height = 50;

	/**
	 * 条码参照点X
	 */
	private int _x = 0;

	/**
	 * 条码参照点Y
	 */
	private int _y = 0;

	/**
	 * 定义
	 * @param content 要打印的条码数据
	 */
	public BarcodeContent(String content) {
		// Null data is refused; an empty string is accepted.
		if (null == content)
			throw new IllegalArgumentException();
		_content = content;
	}

	public void setOrientation(BarcodeOrientation orientation) {
		_orientation = orientation;
	}

	public BarcodeOrientation getOrientation() {
		return _orientation;
	}

	public void setBarcodeType(String barcodeType) {
		// Null or empty type names are refused, so the default Code 128 stays unless a non-empty
		// name is given.
		if (StringHelper.isNullOrEmpty(barcodeType))
			throw new IllegalArgumentException();
		_barcodeType = barcodeType;
	}

	public String getBarcodeType() {
		return _barcodeType;
	}

	public void setWidth(int width) {
		_width = width;
	}

	public int getWidth() {
		return _width;
	}

	/**
	 * 宽窄比 0-4, 20-30
	 */
	public void setRatio(int ratio) {
		// Accepts 0 to 4 and 20 to 30. For example, 3 and 25 pass, while 10, -1 and 31 throw and
		// leave the old ratio in place.
		if (ratio < 0 || (ratio > 4 && ratio < 20) || ratio > 30)
			throw new IllegalArgumentException();
		_ratio = ratio;
	}

	public int getRatio() {
		return _ratio;
	}

	public void setHeight(int height) {
		_height = height;
	}

	public int getHeight() {
		return _height;
	}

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
