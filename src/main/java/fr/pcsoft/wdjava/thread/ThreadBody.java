package fr.pcsoft.wdjava.thread;

/**
 * Corps d'un thread du WLangage, tel que le connaît le propriétaire du thread (la fenêtre).
 */
public interface ThreadBody
{
}
