package com.drabedex.task.countdown.view;

import android.view.View;

/**
 * Plays the sound file stored for the owner's current key through the owner's MediaActions.
 */
final class SoundPlayClickListener implements View.OnClickListener
{
    final AbstractTtsSoundSelector owner;

    SoundPlayClickListener(AbstractTtsSoundSelector selector)
    {
        owner = selector;
    }

    @Override
    public final void onClick(View view)
    {
        owner.mediaActions.playSound(owner.soundProvider.getSound(owner.key), owner.getContext());
    }
}
