package com.dallabex.wivine_mobile.wdgen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.ui.activite.WDActivite;

/**
 * The README's start command (not part of the test suite): starts the app under Robolectric,
 * prints the controls of the window shown and writes its screenshot to target/, first the
 * locked start (FEN_Connexion), then the main window once unlocked, with a proof recorded earlier.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h640dp-mdpi")
public class Apercu
{
	@Test
	public void demarrer() throws IOException
	{
		// A first start so the data files are open for the row written below. The second start
		// reads that row when it builds the main window.
		Appli.demarrer();
		// A proof recorded earlier, which the main window shows as the last reading
		Appli.ajouter("preuvevisite", "prenompatient", "Élise", "nompatient", "Van den Berghe", "date", "20251118", "heure", "09410000", "envoye", false);
		Appli appli = Appli.demarrer();
		montrer(appli, "target/demarrage-connexion.png");
		appli.clic("BTN_Deverrouiller");
		montrer(appli, "target/demarrage.png");
	}

	private static void montrer(Appli appli, String fichier) throws IOException
	{
		// The host activity's window, not the controller's, so the capture shows whichever window
		// is in front after a click.
		View racine = WDActivite.getHote().getWindow().getDecorView();
		System.out.println("Window shown: " + appli.fenetre());
		lister(racine);
		// With @Config at mdpi, one dp is one pixel, so the capture is 320 by 640 pixels.
		Bitmap image = Bitmap.createBitmap(racine.getWidth(), racine.getHeight(), Bitmap.Config.ARGB_8888);
		// Under NATIVE graphics mode the draw gives real pixels. Otherwise the bitmap stays blank.
		racine.draw(new Canvas(image));
		try (FileOutputStream sortie = new FileOutputStream(fichier))
		{
			// PNG is lossless, so the quality of 100 is ignored.
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		// The relative path resolves against the wdgen module's working directory, hence the
		// prefix.
		System.out.println("Screenshot: wdgen/" + fichier);
	}

	private static void lister(View v)
	{
		// Only visible views tagged with a String (the control names Appli.vue looks up) are
		// printed. Children of a hidden group are still walked.
		if (v.getTag() instanceof String && v.getVisibility() == View.VISIBLE)
			System.out.println("  " + v.getTag() + " (" + v.getClass().getSimpleName() + ")"
					+ (v instanceof TextView ? " \"" + ((TextView) v).getText().toString().replace("\n", " ") + "\"" : "")
					+ (v.isEnabled() ? "" : " [greyed]"));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lister(((ViewGroup) v).getChildAt(i));
	}
}
