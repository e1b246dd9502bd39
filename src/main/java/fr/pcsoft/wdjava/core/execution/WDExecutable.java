/*
 * Contract for a runnable object: naming, positioning and configuration, then running through
 * execute, start, pause, resume, stop and close, plus queries for readiness, state, count, status
 * values and the final result.
 */
package fr.pcsoft.wdjava.core.execution;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Interface décrivant un objet exécutable.
 */
public interface WDExecutable
{
	public void setPosition(int iPosition);

	public void setName(String sName);

	public void configure(String sOuverture, String[] modeRWX, String sNomEntree, boolean bUnicode);

	public boolean isActive();

	public Object getValue(int iNumStatut);

	public boolean isReady();

	public boolean isClosed();

	public void execute() throws WDException;

	public void stop();

	public void start();

	public int getCount();

	public ExecutionState getState();

	public void pause();

	public void resume();

	public int getPosition();

	public void close();

	public WDObjet getResult();
}
