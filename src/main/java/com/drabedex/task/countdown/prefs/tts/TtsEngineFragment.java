/*
 * Shows preference rows for choosing a TTS engine and one of its voices, plus rows that open the
 * engine's language-data installer and the device TTS settings. onCreateView builds the rows with
 * both lists disabled, then calls readyListener. setupEngines, given a TextToSpeech instance,
 * fills the engine list and needs those rows to exist; applyInstalledVoices fills the voice list
 * and picks a default. The fragment is the change listener of both lists from onResume to onPause,
 * and it forwards accepted changes to engineListener. selectedVoice holds the last accepted voice
 * so that a rejected choice can be rolled back.
 */
package com.drabedex.task.countdown.prefs.tts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drabedex.preference.ListPreference;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;
import com.drabedex.preference.Separator;
import com.drabedex.task.countdown.R;
import com.drabedex.task.countdown.locale.TtsLocaleSetter;
import com.drabedex.theme.AppTheme;
import com.drabedex.utils.system.android.locale.LanguageCode;
import com.drabedex.utils.system.android.locale.LocaleConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class TtsEngineFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Last voice accepted or picked; voicePref is reset to it when a newly chosen voice cannot be
	 * used.
	 */
	public String selectedVoice;
	public TtsEngineListener engineListener;
	public boolean darkTheme;
	public OnReadyListener readyListener;
	public AppTheme theme;
	public ListPreference enginePref;
	/**
	 * Engine package shown as selected and targeted by the install-data intent. It is set by
	 * setupEngines and read by updateDataSummary, which needs it non-null.
	 */
	String enginePackage;

	private final String enginePrefKey = "cx_enginettssettings_engine";
	private final String voicePrefKey = "cx_enginettssettings_voice";
	private ListPreference voicePref;
	private Preference dataPref;
	private Preference settingsPref;
	private TextToSpeech tts;

	private final String svoxLabel = "SVOX Classic Text To Speech Engine";
	private final String svoxPackage = "com.svox.classic";
	private final String picoLabel = "Pico TTS";
	private final String picoPackage = "com.svox.pico";
	private final String ivonaLabel = "IVONA Text-to-Speech HQ";
	private final String ivonaPackage = "com.ivona.tts";
	private final String googleLabel = "\tGoogle Text-to-Speech";
	private final String googlePackage = "\tcom.google.android.tts";

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle data) {
		ViewGroup fragmentView = (ViewGroup) inflater.inflate(R.layout.cx_fragment_ttsengineselection, container, false);

		Separator sepTtsEngine = (Separator) fragmentView.findViewById(R.id.ttsSelection_sepTtsEngine);
		sepTtsEngine.setTheme(theme);
		sepTtsEngine.setTitle(R.string.ttsSelection_ttsEngineSettings);

		enginePref = (ListPreference) fragmentView.findViewById(R.id.ttsSelection_lstTtsEngine);
        // API 14 is where TextToSpeech.getEngines becomes available. Older builds list only probed
        // packages, under a different title.
        if(Build.VERSION.SDK_INT >= 14) {
            enginePref.setTitle(R.string.ttsSelection_ttsEngine);
        }
        else {
            enginePref.setTitle(R.string.ttsSelection_availableTtsEngines);
        }
		// Stays disabled until setupEngines finds at least one engine.
		enginePref.setEnabled(false);
		enginePref.setTheme(theme);
		enginePref.setKey(enginePrefKey);

		voicePref = (ListPreference) fragmentView.findViewById(R.id.ttsSelection_lstInstalledLanguages);
		voicePref.setTitle(R.string.ttsSelection_installedVoices);
		voicePref.setEnabled(false);
		voicePref.setTheme(theme);
		voicePref.setKey(voicePrefKey);

		dataPref = (Preference) fragmentView.findViewById(R.id.ttsSelection_prfTtsLanguageData);
		dataPref.setTitle(R.string.ttsSelection_LangaugeData);
		dataPref.setTheme(theme);

		settingsPref = (Preference) fragmentView.findViewById(R.id.ttsSelection_prfOpenDeviceTtsSettings);
		settingsPref.setTitle(R.string.ttsSelection_OpenDeviceTtsSettings);
		settingsPref.setTheme(theme);

		int dividerRes = R.drawable.list_divider_material_dark;
		if (!darkTheme) {
			dividerRes = R.drawable.list_divider_material_light;
		}

		fragmentView.findViewById(R.id.ttsSelection_divider1).setBackgroundResource(dividerRes);
		fragmentView.findViewById(R.id.ttsSelection_divider2).setBackgroundResource(dividerRes);
		fragmentView.findViewById(R.id.ttsSelection_divider3).setBackgroundResource(dividerRes);

		// Called last so that the listener sees every row already bound; setupEngines uses these
		// rows, which are null before this point.
		if (readyListener != null)
			readyListener.onReady();

		return fragmentView;
	}

	public final void setupEngines(TextToSpeech tts, String defaultEnginePackage) {
		this.tts = tts;
		this.enginePackage = defaultEnginePackage;

	    // From API 14 the engines come straight from TextToSpeech, with the label as entry and the
	    // package name as value. Below that, InstalledEnginesTask probes known packages off the
	    // main thread and fills the list in onPostExecute.
	    if(Build.VERSION.SDK_INT >= 14){

	    	List<TextToSpeech.EngineInfo> engines = this.tts.getEngines();

	    	String [] entries = new String[engines.size()];
	    	String [] values = new String[engines.size()];

	    	for(int i = 0; i < engines.size(); i++) {
	    		final TextToSpeech.EngineInfo engine = engines.get(i);
	    		entries[i] = engine.label;
	    		values[i] = engine.name;
	    	}

	    	if(engines.size() > 0){
	    		enginePref.setEntries(entries);
	    		enginePref.setEntryValues(values);
	    		enginePref.setEnabled(true);
	    		// updateDataSummary runs after the entries are set because it looks up
	    		// enginePackage's label in them.
	    		enginePref.setValue(this.enginePackage);
	    		updateDataSummary();
	        }
	    	else
	    		showNoEngines();

	    }else{
	    	new InstalledEnginesTask().execute();
	    }
	}

	/**
	 * The engine list stays disabled as created; the voice and data rows are disabled too.
	 */
	public final void showNoEngines() {
		enginePref.setSummary(R.string.ttsSelection_NoTtsEnginesFound);
		voicePref.setEnabled(false);
		dataPref.setEnabled(false);
	}

	public final class InstalledEnginesTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Read when the task is created, so the fragment must be attached to an activity at that
		 * moment.
		 */
		private PackageManager packageManager = getActivity().getPackageManager();
		List<String> entries;
		List<String> values;

		@Override
		protected final Void doInBackground(Void... params) {
			entries = new ArrayList<String>();
			values = new ArrayList<String>();

			// pico tts
			if (isPackageInstalled(packageManager, picoPackage)) {
				entries.add(picoLabel);
				values.add(picoPackage);
			}

			// svox tts
			if (isPackageInstalled(packageManager, svoxPackage)) {
				entries.add(svoxLabel);
				values.add(svoxPackage);
			}

			// ivona tts
			if (isPackageInstalled(packageManager, ivonaPackage)) {
				entries.add(ivonaLabel);
				values.add(ivonaPackage);
			}

			// google tts
			if (isPackageInstalled(packageManager, googlePackage)) {
				entries.add(googleLabel);
				values.add(googlePackage);
			}

			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The task can finish after the screen is gone; returning early avoids writing to rows
			// of a finishing activity or a removed fragment.
			if (TtsEngineFragment.this == null || getActivity() == null || getActivity().isFinishing() || TtsEngineFragment.this.isRemoving()) {
				return;
			}

			if (entries.size() > 0) {
				String[] engineEntries = new String[entries.size()];
				entries.toArray(engineEntries);
				enginePref.setEntries(engineEntries);

				String[] engineValues = new String[values.size()];
				values.toArray(engineValues);
				enginePref.setEntryValues(engineValues);

				enginePref.setEnabled(true);
				enginePref.setValue(enginePackage);
				updateDataSummary();
			} else {
				showNoEngines();
			}
		}

		private boolean isPackageInstalled(PackageManager pm, String packageName) {
			boolean installed = false;
			try {
				// getPackageInfo throws NameNotFoundException for a package that is not installed,
				// and that exception is the not-installed signal here.
				pm.getPackageInfo(packageName, 0);
				installed = true;
			} catch (PackageManager.NameNotFoundException ignored) {
			}

			return installed;
		}
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The engine row forwards its new value and recomputes the data summary. The voice row
		// checks the new voice with the engine before accepting it.
		if (enginePref.getKey().equals(key)) {
			if (engineListener != null)
				engineListener.onEngineChanged(enginePref.getValue());

			updateDataSummary();
		} else if (voicePref.getKey().equals(key)) {
			LanguageCode language = new LanguageCode(voicePref.getValue());
			// Created on the first voice change and reused afterwards.
			if (localeConverter == null)
				localeConverter = new LocaleConverter();
			Locale locale = localeConverter.toLocale(language);
			// Missing data or an unsupported language rejects the choice and puts the previous
			// selectedVoice back into the row.
			if (tts.isLanguageAvailable(locale) == TextToSpeech.LANG_MISSING_DATA) {
				showMessage(R.string.ttsSelection_ttsVoice_MissingData);
				voicePref.setValue(selectedVoice);
			}
			else if (tts.isLanguageAvailable(locale) == TextToSpeech.LANG_NOT_SUPPORTED) {
				showMessage(R.string.ttsSelection_ttsVoice_LanguageNotSupported);
				voicePref.setValue(selectedVoice);
			}
			else {
				// LANG_AVAILABLE means only the language matched, not the country. The voice is
				// still accepted, but the missing-data message is shown.
				if (tts.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
					showMessage(R.string.ttsSelection_ttsVoice_MissingData);
				}

				selectedVoice = voicePref.getValue();

				applyLocale(selectedVoice);

				if (engineListener != null)
					engineListener.onVoiceChanged(voicePref.getValue());
			}
		}
	}

	private void showMessage(int stringId) {
		String message = getString(stringId);
		// A Snackbar needs the activity's coordinator layout; when it is absent, a Toast is shown
		// instead.
		View coordinatorLayout = getActivity().findViewById(R.id.cxMainCoordinatorLayout);
		if (coordinatorLayout != null) {
			Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
		} else {
			Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
		}
	}

	private void updateDataSummary() {
		// Set installed TTS engine name in the Data summary
		String packageName = enginePackage;

		CharSequence [] values =  this.enginePref.getEntryValues();
		CharSequence [] entries =  this.enginePref.getEntries();

		// Maps the package to its label through the parallel arrays; for example, "com.svox.pico"
		// becomes "Pico TTS" when both arrays hold that pair. With no match, the package name
		// itself replaces "{0}" in the summary.
		for(int i = 0; i < entries.length; i++) {
			if(packageName.equals( values[i].toString())) {
				packageName = entries[i].toString();
				break;
			}
		}
		dataPref.setSummary(getActivity().getString(R.string.ttsSelection_LangaugeDataSummary).replace("{0}", packageName));
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Listeners are removed while paused so that no change or click is handled then; onResume
		// attaches them again.
		enginePref.setOnPreferenceChangedListener(null);
		voicePref.setOnPreferenceChangedListener(null);
		dataPref.setOnPreferenceClickListener(null);
		settingsPref.setOnPreferenceClickListener(null);
	}

	@Override
	public final void onResume() {
		super.onResume();
		enginePref.setOnPreferenceChangedListener(this);
		voicePref.setOnPreferenceChangedListener(this);
		dataPref.setOnPreferenceClickListener(dataClickListener);
		settingsPref.setOnPreferenceClickListener(settingsClickListener);
	}

	private LocaleConverter localeConverter;

	/**
	 * Returns the voice now selected, or "" when the list is null or empty and the install prompt
	 * is shown instead. Values are sorted before LanguageCode.toCode converts them, so the order
	 * follows the raw strings. Each code serves as both label and value.
	 */
	public final String applyInstalledVoices(ArrayList<String> values, String selectedVoice) {
		if (values != null && values.size() != 0) {
			Collections.sort(values);

			// Undoes showInstallPrompt, which enabled the row but removed its click handlers.
			voicePref.setEnabled(true);
			// restore the preference's own click handling
			voicePref.outerContainer.setOnClickListener(voicePref.onClickListener);
			voicePref.outerContainer.setOnLongClickListener(voicePref.onLongClickListener);

			for (int i = 0; i < values.size(); i++) {
				values.set(i, new LanguageCode(values.get(i)).toCode());
			}

			String[] voices = new String[values.size()];
			values.toArray(voices);
			voicePref.setEntries(voices);
			voicePref.setEntryValues(voices);

			// A previous voice still in the list is kept and returned without reapplying the
			// locale or notifying engineListener. Otherwise a default is picked, applied to the
			// engine and reported.
			if(!TextUtils.isEmpty(selectedVoice)) {
				CharSequence [] entryValues =  voicePref.getEntryValues();
				for(int j = 0; j < entryValues.length; j++) {
					if(selectedVoice.equals(entryValues[j].toString())) {
						selectVoice(selectedVoice);
						return selectedVoice;
					}
				}
			}

			selectedVoice = pickDefaultVoice();
			applyLocale(selectedVoice);
			notifyVoiceChanged();
			return selectedVoice;
		}
		else {
			showInstallPrompt();
			return "";
		}
	}

	private void applyLocale(String value) {
		new TtsLocaleSetter(tts).applyLocale(new LocaleConverter().toLocale(new LanguageCode(value)));
	}

	private void notifyVoiceChanged() {
		if (engineListener != null)
			engineListener.onVoiceChanged(voicePref.getValue());
	}

	/**
	 * Tries an exact match of the device locale's full code, then the first entry starting with
	 * its language (English uses pickDefaultEnglish), then pickDefaultEnglish, then the first
	 * entry. For example, entries ["eng-GBR", "fra-FRA"] with an English locale and no exact match
	 * give "eng-GBR". The last step needs a non-empty list, which applyInstalledVoices ensures.
	 */
	private String pickDefaultVoice() {
		String selectedVoice = "";

		Locale locale = Locale.getDefault();
		final LanguageCode defaultLang = new LanguageCode(locale);

		int index = findVoiceIndex(defaultLang.getFullCode(), false);
		if (index >= 0) {
			selectVoice(defaultLang.getFullCode());
			selectedVoice = defaultLang.toCode();
		} else {
			index = findVoiceIndex(defaultLang.getLanguage(), true);

			if (index >= 0) {
				if ("eng".equals(defaultLang.getLanguage())) {
					selectedVoice = pickDefaultEnglish();
				} else {
					CharSequence[] values = voicePref.getEntryValues();
					selectVoice(values[index].toString());
					selectedVoice = values[index].toString();
				}
			}
		}

		if (TextUtils.isEmpty(selectedVoice)) {
			selectedVoice = pickDefaultEnglish();

			if (TextUtils.isEmpty(selectedVoice)) {
				CharSequence[] values = voicePref.getEntryValues();
				selectVoice(values[0].toString());
				selectedVoice = values[0].toString();
			}
		}
		return selectedVoice;
	}

	/**
	 * Prefers "eng-USA", then "eng-GBR", then "eng". Returns "" without touching the row when none
	 * of them is listed.
	 */
	private String pickDefaultEnglish() {
		String selectedVoice = "";
		if (findVoiceIndex("eng-USA", false) >= 0) {
			selectVoice("eng-USA");
			selectedVoice = "eng-USA";
		} else if (findVoiceIndex("eng-GBR", false) >= 0) {
			selectVoice("eng-GBR");
			selectedVoice = "eng-GBR";
		} else if (findVoiceIndex("eng", false) >= 0) {
			selectVoice("eng");
			selectedVoice = "eng";
		}
		return selectedVoice;
	}

	/**
	 * Keeps the field and the row in step.
	 */
	private void selectVoice(String value) {
		selectedVoice = value;
		voicePref.setValue(value);
	}

	/**
	 * Returns the first index, in entry order, whose value equals the argument or, when startsWith
	 * is true, begins with it; returns -1 when none does.
	 */
	private int findVoiceIndex(String value, boolean startsWith) {
		CharSequence[] values = voicePref.getEntryValues();
		for (int index = 0; index < values.length; index++) {
			if (value.equals(values[index].toString())
					|| (startsWith && values[index].toString().startsWith(value)))
				return index;
		}

		return -1;
	}

	/**
	 * The row is enabled so that its summary shows, but its click handlers are removed so the
	 * empty list cannot open. applyInstalledVoices restores them.
	 */
	public final void showInstallPrompt() {
		voicePref.setEnabled(true);
		voicePref.outerContainer.setOnClickListener(null);
		voicePref.outerContainer.setOnLongClickListener(null);
		voicePref.setSummary(getString(R.string.ttsSelection_PleaseInstallTtsLanguageData));
	}

	/**
	 * Created with the fragment and attached to the data row only while resumed.
	 */
	private OnPreferenceClickListener dataClickListener = new InstallDataClickListener(this);

	final void openTtsSettings() {
		// Any failure to start the settings screen, such as no activity handling the action, is
		// printed and swallowed, so the click then does nothing.
		try {
			Intent intent = new Intent();
			intent.setAction("com.android.settings.TTS_SETTINGS");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);
			com.drabedex.utils.system.android.activity.ActivityUtils.applyTransition(getActivity());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private OnPreferenceClickListener settingsClickListener = new SettingsClickListener(this);

	/**
	 * Notifies u about change of TTS engine or voice.
	 */
	public interface TtsEngineListener {
		void onEngineChanged(String engine);
		void onVoiceChanged(String voice);
	}


}
