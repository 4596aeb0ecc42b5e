// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ws;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * The client of one web service. A method call POSTs (application/json) to
 * {@code <address>/<method>} a JSON array of the arguments (a buffer as {"base64": "..."}, numbers
 * as numbers, booleans as booleans, anything else as a string) and returns the JSON answer as a
 * WL value. Any failure gives an empty string (whose numeric value is 0).
 */
public class WDClientWS extends WDObjet
{
	private static final int DELAI_CONNEXION_MS = 5000, DELAI_LECTURE_MS = 15000;

	private final String m_nomService;
	private String m_adresse;

	WDClientWS(String nomService, String adresse)
	{
		m_nomService = nomService;
		m_adresse = adresse == null ? "" : adresse;
	}

	public String getNomService() { return m_nomService; }

	public String getAdresse() { return m_adresse; }

	@Override
	public void setProp(EWDPropriete p, WDObjet v)
	{
		if (p == EWDPropriete.PROP_ADRESSE) m_adresse = v == null ? "" : v.getString().trim();
		else super.setProp(p, v);
	}

	@Override
	public WDObjet getProp(EWDPropriete p)
	{
		if (p == EWDPropriete.PROP_ADRESSE) return new WDChaineU(m_adresse);
		return super.getProp(p);
	}

	@Override
	public String getString() { return m_nomService; }

	/** Calls a method of the service; a lone null argument means no arguments. */
	public WDObjet invoquerMethode(String methode, WDObjet... args)
	{
		try
		{
			JSONArray tableau = new JSONArray();
			if (args != null && !(args.length == 1 && args[0] == null))
				for (WDObjet a : args)
					tableau.put(versJson(a));
			byte[] corps = tableau.toString().getBytes(StandardCharsets.UTF_8);

			String base = m_adresse;
			while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
			if (base.isEmpty()) return vide();
			URL url = new URL(base + "/" + methode);
			if (!"http".equalsIgnoreCase(url.getProtocol()) && !"https".equalsIgnoreCase(url.getProtocol())) return vide();

			HttpURLConnection cnx = (HttpURLConnection) (estLocale(url.getHost()) ? url.openConnection(Proxy.NO_PROXY) : url.openConnection());
			try
			{
				cnx.setConnectTimeout(DELAI_CONNEXION_MS);
				cnx.setReadTimeout(DELAI_LECTURE_MS);
				cnx.setRequestMethod("POST");
				cnx.setDoOutput(true);
				cnx.setUseCaches(false);
				cnx.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				cnx.setRequestProperty("Accept", "application/json");
				cnx.setFixedLengthStreamingMode(corps.length);
				try (OutputStream out = cnx.getOutputStream())
				{
					out.write(corps);
				}
				int code = cnx.getResponseCode();
				if (code < 200 || code >= 300) return vide();
				String reponse;
				try (InputStream in = cnx.getInputStream())
				{
					reponse = new String(lireTout(in), StandardCharsets.UTF_8).trim();
				}
				if (reponse.isEmpty()) return vide();
				JSONTokener lecteur = new JSONTokener(reponse);
				Object valeur = lecteur.nextValue();
				if (lecteur.more()) return vide(); // something after the value: not one JSON value
				return depuisJson(valeur);
			}
			finally
			{
				cnx.disconnect();
			}
		}
		catch (Exception e) // no server, timeout, HTTP or JSON error
		{
			return vide();
		}
	}

	private static WDObjet vide() { return new WDChaineU(""); }

	private static boolean estLocale(String hote)
	{
		if (hote == null) return false;
		String h = hote.toLowerCase(java.util.Locale.ROOT);
		if (h.equals("localhost") || h.startsWith("127.") || h.equals("[::1]") || h.equals("::1")) return true;
		return false;
	}

	private static byte[] lireTout(InputStream in) throws java.io.IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] t = new byte[8192];
		for (int n; (n = in.read(t)) > 0;)
			b.write(t, 0, n);
		return b.toByteArray();
	}

	/** An argument as JSON: a buffer as {"base64": …}, any other value as the serialiser writes it. */
	static Object versJson(WDObjet a) throws JSONException
	{
		if (a instanceof WDBuffer) return new JSONObject().put("base64", Base64.getEncoder().encodeToString(a.getDonneeBinaire()));
		return WDAPISerialise.versJson(a);
	}

	/** A JSON answer as a WL value. */
	static WDObjet depuisJson(Object v)
	{
		if (v == null || v == JSONObject.NULL) return vide();
		if (v instanceof Boolean) return new WDBooleen((Boolean) v);
		if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) return new WDEntier8(((Number) v).longValue());
		if (v instanceof Number)
		{
			double d = ((Number) v).doubleValue();
			return d == Math.rint(d) && Math.abs(d) < 9e18 ? new WDEntier8((long) d) : new WDReel(d);
		}
		if (v instanceof JSONObject)
		{
			JSONObject o = (JSONObject) v;
			Object b64 = o.opt("base64");
			if (b64 instanceof String && o.length() == 1) return new WDBuffer(Base64.getDecoder().decode((String) b64));
			return new WDChaineU(o.toString());
		}
		if (v instanceof JSONArray) return new WDChaineU(v.toString());
		return new WDChaineU(v.toString());
	}
}
