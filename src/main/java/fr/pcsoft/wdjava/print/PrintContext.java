package fr.pcsoft.wdjava.print;

/**
 * Contexte d'une impression, donné à l'imprimante par {@link Printer#setContext(PrintContext)}.
 */
public interface PrintContext
{
}
