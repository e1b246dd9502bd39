/*
 * Input filters that return the typed text unchanged, ignoring the position and the field. Each
 * subclass only declares a constructor taking an EditMask. The constructor neither stores nor
 * reads that mask, so every subclass inherits filter as is. An EditMask mode that picks any of
 * these filters therefore accepts every keystroke as typed.
 */
package fr.pcsoft.wdjava.ui.date;

import fr.pcsoft.wdjava.ui.champs.EditField;

/**
 * Filtres que EditMask nomme pour ses modes 24 à 61 et dont aucun fichier ne dit le travail (leurs
 * modes n'ont pour trace que des motifs et des messages cachés, vides) : ils laissent le texte tel
 * qu'il est saisi.
 */
class PassThroughFilter implements InputFilter
{
	@Override
	public String filter(String texte, int position, EditField champ)
	{
		// The same string comes back, so a caller comparing input and output never sees a change.
		return texte;
	}
}

class MaskFilterUpper extends PassThroughFilter
{
	/**
	 * Takes the mask for a common constructor shape but keeps nothing. The same holds for each
	 * constructor below.
	 */
	MaskFilterUpper(EditMask masque)
	{
	}
}

class MaskFilterDecimal extends PassThroughFilter
{
	MaskFilterDecimal(EditMask masque)
	{
	}
}

class Mode30ChainFilter extends PassThroughFilter
{
	Mode30ChainFilter(EditMask masque)
	{
	}
}

class Mode31ChainFilter extends PassThroughFilter
{
	Mode31ChainFilter(EditMask masque)
	{
	}
}

class MaskFilterSpacing extends PassThroughFilter
{
	MaskFilterSpacing(EditMask masque)
	{
	}
}

class MaskFilterGroup extends PassThroughFilter
{
	MaskFilterGroup(EditMask masque)
	{
	}
}

/**
 * No override of filter here, so the text passes through unchanged.
 */
class MaskFilterIp extends PassThroughFilter
{
	MaskFilterIp(EditMask masque)
	{
	}
}

class MaskFilterIban extends PassThroughFilter
{
	MaskFilterIban(EditMask masque)
	{
	}
}

class MaskFilterHex extends PassThroughFilter
{
	MaskFilterHex(EditMask masque)
	{
	}
}

class MaskFilterGrid extends PassThroughFilter
{
	MaskFilterGrid(EditMask masque)
	{
	}
}

class MaskFilterNumeric extends PassThroughFilter
{
	MaskFilterNumeric(EditMask masque)
	{
	}
}

class MaskFilterPrefix extends PassThroughFilter
{
	MaskFilterPrefix(EditMask masque)
	{
	}
}

class MaskFilterKeyboard extends PassThroughFilter
{
	MaskFilterKeyboard(EditMask masque)
	{
	}
}

class Mode42ChainFilter extends PassThroughFilter
{
	Mode42ChainFilter(EditMask masque)
	{
	}
}

/**
 * Inherits filter as is: the text is returned without any date check.
 */
class MaskFilterDate extends PassThroughFilter
{
	MaskFilterDate(EditMask masque)
	{
	}
}

class MaskFilterUrl extends PassThroughFilter
{
	MaskFilterUrl(EditMask masque)
	{
	}
}

class MaskFilterCreditCard extends PassThroughFilter
{
	MaskFilterCreditCard(EditMask masque)
	{
	}
}

class Mode55ChainFilter extends PassThroughFilter
{
	Mode55ChainFilter(EditMask masque)
	{
	}
}

class Mode57ChainFilter extends PassThroughFilter
{
	Mode57ChainFilter(EditMask masque)
	{
	}
}

class Mode61Filter extends PassThroughFilter
{
	Mode61Filter(EditMask masque)
	{
	}
}

/**
 * Same empty constructor. Both classes with Mode61 in their name give identical output.
 */
class Mode61ChainFilter extends PassThroughFilter
{
	Mode61ChainFilter(EditMask masque)
	{
	}
}
