// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.context;

import java.util.ArrayDeque;
import java.util.Deque;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/** Whose code is running: the control or window (MoiMême) and the window it belongs to. */
public final class WDContexte
{
	private static final class Niveau
	{
		final WDObjet moiMeme;
		final WDFenetre fenetre;

		Niveau(WDObjet moiMeme, WDFenetre fenetre) { this.moiMeme = moiMeme; this.fenetre = fenetre; }
	}

	private static final Deque<Niveau> ms_pile = new ArrayDeque<>();

	private WDContexte() {}

	/** MoiMême: the control (or window) whose event code is running. */
	public static WDObjet getMoiMeme()
	{
		Niveau n = ms_pile.peek();
		if (n == null || n.moiMeme == null) throw new IllegalStateException("MoiMême: no control code is running");
		return n.moiMeme;
	}

	/** The window whose code is running, null outside any window code. */
	public static WDFenetre getFenetreEnExecution()
	{
		Niveau n = ms_pile.peek();
		return n == null ? null : n.fenetre;
	}

	/** The runtime runs an event of moiMeme (a control, an option, a window) that belongs to fenetre. */
	public static void empiler(WDObjet moiMeme, WDFenetre fenetre) { ms_pile.push(new Niveau(moiMeme, fenetre)); }

	/** A local procedure of fenetre starts: MoiMême stays the caller's. */
	public static void empilerFenetre(WDFenetre fenetre)
	{
		Niveau n = ms_pile.peek();
		empiler(n == null || n.moiMeme == null ? fenetre : n.moiMeme, fenetre);
	}

	public static void depiler() { ms_pile.pop(); }

	public static void reinitialiser() { ms_pile.clear(); }
}
