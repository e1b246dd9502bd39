/*
 * Handles the Wi-Fi link used to exchange messages over the socket named in
 * GWDCSession.mWD_SocketName. fWD_activeWifi switches Wi-Fi on when its state reads 4, and
 * fWD_getWifiMessage sends a message, reads the reply and returns the result of
 * fWD_fillTabWithDatas on that buffer.
 */
package com.ecom.combustion.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPISocket;
import fr.pcsoft.wdjava.api.WDAPIThread;
import fr.pcsoft.wdjava.api.WDAPIWiFi;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBuffer;

/**
 * Global procedures for the Wi-Fi link to the analyser.
 */
class GWDCPCOL_Wifi extends WDCollProcAndroid
{

	/**
	 * ActiveWifi procedure.
	 */
	public static void fWD_activeWifi()
	{
		initExecProcGlobale("ActiveWifi");
		try
		{
			if ((WDAPIWiFi.wifiEtat().opEgal(4)))
			{
				WDAPIWiFi.wifiActive(true);
				// A short pause follows enabling, before control returns to the caller.
				WDAPIThread.threadPause(50);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * GetWifiMessage procedure.
	 *
	 * @param wdparamMessage
	 * @return Type : Object
	 */
	public static WDObjet fWD_getWifiMessage(WDObjet wdparamMessage)
	{
		initExecProcGlobale("GetWifiMessage");
		try
		{
			WDObjet wdvarBufferTemp = new WDBuffer();

			// A failed write only shows a dialog; the read and the parsing still run afterwards.
			if ((WDAPISocket.socketEcrit(GWDCSession.mWD_SocketName.getString(), wdparamMessage).opEgal(false))) {
				WDAPIDialogue.info("Impossible de contacter l'analyseur !");
			}

			wdvarBufferTemp.setValeur(WDAPISocket.socketLit(GWDCSession.mWD_SocketName.getString(), false, 100));

			WDAPIThread.threadPause(20);

			return GWDCPCOL_XmlFiles.fWD_fillTabWithDatas(wdvarBufferTemp);
		}
		finally
		{
			finExecProcGlobale();
		}
	}
}
