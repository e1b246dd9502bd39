package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.Shader;

/**
 * Dégradé de couleurs appliqué à un rectangle.
 */
public interface IWDDegrade
{
	Shader createShader(int x, int y, int nLargeur, int nHauteur);
}
