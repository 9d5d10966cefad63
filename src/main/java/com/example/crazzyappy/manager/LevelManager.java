/*
 * Parses a level XML asset into a list of Child records, with one record per "child" element and
 * its attributes read into typed fields. The "level" loader creates the list that the "child"
 * loader appends to, so child elements must come after a level element. Both loaders return null.
 */
package com.example.crazzyappy.manager;

import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.parsing.Child;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.SAXUtils;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

public class LevelManager {
	private MainActivity mainActivity;
	private ArrayList<Child> childList;

	public LevelManager(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public ArrayList<Child> loadLevel(String path) {

		LevelLoader levelLoader = new LevelLoader();

		levelLoader.registerEntityLoader("level", new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {
				// Each level element starts a new list, and the last one read is the one returned.
				childList = new ArrayList<Child>();
				return null;
			}
		});

		levelLoader.registerEntityLoader("child", new IEntityLoader() {
			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {

				Child child = new Child();
				// A missing attribute defaults to an empty type, 0 for each number, or false for
				// each flag.
				child.setType(SAXUtils.getAttribute(pAttributes, "type", ""));
				child.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0));
				child.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0));
				child.setWidth(SAXUtils.getFloatAttribute(pAttributes, "width", 0));
				child.setHeight(SAXUtils.getFloatAttribute(pAttributes, "height", 0));
				child.setRotation(SAXUtils.getFloatAttribute(pAttributes, "rotation", 0));
				child.setFlipped(SAXUtils.getBooleanAttribute(pAttributes, "flipped", false));
				child.setMovable(SAXUtils.getBooleanAttribute(pAttributes,"movable", false));
				childList.add(child);
				return null;
			}
		});

		// On an IOException the error is logged and the list built so far is returned, or null if
		// no level element was read.
		try {
			levelLoader.loadLevelFromAsset(mainActivity.getAssets(), path);
		} catch (final IOException e) {
			Debug.e(e);
		}
		return childList;
	}
}
