package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/*
 * <p>
 * Classe gérant les informations de l'analyse WDR de la requête 'ReqDemandeToilette'.
 * </p>
 * 
 * @see ReqDemandeToilette
 */
public class GWDRReqDemandeToilette extends WDDescRequeteWDR
{
	/*
	 * Construction de l'arbre des clauses de la requête.
	 * @Override
	 */
	public Requete initArbre() throws WDInvalidSQLException
	{
		// SELECT
		Select select = new Select();
		{
			// Demande.IDDemande
			Rubrique rubrique = new Rubrique();
			// Only the select list names the column bare; the WHERE columns carry the "Demande."
			// prefix. The alias is the AS name in getCodeSQLOriginal.
			rubrique.setNom("IDDemande");
			rubrique.setAlias("IDDemande");
			rubrique.setNomFichier("Demande");
			rubrique.setAliasFichier("Demande");
			select.ajouterElement(rubrique);
		}

		// FROM
		From from = new From();
		{
			Fichier fichier = new Fichier();
			fichier.setNom("Demande");
			fichier.setAlias("Demande");
			from.ajouterElement(fichier);
		}

		// Racine
		Requete requete = new Requete(1);
		// SELECT goes in before FROM, and WHERE is added last, once both of its equalities are
		// built.
		requete.ajouterClause(select);
		requete.ajouterClause(from);

		// WHERE
		Where where = new Where();
		{
			// Demande.Date = {ParamDate#0} AND Demande.IDPassage = {ParamIDPassage#1}
			// Operator 24 is the AND of its two sub-expressions; 9 is "=", as in
			// REQ_DernierEnvoiLecture.
			Expression expressionEt = new Expression(24, "AND", "Demande.Date = {ParamDate} AND Demande.IDPassage = {ParamIDPassage}");
			{
				// Demande.Date = {ParamDate#0}
				Expression expression = new Expression(9, "=", "Demande.Date = {ParamDate}");
				{
					// Demande.Date
					Rubrique rubrique = new Rubrique();
					rubrique.setNom("Demande.Date");
					rubrique.setAlias("Date");
					rubrique.setNomFichier("Demande");
					rubrique.setAliasFichier("Demande");
					expression.ajouterElement(rubrique);
				}
				{
					// {ParamDate#0}
					Parametre parametre = new Parametre();
					// The name has no #0 index. The position is carried by the SQL text of
					// getCodeSQLOriginal.
					parametre.setNom("ParamDate");
					expression.ajouterElement(parametre);
				}
				// The date equality goes in first and the passage equality second, in the same
				// order as #0 and #1 in the SQL text.
				expressionEt.ajouterElement(expression);
			}
			{
				// Demande.IDPassage = {ParamIDPassage#1}
				Expression expression = new Expression(9, "=", "Demande.IDPassage = {ParamIDPassage}");
				{
					// Demande.IDPassage
					Rubrique rubrique = new Rubrique();
					rubrique.setNom("Demande.IDPassage");
					rubrique.setAlias("IDPassage");
					rubrique.setNomFichier("Demande");
					rubrique.setAliasFichier("Demande");
					expression.ajouterElement(rubrique);
				}
				{
					// {ParamIDPassage#1}
					Parametre parametre = new Parametre();
					parametre.setNom("ParamIDPassage");
					expression.ajouterElement(parametre);
				}
				expressionEt.ajouterElement(expression);
			}
			where.ajouterElement(expressionEt);
		}
		// Without this clause the query returns every Demande row, whatever the date or passage.
		requete.ajouterClause(where);

		return requete;
	}

	/*
	 * Renvoie le code SQL de la version originale de la requête.
	 * @Override
	 */
	public String getCodeSQLOriginal()
	{
		// The two parameters are given in this order to hExecuteRequete: the date, then the
		// passage id.
		return " SELECT  Demande.IDDemande AS IDDemande  FROM  Demande  WHERE   Demande.Date = {ParamDate#0} AND Demande.IDPassage = {ParamIDPassage#1}";
	}

	/*
	 * Renvoie le nom logique associé à la requête 'ReqDemandeToilette'.
	 * @Override
	 */
	public String getNomLogique()
	{
		// This must match the query name 'ReqDemandeToilette' exactly.
		return "ReqDemandeToilette";
	}

	/*
	 * Renvoie le nom du fichier affecté au rang 'iIndexFichier'.
	 * @Override
	 */
	public String getNomFichier(int _iIndexFichier)
	{
		// FROM holds only one file, so index 0 is the only rank. Any other index gives null.
		switch(_iIndexFichier)
		{
			case 0 :
				return "Demande";
		}
		return null;
	}

	/*
	 * Renvoie l'alias de fichier affecté au rang 'iIndexFichier'.
	 * @Override
	 */
	public String getAliasFichier(int _iIndexFichier)
	{
		// Same ranks as getNomFichier. The alias equals the file name here.
		switch(_iIndexFichier)
		{
			case 0 :
				return "Demande";
		}
		return null;
	}

	/*
	 * Renvoie l'identifiant WDR de la requête.
	 * @Override
	 */
	public int getIdWDR()
	{
		return com.dallabex.wivine_mobile.R.raw.reqdemandetoilette;
	}

	/*
	 * Renvoie le nom du fichier WDR de la requête.
	*  @Override
	 */
	public String getNomFichierWDR()
	{
		// This matches the resource name in getIdWDR. Android raw resource names are lower case.
		return "reqdemandetoilette";
	}
}
