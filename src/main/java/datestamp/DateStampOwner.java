/*
 * Contract between a signature tool and its date stamp. The tool stores the date text and reports
 * where its content sits so the stamp can go beside it. It shows, toggles or removes the stamp
 * view through the update, switch and remove methods.
 */
package datestamp;

import android.graphics.RectF;

/**
 * A signature tool (curve, text or image) that can carry a date stamp: the date text stored in
 * its content and the DateStamp view shown beside it on the overlay.
 */
public interface DateStampOwner {

    /**
     * The area the signature itself takes on the overlay; the stamp is placed next to it.
     */
    RectF getContentRect();

    /**
     * The stamp's date text, "" when there is none.
     */
    String getDate();

    void setDate(String date);

    /**
     * True when the stamp view is shown.
     */
    boolean isDate();

    /**
     * Creates the stamp view if needed and shows it at its place.
     */
    void updateDateStamp();

    /**
     * Shows the stamp when there is none, removes it otherwise.
     */
    void switchDateStamp();

    /**
     * Takes the stamp view off the overlay and clears the stored date; with forGood the stamp is
     * not shown again for this tool.
     */
    void removeDateStamp(boolean forGood);
}
