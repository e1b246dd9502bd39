/*
 * Writes one object as a dictionary followed by a stream holding the bytes of an InputStream. The
 * constructor stores the stream, the width, the height and the data length. writeBody writes eight
 * dictionary entries from STRINGS, with the three numbers as decimal text, then copies the stream
 * in chunks. writeBody and reset both clear the stream reference, so each instance can emit its
 * data only once.
 */
package fr.pcsoft.wdjava.print.fonts;

import java.io.IOException;
import java.io.InputStream;

public class StreamPayloadWriter extends IndexedBlock {
   /**
    * Built once at class load, each entry going through toChars and then decodeChars; writeBody
    * uses all eight, in the order 3, 1, 6, 2, 5, 0, 7, 4.
    */
   private static final String[] STRINGS = {
      decodeChars(toChars("")),
      decodeChars(toChars("")),
      decodeChars(toChars("")),
      decodeChars(toChars("")),
      decodeChars(toChars("")),
      decodeChars(toChars("")),
      decodeChars(toChars("")),
      decodeChars(toChars(""))};
   private int width = 0;
   private int height = 0;
   private long dataLength = 0L;
   private InputStream input;

   public StreamPayloadWriter(InputStream input, int width, int height, long dataLength) {
      this.width = width;
      this.height = height;
      this.dataLength = dataLength;
      this.input = input;
   }

   // XORs each character with a repeating five-value key.
   private static String decodeChars(final char[] chars) {
      int length = chars.length;
      int n;
      for (int i = 0; length > i; ++i) {
         final char c = chars[i];
         // The key cycles on i % 5, so index 7 gives 7 % 5 = 2 and is XORed with 97.
         switch (i % 5) {
            case 0: {
               n = 28;
               break;
            }
            case 1: {
               n = 26;
               break;
            }
            case 2: {
               n = 97;
               break;
            }
            case 3: {
               n = 5;
               break;
            }
            default: {
               n = 108;
               break;
            }
         }
         chars[i] = (char)(n ^ c);
      }
      // intern returns the pooled instance for equal text.
      return new String(chars).intern();
   }

   private static char[] toChars(final String s) {
      final char[] charArray = s.toCharArray();
      // Only one-character input is changed here, by XOR with 0x6C; other lengths pass through
      // unchanged.
      if (charArray.length == 1) {
         final char[] array = charArray;
         final int n = 0;
         array[n] ^= 0x6C;
      }
      return charArray;
   }

   @Override
   public void reset() {
      // Drops the reference without closing the stream.
      this.input = null;
   }

   @Override
   protected void writeBody(final PdfDocument pdfDocument) throws IOException {
      final PdfWriter writer = pdfDocument.getWriter();
      writer.writeDictStart();
      writer.writeStringLine(StreamPayloadWriter.STRINGS[3]);
      writer.writeStringLine(StreamPayloadWriter.STRINGS[1]);
      writer.writeStringLine(StreamPayloadWriter.STRINGS[6]);
      writer.writeLine(StreamPayloadWriter.STRINGS[2], String.valueOf(this.width));
      writer.writeLine(StreamPayloadWriter.STRINGS[5], String.valueOf(this.height));
      writer.writeStringLine(StreamPayloadWriter.STRINGS[0]);
      writer.writeStringLine(StreamPayloadWriter.STRINGS[7]);
      writer.writeLine(StreamPayloadWriter.STRINGS[4], String.valueOf(this.dataLength));
      writer.writeDictEnd();
      writer.beginStream();
      final byte[] array = new byte[4092];
      int read;
      // read returns -1 at end of input; a read of 0 bytes writes nothing and loops again.
      while ((read = this.input.read(array)) >= 0) {
         try {
            writer.write(array, 0, read);
         } catch (IOException ex) {
            throw ex;
         }
      }
      // The newline separates the last data bytes from the end-of-stream marker.
      writer.newline();
      writer.endStream();
      this.input = null;
   }
}
