package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.Shader;

/**
 * Dégradé de couleurs d'un fond.
 */
public interface IWDDegrade
{
	/** Le shader qui peint le dégradé dans le rectangle donné. */
	Shader createShader(int gauche, int haut, int droite, int bas);
}
