package fr.pcsoft.wdjava.core.poo.element;

import android.content.ContentProviderOperation.Builder;
import android.database.Cursor;
import android.provider.BaseColumns;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.planning.WDElementPlanning;
import fr.pcsoft.wdjava.database.cursor.CursorUtils;

/**
 * Elément rattaché à un élément de planning de type T (un rappel de rendez-vous) et enregistré
 * dans le fournisseur de contenu sous son identifiant (-1 tant qu'il n'est pas enregistré).
 */
public abstract class WDChildElement<T> extends WDElementPlanning
{
	protected long id = -1;
	protected boolean modified = false;

	public WDChildElement()
	{
	}

	/** L'élément de la ligne courante du curseur. */
	public WDChildElement(Cursor donnees)
	{
		// Read from the _ID column of the cursor's current row.
		id = CursorUtils.getLongValue(donnees, BaseColumns._ID);
	}

	public final long getId()
	{
		return id;
	}

	public final boolean isModified()
	{
		return modified;
	}

	/** L'élément n'est plus enregistré : la prochaine écriture l'insère. */
	public void reset()
	{
		id = -1;
		modified = false;
	}

	protected void copyFrom(WDChildElement<?> source)
	{
		// The id is copied too, so both elements designate the same stored row.
		id = source.id;
		modified = source.modified;
	}

	public abstract WDObjet getType();

	public abstract void setType(int type);

	public abstract Builder buildDeleteOperation();

	/**
	 * idParent is the stored id of the element this one is attached to.
	 */
	public abstract Builder buildInsertOperation(long idParent);

	public abstract Builder buildUpdateOperation();
}
