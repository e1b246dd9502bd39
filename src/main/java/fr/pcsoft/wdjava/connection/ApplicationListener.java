package fr.pcsoft.wdjava.connection;

import fr.pcsoft.wdjava.core.application.ApplicationEventListener;

/**
 *         Classe recevant les écouteurs des évènements application.
 */
final class ApplicationListener implements ApplicationEventListener
{
  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.core.application.ApplicationEventListener#onLowMemory()
   */
  @Override
  public void onLowMemory()
  {
    // Rien à faire.
  }
  
  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.core.application.ApplicationEventListener#onChangementTitre(java.lang.String)
   */
  @Override
  public void onChangementTitre(String nouveauTitre)
  {
    // Rien à faire.
  }
  
  /* (non-Javadoc)
   * @see fr.pcsoft.wdjava.core.application.ApplicationEventListener#onFermetureProjet()
   */
  @Override
  public void onFermetureProjet()
  {
    // On indique que le projet se ferme.
    ConnectionCache.closeAll();
  }
}
