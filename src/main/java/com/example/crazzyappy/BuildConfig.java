package com.example.crazzyappy;

public final class BuildConfig {
	public final static boolean DEBUG = Boolean.parseBoolean(null);
}
