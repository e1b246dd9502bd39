package fr.pcsoft.wdjava.core.annotations;

import java.lang.annotation.Annotation;

/**
 * Interface représentant une annotation portant une option
 */
public interface WDAnnotation extends Annotation
{
	/**
	 * Renvoie l'option de l'annotation
	 * @return l'option de l'annotation
	 */
	public WDOption getOption();

}
