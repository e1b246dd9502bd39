/*
 * Callback for binding a DataContainer, with a boolean flag.
 */
package fr.pcsoft.wdjava.core.execution;

import fr.pcsoft.wdjava.database.hf.DataContainer;

public interface FileBinder
{
	void binderFichier(DataContainer conteneur, boolean bIdentifia);
}
