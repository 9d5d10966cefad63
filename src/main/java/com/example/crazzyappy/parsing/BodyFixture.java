/*
 * Holds the list of polygons that make up one fixture of a parsed body shape.
 */
package com.example.crazzyappy.parsing;

import java.util.ArrayList;

public class BodyFixture {

	
	private ArrayList<BodyPolygon> polygonList;

	public ArrayList<BodyPolygon> getPolygonList() {
		return polygonList;
	}

	public void setPolygonList(ArrayList<BodyPolygon> polygonList) {
		this.polygonList = polygonList;
	}
	
	

}
