// Stand-in for the fr.pcsoft.wdjava runtime (not the real runtime): written from the app's calls.
package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/** An image: its value is the path of the image, shown from the drawable registered for it. */
public class WDChampImage extends WDChamp
{
	private String m_image = "";

	public void setValeurInitiale(String chemin) { setValeur(chemin); }

	@Override
	public String getString() { return m_image; }

	@Override
	public void setValeur(String chemin) { m_image = chemin == null ? "" : chemin; majVue(); }

	public void setTransparence(int t) {}
	public void setParamImage(int mode, int a, boolean b, int c) {}
	public void setSymetrie(int s) {}
	public void setZoneClicage(boolean b) {}
	public void setPCodeMultitouch(boolean b) {}
	public void setChargementEnTacheDeFond(boolean b) {}
	public void setOrientationExif(boolean b) {}
	public void setParamAnimation(int a, int b, boolean c, int d, boolean e, boolean f) {}
	public void setAnimationInitiale(boolean b) {}

	@Override
	protected View creerVue(Context ctx)
	{
		ImageView i = new ImageView(ctx);
		i.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return i;
	}

	@Override
	protected void appliquer(View v) { ((ImageView) v).setImageDrawable(image(v.getContext(), m_image)); }
}
