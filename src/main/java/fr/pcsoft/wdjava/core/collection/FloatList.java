/*
 * Stores floats in an array that doubles its length whenever add finds it full.
 */
package fr.pcsoft.wdjava.core.collection;

import java.util.Arrays;

/**
 * Liste extensible de réels simples.
 */
public class FloatList
{
	private float[] valeurs;
	private int taille;

	public FloatList(int capacite)
	{
		// At least one slot, so the doubling in add never stays at zero length.
		valeurs = new float[Math.max(1, capacite)];
	}

	public void add(float valeur)
	{
		if (taille == valeurs.length)
			valeurs = Arrays.copyOf(valeurs, taille * 2);
		valeurs[taille++] = valeur;
	}
}
