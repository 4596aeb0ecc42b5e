package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;

public class GWDCPDivers extends WDCollProcAndroid
{
 @Override
 public WDProjet getProjet()
 {
  return GWDPWivine_Mobile.getInstance();
 }
 
 @Override
 public IWDEnsembleElement getEnsemble()
 {
  return GWDPWivine_Mobile.getInstance();
 }
 

 private final static GWDCPDivers ms_instance = new GWDCPDivers();
 

 public static final GWDCPDivers getInstance()
 {
  return ms_instance;
 }
 
 @Override
 protected String getNomCollection()
 {
  return "Divers";
 }
 
 public static void init()
 {
  ms_instance.initDeclarationCollection();
  finDeclarationCollection();
 }

 public static void term()
 {
  ms_instance.initTerminaisonCollection();
  finTerminaisonCollection();
 }
 
 // region Définitions des procédures

 /** Vérifie que le numéro INAMI du médecin est valide (donc correct)
  * @param numeroInami   Numéro de l'INAMI à vérifier
  * @return True si le numéro est valide, false sinon 
  */
 public static WDObjet fWD__VerifieInamiMedecin(WDObjet numeroInami)
 {
  ms_instance.initExecProcGlobale("_VérifieInamiMedecin");
  
  try
  {
   // Local 

   // code
   WDObjet numero = new WDChaineU();
   // Slashes, dots and dashes are stripped before the length test, so a formatted number such as
   // "1-23456-78-901" counts as 11 characters; uppercasing only matters if letters remain, and
   // then the length or check still decides.
   numero.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.majuscule(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(numeroInami, new WDChaineU("/"), new WDChaineU(""))));
   numero.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(numero, new WDChaineU("."), new WDChaineU("")));
   numero.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(numero, new WDChaineU("-"), new WDChaineU("")));
   // Any length other than 11 after cleaning is rejected before the substrings are read.
   if(fr.pcsoft.wdjava.api.WDAPIChaine.taille(numero).opDiff(11))
   {
    return new WDBooleen(false);
   }
   // The first six digits are checked against the two digits at positions 7–8 as 97 minus (value
   // mod 97); e.g. 123456 mod 97 = 72, so the check digits must be 25. The 11-digit length test
   // above guarantees both substrings exist.
   if(fr.pcsoft.wdjava.api.WDAPIMath.partieEntiere(new WDEntier4(97).opMoins(fr.pcsoft.wdjava.api.WDAPIChaine.val(numero.extraireDebutChaine(6)).opMod(97))).opDiff(fr.pcsoft.wdjava.api.WDAPIChaine.val(numero.extraireSousChaine(7, 8))))
   {
    // A number failing the mod-97 check is still accepted only when it starts with a prefix from
    // 41 to 49 and passes the same check with 89 instead; any other prefix is rejected at once.
    if(numero.extraireDebutChaine(2).opDans(new WDChaineU("41"), false,new WDChaineU("49"), false))
    {
     // Same rule with modulus 89: for 123456, 123456 mod 89 = 13, so the check digits must be 76.
     if(fr.pcsoft.wdjava.api.WDAPIMath.partieEntiere(new WDEntier4(89).opMoins(fr.pcsoft.wdjava.api.WDAPIChaine.val(numero.extraireDebutChaine(6)).opMod(89))).opDiff(fr.pcsoft.wdjava.api.WDAPIChaine.val(numero.extraireSousChaine(7, 8))))
     {
      return new WDBooleen(false);
     }
    }
    else
    {
     return new WDBooleen(false);
    }
   }
   return new WDBooleen(true);
   // Fin du code
  }
  finally
  {
   finExecProcGlobale();
  }
 }
 // Fin de "_VérifieInamiMedecin"
 

 /** Garde les chiffres d’une chaine (0 à 9)
  * @param texte   Chaine à contrôler
  * @return Une chaine ne contenant que les chiffres du texte initial 
  */
 public static WDObjet fWD__GarderChiffres(WDObjet texte)
 {
  ms_instance.initExecProcGlobale("_GarderChiffres");
  
  try
  {
   // Local 
   WDObjet l_wdres = new WDChaineU();

   WDObjet cpt = new WDEntier4();
   // code
   WDEntier4 taille = new WDEntier4(fr.pcsoft.wdjava.api.WDAPIChaine.taille(texte));
   for(cpt.setValeur(1); cpt.opInfEgal(taille); cpt.opInc())
   {
    if(texte.extraireChaine(cpt.getInt()).opDans(new WDObjet[]{new WDChaineU("0"), new WDChaineU("1"), new WDChaineU("2"), new WDChaineU("3"), new WDChaineU("4"), new WDChaineU("5"), new WDChaineU("6"), new WDChaineU("7"), new WDChaineU("8"), new WDChaineU("9")}))
    {
     l_wdres.setValeur(l_wdres.opPlus(texte.extraireChaine(cpt.getInt())));
    }
   }
   return l_wdres;
   // Fin du code
  }
  finally
  {
   finExecProcGlobale();
  }
 }
 // Fin de "_GarderChiffres"
 

 /** Evalue les scores de KATZ et donne des indications pour la facturation
  * @param katz01   Score bain 
  * @param katz02   Score habillage hors U/S/L 
  * @param katz03   Score habillage U/S/L 
  * @param katz04   Score Transfert 
  * @param katz05   Score continence 
  * @param katz06   Score alimentation 
  * @param desorientePatient   Patient déorienté ? 
  * @param indicateur   -1 Pour déterminer en fonction de l’aspect écologique: pour les forfaits B et C -0 Pour le forfait B -1 Pour le forfait C 
  * @param sortie   (Variable optionnelle): retourne les informations complémentaires 
  * @return La chaine contenant les informations de décision 
  */
 public static WDObjet fWD__EvalueKatz(WDObjet katz01, WDObjet katz02, WDObjet katz03, WDObjet katz04, WDObjet katz05, WDObjet katz06, WDObjet desorientePatient, WDObjet indicateur, WDObjet sortie)
 {
  ms_instance.initExecProcGlobale("_EvalueKatz");
  
  try
  {
   // Initialisation des parametres locaux
   katz01 = WDParametre.traiterParametre(katz01, 1, true, 0);
   katz02 = WDParametre.traiterParametre(katz02, 2, true, 0);
   katz03 = WDParametre.traiterParametre(katz03, 3, true, 0);
   katz04 = WDParametre.traiterParametre(katz04, 4, true, 0);
   katz05 = WDParametre.traiterParametre(katz05, 5, true, 0);
   katz06 = WDParametre.traiterParametre(katz06, 6, true, 0);
   desorientePatient = WDParametre.traiterParametre(desorientePatient, 7, true, 0);
   // Every score is lowered by one before any test, so stored values are one higher than the
   // levels compared below: a stored 1 becomes 0 and makes the evaluation impossible, a stored 5
   // becomes the top level 4.
   katz01.setValeur(katz01.opMoins(1));
   katz02.setValeur(katz02.opMoins(1));
   katz03.setValeur(katz03.opMoins(1));
   katz04.setValeur(katz04.opMoins(1));
   katz05.setValeur(katz05.opMoins(1));
   katz06.setValeur(katz06.opMoins(1));
   // code
   if(katz01.opInf(1) || katz02.opInf(1) || katz03.opInf(1) || katz04.opInf(1) || katz05.opInf(1) || katz06.opInf(1))
   {
    sortie.setValeur("");
    return new WDChaineU("Evaluation impossible");
   }
   
   // Checked first so that the strongest package wins: bath, both dressing scores and transfer
   // must all be at the top level 4, with continence plus feeding at least 7 (e.g. 4+3 passes, 3+3
   // fails).
   if(katz01.opEgal(4) && katz02.opEgal(4) && katz03.opEgal(4) && katz04.opEgal(4) && katz05.opPlus(katz06).opSupEgal(7))
   {
    return new WDChaineU("Forfait C possible");
   }
   // Packages B and A both require bath and outer dressing above 2; B further needs both other
   // dressing and transfer above 2 plus continence or feeding above 2, while A needs only one of
   // those two.
   if((katz01.opSup(2) && katz02.opSup(2)))
   {
    if(katz03.opSup(2) && katz04.opSup(2) && (katz05.opSup(2) || katz06.opSup(2)) )
    {
     return new WDChaineU("Forfait B possible");
    }
    else
    {
     if(katz03.opSup(2) || katz04.opSup(2))
     {
      return new WDChaineU("Forfait A possible");
     }
    }
   }
   // Reached only when no package matched; top bath and outer dressing alone give daily washing.
   if(katz01.opEgal(4) && katz02.opEgal(4))
   {
    return new WDChaineU("Toilette 7 * semaine");
   }
   if(katz01.opSup(1))
   {
    // The continence level of exactly 2 counts only together with indicator 1; the overloads pass
    // -1, so there only disorientation or continence above 2 qualify. Java precedence binds the &&
    // before the ||.
    if((katz02.opSup(1)) && (desorientePatient.getBoolean() || katz05.opSup(2) || katz05.opEgal(2) && indicateur.opEgal(1)))
    {
     return new WDChaineU("Toilette 7 * semaine");
    }
    else
    {
     return new WDChaineU("Toilette 2 * semaine (pas le weekend ni jour férié)");
    }
   }
   else
   {
    return new WDChaineU("Pas de toilette ni de forfait possible");
   }
   // Fin du code
  }
  finally
  {
   finExecProcGlobale();
  }
 }
 // Fin de "_EvalueKatz"
 

 /** Evalue les scores de KATZ et donne des indications pour la facturation
  * @return La chaine contenant les informations de décision 
  */
 public static WDObjet fWD__EvalueKatz()
 {
  // Every shorter overload fills the missing scores and the disorientation flag from the current
  // record of the patient file, so that record must be positioned on the right patient before the
  // call.
  return fWD__EvalueKatz(WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_01"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_02"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_03"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_04"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_05"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_06"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("patientdesoriente"), new WDEntier4(-1), new WDChaineU(""));
 }
 

 /** Evalue les scores de KATZ et donne des indications pour la facturation
  * @param katz01   Score bain 
  * @return La chaine contenant les informations de décision 
  */
 public static WDObjet fWD__EvalueKatz(WDObjet katz01)
 {
  return fWD__EvalueKatz(katz01, WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_02"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_03"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_04"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_05"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_06"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("patientdesoriente"), new WDEntier4(-1), new WDChaineU(""));
 }
 

 /** Evalue les scores de KATZ et donne des indications pour la facturation
  * @param katz01   Score bain 
  * @param katz02   Score habillage hors U/S/L 
  * @return La chaine contenant les informations de décision 
  */
 public static WDObjet fWD__EvalueKatz(WDObjet katz01, WDObjet katz02)
 {
  return fWD__EvalueKatz(katz01, katz02, WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_03"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_04"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_05"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_06"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("patientdesoriente"), new WDEntier4(-1), new WDChaineU(""));
 }
 

 /** Evalue les scores de KATZ et donne des indications pour la facturation
  * @param katz01   Score bain 
  * @param katz02   Score habillage hors U/S/L 
  * @param katz03   Score habillage U/S/L 
  * @return La chaine contenant les informations de décision 
  */
 public static WDObjet fWD__EvalueKatz(WDObjet katz01, WDObjet katz02, WDObjet katz03)
 {
  return fWD__EvalueKatz(katz01, katz02, katz03, WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_04"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_05"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_06"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("patientdesoriente"), new WDEntier4(-1), new WDChaineU(""));
 }
 

 /** Evalue les scores de KATZ et donne des indications pour la facturation
  * @param katz01   Score bain 
  * @param katz02   Score habillage hors U/S/L 
  * @param katz03   Score habillage U/S/L 
  * @param katz04   Score Transfert 
  * @return La chaine contenant les informations de décision 
  */
 public static WDObjet fWD__EvalueKatz(WDObjet katz01, WDObjet katz02, WDObjet katz03, WDObjet katz04)
 {
  return fWD__EvalueKatz(katz01, katz02, katz03, katz04, WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_05"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_06"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("patientdesoriente"), new WDEntier4(-1), new WDChaineU(""));
 }
 

 /** Evalue les scores de KATZ et donne des indications pour la facturation
  * @param katz01   Score bain 
  * @param katz02   Score habillage hors U/S/L 
  * @param katz03   Score habillage U/S/L 
  * @param katz04   Score Transfert 
  * @param katz05   Score continence 
  * @return La chaine contenant les informations de décision 
  */
 public static WDObjet fWD__EvalueKatz(WDObjet katz01, WDObjet katz02, WDObjet katz03, WDObjet katz04, WDObjet katz05)
 {
  return fWD__EvalueKatz(katz01, katz02, katz03, katz04, katz05, WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("katz_06"), WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("patientdesoriente"), new WDEntier4(-1), new WDChaineU(""));
 }
 

 /** Evalue les scores de KATZ et donne des indications pour la facturation
  * @param katz01   Score bain 
  * @param katz02   Score habillage hors U/S/L 
  * @param katz03   Score habillage U/S/L 
  * @param katz04   Score Transfert 
  * @param katz05   Score continence 
  * @param katz06   Score alimentation 
  * @return La chaine contenant les informations de décision 
  */
 public static WDObjet fWD__EvalueKatz(WDObjet katz01, WDObjet katz02, WDObjet katz03, WDObjet katz04, WDObjet katz05, WDObjet katz06)
 {
  return fWD__EvalueKatz(katz01, katz02, katz03, katz04, katz05, katz06, WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("patientdesoriente"), new WDEntier4(-1), new WDChaineU(""));
 }
 

 /** Evalue les scores de KATZ et donne des indications pour la facturation
  * @param katz01   Score bain 
  * @param katz02   Score habillage hors U/S/L 
  * @param katz03   Score habillage U/S/L 
  * @param katz04   Score Transfert 
  * @param katz05   Score continence 
  * @param katz06   Score alimentation 
  * @param desorientePatient   Patient déorienté ? 
  * @return La chaine contenant les informations de décision 
  */
 public static WDObjet fWD__EvalueKatz(WDObjet katz01, WDObjet katz02, WDObjet katz03, WDObjet katz04, WDObjet katz05, WDObjet katz06, WDObjet desorientePatient)
 {
  return fWD__EvalueKatz(katz01, katz02, katz03, katz04, katz05, katz06, desorientePatient, new WDEntier4(-1), new WDChaineU(""));
 }
 

 /** Evalue les scores de KATZ et donne des indications pour la facturation
  * @param katz01   Score bain 
  * @param katz02   Score habillage hors U/S/L 
  * @param katz03   Score habillage U/S/L 
  * @param katz04   Score Transfert 
  * @param katz05   Score continence 
  * @param katz06   Score alimentation 
  * @param desorientePatient   Patient déorienté ? 
  * @param indicateur   -1 Pour déterminer en fonction de l’aspect écologique: pour les forfaits B et C -0 Pour le forfait B -1 Pour le forfait C 
  * @return La chaine contenant les informations de décision 
  */
 public static WDObjet fWD__EvalueKatz(WDObjet katz01, WDObjet katz02, WDObjet katz03, WDObjet katz04, WDObjet katz05, WDObjet katz06, WDObjet desorientePatient, WDObjet indicateur)
 {
  return fWD__EvalueKatz(katz01, katz02, katz03, katz04, katz05, katz06, desorientePatient, indicateur, new WDChaineU(""));
 }
 

 /**
  * Returns the passage number of the last record read before the loop stops; 0 if no record
  * matches the folder key and date.
  */
 public static WDObjet fWD_numeroDePassage(WDObjet cle, WDObjet dateRef, WDObjet ordre)
 {
  ms_instance.initExecProcGlobale("NuméroDePassage");
  
   WDObjet numero = new  WDEntier4();
  try
  {
   // Local 

   // code
   WDObjet pos = new WDEntier4(); 
   // The file position is saved and restored at the end so callers iterating over the passage file
   // keep their current record.
   pos.setValeur(WDAPIHF.hSauvePosition(WDAPIHF.getFichierSansCasseNiAccent("passage")));
   WDAPIHF.hFiltreCommencePar(WDAPIHF.getFichierSansCasseNiAccent("passage"), WDAPIHF.getRubriqueSansCasseNiAccent("cledossier"), new String[]{cle.getString(), dateRef.getMembre("dDate").getString()});
   WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("passage"), WDAPIHF.getRubriqueSansCasseNiAccent("cledossier"));
   // Reading stops at the end of the filter, at the first record of the same period whose order is
   // above the given one, or at the first later period; the key order is assumed to sort by period
   // then order, so the last kept value is the one just before the given slot.
   while(WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("passage")).getBoolean() == false  
    && (WDAPIHF.getFichierSansCasseNiAccent("passage").getRubriqueSansCasseNiAccent("periode").opEgal(dateRef.getMembre("ePériode")) && WDAPIHF.getFichierSansCasseNiAccent("passage").getRubriqueSansCasseNiAccent("ordre").opSup(ordre)) == false  
    && WDAPIHF.getFichierSansCasseNiAccent("passage").getRubriqueSansCasseNiAccent("periode").opSup(dateRef.getMembre("ePériode")) == false )
   {
    numero.setValeur(WDAPIHF.getFichierSansCasseNiAccent("passage").getRubriqueSansCasseNiAccent("passage"));
    WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("passage"), WDAPIHF.getRubriqueSansCasseNiAccent("cledossier"));
   }
   // Removes the filter set on the key and restores the position saved above.
   WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("passage"));
   WDAPIHF.hRetourPosition(pos.getInt(), 12);
   // Fin du code
  }
  finally
  {
   finExecProcGlobale();
  }
  return(numero);
 }
 

 /** Récupère l’identifiant du premier passage du patient dans l’ordre de la clé journalière
  * @param idPatient   Identifiant du patient 
  * @param ordre   Reçoit le numéro d’ordre du passage trouvé 
  * @return L’identifiant du passage, « 0 » si aucun passage n’est trouvé 
  */
 public static WDObjet fWD_numeroDOrdre(WDObjet idPatient, WDObjet ordre)
 {
  ms_instance.initExecProcGlobale("NuméroDOrdre");
  
   WDObjet idPassage = new WDEntier4();
  try
  {
   // Local 

   // code
   WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("passage"), WDAPIHF.getRubriqueSansCasseNiAccent("clejournalier"));
   while(WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("passage")).getBoolean() == false  )
   {
    if(WDAPIHF.getFichierSansCasseNiAccent("passage").getRubriqueSansCasseNiAccent("idpatient").opEgal(idPatient))
    {
     ordre.setValeur(WDAPIHF.getFichierSansCasseNiAccent("passage").getRubriqueSansCasseNiAccent("ordre"));
     idPassage.setValeur(WDAPIHF.getFichierSansCasseNiAccent("passage").getRubriqueSansCasseNiAccent("idpassage"));
     return(idPassage);
    }
    WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("passage"), WDAPIHF.getRubriqueSansCasseNiAccent("clejournalier"));
   }
   // Fin du code
  }
  finally
  {
   finExecProcGlobale();
  }
  return(idPassage);
 }
 

 /** Ajoute une prescription particulière (erreur de type, sortie d’hôpital, arrêt des soins, décès).
  * @param type   Type de prescription: 1: erreur 2: Hospitalisation 3: arret des soins 4: Décès 
  * @param idPatient   Identifiant du patient 
  * @param date   Date à partir de laquelle il n’y a plus de prise en charge 
  * @param inamiInfirmiere   INAMI de l’infirmière prenant en charge le patient 
  * @return Retourne un « 0 » si l’ajout n’a pas pu être effectué ou si le type de prescription est une erreur.S’il s’agit d’une autre prescription et que cela a été réussi, l’id de la prescription ajoutée est retourné. 
  */
 public static WDObjet fWD_prescriptionSpeciale(WDObjet type, WDObjet idPatient, WDObjet date, WDObjet inamiInfirmiere)
 {
  ms_instance.initExecProcGlobale("PrescriptionSpéciale");
  
   WDObjet idPrescription = new WDEntier4();
  try
  {
   // Local 

   // code
   // Le type 1 (erreur) n'ajoute aucune prescription
   if(type.opEgal(1))
   {
    return(new WDEntier4(0));
   }
   WDObjet pos = new WDEntier4(); 
   pos.setValeur(WDAPIHF.hSauvePosition(WDAPIHF.getFichierSansCasseNiAccent("prescription")));
   // The filter is turned off so the search sees every prescription of the patient and not only
   // those the caller filtered.
   WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("prescription"));
   IWDParcours WDVAR_Pt = null;
   try
   {
    WDVAR_Pt = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("prescription"), WDAPIHF.getRubriqueSansCasseNiAccent("idpatient"), idPatient, 1, true);
    while(WDVAR_Pt.testParcours())
    {
     if(WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("type").opEgal(type))
     {
      // A prescription of the same type whose span includes the date is reused instead of adding a
      // duplicate; if its date is later, both its date and start move back to the given date.
      if(date.opDans(WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("du"), false,WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("au"), false))
      {
       if(WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("date").opSup(date))
       {
        WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("date").setValeur(date);
        WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("du").setValeur(date);
        WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("prescription"));
       }
       idPrescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("idprescription"));
       // Une prescription du même type couvre déjà la date
       break;
      }
     }
    }
   }
   finally
   {
    if(WDVAR_Pt != null)
    {
     WDVAR_Pt.finParcours();
    }
   }
   // No covering prescription was found, so a new one is created, open-ended to the far-future end
   // date.
   if(idPrescription.opEgal(0))
   {
    WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("prescription"));
    WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("idpatient").setValeur(idPatient);
    WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("type").setValeur(type);
    WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("date").setValeur(date);
    WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("du").setValeur(date);
    WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("au").setValeur("99991231");
    WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("inamiinfirmiere").setValeur(inamiInfirmiere);
    // The doctor number is taken from whatever record is current in the patient file, which must
    // already be that patient.
    WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("inamimedecin").setValeur(WDAPIHF.getFichierSansCasseNiAccent("patient").getRubriqueSansCasseNiAccent("inamimedecin"));
    WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("prescription"));
    idPrescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent("prescription").getRubriqueSansCasseNiAccent("idprescription"));
   }
   // Restores the position saved before the search, after any modification or addition.
   WDAPIHF.hRetourPosition(pos.getInt(), 12);
   // Fin du code
  }
  finally
  {
   finExecProcGlobale();
  }
  return(idPrescription);
 }
 
 // ----------------------------------------------------------------------------------
 // Contrôle l'intégrité du soin de particulier (toilette, visite infirmière, AIP et multiples). 
 // ----------------------------------------------------------------------------------
 /** Contrôle l’intégrité des soins particuliers (visite infirmière, AIP, multiple, toilette, etc). Retourne « vrai » si les informations sont correctes. L’absence de prescription peut être considérée comme une erreur.
  * @param afficherErreur   Si A on affiche l’erreur, NA sinon 
  * @param messageSortie   Retourne le message d’erreur dans cette variable 
  * @return « Vrai » si l’on peut envoyer le soin, « Faux » sinon
  */
 public static WDObjet fWD_controleIntegriteSoin(WDObjet afficherErreur, WDObjet messageSortie)
 {
  ms_instance.initExecProcGlobale("ContrôleIntégritéSoin");
  
  try
  {
   // Local 
   WDObjet messageErreur = new WDChaineU();
   WDObjet nbNotifications = new WDEntier4();

   // Washing care needs a washing notification for its date and passage; the other listed special
   // codes need nothing, and every other code needs a prescription.
   if(WDAPIHF.getFichierSansCasseNiAccent("soins").getRubriqueSansCasseNiAccent("code").opEgal(GWDPWivine_Mobile.getInstance().vWD___CS_Toilette))
   {
    // If the query itself fails to run, the care is accepted rather than refused.
    if(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("reqdemandetoilette"), new WDEntier4(0), new WDObjet[]{WDAPIHF.getFichierSansCasseNiAccent("soins").getRubriqueSansCasseNiAccent("date"), WDAPIHF.getFichierSansCasseNiAccent("soins").getRubriqueSansCasseNiAccent("idpassage")}).getBoolean())
    {
     nbNotifications.setValeur(WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("reqdemandetoilette")));
     // The query is released right after counting so its result set is not kept open.
     WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("reqdemandetoilette"));
     if(nbNotifications.opEgal(0))
     {
      messageErreur.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineU("Il n'existe pas de notification de toilette pour cette date (%1)."), fr.pcsoft.wdjava.api.WDAPIDate.dateVersChaine(WDAPIHF.getFichierSansCasseNiAccent("soins").getRubriqueSansCasseNiAccent("date"))));
      messageSortie.setValeur(messageErreur);
      if(afficherErreur.getBoolean())
      {
       WDAPIDialogue.erreur(messageErreur.getString());
      }
      return(new WDBooleen(false));
     }
    }
   }
   else
    if(WDAPIHF.getFichierSansCasseNiAccent("soins").getRubriqueSansCasseNiAccent("code").opEgal(GWDPWivine_Mobile.getInstance().vWD___CS_ConsultationInfirmiere) || WDAPIHF.getFichierSansCasseNiAccent("soins").getRubriqueSansCasseNiAccent("code").opEgal(GWDPWivine_Mobile.getInstance().vWD___CS_ValorisationPrestationsMultiples) || WDAPIHF.getFichierSansCasseNiAccent("soins").getRubriqueSansCasseNiAccent("code").opEgal(GWDPWivine_Mobile.getInstance().vWD___CS_AvisInfirmierPrepaMedicament) || WDAPIHF.getFichierSansCasseNiAccent("soins").getRubriqueSansCasseNiAccent("code").opEgal(GWDPWivine_Mobile.getInstance().vWD___CS_PrepaHebdoMedicament))
   {
   }
   else
   {
    // For a missing prescription the message is copied into messageSortie, as in the washing case.
    if(WDAPIHF.getFichierSansCasseNiAccent("soins").getRubriqueSansCasseNiAccent("idprescription").opEgal(0))
    {
     messageSortie.setValeur("Il manque la prescription.");
     if(afficherErreur.getBoolean())
     {
      WDAPIDialogue.erreur("Il manque la prescription.");
     }
     return(new WDBooleen(false));
    }
   }
   return(new WDBooleen(true));
   // Fin du code
  }
  finally
  {
   finExecProcGlobale();
  }
 }
 
 public static WDObjet fWD_controleIntegriteSoin()
 {
  return fWD_controleIntegriteSoin(new WDBooleen(true), new WDChaineU(""));
 }
 

 /** Contrôle l’intégrité des soins particuliers (visite infirmière, AIP, multiple, toilette, etc). Retourne « vrai » si les informations sont correctes. L’absence de prescription peut être considérée comme une erreur.
  * @param afficherErreur   Si A on affiche l’erreur, NA sinon 
  * @return « Vrai » si l’on peut envoyer le soin, « Faux » sinon
  */
 public static WDObjet fWD_controleIntegriteSoin(WDObjet afficherErreur)
 {
  return fWD_controleIntegriteSoin(afficherErreur, new WDChaineU(""));
 }
 

 /** Contrôle la structure (taille, rubriques, etc) de tous les fichiers de données, et crée ceux qui sont manquants, modifie la structure dans le cas où la structure a été modifiée.
  */
 public static void fWD_verificationStructureFichiers()
 {
  ms_instance.initExecProcGlobale("VérificationStructureFichiers");
  
  try
  {
   // Local 
   // code
   WDObjet listeErreur = new WDChaineU();
   WDObjet listeFichiers = new WDChaineU();
   listeFichiers.setValeur("CentresDeJour\r\nCodeSoin\r\nContacts\r\nContacts_Patient\r\nDemande\r\nInfirmi\u00e8re\r\nM\u00e9decin\r\nMutuelle\r\nPassage\r\nPatient\r\nPhoto\r\nPrescription\r\nSoins\r\nPreuveVisite\r\nParam\u00e8tre\r\nHistoriqueCodeBarre\r\nParametrePatient");
   // This call and the matching one after the loop bracket the creation pass with two different
   // modes; both must stay paired.
   WDAPIHF.hVerifieStructure(new WDChaineU("*"), 524288);
   IWDParcours WDVAR_Pt = null;
   try
   {
    // The list is split on CR-LF, so every file name must be on its own line without trailing
    // spaces.
    WDVAR_Pt = WDParcoursSousChaine.pourTout(new WDChaineU(), null, null, listeFichiers, "\r\n", 2);
    while(WDVAR_Pt.testParcours())
    {
     try
     {
      WDAPIHF.hCreationSiInexistant(WDVAR_Pt.getVariableParcours());
     }
     catch(final WDException d)
     {
      // Only this error code leads to a structure update; any other error is recorded as an access
      // failure. Errors are collected rather than thrown so every file is tried.
      if(WDAPIHF.hErreur(2000).opEgal(50000 + 20000 + 16))
      {
       if(WDAPIHF.hModifieStructure(WDVAR_Pt.getVariableParcours()).getBoolean() == false )
       {
        listeErreur.setValeur(listeErreur.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineU("- Erreur de modification de structure pour le fichier <").opPlus(WDVAR_Pt.getVariableParcours()).opPlus("> : ").opPlus(WDAPIHF.hErreurInfo()))));
       }
      }
      else
      {
       listeErreur.setValeur(listeErreur.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineU("- Erreur d'accès au fichier <").opPlus(WDVAR_Pt.getVariableParcours()).opPlus("> : ").opPlus(WDAPIHF.hErreurInfo(1089)))));
      }
     }
     finally	{ WDException.reset(); }
    }
   }
   finally
   {
    if(WDVAR_Pt != null)
    {
     WDVAR_Pt.finParcours();
    }
   }
   WDAPIHF.hVerifieStructure(new WDChaineU("*"), 524289);
   // Errors only stop the program if the user answers no; otherwise the application continues with
   // the failing files.
   if(listeErreur.opDiff(""))
   {
    if(WDAPIDialogue.ouiNon(new WDChaineU("Des erreurs sont apparus lors de l'ouverture des fichiers : \r\n").opPlus(listeErreur).opPlus("\r\n").opPlus("Continuer quand même l'application ?").getString()).getBoolean() == false )
    {
     WDAPIVM.finProgramme();
    }
   }
   // Fin du code
  }
  finally
  {
   finExecProcGlobale();
  }
 }
 

 /** Valide une chaine de caractère, donc remplace le caractère valant ascii(26) par « »
  * @param chaine   Chaine à valider 
  * @return Chaine validée 
  */
 public static WDObjet fWD_valideChaine(WDObjet chaine)
 {
  ms_instance.initExecProcGlobale("ValideChaîne");
  
  try
  {
   // Initialisation des parametres locaux
   chaine = WDParametre.traiterParametre(chaine, 1, false, 19);

   // code
   return fr.pcsoft.wdjava.api.WDAPIChaine.remplace(chaine, new WDSerie(new WDObjet[]{fr.pcsoft.wdjava.api.WDAPIChaine.caract(26)}), new WDChaineU(""));
   // Fin du code
  }
  finally
  {
   finExecProcGlobale();
  }
 }
 

 // Fin de la collection de procédures globales
 // endregion
}
