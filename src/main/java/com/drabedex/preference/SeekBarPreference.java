/*
 * Dialog preference that stores an int position in shared preferences and shows it through a
 * SeekBarState, which owns the bar, its labels and the value formatting. The position field holds
 * the last committed value. It is loaded on first attach, updated by every position setter and on
 * a positive close, and used to roll the bar back when the dialog is cancelled. Each setter that
 * changes the position or a summary format rewrites the summary from the state's current position.
 */
package com.drabedex.preference;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.drabedex.preference.seekbar.SeekBarState;
import com.drabedex.view.SeekBarView;

public final class SeekBarPreference extends DialogPreference implements SeekBarView {
   private int position;
   private SeekBarState seekBarState;

   @Override
   protected final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Zero doubles as not yet loaded, so a stored 0 is read again on each attach; setPosition
      // then saves the value back and refreshes the summary.
      if(this.position == 0) {
         int storedPosition;
         try {
            storedPosition = this.sharedPreferences.getInt(this.getKey(), 0);
         } catch (ClassCastException e) {
            storedPosition = 0;
         }

         this.position = storedPosition;
         this.setPosition(this.position);
      }

   }

   public final SeekBarState getSeekBar() {
      return this.seekBarState;
   }

   @Override
   public final void onBindDialogView(View view) {
      SeekBarState state = this.seekBarState;
      state.valueView.setText(state.getPositionText(state.getPosition()));
      // zeroBased shows the raw range; otherwise both ends shift by one, so max 9 shows 0 to 9
      // zero-based and 1 to 10 otherwise.
      if(state.showRangeLabels) {
         if(state.zeroBased) {
            state.minValueView.setText(state.getPositionText(0));
            state.maxValueView.setText(state.getPositionText(state.max));
         } else {
            state.minValueView.setText(state.getPositionText(1));
            state.maxValueView.setText(state.getPositionText(state.max + 1));
         }
      } else {
         // 4 is View.INVISIBLE: the labels are hidden but keep their layout space.
         state.minValueView.setVisibility(4);
         state.maxValueView.setVisibility(4);
      }

      // progress is captured before setMax and written back after it, so any change to
      // state.progress while the maximum is adjusted is undone before setProgress.
      int progress = state.progress;
      if(state.seekBar.getMax() != state.max) {
         state.seekBar.setMax(state.max);
      }

      state.progress = progress;
      state.seekBar.setProgress(state.progress);
      state.seekBar.refreshDrawableState();
   }

   @Override
   protected final void onDialogClosed(boolean positiveResult) {
      if(positiveResult) {
         // Remember the accepted position so a later cancel reverts to it.
         this.position = this.getPosition();
         this.savePosition(this.seekBarState.getPosition());
         String summary = this.seekBarState.getPositionText(this.seekBarState.getPosition());
         this.setSummary(summary);
         if(this.changeListener != null) {
            this.changeListener.onSharedPreferenceChanged(this.sharedPreferences, this.preferenceKey);
         }
      } else {
         // On cancel, push the last committed position back into the state, which also saves it
         // again and restores the summary.
         this.setPosition(this.position);
      }
   }

   private void savePosition(int value) {
      if(this.shouldPersist()) {
         // apply() updates the in-memory preferences at once and writes to disk in the background.
         this.sharedPreferences.edit().putInt(this.getKey(), value).apply();
      }
   }

   public final int getPosition() {
      return this.seekBarState.getPosition();
   }

   public final String getPositionValue() {
      return this.seekBarState.getPositionValue();
   }

   public final void setMaxValue(int maxValue) {
      this.seekBarState.setMaxValue(maxValue);
   }

   private String formatValue(int value) {
      return this.seekBarState.getPositionText(value);
   }

   public final String getSummaryText() {
      return this.seekBarState.getPositionText(this.getPosition());
   }

   public final void setPosition(int newPosition) {
      this.seekBarState.setPosition(newPosition);
      // The state may adjust the requested value, so position is read back from it rather than
      // taken from newPosition.
      this.position = this.seekBarState.getPosition();
      this.savePosition(this.getPosition());
      this.setSummary(this.formatValue(this.getPosition()));
   }

   public final void setPositionValue(String value) {
      this.seekBarState.setPositionValue(value);
      this.position = this.seekBarState.getPosition();
      this.savePosition(this.getPosition());
      this.setSummary(this.formatValue(this.getPosition()));
   }

   public final void setPositionValue(int value) {
      // Goes through the string form so both overloads share the parsing in SeekBarState.
      this.setPositionValue(Integer.toString(value));
   }

   public final void setSingleValueSummary(String summary) {
      this.seekBarState.setSingleValueSummary(summary);
      // The summary formats feed getPositionText, so the summary is rebuilt right after each
      // format change.
      this.setSummary(this.formatValue(this.getPosition()));
   }

   public final void setMultipleValuesSummary(String summary) {
      this.seekBarState.setMultipleValuesSummary(summary);
      this.setSummary(this.formatValue(this.getPosition()));
   }

   public final void setValuesSummary(String summary) {
      this.seekBarState.setValuesSummary(summary);
      this.setSummary(this.formatValue(this.getPosition()));
   }

   public final void setAddSummaryToZeroValue(boolean add) {
      this.seekBarState.setAddSummaryToZeroValue(add);
      this.setSummary(this.formatValue(this.getPosition()));
   }

   @Override
   protected final Parcelable onSaveInstanceState() {
      Parcelable superState = super.onSaveInstanceState();
      return new SeekBarPreference.SavedState(superState);
   }

   @Override
   protected final void onRestoreInstanceState(Parcelable state) {
      // An exact class match is used, so a state of any other class, including a subclass, goes
      // straight to the superclass.
      if(state != null && state.getClass().equals(SeekBarPreference.SavedState.class)) {
         SeekBarPreference.SavedState savedState = (SeekBarPreference.SavedState)state;
         super.onRestoreInstanceState(savedState.getSuperState());
         String summary = this.seekBarState.getPositionText(this.seekBarState.getPosition());
         this.setSummary(summary);
      } else {
         super.onRestoreInstanceState(state);
      }
   }

   @Override
   protected final void onPrepareForDialog() {
      super.onPrepareForDialog();
   }

   protected SeekBarPreference() {
      super(null, null);
   }

   private static class SavedState extends DialogPreference.SavedState {
      public static final Parcelable.Creator<SeekBarPreference.SavedState> CREATOR = new Parcelable.Creator<SeekBarPreference.SavedState>() {
         @Override
         public final SeekBarPreference.SavedState createFromParcel(Parcel parcel) {
            return new SeekBarPreference.SavedState(parcel);
         }

         @Override
         public final SeekBarPreference.SavedState[] newArray(int size) {
            return new SeekBarPreference.SavedState[size];
         }
      };
      /**
       * writeToParcel and the parcel constructor handle these fields in the same order; both sides
       * must keep that order.
       */
      int position;
      int maxValue;
      int progress;
      boolean zeroBased;
      boolean showRangeLabels;
      boolean addSummaryToZeroValue;

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
         super.writeToParcel(parcel, flags);
         parcel.writeInt(this.position);
         parcel.writeInt(this.maxValue);
         parcel.writeInt(this.progress);
         // Booleans are stored as ints, 1 for true and 0 for false, and read back as true only for
         // 1.
         parcel.writeInt(this.zeroBased ? 1 : 0);
         parcel.writeInt(this.showRangeLabels ? 1 : 0);
         parcel.writeInt(this.addSummaryToZeroValue ? 1 : 0);
      }

      public SavedState(Parcelable superState) {
         super(superState);
      }

      public SavedState(Parcel parcel) {
         super(parcel);
         this.position = parcel.readInt();
         this.maxValue = parcel.readInt();
         this.progress = parcel.readInt();
         this.zeroBased = parcel.readInt() == 1;
         this.showRangeLabels = parcel.readInt() == 1;
         this.addSummaryToZeroValue = parcel.readInt() == 1;
      }
   }
}
