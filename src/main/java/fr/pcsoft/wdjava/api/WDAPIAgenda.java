package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.agenda.AgendaException;
import fr.pcsoft.wdjava.agenda.WDAgenda;
import fr.pcsoft.wdjava.agenda.WDRendezVous;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.AllocateurInstance;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.tableau.WDTableauSimple;

/**
 * Fonctions de l'agenda de l'appareil.
 */
public class WDAPIAgenda
{
	/** Les agendas de l'appareil dans un tableau de WDAgenda, vide sans application Calendrier. */
	public static WDObjet RendezVousListeCalendrier()
	{
		WDTableauSimple agendas = new WDTableauSimple(1, new int[] { 0 }, 0, new AllocateurInstance(WDAgenda.class, WDAgenda::new));
		for (WDAgenda agenda : WDAgenda.lister())
			agendas.append(agenda);
		return agendas;
	}

	/**
	 * Enregistre le rendez-vous dans l'agenda. Un échec de l'écriture met ErreurDetectee à vrai
	 * (ErreurInfo le décrit) ; un rendez-vous ou un agenda qui ne s'y prêtent pas lèvent une erreur.
	 */
	public static void RendezVousAjoute(WDObjet agenda, WDObjet rendezVous)
	{
		// The flag is reset first so ErreurDetectee reflects only this call.
		WDErreurManager.razErreurDetectee();
		try {
			rendezVous.checkType(WDRendezVous.class).save(agenda.checkType(WDAgenda.class));
		} catch (AgendaException e) {
			String detail = e.getDetail();
			// Message and detail are joined by a line break, then trimmed so a blank detail leaves
			// no trailing newline.
			WDErreurManager.setErreurDetectee(detail == null ? e.getMessage() : (e.getMessage() + "\n" + detail).trim());
		}
	}
}
