/*
 * Locks the app when the screen turns off and unlocks it on request, switching between the login
 * window FEN_Connexion and the card-reading window FEN_Lecture_Carte. init declares the global
 * gsPremièreFenêtre, which fWD_verrouillageInitialiseProjet then fills and may open. Init
 * registers ScreenReceiver, whose screen-off branch calls fWD_verrouillageSecurise. That procedure
 * sets the project flag vWD_gbApplicationVerouillee, and fWD_verrouillageDeverrouille clears it.
 */
package com.dallabex.wivine_mobile.wdgen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.IWDEnsembleElement;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public class GWDCPVerrouillage extends WDCollProcAndroid {
	@Override
	public WDProjet getProjet() {
		return GWDPWivine_Mobile.getInstance();
	}
	@Override
	public IWDEnsembleElement getEnsemble() {
		return GWDPWivine_Mobile.getInstance();
	}
	public final static GWDCPVerrouillage getInstance() {
		return ms_instance;
	}
 	private final static GWDCPVerrouillage ms_instance = new GWDCPVerrouillage();
@Override
 	protected String getNomCollection() {
		return "Verrouillage";
	}
 	/**
 	 * Initialisation de la collection et de ses classes éventuelles.
 	 */
 	public static void init() {
 		getInstance().initDeclarationCollection();
 		// The finally makes finDeclarationCollection run even if creating or declaring the global
 		// throws, so the declaration phase opened above is closed.
 		try {
 			vWD_gsPremiereFenetre = new WDChaineU();
 			getInstance().declarerVariableGlobale("gsPremièreFenêtre",vWD_gsPremiereFenetre);
 		} finally {
 			finDeclarationCollection();
 		} 
 	}
 	
 	/**
 	 * Terminaison de la collection et de ses classes éventuelles (s'il y en a).
 	 */
 	public static void term() {
 		getInstance().initTerminaisonCollection();
 		finTerminaisonCollection();
 	}
 	
	// {{Begin_Header(id="Variables globales")}}
	public static boolean  gbEnModeDebuggage=false;
	/**
	 * Holds WDVarNonAllouee.ref until init replaces it, so init has to run before
	 * fWD_verrouillageInitialiseProjet writes into it.
	 */
	public static WDObjet vWD_gsPremiereFenetre = WDVarNonAllouee.ref;
	// {{End_Header(id="Variables globales")}}

	/**
	 * Initialiser le projet.
	 * 
	 * @param vParam1 <chaîne> Nom de la fenêtre principale à créer.
	 */
	public static void fWD_verrouillageInitialiseProjet(WDObjet vParam1) {
		getInstance().initExecProcGlobale("VerrouillageInitialiseProjet");
		// initExecProcGlobale and finExecProcGlobale bracket the body, and the finally closes the
		// bracket even when a call inside throws.
		try {
			vParam1 = WDParametre.traiterParametre(vParam1, 1, false, 16);
			// The window name is stored in the global first, and that same global is then passed
			// to fenEtat and ouvreFille, so the window is opened only when its state equals 8.
			vWD_gsPremiereFenetre.setValeur(vParam1);
			if (WDAPIFenetre.fenEtat(vWD_gsPremiereFenetre).opEgal(8)) {
				WDAPIFenetre.ouvreFille(vWD_gsPremiereFenetre);
			}
		} finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * Initialiser les évènements d'activation qui font qu'on passe en mode verrouillé.
	 */
	public static void fWD_verrouillageInitialisePremiereFenetre() {
		getInstance().initExecProcGlobale("VerrouillageInitialisePremièreFenêtre");
		try {
			Init();
		} finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * Receives the two screen actions registered in Init. Screen-off triggers
	 * fWD_verrouillageSecurise, while screen-on only updates wasScreenOn.
	 */
	public static class ScreenReceiver extends BroadcastReceiver {
	    boolean wasScreenOn = true;
	 
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
	            wasScreenOn = false;
	        	if(gbEnModeDebuggage)
	        		Log.d("Wivine Mobile","screen off");
	        	fWD_verrouillageSecurise();
	        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
	            wasScreenOn = true;
	        }
	    }
	 
	}
	
	/**
	 * Registers a new ScreenReceiver on the application context. Each call registers a separate
	 * instance.
	 */
	public static void Init() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		ScreenReceiver mReceiver = new ScreenReceiver();
		getContexteApplication().registerReceiver(mReceiver, filter);
		
	    if(gbEnModeDebuggage)
    		Log.d("Wivine Mobile", "initialisation");
		
	}
	
	/**
	 * Writes to the debug log only when gbEnModeDebuggage is true. Log.d inside still resolves to
	 * android.util.Log, because method names are not used to resolve a call's qualifier.
	 */
	public static void Log(String message){
		if(gbEnModeDebuggage)
    		Log.d("Wivine Mobile", message);
	}
	
	/**
	 * Déverrouiller l'application.
	 */
	public static void fWD_verrouillageDeverrouille() {
		getInstance().initExecProcGlobale("VerrouillageDéverrouille");
		try {
			if(!WDAPIVM.enModeTest().getBoolean())
				Log("Déverrouillage");
			
			// The lock flag is cleared before any window check, so the app counts as unlocked even
			// when neither branch below runs.
			GWDPWivine_Mobile.vWD_gbApplicationVerouillee.setValeur(false);
			
			if (WDAPIFenetre.fenEtat(GWDPWivine_Mobile.getInstance().mWD_FEN_Connexion).opEgal(0)) {
				// Reached only when FEN_Connexion is in state 0. If FEN_Lecture_Carte is not in
				// state 8, the login window is closed; otherwise the card-reading window is opened
				// as a child.
				if (WDAPIFenetre.fenEtat(new WDChaineU("FEN_Lecture_Carte")).opDiff(8)) {
				WDAPIFenetre.ferme(GWDPWivine_Mobile.getInstance().mWD_FEN_Connexion);
				}else{
					WDAPIFenetre.ouvreFille(GWDPWivine_Mobile.getInstance().mWD_FEN_Lecture_Carte);
				}
			}
		} finally {
			finExecProcGlobale();
		}
	}
	
	public static void fWD_verrouillageInitialiseFenetre() {
		getInstance().initExecProcGlobale("VerrouillageInitialiseFenêtre");
		finExecProcGlobale();
	}
	
	/**
	 * Verrouiller l'application et ouvrir la fenêtre de connexion si nécessaire.
	 */
	public static void fWD_verrouillageSecurise() {
		getInstance().initExecProcGlobale("VerrouillageSecurise");
		try {
			
			// Set before the window test, so the app is marked locked even when the login window
			// is not opened.
			GWDPWivine_Mobile.vWD_gbApplicationVerouillee.setValeur(true);
			
			// Opens FEN_Connexion only when all of these hold: the current or running window name
			// is empty, or the two compare equal under option 20; FEN_Connexion is in state 8;
			// FEN_Lecture_Carte is not; and neither window is FEN_Connexion itself. For example, a
			// current window named FEN_Connexion fails the test, so it is not opened twice.
			if( (WDAPIFenetre.fenEnCours().opEgal("") || WDAPIFenetre.fenEnExecution().opEgal("") || WDAPIChaine.chaineCompare(WDAPIFenetre.fenEnCours(),WDAPIFenetre.fenEnExecution(),20).opEgal(0)) 
					&&  WDAPIFenetre.fenEtat(GWDPWivine_Mobile.getInstance().mWD_FEN_Connexion).opEgal(8) 
					&&  WDAPIFenetre.fenEtat(new WDChaineU("FEN_Lecture_Carte")).opDiff(8) 
					&& WDAPIChaine.chaineCompare(WDAPIFenetre.fenEnCours(),new WDChaineU("FEN_Connexion"),20).opDiff(0)
					&& WDAPIChaine.chaineCompare(WDAPIFenetre.fenEnExecution(),new WDChaineU("FEN_Connexion"),20).opDiff(0) ){
				if(!WDAPIVM.enModeTest().getBoolean())
					Log("Verrouillage");
				WDAPIFenetre.ouvreFille(GWDPWivine_Mobile.getInstance().mWD_FEN_Connexion);
			}
			
		} finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * Starts the home screen from the current activity, sending the app to the background without
	 * touching the lock flag.
	 */
	public static void VerrouillageTermine() {
	    Intent startMain = new Intent(Intent.ACTION_MAIN);
	    startMain.addCategory(Intent.CATEGORY_HOME);
	    getActiviteEnCours().startActivity(startMain);
	}
}
