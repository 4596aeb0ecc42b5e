// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.core;

/** Properties that the app reads or sets on controls and web-service clients. */
public enum EWDPropriete
{
	PROP_VISIBLE, PROP_ETAT, PROP_COULEUR, PROP_COULEURFOND, PROP_ADRESSE, PROP_LIBELLE, PROP_VALEUR, PROP_SAISIE_OBLIGATOIRE, PROP_TITRE
}
