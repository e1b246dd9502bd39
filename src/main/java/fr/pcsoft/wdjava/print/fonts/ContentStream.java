/*
 * Collects one page's drawing operators as text and writes them as one indexed stream object.
 * writeBody opens a dictionary, writes the length entry, closes the dictionary and then writes the
 * stream bytes between the stream markers. In debug mode the text is written uncompressed.
 * Otherwise it is deflated first and one extra dictionary line goes before the length. reset and
 * writeBody both release the text buffer.
 */
package fr.pcsoft.wdjava.print.fonts;

import java.io.IOException;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.math.MathUtils;

public class ContentStream extends IndexedBlock
{	
	private static final String[] C=new String[]{decode(toChars("")),decode(toChars(""))};
	/**
	 * Operator text accumulated by the append overloads; set to null by reset and at the end of
	 * writeBody.
	 */
	private StringBuilder content=new StringBuilder();

	public ContentStream()
	{
		super();
	}

	/***
	 * {@inheritDoc}
	**/
	@Override
	public void reset()
	{
		content=null;
	}

	public final ContentStream append(final String s)
	{
		content.append(s);
		return this;
	}

	public final ContentStream append(final char s)
	{
		content.append(s);
		return this;
	}

	public final ContentStream append(final int i)
	{
		content.append(i);
		return this;
	}

	public final ContentStream append(final float v)
	{
		// Floats and doubles go through MathUtils.round with two decimals, so a value such as
		// 12.3456 is appended with at most two decimals.
		content.append(MathUtils.round(v,2));
		return this;
	}

	public final ContentStream append(final double v)
	{
		content.append(MathUtils.round(v,2));
		return this;
	}

	/***
	 * {@inheritDoc}
	**/
	@Override
	protected void writeBody(final PdfDocument document) throws IOException
	{
		final PdfWriter _w=document.getWriter();
		_w.writeDictStart();
		final String payload=content.toString();
		// The debug flag chooses between the plain branch and the deflated branch for the whole
		// stream.
		boolean c=DebugLog.isDebugMode();
		try
        {
			if(c)
			{
				// The length entry has to be written before the dictionary closes, so it is
				// computed from the payload before beginStream.
				_w.writeLine(C[1],String.valueOf(payload.length()));
				_w.writeDictEnd();
				_w.beginStream();
				_w.writeStringLine(payload);
			}
			else
			{
				_w.writeStringLine(C[0]);
				// Deflating happens before the length line because the length entry must give the
				// compressed byte count, not the character count of the text.
				byte[] deflated=_w.deflate(payload);
				_w.writeLine(C[1],String.valueOf(deflated.length));
				_w.writeDictEnd();
				_w.beginStream();
				_w.write(deflated);
				// The newline separates the binary data from the endstream marker that follows.
				_w.newline();
			}
        }
        catch(IOException e)
        {
        	throw e;
        }
		_w.endStream();
		content=null;
	}

	// Decodes an obfuscated string constant in place.
	private static final String decode(char[] ch)
	{
		int l=ch.length;
		for (int i = 0; l>i; ++i)
		{
			char c=ch[i];
			final int j=(i%5);
			ch[i] = (char)(c^(j==0 ? 3 : (j==1 ? 75 : (j==2 ? 7 : (j==3 ? 107 : 27)))));
		}
		return new String(ch).intern();
	}
	private static final char[] toChars(String s)
	{
		final char chars[]=s.toCharArray();
		if(chars.length==1)
    	{
    		chars[0]^=27;
    	}
    	return chars;
	}
}
