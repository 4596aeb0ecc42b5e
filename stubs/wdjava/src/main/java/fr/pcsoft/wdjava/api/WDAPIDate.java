// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;

/** WL date and time functions. Dates are AAAAMMJJ strings, times HHMMSSCC. */
public class WDAPIDate
{
	/** The device's clock (a test may set it to another instant). */
	public static Clock horloge = Clock.systemDefaultZone();

	private static final DateTimeFormatter AAAAMMJJ = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

	public static WDObjet dateDuJour() { return new WDDate(LocalDate.now(horloge).format(AAAAMMJJ)); }

	public static WDObjet heureDuJour()
	{
		LocalTime t = LocalTime.now(horloge);
		return new WDHeure(String.format("%02d%02d%02d%02d", t.getHour(), t.getMinute(), t.getSecond(), t.getNano() / 10_000_000));
	}

	public static WDObjet dateValide(WDObjet date) { return new WDBooleen(lireDate(date.getString()) != null); }

	static LocalDate lireDate(String s)
	{
		if (s == null || s.length() != 8) return null;
		try
		{
			return LocalDate.parse(s, AAAAMMJJ);
		}
		catch (DateTimeParseException e)
		{
			return null;
		}
	}

	public static WDObjet dateVersChaine(WDObjet date) { return dateVersChaine(date, "JJ/MM/AAAA"); }

	/** DateVersChaîne with the masks AAAA, AA, MM, JJ. */
	public static WDObjet dateVersChaine(WDObjet date, String masque)
	{
		String d = date.getString();
		if (d.length() < 8) return new WDChaineU("");
		return new WDChaineU(masque.replace("AAAA", "\u0001").replace("AA", d.substring(2, 4)).replace("\u0001", d.substring(0, 4))
				.replace("MM", d.substring(4, 6)).replace("JJ", d.substring(6, 8)));
	}

	/** HeureVersChaîne with the masks HH, MM, SS, CC. */
	public static WDObjet heureVersChaine(WDObjet heure, String masque)
	{
		String h = (heure.getString() + "00000000").substring(0, 8);
		return new WDChaineU(masque.replace("HH", h.substring(0, 2)).replace("MM", h.substring(2, 4)).replace("SS", h.substring(4, 6)).replace("CC", h.substring(6, 8)));
	}

	/** ChaîneVersDate: a JJ/MM/AAAA text to AAAAMMJJ ("" when it is not a date). */
	public static WDObjet chaineVersDate(WDObjet texte)
	{
		String[] p = texte.getString().trim().split("/");
		if (p.length != 3 || p[2].length() != 4) return new WDDate("");
		String d = p[2] + (p[1].length() == 1 ? "0" : "") + p[1] + (p[0].length() == 1 ? "0" : "") + p[0];
		return new WDDate(lireDate(d) != null ? d : "");
	}
}
