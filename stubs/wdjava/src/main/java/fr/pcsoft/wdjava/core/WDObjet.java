// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;

import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Base of every WL value: variables, record fields, controls, structures. A value is read through
 * getString/getDouble/getBoolean; operators follow the WL rules (numbers add, strings concatenate).
 */
public abstract class WDObjet
{
	// ---------- reading ----------
	public String getString() { return ""; }

	public double getDouble()
	{
		return WDObjet.parseNombre(getString());
	}

	public long getLong() { return (long) getDouble(); }

	public int getInt() { return (int) getLong(); }

	public boolean getBoolean()
	{
		String s = getString().trim();
		if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("vrai")) return true;
		return getDouble() != 0;
	}

	public byte[] getDonneeBinaire() { return getString().getBytes(StandardCharsets.UTF_8); }

	/** True for the numeric types (and record fields of a numeric column). */
	public boolean isNumerique() { return false; }

	public boolean isBooleen() { return false; }

	@Override
	public String toString() { return getString(); }

	// ---------- writing ----------
	public void setValeur(WDObjet v) { setValeur(v.getString()); }

	public void setValeur(String s) { throw new UnsupportedOperationException(getClass().getSimpleName() + ".setValeur"); }

	public void setValeur(int i) { setValeur((long) i); }

	public void setValeur(long l) { setValeur(Long.toString(l)); }

	public void setValeur(double d) { setValeur(WDObjet.formaterNombre(d)); }

	public void setValeur(boolean b) { setValeur(b ? 1L : 0L); }

	public void setValeur(byte[] b) { setValeur(new String(b, StandardCharsets.UTF_8)); }

	/** A plain copy of the value (its own type when it is a simple type). */
	public WDObjet getValeurCopie()
	{
		if (isBooleen()) return new WDBooleen(getBoolean());
		if (isNumerique())
		{
			double d = getDouble();
			return d == Math.rint(d) && Math.abs(d) < 9e18 ? new WDEntier8((long) d) : new WDReel(d);
		}
		return new WDChaineU(getString());
	}

	/** Back to the type's default value (VariableRAZ). */
	public void razVariable() { setValeur(""); }

	@SuppressWarnings("unchecked")
	public <T> T checkType(Class<T> classe) { return (T) this; }

	public WDObjet getMembre(String nom)
	{
		throw new UnsupportedOperationException(getClass().getSimpleName() + " has no member " + nom);
	}

	// ---------- properties (controls, web-service clients) ----------
	public void setProp(EWDPropriete p, WDObjet v)
	{
		throw new UnsupportedOperationException(getClass().getSimpleName() + ".setProp " + p);
	}

	public void setProp(EWDPropriete p, int v) { setProp(p, new WDEntier8(v)); }

	public void setProp(EWDPropriete p, long v) { setProp(p, new WDEntier8(v)); }

	public void setProp(EWDPropriete p, boolean v) { setProp(p, new WDBooleen(v)); }

	public void setProp(EWDPropriete p, String v) { setProp(p, new WDChaineU(v)); }

	public void setProp(EWDPropriete p, double v) { setProp(p, new WDReel(v)); }

	public WDObjet getProp(EWDPropriete p)
	{
		throw new UnsupportedOperationException(getClass().getSimpleName() + ".getProp " + p);
	}

	// ---------- operators ----------
	public static WDObjet valeur(Object o)
	{
		if (o instanceof WDObjet) return (WDObjet) o;
		if (o instanceof Boolean) return new WDBooleen((Boolean) o);
		if (o instanceof Double || o instanceof Float) return new WDReel(((Number) o).doubleValue());
		if (o instanceof Number) return new WDEntier8(((Number) o).longValue());
		if (o instanceof byte[]) return new WDChaineU(new String((byte[]) o, StandardCharsets.UTF_8));
		return new WDChaineU(o == null ? "" : o.toString());
	}

	public WDObjet opPlus(Object o)
	{
		WDObjet b = valeur(o);
		if (b instanceof WDChaineOptionnelle) return ((WDChaineOptionnelle) b).ajouterA(this);
		if (isNumerique() && b.isNumerique()) return nombre(getDouble() + b.getDouble());
		return new WDChaineU(getString() + b.getString());
	}

	public WDObjet opMoins(Object o) { return nombre(getDouble() - valeur(o).getDouble()); }

	public WDObjet opMult(Object o) { return nombre(getDouble() * valeur(o).getDouble()); }

	public WDObjet opDiv(Object o) { return new WDReel(getDouble() / valeur(o).getDouble()); }

	public WDObjet opMod(Object o) { return nombre(getDouble() % valeur(o).getDouble()); }

	public WDObjet opMoinsUnaire() { return nombre(-getDouble()); }

	public void opInc() { setValeur(getLong() + 1); }

	public void opDec() { setValeur(getLong() - 1); }

	/** Compares as WL does: booleans as booleans, numbers as numbers, else strings. */
	public int opCompare(Object o)
	{
		WDObjet b = valeur(o);
		if (isBooleen() || b.isBooleen()) return Boolean.compare(getBoolean(), b.getBoolean());
		if ((isNumerique() || o instanceof Number) && (b.isNumerique() || estNombre(b.getString())))
			return Double.compare(getDouble(), b.getDouble());
		if (b.isNumerique() && estNombre(getString())) return Double.compare(getDouble(), b.getDouble());
		return Integer.signum(getString().compareTo(b.getString()));
	}

	public boolean opEgal(Object o) { return opCompare(o) == 0; }

	public boolean opDiff(Object o) { return opCompare(o) != 0; }

	public boolean opInf(Object o) { return opCompare(o) < 0; }

	public boolean opSup(Object o) { return opCompare(o) > 0; }

	public boolean opInfEgal(Object o) { return opCompare(o) <= 0; }

	public boolean opSupEgal(Object o) { return opCompare(o) >= 0; }

	/** x DANS [min, max]: the two flags exclude the bound when true. */
	public boolean opDans(Object min, boolean exclureMin, Object max, boolean exclureMax)
	{
		int a = opCompare(min), b = opCompare(max);
		return (exclureMin ? a > 0 : a >= 0) && (exclureMax ? b < 0 : b <= 0);
	}

	/** x DANS (a, b, c). */
	public boolean opDans(Object[] liste)
	{
		for (Object o : liste)
			if (opEgal(o)) return true;
		return false;
	}

	// ---------- sub-strings (1-based, as in WL) ----------
	public WDObjet extraireChaine(int position)
	{
		String s = getString();
		return new WDChaineU(position >= 1 && position <= s.length() ? s.substring(position - 1, position) : "");
	}

	public WDObjet extraireDebutChaine(int n)
	{
		String s = getString();
		return new WDChaineU(s.substring(0, Math.max(0, Math.min(n, s.length()))));
	}

	public WDObjet extraireFinChaine(int n)
	{
		String s = getString();
		return new WDChaineU(s.substring(Math.max(0, s.length() - n)));
	}

	/** [[debut A fin]], both included. */
	public WDObjet extraireSousChaine(int debut, int fin)
	{
		String s = getString();
		int a = Math.max(0, debut - 1), b = Math.min(s.length(), fin);
		return new WDChaineU(a < b ? s.substring(a, b) : "");
	}

	// ---------- helpers ----------
	public static WDObjet nombre(double d)
	{
		return d == Math.rint(d) && Math.abs(d) < 9e18 ? new WDEntier8((long) d) : new WDReel(d);
	}

	public static boolean estNombre(String s)
	{
		return s.trim().matches("[-+]?(\\d+([.,]\\d*)?|[.,]\\d+)");
	}

	/** The leading number of a string, 0 when there is none (as Val). */
	public static double parseNombre(String s)
	{
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*[-+]?(\\d+([.,]\\d*)?|[.,]\\d+)").matcher(s);
		return m.find() ? Double.parseDouble(m.group().trim().replace(',', '.')) : 0;
	}

	public static String formaterNombre(double d)
	{
		if (d == Math.rint(d) && Math.abs(d) < 9e18) return Long.toString((long) d);
		return java.math.BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}

	/** Lower case without accents: how the runtime looks names up. */
	public static String sansCasseNiAccent(String nom)
	{
		return Normalizer.normalize(nom, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(java.util.Locale.ROOT);
	}
}
