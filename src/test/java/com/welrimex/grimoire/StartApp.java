/*
 * Takes MainActivity through create, start, resume and visible with Robolectric's setup, then
 * prints the action bar title and every row of the fragment in content_frame, which it expects to
 * hold Spells. GraphicsMode NATIVE makes draw produce real pixels, and the w360dp-h640dp-mdpi
 * qualifier fixes the screen that the pictures show. A dialog is pictured only if the latest one
 * is still showing.
 */
package com.welrimex.grimoire;

import android.app.Dialog;
import android.app.ListFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.welrimex.grimoire.activities.MainActivity;
import com.welrimex.grimoire.model.objects.Spell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: starts MainActivity as Android would, prints
 * what the screen shows and saves pictures of the window and of the dialog to target/.
 * Run it alone with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Action bar: " + activity.getActionBar().getTitle());
		// The fragment in content_frame must be a ListFragment whose adapter holds Spells, or the
		// casts fail.
		ListAdapter rows = ((ListFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame)).getListAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			Spell spell = (Spell) rows.getItem(i);
			System.out.println("Row: " + spell.getName() + " | Level: " + spell.getLevel() + " | School: " + spell.getSchool()
					+ " | Source: " + spell.getSource() + " | favorite: " + (spell.getFavorite() ? "yes" : "no"));
		}
		save(activity.getWindow().getDecorView(), "target/screen.png");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + ((TextView) dialog.findViewById(R.id.dialogInfoHtmlTextViewTitle)).getText());
			save(dialog.getWindow().getDecorView(), "target/dialog.png");
		}
	}

	private static void save(View view, String path) throws Exception {
		// At mdpi one dp is one pixel, so the picture's size in pixels matches the view's size in
		// dp. The view must already be laid out, which setup has done.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target/ must already exist there, as
		// it does in a Maven build.
		FileOutputStream out = new FileOutputStream(path);
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Picture: " + path);
	}
}
