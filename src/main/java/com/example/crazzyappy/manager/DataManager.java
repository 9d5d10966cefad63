/*
 * Keeps a banana count in memory, which starts at zero with each new instance, and a sound on/off
 * flag stored in the activity's private preferences.
 */
package com.example.crazzyappy.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.crazzyappy.MainActivity;

public class DataManager {

	private int bananaTaken;
	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor; 
	private static final String PREF_SOUND = "PREF_SOUND";
	
	public DataManager(MainActivity mainActivity) {
		bananaTaken = 0;
		gamePreferences = mainActivity.getPreferences(Context.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();
	}
	
	public int getBananaTaken() {
		return bananaTaken;
	}
	
	public void setBananaTaken(int bananaTaken) {
		this.bananaTaken = bananaTaken;
	}
	
	public void addBanana() {
		bananaTaken++;
	}
	
	public void setSoundPlay(boolean flagSound){
		prefEditor.putBoolean(PREF_SOUND, flagSound);
		// commit writes the value before returning, so a read right after sees it.
		prefEditor.commit();
	}
	
	public boolean isSoundPlay(){
		// The flag defaults to true, so sound stays on until it has been turned off.
		return gamePreferences.getBoolean(PREF_SOUND, true);
	}
}
