/*
 * Holds one parsed body shape: its name and the fixtures that form it, each built from polygons of
 * vertices.
 */
package com.example.crazzyappy.parsing;

import java.util.ArrayList;

public class ParseBody {

	private ArrayList<BodyFixture> fixtureList;

	private String name;

	public ArrayList<BodyFixture> getFixtureList() {
		return fixtureList;
	}

	public void setFixtureList(ArrayList<BodyFixture> fixtureList) {
		this.fixtureList = fixtureList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
