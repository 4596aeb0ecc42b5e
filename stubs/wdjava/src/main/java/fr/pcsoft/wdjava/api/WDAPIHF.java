// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.WDContexteHF;
import fr.pcsoft.wdjava.database.hf.WDFichierHF;
import fr.pcsoft.wdjava.database.hf.WDNomRubriqueHF;
import fr.pcsoft.wdjava.database.hf.WDRequeteHF;
import fr.pcsoft.wdjava.database.hf.WDSourceHF;
import fr.pcsoft.wdjava.database.hf.WDRubriqueHF;

/**
 * The WL H functions on the app's data files (SQLite tables of WivineMobile.db) and queries.
 * Each H function clears the HF error first, then sets it when it fails (hErreur, hErreurInfo).
 */
public final class WDAPIHF
{
	/** hIdentique: the search is exact (it is also the stand-in's default for non-text keys). */
	public static final long H_IDENTIQUE = 524288L;

	private WDAPIHF() {}

	private static WDContexteHF ctx()
	{
		WDContexteHF c = WDContexteHF.get();
		c.razErreur();
		return c;
	}

	private static WDSourceHF source(WDContexteHF c, WDObjet o)
	{
		if (o instanceof WDSourceHF) return (WDSourceHF) o;
		if (o instanceof WDRubriqueHF) return ((WDRubriqueHF) o).getSource();
		String nom = o.getString();
		return c.estFichier(nom) ? c.getFichier(nom) : c.getRequete(nom);
	}

	private static WDFichierHF fichier(WDContexteHF c, WDObjet o)
	{
		WDSourceHF s = source(c, o);
		if (!(s instanceof WDFichierHF))
			throw c.erreur(WDContexteHF.ERR_FICHIER_INCONNU, "<" + s.getNom() + "> n'est pas un fichier de données.");
		return (WDFichierHF) s;
	}

	private static WDRequeteHF requete(WDContexteHF c, WDObjet o)
	{
		if (o instanceof WDRequeteHF) return (WDRequeteHF) o;
		return c.getRequete(o.getString());
	}

	private static WDBooleen lu(WDContexteHF c, WDSourceHF s, boolean resultat)
	{
		c.setDerniere(s);
		return new WDBooleen(resultat);
	}

	// ------------------------------------------------------------------ designators

	/** The file object of a data file ("Infirmière" and "infirmiere" are the same file). */
	public static WDFichierHF getFichierSansCasseNiAccent(String nom) { return WDContexteHF.get().getFichier(nom); }

	/** An item or key named without its file (for the key argument of the H functions). */
	public static WDNomRubriqueHF getRubriqueSansCasseNiAccent(String nom) { return new WDNomRubriqueHF(nom); }

	/** A query of the project. */
	public static WDRequeteHF getRequeteSansCasseNiAccent(String nom) { return WDContexteHF.get().getRequete(nom); }

	// ------------------------------------------------------------------ searches

	/** hLitRecherche: exact with hIdentique (524288), else generic (starts with) on a text key. */
	public static WDBooleen hLitRecherche(WDObjet fichier, WDObjet rubrique, Object valeur, long mode)
	{
		WDContexteHF c = ctx();
		WDFichierHF f = fichier(c, fichier);
		return lu(c, f, f.rechercher(rubrique, valeur, (mode & H_IDENTIQUE) != 0, false));
	}

	public static WDBooleen hLitRecherche(WDObjet fichier, WDObjet rubrique, Object valeur)
	{
		return hLitRecherche(fichier, rubrique, valeur, 0L);
	}

	/** hLitRecherchePremier: the first record whose key equals the value. */
	public static WDBooleen hLitRecherchePremier(WDObjet fichier, WDObjet rubrique, Object valeur)
	{
		return hLitRecherche(fichier, rubrique, valeur, H_IDENTIQUE);
	}

	public static WDBooleen hLitRecherchePremier(WDObjet fichier, WDObjet rubrique, Object valeur, long mode)
	{
		return hLitRecherche(fichier, rubrique, valeur, mode | H_IDENTIQUE);
	}

	/** hLitRechercheDernier: the last record whose key equals the value. */
	public static WDBooleen hLitRechercheDernier(WDObjet fichier, WDObjet rubrique, Object valeur)
	{
		WDContexteHF c = ctx();
		WDFichierHF f = fichier(c, fichier);
		return lu(c, f, f.rechercher(rubrique, valeur, true, true));
	}

	// ------------------------------------------------------------------ state of the last read

	public static WDBooleen hTrouve(WDObjet fichier)
	{
		WDContexteHF c = WDContexteHF.get();
		return new WDBooleen(source(c, fichier).isTrouve());
	}

	/** hTrouve without a file: the file (or query) of the last H function. */
	public static WDBooleen hTrouve()
	{
		WDContexteHF c = WDContexteHF.get();
		return new WDBooleen(c.getDerniere() != null && c.getDerniere().isTrouve());
	}

	public static WDBooleen hEnDehors(WDObjet fichier)
	{
		WDContexteHF c = WDContexteHF.get();
		return new WDBooleen(source(c, fichier).isEnDehors());
	}

	public static WDBooleen hEnDehors()
	{
		WDContexteHF c = WDContexteHF.get();
		return new WDBooleen(c.getDerniere() == null || c.getDerniere().isEnDehors());
	}

	// ------------------------------------------------------------------ browsing (files and queries)

	public static WDBooleen hLitPremier(WDObjet fichier) { return hLitPremier(fichier, null); }

	public static WDBooleen hLitPremier(WDObjet fichier, WDObjet rubrique)
	{
		WDContexteHF c = ctx();
		WDSourceHF s = source(c, fichier);
		return lu(c, s, s.lirePremier(rubrique));
	}

	public static WDBooleen hLitSuivant(WDObjet fichier) { return hLitSuivant(fichier, null); }

	public static WDBooleen hLitSuivant(WDObjet fichier, WDObjet rubrique)
	{
		WDContexteHF c = ctx();
		WDSourceHF s = source(c, fichier);
		return lu(c, s, s.lireSuivant(rubrique));
	}

	public static WDBooleen hLitDernier(WDObjet fichier) { return hLitDernier(fichier, null); }

	public static WDBooleen hLitDernier(WDObjet fichier, WDObjet rubrique)
	{
		WDContexteHF c = ctx();
		WDSourceHF s = source(c, fichier);
		return lu(c, s, s.lireDernier(rubrique));
	}

	public static WDBooleen hLitPrecedent(WDObjet fichier) { return hLitPrecedent(fichier, null); }

	public static WDBooleen hLitPrecedent(WDObjet fichier, WDObjet rubrique)
	{
		WDContexteHF c = ctx();
		WDSourceHF s = source(c, fichier);
		return lu(c, s, s.lirePrecedent(rubrique));
	}

	/** hNbEnr: records of a file (filter not applied), rows of a query's result. */
	public static WDEntier4 hNbEnr(WDObjet fichier)
	{
		WDContexteHF c = ctx();
		return new WDEntier4(source(c, fichier).getNbEnr());
	}

	// ------------------------------------------------------------------ writing

	/** hAjoute: adds the buffer as a new record; the new id is put in the buffer's id item. */
	public static WDBooleen hAjoute(WDObjet fichier)
	{
		WDContexteHF c = ctx();
		WDFichierHF f = fichier(c, fichier);
		return lu(c, f, f.ajouter());
	}

	/** hModifie: writes the buffer into the current record. */
	public static WDBooleen hModifie(WDObjet fichier)
	{
		WDContexteHF c = ctx();
		WDFichierHF f = fichier(c, fichier);
		return lu(c, f, f.modifier());
	}

	/** hSupprime: deletes the current record. */
	public static WDBooleen hSupprime(WDObjet fichier)
	{
		WDContexteHF c = ctx();
		WDFichierHF f = fichier(c, fichier);
		return lu(c, f, f.supprimer(null));
	}

	/** hSupprime with a record number: deletes the record of that id. */
	public static WDBooleen hSupprime(WDObjet fichier, Object numero)
	{
		WDContexteHF c = ctx();
		WDFichierHF f = fichier(c, fichier);
		Object n = numero instanceof WDObjet ? WDRubriqueHF.versJava((WDObjet) numero) : numero;
		long id = n instanceof Number ? ((Number) n).longValue() : (long) WDObjet.parseNombre(String.valueOf(n));
		return lu(c, f, f.supprimer(id));
	}

	/** hRaz: the buffer back to the default values ("" and 0). */
	public static WDBooleen hRaz(WDObjet fichier)
	{
		WDContexteHF c = ctx();
		fichier(c, fichier).raz();
		return new WDBooleen(true);
	}

	// ------------------------------------------------------------------ positions and filters

	public static WDEntier4 hSauvePosition(WDObjet fichier)
	{
		WDContexteHF c = ctx();
		return new WDEntier4(fichier(c, fichier).sauverPosition());
	}

	/** hRetourPosition: back to a saved record (read again); the active filter stays. */
	public static WDBooleen hRetourPosition(int position, int options)
	{
		WDContexteHF c = ctx();
		return new WDBooleen(WDFichierHF.retourPosition(c, position));
	}

	public static WDBooleen hRetourPosition(int position) { return hRetourPosition(position, 0); }

	/** hFiltreCommencePar on a (composite) key: earlier parts equal, the last one starts with. */
	public static WDChaineU hFiltreCommencePar(WDObjet fichier, WDObjet rubrique, String[] valeurs)
	{
		WDContexteHF c = ctx();
		fichier(c, fichier).filtreCommencePar(rubrique, valeurs);
		return new WDChaineU(WDNomRubriqueHF.nomDe(rubrique));
	}

	public static WDChaineU hFiltreCommencePar(WDObjet fichier, WDObjet rubrique, Object valeur)
	{
		WDContexteHF c = ctx();
		fichier(c, fichier).filtreCommencePar(rubrique, new Object[] { valeur });
		return new WDChaineU(WDNomRubriqueHF.nomDe(rubrique));
	}

	public static WDBooleen hDesactiveFiltre(WDObjet fichier)
	{
		WDContexteHF c = ctx();
		fichier(c, fichier).desactiveFiltre();
		return new WDBooleen(true);
	}

	// ------------------------------------------------------------------ structure, errors, misc

	private static String nom(Object o) { return o instanceof WDObjet ? ((WDObjet) o).getString() : String.valueOf(o); }

	/**
	 * hCreationSiInexistant: creates the missing file; when its structure differs from the
	 * analysis, the HF error 70016 is set and a WDException thrown.
	 */
	public static WDBooleen hCreationSiInexistant(Object nomFichier)
	{
		WDContexteHF c = ctx();
		return new WDBooleen(c.creationSiInexistant(nom(nomFichier)));
	}

	/** hModifieStructure: adds the items of the analysis the file lacks. */
	public static WDBooleen hModifieStructure(Object nomFichier)
	{
		WDContexteHF c = ctx();
		return new WDBooleen(c.modifieStructure(nom(nomFichier)));
	}

	/** hVerifieStructure: the stand-in checks the structure in hCreationSiInexistant; nothing to set here. */
	public static WDBooleen hVerifieStructure(Object fichiers, int mode)
	{
		ctx();
		return new WDBooleen(true);
	}

	public static WDBooleen hVerifieStructure(Object fichiers) { return hVerifieStructure(fichiers, 0); }

	/** hErreur: the code of the last HF error (0 when the last H function succeeded). */
	public static WDEntier4 hErreur(int option)
	{
		WDContexteHF c = WDContexteHF.getSiOuvert();
		return new WDEntier4(c == null ? 0 : c.getCodeErreur());
	}

	public static WDEntier4 hErreur() { return hErreur(0); }

	/** hErreurInfo: the message of the last HF error. */
	public static WDChaineU hErreurInfo()
	{
		WDContexteHF c = WDContexteHF.getSiOuvert();
		return new WDChaineU(c == null ? "" : c.getMessageErreur());
	}

	public static WDChaineU hErreurInfo(int information)
	{
		WDContexteHF c = WDContexteHF.getSiOuvert();
		if (c == null) return new WDChaineU("");
		return new WDChaineU(c.getCodeErreur() == 0 ? "" : c.getMessageErreur());
	}

	/** hPasse: the password is recorded for the file; the stand-in does not encrypt. */
	public static WDBooleen hPasse(WDObjet fichier, Object motDePasse)
	{
		WDContexteHF c = ctx();
		c.setMotDePasse(fichier(c, fichier).getNom(), nom(motDePasse));
		return new WDBooleen(true);
	}

	/** hTransactionAnnule: the stand-in never leaves a transaction open, so there is nothing to cancel. */
	public static WDBooleen hTransactionAnnule()
	{
		ctx();
		return new WDBooleen(true);
	}

	// ------------------------------------------------------------------ queries

	/** hExecuteRequete: the values go to the query's parameters in order; false when it fails. */
	public static WDBooleen hExecuteRequete(WDObjet requete, WDObjet mode, WDObjet[] parametres)
	{
		WDContexteHF c = ctx();
		WDRequeteHF r = requete(c, requete);
		return lu(c, r, r.executer(parametres));
	}

	public static WDBooleen hExecuteRequete(WDObjet requete, WDObjet mode) { return hExecuteRequete(requete, mode, null); }

	public static WDBooleen hExecuteRequete(WDObjet requete) { return hExecuteRequete(requete, null, null); }

	public static WDBooleen hAnnuleDeclaration(WDObjet requete)
	{
		WDContexteHF c = ctx();
		requete(c, requete).annulerDeclaration();
		return new WDBooleen(true);
	}
}
