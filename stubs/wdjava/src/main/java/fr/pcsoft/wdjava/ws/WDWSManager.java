// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ws;

import java.util.HashMap;
import java.util.Map;

/**
 * The web services the project declares: one client per service, whose address starts as the
 * declared WSDL URL without its "?wsdl" and can be changed through PROP_ADRESSE.
 */
public final class WDWSManager
{
	private static final Map<String, WDClientWS> ms_clients = new HashMap<>();

	private WDWSManager() {}

	/** Declares (again) a service: its client is made anew with the address of the WSDL URL. */
	public static synchronized void declarerWebService(String nom, String urlWsdl)
	{
		ms_clients.put(cle(nom), new WDClientWS(nom, adresseDepuisWsdl(urlWsdl)));
	}

	/** The client of a service (one per service); a service never declared gets an empty address. */
	public static synchronized WDClientWS getClientWS(String nomService, String nomClient)
	{
		return ms_clients.computeIfAbsent(cle(nomService), k -> new WDClientWS(nomService, ""));
	}

	/** The URL without its "?wsdl" query. */
	static String adresseDepuisWsdl(String url)
	{
		if (url == null) return "";
		String s = url.trim();
		int q = s.indexOf('?');
		if (q >= 0 && s.substring(q + 1).toLowerCase(java.util.Locale.ROOT).startsWith("wsdl")) s = s.substring(0, q);
		return s;
	}

	private static String cle(String nom) { return nom == null ? "" : nom.toLowerCase(java.util.Locale.ROOT); }
}
