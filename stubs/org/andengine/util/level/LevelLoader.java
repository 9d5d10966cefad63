// Stand-in for AndEngine's LevelLoader: parses an XML asset with SAX and calls the loader
// registered under each element's name; an entity that a loader returns is attached to the
// enclosing element's entity when both exist. An element with no loader is an error.
package org.andengine.util.level;

import android.content.res.AssetManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

public class LevelLoader {
	private final HashMap<String, IEntityLoader> mEntityLoaders = new HashMap<String, IEntityLoader>();

	public void registerEntityLoader(String pEntityName, IEntityLoader pEntityLoader) {
		mEntityLoaders.put(pEntityName, pEntityLoader);
	}

	public void loadLevelFromAsset(AssetManager pAssetManager, String pAssetPath) throws IOException {
		final ArrayDeque<IEntity> parents = new ArrayDeque<IEntity>();
		final IEntity none = new IEntity() { };
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String pUri, String pLocalName, String pQualifiedName, Attributes pAttributes) {
					IEntityLoader loader = mEntityLoaders.get(pQualifiedName);
					if (loader == null) {
						throw new IllegalArgumentException("Unexpected tag: '" + pQualifiedName + "'.");
					}
					IEntity entity = loader.onLoadEntity(pQualifiedName, pAttributes);
					IEntity parent = parents.peek();
					if (entity != null && parent instanceof Entity) {
						((Entity) parent).attachChild((Entity) entity);
					}
					parents.push(entity == null ? none : entity);
				}

				@Override
				public void endElement(String pUri, String pLocalName, String pQualifiedName) {
					parents.pop();
				}
			});
		} catch (SAXException | javax.xml.parsers.ParserConfigurationException e) {
			throw new IOException(e);
		}
	}
}
