// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;

/**
 * A window. The open windows form one stack (the top one is shown by the WDActivite); opening
 * builds the window (creerChamps, initialiserObjet, declarerGlobale, init, init of each control),
 * closing removes it and tells its parent (fermetureFenetreFille). Its view is an absolute layout:
 * each control at its position and size in dp, in a ScrollView when the window scrolls.
 */
public abstract class WDFenetre extends WDChamp
{
	private static final List<WDFenetre> ms_pile = new ArrayList<>();
	private static String ms_titreSuivant;

	private final List<WDChamp> m_champs = new ArrayList<>();
	private WDMenuPrincipal m_menu;
	private String m_titre = "", m_imageFond = "";
	private boolean m_ouverte;
	private WDFenetre m_parent;

	// ---------- overridden by the generated window ----------
	protected void creerChamps() {}

	/** The window's parameters; the generated code calls declarerGlobale(tab, debut, n) first. */
	public void declarerGlobale(WDObjet[] tab) {}

	/** Checks the number of parameters: more than the n declared is an error. */
	public void declarerGlobale(WDObjet[] tab, int debut, int nbParametres)
	{
		if (tab != null && tab.length - debut > nbParametres)
			throw new IllegalArgumentException(getNomFenetre() + ": " + (tab.length - debut) + " parameters given, " + nbParametres + " declared");
	}

	public void fermetureFenetreFille() {}

	public void priseDeFocus() {}

	public void activerEcouteurFocus() {}

	public WDProjet getProjet() { return WDAppManager.getProjet(); }

	public IWDEnsembleElement getEnsemble() { return getProjet(); }

	public boolean isAvecBarreDeTitre() { return true; }
	public String getNomGabarit() { return ""; }
	public int getModeBarreSysteme() { return 0; }
	public int getModeContexteHF() { return 0; }
	public boolean isAvecAscenseurAuto() { return true; }
	public boolean isMasquageAutomatiqueActionBar() { return false; }
	public int getModeActionBar() { return 0; }
	public boolean isMaximisee() { return false; }
	public boolean isThemeDark() { return false; }
	public boolean isUniteAffichageLogique() { return false; }

	// ---------- what the generated window calls ----------
	public WDFenetre getWDFenetreThis() { return this; }

	public void ajouter(String nom, WDChamp champ) { m_champs.add(champ); }

	public void ajouterMenuPrincipal(WDMenuPrincipal menu) { m_menu = menu; }

	public void setTitre(String titre) { m_titre = titre == null ? "" : titre; }

	public String getTitre() { return m_titre; }

	public void setImageFond(String chemin, int mode, int a, int b) { m_imageFond = chemin == null ? "" : chemin; majVue(); }

	public Object creerPolice_GEN(String nom, double taille, int style) { return new Police(nom, taille, style); }

	public void initExecProcLocale(String nomProcedure) { WDContexte.empilerFenetre(this); }

	public void finExecProcLocale() { WDContexte.depiler(); }

	/** A window's controls are only reachable while it is open. */
	public void checkOuverture()
	{
		if (!m_ouverte) throw new WDException(0, "La fenêtre " + getNomFenetre() + " n'est pas ouverte");
	}

	/** One layout only: the first one. */
	public int getIndexAgencement() { return 0; }

	public void declarerAgencement(int a, int largeur, int hauteur, int largeurEcran, int hauteurEcran, int dpi, int b) {}
	public void setAgencementEnEdition(int agencement) {}
	public void setPositionFenetre(int position) {}
	public void setPersistant(boolean persistant) {}
	public void setGFI(boolean gfi) {}
	public void setAnimationFenetre(int animation) {}
	public void setCouleurTexteAutomatique(int couleur) {}
	public void setCouleurBarreSysteme(int couleur) {}

	@Override
	public void setProp(EWDPropriete p, WDObjet v)
	{
		if (p == EWDPropriete.PROP_TITRE) setTitre(v.getString());
		else super.setProp(p, v);
	}

	@Override
	public WDObjet getProp(EWDPropriete p) { return p == EWDPropriete.PROP_TITRE ? new WDChaineU(m_titre) : super.getProp(p); }

	/** A window used as a value gives its name. */
	@Override
	public String getString() { return getNomFenetre(); }

	// ---------- state, for the runtime and for the one driving the app ----------
	/** The name the project knows it by (accents included), else its setNom. */
	public String getNomFenetre()
	{
		WDProjet projet = getProjet();
		String nom = projet == null ? null : projet.getNomFenetre(this);
		return nom != null ? nom : m_nom;
	}

	public boolean isOuverte() { return m_ouverte; }

	public List<WDChamp> getChamps() { return m_champs; }

	public WDChamp getChamp(String nom)
	{
		for (WDChamp c : m_champs)
			if (c.getNom().equals(nom)) return c;
		return null;
	}

	public WDMenuPrincipal getMenuPrincipal() { return m_menu; }

	@Override
	protected WDFenetre getFenetreDuCode() { return this; }

	// ---------- the view ----------
	@Override
	protected View creerVue(Context ctx)
	{
		FrameLayout cadre = new FrameLayout(ctx);
		cadre.setMinimumHeight(dp(ctx, m_hauteur));
		for (WDChamp c : m_champs)
			cadre.addView(c.getVue(ctx), c.getPlacement(ctx));
		if (!isAvecAscenseurAuto()) return cadre;
		ScrollView defilement = new ScrollView(ctx);
		defilement.setFillViewport(true);
		defilement.addView(cadre, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return defilement;
	}

	@Override
	protected void appliquer(View v)
	{
		View cadre = v instanceof ScrollView ? ((ScrollView) v).getChildAt(0) : v;
		Drawable fond = image(v.getContext(), m_imageFond);
		if (couleurValide(m_couleurFond) && (fond == null || cadre != v)) v.setBackgroundColor(couleur(m_couleurFond));
		if (fond != null) cadre.setBackground(fond);
	}

	// ---------- the stack of open windows ----------
	/** The window in front, null when none is open. */
	public static WDFenetre getFenetreEnCours() { return ms_pile.isEmpty() ? null : ms_pile.get(ms_pile.size() - 1); }

	public static List<WDFenetre> getPile() { return ms_pile; }

	/** TitreSuivant: the title of the next window or dialog. */
	public static void setTitreSuivant(String titre) { ms_titreSuivant = titre; }

	public static String prendreTitreSuivant()
	{
		String titre = ms_titreSuivant;
		ms_titreSuivant = null;
		return titre;
	}

	/**
	 * OuvreFille / OuvreSoeur: the parent of a child is the window whose code runs (else the one in
	 * front); a sister has that window's parent. The window is shown at once.
	 */
	public static void ouvrir(WDFenetre f, WDObjet[] parametres, boolean soeur)
	{
		if (f.m_ouverte)
		{
			ms_pile.remove(f);
			ms_pile.add(f);
			WDActivite.afficherSommet();
			return;
		}
		WDFenetre parent = WDContexte.getFenetreEnExecution();
		if (parent == null || !parent.m_ouverte) parent = getFenetreEnCours();
		if (soeur && parent != null) parent = parent.m_parent;
		f.m_champs.clear();
		f.m_menu = null;
		f.m_vue = null;
		f.m_etat = 0;
		f.creerChamps();
		f.initialiserObjet();
		String titre = prendreTitreSuivant();
		if (titre != null) f.m_titre = titre;
		f.m_parent = parent;
		f.m_ouverte = true;
		ms_pile.add(f);
		try
		{
			f.executer(() -> {
				f.declarerGlobale(parametres == null ? new WDObjet[0] : parametres);
				f.init();
			});
			for (WDChamp c : new ArrayList<>(f.m_champs))
				if (f.m_ouverte) c.executer(c::init);
		}
		catch (RuntimeException e)
		{
			ms_pile.remove(f);
			f.m_ouverte = false;
			throw e;
		}
		WDActivite.afficherSommet();
	}

	/** Ferme: its children first, then the window; its parent is told, and the window in front is shown. */
	public static void fermer(WDFenetre f)
	{
		if (!f.m_ouverte) return;
		for (WDFenetre fille : new ArrayList<>(ms_pile))
			if (fille.m_parent == f) fermer(fille);
		ms_pile.remove(f);
		f.m_ouverte = false;
		WDFenetre parent = f.m_parent;
		f.m_parent = null;
		if (parent != null && parent.m_ouverte) parent.executer(parent::fermetureFenetreFille);
		WDActivite.afficherSommet();
	}

	/** FinProgramme: every window closes at once, and the activity that shows them finishes. */
	public static void toutFermer()
	{
		for (WDFenetre f : ms_pile)
		{
			f.m_ouverte = false;
			f.m_parent = null;
		}
		ms_pile.clear();
		WDActivite hote = WDActivite.getHote();
		if (hote != null) hote.finish();
	}

	/** A new start in the same process: no window is open. */
	public static void reinitialiser()
	{
		ms_pile.clear();
		ms_titreSuivant = null;
	}
}
