/*
 * List preference whose dialog can show each entry with a second line of text. When subItems are
 * set and non-empty, it replaces the default dialog list with a two-line adapter and commits the
 * choice on a single tap. Otherwise the parent's binding is used unchanged.
 */
package com.drabedex.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drabedex.preference.adapter.TwoLinesArrayAdapter;

public final class TwoLinesListPreference extends ListPreference {
   private String[] subItems;

   public TwoLinesListPreference(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final void onBindDialogView(View view) {
      if(this.subItems != null && this.subItems.length != 0) {
         if(this.entries != null && this.entryValues != null) {
            this.clickedIndex = this.getValueIndex();
            // Each entry is cast to String, so an entry that is a non-String CharSequence throws
            // ClassCastException.
            String[] titles = new String[this.entries.length];

            for(int i = 0; i < titles.length; ++i) {
               titles[i] = (String)this.entries[i];
            }

            TwoLinesArrayAdapter adapter = new TwoLinesArrayAdapter(this.getContext(), R.layout.preference_simple_list_item_twolines, titles, this.subItems);
            // The current value's index drives the adapter highlight, the checked item and the
            // scroll position.
            adapter.setSelectedPosition(this.findIndexOfValue(this.value));
            ListView listView = (ListView)view.findViewById(android.R.id.list);
            listView.setAdapter(adapter);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setItemChecked(this.findIndexOfValue(this.value), true);
            listView.setSelection(this.findIndexOfValue(this.value));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                  // A tap commits at once: the index is recorded, the dialog is dismissed and a
                  // positive result is reported, with no confirm step.
                  clickedIndex = position;
                  dialog.dialog.dismiss();
                  TwoLinesListPreference.this.onResult(true);
               }
            });
            // The divider is removed and its height set to 0 so no gap remains between rows.
            listView.setDivider(null);
            listView.setDividerHeight(0);
         } else {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
         }
      } else {
         super.onBindDialogView(view);
      }
   }

   public final void setSubItems(String[] subItems) {
      this.subItems = subItems;
   }
}
