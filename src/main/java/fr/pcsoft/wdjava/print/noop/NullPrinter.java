/*
 * Printer in which every drawing, text, page and setup call does nothing and throws nothing, and
 * every query returns a fixed neutral value. Object results such as fonts, properties, printer
 * name and description are null, flags are false, and numbers are zero. It keeps no state, so
 * calls may come in any order and no setter changes what a later getter returns.
 */
package fr.pcsoft.wdjava.print.noop;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.print.PrintContext;
import fr.pcsoft.wdjava.print.PrintException;
import fr.pcsoft.wdjava.print.PrintFont;
import fr.pcsoft.wdjava.print.Printer;
import fr.pcsoft.wdjava.ui.color.DrawColor;
import fr.pcsoft.wdjava.ui.dessin.tools.LineStyle;
import fr.pcsoft.wdjava.ui.dessin.tools.Pen;
import fr.pcsoft.wdjava.ui.dessin.tools.Picture;

import java.io.InputStream;

// Printer that ignores every call and returns neutral values.
public class NullPrinter
  implements Printer
{
  @Override
  public PrintFont createFont(String name, double size, boolean bold, boolean italic, boolean underline, boolean strikeout, int angle)
  {
    // Callers that use the returned font must handle null, since no font is ever created.
    return null;
  }
  
  @Override
  public void reset() {}
  
  @Override
  public void setContext(PrintContext context) {}
  
  @Override
  public void setOrientation(int orientation)
    throws PrintException
  {}
  
  @Override
  public void drawImageStream(InputStream stream, int imageWidth, int imageHeight, long length, double x, double y, double width, double height)
    throws PrintException
  {}
  
  @Override
  public void printText(String text, int mode)
    throws PrintException
  {}
  
  @Override
  public void drawPicture(Picture picture, double x, double y, double width, double height)
    throws PrintException
  {}
  
  @Override
  public void drawImageFile(String path, double x, double y, double width, double height, int mode)
    throws PrintException
  {}
  
  @Override
  public void drawImagePart(String path, double x, double y, double width, double height, double sourceX, double sourceY, double sourceWidth, double sourceHeight, int mode)
    throws PrintException
  {}
  
  @Override
  public boolean setProperty(int property, WDObjet value)
  {
    // Reports every property write as not applied.
    return false;
  }
  
  @Override
  public WDObjet getProperty(int property)
  {
    return null;
  }
  
  @Override
  public PrintFont getFont()
  {
    return null;
  }
  
  @Override
  public void setCurrentX(double x) {}
  
  @Override
  public void setCurrentY(double y) {}
  
  @Override
  public int getOrientation()
  {
    // Stays 0 whatever setOrientation received.
    return 0;
  }
  
  @Override
  public double getCurrentX()
  {
    return 0.0D;
  }
  
  @Override
  public void endDocument()
    throws PrintException
  {}
  
  @Override
  public int getPageNumber()
  {
    // The page number stays 0 even after newPage calls.
    return 0;
  }
  
  @Override
  public void newPage()
    throws PrintException
  {}
  
  @Override
  public double getCurrentY()
  {
    return 0.0D;
  }
  
  @Override
  public boolean isPrinting()
  {
    return false;
  }
  
  @Override
  public String getCurrentPrinter()
  {
    // No printer is ever selected, so the current printer name is null; selectPrinter also reports
    // failure.
    return null;
  }
  
  @Override
  public double getPageWidth()
  {
    // Page width and height both read as zero, so any scaling that divides by them needs a guard.
    return 0.0D;
  }
  
  @Override
  public boolean selectPrinter(String name)
    throws PrintException
  {
    return false;
  }
  
  @Override
  public void setFont(PrintFont font)
    throws PrintException
  {}
  
  @Override
  public double measureText(String text, double size, PrintFont font)
  {
    // Text measures zero wide for any font and size, and getTextWidth gives the same result.
    return 0.0D;
  }
  
  @Override
  public boolean printToFile(String path)
    throws PrintException
  {
    // Printing to a file never takes place, so false is returned for any path.
    return false;
  }
  
  @Override
  public double getPageHeight()
  {
    return 0.0D;
  }
  
  @Override
  public double getTextWidth(String text)
  {
    return 0.0D;
  }
  
  @Override
  public String getDescription(boolean full)
  {
    return null;
  }
  
  @Override
  public int printTextBlock(String text, double x, double y, double width, double height, int alignment, int options)
    throws PrintException
  {
    // A text block call prints nothing and returns 0.
    return 0;
  }
  
  @Override
  public double getResolution()
  {
    return 0.0D;
  }
  
  @Override
  public boolean isPreview()
  {
    return false;
  }
  
  @Override
  public void drawRectangle(double x, double y, double width, double height, double thickness, DrawColor borderColor, DrawColor fillColor, Pen pen)
    throws PrintException
  {}
  
  @Override
  public void drawShape(double x, double y, double width, double height, double thickness, DrawColor borderColor, DrawColor fillColor, Pen pen, int shape, double radiusX, double radiusY)
    throws PrintException
  {}
  
  @Override
  public void drawLine(double x1, double y1, double x2, double y2, double thickness, DrawColor color, Pen pen, LineStyle style)
    throws PrintException
  {}
  
  /**
   * Margins are ignored; no page getter reflects them.
   */
  @Override
  public void setMargins(double top, double left, double bottom, double right)
  {}
}
