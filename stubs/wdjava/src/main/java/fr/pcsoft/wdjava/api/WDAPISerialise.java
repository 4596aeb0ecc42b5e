// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * Serialise / Déserialise, in JSON (the mode the app uses, 512; other modes are written as JSON
 * too). A class or structure is an object with one entry per serialisable member (named by its
 * serialisation name when it has one, else by its WL name), an array a JSON array, numbers and
 * booleans as themselves, a buffer as a base64 string, dates, times and strings as strings.
 */
public final class WDAPISerialise
{
	public static final int PSD_JSON = 512;

	private WDAPISerialise() {}

	/** Writes the value as JSON (UTF-8) into the buffer. */
	public static void serialise(WDObjet valeur, WDObjet buffer, int mode)
	{
		try
		{
			Object json = versJson(valeur);
			String texte = json instanceof String ? JSONObject.quote((String) json) : json.toString();
			buffer.setValeur(texte.getBytes(StandardCharsets.UTF_8));
		}
		catch (JSONException e)
		{
			throw new IllegalArgumentException("Cannot serialise " + valeur.getClass().getSimpleName() + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Reads JSON from the buffer into the destination: members are matched by name, array elements
	 * are made by the array's allocator. An empty buffer or unreadable JSON leaves the destination
	 * as it is.
	 */
	public static void deserialise(WDObjet destination, WDObjet buffer, int mode)
	{
		String texte = new String(buffer.getDonneeBinaire(), StandardCharsets.UTF_8).trim();
		if (texte.startsWith("\uFEFF")) texte = texte.substring(1);
		if (texte.isEmpty()) return;
		Object json;
		try
		{
			json = new JSONTokener(texte).nextValue();
		}
		catch (JSONException e)
		{
			return;
		}
		lire(destination, json);
	}

	// ---------- writing ----------
	/** A value as JSON (also what the web-service client sends, buffers aside). */
	public static Object versJson(WDObjet v) throws JSONException
	{
		if (v == null) return JSONObject.NULL;
		if (v instanceof WDClasse)
		{
			JSONObject o = new JSONObject();
			for (WDClasse.Membre m : ((WDClasse) v).getMembres())
				if (m.m_bSerialisable) o.put(nom(m), versJson(m.m_refMembre));
			return o;
		}
		if (v instanceof WDTableauSimple)
		{
			JSONArray a = new JSONArray();
			for (WDObjet e : ((WDTableauSimple) v).getElements())
				a.put(versJson(e));
			return a;
		}
		if (v instanceof WDBuffer) return Base64.getEncoder().encodeToString(v.getDonneeBinaire());
		if (v.isBooleen()) return v.getBoolean();
		if (v.isNumerique())
		{
			double d = v.getDouble();
			if (Double.isNaN(d) || Double.isInfinite(d)) return v.getString();
			if (d == Math.rint(d) && Math.abs(d) < 9e18) return v.getLong();
			return d;
		}
		return v.getString();
	}

	private static String nom(WDClasse.Membre m)
	{
		return m.m_strNomSerialisation != null && !m.m_strNomSerialisation.isEmpty() ? m.m_strNomSerialisation : m.m_strNomMembreWL;
	}

	// ---------- reading ----------
	static void lire(WDObjet dest, Object json)
	{
		if (dest == null) return;
		if (dest instanceof WDClasse)
		{
			if (!(json instanceof JSONObject)) return;
			JSONObject o = (JSONObject) json;
			for (WDClasse.Membre m : ((WDClasse) dest).getMembres())
			{
				if (!m.m_bSerialisable || m.m_refMembre == null) continue;
				String cle = cleDe(o, nom(m));
				if (cle == null && m.m_strNomMembreWL != null) cle = cleDe(o, m.m_strNomMembreWL);
				if (cle != null) lire(m.m_refMembre, o.opt(cle));
			}
			return;
		}
		if (dest instanceof WDTableauSimple)
		{
			WDTableauSimple t = (WDTableauSimple) dest;
			t.supprimerTout();
			if (!(json instanceof JSONArray)) return;
			JSONArray a = (JSONArray) json;
			List<WDObjet> elements = t.getElements();
			for (int i = 0; i < a.length(); i++)
			{
				WDObjet e = t.creerElement();
				lire(e, a.opt(i));
				elements.add(e);
			}
			return;
		}
		if (json == null || json == JSONObject.NULL)
		{
			dest.razVariable();
			return;
		}
		if (json instanceof JSONObject || json instanceof JSONArray) return; // no simple value to take
		if (dest instanceof WDBuffer)
		{
			try
			{
				dest.setValeur(Base64.getDecoder().decode(json.toString()));
			}
			catch (IllegalArgumentException e)
			{
				dest.setValeur(json.toString());
			}
			return;
		}
		if (json instanceof Boolean) dest.setValeur((boolean) (Boolean) json);
		else if (json instanceof Number)
		{
			Number n = (Number) json;
			if (n instanceof Double || n instanceof Float) dest.setValeur(n.doubleValue());
			else dest.setValeur(n.longValue());
		}
		else dest.setValeur(json.toString());
	}

	/** The key of the object with this name: the exact name, else the same name in another case. */
	private static String cleDe(JSONObject o, String nom)
	{
		if (nom == null) return null;
		if (o.has(nom)) return nom;
		for (Iterator<String> it = o.keys(); it.hasNext();)
		{
			String k = it.next();
			if (k.equalsIgnoreCase(nom)) return k;
		}
		return null;
	}
}
