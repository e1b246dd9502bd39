package fr.pcsoft.wdjava.print;

/**
 * Élément d'impression numéroté ; une police en est un.
 */
public interface PrintElement extends PrintFont
{
	/**
	 * Frees the resources of the element; the element must not be used afterwards.
	 */
	public void dispose();

	/**
	 * The index numbers the element among those of the print job.
	 */
	public void setIndex(int index);

	public int getIndex();
}
