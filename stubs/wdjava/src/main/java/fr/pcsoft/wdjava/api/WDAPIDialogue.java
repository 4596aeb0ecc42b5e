// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * WL dialog functions. Each shows an AlertDialog that does not block, and keeps its text in the
 * list of messages. What a question returns is taken from the queue of answers that the one
 * driving the app fills; an empty queue gives the first button (OuiNon: yes).
 */
public class WDAPIDialogue
{
	private static final List<String> ms_messages = new ArrayList<>();
	private static final Deque<Object> ms_reponses = new ArrayDeque<>();

	/** Every message shown since the app started (extra lines joined with "\n"). */
	public static List<String> getMessages() { return ms_messages; }

	/**
	 * Queues the answer to the next question: for dialogue/ouiNon an Integer (button value) or a
	 * Boolean (first / second button); for saisie a String (the typed text, then the first button)
	 * or an Integer (button value).
	 */
	public static void ajouterReponse(Object reponse) { ms_reponses.add(reponse); }

	public static void reinitialiser()
	{
		ms_messages.clear();
		ms_reponses.clear();
	}

	public static void info(String message) { info(message, null); }

	public static void info(String message, String[] lignes) { afficher(texte(message, lignes), new String[]{"OK"}, null); }

	public static void erreur(String message) { erreur(message, null); }

	/**
	 * This stub builds the same dialog as info, while the runtime's Erreur shows a distinct error
	 * box.
	 */
	public static void erreur(String message, String[] lignes) { afficher(texte(message, lignes), new String[]{"OK"}, null); }

	public static WDObjet ouiNon(String message)
	{
		afficher(message, new String[]{"Oui", "Non"}, null);
		Object r = ms_reponses.poll();
		if (r == null) return new WDBooleen(true);
		if (r instanceof Boolean) return new WDBooleen((Boolean) r);
		if (r instanceof Number) return new WDBooleen(((Number) r).intValue() != 0);
		throw new IllegalStateException("Answer " + r + " does not fit ouiNon: " + message);
	}

	/** Dialogue(n): question n of the project. */
	public static WDObjet dialogue(int n, String... parametres) { return WDAppManager.getProjet().afficherDialogue(n, parametres); }

	/** Saisie(n, variable): input question n of the project; the typed text goes into variable. */
	public static WDObjet saisie(int n, WDObjet variable, String... parametres) { return WDAppManager.getProjet().afficherSaisie(n, variable, parametres); }

	/** A question of the project: its text (%1… replaced by the parameters), buttons and their values. */
	public static WDObjet dialogue(String message, String[] boutons, int[] valeurs, int a, int b, int c, String d, int e, int idImage, String... parametres)
	{
		String texte = construire(message, parametres);
		afficher(texte, boutons, null);
		return new WDEntier4(valeurBouton(ms_reponses.poll(), valeurs, texte));
	}

	/** An input question of the project: as dialogue, with a text field that starts with the variable's value. */
	public static WDObjet saisie(String message, String[] boutons, int[] valeurs, int a, int b, int c, String d, int e, int idImage, WDObjet variable, String... parametres)
	{
		String texte = construire(message, parametres);
		afficher(texte, boutons, variable.getString());
		Object r = ms_reponses.poll();
		if (r instanceof String)
		{
			variable.setValeur((String) r);
			r = null;
		}
		return new WDEntier4(valeurBouton(r, valeurs, texte));
	}

	private static int valeurBouton(Object r, int[] valeurs, String question)
	{
		if (r == null) return valeurs[0];
		if (r instanceof Boolean) return valeurs[(Boolean) r || valeurs.length < 2 ? 0 : 1];
		if (r instanceof Number) return ((Number) r).intValue();
		throw new IllegalStateException("Answer " + r + " does not fit the question: " + question);
	}

	private static String texte(String message, String[] lignes) { return lignes == null || lignes.length == 0 ? message : message + "\n" + String.join("\n", lignes); }

	private static String construire(String message, String[] parametres)
	{
		return parametres == null || parametres.length == 0 ? message : WDAPIChaine.chaineConstruit(new WDChaineU(message), (Object[]) parametres).getString();
	}

	private static void afficher(String message, String[] boutons, String saisie)
	{
		ms_messages.add(message);
		String titre = WDFenetre.prendreTitreSuivant();
		Activity a = WDAppManager.getActiviteEnCours();
		if (a == null || a.isFinishing()) return;
		AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(message);
		if (titre != null) b.setTitle(titre);
		if (saisie != null)
		{
			EditText champ = new EditText(a);
			champ.setText(saisie);
			b.setView(champ);
		}
		if (boutons.length > 0) b.setPositiveButton(boutons[0], null);
		if (boutons.length > 1) b.setNegativeButton(boutons[1], null);
		if (boutons.length > 2) b.setNeutralButton(boutons[2], null);
		b.show();
	}
}
