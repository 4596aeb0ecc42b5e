// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/** ToastAffiche: an Android toast; its text is also kept for the one driving the app. */
public class WDAPIToast
{
	private static final List<String> ms_toasts = new ArrayList<>();

	public static List<String> getToasts() { return ms_toasts; }

	public static void reinitialiser() { ms_toasts.clear(); }

	/** duree: 0 short, else long. */
	public static void toastAffiche(String message, int duree)
	{
		ms_toasts.add(message);
		Context c = WDAppManager.getActiviteEnCours() != null ? WDAppManager.getActiviteEnCours() : WDAppManager.getContexteApplication();
		if (c != null) Toast.makeText(c, message, duree == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
	}
}
