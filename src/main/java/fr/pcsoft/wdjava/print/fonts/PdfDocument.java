/*
 * Builds a PDF file incrementally. The constructor writes the header line and opens the first
 * page. Content streams and resources are written while pages are added, and finish writes the
 * remaining objects, the cross-reference table and the trailer. addObject records the writer's
 * byte position before each object and numbers it by the count of recorded offsets. Page size and
 * margins are kept here and read by the pages. Bit 1 of stateFlags marks the document as finished,
 * after which checkOpen throws IOException.
 */
package fr.pcsoft.wdjava.print.fonts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import fr.pcsoft.wdjava.core.charset.IntDeque;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.print.PageFormat;
import fr.pcsoft.wdjava.print.PrintUnits;

public class PdfDocument
{
	private static final String[] C=new String[]{decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),decode(toChars("")),};
	/**
	 * 1.69 in PrintUnits, converted to points with PrintUnits.toPoints.
	 */
	private static final double DEFAULT_MARGIN=PrintUnits.toPoints(1.69);

	private double marginLeft,marginRight,marginTop,marginBottom,pageWidth,pageHeight;
	/**
	 * One offset per written object, in writing order; its size is also the number of the last
	 * object written.
	 */
	private IntDeque objectOffsets=null;
	private ItemList fontRegistry=null;
	private PageList pageTree=null;
	private PageLayout pageLayout=null;
	private PdfWriter writer=null;
	private PdfPage currentPage=null;
	/**
	 * Only bit 1 is used; finish sets it and checkOpen and dispose test it.
	 */
	private int stateFlags=0;
	private String filePath=null;

	private PdfDocument(final OutputStream out) throws PrintError
	{
		try
		{
			setPageFormat(PageFormat.A4);	
			// Format and margins are set before the first page exists, so that page sees A4 and
			// the default margins.
			marginLeft=marginRight=marginTop=marginBottom=DEFAULT_MARGIN;	
			
			fontRegistry=new ItemList();
			pageTree=new PageList();
			objectOffsets=new IntDeque(10);

			writer=new PdfWriter(out);
			// The header line must come first so every later offset counts it.
			writer.writeStringLine(C[9]);

			// With an empty page tree, addPage writes nothing yet; it only registers the first
			// page.
			addPage();
		}
		catch(IOException e)
		{
			throw new PrintError(WDMessages.getMessage(C[0]),e.getMessage());
		}
	}

	public void dispose()
	{
		if(writer!=null)
		{
			// When finish has run, it already closed the writer, so dispose skips closing it
			// again.
			if((stateFlags&1)==0)
			{
				try
				{
					writer.close();
				}
				catch(IOException e)
				{
					// Don't handle errors here...
				}
			}
			writer.noOp();
		}

		if(pageTree!=null)
		{
			pageTree.reset();
			pageTree=null;
		}

		if(fontRegistry!=null)
		{
			fontRegistry.reset();
			fontRegistry=null;
		}

		objectOffsets=null;

		if(pageLayout!=null)
		{
			pageLayout.release();
			pageLayout=null;
		}

		currentPage=null;
	}

	public final void setMargins(final double left,final double top,final double right,double bottom)
	{
		marginLeft=left;
		marginTop=top;
		marginRight=right;
		marginBottom=bottom;
	}

	public final PdfPage addPage() throws PrintError
	{
		PdfPage p=null;
		try
		{
			checkOpen();
			p=new PdfPage(this);
			
			try
			{
				// The previous page's content stream can no longer change once a new page starts,
				// so it is written now; the last page's stream is written in writeDocument, and
				// the page objects themselves are written later.
				if(pageTree.getPageCount()>0)
				{
					addObject(pageTree.getLastPage().getContentStream());
				}
			}
			catch(IOException e)
			{
				throw e;
			}
			pageTree.add(p);

			setCurrentPage(p);
			return p;
		}
		catch(IOException e)
		{
			throw new PrintError(WDMessages.getMessage(C[0]),e.getMessage());
		}
	}

	public final void setOrientation(final boolean landScape)
	{
		// Swapping only on a mismatch makes repeated calls harmless: for A4 portrait,
		// setOrientation(true) swaps once and a second call sees isLandscape true and does
		// nothing.
		if(landScape!=isLandscape())
		{
			double tmp=pageHeight;
			pageHeight=pageWidth;
			pageWidth=tmp;
		}
	}

	public final PdfWriter getWriter()
	{
		return writer;
	}

	final void addObject(final IndexedBlock r) throws IOException
	{
		// The offset is recorded before writing so it points at the start of the object; the new
		// size is its number, so the first object is 1 and its offset is objectOffsets.get(0).
		objectOffsets.addLast(writer.getPosition());
		r.writeIndexed(objectOffsets.size(),this);
	}

	public final void addResource(final StreamPayloadWriter resource) throws PrintError
	{
		try
		{
			checkOpen();
			
			// The resource is written only when the registry's addGroupItem returns true.
			if(fontRegistry.addGroupItem(resource))
				addObject(resource);
		}
		catch(PrintError e)
		{
			throw e;
		}
		catch(IOException e)
		{
			throw new PrintError(WDMessages.getMessage(C[0]),e.getMessage());
		}
	}

	public final void setPageFormat(final PageFormat format)
	{
		pageWidth=PrintUnits.toPoints(format.getWith());
		pageHeight=PrintUnits.toPoints(format.getHeight());
	}
	
	public final void addText(final PdfFont text) throws PrintError
	{
		try
		{
			checkOpen();
		
			// A font already registered under the same name adds no new object.
			if(fontRegistry!=null && fontRegistry.findChildByName(text.getName())!=null)
			{
				// The font was already registired -> Nothing to do!
				return;
			}
			FontEntry fb=new FontEntry(text.getName(),text.getMetrics().getEncoding());
			// As with resources, the entry gets an object only when addFieldItem returns true.
			if(fontRegistry.addFieldItem(fb))
				addObject(fb);
		}
		catch(PrintError e)
		{
			throw e;
		}
		catch(IOException e)
		{
			throw new PrintError(WDMessages.getMessage(C[0]),e.getMessage());
		}
	}

	public final FontEntry findFont(final String key)
	{
		return fontRegistry!=null?fontRegistry.findChildByName(key):null;
	}

	public final void finish(final boolean success) throws PrintError
	{
		try
		{
			// On failure, writeDocument is skipped but the writer is still closed.
			if(success)
				writeDocument();
			
			try
			{
				if(writer!=null)
					writer.close();
			}
			catch(IOException e)
			{
				throw e;
			}
		}
		catch(IOException e)
		{
			throw new PrintError(WDMessages.getMessage(C[0]),e.getMessage());
		}
		finally
		{
			// The finished bit is set even when writing or closing throws, so later additions fail
			// in checkOpen and dispose does not close the writer again.
			stateFlags|=1;
		}
	}
	
	private final void writeDocument() throws IOException
	{
		checkOpen();

		// Object order matters: the page tree must come directly before the pages, because
		// PageList numbers them from its own index plus one, and every page needs the tree,
		// registry and its content stream numbered before its dictionary is written.
		addObject(pageTree.getLastPage().getContentStream());
		addObject(fontRegistry);
		IndexedBlock dateWriter = new DateWriter(this);
		addObject(dateWriter);
		addObject(pageTree);
		Iterator<PdfPage> itr = pageTree.pageIterator();
		if(itr!=null)
		{
			try
            {
				while(itr.hasNext())
				{
					addObject(itr.next());
				}
			}
			catch(IOException e1)
			{
				throw e1;
			}
		}

		addObject(new PdfCatalog(this));

		// The cross-reference table starts at this offset, which the trailer repeats after C[3].
		int xrefPos = writer.getPosition();
		writeXref();
		writer.writeStringLine(C[7]);
		writer.writeDictStart();
		// The size entry is the object count plus one, counting object 0 of the cross-reference
		// table.
		writer.writeLine(C[6], String.valueOf(objectOffsets.size() + 1));
		// The catalog is added last, so its number equals the object count.
		writer.writeLine(C[4], String.valueOf(objectOffsets.size()), C[1]);
		writer.writeLine(C[2], String.valueOf(dateWriter.getIndex()), C[1]);
		writer.writeDictEnd();
		writer.writeStringLine(C[3]);
		writer.writeStringLine(String.valueOf(xrefPos));
		writer.writeStringLine(C[5]);
		writer.flush();
	}

	private final void writeXref() throws IOException
	{
		checkOpen();

		int l = objectOffsets.size();

		writer.writeStringLine(C[13]);
		writer.writeLine(C[11], String.valueOf(l + 1));
		writer.writeStringLine(C[14]);
		StringBuilder payload = new StringBuilder(l * 19);
		String os;

		for(int i=0; i<l; i++)
		{
			os=String.valueOf(objectOffsets.get(i));
			// Each offset is left-padded with zeros to 10 digits
            for(int k = 0; k < 10 - os.length(); k++)
            {
            	payload.append('0');
            }
			payload.append(os);
			payload.append(C[12]);
		}
		writer.writeString(payload.toString());
	}

	private final void setCurrentPage(final PdfPage page)
	{
		// The layout is told only when the page actually changes.
		if(page!=currentPage)
		{
			currentPage=page;

			if(pageLayout!=null)
				pageLayout.setPage(page);
		}
	}

	private final void checkOpen() throws IOException
	{
		if((stateFlags&1)==1)
		{
			throw new IOException(C[10]);
		}
	}

	public final double getMarginTop()
	{
		return marginTop;
	}

	public final double getMarginBottom()
	{
		return marginBottom;
	}

	public final double getMarginLeft()
	{
		return marginLeft;
	}

	public final PageList getPageTree()
	{
		return pageTree;
	}

	public final double getMarginRight()
	{
		return marginRight;
	}

	public final boolean isLandscape()
	{
		// Equal width and height count as portrait.
		return pageWidth>pageHeight;
	}

	public final double getPageHeight()
	{
		return pageHeight;
	}

	public final double getPageWidth()
	{
		return pageWidth;
	}

	public final String getPath()
	{
		return filePath;
	}

	public final ItemList getFontRegistry()
	{
		return fontRegistry;
	}

	public final static PdfDocument create(final File destinationFile) throws PrintError
	{
		PdfDocument v=null;
		try
		{
			if(!destinationFile.exists())
				destinationFile.createNewFile();
			
			v=new PdfDocument(new FileOutputStream(destinationFile));
			// filePath is set after construction, so it is null while the constructor runs.
			v.filePath=destinationFile.getPath();
		}
		catch(IOException e)
		{
			// Failures while opening the file use the C[8] message, unlike the C[0] message of the
			// other write errors.
			throw new PrintError(WDMessages.getMessage(C[8]),e.getMessage());
		}
		return v;
	}

	public final static PdfDocument create(final String outputFile) throws PrintError
	{
		return create(fr.pcsoft.wdjava.file.WDFileUtils.toFile(outputFile));
	}

	public final PageLayout getLayout()
	{
		if(pageLayout==null)
		{
			// Created on first use for the current page; setCurrentPage keeps it pointing at later
			// pages.
			pageLayout=new PageLayout(getCurrentPage());
		}
		return pageLayout;
	}

	public final PdfPage getCurrentPage()
	{
		return this.currentPage;
	}
	
	// Decodes an obfuscated string constant in place.
	private static final String decode(char[] ch)
	{
		int l=ch.length;
		for (int i = 0; l>i; ++i)
		{
			char c=ch[i];
			final int j=(i%5);
			ch[i] = (char)(c^(j==0 ? 63 : (j==1 ? 24 : (j==2 ? 85 : (j==3 ? 17 : 120)))));
		}
		return new String(ch).intern();
	}
	private static final char[] toChars(String s)
	{
		final char chars[]=s.toCharArray();
		if(chars.length==1)
    	{
    		chars[0]^=120;
    	}
    	return chars;
	}
}
