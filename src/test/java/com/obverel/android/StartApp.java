/*
 * Starts the app as its launcher would, for a manual look and as a check that it opens on the
 * login screen. It prints the address of the base class's server, resolves the launcher activity
 * through the package manager from the manifest, builds it with the launcher intent, and prints
 * the texts visible on its window. Native graphics mode lets it draw that window into a PNG under
 * target/.
 */
package com.obverel.android;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start command: the stand-in server, then the launcher activity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + server.address() + " (type it in Settings as the server address)");
        // setPackage limits resolution to this app, so another app's launcher activity cannot be
        // picked.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        String name = context().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        launcher.setClassName(context(), name);
        // The class comes from the resolved name, so the test follows whatever the manifest
        // declares as launcher.
        android.app.Activity first = Robolectric.buildActivity(Class.forName(name).asSubclass(android.app.Activity.class), launcher).setup().get();
        idle();
        View root = first.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen (" + name + "): " + texts);
        // The decor view has its size after setup and idle; native graphics mode makes draw
        // produce real pixels for the file.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(first instanceof LoginActivity);
    }

    private static void collectTexts(View v, List<String> texts) {
        // An invisible or gone view is skipped with all its children, so only what a user sees is
        // collected, in depth-first order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), texts);
    }
}
