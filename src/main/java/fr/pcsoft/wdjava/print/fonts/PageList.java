/*
 * Holds the document's pages in the order they were added and writes the page tree object that
 * lists them. writeBody numbers the pages this.index+1, this.index+2 and so on. That matches
 * PdfDocument.writeDocument, which adds this object and then each page right after it. With no
 * pages, the list line has no entries and the count is 0.
 */
package fr.pcsoft.wdjava.print.fonts;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public class PageList extends IndexedBlock
{
	private static final String[] C=new String[]{decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars(""))};
	/**
	 * Created lazily by add; null stands for no pages, which getPageCount, getLastPage and
	 * pageIterator turn into 0 or null.
	 */
	private LinkedList<PdfPage> pages=null;

	public PageList()
	{
		super();
	}

	/***
	 * {@inheritDoc}
	**/
	@Override
	public void reset()
	{
		if(pages!=null)
		{
			// Each page is reset before the list is cleared, so the pages also drop their document
			// and content stream.
			for(final PdfPage resource:pages)
			{
				resource.reset();
			}
			pages.clear();
			pages=null;
		}
	}

	public final int getPageCount()
	{
		return pages!=null?pages.size():0;
	}

	public final PdfPage getLastPage()
	{
		return pages!=null?pages.getLast():null;
	}

	final void add(final PdfPage page)
	{
		if(pages==null)
		{
			pages=new LinkedList<PdfPage>();
		}
		pages.add(page);
	}

	public final Iterator<PdfPage> pageIterator()
	{
		return pages!=null?pages.iterator():null;
	}

	/***
	 * {@inheritDoc}
	**/
	@Override
	protected void writeBody(final PdfDocument document) throws IOException
	{
		final PdfWriter _w=document.getWriter();
		_w.writeDictStart();
		_w.writeStringLine(C[0]);
		StringBuilder sb=new StringBuilder(C[3]);
		// Both null and empty lists skip the loop, leaving only the C[3] prefix.
		boolean e=pages!=null;
		if(e)
		{
			e=!pages.isEmpty();
		}
		if(e)
		{
			// Pages are written right after this object, in order
			int index=this.index+1;
			for(PdfPage p:pages)
			{
				// If this object has number 7 and there are 3 pages, the line receives 8, 9 and
				// 10, each followed by C[2].
				sb.append(index).append(C[2]);
				index++;
			}
		}
		_w.writeLine(sb.toString(),"");
		// The count comes from getPageCount, so it is 0 when no page was ever added.
		_w.writeLine(C[1],String.valueOf(getPageCount()));
		
		_w.writeDictEnd();
	}

	// Decodes an obfuscated string constant in place.
	private static final String decode(char[] ch)
	{
		int l=ch.length;
		for (int i = 0; l>i; ++i)
		{
			char c=ch[i];
			final int j=(i%5);
			ch[i] = (char)(c^(j==0 ? 97 : (j==1 ? 32 : (j==2 ? 18 : (j==3 ? 14 : 35)))));
		}
		return new String(ch).intern();
	}
	private static final char[] toChars(String s)
	{
		final char chars[]=s.toCharArray();
		if(chars.length==1)
    	{
    		chars[0]^=35;
    	}
    	return chars;
	}
}
