package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.database.hf.requete.parsing.EWDOptionRequete;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDDescRequeteWDR;
import fr.pcsoft.wdjava.database.hf.requete.parsing.WDInvalidSQLException;

/*
 * <p>
 * Classe gérant les informations de l'analyse WDR de la requête 'REQ_DernierEnvoiLecture'.
 * </p>
 * 
 * @see REQ_DernierEnvoiLecture
 */
public class GWDRREQ_DernierEnvoiLecture extends WDDescRequeteWDR
{
	/*
	 * Construction de l'arbre des clauses de la requête.
	 * @Override
	 */
	public Requete initArbre() throws WDInvalidSQLException
	{
		// SELECT
		Select select = new Select();
		// Select type 1 matches the TOP clause in the original SQL, and the LIMIT clause built
		// below carries the row count.
		select.setType(1);
		{
			// PreuveVisite.Date
			Rubrique rubrique = new Rubrique();
			rubrique.setNom("DATE");
			rubrique.setAlias("DATE");
			rubrique.setNomFichier("PreuveVisite");
			rubrique.setAliasFichier("PreuveVisite");
			select.ajouterElement(rubrique);
		}
		{
			// PreuveVisite.Envoyé
			Rubrique rubrique = new Rubrique();
			rubrique.setNom("Envoyé");
			rubrique.setAlias("Envoyé");
			rubrique.setNomFichier("PreuveVisite");
			rubrique.setAliasFichier("PreuveVisite");
			select.ajouterElement(rubrique);
		}

		// FROM
		From from = new From();
		{
			Fichier fichier = new Fichier();
			fichier.setNom("PreuveVisite");
			fichier.setAlias("PreuveVisite");
			from.ajouterElement(fichier);
		}

		// Racine
		Requete requete = new Requete(1);
		requete.ajouterClause(select);
		requete.ajouterClause(from);

		// WHERE
		Where where = new Where();
		{
			// PreuveVisite.Envoyé = 1
			Expression expression = new Expression(9, "=", "PreuveVisite.Envoyé = 1");
			{
				// PreuveVisite.Envoyé
				Rubrique rubrique = new Rubrique();
				// In the WHERE expression the field is referenced by its qualified name, while the
				// SELECT uses the bare column name.
				rubrique.setNom("PreuveVisite.Envoyé");
				rubrique.setAlias("Envoyé");
				rubrique.setNomFichier("PreuveVisite");
				rubrique.setAliasFichier("PreuveVisite");
				expression.ajouterElement(rubrique);
			}
			{
				// 1
				Literal literal = new Literal();
				literal.setValeur("1");
				// The literal 1 is typed as WLangage type 1 so the comparison with Envoyé is made
				// against that type.
				literal.setTypeWL(1);
				expression.ajouterElement(literal);
			}
			where.ajouterElement(expression);
		}
		requete.ajouterClause(where);

		// ORDER BY
		OrderBy orderby = new OrderBy();
		{
			// PreuveVisite.Date
			Rubrique rubrique = new Rubrique();
			rubrique.setNom("DATE");
			rubrique.setAlias("DATE");
			rubrique.setNomFichier("PreuveVisite");
			rubrique.setAliasFichier("PreuveVisite");
			// Sort option "1" stands for the DESC in the original SQL, so the newest date comes
			// first and LIMIT 1 keeps only the most recent sent record.
			rubrique.ajouterOption(EWDOptionRequete.TRI, "1");
			rubrique.ajouterOption(EWDOptionRequete.INDEX_RUB, "0");
			orderby.ajouterElement(rubrique);
		}
		requete.ajouterClause(orderby);

		// LIMIT
		Limit limit = new Limit();
		limit.setType(1);
		// One row with offset 0 gives TOP 1; if no record has Envoyé = 1, the query returns no
		// rows.
		limit.setNbEnregs(1);
		limit.setOffset(0);
		requete.ajouterClause(limit);

		return requete;
	}

	/*
	 * Renvoie le code SQL de la version originale de la requête.
	 * @Override
	 */
	public String getCodeSQLOriginal()
	{
		// This text must stay consistent with the tree built in initArbre, which is what gets
		// executed.
		return " SELECT TOP 1  PreuveVisite.Date AS Date,\t PreuveVisite.Envoyé AS Envoyé  FROM  PreuveVisite  WHERE   PreuveVisite.Envoyé = 1  ORDER BY  Date DESC";
	}

	/*
	 * Renvoie le nom logique associé à la requête 'REQ_DernierEnvoiLecture'.
	 * @Override
	 */
	public String getNomLogique()
	{
		return "REQ_DernierEnvoiLecture";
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
		// Only one file is used, so any index other than 0 returns null.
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
		// Depends on the generated resource req_dernierenvoilecture existing under res/raw.
		return com.dallabex.wivine_mobile.R.raw.req_dernierenvoilecture;
	}

	/*
	 * Renvoie le nom du fichier WDR de la requête.
	*  @Override
	 */
	public String getNomFichierWDR()
	{
		return "req_dernierenvoilecture";
	}
}
