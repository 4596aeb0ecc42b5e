package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/*
 * <p>
 * Classe gérant les informations de l'analyse WDR de la requête 'REQ_Supprimer_periode_preuve'.
 * </p>
 * 
 * @see REQ_Supprimer_periode_preuve
 */
public class GWDRREQ_Supprimer_periode_preuve extends WDDescRequeteWDR
{
	/*
	 * Construction de l'arbre des clauses de la requête.
	 * @Override
	 */
	public Requete initArbre() throws WDInvalidSQLException
	{
		// Fichier cible du DELETE
		Fichier fichier = new Fichier();
		fichier.setNom("PreuveVisite");
		fichier.setAlias("PreuveVisite");

		// Racine
		Requete requete = new Requete(5);
		requete.ajouterClause(fichier);

		// WHERE
		Where where = new Where();
		{
			// PreuveVisite.DatePassage BETWEEN {ParamDateDébut#0} AND {ParamDateFin#1}
			Expression expression = new Expression(23, "BETWEEN", "PreuveVisite.DatePassage BETWEEN {ParamDateDébut} AND {ParamDateFin}");
			{
				// PreuveVisite.DatePassage
				Rubrique rubrique = new Rubrique();
				rubrique.setNom("PreuveVisite.DatePassage");
				rubrique.setAlias("DatePassage");
				rubrique.setNomFichier("PreuveVisite");
				rubrique.setAliasFichier("PreuveVisite");
				expression.ajouterElement(rubrique);
			}
			{
				// {ParamDateDébut#0}
				Parametre parametre = new Parametre();
				parametre.setNom("ParamDateDébut");
				expression.ajouterElement(parametre);
			}
			{
				// {ParamDateFin#1}
				Parametre parametre = new Parametre();
				parametre.setNom("ParamDateFin");
				expression.ajouterElement(parametre);
			}
			// A value of "0" means a plain BETWEEN; any other value would turn it into NOT BETWEEN
			// and delete everything outside the period.
			expression.ajouterOption(EWDOptionRequete.NOT_BETWEEN, "0");
			where.ajouterElement(expression);
		}
		requete.ajouterClause(where);

		return requete;
	}

	/*
	 * Renvoie le code SQL de la version originale de la requête.
	 * @Override
	 */
	public String getCodeSQLOriginal()
	{
		// Both date parameters have to be supplied before the query runs, since they bound which
		// PreuveVisite rows are deleted.
		return " DELETE FROM  PreuveVisite  WHERE   PreuveVisite.DatePassage BETWEEN {ParamDateDébut#0} AND {ParamDateFin#1}";
	}

	/*
	 * Renvoie le nom logique associé à la requête 'REQ_Supprimer_periode_preuve'.
	 * @Override
	 */
	public String getNomLogique()
	{
		return "REQ_Supprimer_periode_preuve";
	}

	/*
	 * Renvoie le nom du fichier affecté au rang 'iIndexFichier'.
	 * @Override
	 */
	public String getNomFichier(int _iIndexFichier)
	{
		switch(_iIndexFichier)
		{
			case 0 :
				return "PreuveVisite";
		}
		return null;
	}

	/*
	 * Renvoie l'alias de fichier affecté au rang 'iIndexFichier'.
	 * @Override
	 */
	public String getAliasFichier(int _iIndexFichier)
	{
		switch(_iIndexFichier)
		{
			case 0 :
				return "PreuveVisite";
		}
		return null;
	}

	/*
	 * Renvoie l'identifiant WDR de la requête.
	 * @Override
	 */
	public int getIdWDR()
	{
		return com.dallabex.wivine_mobile.R.raw.req_supprimer_periode_preuve;
	}

	/*
	 * Renvoie le nom du fichier WDR de la requête.
	*  @Override
	 */
	public String getNomFichierWDR()
	{
		return "req_supprimer_periode_preuve";
	}
}
