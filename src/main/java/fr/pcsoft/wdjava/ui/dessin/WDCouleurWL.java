package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Couleur WLangage : un entier bleu, vert, rouge (RVB donne sa valeur).
 */
public class WDCouleurWL extends WDEntier
{
}
