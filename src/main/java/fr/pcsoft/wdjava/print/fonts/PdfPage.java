/*
 * Represents one page of the document. Size and margins come from the owning PdfDocument, and the
 * page owns a ContentStream for its drawing operators. writeBody writes the page dictionary, which
 * points to the page tree, the font registry and the content stream by their object numbers. All
 * three must already be numbered, which PdfDocument ensures by writing them before the pages in
 * writeDocument.
 */
package fr.pcsoft.wdjava.print.fonts;

import java.io.IOException;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.math.MathUtils;
import fr.pcsoft.wdjava.ui.dessin.surface.DrawingSurface;

public class PdfPage extends IndexedBlock implements DrawingSurface
{	
	/**
	 * Source of every size and margin getter; reset sets it to null.
	 */
	private PdfDocument document = null;
	private ContentStream contentStream = null;
	private static final String[] C=new String[]{decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))};

	PdfPage(final PdfDocument document)
	{
		super();
		
		this.document=document;
		// Each page has its own content stream, written by PdfDocument as a separate object.
		contentStream=new ContentStream();
	}

	public final double getPageHeight()
	{
		return document.getPageHeight();
	}

	public final double getPageWidth()
	{
		return document.getPageWidth();
	}

	public final double getMarginLeft()
	{
		return document.getMarginLeft();
	}

	public final double getMarginRight()
	{
		return document.getMarginRight();
	}

	public final double getMarginBottom()
	{
		return document.getMarginBottom();
	}

	public final double getMarginTop()
	{
		return document.getMarginTop();
	}

	/***
	 * {@inheritDoc}
	**/
	@Override
	public void reset()
	{
		document=null;

		if(contentStream!=null)
		{
			contentStream.reset();
			contentStream=null;
		}
	}

	//---------------------------

	final PdfDocument getDocument()
	{
		return document;
	}

	/***
	 * {@inheritDoc}
	**/
	@Override
	protected void writeBody(final PdfDocument document) throws IOException
	{
		// Both values are rounded to two decimals once and used on the C[1] and C[2] lines alike.
		final double width=MathUtils.round(getPageWidth(),2);
		final double height=MathUtils.round(getPageHeight(),2);
		final PdfWriter _w=document.getWriter();
		_w.writeDictStart();

		_w.writeStringLine(C[7]);
		// The page tree must already have an object number; writeDocument writes it before any
		// page.
		boolean condition=document.getPageTree().getIndex()>0;
		DebugLog.assertTrue(condition,C[3]);
        condition=document.getPageTree().getIndex()>0;
		DebugLog.assertTrue(condition,C[6]);
		// The page tree's number followed by C[5] forms the reference to the parent object.
		_w.writeLine(C[4],Integer.toString(document.getPageTree().getIndex()),C[5]);
		_w.writeLine(C[1],String.valueOf(width)," ",String.valueOf(height),"");
		_w.writeLine(C[2],String.valueOf(width)," ",String.valueOf(height),"");
		// The font registry is written in writeDocument before the page tree, so its number is
		// available here.
		_w.writeLine(C[9],String.valueOf(document.getFontRegistry().getIndex()),C[5]);
		// For every page but the last, the content stream is written in addPage when the next page
		// starts; the last one is written first in writeDocument.
		DebugLog.assertTrue(contentStream.getIndex()>0,C[8]);
		_w.writeLine(C[0],String.valueOf(contentStream.getIndex()),C[5]);
		_w.writeDictEnd();
	}

	final ContentStream getContentStream()
	{
		return contentStream;
	}

	// Decodes an obfuscated string constant in place.
	private static final String decode(char[] ch)
	{
		int l=ch.length;
		for (int i = 0; l>i; ++i)
		{
			char c=ch[i];
			final int j=(i%5);
			ch[i] = (char)(c^(j==0 ? 98 : (j==1 ? 48 : (j==2 ? 25 : (j==3 ? 12 : 81)))));
		}
		return new String(ch).intern();
	}
	private static final char[] toChars(String s)
	{
		final char chars[]=s.toCharArray();
		if(chars.length==1)
    	{
    		chars[0]^=81;
    	}
    	return chars;
	}
}
