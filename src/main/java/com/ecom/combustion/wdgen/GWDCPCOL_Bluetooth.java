/*
 * Talks to the Bluetooth device through the socket named in GWDCSession.mWD_SocketName and turns
 * its reply into data through GWDCPCOL_XmlFiles.fWD_fillTabWithDatas. A separate procedure
 * switches Bluetooth on when its state equals 4.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIBluetooth;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.api.WDAPIThread;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBuffer;

class GWDCPCOL_Bluetooth extends WDCollProcAndroid
{

	/**
	 * Requête et réponse au périphérique Bluetooth<br>
	 * Fichier : PCOL_Bluetooth
	 * 
	 * @param WD_PARAM1 Requis
	 */
	public static WDObjet fWD_getBluetoothMessage(WDObjet WD_PARAM1)
	{
		initExecProcGlobale("GetBluetoothMessage");
		try
		{
			WDObjet WDVAR_ResponseData = new WDBuffer();
			// A failed write only shows a message; the read and the parsing below still run.
			if (WDAPISocket.socketEcrit(GWDCSession.mWD_SocketName.getString(),WD_PARAM1).opEgal(false))
			{
				WDAPIDialogue.info("Il y a un problème avec la connexion Bluetooth");
			}
			WDVAR_ResponseData.setValeur(WDAPISocket.socketLit(GWDCSession.mWD_SocketName.getString(),false,100));
			WDAPIThread.threadPause(40);
			return GWDCPCOL_XmlFiles.fWD_fillTabWithDatas(WDVAR_ResponseData);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Activation du Bluetooth<br>
	 * Fichier : PCOL_Bluetooth
	 * 
	 */
	public static void fWD_activeBluetooth()
	{
		initExecProcGlobale("ActiveBluetooth");
		try
		{
			// Bluetooth is switched on only for state 4, followed by a short pause; any other
			// state leaves it as it is.
			if (WDAPIBluetooth.btEtat().opEgal(4))
			{
				WDAPIBluetooth.btActive(true);
				WDAPIThread.threadPause(50);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

}
