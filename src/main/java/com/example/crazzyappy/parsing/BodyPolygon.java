/*
 * Holds the vertex list, in order, that describes one polygon of a parsed fixture.
 */
package com.example.crazzyappy.parsing;

import java.util.ArrayList;

public class BodyPolygon {
	
	
	private ArrayList<BodyVertex> vertexList;

	public ArrayList<BodyVertex> getVertexList() {
		return vertexList;
	}

	public void setVertexList(ArrayList<BodyVertex> vertexList) {
		this.vertexList = vertexList;
	}
	
	

}
