package com.drarenor.mobile.engine.directprinting;

/**
 * 打印内容 (one item of a PrintContent: TextContent, BarcodeContent or QRcodeContent)
 */
public interface Content {
}
