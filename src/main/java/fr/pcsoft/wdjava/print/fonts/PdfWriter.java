/*
 * A buffered output stream that counts every byte passed to it, so getPosition gives the offset
 * that PdfDocument stores for each object and for the cross-reference table. Helpers write strings
 * encoded with the charset named by C, line breaks, dictionary delimiters, stream markers and
 * deflated data. Both write overrides add to position. Data written through them is counted,
 * including data written by a DeflaterOutputStream wrapped around this writer.
 */
package fr.pcsoft.wdjava.print.fonts;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import fr.pcsoft.wdjava.core.StringUtils;

class PdfWriter extends BufferedOutputStream
{	
	private static final String C=decode("");
	
	private static final byte NEWLINE=(byte)'\n';
	private static final byte GREATER_THAN=(byte)'>';
	private static final byte LESS_THAN=(byte)'<';

	/**
	 * Counts bytes accepted by write, not bytes flushed to the underlying stream, since PDF
	 * offsets refer to the final file layout.
	 */
	private int position=0;

	public PdfWriter(final OutputStream out)
	{
		super(out);
	}

	/**
	 * @see java.io.BufferedOutputStream#write(int)
	 */
	@Override
	public synchronized void write(int b) throws IOException
	{
		super.write(b);
		position++;
	}

	/**
	 * @see java.io.BufferedOutputStream#write(byte[], int, int)
	 */
	@Override
	public synchronized void write(byte[] b, int off, int len) throws IOException
	{
		super.write(b, off, len);
		// FilterOutputStream.write(byte[]) delegates to this method, so whole arrays are counted
		// once through here.
		position+=len;
	}

	public final void newline() throws IOException
	{
		write(NEWLINE);
	}

	public final void writeLine(final String... p) throws IOException
	{
		for(String str:p)
		{
			// The parts are written back to back with one newline at the end: writeLine("a","1")
			// writes "a1" and a line break.
			write(StringUtils.getBytes(str,C));
		}
		newline();
	}

	public final void noOp()
	{
		// Intentionally empty.
	}

	public final byte[] deflate(final String content) throws IOException
	{
		// Compression happens in memory so the caller learns the compressed length before writing
		// it; these bytes are counted only when passed to write later.
		ByteArrayOutputStream r=new ByteArrayOutputStream();
		DeflaterOutputStream out = null;

		try
        {
			out = new DeflaterOutputStream(r);
			out.write(StringUtils.getBytes(content,C));
			out.finish();
        }
        finally
        {
        	if(out!=null)
        	{
        		out.close();
        	}
        }

		return r.toByteArray();
	}

	public final void writeString(final String payload) throws IOException
	{
		write(StringUtils.getBytes(payload,C));
	}

	public final void beginStream() throws IOException
	{
		// The markers use String.getBytes() with the default charset, not the charset C used by
		// the other helpers.
		write("stream".getBytes());
		newline();
	}

	public final void endStream() throws IOException
	{
		write("endstream".getBytes());
		newline();
	}

	public final void writeDeflated(final String content) throws IOException
	{
		// the writer stays open for the rest of the document: only the deflater is ended
		final Deflater deflater = new Deflater();

		try
        {
			// The compressed bytes pass through this writer's write methods, so position includes
			// them, but their count is not known beforehand.
			DeflaterOutputStream out = new DeflaterOutputStream(this, deflater);
			out.write(StringUtils.getBytes(content,C));
			// finish flushes the remaining compressed data without closing this stream.
			out.finish();
        }
        finally
        {
        	deflater.end();
        }
	}

	public final void writeDictEnd() throws IOException
	{
		write(GREATER_THAN);
		write(GREATER_THAN);
		write(NEWLINE);
	}

	public final void writeStringLine(final String value) throws IOException
	{
		write(StringUtils.getBytes(value,C));
		newline();
	}

	public final void writeDictStart() throws IOException
	{
		write(LESS_THAN);
		write(LESS_THAN);
		write(NEWLINE);
	}

	public final int getPosition()
	{
		return position;
	}
	// Decodes an obfuscated string constant.
	private static final String decode(String c) {char[] ch=c.toCharArray();if(ch.length==1)ch[0]^=109;for (int i=0;i<ch.length;i++){int _ki;switch(i%5){case 0:_ki='V';break;case 1:_ki='C';break;case 2:_ki='h';break;case 3:_ki='D';break;default:_ki='m';}ch[i]^=_ki;}return new String(ch).intern();}
}
