/*
 * Base for document blocks written once under an index chosen by the caller. writeIndexed stores
 * the index, writes an opening line with it, lets the subclass emit its content through writeBody,
 * and then writes a closing line. getIndex returns -1 until the block has been written.
 */
package fr.pcsoft.wdjava.print.fonts;

import java.io.IOException;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Bloc du document identifié par un index attribué lors de son unique écriture.
 */
public abstract class IndexedBlock
{

   private static final String[] strings = {
         decodeChars(toChars("")), decodeChars(toChars("")),
         decodeChars(toChars(""))};

   /**
    * -1 marks a block not yet written; writeIndexed checks this before storing the new index.
    */
   protected int index = -1;

   public final int getIndex()
   {
      return index;
   }

   public abstract void reset();

   public final void writeIndexed(int idx, PdfDocument doc) throws IOException
   {
      // The check comes before the assignment, so a second write is reported while the first index
      // is still stored.
      DebugLog.check(this.index == -1, strings[0]);
      this.index = idx;
      PdfWriter pw = doc.getWriter();
      // Order matters: index line, then body, then closing line, each on the same writer.
      pw.writeLine(String.valueOf(index), strings[2]);
      writeBody(doc);
      pw.writeStringLine(strings[1]);
   }

   protected abstract void writeBody(PdfDocument doc) throws IOException;

   /**
    * XORs each char with one of five constants by position modulo 5 and returns the interned
    * result.
    */
   private static String decodeChars(char[] cryptValue)
   {
      for (int i = 0, length = cryptValue.length; i < length; i++)
      {
         char c;
         switch (i % 5)
         {
            case 0:
               c = (char) (cryptValue[i] ^ 0x52);
               break;
            case 1:
               c = (char) (cryptValue[i] ^ 0x02);
               break;
            case 2:
               c = (char) (cryptValue[i] ^ 0x7d);
               break;
            case 3:
               c = (char) (cryptValue[i] ^ 0x74);
               break;
            default:
               c = (char) (cryptValue[i] ^ 0x1d);
            break;
         }
         cryptValue[i] = c;
      }

      return new String(cryptValue).intern();
   }

   /**
    * Only a one-character input has its char XORed with 0x1d.
    */
   private static char[] toChars(String value)
   {
      char[] t = value.toCharArray();
      if (t.length == 1)
      {
         t[0] ^= 0x1d;
      }
      return t;
   }
}
