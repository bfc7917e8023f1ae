/*
 * A DraftSquadView that sets onlineDraft when inflated with attributes, leaving it untouched in
 * the plain Context constructor, and holds a public TimerView for callers.
 */
package developers.nicotom.ntfut23.squadviews;

import android.content.Context;
import android.util.AttributeSet;

import developers.nicotom.ntfut23.TimerView;

public class OnlineDraftSquadView extends DraftSquadView {

    public TimerView timer;

    public OnlineDraftSquadView(Context context) {
        super(context);
    }

    public OnlineDraftSquadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onlineDraft = true;
    }
}
