/*
 * Maps each StandardFont constant's ordinal to a fixed number from 1 to 14. A lookup by ordinal
 * therefore gives a number that does not depend on the enum's declaration order. A constant
 * missing at run time raises NoSuchFieldError, which is caught so the remaining entries are still
 * filled. Any slot not assigned keeps the default 0.
 */
package fr.pcsoft.wdjava.print.fonts;

class StandardFontIndex
{
	/**
	 * Sized to the number of constants, indexed by ordinal; unassigned entries stay 0.
	 */
	static final int ordinalMap[]=new int[StandardFont.values().length];
	static
	{
		try
		{
			// Each assignment has its own try block, so one missing constant leaves only its own
			// slot at 0.
			ordinalMap[StandardFont.SYMBOL.ordinal()]=1;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.ZAPFDINGBATS.ordinal()]=2;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.COURIER.ordinal()]=3;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.COURIER_BOLD.ordinal()]=4;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.COURIER_OBLIQUE.ordinal()]=5;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.COURIER_BOLD_OBLIQUE.ordinal()]=6;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.HELVETICA.ordinal()]=7;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.HELVETICA_BOLD.ordinal()]=8;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.HELVETICA_OBLIQUE.ordinal()]=9;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.HELVETICA_BOLD_OBLIQUE.ordinal()]=10;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.TIMES.ordinal()]=11;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.TIMES_BOLD.ordinal()]=12;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			ordinalMap[StandardFont.TIMES_ITALIC.ordinal()]=13;
		}
		catch(NoSuchFieldError ignored)
		{
		}
		try
		{
			// TIMES_BOLD_ITALIC gets 14, the highest value in the map.
			ordinalMap[StandardFont.TIMES_BOLD_ITALIC.ordinal()]=14;
		}
		catch(NoSuchFieldError ignored)
		{
		}
	}
}
