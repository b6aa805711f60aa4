/*
 * Holds one print job's settings alongside its list of content items. The defaults are Default
 * paper, offset 0, height 200, quantity 1, dots and BIG5 encoding. ZebraPrintContent reads these
 * getters to build the printer command text.
 */
package com.drarenor.mobile.engine.directprinting;

import com.clk.StringHelper;

import java.util.List;

/**
 * 打印内容
 */
public class PrintContent implements Content {
	/**
	 * 打印内容列表
	 */
	private List<Content> _contents = null;
	/**
	 * 打印模式 
	 */
	public enum PaperType
	{
		/// <summary>
		/// 默认（标签打印时需注意打印模式）
		/// </summary>
		Default,
		/// <summary>
		/// 标签
		/// </summary>
		Label
	}
	/**
	 * 打印模式 
	 */
	private PaperType _paperType = PaperType.Default;
	
	/**
	 * 基准线偏移
	 */
	private int _offset = 0;
	/**
	 * 打印区域高度
	 */
	private int _height = 200;
	/**
	 * 打印数量
	 */
	
	private int _quantity = 1;
	
	/**
	 * 单位
	 *
	 */
	public enum Unit
	{
		Dots,
		Inches,
		Centimeter,
		Millimeter
	}
	/**
	 * 单位
	 */
	private Unit _unit = Unit.Dots;
	/**
	 * 指令编码 
	 */
	private String _encode = "BIG5";
	
	/**
	 * 构造函数
	 */
	public PrintContent(List<Content> list)
	{
		// The list is kept by reference, so later changes the caller makes to it show up in the
		// job; a null list is accepted here.
		_contents = list;
	}
	
	public void setPaperType(PaperType type)
	{
		_paperType = type;
	}
	public PaperType getPaperType()
	{
		return _paperType;
	}
	public void setOffset(int offset)
	{
		_offset = offset;
	}
	public int getOffset()
	{
		return _offset;
	}
	
	public void setHeight(int height)
	{
		// Zero is allowed; only negative heights throw.
		if (height < 0) throw new IllegalArgumentException();
		_height = height;
	}
	public int getHeight()
	{
		return _height;
	}
	public void setQuantity(int quantity)
	{
		// Accepts 0 through 1024 inclusive, so 1025 or -1 throws.
		if (quantity < 0 || quantity > 1024) throw new IllegalArgumentException();
		_quantity = quantity;
	}
	public int getQuantity()
	{
		return _quantity;
	}
	public void setUnit(Unit unit)
	{
		_unit = unit;
	}
	public Unit getUnit()
	{
		return _unit;
	}
	public void setEncode(String encode)
	{
		// Rejects null or empty names, so the ENCODING line always names something.
		if (StringHelper.isNullOrEmpty(encode)) throw new IllegalArgumentException();
		_encode = encode;
	}
	public String getEncode()
	{
		return _encode;
	}
	/**
	 * 得到打印内容
	 */
	public List<Content> getContent()
	{
		return _contents;
	}

}
