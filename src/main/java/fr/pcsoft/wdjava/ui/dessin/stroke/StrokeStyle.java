package fr.pcsoft.wdjava.ui.dessin.stroke;

/**
 * Style d'un trait : épaisseur, extrémités, tirets, jonctions ; apply() le rend effectif.
 */
public interface StrokeStyle
{
	public double getWidth();

	public LineCap getCap();

	public DashStyle getDash();

	public LineJoin getJoin();

	public int getAlpha();

	public void setAlpha(int alpha);

	public void reset();

	public void apply();
}
