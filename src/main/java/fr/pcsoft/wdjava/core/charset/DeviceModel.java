package fr.pcsoft.wdjava.core.charset;

/**
 * Appareils qui demandent un traitement particulier.
 */
public enum DeviceModel
{
	ARCHOS_101_IT,
	KINDLE_FIRE,
	GALAXY_SII,
	COOLPIX_S800C
}
