package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ecom.combustion.stubs.Analyseur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

/** The links to the analyser, through the API as the main window calls it (the requests: wdgen.LiaisonsProceduresTest). */
@RunWith(RobolectricTestRunner.class)
public class LiaisonsAnalyseurTest
{
	private static final String SOCKET = "ECOMSocket";

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private Analyseur analyseur;

	@Before
	public void analyseur() throws Exception
	{
		if (WDProjet.getInstance() == null)
			new WDProjet() {};
		Path releves = dossier.newFile("releves.txt").toPath();
		Files.write(releves, ">8000\n1001=21.3\n1101=142.8\n>9000\n9000=ECOM\n6420=2\n".getBytes());
		analyseur = new Analyseur(releves);
	}

	@After
	public void fin()
	{
		analyseur.arrete();
		if (WDAPISocket.socketExiste(SOCKET).opEgal(true))
			WDAPISocket.socketFerme(SOCKET);
	}

	@Test
	public void connexionRefusee() throws Exception
	{
		// a connection to a closed port: false, and ErreurInfo tells why (the main window shows it)
		int port;
		try (ServerSocket libre = new ServerSocket(0)) {
			port = libre.getLocalPort();
		}
		assertTrue(WDAPISocket.socketConnecte(SOCKET, port, "127.0.0.1").opEgal(false));
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertFalse(WDAPIVM.erreurInfo().getString().isEmpty());
		assertFalse(WDAPISocket.socketExiste(SOCKET).getBoolean());
	}
}
