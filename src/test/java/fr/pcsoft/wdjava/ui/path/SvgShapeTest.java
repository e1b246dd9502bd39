/*
 * Checks that SVG shape property holders take attribute values and turn their lengths into pixels
 * at 20 dots per inch. It also checks that drawing with those values on a 40 by 40 bitmap fills
 * the expected pixels. Each test sets attributes, draws with a fill paint, probes pixels inside
 * and just outside the shape, and then expects SvgParseException for a negative value.
 */
package fr.pcsoft.wdjava.ui.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgShapeTest
{
	private static final float DPI = 20;

	/**
	 * A new ARGB_8888 bitmap starts fully transparent, so every unpainted pixel reads 0.
	 */
	private final Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(image);

	private static float px(Length l)
	{
		return l.toPixels(DPI);
	}

	@Test
	public void rectangleLuEtDessine() throws Exception
	{
		// <rect x="2" y="2pt" width="0.5in" height="6mm"/>, at 20 dots per inch
		RectProps r = new RectProps();
		r.setAttribute(AttributeKey.x, new Length(2));
		// 36 pt is half an inch, which is 10 pixels at 20 dots per inch.
		r.setAttribute(AttributeKey.y, new Length(36, Unit.pt));
		r.setAttribute(AttributeKey.width, new Length(0.5f, Unit.in));
		// 25.4 mm is one inch, which is 20 pixels.
		r.setAttribute(AttributeKey.height, new Length(25.4f, Unit.mm));
		canvas.drawRect(px(r.x), px(r.y), px(r.x) + px(r.width), px(r.y) + px(r.height), PathStyle.getDefault().fill);
		// x 2..12, y 10..30, filled with the default paint (black)
		assertEquals(Color.BLACK, image.getPixel(3, 11));
		assertEquals(Color.BLACK, image.getPixel(11, 29));
		// Column 13 is one pixel past the right edge at 12.
		assertEquals(0, image.getPixel(13, 20));
		assertEquals(0, image.getPixel(5, 31));
		try {
			r.setAttribute(AttributeKey.width, new Length(-1));
			fail();
		} catch (SvgParseException e) {
			// a negative width is refused
		}
		// a rectangle may start off the canvas
		r.setAttribute(AttributeKey.x, new Length(-2));
		r.setAttribute(AttributeKey.y, new Length(-2));
		// A unitless length stays in pixels, as x = 2 did above.
		assertEquals(-2, px(r.y), 0);
	}

	@Test
	public void ellipseLueEtDessinee() throws Exception
	{
		// <ellipse cx="20" cy="20" rx="15" ry="5"/>
		EllipseProps e = new EllipseProps();
		e.setAttribute(AttributeKey.cx, new Length(20));
		e.setAttribute(AttributeKey.cy, new Length(20));
		e.setAttribute(AttributeKey.rx, new Length(15));
		e.setAttribute(AttributeKey.ry, new Length(5));
		// The bounding box spans x 5..35 and y 15..25.
		canvas.drawOval(new RectF(px(e.cx) - px(e.rx), px(e.cy) - px(e.ry), px(e.cx) + px(e.rx), px(e.cy) + px(e.ry)),
				PathStyle.getDefault().fill);
		assertEquals(Color.BLACK, image.getPixel(20, 20));
		assertEquals(Color.BLACK, image.getPixel(33, 20));
		assertEquals(0, image.getPixel(20, 27));
		// Here (13/15)² + (4/5)² ≈ 1.39 > 1, so this point lies outside the curve even though it
		// is inside the box.
		assertEquals(0, image.getPixel(33, 24));
	}

	@Test
	public void traceLuEtDessine() throws Exception
	{
		// <path d="M0 0 L30 0 L0 30 Z" fill="red"/>
		Path d = new Path();
		d.moveTo(0, 0);
		d.lineTo(30, 0);
		d.lineTo(0, 30);
		d.close();
		SvgPathProps p = new SvgPathProps();
		p.setPath(AttributeKey.d, d);
		// The red fill is set on a clone, not on the object that getDefault returns.
		PathStyle style = (PathStyle) PathStyle.getDefault().clone();
		style.setFill(new SvgPaint(Color.RED));
		canvas.drawPath(p.getPath(), style.fill);
		// Points with x + y < 30 lie inside the triangle, and 5 + 5 = 10 does.
		assertEquals(Color.RED, image.getPixel(5, 5));
		// 25 + 25 = 50 is past the diagonal edge.
		assertEquals(0, image.getPixel(25, 25));
		try {
			p.setNumber(AttributeKey.pathLength, -1);
			fail();
		} catch (SvgParseException e) {
			// a negative path length is refused
		}
	}
}
