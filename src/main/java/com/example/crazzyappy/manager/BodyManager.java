/*
 * Reads body shape definitions from an XML asset into a map keyed by name, and later builds a
 * static Box2D body from a named entry in a given physics world. loadBodyData registers one loader
 * per element level, and each loader hands a fresh list to the loader one level deeper. So
 * elements must nest as bodies, body, fixture, polygon and vertex, in document order. createBody
 * needs loadBodyData to have run first, because bodyDataMap is created only when a "bodies"
 * element is read.
 */
package com.example.crazzyappy.manager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.example.crazzyappy.MainActivity;
import com.example.crazzyappy.parsing.BodyFixture;
import com.example.crazzyappy.parsing.BodyPolygon;
import com.example.crazzyappy.parsing.BodyVertex;
import com.example.crazzyappy.parsing.ParseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.SAXUtils;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

public class BodyManager {

	private MainActivity mainActivity;
	private Scene mScene;
	/**
	 * These three lists hold whichever list is being filled at each nesting level; each is
	 * replaced when its parent element starts.
	 */
	private ArrayList<BodyVertex> bodyVertexList;
	private ArrayList<BodyPolygon> bodyPolygonList;
	private ArrayList<BodyFixture> bodyFixtureList;
	private HashMap<String , ParseBody> bodyDataMap;

	public BodyManager(MainActivity mainActivity, Scene mScene) {
		this.mainActivity = mainActivity;
		this.mScene = mScene;
	}

	public void loadBodyData(String path) {
		LevelLoader levelLoader = new LevelLoader();

		// Each "bodies" element creates a new map, so a second one discards any bodies read before
		// it.
		levelLoader.registerEntityLoader("bodies", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {
				bodyDataMap = new HashMap<String, ParseBody>();
				return mScene;
			}
		});

		// A later body with the same name replaces the earlier entry in the map.
		levelLoader.registerEntityLoader("body", new IEntityLoader() {

			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {
				bodyFixtureList = new ArrayList<BodyFixture>();
				String name = SAXUtils.getAttribute(pAttributes, "name", "");
				ParseBody parseBody = new ParseBody();
				parseBody.setName(name);
				parseBody.setFixtureList(bodyFixtureList);
				bodyDataMap.put(name,parseBody);
				return new Entity();
			}
		});
		
		// The fixture joins the current body before its polygons are read; this works because its
		// polygon list is shared by reference and filled afterwards.
		levelLoader.registerEntityLoader("fixture", new IEntityLoader() {
			
			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {
				BodyFixture fixture = new BodyFixture();
				bodyPolygonList = new ArrayList<BodyPolygon>();
				fixture.setPolygonList(bodyPolygonList);
				bodyFixtureList.add(fixture);
				return new Entity();
			}
		});

		levelLoader.registerEntityLoader("polygon", new IEntityLoader() {
			
			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {
				bodyVertexList = new ArrayList<BodyVertex>();
				BodyPolygon polygon = new BodyPolygon();
				polygon.setVertexList(bodyVertexList);
				bodyPolygonList.add(polygon);
				return new Entity();
			}
		});

		// A missing x or y defaults to 0; values are in pixels and are scaled down only in
		// createBody.
		levelLoader.registerEntityLoader("vertex", new IEntityLoader() {
			
			@Override
			public IEntity onLoadEntity(String pEntityName, Attributes pAttributes) {
				BodyVertex vertex = new BodyVertex();
				vertex.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0));
				vertex.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0));
				bodyVertexList.add(vertex);
				return new Entity();
			}
		});
		
		
		// On an IOException the trace is printed, and the map may stay null or hold only part of
		// the file.
		try {
			levelLoader.loadLevelFromAsset(mainActivity.getAssets(), path);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The rotation is in degrees. The name must match a loaded body, or parseBody is null and the
	 * fixture loop throws.
	 */
	public Body createBody(Vector2 position, String name, float rotation,
			PhysicsWorld mPhysicsWorld, FixtureDef fixtureDef) {
		BodyDef bd = new BodyDef();
		// Box2D takes radians, so a rotation of 90 becomes about 1.5708.
		bd.angle = (float) Math.toRadians(rotation);
		// The body is always static, whatever the caller's fixtureDef holds.
		bd.type = BodyDef.BodyType.StaticBody;
		// positions are in pixels, 32 pixels per physics meter
		bd.position.set(position.x / 32.0F, position.y
				/ 32.0F);
		ParseBody parseBody = bodyDataMap.get(name);
		Body body = mPhysicsWorld.createBody(bd);
		// Each polygon becomes its own fixture, and all of them share the caller's density,
		// friction and other fixtureDef settings.
		for (BodyFixture bf : parseBody.getFixtureList()) {
			for (BodyPolygon bp : bf.getPolygonList()) {
				Vector2[] vecArray = new Vector2[bp.getVertexList().size()];
				int i = 0;
				for (BodyVertex bv : bp.getVertexList()) {
					// These vertices are local to the body, so a vertex at (64, 32) pixels becomes
					// (2, 1) meters from the body position.
					vecArray[i++] = new Vector2(bv.getX()
							/ 32.0F, bv.getY()
									/ 32.0F);
				}
			
				PolygonShape rectPolygon = new PolygonShape();
				rectPolygon.set(vecArray);
				fixtureDef.shape = rectPolygon;
				body.createFixture(fixtureDef);
				// createFixture copies the shape into the body, so the native shape can be freed
				// right after each fixture.
				rectPolygon.dispose();
			}
		}
		return body;
	}

}
