/*
 * Starts the app on Robolectric as a launcher would. It resolves the activity registered for MAIN
 * and LAUNCHER in the app's own package, builds it through setup, and runs pending main-looper
 * work. It then takes the showing dialog's window if there is one, else the activity's. It prints
 * that window's visible texts and renders it at 720 by 1280 into a PNG.
 */
package com.drabedex.hiit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: launches the manifest's launcher activity on Robolectric as Android
 * would, prints what the screen shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Restricting the intent to the app's package keeps launchers of other packages out; when
        // nothing matches, resolveActivity returns null and the next line throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible, so the screen is as
        // a user would first see it.
        Activity app = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs posted work, such as a dialog shown from a handler, so getLatestDialog can see it.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog counts, and only while it is still showing; a dismissed one
        // falls back to the activity's window.
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : app.getWindow().getDecorView();
        System.out.println("Launcher: " + launcher.getName() + ", title: " + app.getTitle());
        System.out.println(dialog != null && dialog.isShowing() ? "A dialog is shown:" : "The screen shows:");
        print(screen);

        // The window was never laid out by a real display, so it is measured exactly at 720 by
        // 1280 pixels and laid out before drawing.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
        // max(1, ...) keeps createBitmap from rejecting a zero height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getMeasuredWidth(), Math.max(1, screen.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // The stream is closed even if compress throws; the target directory must already exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // Views that are not VISIBLE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Button extends TextView, so it is tested first to print its label tagged; text views
        // with empty text print nothing.
        if (view instanceof Button)
            System.out.println("  [button] " + ((Button) view).getText());
        else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        // Children are printed depth first in child order, after the group's own text.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
