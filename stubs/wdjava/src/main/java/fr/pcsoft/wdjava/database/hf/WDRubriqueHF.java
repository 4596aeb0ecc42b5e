// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.database.hf;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * An item of a file's (or a query's) current record. Reading and writing go to that record's
 * buffer. Items of INTEGER / REAL columns are numeric; booleans are stored 1/0; dates and times
 * stay text (AAAAMMJJ, HHMMSSCC).
 */
public class WDRubriqueHF extends WDObjet
{
	public static final int GENRE_ENTIER = 1;
	public static final int GENRE_REEL = 2;
	public static final int GENRE_TEXTE = 3;
	public static final int GENRE_BINAIRE = 4;

	private final WDSourceHF m_source;
	private final String m_nom;

	WDRubriqueHF(WDSourceHF source, String nom)
	{
		m_source = source;
		m_nom = nom;
	}

	public String getNom() { return m_nom; }

	public WDSourceHF getSource() { return m_source; }

	private int genre() { return m_source.getGenre(m_nom); }

	/** The value as stored in the buffer (Long, Double, String or byte[]). */
	public Object getValeurBrute()
	{
		Object v = m_source.getValeurRubrique(m_nom);
		return v == null ? valeurParDefaut(genre()) : v;
	}

	private void ecrire(Object o) { m_source.setValeurRubrique(m_nom, versGenre(genre(), o)); }

	// ---------- reading ----------
	@Override
	public String getString() { return enTexte(getValeurBrute()); }

	@Override
	public double getDouble()
	{
		Object v = getValeurBrute();
		if (v instanceof Number) return ((Number) v).doubleValue();
		return WDObjet.parseNombre(enTexte(v));
	}

	@Override
	public long getLong()
	{
		Object v = getValeurBrute();
		if (v instanceof Long) return (Long) v;
		return (long) getDouble();
	}

	@Override
	public boolean getBoolean()
	{
		if (isNumerique()) return getDouble() != 0;
		return super.getBoolean();
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		Object v = getValeurBrute();
		return v instanceof byte[] ? (byte[]) v : enTexte(v).getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public boolean isNumerique()
	{
		int g = genre();
		return g == GENRE_ENTIER || g == GENRE_REEL;
	}

	@Override
	public WDObjet getValeurCopie()
	{
		int g = genre();
		if (g == GENRE_BINAIRE) return new WDBuffer(getDonneeBinaire().clone());
		if (g == GENRE_TEXTE) return new WDChaineU(getString());
		return super.getValeurCopie();
	}

	// ---------- writing ----------
	@Override
	public void setValeur(WDObjet v) { ecrire(v); }

	@Override
	public void setValeur(String s) { ecrire(s); }

	@Override
	public void setValeur(long l) { ecrire(l); }

	@Override
	public void setValeur(double d) { ecrire(d); }

	@Override
	public void setValeur(boolean b) { ecrire(b); }

	@Override
	public void setValeur(byte[] b) { ecrire(b); }

	@Override
	public void razVariable() { m_source.setValeurRubrique(m_nom, valeurParDefaut(genre())); }

	// ---------- conversions ----------
	/** The genre of a declared SQL type (SQLite's affinity rules). */
	public static int genreDuType(String type)
	{
		String t = type == null ? "" : type.toUpperCase(Locale.ROOT);
		if (t.contains("INT")) return GENRE_ENTIER;
		if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) return GENRE_TEXTE;
		if (t.contains("BLOB")) return GENRE_BINAIRE;
		if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB") || t.contains("NUM") || t.contains("DEC")) return GENRE_REEL;
		return GENRE_TEXTE;
	}

	/** "" for text, 0 for numbers, an empty buffer for binary. */
	public static Object valeurParDefaut(int genre)
	{
		switch (genre)
		{
			case GENRE_ENTIER: return 0L;
			case GENRE_REEL: return 0.0;
			case GENRE_BINAIRE: return new byte[0];
			default: return "";
		}
	}

	/** A value (WDObjet, Boolean, Number, String, byte[]) in the Java type its column keeps. */
	public static Object versGenre(int genre, Object o)
	{
		if (o instanceof WDRubriqueHF) o = ((WDRubriqueHF) o).getValeurBrute();
		else if (o instanceof WDObjet) o = versJava((WDObjet) o);
		if (o == null) return valeurParDefaut(genre);
		switch (genre)
		{
			case GENRE_ENTIER:
				if (o instanceof Boolean) return ((Boolean) o) ? 1L : 0L;
				if (o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte) return ((Number) o).longValue();
				if (o instanceof Number) return (long) ((Number) o).doubleValue();
				return entierDuTexte(enTexte(o));
			case GENRE_REEL:
				if (o instanceof Boolean) return ((Boolean) o) ? 1.0 : 0.0;
				if (o instanceof Number) return ((Number) o).doubleValue();
				String s = enTexte(o).trim();
				if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("vrai")) return 1.0;
				return WDObjet.parseNombre(s);
			case GENRE_BINAIRE:
				if (o instanceof byte[]) return o;
				return enTexte(o).getBytes(StandardCharsets.UTF_8);
			default:
				if (o instanceof Boolean) return ((Boolean) o) ? "1" : "0";
				return enTexte(o);
		}
	}

	/** A WL value as a plain Java value: Boolean, Long, Double, byte[] (buffers) or String. */
	public static Object versJava(WDObjet w)
	{
		if (w instanceof WDRubriqueHF) return ((WDRubriqueHF) w).getValeurBrute();
		if (w.isBooleen()) return w.getBoolean();
		if (w.isNumerique())
		{
			double d = w.getDouble();
			if (d == Math.rint(d) && Math.abs(d) < 9e18) return w.getLong();
			return d;
		}
		if (w instanceof WDBuffer) return w.getDonneeBinaire();
		return w.getString();
	}

	/** A WL value as a value to bind to SQL: booleans become 1/0. */
	public static Object versSQL(WDObjet w)
	{
		Object o = versJava(w);
		if (o instanceof Boolean) return ((Boolean) o) ? 1L : 0L;
		return o;
	}

	private static long entierDuTexte(String s)
	{
		String t = s.trim();
		if (t.equalsIgnoreCase("true") || t.equalsIgnoreCase("vrai")) return 1;
		if (t.matches("[-+]?\\d{1,18}")) return Long.parseLong(t.startsWith("+") ? t.substring(1) : t);
		return (long) WDObjet.parseNombre(t);
	}

	static String enTexte(Object v)
	{
		if (v == null) return "";
		if (v instanceof byte[]) return new String((byte[]) v, StandardCharsets.UTF_8);
		if (v instanceof Double || v instanceof Float) return WDObjet.formaterNombre(((Number) v).doubleValue());
		if (v instanceof Boolean) return ((Boolean) v) ? "1" : "0";
		return v.toString();
	}
}
