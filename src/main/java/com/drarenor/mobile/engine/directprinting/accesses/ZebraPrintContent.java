/*
 * Turns a PrintContent job into one command string for a line-based printer language. toCommand
 * writes a header with the offset, two fixed 200 values, the height and the quantity. It then adds
 * the unit and encoding lines, one command per text, barcode or QR item in list order, and a
 * closing PRINT, preceded by FORM for label paper. Each helper builds one item's lines from its
 * getters, and items of any other Content type are skipped. A barcode type name that is not in the
 * fixed table makes the whole call throw.
 */
package com.drarenor.mobile.engine.directprinting.accesses;

import com.drarenor.mobile.engine.directprinting.BarcodeContent;
import com.drarenor.mobile.engine.directprinting.Content;
import com.drarenor.mobile.engine.directprinting.PrintContent;
import com.drarenor.mobile.engine.directprinting.QRcodeContent;
import com.drarenor.mobile.engine.directprinting.TextContent;

public class ZebraPrintContent {
	
	/**
	 * 相关信息内容
	 */
	private PrintContent _contents= null;
	
	/**
	 * 转换打印
	 */
	public ZebraPrintContent(PrintContent contents)
	{
		// Null is rejected here so toCommand can read the job without checking.
		if (null == contents) throw new IllegalArgumentException();
		_contents = contents;
	}
	
	/**
	 * 转换打印指示
	 */
	public String toCommand() throws Exception
	{
	    // Example: offset 0, height 200 and quantity 1 give "! 0 200 200 200 1 " followed by CR
	    // LF.
	    String printCommands = String.format("! %s 200 200 %s %s \r\n",_contents.getOffset(),_contents.getHeight(),_contents.getQuantity());
	     
        
	    
	    // Each of the four units maps to its own IN- line, which ends with LF only, unlike the
	    // header's CR LF.
	    switch (_contents.getUnit())
	    {            
	        case Dots:
	            printCommands = String.format("%sIN-DOTS \n",printCommands);
	            break;
	        case Inches:
	        	printCommands = String.format("%sIN-INCHES \n",printCommands);
	            break;
	        case Centimeter:
	        	printCommands = String.format("%sIN-CENTIMETERS \n",printCommands);
	            break;
	        case Millimeter:
	        	printCommands = String.format("%sIN-MILLIMETERS \n",printCommands);
	            break;
	    }
       
        
        // The encoding is written as given, so the default gives ENCODING BIG5.
        printCommands = String.format("%sENCODING %s \n",printCommands, _contents.getEncode());

        // Items are emitted in list order, and a null list throws NullPointerException here.
        for(Content content : _contents.getContent()) {
        	
            if (content instanceof TextContent)
            {
            	printCommands = String.format("%s%s",printCommands, toTextCommand((TextContent)content));
            }
            else if (content instanceof BarcodeContent)
            {
            	printCommands = String.format("%s%s",printCommands, toBarcodeCommand((BarcodeContent) content));
                
            }
            else if (content instanceof QRcodeContent)
            {            	
                printCommands = String.format("%s%s", printCommands,toQRcodeCommand((QRcodeContent) content));
            }
            
        }

        
        switch (_contents.getPaperType())
        {            
            // Label paper gets FORM before PRINT; every other paper type gets only PRINT.
            case Label:
            	printCommands =printCommands + "FORM \r\n"+" PRINT \r\n";
            	break;
            default :
            	printCommands =printCommands + "PRINT \r\n";	
        }
        
         
        return printCommands;		
	}
	
	/**
	 * 转换文字打印
	 */
	private String toTextCommand(TextContent content)
	{
		String printContent = "";
        // Orientation picks the command word: TEXT, TEXT90, TEXT180 or TEXT270.
        switch (content.getOrientation())
        {            
            case Counterclockwise90:
            	printContent = "TEXT90";
            	break;
            case Counterclockwise180:
            	printContent = "TEXT180";
            	break;
            case Counterclockwise270:
            	printContent = "TEXT270";
            	break;
            default:
            	printContent = "TEXT";
            	break;
        }     

        String setMagContent="";
        // SETMAG is written only when width or height differs from 1, so the default 1 x 1 adds no
        // line; for example, width 2 and height 3 put SETMAG 2 3 before the text line.
        if(!(content.getWidth() == 1 && content.getHeight() == 1))
        {
        	setMagContent= String.format("SETMAG %s %s\r\n",content.getWidth(),content.getHeight());
        }
 
       // Example: font "0", size 2, at 10,20 printing ABC gives TEXT 0 2 10 20 ABC.
       return String.format( "%s%s %s %s %s %s %s\r\n",setMagContent,printContent, content.getFont()
        		,String.valueOf(content.getSize()),String.valueOf(content.getX()), String.valueOf(content.getY()), content.getContent());
        
	}
	
	/**
	 * 转换条形码打印
	 */
	private String toBarcodeCommand(BarcodeContent content) throws Exception
	{
		 //Vbarcode,Barcode
  	      String printContent = "";

          // Vertical orientation selects VBARCODE; every other value selects BARCODE.
          switch (content.getOrientation())
          {            
              case Vertical:
            	  printContent = "VBARCODE";
            	  break;
              default:
            	  printContent = "BARCODE";       		
            	  break;
          }
          
          String barcodeType =  content.getBarcodeType();
          
       //Barcode 类型
          String[] compareBarcodeType = new String[] {
  	    		"UPC-A",
  	    		"UPC-E",
  	    		"EAN/JAN-13",
  	    		"EAN/JAN-8",
  	    		"Code 39",
  	    		"Code 93",
  	    		"Interleaved 2 of 5",
  	    		"Interleaved 2 of 5 with checksum",
  	    		"German Post Code",
  	    		"Code 128",
  	    		"UCC EAN 128",
  	    		"Codabar",
  	    		"MSI/Plessy",
  	    		"Postnet",
  	    		"FIM"
          	};
          
          
          // Index-aligned with compareBarcodeType, so entry i is the printer name for name i and
          // both arrays must keep the same length and order.
          String[] zebraBarcodeType = new String[] {
        		  "UPCA",
        		  "UPCE",
        		  "EAN13", 
      	    	  "EAN8",
      	    	  "39",
      	    	  "93",
      	    	  "I2OF5",
      	    	  "I2OF5C",
      	    	  "I2OF5G",
      	    	  "128",
      	    	  "UCCEAN128", 
      	    	  "CODABAR",      	    	      	    	 
      	    	  "MSI",      	    	      	    	
      	    	  "POSTNET",
      	    	  "FIM"      	    	  
      		};
          
          
          
          	// The first exact match replaces barcodeType with the printer name. For example, "Code
          	// 128" becomes "128". A name with no match throws.
          	int i;
          	for (i =0;i<compareBarcodeType.length;i++)
          	{
          		if(barcodeType.equals(compareBarcodeType[i]))
          		{
          			barcodeType = zebraBarcodeType[i];
          			break;
          		}
          	}          
          	// i equals the length only when the loop finished without a break, meaning no name
          	// matched; a null barcodeType throws NullPointerException at equals before this check.
          	if(i==compareBarcodeType.length) throw new Exception("barcodeType is Wrong");
          
          
        // Fields follow as type, width, ratio, height, x, y and data; for example, Code 128 with
        // width 1, ratio 1 and height 50 at 0,0 printing 123 gives BARCODE 128 1 1 50 0 0 123.
        return String.format("%s %s %s %s %s %s %s %s \r\n", printContent, barcodeType ,
        		String.valueOf(content.getWidth()),String.valueOf(content.getRatio()), 
        		String.valueOf(content.getHeight()), String.valueOf(content.getX()) ,String.valueOf(content.getY()),content.getContent());
	}
	
	/**
	 * 转换二维码打印
	 */
	private String toQRcodeCommand(QRcodeContent content)
	{	
	//Vbarcode,Barcode
    String printContent = "";

    // Same orientation rule as barcodes: Vertical gives VBARCODE, anything else BARCODE.
    switch (content.getOrientation())
    {            
        case Vertical:
      	  printContent = "VBARCODE";
      	  break;
        default:
      	   printContent = "BARCODE";       		
      	  break;
    }
           
	// Error Correction Level	  
    String errorCorrection = "M";
	
     // Starts from M and is replaced with H, Q or L for three named levels; any other level keeps
     // M.
     switch (content.getErrorCorrectionLevel())
     {
             case UltraHighReliabilityLevel:
            	 errorCorrection = "H";
                 break;
             case HighReliabilityLevel:
            	 errorCorrection = "Q";
                 break;
             case HighDensityLevel:
            	 errorCorrection = "L";
                 break;
     }
     
	// Mask Number 掩膜编码
    String maskNumber = ""; 
     // A mask number of 8 writes no mask digit; any other value is written as is, directly before
     // the A.
     switch (content.getMaskNumber())
     {
         case 8:
       	  	 maskNumber ="";
       	  	 break;
         default :
       	    maskNumber =String.valueOf(content.getMaskNumber());
       	    break;
     }

     
	// Size Scale
    String sizeScale= String.valueOf(content.getUnit());
	
    // Produces a header line, then a data line made of the correction letter, the mask and A,
    // followed by the content, then ENDQR. Example: x 10, y 20, a unit whose string form is 6,
    // level M, mask 8 and data ABC give "BARCODE QR 10 20 M 2 U 6 ", then "MA,ABC", then ENDQR.
    return String.format( "%s QR %s %s M 2 U %s \r\n%s%sA,%s\r\nENDQR\n", printContent
     		, String.valueOf(content.getX()) ,String.valueOf(content.getY()),sizeScale, errorCorrection,
      	 maskNumber, content.getContent());
     
	}
}
