package fr.pcsoft.wdjava.ui.champs.combo;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

/**
 * Popup du combo
 */
public interface ComboPopup extends ChampBase {

	/**
	 * Fonction de création de l'item à partir des information passé sur le paramètre
	 * @param _sLibelleSelection Libellé de sélection
	 * @param _sLibelleItem Libellé de l'item
	 */
	Object creerItem(String _sLibelleSelection, String _sLibelleItem);

	/**
	 * Déroulé le combo.
	 */
	void deroule();

	/**
	 * Enroule le combo.
	 */
	void enroule();
	
}
