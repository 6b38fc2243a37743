package com.example.demopsychobooster;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper, as the device would, while the app's timers and tasks work. */
public final class Host {

    private Host() {
    }

    /** Runs the main looper until done holds, failing after 30 s. */
    public static void runUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view lies on screen inside the frame, within the frame's padding. */
    public static boolean inside(View view, View frame) {
        int[] at = new int[2];
        int[] frameAt = new int[2];
        view.getLocationOnScreen(at);
        frame.getLocationOnScreen(frameAt);
        return view.getWidth() > 0 && view.getHeight() > 0
                && at[0] >= frameAt[0] + frame.getPaddingLeft() && at[1] >= frameAt[1] + frame.getPaddingTop()
                && at[0] + view.getWidth() <= frameAt[0] + frame.getWidth() - frame.getPaddingRight()
                && at[1] + view.getHeight() <= frameAt[1] + frame.getHeight() - frame.getPaddingBottom();
    }

    /** The list's row at the position as the screen shows it, once laid out; fails if it does not show. */
    public static View shownRow(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position);
        assertTrue("row " + position + " shows", row != null && inside(row, list));
        return row;
    }
}
