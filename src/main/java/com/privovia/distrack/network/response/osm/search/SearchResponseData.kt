/*
 * One match from the OSM search call: ids, bounding box, coordinates and display_name, with
 * property names matching the JSON keys.
 */
package com.privovia.distrack.network.response.osm.search

import java.util.ArrayList

class SearchResponseData(

	var place_id: Long,
	var osm_id: Long,
	var boundingbox: ArrayList<Double>,
	var lat: Double,
	var lon: Double,
	var display_name: String
)
