package fr.pcsoft.wdjava.ui.champs.liste;

import fr.pcsoft.wdjava.ui.champs.ChampBase;

/**
 * Interface de définition d'un objet fournissant des informations sur une cordonnée donnée dans la liste.
 */
public interface ListeInfoProvider extends ChampBase {

	/**
	 * Fonction qui fourni l'information pour une coordonnée donnée.
	 * @param _x Composante X du point sur la liste
	 * @param _y Composante Y du point sur la liste
	 * @return Information relative à la position
	 */
	public int getInfoXY(int _x,int _y, boolean _isPosXRelative) ;

}
