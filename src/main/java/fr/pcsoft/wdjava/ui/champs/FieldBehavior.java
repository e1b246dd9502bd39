package fr.pcsoft.wdjava.ui.champs;

/**
 * Type commun des comportements optionnels d'un champ.
 */
public interface FieldBehavior
{
}
