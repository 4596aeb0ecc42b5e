/*
 * Sends visit-proof records stored in the local "preuvevisite" file to the "WivinePV" web service,
 * either one at a time or as a single batch. Each record is copied into a GWDCstrPV object,
 * serialized, and encrypted with the shared key vWD_bufCle before it is sent. Batch responses are
 * decrypted and deserialized with the same key, then matched back to the local records by id so
 * that their "envoye" and "erreurdetail" fields can be updated. init must run before any send or
 * receive, because it builds the key from a hash of the password string. Every procedure opens
 * with initExecProcGlobale and closes with finExecProcGlobale in a finally block.
 */
package com.dallabex.wivine_mobile.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIHash;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.ws.WDWSManager;

/**
 * Procedure collection for the visit-proof send and resend flows. Its procedures are static, and
 * bookkeeping goes through the single instance held in ms_instance.
 */
public class GWDCPPreuveVisite extends WDCollProcAndroid
{

    /**
     * Single instance, created when the class loads. init, term and every procedure call their
     * collection bookkeeping methods on it.
     */
    private static final GWDCPPreuveVisite ms_instance = new GWDCPPreuveVisite();

    /**
     * Password string used to derive the encryption key. It holds the unallocated reference until
     * init assigns a WDChaineU.
     */
    public static WDObjet vWD_chMDP_PV_Mobile = WDVarNonAllouee.ref;
    /**
     * Encryption key shared by all procedures. It encrypts the serialized proofs and the recipient
     * INAMI buffer, and it decrypts batch responses, so every call must run after init has filled
     * it.
     */
    public static WDObjet vWD_bufCle = WDVarNonAllouee.ref;

    @Override
    public WDProjet getProjet()
    {
        // Returns the project singleton, which is the same object getEnsemble returns.
        return GWDPWivine_Mobile.getInstance();
    }

    @Override
    public IWDEnsembleElement getEnsemble()
    {
        // Returns the same project singleton as getProjet.
        return GWDPWivine_Mobile.getInstance();
    }

    public static final GWDCPPreuveVisite getInstance()
    {
        return ms_instance;
    }

    /**
     * Declares the two globals of the collection. The password must be set before the key is
     * derived, because the hash is taken from its current value.
     */
    public static void init()
    {
        ms_instance.initDeclarationCollection();
        try
        {
            // Replaces the unallocated placeholder with a real string so that hashChaine below has
            // a value to work on.
            vWD_chMDP_PV_Mobile = new WDChaineU();
            vWD_chMDP_PV_Mobile.setValeur("<MDP_PV_MOBILE>");
            // Registers the variable under its language-level name so other code can reach it by
            // that name.
            ms_instance.declarerVariableGlobale("chMDP_PV_Mobile", vWD_chMDP_PV_Mobile);
            // The key buffer is created only after the password holds its value, since the
            // following hash reads it.
            vWD_bufCle = new WDBuffer();
            // La clé de chiffrement est le hash du mot de passe
            vWD_bufCle.setValeur(WDAPIHash.hashChaine(0, vWD_chMDP_PV_Mobile));
            // The registered name contains an accented character, written here as a Unicode
            // escape.
            ms_instance.declarerVariableGlobale("bufCl\u00e9", vWD_bufCle);

        }
        finally
        {
            // Runs even if a declaration throws, so the declaration phase opened by
            // initDeclarationCollection is always closed.
            finDeclarationCollection();
        }
    }

    /**
     * Opens and immediately closes the termination phase; the collection has no cleanup steps of
     * its own.
     */
    public static void term()
    {
        ms_instance.initTerminaisonCollection();

        finTerminaisonCollection();
    }
    /**
     * Turns one visit proof into encrypted bytes. The parameter is validated as a GWDCstrPV by
     * traiterParametreClasse, serialized into a fresh buffer, and then encrypted with vWD_bufCle,
     * overwriting the plain bytes. The result is used as the first argument of EnregistrePV2.
     */
    public static WDObjet fWD_serialisePv(final WDObjet vWD_PV)
    {
        ms_instance.initExecProcGlobale("S\u00e9rialisePv");
        try
        {
            WDObjet vWD_bufSerial = new WDBuffer();

            // Serialization writes into vWD_bufSerial. The constant 512 is passed through
            // unchanged, and fWD_serialiseTabPV passes the same value.
            WDAPISerialise.serialise(
                    WDParametre.traiterParametreClasse(vWD_PV, 1, false, GWDCstrPV.class, 36),
                    vWD_bufSerial, 512);
            // Encryption replaces the buffer content, so the returned buffer holds only the
            // ciphertext and never the plain serialized form.
            vWD_bufSerial.setValeur(WDAPICrypt.crypteStandard(vWD_bufSerial, vWD_bufCle, 1, 2).getDonneeBinaire());

            return vWD_bufSerial;
        }
        finally
        {
            // Closes the procedure context even when serialization or encryption throws.
            finExecProcGlobale();
        }
    }
    /**
     * First-generation send of every unsent proof, one web-service call per record. It browses
     * "preuvevisite", fills a GWDCstrPV from each record whose "envoye" is false, and calls
     * EnregistrePV2 with the encrypted proof and the separately encrypted recipient INAMI. A
     * result of 1 marks the record as sent. Results 2, 3, 9, any other non-zero value, or three
     * zeros in a row stop the loop with an error dialog.
     */
    public static void fWD_envoiVersWivine(final WDObjet vWD_AfficherParam)
    {
        ms_instance.initExecProcGlobale("EnvoiVersWivine");
        try
        {
            // The value 9 set below is only a starting value; each service call overwrites vWD_ret
            // before it is tested.
            WDObjet vWD_ret = new WDEntier4();
            // Counts the unsent records that the loop tried to send. It drives the closing
            // messages, with 0 meaning nothing was pending.
            WDObjet vWD_compteur = new WDEntier4();
            // Loop guard. Any stopping result sets it to false, and the loop condition then ends
            // the browse after the current record.
            WDObjet vWD_encore = new WDBooleen();
            WDObjet vWD_INAMI = new WDBuffer();
            // Display flag. When it is false, the no-connection message is shown; when the caller
            // passes true, that message is suppressed.
            WDObjet vWD_Afficher = WDParametre.traiterParametre(vWD_AfficherParam, 1, false, 1);
            // One GWDCstrPV object is reused for every record, and its fields are overwritten
            // before each call.
            WDObjet vWD_ClientPV = new GWDCstrPV();

            vWD_ret.setValeur(9);
            vWD_compteur.setValeur(0);
            vWD_encore.setValeur(true);
            // Without a connection nothing is read or sent, and only the optional message in the
            // else branch runs.
            if (WDAPINet.internetConnecte().getBoolean())
            {
                // Des données sont sur le smartphone
                WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                // Both conditions are evaluated with a non-short-circuit &. The loop ends when the
                // browse leaves the file or when vWD_encore turns false.
                while (WDAPIHF.hEnDehors().opEgal(false) & vWD_encore.getBoolean())
                {
                    // envoie toutes les preuves pas envoyées
                    if (WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").opEgal(false))
                    {
                        // la preuve n'a pas encore été envoyée
                        vWD_compteur.opInc();

                        // Enregistrer la Pv dans la variable
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chINAMI
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("inamiinfirmiere"));
                        // Every field is taken from the current "preuvevisite" record as stored,
                        // with no validation step, unlike the batch version.
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_dDate
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date"));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_hHeure
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"));
                        // The national register number goes into mWD_chNISS.
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNISS
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("registrenational"));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNom
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient"));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chPrenom
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("prenompatient"));
                        // The entry type, support type and the two reason fields are copied as
                        // stored values.
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eTypeSaisie
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("typesaisie"));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eTypeSupport
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("typesupport"));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eRaisonManuel
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("raisonencodagemanuel"));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eRaisonVignette
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("raisonutilisationvignette"));
                        // Document number of the support, the last field of the proof object; this
                        // version sets no id, recipient or version.
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNumeroDocument
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("numerosupportdocid"));

                        // The recipient INAMI is not part of the proof object. It is read as
                        // binary data and sent as its own second argument.
                        vWD_INAMI.setValeur(
                                WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("inamidestinataire").getDonneeBinaire());
                        // The recipient buffer is encrypted in place with the same key as the
                        // proof before it is passed to the service.
                        vWD_INAMI.setValeur(WDAPICrypt.crypteStandard(vWD_INAMI, vWD_bufCle, 1, 2).getDonneeBinaire());

                        // Serialization runs inside the argument list, so each retry below
                        // serializes and encrypts the proof again.
                        vWD_ret.setValeur(
                                WDWSManager.getClientWS("WivinePV", "WivinePV").invoquerMethode("EnregistrePV2", fWD_serialisePv(vWD_ClientPV), vWD_INAMI) );

                        // A result of 0 is retried in place, so one record gets at most three
                        // calls. Only the third 0 stops the batch and reports the error; any other
                        // result of a retry is handled below like that of the first call.
                        if (vWD_ret.opEgal(0))
                        {
                            // Erreur d'accès : nouvel essai
                            vWD_ret.setValeur(
                                    WDWSManager.getClientWS("WivinePV", "WivinePV").invoquerMethode("EnregistrePV2", fWD_serialisePv(vWD_ClientPV), vWD_INAMI) );

                            // Second attempt after a first result of 0. The same proof and the
                            // same encrypted recipient buffer are sent again.
                            if (vWD_ret.opEgal(0))
                            {
                                // Erreur d'accès : nouvel essai
                                vWD_ret.setValeur(
                                        WDWSManager.getClientWS("WivinePV", "WivinePV").invoquerMethode("EnregistrePV2", fWD_serialisePv(vWD_ClientPV), vWD_INAMI) );

                                // Third consecutive 0. Example: results 0, 0, 0 clear vWD_encore
                                // and show the date, time and patient error, and the result chain
                                // below then matches nothing, because each branch needs a non-zero
                                // value.
                                if (vWD_ret.opEgal(0))
                                {
                                    // Stopping here means the proofs after this one are left
                                    // unsent until a later run.
                                    vWD_encore.setValeur(false);
                                    //  Erreur d'accès donc arrête l'envoi
                                    WDAPIDialogue
                                            .erreur(WDAPIChaine
                                                    .chaineConstruit(
                                                            (new WDChaineU("Erreur de l'envoi lors de l'envoi de la preuve du %1 \u00e0 %2 pour %3")),
                                                            new String[]
                                                            {
                                                                    WDAPIDate.dateVersChaine(
                                                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date"),
                                                                            "JJ/MM/AA").getString(),
                                                                    WDAPIDate.heureVersChaine(
                                                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"),
                                                                            "HH:MM").getString(),
                                                                    WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient")
                                                                            .opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                                                            .getRubriqueSansCasseNiAccent("prenompatient")).getString()
                                                            }).getString());
                                }
                            }
                        }
                        // Result 1 sets "envoye" to true, and hModifie writes the record back, so
                        // a later run skips it. Example: results 0 then 1 still reach this branch
                        // after one retry.
                        if (vWD_ret.opEgal(1))
                        {
                            // C'est enregistré
                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").setValeur(true);
                            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                        }
                        else if (vWD_ret.opEgal(2))
                        {
                            // INAMI inconnue
                            vWD_encore.setValeur(false);
                            // Result 2 stops the whole batch, because every following record would
                            // be sent with the same nurse data.
                            WDAPIDialogue.erreur("Infirmi\u00e8re inconnue");
                        }
                        else if (vWD_ret.opEgal(3))
                        {
                            // L'infirmière n'est pas autorisée à faire des preuves de visite
                            vWD_encore.setValeur(false);
                            // Result 3 also stops the batch after a single dialog.
                            WDAPIDialogue.erreur("Infirmi\u00e8re non autoris\u00e9e");
                        }
                        else if (vWD_ret.opEgal(9))
                        {
                            // Problème avec le WebService
                            vWD_encore.setValeur(false);
                            // Result 9 stops the batch and shows a two-line dialog.
                            WDAPIDialogue.erreur("Service indisponible", new String[]
                                    {
                                            "Veuillez r\u00e9essayer plus tard ou contacter Nordsoft"
                                    });
                        }
                        else if (vWD_ret.opDiff(0))
                        {
                            // Il y a eu une erreur
                            vWD_encore.setValeur(false);
                            // Any other non-zero result, including negative values, stops the
                            // batch and names the current record's date, time and patient.
                            WDAPIDialogue
                                    .erreur(WDAPIChaine
                                            .chaineConstruit(
                                                    (new WDChaineU("Erreur lors de l'envoi du passage du %1 \u00e0 %2 pour %3")),
                                                    new String[]
                                                    {
                                                            WDAPIDate.dateVersChaine(
                                                                    WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date"),
                                                                    "JJ/MM/AA").getString(),
                                                            WDAPIDate.heureVersChaine(
                                                                    WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"),
                                                                    "HH:MM").getString(),
                                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient")
                                                                    .opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                                                    .getRubriqueSansCasseNiAccent("prenompatient")).getString()
                                                    }).getString());
                        }

                    }
                    // The read advances even after vWD_encore has turned false; the loop test that
                    // follows then ends the browse.
                    WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                }

                // The success message needs both an uninterrupted run and at least one send.
                // Example: with three unsent records, where the second returns 2, vWD_compteur is
                // 2 and vWD_encore is false, so only the error dialog appears and neither closing
                // message is shown.
                if (vWD_encore.getBoolean() & vWD_compteur.opSup(0))
                {
                    WDAPIDialogue.info("Termin\u00e9", new String[]
                            {
                                    "Les preuves de visite ont \u00e9t\u00e9 envoy\u00e9es sur le CLOUD"
                            });
                }
                else if (vWD_compteur.opEgal(0))
                {
                    // Reached when no record had "envoye" false. If the loop stopped on an error,
                    // vWD_compteur is at least 1 and this message is skipped.
                    WDAPIDialogue.info("Il n'y a pas de donn\u00e9es \u00e0 envoyer");
                }
            }
            else
            {
                // The message appears only when the flag is false, which is what the overload
                // without arguments passes.
                if (!vWD_Afficher.getBoolean())
                {
                    WDAPIDialogue.info("Vous n'\u00eates pas connect\u00e9 a internet");
                }
            }

        }
        finally
        {
            finExecProcGlobale();
        }
    }

    /**
     * Overload that runs the first-generation send with the display flag false, so the
     * no-connection message is shown.
     */
    public static void fWD_envoiVersWivine()
    {
        // Wraps false in a WDBooleen, because the procedure takes a WDObjet parameter.
        fWD_envoiVersWivine(new WDBooleen(false));
    }
    /**
     * Resends one proof chosen by its id through the per-record EnregistrePV2 call, after the user
     * confirms. Nothing is sent unless a connection exists, the dialog returns 1, the id is
     * greater than 0, the button flag is true, and the record is found. The service is called
     * once, without the retry loop of fWD_envoiVersWivine.
     */
    public static void fWD_renvoiPreuve(final WDObjet vWD_idPreuveVisiteATraiter, final WDObjet vWD_btnEnvoi)
    {
        // Registers the procedure name for the execution context, which is closed in the finally
        // block.
        ms_instance.initExecProcGlobale("RenvoiPreuve");
        try
        {
            WDObjet vWD_ret = new WDEntier4();
            WDObjet vWD_INAMI = new WDBuffer();
            WDObjet vWD_ClientPV = new GWDCstrPV();

            // Checked before the dialog, so without a connection the user is never asked.
            if (WDAPINet.internetConnecte().getBoolean())
            {
                //  Renvoi demandé
                WDObjet choix = WDAPIDialogue.dialogue(0);
                // The id must be strictly positive and the button flag true; otherwise the
                // confirmed request silently does nothing.
                if (choix.opEgal(1))
                {
                    // OUI renvoi la preuve
                    if (vWD_idPreuveVisiteATraiter.opSup(0) & vWD_btnEnvoi.opEgal(true))
                    {
                        // Searches "preuvevisite" on its id key, with the options value 524288
                        // passed as is.
                        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"),
                                vWD_idPreuveVisiteATraiter, 524288L);
                        // hTrouve is asked for this file by name. If the id does not exist, the
                        // procedure ends without any message.
                        if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")).getBoolean())
                        {
                            // Enregistrer la Pv dans la variable
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chINAMI
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("inamiinfirmiere"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_dDate
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_hHeure
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNISS
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                            .getRubriqueSansCasseNiAccent("registrenational"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNom
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chPrenom
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("prenompatient"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eTypeSaisie
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("typesaisie"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eTypeSupport
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("typesupport"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eRaisonManuel
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                            .getRubriqueSansCasseNiAccent("raisonencodagemanuel"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eRaisonVignette
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                            .getRubriqueSansCasseNiAccent("raisonutilisationvignette"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNumeroDocument
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                            .getRubriqueSansCasseNiAccent("numerosupportdocid"));

                            // The recipient INAMI is read as binary and then encrypted on its own
                            // before the call.
                            vWD_INAMI.setValeur(
                                    WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("inamidestinataire").getDonneeBinaire());
                            // Uses the same key as the proof, so both arguments are encrypted
                            // alike.
                            vWD_INAMI.setValeur(WDAPICrypt.crypteStandard(vWD_INAMI, vWD_bufCle, 1, 2).getDonneeBinaire());

                            // A single call; a result of 0 is reported at once instead of being
                            // retried.
                            vWD_ret.setValeur(
                                    WDWSManager.getClientWS("WivinePV", "WivinePV").invoquerMethode("EnregistrePV2", fWD_serialisePv(vWD_ClientPV), vWD_INAMI) );

                            // Result 0 shows a generic save error and leaves "envoye" unchanged.
                            if (vWD_ret.opEgal(0))
                            {
                                // Erreur d'accès
                                WDAPIDialogue.erreur("Une erreur est survenue lors de l\u2019enregistrement");
                            }
                            else if (vWD_ret.opEgal(1))
                            {
                                // C'est enregistré et l'envoi est validé
                                WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").setValeur(true);
                                // Writes "envoye" = true to the record found by the search, and
                                // the dialog that follows confirms the resend.
                                WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                                // Two-line information dialog, with a title and a detail line.
                                WDAPIDialogue.info("Termin\u00e9", new String[]
                                        {
                                                "La preuve de visite a \u00e9t\u00e9 envoy\u00e9e sur le CLOUD"
                                        });
                            }
                            else if (vWD_ret.opEgal(2))
                            {
                                // INAMI inconnue
                                WDAPIDialogue.erreur("Infirmi\u00e8re inconnue");
                            }
                            else if (vWD_ret.opEgal(3))
                            {
                                // L'infirmière n'est pas autorisée à faire des preuves de visite
                                WDAPIDialogue.erreur("Infirmi\u00e8re non autoris\u00e9e");
                            }
                            else if (vWD_ret.opEgal(9))
                            {
                                // Problème avec le WebService
                                WDAPIDialogue.erreur("Service indisponible", new String[]
                                        {
                                                "Veuillez r\u00e9essayer plus tard ou contacter Nordsoft"
                                        });
                            }
                            else
                            {
                                // Il y a eu une erreur
                                WDAPIDialogue
                                        .erreur(WDAPIChaine
                                                .chaineConstruit(
                                                        (new WDChaineU("Erreur lors de l'envoi du passage du %1 \u00e0 %2 pour %3")),
                                                        new String[]
                                                        {
                                                                WDAPIDate.dateVersChaine(
                                                                        WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date"),
                                                                        "JJ/MM/AA").getString(),
                                                                WDAPIDate.heureVersChaine(
                                                                        WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"),
                                                                        "HH:MM").getString(),
                                                                WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient")
                                                                        .opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                                                        .getRubriqueSansCasseNiAccent("prenompatient")).getString()
                                                        }).getString());
                            }
                        }
                    }
                }
                else if (choix.opEgal(2))
                {
                    // Annule la demande
                    WDAPIToast.toastAffiche("Renvoi de la preuve annul\u00e9", 0);
                }
            }
            else
            {
                // Unlike fWD_envoiVersWivine, this message has no display flag and is always shown
                // when there is no connection.
                WDAPIDialogue.info("Vous n'\u00eates pas connect\u00e9 a internet");
            }

        }
        finally
        {
            finExecProcGlobale();
        }
    }
    /**
     * Batch send of every unsent proof in a single EnregistreListePV call. It browses
     * "preuvevisite" in id order, builds one GWDCstrPV per unsent record, including its patient
     * measurements from "parametrepatient", and appends each to an array. The array is serialized
     * and encrypted, and the encrypted reply is decrypted and deserialized into
     * GWDCstrReponseEnregistrementPV. Each validation entry in the reply is matched to a local
     * record by id, which sets "envoye" and "erreurdetail" and counts errors for the closing
     * dialog.
     */
    public static void fWD_envoiVersWivine2(final WDObjet vWD_AfficherParam)
    {
        ms_instance.initExecProcGlobale("EnvoiVersWivine2");
        try
        {
            // Counts validation entries whose id matched a local record; it is compared with
            // vWD_compteur in the closing messages.
            WDObjet vWD_envoiPV = new WDEntier4();
            WDObjet vWD_compteur = new WDEntier4();
            WDObjet vWD_encore = new WDBooleen();
            // Counts matched entries with results 0, 2, 3, 4 or 5, and is shown in the error
            // summary.
            WDObjet vWD_erreur = new WDEntier4();
            // Holds the raw encrypted reply. An empty buffer means the call returned nothing
            // usable.
            WDObjet vWD_retour = new WDBuffer();

            WDObjet vWD_Afficher = WDParametre.traiterParametre(vWD_AfficherParam, 1, false, 1);
            WDObjet vWD_ClientPV = new GWDCstrPV();
            // Array of GWDCstrPV that starts with zero elements. The allocator supplies GWDCstrPV
            // instances when the array needs to create an element.
            WDObjet vWD_TabClientPV = new WDTableauSimple(1, new int[]
                    {
                            0
                    }, 0, new IWDAllocateur()
            {
                // Creates a blank proof object for the array.
                public WDObjet creerInstance()
                {
                    return new GWDCstrPV();
                }

                public Class getClasseWD()
                {
                    return GWDCstrPV.class;
                }

                public int getTypeWL()
                {
                    // Type code that matches the 36 passed with GWDCstrPV elsewhere in this
                    // collection.
                    return 36;
                }

                public boolean isDynamique()
                {
                    return false;
                }
            });
            // Receives the deserialized reply, including the global result and the per-record
            // validation array.
            WDObjet vWD_retourWivine = new GWDCstrReponseEnregistrementPV();
            vWD_compteur.setValeur(0);
            vWD_encore.setValeur(true);
            vWD_erreur.setValeur(0);
            // Sets the title of the next dialog. It is repeated before later dialogs, because each
            // setting applies only to the next one.
            WDAPIFenetre.titreSuivant("Envoi vers Wivine");
            if (WDAPINet.internetConnecte().getBoolean())
            {
                // Des données sont sur le smartphone
                WDAPIHF.hDesactiveFiltre(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                // Reads in id-key order, and hLitSuivant below uses the same key to keep that
                // order.
                WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"));
                // Here hEnDehors is asked for this file by name. vWD_encore is never cleared in
                // this procedure, so the loop runs to the end of the file.
                while (WDAPIHF.hEnDehors(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")).opEgal(false) & vWD_encore.getBoolean())
                {
                    // envoie toutes les preuves pas envoyées
                    if (WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").opEgal(false))
                    {
                        // la preuve n'a pas encore été envoyée
                        vWD_compteur.opInc();

                        // Enregistrer la Pv dans la variable
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eId
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("idpreuvevisite"));
                        // String fields pass through GWDCPDivers.fWD_valideChaine before being
                        // stored, while numeric, date and time fields are copied as is.
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chINAMI
                                .setValeur(GWDCPDivers.fWD_valideChaine(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("inamiinfirmiere")));
                        // If "date" is not a valid date, the date falls back to "datepassage".
                        // Example: an empty or malformed "date" sends the "datepassage" value
                        // instead.
                        if (WDAPIDate.dateValide(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date")).getBoolean())
                        {
                            vWD_ClientPV
                                    .checkType(GWDCstrPV.class).mWD_dDate.setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                    .getRubriqueSansCasseNiAccent("date"));
                        }
                        else
                        {
                            vWD_ClientPV
                                    .checkType(GWDCstrPV.class).mWD_dDate.setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                    .getRubriqueSansCasseNiAccent("datepassage"));
                        }
                        // The time is copied directly, with no validity fallback like the one used
                        // for the date.
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_hHeure
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNISS
                                .setValeur(GWDCPDivers.fWD_valideChaine(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("registrenational")));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNom
                                .setValeur(GWDCPDivers.fWD_valideChaine(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("nompatient")));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chPrenom
                                .setValeur(GWDCPDivers.fWD_valideChaine(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("prenompatient")));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eTypeSaisie
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("typesaisie"));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eTypeSupport
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("typesupport"));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eRaisonManuel
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("raisonencodagemanuel"));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eRaisonVignette
                                .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("raisonutilisationvignette"));
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNumeroDocument
                                .setValeur(GWDCPDivers.fWD_valideChaine(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("numerosupportdocid")));
                        // In this version the recipient is a field of the proof object instead of
                        // a separate encrypted argument.
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chDestinataire
                                .setValeur(GWDCPDivers.fWD_valideChaine(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("inamidestinataire")));
                        // The stored app version travels with each proof.
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chVersion
                                .setValeur(GWDCPDivers
                                        .fWD_valideChaine(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                        .getRubriqueSansCasseNiAccent("versionapp")));
                        // Every proof sent by this procedure carries the fixed module type "A".
                        vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chTypeModulePV
                                .setValeur("A");
                        // Clears the measurements left from the previous record, because the same
                        // proof object is reused for each loop pass.
                        WDAPITableau.tableauSupprimeTout(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres);
                        // Looks up the patient measurements that share this proof's id, using the
                        // same options value as the other searches.
                        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"),
                                WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("idpreuvevisite"),
                                524288L);
                        // hTrouve without a file argument reports on the most recent search, which
                        // is the "parametrepatient" lookup just above.
                        if (WDAPIHF.hTrouve().getBoolean())
                        {
                            // Resets the shared global measurement variable before it is filled
                            // for this proof.
                            WDAPIVM.variableRAZ(GWDPWivine_Mobile.vWD_gstParametrePV);
                            WDAPITableau.tableauSupprimeTout(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres);
                            // Each numeric measurement is added only when it is greater than 0,
                            // with its own type code. Example: temperature 37.2, pouls 80 and
                            // everything else at 0 or empty add two entries, with types 1 and 5.
                            if (WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("temperature").opSup(0))
                            {
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_eType.setValeur(1);
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_chValeur
                                        .setValeur(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient")
                                                .getRubriqueSansCasseNiAccent("temperature"));
                                // The same global variable is filled and appended for every
                                // measurement, with its type and value set just before each
                                // append.
                                WDAPITableau.tableauAjoute(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres, GWDPWivine_Mobile.getInstance().vWD_gstParametrePV);
                            }
                            // Glucose is type 2.
                            if (WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("glucose").opSup(0))
                            {
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_eType.setValeur(2);
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_chValeur
                                        .setValeur(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient")
                                                .getRubriqueSansCasseNiAccent("glucose"));
                                WDAPITableau.tableauAjoute(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres, GWDPWivine_Mobile.getInstance().vWD_gstParametrePV);
                            }
                            // Diastolic pressure is type 3.
                            if (WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pressiondias").opSup(0))
                            {
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_eType.setValeur(3);
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_chValeur
                                        .setValeur(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient")
                                                .getRubriqueSansCasseNiAccent("pressiondias"));
                                WDAPITableau.tableauAjoute(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres, GWDPWivine_Mobile.getInstance().vWD_gstParametrePV);
                            }
                            // Systolic pressure is type 4.
                            if (WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pressionsys").opSup(0))
                            {
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_eType.setValeur(4);
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_chValeur
                                        .setValeur(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient")
                                                .getRubriqueSansCasseNiAccent("pressionsys"));
                                WDAPITableau.tableauAjoute(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres, GWDPWivine_Mobile.getInstance().vWD_gstParametrePV);
                            }
                            // Pulse is type 5.
                            if (WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pouls").opSup(0))
                            {
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_eType.setValeur(5);
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_chValeur
                                        .setValeur(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("pouls"));
                                WDAPITableau.tableauAjoute(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres, GWDPWivine_Mobile.getInstance().vWD_gstParametrePV);
                            }
                            // Weight is type 6.
                            if (WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("poids").opSup(0))
                            {
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_eType.setValeur(6);
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_chValeur
                                        .setValeur(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("poids"));
                                WDAPITableau.tableauAjoute(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres, GWDPWivine_Mobile.getInstance().vWD_gstParametrePV);
                            }
                            // Height is type 7.
                            if (WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("toise").opSup(0))
                            {
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_eType.setValeur(7);
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_chValeur
                                        .setValeur(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("toise"));
                                WDAPITableau.tableauAjoute(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres, GWDPWivine_Mobile.getInstance().vWD_gstParametrePV);
                            }
                            // Text measurements are tested for non-empty instead of greater than
                            // 0. Pain is type 8, and its value passes through fWD_valideChaine.
                            if (WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("douleur").opDiff(""))
                            {
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_eType.setValeur(8);
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_chValeur
                                        .setValeur(GWDCPDivers.fWD_valideChaine(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient")
                                                .getRubriqueSansCasseNiAccent("douleur")));
                                WDAPITableau.tableauAjoute(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres, GWDPWivine_Mobile.getInstance().vWD_gstParametrePV);
                            }
                            // Oxygen is numeric and is type 9.
                            if (WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("oxygene").opSup(0))
                            {
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_eType.setValeur(9);
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_chValeur
                                        .setValeur(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("oxygene"));
                                WDAPITableau.tableauAjoute(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres, GWDPWivine_Mobile.getInstance().vWD_gstParametrePV);
                            }
                            // Text field, type 10, added only when non-empty.
                            if (WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("sellesurines").opDiff(""))
                            {
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_eType.setValeur(10);
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_chValeur
                                        .setValeur(GWDCPDivers.fWD_valideChaine(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient")
                                                .getRubriqueSansCasseNiAccent("sellesurines")));
                                WDAPITableau.tableauAjoute(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres, GWDPWivine_Mobile.getInstance().vWD_gstParametrePV);
                            }
                            // The remark is type 11, the last code, and is added only when
                            // non-empty.
                            if (WDAPIHF.getFichierSansCasseNiAccent("parametrepatient").getRubriqueSansCasseNiAccent("remarque").opDiff(""))
                            {
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_eType.setValeur(11);
                                GWDPWivine_Mobile.vWD_gstParametrePV.checkType(GWDCstrParametre.class).mWD_chValeur
                                        .setValeur(GWDCPDivers.fWD_valideChaine(WDAPIHF.getFichierSansCasseNiAccent("parametrepatient")
                                                .getRubriqueSansCasseNiAccent("remarque")));
                                WDAPITableau.tableauAjoute(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres, GWDPWivine_Mobile.getInstance().vWD_gstParametrePV);
                            }
                        }
                        else
                        {
                            // With no measurement record, the array stays empty for this proof.
                            WDAPITableau.tableauSupprimeTout(vWD_ClientPV.checkType(GWDCstrPV.class).mWD_tabParametres);
                        }
                        // Appends the filled proof to the batch. This runs only for records whose
                        // "envoye" was false.
                        WDAPITableau.tableauAjoute(vWD_TabClientPV, vWD_ClientPV);

                    }
                    // Advances in the same key order that hLitPremier started.
                    WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"));
                }

                // No service call is made when nothing was pending, so vWD_envoiPV stays 0 and the
                // "no data" message follows.
                if (vWD_compteur.opSup(0))
                {
                    // Des données ont été trouvées à transmettre au serveur
                    vWD_retour.setValeur(WDWSManager.getClientWS("WivinePV", "WivinePV")
                            .invoquerMethode("EnregistreListePV", fWD_serialiseTabPV(vWD_TabClientPV)).getDonneeBinaire());
                    // An empty reply skips all record updates and shows a connection error.
                    // vWD_envoiPV stays 0, so the closing block then reaches its silent last
                    // branch.
                    if (vWD_retour.opDiff(""))
                    {
                        // Decrypts and deserializes the reply with the shared key.
                        vWD_retourWivine.setValeur(
                                fWD_deserialiseReponse(vWD_retour));
                        // Global result 2 rejects the whole request; no record is touched and no
                        // validation entry is read.
                        if (vWD_retourWivine.checkType(GWDCstrReponseEnregistrementPV.class).mWD_eValeurRetour.opEgal(2))
                        {
                            // Il y a eu une erreur sur la requête
                            WDAPIDialogue.erreur("Erreur dans la requ\u00eate");
                        }
                        else
                        {
                            // Kept outside the try block so that the finally block can end the
                            // iteration, even when an exception is thrown inside it.
                            IWDParcours parcoursValidation = null;
                            try
                            {
                                // Creates the loop variable that the iteration fills with each
                                // validation entry.
                                WDObjet validation = WDParcoursFactory.creerVariableParcours(vWD_retourWivine.checkType(GWDCstrReponseEnregistrementPV.class).mWD_tabValidation);
                                // Iterates over every entry of mWD_tabValidation, passing through
                                // the constants the factory expects.
                                parcoursValidation = WDParcoursFactory.pourTout(vWD_retourWivine.checkType(GWDCstrReponseEnregistrementPV.class).mWD_tabValidation, validation, null, null, null, 0, 2);
                                while (parcoursValidation.testParcours())
                                {
                                    // Looks up the local record named by the entry's id; entries
                                    // whose id is not found are skipped and not counted.
                                    WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"),
                                            parcoursValidation.getVariableParcours().checkType(GWDCstrEnregistrementPV.class).mWD_eId, 524288L);
                                    if (WDAPIHF.hTrouve().getBoolean())
                                    {
                                        // Counts only matched entries, whatever their result.
                                        vWD_envoiPV.opInc();

                                        WDObjet vWD_retourPV = parcoursValidation.getVariableParcours().checkType(GWDCstrEnregistrementPV.class).mWD_eValeurRetour;
                                        // Results 0, 2, 3, 4 and 5 each set "envoye" to false,
                                        // store a text in "erreurdetail", add one to vWD_erreur,
                                        // and save. Any value outside 0 to 5 leaves the record
                                        // unchanged, but it was already counted in vWD_envoiPV.
                                        if (vWD_retourPV.opEgal(0))
                                        {
                                            // C'est en erreur indéterminée
                                            vWD_erreur.opInc();
                                            // Setting "envoye" back to false keeps the record in
                                            // the next batch.
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").setValeur(false);
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail")
                                                    .setValeur("Erreur ind\u00e9termin\u00e9e");
                                            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                                        }
                                        else if (vWD_retourPV.opEgal(1))
                                        {
                                            // C'est enregistré
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail").setValeur("");
                                            // Success also clears any error text stored by an
                                            // earlier attempt.
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").setValeur(true);
                                            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                                        }
                                        else if (vWD_retourPV.opEgal(2))
                                        {
                                            // Erreur de désérialisation
                                            vWD_erreur.opInc();
                                            // Result 2 here is a per-record code; in the global
                                            // result, 2 meant the whole request failed.
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").setValeur(false);
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail")
                                                    .setValeur("Erreur de s\u00e9rialisation");
                                            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                                        }
                                        else if (vWD_retourPV.opEgal(3))
                                        {
                                            // INAMI inconnue
                                            vWD_erreur.opInc();
                                            // Result 3 means an unknown nurse in this per-record
                                            // scheme, while EnregistrePV2 used 2 for that case.
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").setValeur(false);
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail")
                                                    .setValeur("Infirmi\u00e8re inconnue");
                                            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                                        }
                                        else if (vWD_retourPV.opEgal(4))
                                        {
                                            // Infirmière non autorisée
                                            vWD_erreur.opInc();
                                            // Result 4 records that the nurse is not authorized.
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").setValeur(false);
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail")
                                                    .setValeur("Infirmi\u00e8re non autoris\u00e9e");
                                            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                                        }
                                        else if (vWD_retourPV.opEgal(5))
                                        {
                                            // Erreur d'enregistrement
                                            vWD_erreur.opInc();
                                            // Result 5 records a save error for this proof.
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("envoye").setValeur(false);
                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail")
                                                    .setValeur("Erreur d'enregistrement");
                                            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));

                                        }
                                    }
                                }
                            }
                            finally
                            {
                                // The iteration ends only if it was created, because creation
                                // itself can throw before the variable is set.
                                if (parcoursValidation != null)
                                {
                                    // Ends the iteration opened by pourTout.
                                    parcoursValidation.finParcours();
                                }
                            }
                        }
                    }
                    else
                    {
                        // Two-line error dialog suggesting a check of the connection.
                        WDAPIDialogue.erreur("L'envoi n'a pas fonctionn\u00e9", new String[]
                                {
                                        "V\u00e9rifiez votre connexion internet"
                                });
                    }
                }
                // Example: four proofs sent, four entries matched, one with result 3, giving
                // vWD_envoiPV 4 and vWD_erreur 1. The user first sees "1 erreur(s) constatée(s)
                // lors de l'envoi" and then "Terminé".
                if (vWD_envoiPV.opSup(0) & vWD_compteur.opSup(0))
                {
                    if (vWD_erreur.opSup(0))
                    {
                        // The count is joined to the text with opPlus, so the number appears at
                        // the start of the message.
                        WDAPIDialogue.info(vWD_erreur.opPlus(" erreur(s) constat\u00e9e(s) lors de l'envoi").getString(), new String[]
                                {
                                        "Veuillez v\u00e9rifier les colonnes Erreur dans l'historique"
                                });
                    }
                    // Sets the title again, because the error dialog above used the previous
                    // setting.
                    WDAPIFenetre.titreSuivant("Envoi vers Wivine");
                    WDAPIDialogue.info("Termin\u00e9");
                }
                else if ((vWD_envoiPV.opEgal(0) & vWD_compteur.opEgal(0)))
                {
                    // Both counters at 0 means no record had "envoye" false.
                    WDAPIDialogue.info("Il n'y a pas de donn\u00e9es \u00e0 envoyer");
                }
                else if ((vWD_compteur.opSup(0) & vWD_envoiPV.opEgal(0)))
                {
                    // Les données n'ont pas été trouvées
                    // Ou l'on n'a juste pas pu envoyer au serveur
                }
            }
            else
            {
                // Same display rule as fWD_envoiVersWivine: the message appears only when the flag
                // is false.
                if (!vWD_Afficher.getBoolean())
                {
                    WDAPIDialogue.info("Vous n'\u00eates pas connect\u00e9 a internet");
                }

            }

        }
        finally
        {
            finExecProcGlobale();
        }
    }

    /**
     * Overload that runs the batch send with the display flag false.
     */
    public static void fWD_envoiVersWivine2()
    {
        // Wraps false for the WDObjet parameter.
        fWD_envoiVersWivine2(new WDBooleen(false));
    }
    /**
     * Array counterpart of fWD_serialisePv. traiterParametreTableau checks a one-dimensional array
     * of GWDCstrPV; the array is then serialized and encrypted with vWD_bufCle. Both batch
     * procedures pass its result to EnregistreListePV.
     */
    public static WDObjet fWD_serialiseTabPV(final WDObjet vWD_tabAEnvoyer)
    {
        ms_instance.initExecProcGlobale("SerialiseTabPV");
        try
        {
            WDObjet vWD_bufSerial = new WDBuffer();

            // The element class and the type code 36 passed here match the allocator of the arrays
            // built by the batch procedures.
            WDAPISerialise.serialise(WDParametre.traiterParametreTableau(vWD_tabAEnvoyer, 1, false, new int[]
                    {
                            0
                    }, 36, GWDCstrPV.class),
                    vWD_bufSerial, 512);
            // The encrypted bytes overwrite the serialized array before it is returned.
            vWD_bufSerial.setValeur(WDAPICrypt.crypteStandard(vWD_bufSerial, vWD_bufCle, 1, 2).getDonneeBinaire());

            return vWD_bufSerial;
        }
        finally
        {
            // Closes the procedure context even if serialization fails.
            finExecProcGlobale();
        }
    }
    /**
     * Shows the given message followed by " : " and a sentence built from the current
     * "preuvevisite" record. The caller must have positioned the record, because date, time and
     * names are read from it rather than passed in.
     */
    public static void fWD_afficheErreur(final WDObjet vWD_message)
    {
        ms_instance.initExecProcGlobale("AfficheErreur");
        try
        {

            // Date is formatted as JJ/MM/AA, time as HH:MM, and the patient as last name, a space,
            // then first name.
            WDAPIDialogue
                    .erreur(vWD_message
                            .opPlus(" : ")
                            .opPlus(WDAPIChaine
                                    .chaineConstruit(
                                            (new WDChaineU("Erreur de l'envoi lors de l'envoi de la preuve du %1 \u00e0 %2 pour %3")),
                                            new String[]
                                            {
                                                    WDAPIDate.dateVersChaine(
                                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date"),
                                                            "JJ/MM/AA").getString(),
                                                    WDAPIDate.heureVersChaine(
                                                            WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"),
                                                            "HH:MM").getString(),
                                                    WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient")
                                                            .opPlus(" ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                                            .getRubriqueSansCasseNiAccent("prenompatient")).getString()
                                            })).getString());
        }
        finally
        {
            // Closes the procedure context even if the dialog throws.
            finExecProcGlobale();
        }

    }
    /**
     * Reverses the batch encoding for replies. The buffer is converted by traiterParametre,
     * decrypted with vWD_bufCle, and then deserialized into a new response object, which is
     * returned.
     */
    public static WDObjet fWD_deserialiseReponse(final WDObjet vWD_reponseParam)
    {
        ms_instance.initExecProcGlobale("DeserialiseReponse");
        try
        {
            WDObjet vWD_bufSerial = new WDBuffer();
            // Converts the incoming parameter with the type code 30 before it is decrypted.
            WDObjet vWD_reponse = WDParametre.traiterParametre(vWD_reponseParam, 1, false, 30);
            WDObjet vWD_retour = new GWDCstrReponseEnregistrementPV();

            // Decryption must use the same key and the same mode arguments as the encryption of
            // the outgoing data.
            vWD_bufSerial.setValeur(WDAPICrypt.decrypteStandard(vWD_reponse, vWD_bufCle, 1, 2).getDonneeBinaire());
            // Deserialization fills vWD_retour with the global result and the validation array
            // that the callers read.
            WDAPISerialise.deserialise(vWD_retour, vWD_bufSerial, 512);

            return vWD_retour;
        }
        finally
        {
            // Closes the procedure context even if decryption or deserialization throws.
            finExecProcGlobale();
        }
    }
    /**
     * Resends one confirmed proof through the batch endpoint, as an array of a single element. The
     * entry conditions match fWD_renvoiPreuve: a connection, dialog answer 1, an id greater than
     * 0, the button flag true, and the record found. The reply is handled like the batch reply,
     * except that only "erreurdetail" is written for each matched record and its count decides
     * between "Terminé" and a retry message.
     */
    public static void fWD_renvoiPreuve2(final WDObjet vWD_idPreuveVisiteATraiter, final WDObjet vWD_btnEnvoi)
    {
        ms_instance.initExecProcGlobale("RenvoiPreuve2");
        try
        {
            WDObjet vWD_ClientPV = new GWDCstrPV();

            // Here this counter holds the number of matched validation entries, playing the part
            // vWD_envoiPV plays in fWD_envoiVersWivine2.
            WDObjet vWD_compteur = new WDEntier4();
            WDObjet vWD_encore = new WDBooleen();
            WDObjet vWD_erreur = new WDEntier4();
            WDObjet vWD_retour = new WDBuffer();
            // Same single-dimension GWDCstrPV array setup as in fWD_envoiVersWivine2; it ends up
            // holding one element.
            WDObjet vWD_TabClientPV = new WDTableauSimple(1, new int[]
                    {
                            0
                    }, 0, new IWDAllocateur()
            {
                public WDObjet creerInstance()
                {
                    return new GWDCstrPV();
                }

                public Class getClasseWD()
                {
                    return GWDCstrPV.class;
                }

                public int getTypeWL()
                {
                    return 36;
                }

                public boolean isDynamique()
                {
                    return false;
                }
            });
            WDObjet vWD_retourWivine = new GWDCstrReponseEnregistrementPV();

            vWD_compteur.setValeur(0);
            vWD_encore.setValeur(true);
            vWD_erreur.setValeur(0);
            // Sets the title of the next dialog, which is the confirmation dialog below.
            WDAPIFenetre.titreSuivant("Envoi vers Wivine");
            if (WDAPINet.internetConnecte().getBoolean())
            {
                //  Renvoi demandé
                WDObjet choix = WDAPIDialogue.dialogue(0);
                if (choix.opEgal(1))
                {
                    // OUI renvoi la preuve
                    if (vWD_idPreuveVisiteATraiter.opSup(0) & vWD_btnEnvoi.opEgal(true))
                    {
                        // Finds the chosen proof by its id key.
                        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"),
                                vWD_idPreuveVisiteATraiter, 524288L);
                        // If no record has this id, nothing is sent and no message is shown.
                        if (WDAPIHF.hTrouve(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")).getBoolean())
                        {
                            // Enregistrer la PV dans la variable
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eId
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("idpreuvevisite"));
                            // Fields are copied directly, without fWD_valideChaine, without the
                            // date fallback, and with no measurements, version or module type.
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chINAMI
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                            .getRubriqueSansCasseNiAccent("inamiinfirmiere"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_dDate
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("date"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_hHeure
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("heure"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNISS
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                            .getRubriqueSansCasseNiAccent("registrenational"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNom
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("nompatient"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chPrenom
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("prenompatient"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eTypeSaisie
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("typesaisie"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eTypeSupport
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("typesupport"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eRaisonManuel
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                            .getRubriqueSansCasseNiAccent("raisonencodagemanuel"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_eRaisonVignette
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                            .getRubriqueSansCasseNiAccent("raisonutilisationvignette"));
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chNumeroDocument
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                            .getRubriqueSansCasseNiAccent("numerosupportdocid"));
                            // The recipient travels inside the proof object, as in the batch
                            // version.
                            vWD_ClientPV.checkType(GWDCstrPV.class).mWD_chDestinataire
                                    .setValeur(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite")
                                            .getRubriqueSansCasseNiAccent("inamidestinataire"));

                            // The batch array holds only this one proof.
                            WDAPITableau.tableauAjoute(vWD_TabClientPV, vWD_ClientPV);
                            // Serializes, encrypts and sends the one-element array, keeping the
                            // encrypted reply as binary data.
                            vWD_retour.setValeur(
                                    WDWSManager.getClientWS("WivinePV", "WivinePV").invoquerMethode("EnregistreListePV",
                                            fWD_serialiseTabPV(vWD_TabClientPV)).getDonneeBinaire());
                            // Decrypted and deserialized like the batch reply.
                            vWD_retourWivine.setValeur(
                                    fWD_deserialiseReponse(vWD_retour));
                            // Sets the title for the dialog that the result test below may show.
                            WDAPIFenetre.titreSuivant("Envoi vers Wivine");
                            // Global result 2 rejects the request; vWD_compteur stays 0, so the
                            // retry message below also appears.
                            if (vWD_retourWivine.checkType(GWDCstrReponseEnregistrementPV.class).mWD_eValeurRetour.opEgal(2))
                            {
                                // Il y a eu une erreur sur la requête
                                WDAPIDialogue.erreur("Erreur dans la requ\u00eate");
                            }
                            else
                            {
                                // Declared outside the try block so the finally block can end the
                                // iteration.
                                IWDParcours parcoursValidation = null;
                                try
                                {
                                    // Creates the loop variable for the validation entries.
                                    WDObjet validation = WDParcoursFactory.creerVariableParcours(vWD_retourWivine.checkType(GWDCstrReponseEnregistrementPV.class).mWD_tabValidation);
                                    parcoursValidation = WDParcoursFactory.pourTout(vWD_retourWivine.checkType(GWDCstrReponseEnregistrementPV.class).mWD_tabValidation, validation, null, null,
                                            null, 0, 2);
                                    // Normally one entry, for the single proof sent.
                                    while (parcoursValidation.testParcours())
                                    {
                                        // Matches the entry's id against the local file.
                                        WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"), WDAPIHF.getRubriqueSansCasseNiAccent("idpreuvevisite"),
                                                parcoursValidation.getVariableParcours().checkType(GWDCstrEnregistrementPV.class).mWD_eId, 524288L);
                                        if (WDAPIHF.hTrouve().getBoolean())
                                        {
                                            // Example: one matched entry with result 1 gives
                                            // vWD_compteur 1 and vWD_erreur 0, so only "Terminé"
                                            // is shown.
                                            vWD_compteur.opInc();
                                            WDObjet vWD_retourPV = parcoursValidation.getVariableParcours().checkType(GWDCstrEnregistrementPV.class).mWD_eValeurRetour;
                                            // Each error code stores its text in "erreurdetail"
                                            // and adds one to vWD_erreur, using the same codes as
                                            // the batch version.
                                            if (vWD_retourPV.opEgal(0))
                                            {
                                                // C'est en erreur indéterminée
                                                vWD_erreur.opInc();
                                                WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail")
                                                        .setValeur("Erreur ind\u00e9termin\u00e9e");
                                                WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                                            }
                                            else if (vWD_retourPV.opEgal(1))
                                            {
                                                // C'est enregistré
                                                WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail").setValeur("");
                                                WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                                            }
                                            else if (vWD_retourPV.opEgal(2))
                                            {
                                                // Erreur de désérialisation
                                                vWD_erreur.opInc();
                                                WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail")
                                                        .setValeur("Erreur de s\u00e9rialisation");
                                                WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                                            }
                                            else if (vWD_retourPV.opEgal(3))
                                            {
                                                // INAMI inconnue
                                                vWD_erreur.opInc();
                                                WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail")
                                                        .setValeur("Infirmi\u00e8re inconnue");
                                                WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                                            }
                                            else if (vWD_retourPV.opEgal(4))
                                            {
                                                // Infirmière non autorisée
                                                vWD_erreur.opInc();
                                                WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail")
                                                        .setValeur("Infirmi\u00e8re non autoris\u00e9e");
                                                WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));
                                            }
                                            else if (vWD_retourPV.opEgal(5))
                                            {
                                                // Erreur d'enregistrement
                                                vWD_erreur.opInc();
                                                WDAPIHF.getFichierSansCasseNiAccent("preuvevisite").getRubriqueSansCasseNiAccent("erreurdetail")
                                                        .setValeur("Erreur d'enregistrement");
                                                WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("preuvevisite"));

                                            }
                                        }
                                    }
                                }
                                finally
                                {
                                    // Ends the iteration only if it was created.
                                    if (parcoursValidation != null)
                                    {
                                        parcoursValidation.finParcours();
                                    }
                                }
                            }
                            // Sets the title again before the closing dialogs.
                            WDAPIFenetre.titreSuivant("Envoi vers Wivine");
                            // Zero matched entries, whether from a rejected request or an
                            // unmatched id, leads to the retry message.
                            if (vWD_compteur.opSup(0))
                            {
                                if (vWD_erreur.opSup(0))
                                {
                                    // With one proof sent, this reports "1 erreur(s)" before
                                    // "Terminé".
                                    WDAPIDialogue
                                            .info(vWD_erreur.opPlus(" erreur(s) constat\u00e9e(s) lors de l'envoi").getString(),
                                                    new String[]
                                                    {
                                                            "Veuillez v\u00e9rifier les colonnes Erreur dans l'historique"
                                                    });
                                }
                                WDAPIFenetre.titreSuivant("Envoi vers Wivine");
                                WDAPIDialogue.info("Termin\u00e9");
                            }
                            else
                            {
                                // Shown whenever no validation entry matched a local record.
                                WDAPIDialogue.info("L'envoi n'a pas fonctionn\u00e9 correctement, veuillez r\u00e9essayer");
                            }
                        }
                    }
                }
                else if (choix.opEgal(2))
                {
                    // Annule la demande
                    WDAPIToast.toastAffiche("Renvoi de la preuve annul\u00e9", 0);
                }
            }
            else
            {
                // Shown whenever the connection check fails, with no flag to suppress it.
                WDAPIDialogue.info("Vous n'\u00eates pas connect\u00e9 a internet");
            }

        }
        finally
        {
            finExecProcGlobale();
        }
    }
    /**
     * Name under which the collection registers, matching the procedure names passed to
     * initExecProcGlobale.
     */
    @Override
    protected String getNomCollection()
    {
        return "PreuveVisite";
    }
}
