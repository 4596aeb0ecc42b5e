// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * The generated project: it registers its windows, queries, globals and associated files, and
 * answers the questions about the application (names, version, options). The launcher runs it.
 */
public abstract class WDProjet implements IWDEnsembleElement
{
	private final Map<String, WDFenetre> m_fenetres = new LinkedHashMap<>();
	private final List<WDDescRequeteWDR> m_requetes = new ArrayList<>();
	private final Map<String, WDObjet> m_globales = new LinkedHashMap<>();
	private final Map<String, Integer> m_ressources = new HashMap<>();
	private final List<WDCollProcAndroid> m_collections = new ArrayList<>();
	private boolean m_termine;

	/** The project is the running one as soon as it is built (its constructor may need it). */
	protected WDProjet() { WDAppManager.setProjet(this); }

	// ---------- what the generated project writes ----------
	public abstract void trtInitProjet();

	public abstract String getNomAnalyse();

	public abstract String getVersionApplication();

	protected void declarerRessources() {}

	public void initCollections() {}

	public void terminaisonCollections() {}

	/** Question n of the project (Dialogue(n)): the generated project overrides it for its own numbers. */
	public WDObjet afficherDialogue(int n, String... parametres) { throw new UnsupportedOperationException("afficherDialogue(" + n + ")"); }

	/** Input question n of the project (Saisie(n, variable)). */
	public WDObjet afficherSaisie(int n, WDObjet variable, String... parametres) { throw new UnsupportedOperationException("afficherSaisie(" + n + ")"); }

	public int getInfoPlateforme(EWDInfoPlateforme quoi) { return 0; }

	public String getAdresseEmail() { return ""; }
	public String getFichierWDM() { return null; }
	public int getIdIconeApplication() { return 0; }
	public int getIdNomApplication() { return 0; }
	public String getMotDePasseAnalyse() { return ""; }
	public String getNomAPK() { return ""; }
	public String getNomConfiguration() { return ""; }
	public String getNomProjet() { return ""; }
	public String getNomSociete() { return ""; }
	public String getPackageRacine() { return ""; }
	public boolean isActiveThemeMaterialDesign() { return false; }
	public boolean isAffectationTableauParCopie() { return false; }
	public boolean isAssistanceAutoHFActive() { return false; }
	public boolean isCreationAutoFichierDonnees() { return false; }
	public boolean isIgnoreErreurCertificatHTTPS() { return false; }
	public boolean isModeAnsi() { return false; }
	public boolean isModeGestionFichierMultiUtilisateur() { return false; }
	public boolean isUniteAffichageLogique() { return false; }

	// ---------- registration (constructor, trtInitProjet, declarerRessources) ----------
	/** One language only here: nothing to choose. */
	public void setLangueProjet(int[] langues, int[] alphabets, int langueParDefaut, boolean b) {}

	/** Colours of the template: cosmetic. */
	public void setPaletteCouleurGabarit(int[] couleurs) {}

	public void ajouterCollectionProcedures(WDCollProcAndroid collection) { m_collections.add(collection); }

	public List<WDCollProcAndroid> getCollections() { return m_collections; }

	/** nom: the window's name in the project, accents included; lookups by name use this exact spelling. */
	public void ajouterFenetre(String nom, WDFenetre fenetre) { m_fenetres.put(nom, fenetre); }

	public WDFenetre getFenetre(String nom) { return m_fenetres.get(nom); }

	public String getNomFenetre(WDFenetre fenetre)
	{
		for (Map.Entry<String, WDFenetre> e : m_fenetres.entrySet())
			if (e.getValue() == fenetre) return e.getKey();
		return null;
	}

	public void ajouterRequeteWDR(WDDescRequeteWDR requete) { m_requetes.add(requete); }

	/** The query whose logical name is nom, without case or accents; null when there is none. */
	public WDDescRequeteWDR getRequeteWDR(String nom)
	{
		String cle = WDObjet.sansCasseNiAccent(nom);
		for (WDDescRequeteWDR r : m_requetes)
			if (WDObjet.sansCasseNiAccent(r.getNomLogique()).equals(cle)) return r;
		return null;
	}

	public void ajouterVariableGlobale(String nom, WDObjet variable) { m_globales.put(WDObjet.sansCasseNiAccent(nom), variable); }

	public WDObjet getVariableGlobale(String nom) { return m_globales.get(WDObjet.sansCasseNiAccent(nom)); }

	/** An associated file (image, WSDL, jar…) shipped as the Android resource idRes. */
	public void ajouterFichierAssocie(String chemin, int idRes, String options)
	{
		String[] cles = clesRessource(chemin);
		m_ressources.put(cles[0], idRes);
		for (int i = 1; i < cles.length; i++) m_ressources.putIfAbsent(cles[i], idRes);
	}

	/** The resource registered for a path: compared without case, then without its "?…" suffix, then by file name; 0 when none. */
	public int getIdRessource(String chemin)
	{
		if (chemin == null || chemin.isEmpty()) return 0;
		for (String cle : clesRessource(chemin))
		{
			Integer id = m_ressources.get(cle);
			if (id != null) return id;
		}
		return 0;
	}

	private static String[] clesRessource(String chemin)
	{
		String complet = chemin.replace('/', '\\').toLowerCase(Locale.ROOT);
		int q = complet.indexOf('?');
		String sansSuffixe = q < 0 ? complet : complet.substring(0, q);
		return new String[]{complet, sansSuffixe, sansSuffixe.substring(sansSuffixe.lastIndexOf('\\') + 1)};
	}

	// ---------- end ----------
	/** FinProgramme: the collections end, every window closes and the activity in front finishes. */
	public void finProgramme()
	{
		m_termine = true;
		terminaisonCollections();
		WDFenetre.toutFermer();
		Activity a = WDAppManager.getActiviteEnCours();
		if (a != null) a.finish();
	}

	public boolean isTermine() { return m_termine; }
}
