package com.drarenor.mobile.engine.directprinting;

import com.clk.StringHelper;

/**
 * One text item. ZebraPrintContent turns it into a TEXT line, preceded by SETMAG when width or
 * height is not 1.
 */
public class TextContent implements Content {

	/**
	 * 打印内容
	 */
	private String _content = "";

	/**
	 * 文字方向
	 */
	public enum TextOrientation {
		/// <summary>
		/// 默认
		/// </summary>
		Default,
		/// <summary>
		/// 逆時針90度
		/// </summary>
		Counterclockwise90,
		/// <summary>
		/// 逆時針180度
		/// </summary>
		Counterclockwise180,
		/// <summary>
		/// 逆時針270度
		/// </summary>
		Counterclockwise270
	}

	/**
	 * 文字方向
	 */
	private TextOrientation _orientation = TextOrientation.Default;

	/**
	 * 字体 0-7
	 */
	private String _font = "0";

	/**
	 * 字符大小 0-7
	 */
	private int _size = 2;

	/**
	 * 文字参照点X
	 **/
	private int _x = 0;

	/**
	 * 文字参照点Y
	 **/
	private int _y = 0;

	/**
	 * A width and height of 1 mean no SETMAG line is written.
	 */
	private int _width = 1;

	private int _height = 1;

	/**
	 * 定义
	 * @param content 要打印的字符
	 */
	public TextContent(String content) {
		// An empty string is accepted; only null is rejected.
		if (null == content)
			throw new IllegalArgumentException();
		_content = content;
	}

	/**
	 * 文字方向
	 * 
	 * @param orientation
	 */
	public void setOrientation(TextOrientation orientation) {
		_orientation = orientation;
	}

	/**
	 * 文字方向
	 * 
	 * @return 文字方向
	 */
	public TextOrientation getOrientation() {
		return _orientation;
	}

	/**
	 * 字体 0-7
	 * 
	 * @param font
	 *            0-7
	 */
	public void setFont(int font) {
		if (font < 0 || font > 7)
			throw new IllegalArgumentException();
		// Stored as a string so that numbered fonts and named fonts share one field.
		_font = String.valueOf(font);
	}

	/**
	 * 字体名称
	 * 
	 * @param font
	 *            字体名称
	 */
	public void setFont(String font) {
		if (StringHelper.isNullOrEmpty(font))
			throw new IllegalArgumentException();
		_font = font;
		// A named font resets the size to 0. Call setSize after setFont(String) to keep a
		// different size.
		setSize(0);
	}

	/**
	 * 字符大小 0-7
	 * 
	 * @param size
	 *            0-7
	 */
	public void setSize(int size) {
		if (size < 0 || size > 7)
			throw new IllegalArgumentException();
		_size = size;
	}

	/**
	 * 字符宽度 1-16
	 * 
	 * @param width
	 *            1-16
	 */
	public void setWidth(int width) {
		// Accepts 0 through 16 inclusive.
		if (width < 0 || width > 16)
			throw new IllegalArgumentException();
		_width = width;
	}

	/**
	 * 字符高度 1-16
	 * 
	 * @param height
	 *            1-16
	 */
	public void setHeight(int height) {
		// Accepts 0 through 16 inclusive.
		if (height < 0 || height > 16)
			throw new IllegalArgumentException();
		_height = height;
	}

	/**
	 * 字体 0-7, string
	 * 
	 * @return 0-7, string
	 */
	public String getFont() {
		return _font;
	}

	/**
	 * 字符大小 0-7
	 * 
	 * @return 0-7
	 */
	public int getSize() {
		return _size;
	}

	/**
	 * 文字参照点X
	 */
	public void setX(int x) {
		_x = x;
	}

	/**
	 * 文字参照点X
	 * 
	 * @return 文字参照点X
	 */
	public int getX() {
		return _x;
	}

	/**
	 * 文字参照点Y
	 */
	public void setY(int y) {
		_y = y;
	}

	/**
	 * 文字参照点Y
	 * 
	 * @return 文字参照点Y
	 */
	public int getY() {
		return _y;
	}

	/**
	 * 字符宽度 1-16
	 * 
	 * @return 字符宽度 1-16
	 */
	public int getWidth() {
		return _width;
	}

	/**
	 * 字符高度 1-16
	 * 
	 * @return 字符高度 1-16
	 */
	public int getHeight() {
		return _height;
	}

	/**
	 * 打印内容
	 */
	public String getContent() {
		return _content;
	}
}
