/*
 * Base class for WLangage values. Reading goes through getValeur, which returns the object itself
 * by default, so getString and getDouble fall back to "" and a parse of that string unless a
 * subclass hands back another value. Writing a value, indexed access, member access and most
 * properties raise a WLangage error unless overridden. The typed overloads wrap Java values in
 * WDChaineU, WDEntier, WDReel or WDBooleen and pass them to the WDObjet variant. Comparisons and
 * arithmetic share parseNombre, and resultatNumerique chooses between a WDEntier and a WDReel
 * result.
 */
package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.charset.StringUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.ressources.messages.WDMessages;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

import java.math.BigDecimal;

/**
 * Base de toutes les valeurs WLangage : variables, tableaux, instances et champs.
 * <p>
 * Les opérateurs comparent en numérique dès qu'un des deux opérandes est numérique et que l'autre
 * se lit comme un nombre, sinon en chaîne. Les indices des tableaux et des chaînes commencent à 1.
 * </p>
 */
public abstract class WDObjet implements Cloneable
{
	/** Valeur Null du WLangage (référence d'objet vide). */
	public static final WDObjet NULL = new WDInstance(null);

	/** Variable ErreurDetectee : vrai après l'échec d'une fonction qui ne lève pas d'erreur fatale. */
	public static final WDObjet ErreurDetectee = new WDBooleen(false);

	// //////////////////////////////////////////////////////////////////////////
	// Valeur

	public WDObjet getValeur()
	{
		return this;
	}

	public String getString()
	{
		WDObjet valeur = getValeur();
		// The check against this stops endless recursion, because the default getValeur returns
		// the object itself; with no other value to delegate to, the result is "".
		return valeur != this && valeur != null ? valeur.getString() : "";
	}

	public double getDouble()
	{
		WDObjet valeur = getValeur();
		if (valeur != this && valeur != null)
			return valeur.getDouble();
		// Fallback that parses the object's own text: " 12.5 " gives 12.5, but "12,5" or "" gives
		// 0 because parseNombre only accepts a point as the decimal separator.
		BigDecimal nombre = parseNombre(getString());
		return nombre != null ? nombre.doubleValue() : 0;
	}

	public long getLong()
	{
		// The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
		return (long) getDouble();
	}

	public int getInt()
	{
		// Narrowing from long keeps only the low 32 bits, so values outside int range wrap around.
		return (int) getLong();
	}

	public boolean getBoolean()
	{
		String s = getString().trim();
		// Any numeric text is decided by its sign: "0" and "0.0" are false and "-3" is true. Other
		// text is true only for "vrai" or "true" in any case, so "oui" is false.
		BigDecimal nombre = parseNombre(s);
		if (nombre != null)
			return nombre.signum() != 0;
		return s.equalsIgnoreCase("vrai") || s.equalsIgnoreCase("true");
	}

	public byte[] getDonneeBinaire()
	{
		// ISO-8859-1 gives one byte per character; characters above 255 cannot be mapped and
		// become '?'.
		return getString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	public void setValeur(WDObjet valeur)
	{
		// Every typed setValeur overload ends up here unless a subclass overrides
		// setValeur(WDObjet).
		WDErreurManager.raiseError(WDMessages.formatMessage("Affectation impossible", getNomType()));
	}

	public void setValeur(String valeur)
	{
		setValeur(new WDChaineU(valeur));
	}

	public void setValeur(int valeur)
	{
		setValeur(new WDEntier(valeur));
	}

	public void setValeur(long valeur)
	{
		setValeur(new WDEntier(valeur));
	}

	public void setValeur(double valeur)
	{
		setValeur(new WDReel(valeur));
	}

	public void setValeur(boolean valeur)
	{
		setValeur(new WDBooleen(valeur));
	}

	public void razVariable()
	{
	}

	public void release()
	{
	}

	public WDObjet getClone()
	{
		try {
			// Object.clone makes a shallow copy, so fields that hold objects are shared with the
			// copy; the catch returns the same object instead.
			return (WDObjet) clone();
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T checkType(Class<T> classe)
	{
		if (classe.isInstance(this))
			return (T) this;
		// When this object is not of the requested class, the check is retried on the value it
		// delegates to before reporting a type mismatch.
		WDObjet valeur = getValeur();
		if (valeur != this && valeur != null)
			return valeur.checkType(classe);
		WDErreurManager.raiseError(WDMessages.formatMessage("Type incompatible", getNomType(), classe.getSimpleName()));
		return null;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Type

	public String getNomType()
	{
		return getClass().getSimpleName();
	}

	public int getTypeVar()
	{
		return 0;
	}

	public int getTypeVarExt()
	{
		return getTypeVar();
	}

	/** Vrai pour les types qui se comparent et s'additionnent en nombres. */
	public boolean isNumerique()
	{
		return false;
	}

	public boolean isTableau()
	{
		return false;
	}

	public boolean isTableauAssociatif()
	{
		return false;
	}

	public boolean isFenetre()
	{
		return false;
	}

	public boolean isMemoBinaire()
	{
		return false;
	}

	public boolean isNull()
	{
		return false;
	}

	public boolean isNotNull()
	{
		return !isNull();
	}

	public boolean isVariableInterne()
	{
		return false;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Accès aux éléments, membres et propriétés

	public WDObjet get(int indice)
	{
		WDErreurManager.raiseError(WDMessages.formatMessage("Accès indicé impossible", getNomType()));
		return null;
	}

	public WDObjet get(String nom)
	{
		WDErreurManager.raiseError(WDMessages.formatMessage("Membre inconnu", nom, getNomType()));
		return null;
	}

	public WDObjet get(WDObjet indice)
	{
		// A numeric index, or text that parses as a number, selects by position: "3" reads element
		// 3 and "3.7" is truncated to 3. Any other text is looked up as a member name.
		if (indice.isNumerique() || parseNombre(indice.getString()) != null)
			return get(indice.getInt());
		return get(indice.getString());
	}

	public WDObjet getMembre(String nom)
	{
		return get(nom);
	}

	public WDObjet getOccurrence()
	{
		return new WDEntier(0);
	}

	public WDObjet getProp(EWDPropriete propriete)
	{
		// Only Occurrence and Valeur are answered at this level; subclasses such as
		// WDContactElement fall back here for the properties they do not hold.
		switch (propriete) {
			case PROP_OCCURRENCE:
				return getOccurrence();
			case PROP_VALEUR:
				return getValeur();
			default:
				WDErreurManager.raiseError(WDMessages.formatMessage("Propriété non disponible", propriete.getNom(), getNomType()));
				return null;
		}
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		// Writing Valeur goes through setValeur, so it still raises an error unless setValeur is
		// overridden.
		if (propriete == EWDPropriete.PROP_VALEUR)
			setValeur(valeur);
		else
			WDErreurManager.raiseError(WDMessages.formatMessage("Propriété non modifiable", propriete.getNom(), getNomType()));
	}

	public void setProp(EWDPropriete propriete, String valeur)
	{
		setProp(propriete, new WDChaineU(valeur));
	}

	public void setProp(EWDPropriete propriete, int valeur)
	{
		setProp(propriete, new WDEntier(valeur));
	}

	public void setProp(EWDPropriete propriete, boolean valeur)
	{
		setProp(propriete, new WDBooleen(valeur));
	}

	public void opIncProp(EWDPropriete propriete, WDObjet valeur)
	{
		// Read, add, then write back: for ..Hauteur += 10 the current value is read with getProp
		// and combined with opPlus, which concatenates instead of adding when the property value
		// is not numeric.
		setProp(propriete, getProp(propriete).opPlus(valeur));
	}

	public void opDecProp(EWDPropriete propriete, WDObjet valeur)
	{
		setProp(propriete, getProp(propriete).opMoins(valeur));
	}

	// Propriétés d'affichage, lues et écrites par getProp/setProp
	public WDObjet getVisible()
	{
		return getProp(EWDPropriete.PROP_VISIBLE);
	}

	public void setVisible(boolean visible)
	{
		setProp(EWDPropriete.PROP_VISIBLE, visible);
	}

	public void setCouleur(int couleur)
	{
		setProp(EWDPropriete.PROP_COULEUR, couleur);
	}

	public WDObjet getCouleurFond()
	{
		return getProp(EWDPropriete.PROP_COULEURFOND);
	}

	public void setCouleurFond(int couleur)
	{
		setProp(EWDPropriete.PROP_COULEURFOND, couleur);
	}

	public WDObjet getPoliceItalique()
	{
		return getProp(EWDPropriete.PROP_POLICEITALIQUE);
	}

	public void setPoliceItalique(boolean italique)
	{
		setProp(EWDPropriete.PROP_POLICEITALIQUE, italique);
	}

	public WDObjet getHauteur()
	{
		return getProp(EWDPropriete.PROP_HAUTEUR);
	}

	public void setHauteur(int hauteur)
	{
		setProp(EWDPropriete.PROP_HAUTEUR, hauteur);
	}

	public WDObjet getPartieDate()
	{
		return getProp(EWDPropriete.PROP_PARTIEDATE);
	}

	public WDObjet getPartieHeure()
	{
		return getProp(EWDPropriete.PROP_PARTIEHEURE);
	}

	// //////////////////////////////////////////////////////////////////////////
	// Comparaisons

	/**
	 * Compare en nombres si l'un des deux opérandes est numérique et que l'autre se lit comme un
	 * nombre (la chaîne vide vaut 0), sinon en chaînes.
	 */
	public int compare(WDObjet autre)
	{
		if (isNumerique() || autre.isNumerique()) {
			// The string side uses parseNombreOuZero, so "" compares equal to 0, and WDEntier 5
			// equals "5.0" because BigDecimal.compareTo ignores scale.
			BigDecimal a = isNumerique() ? BigDecimal.valueOf(getDouble()) : parseNombreOuZero(getString());
			BigDecimal b = autre.isNumerique() ? BigDecimal.valueOf(autre.getDouble()) : parseNombreOuZero(autre.getString());
			if (a != null && b != null)
				return a.compareTo(b);
		}
		// Text that is not a number falls through to a case-sensitive character comparison: "abc"
		// against 5 compares "abc" with "5", and "10" sorts before "9".
		return getString().compareTo(autre.getString());
	}

	public boolean opEgal(WDObjet autre)
	{
		return compare(autre) == 0;
	}

	public boolean opEgal(String autre)
	{
		return opEgal(new WDChaineU(autre));
	}

	public boolean opEgal(int autre)
	{
		return opEgal(new WDEntier(autre));
	}

	public boolean opEgal(boolean autre)
	{
		return getBoolean() == autre;
	}

	public boolean opDiff(WDObjet autre)
	{
		return !opEgal(autre);
	}

	public boolean opDiff(String autre)
	{
		return !opEgal(autre);
	}

	public boolean opDiff(int autre)
	{
		return !opEgal(autre);
	}

	/** Egalité souple (~=) : sans casse, sans accents et sans les espaces de début et de fin. */
	public boolean opEgalSouple(WDObjet autre)
	{
		return StringUtils.normalizeName(getString()).equals(StringUtils.normalizeName(autre.getString()));
	}

	public boolean opEgalSouple(String autre)
	{
		return opEgalSouple(new WDChaineU(autre));
	}

	public boolean opInf(WDObjet autre)
	{
		return compare(autre) < 0;
	}

	public boolean opInf(int autre)
	{
		return opInf(new WDEntier(autre));
	}

	public boolean opInfEgal(WDObjet autre)
	{
		return compare(autre) <= 0;
	}

	public boolean opInfEgal(int autre)
	{
		return opInfEgal(new WDEntier(autre));
	}

	public boolean opSup(WDObjet autre)
	{
		return compare(autre) > 0;
	}

	public boolean opSup(int autre)
	{
		return opSup(new WDEntier(autre));
	}

	public boolean opSupEgal(WDObjet autre)
	{
		return compare(autre) >= 0;
	}

	public boolean opSupEgal(int autre)
	{
		return opSupEgal(new WDEntier(autre));
	}

	// //////////////////////////////////////////////////////////////////////////
	// Opérations

	/**
	 * Addition ou concaténation : le type de l'opérande de gauche décide. Une valeur non numérique
	 * à gauche concatène ; une valeur numérique additionne, et concatène si la droite n'est pas un
	 * nombre.
	 */
	public WDObjet opPlus(WDObjet autre)
	{
		// The left operand decides: 2 + "3" gives WDEntier 5 and 2 + "" gives 2, but 2 + "x" gives
		// "2x"; a non-numeric left such as "2" + 3 always concatenates to "23".
		if (isNumerique()) {
			BigDecimal b = autre.isNumerique() ? BigDecimal.valueOf(autre.getDouble()) : parseNombreOuZero(autre.getString());
			if (b != null)
				return resultatNumerique(BigDecimal.valueOf(getDouble()).add(b), autre);
		}
		return new WDChaineU(getString() + autre.getString());
	}

	public WDObjet opPlus(String autre)
	{
		return opPlus(new WDChaineU(autre));
	}

	public WDObjet opPlus(int autre)
	{
		return opPlus(new WDEntier(autre));
	}

	public WDObjet opPlus(double autre)
	{
		return opPlus(new WDReel(autre));
	}

	public WDObjet opMoins(WDObjet autre)
	{
		// Unlike opPlus, this never concatenates: text that does not parse counts as zero, so "x"
		// - 2 gives -2.
		return resultatNumerique(nombre(this).subtract(nombre(autre)), autre);
	}

	public WDObjet opMoins(int autre)
	{
		return opMoins(new WDEntier(autre));
	}

	public WDObjet opMoins(double autre)
	{
		return opMoins(new WDReel(autre));
	}

	public WDObjet opMult(WDObjet autre)
	{
		return resultatNumerique(nombre(this).multiply(nombre(autre)), autre);
	}

	public WDObjet opMult(int autre)
	{
		return opMult(new WDEntier(autre));
	}

	public WDObjet opMult(double autre)
	{
		return opMult(new WDReel(autre));
	}

	public WDObjet opDiv(WDObjet autre)
	{
		double diviseur = autre.getDouble();
		if (diviseur == 0)
			WDErreurManager.raiseError(WDMessages.getMessage("Division par 0"));
		// The result is always a WDReel, even when the division is exact: 6 / 3 gives 2.0.
		return new WDReel(getDouble() / diviseur);
	}

	public WDObjet opDiv(int autre)
	{
		return opDiv(new WDEntier(autre));
	}

	public void opInc()
	{
		// Goes through opPlus, so a non-numeric value such as "a" becomes "a1" instead of being
		// incremented.
		setValeur(opPlus(1));
	}

	private WDObjet resultatNumerique(BigDecimal resultat, WDObjet autre)
	{
		// An integer result needs each operand to be a WDEntier or non-numeric, and the result to
		// have no fraction: "7" - "2" gives WDEntier 5, but 3 - "0.5" gives WDReel 2.5 and WDReel
		// 2.0 * 3 gives WDReel 6.0.
		boolean entier = (this instanceof WDEntier || !isNumerique()) && (autre instanceof WDEntier || !autre.isNumerique());
		if (entier && resultat.stripTrailingZeros().scale() <= 0)
			return new WDEntier(resultat.longValue());
		return new WDReel(resultat.doubleValue());
	}

	private static BigDecimal nombre(WDObjet valeur)
	{
		// Numeric operands pass through double; BigDecimal.valueOf uses the double's shortest
		// decimal form, so 0.1 stays 0.1.
		if (valeur.isNumerique())
			return BigDecimal.valueOf(valeur.getDouble());
		BigDecimal nombre = parseNombre(valeur.getString());
		return nombre != null ? nombre : BigDecimal.ZERO;
	}

	// //////////////////////////////////////////////////////////////////////////
	// Conversions partagées

	/**
	 * Lit une chaîne entière comme un nombre (espaces de début et de fin ignorés, séparateur
	 * décimal point) ; null si elle n'en est pas un.
	 */
	public static BigDecimal parseNombre(String s)
	{
		// s must not be null, because trim is called on it directly.
		s = s.trim();
		if (s.isEmpty())
			return null;
		try {
			// BigDecimal accepts a sign and an exponent, so "+4" gives 4 and "1e3" gives 1000, but
			// "1,5" gives null.
			return new BigDecimal(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static BigDecimal parseNombreOuZero(String s)
	{
		// Blank text counts as zero here, whereas parseNombre returns null for it; this is what
		// makes "" equal to 0 in compare and opPlus.
		return s.trim().isEmpty() ? BigDecimal.ZERO : parseNombre(s);
	}

	@Override
	public String toString()
	{
		// Delegates to getString, so subclasses whose getString raises an error, such as
		// WDVarNonAllouee, raise the same error from toString.
		return getString();
	}
}
