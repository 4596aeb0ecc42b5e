// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;

/** WL string functions. */
public class WDAPIChaine
{
	public static WDObjet majuscule(WDObjet s) { return new WDChaineU(s.getString().toUpperCase()); }

	public static WDObjet minuscule(WDObjet s) { return new WDChaineU(s.getString().toLowerCase()); }

	public static WDObjet remplace(WDObjet s, WDObjet ancien, WDObjet nouveau)
	{
		String resultat = s.getString();
		String n = nouveau.getString();
		WDObjet[] anciens = ancien instanceof WDSerie ? ((WDSerie) ancien).getValeurs() : new WDObjet[]{ancien};
		for (WDObjet a : anciens)
			if (!a.getString().isEmpty()) resultat = resultat.replace(a.getString(), n);
		return new WDChaineU(resultat);
	}

	public static WDObjet taille(WDObjet s) { return new WDEntier4(s.getString().length()); }

	public static WDObjet val(WDObjet s) { return WDObjet.nombre(WDObjet.parseNombre(s.getString())); }

	public static WDObjet caract(int code) { return new WDChaineU(String.valueOf((char) code)); }

	public static WDObjet sansEspace(WDObjet s) { return new WDChaineU(s.getString().trim()); }

	/** ChaîneConstruit: %1, %2… replaced by the arguments. */
	public static WDObjet chaineConstruit(WDObjet format, Object... arguments)
	{
		String f = format.getString();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < f.length(); i++)
		{
			char c = f.charAt(i);
			int j = i + 1;
			while (c == '%' && j < f.length() && Character.isDigit(f.charAt(j))) j++;
			if (j > i + 1)
			{
				int n = Integer.parseInt(f.substring(i + 1, j));
				sb.append(n >= 1 && n <= arguments.length ? WDObjet.valeur(arguments[n - 1]).getString() : "");
				i = j - 1;
			}
			else sb.append(c);
		}
		return new WDChaineU(sb.toString());
	}

	/** ChaîneCompare: -1, 0 or 1; the options (20 here) ignore case and accents. */
	public static WDObjet chaineCompare(WDObjet a, WDObjet b, int options)
	{
		String x = a.getString(), y = b.getString();
		// Any nonzero option ignores both case and accents here, while the runtime's option flags
		// each select their own rule.
		if (options != 0)
		{
			x = WDObjet.sansCasseNiAccent(x);
			y = WDObjet.sansCasseNiAccent(y);
		}
		return new WDEntier4(Integer.signum(x.compareTo(y)));
	}
}
