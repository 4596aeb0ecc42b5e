// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Description of a query of the project: each generated query class builds its clause tree in
 * initArbre() with the nested classes below. The stand-in turns that tree into SQLite SQL
 * (see fr.pcsoft.wdjava.database.hf.requete.WDGenerateurSQL) and runs it.
 */
public abstract class WDDescRequeteWDR
{
	/** Requete type: SELECT. */
	public static final int TYPE_SELECT = 1;
	/** Requete type: DELETE. */
	public static final int TYPE_DELETE = 5;

	public abstract Requete initArbre() throws WDInvalidSQLException;

	public abstract String getCodeSQLOriginal();

	public abstract String getNomLogique();

	public abstract String getNomFichier(int indice);

	public abstract String getAliasFichier(int indice);

	public abstract int getIdWDR();

	public abstract String getNomFichierWDR();

	// ------------------------------------------------------------------ clause tree

	/** Any node of the tree: it may carry options. */
	public static abstract class Element
	{
		private final Map<EWDOptionRequete, String> m_options = new EnumMap<>(EWDOptionRequete.class);

		public void ajouterOption(EWDOptionRequete option, String valeur) { m_options.put(option, valeur); }

		/** The option's value, null when not given. */
		public String getOption(EWDOptionRequete option) { return m_options.get(option); }
	}

	/** A node holding an ordered list of elements. */
	public static abstract class Conteneur extends Element
	{
		private final List<Element> m_elements = new ArrayList<>();

		public void ajouterElement(Element e) { m_elements.add(e); }

		public List<Element> getElements() { return Collections.unmodifiableList(m_elements); }
	}

	/** Root of the tree: its type (1 SELECT, 5 DELETE) and its clauses in order. */
	public static class Requete extends Element
	{
		private final int m_type;
		private final List<Element> m_clauses = new ArrayList<>();

		public Requete(int type) { m_type = type; }

		public int getType() { return m_type; }

		public void ajouterClause(Element clause) { m_clauses.add(clause); }

		public List<Element> getClauses() { return Collections.unmodifiableList(m_clauses); }
	}

	public static class Select extends Conteneur
	{
		private int m_type;

		public void setType(int type) { m_type = type; }

		public int getType() { return m_type; }
	}

	public static class From extends Conteneur {}

	public static class Where extends Conteneur {}

	public static class OrderBy extends Conteneur {}

	public static class GroupBy extends Conteneur {}

	/** An operator and its operands: op is the operator's code, operateur its text ("=", "BETWEEN", "AND"…). */
	public static class Expression extends Conteneur
	{
		private final int m_op;
		private final String m_operateur;
		private final String m_texte;

		public Expression(int op, String operateur, String texte)
		{
			m_op = op;
			m_operateur = operateur;
			m_texte = texte;
		}

		public int getOp() { return m_op; }

		public String getOperateur() { return m_operateur; }

		public String getTexte() { return m_texte; }
	}

	/** An item: "File.Item" or "Item" with its file. */
	public static class Rubrique extends Element
	{
		private String m_nom, m_alias, m_nomFichier, m_aliasFichier;

		public void setNom(String nom) { m_nom = nom; }

		public void setAlias(String alias) { m_alias = alias; }

		public void setNomFichier(String nomFichier) { m_nomFichier = nomFichier; }

		public void setAliasFichier(String aliasFichier) { m_aliasFichier = aliasFichier; }

		public String getNom() { return m_nom; }

		public String getAlias() { return m_alias; }

		public String getNomFichier() { return m_nomFichier; }

		public String getAliasFichier() { return m_aliasFichier; }
	}

	/** A {parameter} of the query: its value is given when the query runs. */
	public static class Parametre extends Element
	{
		private String m_nom;

		public void setNom(String nom) { m_nom = nom; }

		public String getNom() { return m_nom; }
	}

	/** A constant of the query text. */
	public static class Literal extends Element
	{
		private String m_valeur;
		private int m_typeWL;

		public void setValeur(String valeur) { m_valeur = valeur; }

		public void setTypeWL(int type) { m_typeWL = type; }

		public String getValeur() { return m_valeur; }

		public int getTypeWL() { return m_typeWL; }
	}

	/** A data file of the FROM clause (or the target of a DELETE). */
	public static class Fichier extends Element
	{
		private String m_nom, m_alias;

		public void setNom(String nom) { m_nom = nom; }

		public void setAlias(String alias) { m_alias = alias; }

		public String getNom() { return m_nom; }

		public String getAlias() { return m_alias; }
	}

	/** LIMIT / TOP: number of records and offset. */
	public static class Limit extends Element
	{
		private int m_type;
		private long m_nbEnregs = -1, m_offset;

		public void setType(int type) { m_type = type; }

		public void setNbEnregs(long nb) { m_nbEnregs = nb; }

		public void setOffset(long offset) { m_offset = offset; }

		public int getType() { return m_type; }

		public long getNbEnregs() { return m_nbEnregs; }

		public long getOffset() { return m_offset; }
	}
}
