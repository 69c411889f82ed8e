package com.drabedex.hiit.lib.fragments.check;

import com.drabedex.hiit.lib.settings.state.TrainingStateSetter;

/**
 * Callback of the check started again from the rate dialog. It records the outcome in RatingFlags
 * exactly as the check at start does.
 */
public final class CheckCallback extends TrainingStateSetter {
}
